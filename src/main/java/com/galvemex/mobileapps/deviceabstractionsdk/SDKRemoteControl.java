/*
 * Control surface for a left and right device pair, addressed by an int side. It covers connect
 * and disconnect, volume per side or both sides, tinnitus noiser volume, ambient balance, fitted
 * and toggled programs, program activation, and reading data logging into a callback. Each
 * adjustable value has Min and Max getters so callers can bound it before setting, because the
 * setters forward values to native code without a Java range check. Instances come from
 * SDKBridge.createRemoteControl with two Bluetooth names. The CppProxy forwards every call with
 * its native handle and releases that handle once, as the other proxies do.
 */
package com.galvemex.mobileapps.deviceabstractionsdk;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SDKRemoteControl {
    /**
     * side uses the same int as the other per-side methods. pairing is forwarded unchanged.
     * SDKRemoteControlCallback declares per-side onConnectSuccess and onConnectFailed events.
     */
    public abstract void connect(int side, boolean pairing);

    public abstract void disconnect(int side);

    public abstract String getBluetoothDeviceName(int side);

    /**
     * The value is forwarded as given. Example: if getVolumeMin returns 0 and getVolumeMax returns
     * 10, a caller holding 12 must clamp it to 10 first.
     */
    public abstract void setVolume(int side, int value);

    /**
     * One native call covers both sides, instead of two setVolume calls.
     */
    public abstract void setVolumeOnBothSides(int value);

    public abstract int getVolume(int side);

    public abstract int getVolumeMin();

    public abstract int getVolumeMax();

    /**
     * Takes no side, unlike setVolume. Bound the value by getTinnitusNoiserVolumeMin and
     * getTinnitusNoiserVolumeMax.
     */
    public abstract void setTinnitusNoiserVolume(int value);

    public abstract int getTinnitusNoiserVolume();

    public abstract int getTinnitusNoiserVolumeMin();

    public abstract int getTinnitusNoiserVolumeMax();

    /**
     * Also side-less. Bound the value by getAmbientBalanceMin and getAmbientBalanceMax before
     * calling.
     */
    public abstract void setAmbientBalance(int value);

    public abstract int getAmbientBalance();

    public abstract int getAmbientBalanceMin();

    public abstract int getAmbientBalanceMax();

    public abstract ArrayList<SDKProgram> getFittedPrograms();

    public abstract int getActiveProgramIndex();

    /**
     * Takes an SDKProgram, the element type returned by getFittedPrograms and getProgramsOnToggle.
     * getActiveProgramIndex returns an index instead.
     */
    public abstract void activateProgram(SDKProgram program);

    public abstract ArrayList<SDKProgram> getProgramsOnToggle();

    /**
     * The boolean comes back synchronously from native code. onDataReadyCallback and side are
     * handed to native code together.
     */
    public abstract boolean readDataLogging(int side, SDKDataLoggingCallback onDataReadyCallback);

    /**
     * Its constructor is private and no Java method here calls it, so instances reach Java from
     * native code.
     */
    private static final class CppProxy extends SDKRemoteControl {
        /**
         * Address of the native object. It is checked non-zero once in the constructor and passed
         * to every native_ call.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * getAndSet(true) lets only the first of several destroy or finalize calls reach
         * nativeDestroy, even across threads.
         */
        public void destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Releases the native object on collection when destroy was not called. After an explicit
         * destroy this does nothing.
         */
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void connect(int side, boolean pairing) {
            // Checked only with assertions enabled. Callers must not use the proxy after destroy,
            // since the handle is still forwarded when assertions are off.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_connect(this.nativeRef, side, pairing);
        }

        private native void native_connect(long _nativeRef, int side, boolean pairing);

        @Override
        public void disconnect(int side) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_disconnect(this.nativeRef, side);
        }

        private native void native_disconnect(long _nativeRef, int side);

        @Override
        public String getBluetoothDeviceName(int side) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getBluetoothDeviceName(this.nativeRef, side);
        }

        private native String native_getBluetoothDeviceName(long _nativeRef, int side);

        @Override
        public void setVolume(int side, int value) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setVolume(this.nativeRef, side, value);
        }

        private native void native_setVolume(long _nativeRef, int side, int value);

        @Override
        public void setVolumeOnBothSides(int value) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setVolumeOnBothSides(this.nativeRef, value);
        }

        private native void native_setVolumeOnBothSides(long _nativeRef, int value);

        @Override
        public int getVolume(int side) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getVolume(this.nativeRef, side);
        }

        private native int native_getVolume(long _nativeRef, int side);

        @Override
        public int getVolumeMin() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getVolumeMin(this.nativeRef);
        }

        private native int native_getVolumeMin(long _nativeRef);

        @Override
        public int getVolumeMax() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getVolumeMax(this.nativeRef);
        }

        private native int native_getVolumeMax(long _nativeRef);

        @Override
        public void setTinnitusNoiserVolume(int value) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setTinnitusNoiserVolume(this.nativeRef, value);
        }

        private native void native_setTinnitusNoiserVolume(long _nativeRef, int value);

        @Override
        public int getTinnitusNoiserVolume() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getTinnitusNoiserVolume(this.nativeRef);
        }

        private native int native_getTinnitusNoiserVolume(long _nativeRef);

        @Override
        public int getTinnitusNoiserVolumeMin() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getTinnitusNoiserVolumeMin(this.nativeRef);
        }

        private native int native_getTinnitusNoiserVolumeMin(long _nativeRef);

        @Override
        public int getTinnitusNoiserVolumeMax() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getTinnitusNoiserVolumeMax(this.nativeRef);
        }

        private native int native_getTinnitusNoiserVolumeMax(long _nativeRef);

        @Override
        public void setAmbientBalance(int value) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setAmbientBalance(this.nativeRef, value);
        }

        private native void native_setAmbientBalance(long _nativeRef, int value);

        @Override
        public int getAmbientBalance() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getAmbientBalance(this.nativeRef);
        }

        private native int native_getAmbientBalance(long _nativeRef);

        @Override
        public int getAmbientBalanceMin() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getAmbientBalanceMin(this.nativeRef);
        }

        private native int native_getAmbientBalanceMin(long _nativeRef);

        @Override
        public int getAmbientBalanceMax() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getAmbientBalanceMax(this.nativeRef);
        }

        private native int native_getAmbientBalanceMax(long _nativeRef);

        @Override
        public ArrayList<SDKProgram> getFittedPrograms() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getFittedPrograms(this.nativeRef);
        }

        private native ArrayList<SDKProgram> native_getFittedPrograms(long _nativeRef);

        @Override
        public int getActiveProgramIndex() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getActiveProgramIndex(this.nativeRef);
        }

        private native int native_getActiveProgramIndex(long _nativeRef);

        @Override
        public void activateProgram(SDKProgram program) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_activateProgram(this.nativeRef, program);
        }

        private native void native_activateProgram(long _nativeRef, SDKProgram program);

        @Override
        public ArrayList<SDKProgram> getProgramsOnToggle() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getProgramsOnToggle(this.nativeRef);
        }

        private native ArrayList<SDKProgram> native_getProgramsOnToggle(long _nativeRef);

        @Override
        public boolean readDataLogging(int side, SDKDataLoggingCallback onDataReadyCallback) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_readDataLogging(this.nativeRef, side, onDataReadyCallback);
        }

        private native boolean native_readDataLogging(long _nativeRef, int side, SDKDataLoggingCallback onDataReadyCallback);

        /**
         * Reached only through destroy, which guarantees at most one call per proxy.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
