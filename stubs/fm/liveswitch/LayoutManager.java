// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the local and remote views; subclasses put them into their container and lay them out. Every
 * change is handed to dispatchToMainThread, so views are only touched on the main thread whatever
 * thread calls, one change after another.
 */
public abstract class LayoutManager<T> {
    private volatile T localView;
    private final Map<String, T> remoteViews = new LinkedHashMap<>();

    protected abstract void addView(T view);

    protected abstract void removeView(T view);

    protected abstract void dispatchToMainThread(IAction2<Object, Object> action, Object arg1, Object arg2);

    public abstract void layout();

    private void onMainThread(Runnable change) {
        dispatchToMainThread((unused1, unused2) -> change.run(), null, null);
    }

    public T getLocalView() {
        return localView;
    }

    /**
     * The view is the local view at once, as the local media's callers read it on their own threads right after;
     * only its showing waits for the main thread.
     */
    public void setLocalView(T view) {
        T previous = localView;
        localView = view;
        onMainThread(() -> {
            if (previous != null) {
                removeView(previous);
            }
            if (view != null) {
                addView(view);
                layout();
            }
        });
    }

    public void unsetLocalView() {
        onMainThread(this::removeLocalView);
    }

    private void removeLocalView() {
        if (localView != null) {
            removeView(localView);
            localView = null;
        }
    }

    public List<T> getRemoteViews() {
        synchronized (remoteViews) {
            return new ArrayList<>(remoteViews.values());
        }
    }

    public void addRemoteView(String id, T view) {
        onMainThread(() -> {
            if (view != null) {
                synchronized (remoteViews) {
                    remoteViews.put(id, view);
                }
                addView(view);
                layout();
            }
        });
    }

    public void removeRemoteView(String id) {
        onMainThread(() -> removeRemoteViewNow(id));
    }

    public void removeRemoteViews() {
        onMainThread(() -> {
            for (String id : new ArrayList<>(remoteViews.keySet())) {
                removeRemoteViewNow(id);
            }
        });
    }

    private void removeRemoteViewNow(String id) {
        T view;
        synchronized (remoteViews) {
            view = remoteViews.remove(id);
        }
        if (view != null) {
            removeView(view);
            layout();
        }
    }
}
