package rc;

/**
 * Another name of {@link task.TaskCallback}.
 */
public interface TaskCallback extends task.TaskCallback {
}
