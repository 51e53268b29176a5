/*
 * Declares the command surface of the mobile core and binds it to a native implementation.
 * MCBridge.create takes the platform services and an MCCallback and returns a bridge, which the
 * app then uses to drive discovery, pairing, connection, packet, file and object operations. The
 * private CppProxy implements each abstract method the same way: it asserts that it is not
 * destroyed, then forwards the arguments unchanged to a matching native method along with its
 * native handle. Every command returns void, so outcomes reach the app only through MCCallback or
 * through the callback object passed to readFile, readObjects or writeObjects.
 */
package com.galvemex.mobileapps.mobilecore;

import com.galvemex.mobileapps.deviceabstractionhardware.AnalyticsLogger;
import com.galvemex.mobileapps.deviceabstractionhardware.BleDeviceFactory;
import com.galvemex.mobileapps.deviceabstractionhardware.BluetoothStackAdapter;
import com.galvemex.mobileapps.deviceabstractionhardware.DeviceIdentitySerializer;
import com.galvemex.mobileapps.deviceabstractionhardware.Executor;
import com.galvemex.mobileapps.deviceabstractionhardware.InfoAccessPoint;
import com.galvemex.mobileapps.deviceabstractionhardware.LogService;
import com.galvemex.mobileapps.platformabstraction.SequentialDispatchQueueFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MCBridge {

    public abstract void startDiscovery();

    public abstract void stopDiscovery();

    public abstract void pair(MCDiscoveredDevice deviceIdentity);

    public abstract void abortCurrentPairingWithoutCallback();

    public abstract void connectDevice(String deviceHandle, byte fittingSide, MCOpenOptions options);

    public abstract void disconnectDevice(String deviceHandle, byte fittingSide, boolean noWrites);

    public abstract void readFile(String deviceHandle, String fileName,
                                  MCReadFileCallback callback);

    public abstract void sendPacket(String deviceHandle, byte[] data);

    public abstract void reboot(String deviceHandle);

    /**
     * Each MCObjectRequest names an object id and an array slice that may be absent. The list goes
     * to native code unchanged, and the answers arrive as MCObjectResponse entries in
     * MCReadObjectCallback.onObjectRead.
     */
    public abstract void readObjects(String deviceHandle, ArrayList<MCObjectRequest> objectRequests,
                                     MCReadObjectCallback callback);

    /**
     * Each MCObjectMessage carries an object id, an optional array slice and the bytes to write.
     * The outcome is reported through the given MCWriteObjectCallback.
     */
    public abstract void writeObjects(String deviceHandle, ArrayList<MCObjectMessage> objectMessages,
                                      MCWriteObjectCallback callback);

    /**
     * The ids arrive in a HashSet, so a duplicate id is registered only once. They are boxed Short
     * values that match the short objectId used by MCObjectRequest and MCObjectNotification.
     */
    public abstract void registerNotifications(String deviceHandle, HashSet<Short> noteworthyObjects);

    /**
     * Native factory. All platform services and the MCCallback are handed to native code in this
     * single call, and MCBridge has no setter to supply them later.
     */
    public static native MCBridge create(LogService platformLogService,
                                         AnalyticsLogger analyticsLogger,
                                         BluetoothStackAdapter bluetoothAdapter,
                                         BleDeviceFactory bleDeviceFactory,
                                         DeviceIdentitySerializer deviceIdentitySerializer,
                                         Executor platformExecutor,
                                         SequentialDispatchQueueFactory sequentialDispatchQueueFactory,
                                         InfoAccessPoint infoAccessPoint,
                                         MCCallback callback);

    /**
     * Java face of a native bridge object. It owns the native handle and frees it through
     * nativeDestroy, either when destroy is called or when the garbage collector finalizes the
     * proxy.
     */
    private static final class CppProxy extends MCBridge {
        /**
         * Opaque handle into native memory. It is fixed for the proxy's lifetime and is passed as
         * the first argument of every native call.
         */
        private final long nativeRef;
        /**
         * Becomes true once the native object has been freed. It is shared by destroy, finalize
         * and the use-check in each forwarding method.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle cannot refer to a native object, so construction fails at once with a
            // RuntimeException rather than producing a proxy that would later pass zero to native
            // code.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void destroy() {
            // getAndSet sets the flag and returns its old value atomically. If destroy runs more
            // than once, even concurrently or again from finalize, only the first caller sees
            // false and calls nativeDestroy. For example, an explicit destroy followed by a GC
            // finalize frees the handle exactly once.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void startDiscovery() {
            // Precondition for every forwarding method: the bridge must not have been destroyed.
            // The check is a Java assert, which is evaluated only when the JVM runs with
            // assertions enabled.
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
        public void pair(MCDiscoveredDevice deviceIdentity) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_pair(this.nativeRef, deviceIdentity);
        }

        private native void native_pair(long _nativeRef, MCDiscoveredDevice deviceIdentity);

        @Override
        public void abortCurrentPairingWithoutCallback() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_abortCurrentPairingWithoutCallback(this.nativeRef);
        }

        private native void native_abortCurrentPairingWithoutCallback(long _nativeRef);

        @Override
        public void connectDevice(String deviceHandle, byte fittingSide, MCOpenOptions options) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_connectDevice(this.nativeRef, deviceHandle, fittingSide, options);
        }

        private native void native_connectDevice(long _nativeRef, String deviceHandle, byte fittingSide, MCOpenOptions options);

        @Override
        public void disconnectDevice(String deviceHandle, byte fittingSide, boolean noWrites) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_disconnectDevice(this.nativeRef, deviceHandle, fittingSide, noWrites);
        }

        private native void native_disconnectDevice(long _nativeRef, String deviceHandle, byte fittingSide, boolean noWrites);

        @Override
        public void readFile(String deviceHandle, String fileName, MCReadFileCallback callback) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_readFile(this.nativeRef, deviceHandle, fileName, callback);
        }

        private native void native_readFile(long _nativeRef, String deviceHandle, String fileName, MCReadFileCallback callback);

        @Override
        public void sendPacket(String deviceHandle, byte[] data) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_sendPacket(this.nativeRef, deviceHandle, data);
        }

        private native void native_sendPacket(long _nativeRef, String deviceHandle, byte[] data);

        @Override
        public void reboot(String deviceHandle) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_reboot(this.nativeRef, deviceHandle);
        }

        private native void native_reboot(long _nativeRef, String deviceHandle);

        @Override
        public void readObjects(String deviceHandle, ArrayList<MCObjectRequest> objectRequests, MCReadObjectCallback callback) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_readObjects(this.nativeRef, deviceHandle, objectRequests, callback);
        }

        private native void native_readObjects(long _nativeRef, String deviceHandle, ArrayList<MCObjectRequest> objectRequests, MCReadObjectCallback callback);

        @Override
        public void writeObjects(String deviceHandle, ArrayList<MCObjectMessage> objectMessages, MCWriteObjectCallback callback) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_writeObjects(this.nativeRef, deviceHandle, objectMessages, callback);
        }

        private native void native_writeObjects(long _nativeRef, String deviceHandle, ArrayList<MCObjectMessage> objectMessages, MCWriteObjectCallback callback);

        @Override
        public void registerNotifications(String deviceHandle, HashSet<Short> noteworthyObjects) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_registerNotifications(this.nativeRef, deviceHandle, noteworthyObjects);
        }

        private native void native_registerNotifications(long _nativeRef, String deviceHandle, HashSet<Short> noteworthyObjects);
    }
}
