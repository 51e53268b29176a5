/*
 * Defines an immutable value with six non-null fields that describe one device and its fitting
 * side. create passes its arguments in order to the concrete class, whose constructor throws
 * NullPointerException for any null even though @NonNull is only a hint.
 */
package com.galvemex.distancesupport.app.shared.pairing;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.galvemex.distancesupport.app.shared.discovery.DeviceFittingSide;

@AutoValue
public abstract class SerializedDevice {

    /**
     * The order is name, data, side, serial number, contra serial number, product id; all but side
     * are plain strings, so swapping two of them still compiles but stores the values in the wrong
     * fields.
     */
    public static SerializedDevice create(@NonNull String name, @NonNull String data, @NonNull DeviceFittingSide side, @NonNull String serialNumber, @NonNull String contraSerialNumber, @NonNull String productId) {
        return new AutoValue_SerializedDevice(name, data, side, serialNumber, contraSerialNumber, productId);
    }

    @NonNull
    public abstract String getName();

    @NonNull
    public abstract String getData();

    @NonNull
    public abstract DeviceFittingSide getSide();

    @NonNull
    public abstract String getSerialNumber();

    @NonNull
    public abstract String getContraSerialNumber();

    @NonNull
    public abstract String getProductId();

}
