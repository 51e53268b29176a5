// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps the local and remote views; subclasses put them into their container and lay them out. */
public abstract class LayoutManager<T> {
    private T localView;
    private final Map<String, T> remoteViews = new LinkedHashMap<>();

    protected abstract void addView(T view);

    protected abstract void removeView(T view);

    protected abstract void dispatchToMainThread(IAction2<Object, Object> action, Object arg1, Object arg2);

    public abstract void layout();

    public T getLocalView() {
        return localView;
    }

    public void setLocalView(T view) {
        unsetLocalView();
        localView = view;
        if (view != null) {
            addView(view);
            layout();
        }
    }

    public void unsetLocalView() {
        if (localView != null) {
            removeView(localView);
            localView = null;
        }
    }

    public List<T> getRemoteViews() {
        return new ArrayList<>(remoteViews.values());
    }

    public void addRemoteView(String id, T view) {
        if (view != null) {
            remoteViews.put(id, view);
            addView(view);
            layout();
        }
    }

    public void removeRemoteView(String id) {
        T view = remoteViews.remove(id);
        if (view != null) {
            removeView(view);
            layout();
        }
    }

    public void removeRemoteViews() {
        for (String id : new ArrayList<>(remoteViews.keySet())) {
            removeRemoteView(id);
        }
    }
}
