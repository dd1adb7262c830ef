package task;

/**
 * Another name of {@link AsyncTask2}.
 */
public interface BackgroundTask<T> extends AsyncTask2<T> {
}
