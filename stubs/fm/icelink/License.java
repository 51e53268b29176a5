// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.icelink;

/** The stand-in holds no licence keys: every key is refused. */
public final class License {
    private License() {
    }

    public static void setKey(String key) throws Exception {
        throw new Exception("License key refused: this is a stand-in of the SDK.");
    }
}
