/*
 * Read-only view of a device found during discovery: side, Bluetooth name, product id, label,
 * serial number and contra serial number. Each getter fetches its value from native code on every
 * call; nothing is cached in Java. Values of this type are passed to SDKBridge.pair and delivered
 * in SDKCallback events. The CppProxy below follows the same handle, destroy-once and finalize
 * pattern as the SDKBridge proxy.
 */
package com.galvemex.mobileapps.deviceabstractionsdk;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SDKDiscoveredDevice {
    /**
     * Returns an int produced by native code; SDKRemoteControl methods also take a side as an int.
     */
    public abstract int getSide();

    public abstract String getBluetoothName();

    public abstract String getProductId();

    public abstract String getDeviceLabel();

    public abstract String getSerialNumber();

    public abstract String getContraSerialNumber();

    /**
     * Its constructor rejects a zero handle, so each instance refers to a native object until
     * destroy.
     */
    private static final class CppProxy extends SDKDiscoveredDevice {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // getAndSet returns the previous flag, so of several destroy or finalize calls only
            // the first frees the native object.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public int getSide() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Crosses into native code on every call, so callers that read a value repeatedly may
            // keep it in a local.
            return native_getSide(this.nativeRef);
        }

        private native int native_getSide(long _nativeRef);

        @Override
        public String getBluetoothName() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getBluetoothName(this.nativeRef);
        }

        private native String native_getBluetoothName(long _nativeRef);

        @Override
        public String getProductId() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getProductId(this.nativeRef);
        }

        private native String native_getProductId(long _nativeRef);

        @Override
        public String getDeviceLabel() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getDeviceLabel(this.nativeRef);
        }

        private native String native_getDeviceLabel(long _nativeRef);

        @Override
        public String getSerialNumber() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getSerialNumber(this.nativeRef);
        }

        private native String native_getSerialNumber(long _nativeRef);

        @Override
        public String getContraSerialNumber() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getContraSerialNumber(this.nativeRef);
        }

        private native String native_getContraSerialNumber(long _nativeRef);

        /**
         * Reached only through destroy, which limits it to one call per proxy.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
