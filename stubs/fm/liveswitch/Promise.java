// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

import java.util.concurrent.atomic.AtomicInteger;

public class Promise<T> extends Future<T> {

    public void resolve(T result) {
        settle(result, null);
    }

    public void reject(Exception exception) {
        settle(null, exception);
    }

    public static <T> Future<T> resolveNow() {
        Promise<T> promise = new Promise<>();
        promise.resolve(null);
        return promise;
    }

    /** Resolves with all results once every future resolved; rejects with the first failure. */
    public static Future<Object[]> all(Future<?>... futures) {
        Promise<Object[]> promise = new Promise<>();
        Object[] results = new Object[futures.length];
        AtomicInteger left = new AtomicInteger(futures.length);
        if (futures.length == 0) {
            promise.resolve(results);
        }
        for (int i = 0; i < futures.length; i++) {
            int index = i;
            @SuppressWarnings("unchecked")
            Future<Object> future = (Future<Object>) futures[i];
            future.then(r -> {
                results[index] = r;
                if (left.decrementAndGet() == 0) {
                    promise.resolve(results);
                }
            }, promise::reject);
        }
        return promise;
    }
}
