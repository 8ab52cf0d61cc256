/*
 * Runnable that redraws the whole cast queue by telling the casting activity's queueAdapter that
 * all of its data changed.
 */
package app.ui.handlers;

public final class CastAdapterRefresher implements Runnable {

    public final CastAdapterCallback callback;

    public CastAdapterRefresher(CastAdapterCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.queueAdapter.notifyDataSetChanged();
    }
}
