// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. A channel stays New until its connection meets the remote one
// (see Connection): then it is joined to the remote channel of the same label and Connected, and
// bytes sent on it reach that channel's receiver, on the sending thread; see README.
package fm.icelink;

import java.util.ArrayList;
import java.util.List;

public class DataChannel {
    private final String label;
    private final List<IAction1<DataChannel>> onStateChange = new ArrayList<>();
    private IAction1<DataChannelReceiveArgs> onReceive;
    private DataChannelState state = DataChannelState.New;
    private DataChannel remote;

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

    public void addOnStateChange(IAction1<DataChannel> action) {
        onStateChange.add(action);
    }

    public void removeOnStateChange(IAction1<DataChannel> action) {
        onStateChange.remove(action);
    }

    public void sendDataBytes(DataBuffer dataBytes) {
        DataChannel to = remote;
        if (state != DataChannelState.Connected || to == null) {
            throw new IllegalStateException("Data channel " + label + " is not connected.");
        }
        IAction1<DataChannelReceiveArgs> receive = to.onReceive;
        if (receive != null) {
            receive.invoke(new DataChannelReceiveArgs(dataBytes));
        }
    }

    void connect(DataChannel remote) {
        this.remote = remote;
        setState(DataChannelState.Connected);
    }

    /** Closing one end closes the remote one too. */
    void setState(DataChannelState state) {
        DataChannel closedRemote = state == DataChannelState.Closed ? remote : null;
        if (closedRemote != null) {
            remote = null;
        }
        this.state = state;
        for (IAction1<DataChannel> action : new ArrayList<>(onStateChange)) {
            action.invoke(this);
        }
        if (closedRemote != null && closedRemote.state != DataChannelState.Closed) {
            closedRemote.setState(DataChannelState.Closed);
        }
    }
}
