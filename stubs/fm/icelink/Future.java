// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.icelink;

/** The result of an asynchronous call, read through its state. */
public abstract class Future<T> {
    FutureState state = FutureState.Pending;
    T result;
    Exception exception;

    public FutureState getState() {
        return state;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /** Runs resolve or reject once the future is settled, at once if it already is. */
    public Future<T> then(IAction1<T> resolve, IAction1<Exception> reject) {
        this.resolve = resolve;
        this.reject = reject;
        settled();
        return this;
    }

    private IAction1<T> resolve;
    private IAction1<Exception> reject;

    void settled() {
        if (state == FutureState.Resolved && resolve != null) {
            resolve.invoke(result);
        } else if (state == FutureState.Rejected && reject != null) {
            reject.invoke(exception);
        }
    }
}
