// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.icelink;

import java.util.ArrayList;
import java.util.List;

public class ConnectionCollection {
    private final List<Connection> connections = new ArrayList<>();

    public void add(Connection connection) {
        connections.add(connection);
    }

    public boolean remove(Connection connection) {
        return connections.remove(connection);
    }

    /** A copy, so that a caller may remove while it iterates. */
    public Connection[] getValues() {
        return connections.toArray(new Connection[0]);
    }
}
