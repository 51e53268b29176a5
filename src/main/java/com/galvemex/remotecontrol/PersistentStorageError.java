/*
 * Sink for a storage error type and description. The nested CppProxy forwards setError to a native
 * object identified by nativeRef and releases that object once.
 */
package com.galvemex.remotecontrol;

import java.util.concurrent.atomic.AtomicBoolean;

public interface PersistentStorageError {

    void setError(PersistentStorageErrorType error, String description);

    static final class CppProxy implements PersistentStorageError {
        /**
         * Native handle, checked to be non-zero at construction.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            } else {
                this.nativeRef = nativeRef;
            }
        }

        public void _djinni_private_destroy() {
            // getAndSet turns repeated or concurrent destroy calls into a single nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) {
                this.nativeDestroy(this.nativeRef);
            }
        }

        /**
         * Releases the native peer on collection unless it has already been released explicitly.
         */
        protected void finalize() throws Throwable {
            this._djinni_private_destroy();
            super.finalize();
        }

        /**
         * Forwards both values unchanged to the native object behind nativeRef.
         */
        public void setError(PersistentStorageErrorType error, String description) {
            this.native_setError(this.nativeRef, error, description);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_setError(long nativeRef, PersistentStorageErrorType error, String description);
    }
}
