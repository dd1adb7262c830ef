package app.task;

/**
 * Another name of {@link task.AsyncTask2}.
 */
public interface AsyncTask2<T> extends task.AsyncTask2<T> {
}
