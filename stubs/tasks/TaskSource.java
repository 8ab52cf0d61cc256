// Stand-in for Play services' com.google.android.gms.tasks.TaskCompletionSource.
package tasks;

public final class TaskSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        if (!task.trySet(result, null)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /**
     * Null is not rejected here, unlike Play services.
     */
    public void setException(Exception e) {
        if (!task.trySet(null, e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
