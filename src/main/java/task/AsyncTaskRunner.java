package task;

import android.os.Handler;
import android.os.Looper;

import app.task.AsyncTaskWithInput;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task's doInBackground on a background thread and posts its onComplete to the main
 * looper. app.task.AsyncTaskRunner and rc.AsyncTaskRunner are this runner under other names;
 * execute, run, executeSimple and executeWithInput are one operation under the names the callers use.
 */
public class AsyncTaskRunner {

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static <R, I> void execute(AsyncTaskWithInput<R, I> task, I input) {
        EXECUTOR.execute(() -> {
            R result = task.doInBackground(input);
            onMain(() -> task.onComplete(result));
        });
    }

    public static void execute(TaskCallback task) {
        EXECUTOR.execute(() -> {
            task.doInBackground();
            onMain(task::onComplete);
        });
    }

    /** The main looper is looked up on each post, so a runner that outlives a test run posts to the current one. */
    public static void onMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    public static <R, I> void run(AsyncTaskWithInput<R, I> task, I input) {
        execute(task, input);
    }

    public static <R> void executeSimple(AsyncTaskWithInput<R, String> task, String input) {
        execute(task, input);
    }

    public static <R, I> void executeWithInput(AsyncTaskWithInput<R, I> task, I input) {
        execute(task, input);
    }
}
