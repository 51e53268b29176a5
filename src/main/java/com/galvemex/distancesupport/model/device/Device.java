/*
 * Describes a paired device, with two groups of fields. Identity fields are set only by the
 * constructors: serial number, group id, Bluetooth name, type, version, position and serialized
 * pairing handle. Runtime fields can change through setters: handle, state, fitting type, main
 * brand and private label. There are three constructors: a short one that defaults the runtime
 * fields, a full one that clone() also uses, and one that copies from a PairedDevice and splits
 * its product id. equals() and hashCode() cover every field, the mutable ones included, so
 * changing the handle or state of a Device held in a hash-based collection makes it unfindable
 * there.
 */
package com.galvemex.distancesupport.model.device;

import com.galvemex.distancesupport.common.dto.DeviceFittingSide;
import com.galvemex.distancesupport.common.dto.PairedDevice;

public class Device
{
	public enum Compatibility
	{
		SUPPORTED, NOT_WHITELISTED, NOT_SUPPORTED_FSW_DISTRIBUTOR
	}

	/**
	 * Connection lifecycle of the device; DeviceControl writes it through setDeviceState and reads
	 * it to decide whether a connect or disconnect is still needed.
	 */
	public enum State
	{
		DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING
	}

	public enum FittingType
	{
		UNKNOWN, DEFAULT, CUSTOMER, LOCKED
	}

	public enum Position
	{
		LEFT, RIGHT
	}

	public enum Distributor
	{
		NONE,
		PHONAK,
		UNITRON,
		KIND,
		LAPPERRE,
		NHS,
		QUEBEC,
		SPECSAVER,
		VIA,
		LAPPERREBRAND,
		UNITRONGENERICPL,
		COSTCO,
		ARGOSYBRAND,
		ISTOK,
		BALANCE,
		VA,
        AUDIONOVA,
        ADVANCEDBIONICS,
        AMPLIFON
	}

	//TODO: add fields to equals() and hashcode() methods adter adding them here
	private String serialNumber;
	/**
	 * The PairedDevice constructor does not set this, so it stays 0 there.
	 */
	private int binauralGroupId;
	private String bluetoothName;
	private String type;
	private String version;
	private Position position;
	/**
	 * Opaque pairing token that DeviceControl.connect hands to ConnectionManager.connect together
	 * with the handle.
	 */
	private String serializedPairedDeviceHandle;

	/**
	 * Runtime handle, 0 until set; DeviceControl sets it when created and again on each connect,
	 * and uses it for disconnect and rebootHd.
	 */
	private int handle;
	private State state;
	private FittingType fittingType;
	private int mainBrand;
	private int privateLabel;

	/**
	 * Delegates to the full constructor with handle 0, DISCONNECTED, FittingType.UNKNOWN and main
	 * brand 0; privateLabel sits before position here but last in the full constructor, so mind
	 * the argument order when calling either one.
	 */
	public Device(String serialNumber, int binauralGroupId, String bluetoothName, String type, String version, int privateLabel, Position position, String serializedPairedDeviceHandle)
	{
		this(serialNumber, binauralGroupId, bluetoothName, type, version, position, serializedPairedDeviceHandle, 0, State.DISCONNECTED,
				FittingType.UNKNOWN, 0, privateLabel);
	}

	public Device(String serialNumber, int binauralGroupId, String bluetoothName, String type, String version, Position position, String serializedPairedDeviceHandle, int handle,
			State state, FittingType fittingType, int mainBrand, int privateLabel)
	{
		this.serialNumber = serialNumber;
		this.binauralGroupId = binauralGroupId;
		this.bluetoothName = bluetoothName;
		this.type = type;
		this.version = version;
		this.position = position;
		this.serializedPairedDeviceHandle = serializedPairedDeviceHandle;

		this.handle = handle;
		this.state = state;
		this.fittingType = fittingType;
		this.mainBrand = mainBrand;
		this.privateLabel = privateLabel;
	}

	/**
	 * Unlike the short constructor, this leaves fittingType null rather than UNKNOWN, and
	 * binauralGroupId, handle and mainBrand at 0.
	 */
	public Device(PairedDevice pairedDevice)
	{
		this.serialNumber = pairedDevice.getSerialNumber();
		this.bluetoothName = pairedDevice.getBluetoothName();

		// indexOf(";") > 0 requires at least one character before the first separator, so
		// "ABC;1.2" gives type "ABC" and version "1.2", while ";1.2", a string with no ';' or a
		// null id gives "unknown" for both.
		if (pairedDevice.getProductId() != null && pairedDevice.getProductId().indexOf(";") > 0)
		{
			// The -1 limit keeps trailing empty strings, so "ABC;" splits into {"ABC", ""} and
			// productId[1] exists; without it the array would have length 1 and index 1 would
			// throw. Extra parts such as "A;B;C" are ignored beyond the version "B".
			String productId[] = pairedDevice.getProductId().split(";", -1);
			this.type = productId[0];
			this.version = productId[1];
		}
		else
		{
			this.type = "unknown";
			this.version = "unknown";
		}

		this.serializedPairedDeviceHandle = pairedDevice.getSerializedPairedDeviceHandle();
		// Any side other than DeviceFittingSide.LEFT, including null, becomes RIGHT.
		this.position = pairedDevice.getSide() == DeviceFittingSide.LEFT ? Position.LEFT : Position.RIGHT;
		this.state = State.DISCONNECTED;

		this.privateLabel = pairedDevice.getPrivateLabel();
	}

	public String getSerialNumber()
	{
		return serialNumber;
	}

	public int getBinauralGroupId()
	{
		return binauralGroupId;
	}

	public String getBluetoothName()
	{
		return bluetoothName;
	}

	public String getType()
	{
		return type;
	}

	public String getVersion()
	{
		return version;
	}

	public Position getPosition()
	{
		return position;
	}

	public String getSerializedPairedDeviceHandle()
	{
		return serializedPairedDeviceHandle;
	}

	public int getHandle()
	{
		return handle;
	}

	public void setHandle(int handle)
	{
		this.handle = handle;
	}

	public State getState()
	{
		return state;
	}

	public void setState(State state)
	{
		this.state = state;
	}

	public FittingType getFittingType()
	{
		return fittingType;
	}

	public void setFittingType(FittingType fittingType)
	{
		this.fittingType = fittingType;
	}

	public int getMainBrand()
	{
		return mainBrand;
	}

	public void setMainBrand(int mainBrand)
	{
		this.mainBrand = mainBrand;
	}

	public int getPrivateLabel()
	{
		return privateLabel;
	}

	public void setPrivateLabel(int privateLabel)
	{
		this.privateLabel = privateLabel;
	}

	@Override
	public String toString()
	{
		return "Device{serialNumber='" + serialNumber + "', binauralGroupId='" + binauralGroupId + "', bluetoothName='"
				+ bluetoothName + "', type='" + type + "', version='" + version + "', position=" + position
				+ ", serializedPairedDeviceHandle='" + serializedPairedDeviceHandle + "', handle=" + handle + ", state="
				+ state + ", fittingType=" + fittingType + ", mainBrand=" + mainBrand + ", privateLabel=" + privateLabel
				+ "}";
	}

	/**
	 * Compares all twelve fields, the cheap int handle first; because state and handle change at
	 * runtime, two copies of the same device stop being equal once one of them connects.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		Device device = (Device) o;
		if (handle != device.handle)
		{
			return false;
		}
		if (serialNumber != null ? !serialNumber.equals(device.serialNumber) : device.serialNumber != null)
		{
			return false;
		}
		if (binauralGroupId != device.binauralGroupId)
		{
			return false;
		}
		if (bluetoothName != null ? !bluetoothName.equals(device.bluetoothName) : device.bluetoothName != null)
		{
			return false;
		}
		if (type != null ? !type.equals(device.type) : device.type != null)
		{
			return false;
		}
		if (version != null ? !version.equals(device.version) : device.version != null)
		{
			return false;
		}
		if (position != device.position)
		{
			return false;
		}
		if (serializedPairedDeviceHandle != null
				? !serializedPairedDeviceHandle.equals(device.serializedPairedDeviceHandle)
				: device.serializedPairedDeviceHandle != null)
		{
			return false;
		}
		if (state != device.state)
		{
			return false;
		}
		if (fittingType != device.fittingType)
		{
			return false;
		}
		if (mainBrand != device.mainBrand)
		{
			return false;
		}
		return privateLabel == device.privateLabel;
	}

	/**
	 * Uses the usual multiply-by-31 chain over the same twelve fields that equals() checks, so
	 * equal objects hash equally; null references add 0 and int overflow simply wraps.
	 */
	@Override
	public int hashCode()
	{
		int result = serialNumber != null ? serialNumber.hashCode() : 0;
		result = 31 * result + binauralGroupId;
		result = 31 * result + (bluetoothName != null ? bluetoothName.hashCode() : 0);
		result = 31 * result + (type != null ? type.hashCode() : 0);
		result = 31 * result + (version != null ? version.hashCode() : 0);
		result = 31 * result + (position != null ? position.hashCode() : 0);
		result = 31 * result + (serializedPairedDeviceHandle != null ? serializedPairedDeviceHandle.hashCode() : 0);
		result = 31 * result + handle;
		result = 31 * result + (state != null ? state.hashCode() : 0);
		result = 31 * result + (fittingType != null ? fittingType.hashCode() : 0);
		result = 31 * result + mainBrand;
		result = 31 * result + privateLabel;
		return result;
	}

	/**
	 * Builds the copy through the full constructor instead of super.clone(), so Cloneable is not
	 * needed; Strings and enums are immutable, so setters on the copy never affect the original.
	 */
	@Override
	public Device clone()
	{
		return new Device(this.serialNumber, this.binauralGroupId, this.bluetoothName, this.type, this.version, this.position, this.serializedPairedDeviceHandle, this.handle, this.state,
				this.fittingType, this.mainBrand, this.privateLabel);
	}
}
