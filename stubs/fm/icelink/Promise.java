// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.icelink;

/** A future that its creator settles once: resolved with a result or rejected with an exception. */
public class Promise<T> extends Future<T> {

    public void resolve(T result) {
        if (state == FutureState.Pending) {
            this.result = result;
            state = FutureState.Resolved;
            settled();
        }
    }

    public void reject(Exception exception) {
        if (state == FutureState.Pending) {
            this.exception = exception;
            state = FutureState.Rejected;
            settled();
        }
    }
}
