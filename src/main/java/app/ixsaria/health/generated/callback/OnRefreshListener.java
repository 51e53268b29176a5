/*
 * Forwards a SwipeRefreshLayout refresh gesture to a shared Listener, tagged with the fixed source
 * id given at construction; the callback carries no other arguments.
 */
package app.ixsaria.health.generated.callback;

public final class OnRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    final Listener mListener;
    final int mSourceId;
    public OnRefreshListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(
            mSourceId );
    }
    public interface Listener {
        public void _internalCallbackOnRefresh(int sourceId );
    }
}
