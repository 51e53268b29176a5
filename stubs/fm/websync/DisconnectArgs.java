// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.websync;

import fm.SingleAction;

public class DisconnectArgs extends BaseArgs {
    SingleAction<DisconnectCompleteArgs> onComplete;

    public void setOnComplete(SingleAction<DisconnectCompleteArgs> onComplete) {
        this.onComplete = onComplete;
    }
}
