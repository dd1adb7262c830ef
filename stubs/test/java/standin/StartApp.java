package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import config.ServerConfig;
import standin.http.HttpServerStandIn;
import standin.watch.WatchStandIn;

/**
 * Starts the app under Robolectric as a user would (README, "Start the app under Robolectric"): the HTTP stand-in
 * serves the app's base URL, the watch stand-in is in range, the launcher activity of the manifest
 * runs its splash (the privacy consent is agreed to by tapping Agree), and the screen it reaches
 * is printed (its visible texts) and drawn to target/screenshots/start.png. Not a test: its name
 * keeps it out of `mvn test`; `mvn -q test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    private static HttpServerStandIn server;

    /** Before the application is created, so that nothing it starts reaches another host. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServerStandIn.start();
        ServerConfig.setBaseUrl(server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WatchStandIn.load().attach();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("application " + app.getClass().getName() + ", launcher " + launch.getComponent().getClassName()
                + ", server " + server.getBaseUrl());

        Activity activity = launch(launch);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_agree) != null) {
            System.out.println("consent dialog: " + texts(dialog.getWindow().getDecorView()));
            dialog.findViewById(R.id.tv_agree).performClick();
        }
        // The splash and each screen that hands on by itself (finishing) lead to the next one.
        while (true) {
            idle(2);
            startServices(app);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || !activity.isFinishing()) {
                break;
            }
            System.out.println(activity.getClass().getSimpleName() + " -> " + next.getComponent().getClassName());
            activity = launch(next);
        }
        idle(3);

        View decor = activity.getWindow().getDecorView();
        System.out.println("screen " + activity.getClass().getName() + ": " + texts(decor));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("picture " + out.getAbsolutePath());
        System.out.println("HTTP requests: " + server.getLog());
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Services the app started run as the system would run them. */
    @SuppressWarnings("unchecked")
    private static void startServices(Application app) throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            System.out.println("service " + type.getName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The texts of the text views under a view that show on the screen, in drawing order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Pages a pager keeps beside the current one are shown, but off the screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
