package task;

/**
 * Work with no input and no result: doInBackground off the main thread, then onComplete on it.
 */
public interface TaskCallback {

    void doInBackground();

    void onComplete();
}
