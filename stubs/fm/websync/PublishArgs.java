// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.websync;

import fm.SingleAction;

public class PublishArgs extends BaseArgs {
    final String channel;
    final String dataJson;
    SingleAction<PublishSuccessArgs> onSuccess;
    SingleAction<PublishFailureArgs> onFailure;

    public PublishArgs(String channel, String dataJson) {
        this.channel = channel;
        this.dataJson = dataJson;
    }

    public void setOnSuccess(SingleAction<PublishSuccessArgs> onSuccess) {
        this.onSuccess = onSuccess;
    }

    public void setOnFailure(SingleAction<PublishFailureArgs> onFailure) {
        this.onFailure = onFailure;
    }
}
