package task;

import app.task.AsyncTaskWithInput;

/**
 * A background task whose input is a string (task.BackgroundTask, app.task.AsyncTask2 and
 * rc.AsyncTask2 are this type under other names).
 */
public interface AsyncTask2<T> extends AsyncTaskWithInput<T, String> {
}
