// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.icelink;

import java.util.HashMap;
import java.util.Map;

/**
 * A peer connection over a data stream. No media flows and no network is reached: the connections
 * of one process meet by id. Once each end has been given the other's id (which the peers signal
 * over WebSync), the data channels of the same label on the two ends are joined and Connected.
 * Closing it closes its channels.
 */
public class Connection {
    private static final Map<String, Connection> OPEN = new HashMap<>();

    private final String id = Guid.newGuid().toString();
    private final DataStream dataStream;
    private String remoteId;
    private boolean closed;

    public Connection(DataStream dataStream) {
        this.dataStream = dataStream;
        synchronized (OPEN) {
            OPEN.put(id, this);
        }
    }

    public String getId() {
        return id;
    }

    /** Connects to the connection of the given id as soon as that one names this one too. */
    public void connect(String remoteId) {
        synchronized (OPEN) {
            this.remoteId = remoteId;
            Connection remote = OPEN.get(remoteId);
            if (closed || remote == null || !id.equals(remote.remoteId)) {
                return;
            }
            for (DataChannel channel : dataStream.getChannels()) {
                for (DataChannel remoteChannel : remote.dataStream.getChannels()) {
                    if (channel.getLabel().equals(remoteChannel.getLabel())) {
                        channel.connect(remoteChannel);
                        remoteChannel.connect(channel);
                    }
                }
            }
        }
    }

    public void close() {
        synchronized (OPEN) {
            closed = true;
            OPEN.remove(id);
        }
        for (DataChannel channel : dataStream.getChannels()) {
            channel.setState(DataChannelState.Closed);
        }
    }

    public boolean isClosed() {
        return closed;
    }
}
