/*
 * Callback for changes to whether location is enabled. The nested CppProxy forwards each call to a
 * native object identified by nativeRef and releases that object once through nativeDestroy.
 */
package com.galvemex.remotecontrol;

import java.util.concurrent.atomic.AtomicBoolean;

public interface LocationServicesObserver {

    void onEnabledStateChanged(boolean enabled);

    static final class CppProxy implements LocationServicesObserver {
        /**
         * Handle of the native peer; the constructor rejects zero, so every proxy holds a non-zero
         * handle.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if(nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            } else {
                this.nativeRef = nativeRef;
            }
        }

        public void _djinni_private_destroy() {
            // getAndSet lets only the first caller release the native peer, whether the calls come
            // explicitly, from finalize or from two threads at once.
            boolean destroyed = this.destroyed.getAndSet(true);
            if(!destroyed) {
                this.nativeDestroy(this.nativeRef);
            }

        }

        /**
         * Fallback release for when the proxy is garbage collected without an explicit destroy;
         * the guard in _djinni_private_destroy prevents a second release.
         */
        protected void finalize() throws Throwable {
            this._djinni_private_destroy();
            super.finalize();
        }

        public void onEnabledStateChanged(boolean enabled) {
            this.native_onEnabledStateChanged(this.nativeRef, enabled);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_onEnabledStateChanged(long nativeRef, boolean enabled);
    }
}
