// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.icelink;

import java.util.ArrayList;
import java.util.List;

/** Places the local and remote video views; subclasses add, remove and lay out the views. */
public abstract class LayoutManager<T> {
    private T localView;
    private final List<T> remoteViews = new ArrayList<>();

    protected abstract void addView(T view);

    protected abstract void removeView(T view);

    protected abstract void dispatchToMainThread(IAction2<Object, Object> action, Object arg1, Object arg2);

    public abstract void layout();

    public T getLocalView() {
        return localView;
    }

    public List<T> getRemoteViews() {
        return new ArrayList<>(remoteViews);
    }
}
