/*
 * Callback that receives a Device together with a set of integers. The nested CppProxy forwards
 * each call to a native object through nativeRef and frees that object exactly once.
 */
package com.galvemex.remotecontrol;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public interface NotificationTableChangeObserver {

    public abstract void onNotificationTableChangeObserver(Device device, HashSet<Integer> set);

    public static final class CppProxy implements NotificationTableChangeObserver {

        private final long nativeRef;
        /**
         * Set once the native peer has been released, and checked atomically so concurrent or
         * repeated destroy calls free it only once.
         */
        private final AtomicBoolean destroyed;

        @Override
        public void onNotificationTableChangeObserver(Device device, HashSet<Integer> set) {
            native_onNotificationTableChangeObserver(nativeRef, device, set);
        }
        private native void native_onNotificationTableChangeObserver(long nativeRef, Device device, HashSet<Integer> set);

        public void _djinni_private_destroy() {
            // The first call flips the flag and frees the native object, and every later call,
            // including the one from finalize, does nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed)
                nativeDestroy(this.nativeRef);
        }

        private CppProxy(long nativeRef)
        {
            this.destroyed = new AtomicBoolean(false);
            // A zero handle is refused, so forwarding calls never pass zero to native code.
            if (nativeRef == 0)
                throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        /**
         * Frees the native peer when the proxy is collected, if that has not already been done
         * explicitly.
         */
        protected void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }
    }
}
