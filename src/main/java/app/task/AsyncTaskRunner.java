package app.task;

/**
 * The task runner under the name the app.task callers import; one runner: {@link task.AsyncTaskRunner}.
 */
public class AsyncTaskRunner extends task.AsyncTaskRunner {
}
