// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.websync;

import fm.NullableBoolean;

/** Common part of the arguments of a client call. */
public class BaseArgs {
    private NullableBoolean synchronous;

    public NullableBoolean getSynchronous() {
        return synchronous;
    }

    public void setSynchronous(NullableBoolean synchronous) {
        this.synchronous = synchronous;
    }
}
