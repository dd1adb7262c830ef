/*
 * Turns the watch's music actions into media keys and volume changes on the phone. The static
 * methods can be called directly with any context. The one instance keeps the application context
 * and takes raw frames through h, which reads the action field and calls the matching static
 * method. Both play, pause, previous and next go through pressKey. Both volume methods go through
 * adjustVolume.
 */
package music;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.mediatek.wearable.d_2;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

/**
 * Media keys for the watch's music control: the statics press them in the phone's active media
 * session; as a MediaTek controller it takes the same actions from that family's frames
 * ("music mtk_music 0 0 &lt;len&gt; &lt;action&gt;", 1 play ... 6 volume down).
 */
public class MusicController extends d_2 {
    /**
     * Made on the first getInstance call; the context of any later call is ignored.
     */
    private static MusicController instance;
    private final Context context;

    private MusicController(Context context) {
        super("[MusicController]", 9);
        // Keeping the application context rather than the caller's avoids holding a screen for the
        // singleton's lifetime.
        this.context = context.getApplicationContext();
        HashSet<String> tags = new HashSet<>();
        tags.add("mtk_music");
        l(tags);
    }

    public static MusicController getInstance(Context context) {
        if (instance == null) {
            instance = new MusicController(context);
        }
        return instance;
    }

    /**
     * A media key needs both a down and an up event to count as one press. Both events share the
     * same timestamp. When the audio service is unavailable, nothing is sent.
     */
    private static void pressKey(Context context, int keyCode) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }

    /**
     * Moves the music stream one step in the given direction. FLAG_SHOW_UI makes the system volume
     * panel appear on the phone.
     */
    private static void adjustVolume(Context context, int direction) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
        }
    }

    public static void play(Context context) {
        pressKey(context, KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    public static void pause(Context context) {
        pressKey(context, KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    public static void previous(Context context) {
        pressKey(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public static void next(Context context) {
        pressKey(context, KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public static void volumeUp(Context context) {
        adjustVolume(context, AudioManager.ADJUST_RAISE);
    }

    public static void volumeDown(Context context) {
        adjustVolume(context, AudioManager.ADJUST_LOWER);
    }

    @Override
    public void h(byte[] data) {
        // The frame is read as UTF-8 text, trimmed, and split on single spaces. For example,
        // "music mtk_music 0 0 1 4" gives six parts; parts[5] is "4", which calls next.
        String[] parts = new String(data, StandardCharsets.UTF_8).trim().split(" ");
        // Frames with fewer than six parts carry no action and are dropped.
        if (parts.length < 6) {
            return;
        }
        // Action codes other than "1" to "6" match no case and do nothing.
        switch (parts[5]) {
            case "1":
                play(context);
                break;
            case "2":
                pause(context);
                break;
            case "3":
                previous(context);
                break;
            case "4":
                next(context);
                break;
            case "5":
                volumeUp(context);
                break;
            case "6":
                volumeDown(context);
                break;
        }
    }
}
