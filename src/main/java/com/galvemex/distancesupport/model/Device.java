/*
 * Holds the identity and live connection data of one paired device: fixed descriptive fields plus
 * a mutable handle and State. It can be built from explicit values or from a PairedDevice. clone()
 * copies every field, so DeviceControl can own its own instance.
 */
package com.galvemex.distancesupport.model;

import com.galvemex.distancesupport.manager.DeviceFittingSide;
import com.galvemex.distancesupport.manager.PairedDevice;

public class Device {

	public enum Position {
		LEFT, RIGHT
	}

	public enum State {
		DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING
	}

	/**
	 * Connection uses this as the key of its table of controls.
	 */
	private String serialNumber;
	private int binauralGroupId;
	private String bluetoothName;
	private String type;
	private String version;
	private Position position;
	private String serializedPairedDeviceHandle;

	/**
	 * 0 until DeviceControl assigns one; the PairedDevice constructor also leaves it at 0.
	 */
	private int handle;
	private State state;

	public Device(String serialNumber, int binauralGroupId, String bluetoothName, String type, String version, Position position, String serializedPairedDeviceHandle) {
		this(serialNumber, binauralGroupId, bluetoothName, type, version, position, serializedPairedDeviceHandle, 0, State.DISCONNECTED);
	}

	public Device(String serialNumber, int binauralGroupId, String bluetoothName, String type, String version, Position position, String serializedPairedDeviceHandle, int handle, State state) {
		this.serialNumber = serialNumber;
		this.binauralGroupId = binauralGroupId;
		this.bluetoothName = bluetoothName;
		this.type = type;
		this.version = version;
		this.position = position;
		this.serializedPairedDeviceHandle = serializedPairedDeviceHandle;
		this.handle = handle;
		this.state = state;
	}

	/**
	 * Parses productId as type;version. Example: abc;1.2 gives type abc and version 1.2, while
	 * abc; splits into one part, so version becomes unknown. A null id, one without a semicolon,
	 * or one starting with it gives unknown for both. binauralGroupId stays 0, and any side other
	 * than LEFT becomes RIGHT.
	 */
	public Device(PairedDevice pairedDevice) {
		serialNumber = pairedDevice.getSerialNumber();
		bluetoothName = pairedDevice.getBluetoothName();
		if (pairedDevice.getProductId() == null || pairedDevice.getProductId().indexOf(";") <= 0) {
			type = "unknown";
			version = "unknown";
		} else {
			String[] splits = pairedDevice.getProductId().split(";");
			type = splits[0];
			version = splits.length > 1 ? splits[1] : "unknown";
		}
		serializedPairedDeviceHandle = pairedDevice.getSerializedPairedDeviceHandle();
		position = pairedDevice.getSide() == DeviceFittingSide.LEFT ? Position.LEFT : Position.RIGHT;
		state = State.DISCONNECTED;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public int getBinauralGroupId() {
		return binauralGroupId;
	}

	public String getBluetoothName() {
		return bluetoothName;
	}

	public String getType() {
		return type;
	}

	public String getVersion() {
		return version;
	}

	public Position getPosition() {
		return position;
	}

	public String getSerializedPairedDeviceHandle() {
		return serializedPairedDeviceHandle;
	}

	public int getHandle() {
		return handle;
	}

	public void setHandle(int handle) {
		this.handle = handle;
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}

	@Override
	public String toString() {
		return "Device{" + "serialNumber='" + serialNumber + '\'' + ", binauralGroupId='" + binauralGroupId + '\'' + ", bluetoothName='" + bluetoothName + '\'' + ", type='" + type + '\'' + ", version='" + version + '\'' + ", position=" + position + ", serializedPairedDeviceHandle='" + serializedPairedDeviceHandle + '\'' + ", handle=" + handle + ", state=" + state + '}';
	}

	/**
	 * Compares every field, handle and state included, so the same hardware at another handle or
	 * state is not equal. hashCode below mixes the same fields to stay consistent with this.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Device device = (Device) o;
		return handle == device.handle && !(serialNumber != null ? !serialNumber.equals(device.serialNumber) : device.serialNumber != null) && binauralGroupId == device.binauralGroupId && !(bluetoothName != null ? !bluetoothName.equals(device.bluetoothName) : device.bluetoothName != null) && !(type != null ? !type.equals(device.type) : device.type != null) && !(version != null ? !version.equals(device.version) : device.version != null) && position == device.position && !(serializedPairedDeviceHandle != null ? !serializedPairedDeviceHandle.equals(device.serializedPairedDeviceHandle) : device.serializedPairedDeviceHandle != null) && state == device.state;
	}

	@Override
	public int hashCode() {
		int result = serialNumber != null ? serialNumber.hashCode() : 0;
		result = 31 * result + binauralGroupId;
		result = 31 * result + (bluetoothName != null ? bluetoothName.hashCode() : 0);
		result = 31 * result + (type != null ? type.hashCode() : 0);
		result = 31 * result + (version != null ? version.hashCode() : 0);
		result = 31 * result + (position != null ? position.hashCode() : 0);
		result = 31 * result + (serializedPairedDeviceHandle != null ? serializedPairedDeviceHandle.hashCode() : 0);
		result = 31 * result + handle;
		result = 31 * result + (state != null ? state.hashCode() : 0);
		return result;
	}

	/**
	 * Copies field by field, so the copy's handle and state can change without touching the
	 * original.
	 */
	@Override
	public Device clone() {
		return new Device(serialNumber, binauralGroupId, bluetoothName, type, version, position, serializedPairedDeviceHandle, handle, state);
	}
}
