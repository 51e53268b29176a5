// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.websync;

public class UnsubscribeFailureArgs extends BaseFailureArgs {
    UnsubscribeFailureArgs(Exception exception) {
        super(exception);
    }
}
