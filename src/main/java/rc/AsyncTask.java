package rc;

import app.task.AsyncTaskWithInput;

/**
 * Another name of {@link AsyncTaskWithInput}.
 */
public interface AsyncTask<R, I> extends AsyncTaskWithInput<R, I> {
}
