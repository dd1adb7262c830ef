package rc;

/**
 * The task runner under the name the rc callers import; one runner: {@link task.AsyncTaskRunner}.
 */
public class AsyncTaskRunner extends task.AsyncTaskRunner {
}
