/*
 * Tracks, for one device, what the caller wants (connect, disconnect, remove or no preference)
 * against the device's reported state, and tells Connection when a connect, disconnect or removal
 * is due. The didConnect and didDisconnect flags let each action be issued once per connection
 * cycle; a DISCONNECTED report clears them.
 */
package com.galvemex.distancesupport.model;

import com.galvemex.distancesupport.manager.ConnectionManager;

public class DeviceControl {

	private static final String TAG = DeviceControl.class.getSimpleName();

	enum State {
		SHOULD_BE_ANY, SHOULD_BE_REMOVED, SHOULD_BE_DISCONNECTED, SHOULD_BE_CONNECTED
	}

	private ConnectionManager manager;

	private Device device;

	private State state;
	private boolean didDisconnect;
	private boolean didConnect;

	public DeviceControl(ConnectionManager manager, Device device, int deviceHandle) {
		this.manager = manager;
		this.device = device.clone();
		this.device.setHandle(deviceHandle);

		state = State.SHOULD_BE_ANY;
	}

	public Device getDevice() {
		return device;
	}

	public Device.State getDeviceState() {
		return device.getState();
	}

	/**
	 * DISCONNECTED clears both flags, which lets needConnect fire again for a later attempt.
	 */
	public void setDeviceState(Device.State state) {
		switch (state) {
			case DISCONNECTED: {
				didDisconnect = false;
				didConnect = false;
			}
			default: {
				break;
			}
		}
		device.setState(state);
	}

	/**
	 * Ignored once removal is requested. Wanting a connection while DISCONNECTED or DISCONNECTING
	 * sets SHOULD_BE_CONNECTED; if the device is already connecting or connected, it only cancels
	 * a pending disconnect. Asking to disconnect mirrors this.
	 */
	public void setShouldBeConnected(boolean shouldBeConnected) {
		if (state != State.SHOULD_BE_REMOVED) {
			if (shouldBeConnected) {

				switch (getDeviceState()) {
					case DISCONNECTED:
					case DISCONNECTING: {
						state = State.SHOULD_BE_CONNECTED;
						break;
					}
					default: {
						if (state == State.SHOULD_BE_DISCONNECTED) {
							state = State.SHOULD_BE_ANY;
						}
						break;
					}
				}

			} else {

				switch (getDeviceState()) {
					case CONNECTED:
					case CONNECTING: {
						state = State.SHOULD_BE_DISCONNECTED;
						break;
					}
					default: {
						if (state == State.SHOULD_BE_CONNECTED) {
							state = State.SHOULD_BE_ANY;
						}
						break;
					}
				}
			}
		}
	}

	public void setShouldBeRemoved(boolean shouldBeRemoved) {
		if (shouldBeRemoved) {
			state = State.SHOULD_BE_REMOVED;
		} else {
			if (state == State.SHOULD_BE_REMOVED) {
				state = State.SHOULD_BE_ANY;
			}
		}
	}

	/**
	 * Removal waits until the device reports DISCONNECTED, so a connected device is disconnected
	 * first.
	 */
	public boolean needRemove() {
		return (state == State.SHOULD_BE_REMOVED) && (device.getState() == Device.State.DISCONNECTED);
	}

	/**
	 * didConnect blocks a second connect until a DISCONNECTED report resets it.
	 */
	public boolean needConnect() {
		return (state == State.SHOULD_BE_CONNECTED) && (device.getState() != Device.State.CONNECTED) && !didConnect;
	}

	public void connect(int deviceHandle) {
		device.setHandle(deviceHandle);

		didConnect = true;
		if (state == State.SHOULD_BE_CONNECTED) {
			state = State.SHOULD_BE_ANY;
		}
		manager.connect(deviceHandle, device.getSerializedPairedDeviceHandle());
	}

	/**
	 * Requires didConnect, so only a device this control connected gets disconnected, and at most
	 * once until DISCONNECTED is reported.
	 */
	public boolean needDisconnect() {
		return ((state == State.SHOULD_BE_DISCONNECTED) || (state == State.SHOULD_BE_REMOVED)) && (device.getState() != Device.State.DISCONNECTED) && didConnect && !didDisconnect;
	}

	public void disconnect() {
		didDisconnect = true;
		if (state == State.SHOULD_BE_DISCONNECTED) {
			state = State.SHOULD_BE_ANY;
		}
		manager.disconnect(device.getHandle());
	}
}
