/*
 * Exposes the SDK's discovery, pairing and connection API as one lazily created instance that
 * wraps an SDKBridge built from Android Bluetooth adapters. Bridge events come back through the
 * inner Callback, and work that the bridge asks to run is posted to the main handler. Most entry
 * points assert that they run on that handler's thread. The phases exclude each other: discovery
 * and pairing are refused while device channels or remote controls exist, and channels or remote
 * controls are refused while discovery or pairing runs. The paired device list is loaded from
 * Settings at construction and written back after every pairing change, and connection events are
 * forwarded to the DeviceChannelAccessImpl registered for the device handle.
 */
package com.galvemex.mobilesdk.chiavenna.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;

import com.galvemex.mobilecore.AnalyticsLoggerImpl;
import com.galvemex.mobilecore.BleDeviceFactoryImpl;
import com.galvemex.mobilecore.BluetoothStackAdapterImpl;
import com.galvemex.mobilecore.DeviceIdentitySerializerImpl;
import com.galvemex.mobilecore.ExecutorImpl;
import com.galvemex.mobilecore.LogServiceImpl;
import com.galvemex.mobileapps.deviceabstractionhardware.AnalyticsLogger;
import com.galvemex.mobileapps.deviceabstractionsdk.SDKBridge;
import com.galvemex.mobileapps.deviceabstractionsdk.SDKCallback;
import com.galvemex.mobileapps.deviceabstractionsdk.SDKDiscoveredDevice;
import com.galvemex.mobileapps.deviceabstractionsdk.SDKRunnable;
import com.galvemex.mobilesdk.chiavenna.DeviceChannelAccess;
import com.galvemex.mobilesdk.chiavenna.HDSide;
import com.galvemex.mobilesdk.chiavenna.RemoteControl;
import com.galvemex.mobilesdk.chiavenna.SdkApi;
import com.galvemex.remotecontrol.GlueSequentialDispatchQueueFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SdkApiImpl implements SdkApi {

	private static final String PREFS_NAME = "ChiavennaApiSettings";

	public static SdkApiImpl instance = null;

	/**
	 * Only the first call builds the instance and stores its handler. Later calls return that
	 * instance and ignore their arguments, so the first handler fixes the thread for every check
	 * and callback.
	 */
	public static SdkApiImpl get(Context context, Handler mainHandler) {
		if (instance == null) {
			// The application context is passed so that the long-lived instance does not keep an
			// activity or service context.
			instance = new SdkApiImpl(context.getApplicationContext());
			instance.mainHandler = mainHandler;
		}
		return instance;
	}

	/**
	 * Decodes the stored side code: 0 is Left and any other value becomes Right. Settings writes 0
	 * for Left and 1 for Right.
	 */
	static HDSide getSide(int side) {
		return (side == 0) ? (HDSide.Left) : (HDSide.Right);
	}

	/**
	 * Its looper thread is the SDK thread: public methods assert that they run on it, and Callback
	 * posts bridge work to it.
	 */
	Handler mainHandler;

	AnalyticsLogger getLogger() {
		return analyticsLogger;
	}

	SDKBridge getBridge() {
		return bridge;
	}

	boolean isWearable() {
		return isWearable;
	}

	/**
	 * All discovered devices, as indicated by the discovery callback
	 */
	private Map<SDKDiscoveredDevice, DiscoveryResultImpl> results = new HashMap<>();

	/**
	 * The pairing callback for a running pairing operation
	 */
	private Map<SDKDiscoveredDevice, PairingCallback> pendingPairings = new HashMap<>();

	/**
	 * The list of paired devices
	 */
	private List<PairedDeviceInfoImpl> pairedDevices = new ArrayList<>();

	/**
	 * The open connections to paired devices
	 * There can only be one connection per paired device
	 */
	private Map<PairedDeviceInfoImpl, DeviceChannelAccessImpl> deviceChannels = new HashMap<>();

	/**
	 * Remote control instances
	 */
	private Set<RemoteControlImpl> remoteControls = new HashSet<>();

	/**
	 * The discovery callback
	 */
	private DiscoveryCallback discoveryCallback;

	private Logger logger;
	private SDKBridge bridge;
	private Settings settings;
	private AnalyticsLoggerImpl analyticsLogger;
	private boolean isWearable;

	private SdkApiImpl(Context context) {

		LogServiceImpl logService = new LogServiceImpl();
		analyticsLogger = new AnalyticsLoggerImpl();

		// The Bluetooth stack adapter and the device factory both receive this same object, so
		// they share one lock.
		Object bleLock = new Object();

		// The Callback created here is an inner instance, so bridge events reach this object's
		// maps and settings.
		bridge = SDKBridge.create(
				logService,
				analyticsLogger,
				new BluetoothStackAdapterImpl(logService, context, bleLock),
				new BleDeviceFactoryImpl(logService, context, bleLock),
				new DeviceIdentitySerializerImpl(),
				new ExecutorImpl(logService),
				new GlueSequentialDispatchQueueFactory(),
				new Callback()
		);

		// True on watch hardware; other classes read it through isWearable().
		isWearable = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);

		settings = new Settings(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
		// This replaces the empty initial list with the stored devices. If the stored JSON is
		// broken, loadSettings still returns a list, which may hold only some of the devices.
		pairedDevices = settings.loadSettings();
	}

	/**
	 * Searches the list by handle string and returns the first match, or null. Handles stay unique
	 * because onPairingCompleted removes any entry with the same handle before adding a new one.
	 */
	PairedDeviceInfoImpl getPairedDeviceOrNull(String serializedPairedDeviceHandle) {
		for (PairedDeviceInfoImpl info : pairedDevices) {
			if (info.getSerializedPairedDeviceHandle().equals(serializedPairedDeviceHandle)) {
				return info;
			}
		}
		return null;
	}

	/**
	 * Both failures throw unchecked exceptions, and the Callback connection handlers call this
	 * directly, so an event for an unknown handle propagates out of the bridge callback.
	 */
	DeviceChannelAccessImpl getDeviceChannelOrThrow(String serializedPairedDeviceHandle) {
		PairedDeviceInfo info = this.getPairedDeviceOrNull(serializedPairedDeviceHandle);
		if (info == null) {
			throw new RuntimeException("No paired device for " + serializedPairedDeviceHandle);
		}
		if (!deviceChannels.containsKey(info)) {
			throw new RuntimeException("No DeviceChannel for " + serializedPairedDeviceHandle);
		}
		return deviceChannels.get(info);
	}

	/**
	 * Throws when the handle is not paired at all, and returns null only when the device is paired
	 * but no remote control uses it on either side. Handles are compared as strings here, while
	 * checkDeviceUnused compares device objects by reference.
	 */
	RemoteControlImpl getRemoteControlOrNull(String serializedPairedDeviceHandle) {
		PairedDeviceInfo info = this.getPairedDeviceOrNull(serializedPairedDeviceHandle);
		if (info == null) {
			throw new RuntimeException("No paired device for " + serializedPairedDeviceHandle);
		}
		for (RemoteControlImpl rc : remoteControls) {
			PairedDeviceInfo left = rc.getDeviceInfo(HDSide.Left);
			PairedDeviceInfo right = rc.getDeviceInfo(HDSide.Right);
			if ((left != null && serializedPairedDeviceHandle.equals(left.getSerializedPairedDeviceHandle()))
					|| (right != null && serializedPairedDeviceHandle.equals(right.getSerializedPairedDeviceHandle()))) {
				return rc;
			}
		}
		return null;
	}

	@Override
	public String getApiVersion() {
		return "1.1.0";
	}

	/**
	 * A non-null logger is wrapped in an adapter that forwards each event name and bundle. Null is
	 * passed on unwrapped, so the adapter never calls a null logger.
	 */
	@Override
	public void setAnalyticsLogger(final Logger logger) {
		this.logger = logger;

		if (logger == null) {
			analyticsLogger.setLogger(null);
		} else {
			analyticsLogger.setLogger(new AnalyticsLoggerImpl.Logger() {
				@Override
				public void logEvent(String name, Bundle bundle) {
					logger.logEvent(name, bundle);
				}
			});
		}
	}

	/**
	 * Checks run in a fixed order: thread, then an existing scan, pending pairings, open channels
	 * and live remote controls.
	 */
	@Override
	public void startDiscovery(DiscoveryCallback callback) {
		// This is thrown explicitly, so the thread check holds even when JVM assertions are
		// disabled.
		if (!mainHandler.getLooper().isCurrentThread()) {
			throw new AssertionError();
		}
		if (isDiscoveryRunning()) {
			throw new IllegalStateException("already scanning");
		}
		if (isPairingInProcess()) {
			throw new IllegalStateException("Pairing is in process");
		}
		if (!deviceChannels.isEmpty()) {
			throw new IllegalStateException("All device channels must be disposed");
		}
		if (!remoteControls.isEmpty()) {
			throw new IllegalStateException("All remote controls must be disposed");
		}
		// The callback is stored before the bridge starts, because isDiscoveryRunning depends on
		// it and every discovery event handler asserts that discovery is running.
		discoveryCallback = callback;
		bridge.startDiscovery();
	}

	/**
	 * Discovery counts as running exactly while a discovery callback is stored; there is no
	 * separate flag. Any method that calls this also inherits the thread assertion.
	 */
	@Override
	public boolean isDiscoveryRunning() {
		if (!mainHandler.getLooper().isCurrentThread()) {
			throw new AssertionError();
		}
		return discoveryCallback != null;
	}

    /**
     * The casts assume the results were created by this SDK. The test is one-way: it only checks
     * A's contra serial against B's serial. If A's contra serial is "S2" and B's serial is "S2",
     * the result is true, while swapped arguments give true only if B's contra serial equals A's
     * serial.
     */
    @Override
    public boolean isBinauralSystem(DiscoveryResult resultA, DiscoveryResult resultB) {
		if (resultA == null) {
			throw new IllegalArgumentException("resultA is null");
        }
		if (resultB == null) {
			throw new IllegalArgumentException("resultB is null");
        }
		SDKDiscoveredDevice deviceA = ((DiscoveryResultImpl)resultA).device;
		SDKDiscoveredDevice deviceB = ((DiscoveryResultImpl)resultB).device;
        return deviceA.getContraSerialNumber().equals(deviceB.getSerialNumber());
    }

	/**
	 * Dropping the callback ends the running state before the bridge is told to stop. Clearing
	 * results discards every wrapper from this scan.
	 */
	@Override
	public void stopDiscovery() {
		if (!mainHandler.getLooper().isCurrentThread()) {
			throw new AssertionError();
		}
		if (!isDiscoveryRunning()) {
			throw new IllegalStateException("not scanning");
		}
		discoveryCallback = null;
		results.clear();
		bridge.stopDiscovery();
	}

	/**
	 * Only a second pairing of the same device is refused, so different devices can have pairings
	 * pending at the same time. Argument checks run after the state checks.
	 */
	@Override
	public void startPairing(DiscoveryResult result, final PairingCallback callback) {
		if (!mainHandler.getLooper().isCurrentThread()) {
			throw new AssertionError();
		}
		if (isDiscoveryRunning()) {
			throw new IllegalStateException("still scanning. Plase stop scan before pairing");
		}
		if (!deviceChannels.isEmpty()) {
			throw new IllegalStateException("All device channels must be disposed");
		}
		if (!remoteControls.isEmpty()) {
			throw new IllegalStateException("All remote controls must be disposed");
		}
		if (result == null) {
			throw new IllegalArgumentException("result is null");
		}
		if (callback == null) {
			throw new IllegalArgumentException("callback is null");
		}

		SDKDiscoveredDevice device = ((DiscoveryResultImpl)result).device;
		if (pendingPairings.containsKey(device)) {
			throw new IllegalStateException("paring is already in progress");
		}

		// The callback is registered before bridge.pair, so a completion reported right away finds
		// it in pendingPairings.
		pendingPairings.put(device, callback);
		bridge.pair(device);
	}

	@Override
	public boolean isPairingInProcess() {
		return !pendingPairings.isEmpty();
	}

	/**
	 * Callbacks and devices are copied before the map is cleared. This way isPairingInProcess is
	 * already false while callbacks run, and a callback that starts new pairing work does not
	 * change a map being iterated. One analytics event is logged for each aborted device.
	 */
	@Override
	public void abortPairing() {
		if (!isPairingInProcess()) {
			throw new IllegalStateException("No pairing in process");
		}
		bridge.abortCurrentPairingWithoutCallback();
		List<PairingCallback> callbacks = new ArrayList<>(pendingPairings.values());
		Set<SDKDiscoveredDevice> devices = new HashSet<>(pendingPairings.keySet());
		pendingPairings.clear();
		for (PairingCallback cb : callbacks) {
			cb.onPairingAborted();
		}
		for (SDKDiscoveredDevice device : devices) {
			HashMap<String, String> params = new HashMap<>();
			params.put("Status", "Aborted");
			getLogger().logEvent("da_pairing", params);
		}
	}

	/**
	 * Refuses while the device has an open channel. The removal is persisted at once and logged as
	 * a "Removed" pairing event.
	 */
	@Override
	public void removePairing(PairedDeviceInfo deviceInfo) {
		if (!pairedDevices.contains(deviceInfo)) {
			throw new IllegalArgumentException("device is not paired");
		}

		if (deviceChannels.containsKey(deviceInfo)) {
			throw new IllegalStateException("The device still has a device channel");
		}

		pairedDevices.remove(deviceInfo);
		settings.storeSettings(pairedDevices);
		HashMap<String, String> params = new HashMap<>();
		params.put("Status", "Removed");
		getLogger().logEvent("da_pairing", params);
	}

	/**
	 * One "Removed" event is logged per device before the list is cleared. An empty list logs
	 * nothing but still stores an empty array.
	 */
	@Override
	public void removeAllPairings() {
		if (!deviceChannels.isEmpty()) {
			throw new IllegalStateException("All device channels must be disposed");
		}
		for (PairedDeviceInfo d : pairedDevices) {
			HashMap<String, String> params = new HashMap<>();
			params.put("Status", "Removed");
			getLogger().logEvent("da_pairing", params);
		}
		pairedDevices.clear();
		settings.storeSettings(pairedDevices);
	}

	/**
	 * Callers get a copy of the list, so they cannot add or remove the SDK's entries.
	 */
	@Override
	public List<PairedDeviceInfo> getPairedDevices() {
		return new ArrayList<PairedDeviceInfo>(pairedDevices);
	}

	/**
	 * Checks channels by map key and remote controls by object identity, so a different object
	 * describing the same device passes the remote-control check.
	 */
	void checkDeviceUnused(PairedDeviceInfo device) {
		if (deviceChannels.containsKey(device)) {
			throw new IllegalStateException("Device has a device channel interface allocated: " + device.getSerialNumber());
		}
		for (RemoteControl rc : remoteControls) {
			if (rc.getDeviceInfo(HDSide.Left) == device || rc.getDeviceInfo(HDSide.Right) == device) {
				throw new IllegalStateException("Device has a remote control interface allocated: " + device.getSerialNumber());
			}
		}
	}

	/**
	 * Either side may be null for a one-sided control, but not both. isDiscoveryRunning also
	 * enforces the main thread, and each given device must be paired, on the matching side and not
	 * in use.
	 */
	@Override
	public RemoteControl createRemoteControl(RemoteControl.Listener listener, @Nullable PairedDeviceInfo leftDevice, @Nullable PairedDeviceInfo rightDevice) {
		if (listener == null) {
			throw new IllegalArgumentException("listener cannot be null");
		}
		if (this.isPairingInProcess()) {
			throw new IllegalStateException("Cannot connect while a pairing is in process");
		}
		if (this.isDiscoveryRunning()) {
			throw new IllegalStateException("Cannot connect while discovery is running");
		}
		if (leftDevice == null && rightDevice == null) {
			throw new IllegalArgumentException("Both devices cannot be null");
		}
		if (leftDevice != null) {
			if (!pairedDevices.contains(leftDevice)) {
				throw new IllegalArgumentException("Device not paired: " + leftDevice.getSerialNumber());
			}
			if (leftDevice.getSide() != HDSide.Left) {
				throw new IllegalArgumentException("Device not left: " + leftDevice.getSerialNumber());
			}
			checkDeviceUnused(leftDevice);
		}
		if (rightDevice != null) {
			if (!pairedDevices.contains(rightDevice)) {
				throw new IllegalArgumentException("Device not paired: " + rightDevice.getSerialNumber());
			}
			if (rightDevice.getSide() != HDSide.Right) {
				throw new IllegalArgumentException("Device not right: " + rightDevice.getSerialNumber());
			}
			checkDeviceUnused(rightDevice);
		}
		if (leftDevice != null && rightDevice != null) {
			// The pair is checked one way: the left device's contra serial must equal the right
			// device's serial.
			if (!leftDevice.getContraSerialNumber().equals(rightDevice.getSerialNumber())) {
				throw new IllegalArgumentException("Device do not form a binaural pair");
			}
		}
		// Once registered, the control blocks startDiscovery and startPairing until
		// onRemoteControlDisposed removes it.
		RemoteControlImpl rc = new RemoteControlImpl(this, listener, (PairedDeviceInfoImpl) leftDevice, (PairedDeviceInfoImpl) rightDevice);
		remoteControls.add(rc);
		return rc;
	}

	/**
	 * Allows at most one channel per paired device; a second request for the same handle throws
	 * until the first channel is disposed.
	 */
	@Override
	public DeviceChannelAccess createDeviceChannelAccess(DeviceChannelAccess.Listener listener, String serializedPairedDeviceHandle) {
		if (listener == null) {
			throw new IllegalArgumentException("listener cannot be null");
		}
		if (this.isPairingInProcess()) {
			throw new IllegalStateException("Cannot connect while a pairing is in process");
		}
		if (this.isDiscoveryRunning()) {
			throw new IllegalStateException("Cannot connect while discovery is running");
		}
		PairedDeviceInfoImpl info = getPairedDeviceOrNull(serializedPairedDeviceHandle);
		if (info == null) {
			throw new IllegalArgumentException("Device not paired: " + serializedPairedDeviceHandle);
		}
		if (deviceChannels.containsKey(info)) {
			throw new IllegalStateException("Device channel was already created: " + serializedPairedDeviceHandle);
		}

		Log.d("SDK", "Creating device channel access to " + info.getSerialNumber());
		deviceChannels.put(info, new DeviceChannelAccessImpl(this, info, listener));
		return deviceChannels.get(info);
	}

	/**
	 * Removal uses the channel's own device info as the key, so it must be the object stored at
	 * creation. When the map becomes empty, discovery and pairing are allowed again.
	 */
	void onDeviceChannelAccessDisposed(DeviceChannelAccess deviceChannel) {
		Log.d("SDK", "Disposing device channel access to " + deviceChannel.getDeviceInfo().getSerialNumber());
		deviceChannels.remove(deviceChannel.getDeviceInfo());
	}

	void onRemoteControlDisposed(RemoteControlImpl rc) {
		Log.d("SDK", "Disposing remote control");
		remoteControls.remove(rc);
	}


	/**
	 * Receives bridge events and runs the bridge's work on the main handler. Exceptions thrown by
	 * the app's discovery and pairing callbacks are caught and logged with Log.wtf, while
	 * connection events for an unknown handle throw.
	 */
	class Callback extends SDKCallback {

		@Override
		public void runOnSdkThread(final SDKRunnable runnable) {
			mainHandler.post(new Runnable() {
				public void run() {
					runnable.run();
				}
			});
		}

		@Override
		public void onDeviceDiscovered(SDKDiscoveredDevice result) {
			if (!mainHandler.getLooper().isCurrentThread()) {
				throw new AssertionError();
			}
			if (!isDiscoveryRunning()) {
				throw new AssertionError();
			}

			// A repeated discovery of the same device replaces its wrapper, so the app may receive
			// a new result object.
			DiscoveryResultImpl discoveredDevice = new DiscoveryResultImpl(result);
			results.put(result, discoveredDevice);
			try {
				discoveryCallback.onDeviceDiscovered(discoveredDevice);
			}
			catch (Throwable t) {
				Log.wtf("Sdk", t);
			}
		}

		@Override
		public void onDeviceButtonPressed(SDKDiscoveredDevice result) {
			if (!mainHandler.getLooper().isCurrentThread()) {
				throw new AssertionError();
			}
			if (!isDiscoveryRunning()) {
				throw new AssertionError();
			}

			try {
				// Returns null if the device was not discovered in this scan.
				discoveryCallback.onDeviceButtonPressed(results.get(result));
			}
			catch (Throwable t) {
				Log.wtf("Sdk", t);
			}
		}

		@Override
		public void onDeviceDisappeared(SDKDiscoveredDevice result) {
			if (!mainHandler.getLooper().isCurrentThread()) {
				throw new AssertionError();
			}
			if (!isDiscoveryRunning()) {
				throw new AssertionError();
			}

			// The wrapper is fetched before it is removed, so the app receives the same object it
			// got on discovery.
			DiscoveryResultImpl discoveredDevice = results.get(result);
			results.remove(result);
			try {
				discoveryCallback.onDeviceDisappeared(discoveredDevice);
			}
			catch (Throwable t) {
				Log.wtf("Sdk", t);
			}
		}

		@Override
		public void onPairingCompleted(SDKDiscoveredDevice discoveryResult, String serializedPairedDeviceHandle) {
			Log.i("Sdk", "onPairingCompleted");
			if (!mainHandler.getLooper().isCurrentThread()) {
				throw new AssertionError();
			}

			// If the pairing was already aborted, callback is null; the device is still stored
			// below, and the failed call is caught and logged.
			PairingCallback callback = pendingPairings.get(discoveryResult);
			pendingPairings.remove(discoveryResult);

			// Iterating over a copy allows removal inside the loop. Any entry with the same serial
			// or the same handle is dropped, so pairing a device again replaces its old entry
			// instead of adding a second one.
			for (PairedDeviceInfoImpl oldDevice : new ArrayList<PairedDeviceInfoImpl>(pairedDevices)) {
				if (oldDevice.getSerialNumber().equals(discoveryResult.getSerialNumber()) || oldDevice.getSerializedPairedDeviceHandle().equals(serializedPairedDeviceHandle)) {
					Log.d("Sdk", "Removing old paired device entry");
					pairedDevices.remove(oldDevice);
				}
			}

			PairedDeviceInfoImpl deviceInfo = new PairedDeviceInfoImpl(getSide(discoveryResult.getSide()),
					discoveryResult.getBluetoothName(), discoveryResult.getProductId(),
					discoveryResult.getDeviceLabel(), discoveryResult.getSerialNumber(), discoveryResult.getContraSerialNumber(),
					serializedPairedDeviceHandle);

			pairedDevices.add(deviceInfo);
			// The list is persisted before the app is notified, so storage already includes the
			// new device when the callback runs.
			settings.storeSettings(pairedDevices);

			try {
				callback.onPairingSuccess(deviceInfo);
			}
			catch (Throwable t) {
				Log.wtf("Sdk", t);
			}
		}

		@Override
		public void onPairingFailed(SDKDiscoveredDevice device) {
			if (!mainHandler.getLooper().isCurrentThread()) {
				throw new AssertionError();
			}

			PairingCallback callback = pendingPairings.get(device);
			pendingPairings.remove(device);

			try {
				callback.onPairingFailed();
			}
			catch (Throwable t) {
				Log.wtf("Sdk", t);
			}
		}

		@Override
		public void onConnectSuccess(String serializedPairedDeviceHandle) {
			if (!mainHandler.getLooper().isCurrentThread()) {
				throw new AssertionError();
			}
			Log.i("Sdk", "onConnectSuccess: " + serializedPairedDeviceHandle);
			// The flag passed to onConnectCompleted is false on success and true in
			// onConnectFailed.
			getDeviceChannelOrThrow(serializedPairedDeviceHandle).onConnectCompleted(false);
		}

		@Override
		public void onConnectFailed(String serializedPairedDeviceHandle) {
			if (!mainHandler.getLooper().isCurrentThread()) {
				throw new AssertionError();
			}
			Log.i("Sdk", "onConnectFailed");
			getDeviceChannelOrThrow(serializedPairedDeviceHandle).onConnectCompleted(true);
		}

		@Override
		public void onDisconnected(String serializedPairedDeviceHandle, boolean lostConnection) {
			if (!mainHandler.getLooper().isCurrentThread()) {
				throw new AssertionError();
			}
			Log.i("Sdk", "onDisconnected");
			// Whether the link was lost is passed through unchanged to the channel.
			getDeviceChannelOrThrow(serializedPairedDeviceHandle).onConnectionClosed(lostConnection);
		}

		@Override
		public void onPacketReceived(String serializedPairedDeviceHandle, byte[] packet) {
			if (!mainHandler.getLooper().isCurrentThread()) {
				throw new AssertionError();
			}
			getDeviceChannelOrThrow(serializedPairedDeviceHandle).onPacketReceived(packet);
		}
	}
}
