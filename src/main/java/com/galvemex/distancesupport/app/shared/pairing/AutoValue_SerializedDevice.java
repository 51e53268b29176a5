/*
 * Holds the six values of a SerializedDevice immutably. The constructor rejects any null with a
 * NullPointerException that names the field, and the getters return the stored references. equals,
 * hashCode and toString all cover the same six fields in the same order, so two instances built
 * from equal values behave as the same key in maps and sets.
 */
package com.galvemex.distancesupport.app.shared.pairing;

import android.support.annotation.NonNull;

import com.galvemex.distancesupport.app.shared.discovery.DeviceFittingSide;

final class AutoValue_SerializedDevice extends SerializedDevice {

  private final String name;
  private final String data;
  private final DeviceFittingSide side;
  private final String serialNumber;
  private final String contraSerialNumber;
  private final String productId;

  /**
   * Each argument is checked and stored in parameter order, so when several are null the exception
   * names the first one: null data and null side together report "Null data".
   */
  AutoValue_SerializedDevice(
      String name,
      String data,
      DeviceFittingSide side,
      String serialNumber,
      String contraSerialNumber,
      String productId) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
    if (side == null) {
      throw new NullPointerException("Null side");
    }
    this.side = side;
    if (serialNumber == null) {
      throw new NullPointerException("Null serialNumber");
    }
    this.serialNumber = serialNumber;
    if (contraSerialNumber == null) {
      throw new NullPointerException("Null contraSerialNumber");
    }
    this.contraSerialNumber = contraSerialNumber;
    if (productId == null) {
      throw new NullPointerException("Null productId");
    }
    this.productId = productId;
  }

  @NonNull
  @Override
  public String getName() {
    return name;
  }

  @NonNull
  @Override
  public String getData() {
    return data;
  }

  @NonNull
  @Override
  public DeviceFittingSide getSide() {
    return side;
  }

  @NonNull
  @Override
  public String getSerialNumber() {
    return serialNumber;
  }

  @NonNull
  @Override
  public String getContraSerialNumber() {
    return contraSerialNumber;
  }

  @NonNull
  @Override
  public String getProductId() {
    return productId;
  }

  @Override
  public String toString() {
    return "SerializedDevice{"
        + "name=" + name + ", "
        + "data=" + data + ", "
        + "side=" + side + ", "
        + "serialNumber=" + serialNumber + ", "
        + "contraSerialNumber=" + contraSerialNumber + ", "
        + "productId=" + productId
        + "}";
  }

  /**
   * Accepts any SerializedDevice, not only this class, and reads the other side through its
   * getters. The fields here can never be null, so calling equals on them needs no guard.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SerializedDevice) {
      SerializedDevice that = (SerializedDevice) o;
      return (this.name.equals(that.getName()))
           && (this.data.equals(that.getData()))
           && (this.side.equals(that.getSide()))
           && (this.serialNumber.equals(that.getSerialNumber()))
           && (this.contraSerialNumber.equals(that.getContraSerialNumber()))
           && (this.productId.equals(that.getProductId()));
    }
    return false;
  }

  /**
   * Each field hash is folded in by multiplying the running value by 1000003 and XOR-ing in the
   * next hash, so the first step gives 1000003 ^ name.hashCode(). Int overflow simply wraps
   * around, and the field order matches equals, so equal instances hash alike.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= data.hashCode();
    h *= 1000003;
    h ^= side.hashCode();
    h *= 1000003;
    h ^= serialNumber.hashCode();
    h *= 1000003;
    h ^= contraSerialNumber.hashCode();
    h *= 1000003;
    h ^= productId.hashCode();
    return h;
  }

}
