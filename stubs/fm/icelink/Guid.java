// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.icelink;

import java.util.UUID;

public final class Guid {
    private final UUID value;

    private Guid(UUID value) {
        this.value = value;
    }

    public static Guid newGuid() {
        return new Guid(UUID.randomUUID());
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
