// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. No peer connection carries a channel here, so a channel stays
// New and sending on it fails; see README.
package fm.icelink;

import java.util.ArrayList;
import java.util.List;

public class DataChannel {
    private final String label;
    private final List<IAction1<DataChannel>> onStateChange = new ArrayList<>();
    private IAction1<DataChannelReceiveArgs> onReceive;
    private DataChannelState state = DataChannelState.New;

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
        throw new IllegalStateException("Data channel " + label + " is not connected.");
    }

    void setState(DataChannelState state) {
        this.state = state;
        for (IAction1<DataChannel> action : new ArrayList<>(onStateChange)) {
            action.invoke(this);
        }
    }
}
