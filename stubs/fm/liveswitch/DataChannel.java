// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One labelled data channel of a peer connection. When the connection comes up it is linked to the
 * remote end's channel with the same label; what one end sends, the other end receives, in order.
 */
public class DataChannel {
    private final String label;
    private final List<IAction1<DataChannel>> stateHandlers = new CopyOnWriteArrayList<>();
    private volatile IAction1<DataChannelReceiveArgs> onReceive;
    private volatile DataChannelState state = DataChannelState.New;
    private volatile DataChannel peer;

    public DataChannel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public DataChannelState getState() {
        return state;
    }

    public void setOnReceive(IAction1<DataChannelReceiveArgs> onReceive) {
        this.onReceive = onReceive;
    }

    public void addOnStateChange(IAction1<DataChannel> handler) {
        stateHandlers.add(handler);
    }

    public void removeOnStateChange(IAction1<DataChannel> handler) {
        stateHandlers.remove(handler);
    }

    public Future<Object> sendDataString(String data) {
        return send(new DataChannelReceiveArgs(data, null));
    }

    public Future<Object> sendDataBytes(DataBuffer data) {
        byte[] copy = new byte[data.getData().length - data.getIndex()];
        System.arraycopy(data.getData(), data.getIndex(), copy, 0, copy.length);
        return send(new DataChannelReceiveArgs(null, DataBuffer.wrap(copy)));
    }

    private Future<Object> send(DataChannelReceiveArgs args) {
        Promise<Object> promise = new Promise<>();
        DataChannel receiver = peer;
        if (state != DataChannelState.Connected || receiver == null) {
            promise.reject(new IllegalStateException("data channel " + label + " is " + state));
            return promise;
        }
        Gateway.post(() -> {
            IAction1<DataChannelReceiveArgs> handler = receiver.onReceive;
            if (handler != null && receiver.state == DataChannelState.Connected) {
                handler.invoke(args);
            }
            promise.resolve(null);
        });
        return promise;
    }

    void link(DataChannel peer) {
        this.peer = peer;
        setState(DataChannelState.Connecting);
        setState(DataChannelState.Connected);
    }

    void close() {
        if (state == DataChannelState.Connected || state == DataChannelState.Connecting) {
            setState(DataChannelState.Closing);
            peer = null;
            setState(DataChannelState.Closed);
        }
    }

    private void setState(DataChannelState state) {
        this.state = state;
        for (IAction1<DataChannel> handler : stateHandlers) {
            handler.invoke(this);
        }
    }
}
