// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

public class SourceInput {
    private final String name;

    public SourceInput(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
