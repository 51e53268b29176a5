// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm;

public class NullableBoolean {
    private final boolean value;

    public NullableBoolean(boolean value) {
        this.value = value;
    }

    public static NullableBoolean trueValue() {
        return new NullableBoolean(true);
    }

    public boolean getValue() {
        return value;
    }
}
