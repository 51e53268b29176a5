/*
 * Keeps one DeviceControl per paired device, keyed by serial number, and turns connect and
 * disconnect requests into ConnectionManager calls. Public requests only mark what each control
 * should do and then post update(), which drops controls that are ready to go and starts connects
 * or disconnects. Connection manager and pairing callbacks are also reposted to the main looper
 * before they touch the table. Additions, status changes and removals go to two observer lists,
 * bound and registered, and only the bound list can trigger an automatic disconnect of every
 * device once it empties. Handles come from one counter that grows with each new control and each
 * connect attempt, and incoming events are matched to controls by the current handle.
 */
package com.galvemex.distancesupport.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.manager.ConnectionManager;
import com.galvemex.distancesupport.manager.ConnectionManagerListener;
import com.galvemex.distancesupport.manager.ConnectionStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class Connection implements ConnectionManagerListener, PairingObserver {

	private static final String TAG = Connection.class.getSimpleName();

	/**
	 * Milliseconds updateUnbind waits before disconnecting, which gives a new bindObserver call
	 * time to keep the devices connected.
	 */
	private static final int DELAY = 200;

	private ConnectionManager manager;
	private FittingMediator mediator;

	private Pairing pairing;
	/**
	 * Result of pairing.bindObserver(this); while false, paired-device add and remove callbacks
	 * are logged and ignored.
	 */
	private boolean didBindPairing;

	/**
	 * Keyed by serial number and replaced wholesale by initializePairing; most methods here read
	 * it, so they rely on it having been set first.
	 */
	private Hashtable<String, DeviceControl> controls;
	/**
	 * Shared handle counter, bumped for each new DeviceControl and for each connect in update(),
	 * so a reconnect gets a fresh handle. Example: initializePairing with two devices gives
	 * handles 1 and 2; connectAll then assigns 3 and 4, and later events still carrying 1 or 2
	 * find no control in getControl.
	 */
	private int deviceHandle = 0;

	private Handler handler;
	private List<ConnectionObserver> observers;
	private List<ConnectionObserver> registeredObservers;
	/**
	 * Bumped on each successful bindObserver; updateUnbind compares it across its delay to detect
	 * a bind that happened in the meantime.
	 */
	private long bindContext;

	public Connection(ConnectionManager manager, Pairing pairing) {
		bindContext = 0;
		didBindPairing = false;

		this.manager = manager;
		this.manager.addListener(this);

		this.pairing = pairing;
		this.didBindPairing = this.pairing.bindObserver(this);

		observers = new ArrayList<>();
		registeredObservers = new ArrayList<>();

		// Main looper handler; posted work runs in posting order on the main thread, which is
		// where posted callbacks call update() and change the controls table.
		handler = new Handler(Looper.getMainLooper());
	}

	public void setMediator(FittingMediator mediator) {
		this.mediator = mediator;
	}

	/**
	 * Gives the observer a snapshot of the current devices, and only if initializeDevices returns
	 * true is the observer added and bindContext advanced. A repeat bind returns true without
	 * initializing again.
	 */
	public boolean bindObserver(ConnectionObserver observer) {
		Log.i(TAG, "bindObserver() observer=" + observer);
		boolean ok = true;

		if (observers.contains(observer)) {
			Log.w(TAG, "bindObserver() contains=true observer=" + observer);
		} else {
			List<Device> devices = new ArrayList<>();
			for (DeviceControl control : controls.values()) {
				devices.add(control.getDevice());
			}

			ok = observer.initializeDevices(devices);
			if (ok) {
				bindContext++;
				observers.add(observer);
			} else {
				Log.e(TAG, "bindObserver() initialize");
			}
		}

		return ok;
	}

	/**
	 * Same as bindObserver but for the registered list, which leaves bindContext alone and so
	 * neither holds off nor triggers the delayed disconnect in updateUnbind.
	 */
	public boolean registerObserver(ConnectionObserver observer) {
		Log.i(TAG, "registerObserver() observer=" + observer);
		boolean ok = true;

		if (registeredObservers.contains(observer)) {
			Log.w(TAG, "registerObserver() contains=true observer=" + observer);
		} else {
			List<Device> devices = new ArrayList<>();
			for (DeviceControl control : controls.values()) {
				devices.add(control.getDevice());
			}

			ok = observer.initializeDevices(devices);
			if (ok) {
				registeredObservers.add(observer);
			} else {
				Log.e(TAG, "registerObserver() initialize");
			}
		}

		return ok;
	}

	/**
	 * Marks the intent right away on the calling thread but leaves the manager call to update() on
	 * the main looper; an unknown serial is logged and ignored.
	 */
	public void connect(Device device) {
		DeviceControl control = controls.get(device.getSerialNumber());
		if (control != null) {
			Log.i(TAG, "connect() device=" + device);
			control.setShouldBeConnected(true);
			handler.post(new Runnable() {
				public void run() {
					update();
				}
			});
		} else {
			Log.e(TAG, "connect() control=null device=" + device);
		}
	}

	public void connectAll() {
		Log.i(TAG, "connectAll()");
		for (DeviceControl control : controls.values()) {
			control.setShouldBeConnected(true);
		}
		handler.post(new Runnable() {
			public void run() {
				update();
			}
		});
	}

	/**
	 * Sends only if the handle belongs to a current control, so a handle from an earlier connect
	 * attempt is dropped with a warning.
	 */
	public void sendData(int deviceHandle, byte[] data) {
		DeviceControl control = getControl(deviceHandle);
		if (control != null) {
			Log.i(TAG, "sendData() deviceHandle=" + deviceHandle + " data=" + Arrays.toString(data));
			manager.send(deviceHandle, data);
		} else {
			Log.w(TAG, "sendData() control=null deviceHandle=" + deviceHandle + " data=" + Arrays.toString(data));
		}
	}

	public void rebootHd(int deviceHandle) {
		DeviceControl control = getControl(deviceHandle);
		if (control != null) {
			Log.i(TAG, "rebootHd() deviceHandle=" + deviceHandle);
			manager.rebootHd(deviceHandle);
		} else {
			Log.w(TAG, "rebootHd() control=null deviceHandle=" + deviceHandle);
		}
	}

	public void disconnect(Device device) {
		DeviceControl control = controls.get(device.getSerialNumber());
		if (control != null) {
			Log.i(TAG, "disconnect() device=" + device);
			control.setShouldBeConnected(false);
			handler.post(new Runnable() {
				public void run() {
					update();
				}
			});
		} else {
			Log.w(TAG, "disconnect() control=null device=" + device);
		}
	}

	public void disconnectAll() {
		Log.i(TAG, "disconnectAll()");
		for (DeviceControl control : controls.values()) {
			control.setShouldBeConnected(false);
		}
		handler.post(new Runnable() {
			public void run() {
				update();
			}
		});
	}

	/**
	 * Removing a bound observer runs updateUnbind, which schedules the delayed disconnect once
	 * none are left.
	 */
	public boolean unbindObserver(ConnectionObserver observer) {
		boolean ok = false;

		if (observers.contains(observer)) {
			Log.i(TAG, "unbindObserver()");
			observers.remove(observer);
			updateUnbind();
		} else {
			Log.w(TAG, "unbindObserver() contains=false observer=" + observer);
		}

		return ok;
	}

	public boolean unregisterObserver(ConnectionObserver observer) {
		boolean ok = false;

		if (registeredObservers.contains(observer)) {
			Log.i(TAG, "unregisterObserver()");
			registeredObservers.remove(observer);
		} else {
			Log.w(TAG, "unregisterObserver() contains=false observer=" + observer);
		}

		return ok;
	}

	@Override
	public void didChangeConnectionStatus(final ConnectionStatus status) {
		handler.post(new Runnable() {
			public void run () {
				DeviceControl control = getControl(status.getDeviceHandle());
				if (control != null) {

					// State before this status, compared below so a repeated status with no error
					// notifies nobody.
					Device.State committed = control.getDeviceState();

					switch (status.getState()) {
						case DISCONNECTED: {
							control.setDeviceState(Device.State.DISCONNECTED);
							break;
						}
						case CONNECTING: {
							control.setDeviceState(Device.State.CONNECTING);
							break;
						}
						case CONNECTED: {
							control.setDeviceState(Device.State.CONNECTED);
							break;
						}
						case DISCONNECTING: {
							control.setDeviceState(Device.State.DISCONNECTING);
							break;
						}
						default: {
							Log.e(TAG, "didChangeConnectionStatus() status=" + status);
							return;
						}
					}

					Log.i(TAG, "didChangeConnectionStatus() status=" + status);

					if ((status.getError() != null) || (committed != control.getDeviceState())){
						for (ConnectionObserver observer : observers) {
							observer.didChangeDevice(control.getDevice(), status.getError());
						}

						for (ConnectionObserver observer : registeredObservers) {
							observer.didChangeDevice(control.getDevice(), status.getError());
						}
					}

					// Clears the wish to connect after an error; for example, an error arriving
					// with DISCONNECTED turns SHOULD_BE_CONNECTED into SHOULD_BE_ANY, so
					// needConnect stays false in the update() below.
					if (status.getError() != null) {
						control.setShouldBeConnected(false);
					}

					Connection.this.update();
				} else {
					Log.w(TAG, "didChangeConnectionStatus() control=null status=" + status);
				}
			}
		});
	}

	/**
	 * Forwards data to the mediator only for a current handle, so setMediator must have been
	 * called before data arrives.
	 */
	public void didReceiveConnectionData(final int deviceHandle, final byte[] data) {
		handler.post(new Runnable() {
			public void run () {
				DeviceControl control = getControl(deviceHandle);
				if (control != null) {
					Log.i(TAG, "didReceiveConnectionData() deviceHandle=" + deviceHandle + " data=" + Arrays.toString(data));
					mediator.didReceiveConnectionData(deviceHandle, data);
				} else {
					Log.w(TAG, "didReceiveConnectionData() control=null deviceHandle=" + deviceHandle);
				}
			}
		});
	}

	/**
	 * Builds a fresh table from the pairing's devices, giving each the next handle, and swaps it
	 * in whole. A repeated serial number keeps the later device but still uses up a handle. Always
	 * returns true.
	 */
	public boolean initializePairing(List<Device> devices) {
		Log.i(TAG, "initializePairing() devices=" + devices);

		Hashtable<String, DeviceControl> controls = new Hashtable<>();
		DeviceControl control;
		for (Device device : devices) {
			String key = device.getSerialNumber();
			deviceHandle++;
			control = new DeviceControl(manager, device.clone(), deviceHandle);
			controls.put(key, control);
		}

		this.controls = controls;

		return true;
	}

	public void didFailPairScannedDevice(ScannedDevice device, String error) {
		// Do nothing
	}

	/**
	 * A serial already in the table gets a new control with a new handle; the old control is asked
	 * to disconnect and observers hear nothing. A new serial is announced to both lists. The new
	 * control starts at SHOULD_BE_ANY, so nothing connects it here.
	 */
	public void didAddPairedDevice(final Device device) {
		handler.post(new Runnable() {
			public void run() {
				if (!didBindPairing) {
					Log.w(TAG, "didAddPairedDevice() didBindPairing=false device=" + device);
				} else {
					Log.i(TAG, "didAddPairedDevice() device=" + device);

					String key = device.getSerialNumber();
					DeviceControl control;
					DeviceControl old = controls.get(key);

					deviceHandle++;
					control = new DeviceControl(manager, device.clone(), deviceHandle);
					controls.put(key, control);

					if (old != null) {
						Log.w(TAG, "didAddPairedDevice() old=" + old + " device=" + device);
						old.setShouldBeConnected(false);
						if (old.needDisconnect()) {
							old.disconnect();
						}
					} else {
						for (ConnectionObserver observer : observers) {
							observer.didAddDevice(control.getDevice());
						}

						for (ConnectionObserver observer : registeredObservers) {
							observer.didAddDevice(control.getDevice());
						}
					}
				}
			}
		});
	}

	/**
	 * Only marks the control. update() disconnects it if this control had connected it, and
	 * removes it and notifies observers once its state reads DISCONNECTED.
	 */
	public void didRemovePairedDevice(final Device device) {
		handler.post(new Runnable() {
			public void run() {
				if (!didBindPairing) {
					Log.w(TAG, "didRemovePairedDevice() didBindPairing=false device=" + device);
				} else {
					Log.i(TAG, "didRemovePairedDevice() device=" + device);
					String key = device.getSerialNumber();
					DeviceControl control = controls.get(key);
					if (control != null) {
						control.setShouldBeRemoved(true);
						Connection.this.update();
					} else {
						Log.w(TAG, "didRemovePairedDevice() control=null device=" + device);
					}
				}
			}
		});
	}

	/**
	 * When the bound list is empty, waits DELAY ms and then disconnects every device unless a bind
	 * in between changed bindContext. Example: unbind at 0 ms and bind at 100 ms, so at 200 ms the
	 * values differ and nothing is disconnected.
	 */
	private void updateUnbind() {
		if (observers.isEmpty()) {
			final long oldBindingContext = bindContext;
			handler.postDelayed(new Runnable() {
				public void run() {
					if (oldBindingContext == bindContext) {
						for (final DeviceControl control : controls.values()) {
							control.setShouldBeConnected(false);
						}
						Connection.this.update();
					}
				}
			}, DELAY);
		}
	}

	private void update() {
		// Iterates a copy so entries can be removed from the table inside the loop.
		List<DeviceControl> controls = new ArrayList<>(this.controls.values());
		for (final DeviceControl control : controls) {
			if (control.needRemove()) {
				Device device = control.getDevice();
				this.controls.remove(device.getSerialNumber());
				for (ConnectionObserver observer : observers) {
					observer.didRemoveDevice(control.getDevice());
				}

				for (ConnectionObserver observer : registeredObservers) {
					observer.didRemoveDevice(control.getDevice());
				}
			}
		}

		// Second pass over the remaining controls: each connect takes a fresh handle, while
		// disconnect uses the handle already stored on the device.
		for (final DeviceControl control : this.controls.values()) {
			if (control.needConnect()) {
				deviceHandle++;
				control.connect(deviceHandle);
			} else if (control.needDisconnect()) {
				control.disconnect();
			}
		}
	}

	/**
	 * Linear scan by current handle; returns null when nothing matches, including handles from an
	 * earlier connect attempt.
	 */
	private DeviceControl getControl(int deviceHandle) {
		DeviceControl control = null;
		for (DeviceControl c : controls.values()) {
			Device device = c.getDevice();
			if (device.getHandle() == deviceHandle) {
				control = c;
				break;
			}
		}
		return control;
	}
}
