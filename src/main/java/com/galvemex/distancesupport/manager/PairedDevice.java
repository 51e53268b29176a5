package com.galvemex.distancesupport.manager;

/**
 * This class represents a paired device.
 */
public class PairedDevice {

  private String serialNumber;
  private int binauralGroupId;
  private String bluetoothName;
  private String productId;
  private String serializedPairedDeviceHandle;
  /**
   * A DeviceFittingSide, which can be BOTH, whereas a scanned device's Position is only LEFT or
   * RIGHT.
   */
  private DeviceFittingSide deviceFittingSide;

  /**
   * All six values are stored unchecked and have no setters, so a device record never changes;
   * both devices of a pair share binauralGroupId.
   */
  public PairedDevice(String serialNumber, int binauralGroupId, String bluetoothName, String productId, String serializedPairedDeviceHandle, DeviceFittingSide deviceFittingSide) {
    this.serialNumber = serialNumber;
    this.binauralGroupId = binauralGroupId;
    this.bluetoothName = bluetoothName;
    this.productId = productId;
    this.serializedPairedDeviceHandle = serializedPairedDeviceHandle;
    this.deviceFittingSide = deviceFittingSide;
  }

  /**
   * The serial number of the device.
   */
  public String getSerialNumber() {
    return serialNumber;
  }

  /**
   * The unique value marking the devices as belonging to the same group.
   */
  public int getBinauralGroupId() {
    return binauralGroupId;
  }

  /**
   * The name the device broadcasts while advertising.
   */
  public String getBluetoothName() {
    return bluetoothName;
  }

  /**
   * The product description of the device.
   */
  public String getProductId() {
    return productId;
  }

  /**
   * The serialized bluetooth device handle (in String format).
   */
  public String getSerializedPairedDeviceHandle() {
    return serializedPairedDeviceHandle;
  }

  /**
   * The fitting side of the device: LEFT, RIGHT or BOTH.
   */
  public DeviceFittingSide getSide() {
    // The getter is named getSide, not after the field.
    return deviceFittingSide;
  }
}
