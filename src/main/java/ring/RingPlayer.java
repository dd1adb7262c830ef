/*
 * A double-checked singleton; init must run before setRinging, which reads the stored context.
 * Turning ringing on plays the default ringtone on a loop and starts a repeating vibration.
 * Turning it off stops and drops that ringtone and cancels the vibration.
 */
package ring;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Rings and vibrates the phone while the watch looks for it.
 */
public class RingPlayer {
    private static volatile RingPlayer instance;
    private Context context;
    private Ringtone ringtone;
    private boolean ringing;

    public static RingPlayer getInstance() {
        if (instance == null) {
            synchronized (RingPlayer.class) {
                if (instance == null) {
                    instance = new RingPlayer();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Stores the application context, so the long-lived singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public boolean isRinging() {
        return ringing;
    }

    public void setRinging(boolean ring) {
        ringing = ring;
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (ring) {
            ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (ringtone != null) {
                // USAGE_ALARM plays the tone as an alarm sound rather than a ringer sound.
                ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
                ringtone.setLooping(true);
                ringtone.play();
            }
            if (vibrator != null) {
                // The waveform waits 0 ms, vibrates 800 ms, then pauses 600 ms. Repeat index 0
                // loops it from the start until cancel.
                vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 800, 600}, 0));
            }
        } else {
            if (ringtone != null) {
                ringtone.stop();
                ringtone = null;
            }
            if (vibrator != null) {
                vibrator.cancel();
            }
        }
    }
}
