// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.websync;

import fm.SingleAction;

public class ConnectArgs extends BaseArgs {
    SingleAction<ConnectSuccessArgs> onSuccess;
    SingleAction<ConnectFailureArgs> onFailure;

    public void setOnSuccess(SingleAction<ConnectSuccessArgs> onSuccess) {
        this.onSuccess = onSuccess;
    }

    public void setOnFailure(SingleAction<ConnectFailureArgs> onFailure) {
        this.onFailure = onFailure;
    }
}
