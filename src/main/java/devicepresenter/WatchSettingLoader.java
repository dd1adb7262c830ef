package devicepresenter;

import java.util.function.Consumer;
import java.util.function.Supplier;

import task.AsyncTask2;
import task.AsyncTaskRunner;

/**
 * Reads a cached watch setting off the main thread and hands it to the screen on the main thread;
 * the settings presenters load this way.
 */
public final class WatchSettingLoader {

    private WatchSettingLoader() {
    }

    public static <B> void load(Supplier<B> read, Consumer<B> show) {
        AsyncTaskRunner.execute(new AsyncTask2<B>() {
            @Override
            public B doInBackground(String arg) {
                return read.get();
            }

            @Override
            public void onComplete(B bean) {
                show.accept(bean);
            }
        }, "");
    }
}
