/*
 * Read-only view of one device found during discovery, carrying the advertised data used for
 * pairing: Bluetooth name, serial numbers, brand and label codes, fitting side and type, SAM
 * version, product ids and further numeric codes. MCCallback passes it with discovery and pairing
 * events, and MCBridge.pair takes it back. The private CppProxy backs each getter with a native
 * lookup on a held handle, so every call reads the native object instead of a Java-side copy. The
 * handle is released once, either through destroy or at finalization.
 */
package com.galvemex.mobileapps.mobilecore;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Device information for the pairing procedure
 */
public abstract class MCDiscoveredDevice {

    /**
     * @return the Bluetooth name of this device
     */
    public abstract String getBluetoothName();

    /**
     * @return the serial number
     */
    public abstract String getSerialNumber();

    /**
     * @return the main brand
     */
    public abstract int getMainBrand();

    /**
     * @return the private label
     */
    public abstract int getPrivateLabel();

    /**
     * @return the device label
     */
    public abstract String getDeviceLabel();

    /**
     * @return the device options
     */
    public abstract int getDeviceOptions();

    /**
     * @return the product id
     */
    public abstract String getProductId();

    /**
     * @return the fitting side
     */
    public abstract int getFittingSide();

    /**
     * @return the SAM's major version.
     */
    public abstract int getSamMajorVersion();

    /**
     * @return the SAM's minor version.
     */
    public abstract int getSamMinorVersion();

    /**
     * @return the fitting type
     */
    public abstract int getFittingType();

    /**
     * @return the contra side's serial number
     */
    public abstract String getContraSerialNumber();

    /**
     * @return the binaural group id
     */
    public abstract Integer getBinauralGroupId();

    public abstract String getBaseProductId();

    public abstract int getUpdateState();

    public abstract int getDistributor();

    public abstract int getHearingSystemType();

    public abstract int getCrosIdentification();

    /**
     * Proxy over a native device record. Each getter checks the destroyed flag, then forwards to
     * its native counterpart with the stored handle, so the record must stay alive for as long as
     * any getter is called.
     */
    private static final class CppProxy extends MCDiscoveredDevice {
        /**
         * Handle of the native device record; it is never zero, because the constructor rejects
         * zero.
         */
        private final long nativeRef;
        /**
         * Tracks whether the native record has been released; it is read by each getter's assert
         * and flipped by destroy.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Rejects a zero handle up front, so every native call below receives a non-zero
            // reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void destroy() {
            // The atomic swap returns the previous flag value, so repeated or concurrent calls,
            // including the one from finalize, call nativeDestroy at most once.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        protected void finalize() throws Throwable {
            // Frees the native record if no one called destroy, then defers to the superclass
            // finalizer.
            destroy();
            super.finalize();
        }

        @Override
        public String getBluetoothName() {
            // Getters must not be called after destroy. The assert enforces this only when the JVM
            // has assertions enabled.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getBluetoothName(this.nativeRef);
        }

        private native String native_getBluetoothName(long _nativeRef);

        @Override
        public String getSerialNumber() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getSerialNumber(this.nativeRef);
        }

        private native String native_getSerialNumber(long _nativeRef);

        @Override
        public int getMainBrand() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getMainBrand(this.nativeRef);
        }

        private native int native_getMainBrand(long _nativeRef);

        @Override
        public int getPrivateLabel() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getPrivateLabel(this.nativeRef);
        }

        private native int native_getPrivateLabel(long _nativeRef);

        @Override
        public String getDeviceLabel() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getDeviceLabel(this.nativeRef);
        }

        private native String native_getDeviceLabel(long _nativeRef);

        @Override
        public int getDeviceOptions() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getDeviceOptions(this.nativeRef);
        }

        private native int native_getDeviceOptions(long _nativeRef);

        @Override
        public String getProductId() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getProductId(this.nativeRef);
        }

        private native String native_getProductId(long _nativeRef);

        @Override
        public int getFittingSide() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The fitting side comes back as an int here, whereas MCBridge.connectDevice and
            // disconnectDevice take it as a byte, so a caller that passes it on must narrow it
            // with a cast.
            return native_getFittingSide(this.nativeRef);
        }

        private native int native_getFittingSide(long _nativeRef);

        @Override
        public int getSamMajorVersion() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getSamMajorVersion(this.nativeRef);
        }

        private native int native_getSamMajorVersion(long _nativeRef);

        @Override
        public int getSamMinorVersion() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getSamMinorVersion(this.nativeRef);
        }

        private native int native_getSamMinorVersion(long _nativeRef);

        @Override
        public int getFittingType() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getFittingType(this.nativeRef);
        }

        private native int native_getFittingType(long _nativeRef);

        @Override
        public String getContraSerialNumber() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getContraSerialNumber(this.nativeRef);
        }

        private native String native_getContraSerialNumber(long _nativeRef);

        @Override
        public Integer getBinauralGroupId() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Unlike the int getters, this returns a boxed Integer, so the value may be null.
            // Callers must check for null before unboxing, or they will get a
            // NullPointerException.
            return native_getBinauralGroupId(this.nativeRef);
        }

        private native Integer native_getBinauralGroupId(long _nativeRef);

        @Override
        public String getBaseProductId() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getBaseProductId(this.nativeRef);
        }

        private native String native_getBaseProductId(long _nativeRef);

        @Override
        public int getUpdateState() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getUpdateState(this.nativeRef);
        }

        private native int native_getUpdateState(long _nativeRef);

        @Override
        public int getDistributor() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getDistributor(this.nativeRef);
        }

        private native int native_getDistributor(long _nativeRef);

        @Override
        public int getHearingSystemType() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getHearingSystemType(this.nativeRef);
        }

        private native int native_getHearingSystemType(long _nativeRef);

        @Override
        public int getCrosIdentification() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getCrosIdentification(this.nativeRef);
        }

        private native int native_getCrosIdentification(long _nativeRef);
    }
}
