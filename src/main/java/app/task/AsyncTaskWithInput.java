package app.task;

/**
 * Work that runs off the main thread on an input, and a result handed back on the main thread
 * (see {@link task.AsyncTaskRunner}).
 *
 * @param <R> the result
 * @param <I> the input
 */
public interface AsyncTaskWithInput<R, I> {

    R doInBackground(I input);

    void onComplete(R result);
}
