/*
 * Java face of a native device layer that discovers, pairs, connects to, sends packets to, reboots
 * and disconnects Bluetooth devices named by their Bluetooth name. It can also build a remote
 * control for a left and a right device. Instances come from the static native create, which
 * receives the platform services and an SDKCallback. The operations return nothing, and
 * SDKCallback declares the matching events for discovery, pairing, connection, packets and
 * disconnection. The private CppProxy holds a native handle, forwards every call with it, and
 * releases it once through destroy or finalization.
 */
package com.galvemex.mobileapps.deviceabstractionsdk;

import com.galvemex.mobileapps.deviceabstractionhardware.AnalyticsLogger;
import com.galvemex.mobileapps.deviceabstractionhardware.BleDeviceFactory;
import com.galvemex.mobileapps.deviceabstractionhardware.BluetoothStackAdapter;
import com.galvemex.mobileapps.deviceabstractionhardware.DeviceIdentitySerializer;
import com.galvemex.mobileapps.deviceabstractionhardware.Executor;
import com.galvemex.mobileapps.deviceabstractionhardware.LogService;
import com.galvemex.mobileapps.platformabstraction.SequentialDispatchQueueFactory;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SDKBridge {
    public abstract void startDiscovery();

    public abstract void stopDiscovery();

    public abstract void pair(SDKDiscoveredDevice discoveredDevice);

    public abstract void abortCurrentPairingWithoutCallback();

    public abstract void connectDevice(String bluetoothName, String identifierIdType, boolean pairing);

    public abstract void sendPacket(String bluetoothName, byte[] packet);

    public abstract void reboot(String bluetoothName);

    public abstract void disconnectDevice(String bluetoothName);

    public abstract SDKRemoteControl createRemoteControl(SDKRemoteControlCallback callback, String bluetoothNameLeft, String bluetoothNameRight);

    /**
     * Implemented in native code, so the native library must be loaded before the first call, or
     * the JVM throws UnsatisfiedLinkError. The SDKCallback is passed as propertyAccessor.
     */
    public static native SDKBridge create(LogService logService, AnalyticsLogger analyticsLogger, BluetoothStackAdapter bluetoothStackAdapter, BleDeviceFactory bleDeviceFactory, DeviceIdentitySerializer deviceIdentitySerializer, Executor executor, SequentialDispatchQueueFactory sequentialDispatchQueueFactory, SDKCallback propertyAccessor);

    /**
     * Its constructor is private and no Java method here calls it, so instances reach Java from
     * native code. Each proxy wraps exactly one native object.
     */
    private static final class CppProxy extends SDKBridge {
        /**
         * Address of the native object. Zero is rejected in the constructor, and every native_
         * call passes it back as _nativeRef.
         */
        private final long nativeRef;
        /**
         * Becomes true on the first destroy. Only getAndSet(true) writes it, so it is never reset.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * getAndSet makes the release atomic. If destroy runs from two threads, or from both an
         * explicit call and finalize, only the first caller sees false and calls nativeDestroy.
         */
        public void destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Frees the native object when the proxy is collected without an explicit destroy. After
         * an explicit destroy, the flag makes this call a no-op.
         */
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void startDiscovery() {
            // Checked only when the JVM runs with assertions enabled. Otherwise callers must stop
            // using the proxy before destroy, since the handle is forwarded regardless.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_startDiscovery(this.nativeRef);
        }

        private native void native_startDiscovery(long _nativeRef);

        @Override
        public void stopDiscovery() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_stopDiscovery(this.nativeRef);
        }

        private native void native_stopDiscovery(long _nativeRef);

        @Override
        public void pair(SDKDiscoveredDevice discoveredDevice) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_pair(this.nativeRef, discoveredDevice);
        }

        private native void native_pair(long _nativeRef, SDKDiscoveredDevice discoveredDevice);

        @Override
        public void abortCurrentPairingWithoutCallback() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_abortCurrentPairingWithoutCallback(this.nativeRef);
        }

        private native void native_abortCurrentPairingWithoutCallback(long _nativeRef);

        @Override
        public void connectDevice(String bluetoothName, String identifierIdType, boolean pairing) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_connectDevice(this.nativeRef, bluetoothName, identifierIdType, pairing);
        }

        private native void native_connectDevice(long _nativeRef, String bluetoothName, String identifierIdType, boolean pairing);

        @Override
        public void sendPacket(String bluetoothName, byte[] packet) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_sendPacket(this.nativeRef, bluetoothName, packet);
        }

        private native void native_sendPacket(long _nativeRef, String bluetoothName, byte[] packet);

        @Override
        public void reboot(String bluetoothName) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_reboot(this.nativeRef, bluetoothName);
        }

        private native void native_reboot(long _nativeRef, String bluetoothName);

        @Override
        public void disconnectDevice(String bluetoothName) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_disconnectDevice(this.nativeRef, bluetoothName);
        }

        private native void native_disconnectDevice(long _nativeRef, String bluetoothName);

        @Override
        public SDKRemoteControl createRemoteControl(SDKRemoteControlCallback callback, String bluetoothNameLeft, String bluetoothNameRight) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_createRemoteControl(this.nativeRef, callback, bluetoothNameLeft, bluetoothNameRight);
        }

        private native SDKRemoteControl native_createRemoteControl(long _nativeRef, SDKRemoteControlCallback callback, String bluetoothNameLeft, String bluetoothNameRight);

        /**
         * Reached only through destroy, whose flag limits it to one call per proxy.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
