// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

public class DataBuffer {
    private final byte[] data;
    private final int index;

    private DataBuffer(byte[] data, int index) {
        this.data = data;
        this.index = index;
    }

    public static DataBuffer wrap(byte[] data) {
        return new DataBuffer(data, 0);
    }

    public byte[] getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public int getLength() {
        return data.length - index;
    }
}
