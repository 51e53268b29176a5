// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.websync;

import fm.SingleAction;

public class UnsubscribeArgs extends BaseArgs {
    final String channel;
    SingleAction<UnsubscribeSuccessArgs> onSuccess;
    SingleAction<UnsubscribeFailureArgs> onFailure;

    public UnsubscribeArgs(String channel) {
        this.channel = channel;
    }

    public void setOnSuccess(SingleAction<UnsubscribeSuccessArgs> onSuccess) {
        this.onSuccess = onSuccess;
    }

    public void setOnFailure(SingleAction<UnsubscribeFailureArgs> onFailure) {
        this.onFailure = onFailure;
    }
}
