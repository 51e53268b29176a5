// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.websync;

import fm.SingleAction;

public class SubscribeArgs extends BaseArgs {
    final String channel;
    SingleAction<SubscribeSuccessArgs> onSuccess;
    SingleAction<SubscribeFailureArgs> onFailure;
    SingleAction<SubscribeReceiveArgs> onReceive;

    public SubscribeArgs(String channel) {
        this.channel = channel;
    }

    public void setOnSuccess(SingleAction<SubscribeSuccessArgs> onSuccess) {
        this.onSuccess = onSuccess;
    }

    public void setOnFailure(SingleAction<SubscribeFailureArgs> onFailure) {
        this.onFailure = onFailure;
    }

    public void setOnReceive(SingleAction<SubscribeReceiveArgs> onReceive) {
        this.onReceive = onReceive;
    }
}
