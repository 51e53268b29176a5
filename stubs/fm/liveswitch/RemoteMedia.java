// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

/** Media of a remote peer, shown in a view of type TView. The stand-in renders nothing (no view). */
public class RemoteMedia<TView> {
    private final String id = Guid.newGuid().toString();
    private TView view;
    private boolean viewCreated;

    public String getId() {
        return id;
    }

    /** The view that shows the remote video; the stand-in draws nothing into it. */
    protected TView createViewSink() {
        return null;
    }

    public synchronized TView getView() {
        if (!viewCreated) {
            view = createViewSink();
            viewCreated = true;
        }
        return view;
    }

    public void destroy() {
    }
}
