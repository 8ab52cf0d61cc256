// Stand-in for the Mobile Ads SDK's VideoController.
package o6;

public final class p_2 {
    public a_2 callbacks;
    public Object binder;

    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    public void b(Object binder) {
        this.binder = binder;
    }

    /** VideoLifecycleCallbacks */
    public abstract static class a_2 {
        /** onVideoEnd */
        public void a() {
        }
    }
}
