/*
 * Device commands name their device by a string handle; every abstract method returns void, so
 * results come back through Kotlin FunctionN callbacks, and discovery, pairing and packet events,
 * which take no callback, arrive through the MCCallback passed to create.
 */
package com.galvemex.mobilecore;

import com.galvemex.mobileapps.mobilecore.*;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;

/**
 * Commands to the native MobileCore library (libMobileCoreJni). Instances come only from the
 * native create method, which also receives the platform services and the MCCallback. Each result
 * callback gets the device handle first and the failure, or null, last.
 */
public abstract class MCBridge {

    /**
     * Discovered devices are reported through MCCallback.onDeviceDiscovered, and a failed scan
     * through onDiscoveryFailed.
     */
    public abstract void startDiscovery();

    public abstract void stopDiscovery();

    public abstract void setDiscoveryBluetoothNameWhitelist(ArrayList<String> bluetoothNames);

    /**
     * The result arrives as onPairingCompleted, onPairingFailed or onPairingAborted on MCCallback.
     */
    public abstract void pair(MCDiscoveredDevice discoveredDevice);

    public abstract void abortPairing();

    /**
     * fittingSide is the HDSide ordinal (0 left, 1 right); connection events arrive on observer.
     */
    public abstract void connectDevice(String deviceHandle, String productId, String baseProductId, byte fittingSide,
                                       MCOpenOptions options, MCConnectionObserver observer);

    /**
     * Takes the same fittingSide byte as connectDevice.
     */
    public abstract void disconnectDevice(String deviceHandle, byte fittingSide, boolean noWrites);

    public abstract void changeConnectionMode(String deviceHandle, MCConnectionMode connectionMode);

    /**
     * Object ids are signed Shorts, so a 16-bit id such as 0x8000 appears here as -32768.
     */
    public abstract void registerNotifications(String deviceHandle, HashSet<Short> objectIds, MCObjectNotifierObserver observer);

    public abstract void unregisterNotifications(String deviceHandle, MCObjectNotifierObserver observer);

    public abstract void disableNotifications(String deviceHandle);

    /**
     * No callback, so a reboot has no per-call outcome.
     */
    public abstract void reboot(String deviceHandle);

    /**
     * The RSSI comes as a boxed Integer between the handle and the failure.
     */
    public abstract void readRssi(String deviceHandle, Function3<String, Integer, MCCommunicationFailure, Unit> callback);

    /**
     * priority is BACKGROUND or HIGH_PRIORITY; all responses come back as one ArrayList in a
     * single callback.
     */
    public abstract void readObjects(String deviceHandle, ArrayList<MCObjectRequest> requests, MCPriority priority,
                                     Function3<String, ArrayList<MCObjectResponse>, MCCommunicationFailure, Unit> callback);

    public abstract void writeObjects(String deviceHandle, ArrayList<MCObjectMessage> messages, MCPriority priority,
                                      Function2<String, MCCommunicationFailure, Unit> callback);

    public abstract void applyTransactionalityFix(String deviceHandle, Function2<String, MCCommunicationFailure, Unit> callback);

    /**
     * No callback; packets from the device arrive through MCCallback.onPacketReceived instead.
     */
    public abstract void sendPacket(String deviceHandle, byte[] data);

    public abstract void sendHpPacket(String deviceHandle, byte commandId, byte[] payload);

    /**
     * All responses to the batch come back together as one ArrayList.
     */
    public abstract void sendHpRequests(String deviceHandle, ArrayList<MCHpRequest> requests,
                                        Function3<String, ArrayList<MCHpResponse>, MCCommunicationFailure, Unit> callback);

    /**
     * memoryType is NVM or RAM; the read yields MCMemoryBlock entries, the same type
     * memWriteMemory takes.
     */
    public abstract void memReadMemory(String deviceHandle, MCMemoryType memoryType, ArrayList<MCMemoryReadRequest> requests,
                                       Function3<String, ArrayList<MCMemoryBlock>, MCCommunicationFailure, Unit> callback);

    public abstract void memWriteMemory(String deviceHandle, MCMemoryType memoryType, ArrayList<MCMemoryBlock> blocks,
                                        Function2<String, MCCommunicationFailure, Unit> callback);

    public abstract void readFile(String deviceHandle, String fileName,
                                  Function4<String, String, byte[], MCCommunicationFailure, Unit> callback);

    /**
     * Its callback takes a file name and two Integers, matching the types of fileName, start and
     * length, before the bytes.
     */
    public abstract void readPartialFile(String deviceHandle, String fileName, int start, int length,
                                         Function6<String, String, Integer, Integer, byte[], MCCommunicationFailure, Unit> callback);

    public abstract void writeFile(String deviceHandle, String fileName, byte[] data,
                                   Function3<String, String, MCCommunicationFailure, Unit> callback);

    /**
     * calculateChecksum is static and native, so the checksum can be computed before any bridge
     * instance exists.
     */
    public abstract void writePartialFile(String deviceHandle, String fileName, byte[] data, int start, int checksum,
                                          Function3<String, String, MCCommunicationFailure, Unit> callback);

    /**
     * Checksum the native side checks a partial file write against, over the whole file data.
     */
    public static native int calculateChecksum(byte[] data);

    /**
     * Releases the native side. The bridge is not used afterwards.
     */
    public abstract void terminate();

    /**
     * developmentHdSupport and blockBimodalDevices go to the native side as plain flags.
     */
    public static native MCBridge create(LogService logService,
                                         AnalyticsLoggerImpl analyticsLogger,
                                         BluetoothStackAdapter bluetoothStackAdapter,
                                         BleDeviceFactoryImpl bleDeviceFactory,
                                         DeviceIdentitySerializerImpl deviceIdentitySerializer,
                                         ExecutorImpl executor,
                                         SequentialDispatchQueueFactory sequentialDispatchQueueFactory,
                                         InfoAccessPoint infoAccessPoint,
                                         boolean developmentHdSupport,
                                         boolean blockBimodalDevices,
                                         MCCallback callback);
}
