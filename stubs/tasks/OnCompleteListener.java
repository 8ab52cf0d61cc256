// Stand-in for Play services' com.google.android.gms.tasks.OnCompleteListener.
package tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
