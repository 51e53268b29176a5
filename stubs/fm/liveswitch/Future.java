// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

import java.util.ArrayList;
import java.util.List;

/** A result that arrives later: callbacks run on the thread that settles it, or at once if settled. */
public class Future<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean settled;
    T result;
    Exception exception;

    void settle(T result, Exception exception) {
        List<Runnable> run;
        synchronized (this) {
            if (settled) {
                return;
            }
            settled = true;
            this.result = result;
            this.exception = exception;
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    private void whenSettled(Runnable r) {
        synchronized (this) {
            if (!settled) {
                pending.add(r);
                return;
            }
        }
        r.run();
    }

    public Future<T> then(IAction1<T> resolve) {
        return then(resolve, null);
    }

    public Future<T> then(IAction1<T> resolve, IAction1<Exception> reject) {
        Promise<T> next = new Promise<>();
        whenSettled(() -> {
            if (exception != null) {
                if (reject != null) {
                    reject.invoke(exception);
                }
                next.reject(exception);
                return;
            }
            try {
                if (resolve != null) {
                    resolve.invoke(result);
                }
                next.resolve(result);
            } catch (Exception e) {
                next.reject(e);
            }
        });
        return next;
    }

    public Future<T> fail(IAction1<Exception> reject) {
        return then(null, reject);
    }
}
