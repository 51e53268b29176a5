// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.icelink.websync4;

/** A remote peer as announced on the signalling channel. */
public class PeerClient {
    private final String id;

    public PeerClient(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
