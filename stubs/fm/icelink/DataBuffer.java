// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.icelink;

public class DataBuffer {
    private final byte[] data;

    private DataBuffer(byte[] data) {
        this.data = data;
    }

    public static DataBuffer wrap(byte[] data) {
        return new DataBuffer(data);
    }

    public byte[] getData() {
        return data;
    }

    public int getIndex() {
        return 0;
    }

    public int getLength() {
        return data.length;
    }
}
