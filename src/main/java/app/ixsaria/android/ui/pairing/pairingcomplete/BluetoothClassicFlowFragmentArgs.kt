/*
 * Carries the single required pairing-navigation argument for the Bluetooth Classic flow screen
 * and converts it to and from a Bundle or a SavedStateHandle under one shared key. Both writers
 * check at runtime whether the argument type implements Parcelable, then Serializable, store it
 * through the matching call, and throw UnsupportedOperationException if it implements neither.
 * Both readers apply the same type check, then reject a missing key or a null value with
 * IllegalArgumentException, so any instance they return holds a non-null argument.
 */
package app.ixsaria.android.ui.pairing.pairingcomplete

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing.BluetoothClassicPairingNavigation
import java.io.Serializable

data class BluetoothClassicFlowFragmentArgs(
    val bluetoothClassicPairingNavigateTo: BluetoothClassicPairingNavigation
) : NavArgs {
    /**
     * The suppression covers the casts below, which only run on the branch whose isAssignableFrom
     * check has already confirmed the interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is always written as
        // a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(BluetoothClassicPairingNavigation::class.java)) {
            result.putParcelable("bluetoothClassicPairingNavigateTo", this.bluetoothClassicPairingNavigateTo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BluetoothClassicPairingNavigation::class.java)) {
            result.putSerializable("bluetoothClassicPairingNavigateTo", this.bluetoothClassicPairingNavigateTo as Serializable)
        } else {
            throw UnsupportedOperationException(BluetoothClassicPairingNavigation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(BluetoothClassicPairingNavigation::class.java)) {
            result.set("bluetoothClassicPairingNavigateTo", this.bluetoothClassicPairingNavigateTo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BluetoothClassicPairingNavigation::class.java)) {
            result.set("bluetoothClassicPairingNavigateTo", this.bluetoothClassicPairingNavigateTo as Serializable)
        } else {
            throw UnsupportedOperationException(BluetoothClassicPairingNavigation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): BluetoothClassicFlowFragmentArgs {
            // The bundle needs this class loader before its first read so it can rebuild the app's
            // own argument class from the parcel.
            bundle.classLoader = BluetoothClassicFlowFragmentArgs::class.java.classLoader
            val __bluetoothClassicPairingNavigateTo : BluetoothClassicPairingNavigation?
            if (bundle.containsKey("bluetoothClassicPairingNavigateTo")) {
                if (Parcelable::class.java.isAssignableFrom(BluetoothClassicPairingNavigation::class.java) || Serializable::class.java.isAssignableFrom(BluetoothClassicPairingNavigation::class.java)) {
                    // The nullable cast lets a stored null through to the check below; a value of
                    // some other type fails here with ClassCastException.
                    __bluetoothClassicPairingNavigateTo = bundle.get("bluetoothClassicPairingNavigateTo") as BluetoothClassicPairingNavigation?
                } else {
                    throw UnsupportedOperationException(BluetoothClassicPairingNavigation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The property is non-null, so a key that is present but holds null is rejected
                // rather than passed on.
                if (__bluetoothClassicPairingNavigateTo == null) {
                    throw IllegalArgumentException("Argument \"bluetoothClassicPairingNavigateTo\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default value exists for this argument, so a bundle without the key cannot
                // produce an instance.
                throw IllegalArgumentException("Required argument \"bluetoothClassicPairingNavigateTo\" is missing and does not have an android:defaultValue")
            }
            return BluetoothClassicFlowFragmentArgs(__bluetoothClassicPairingNavigateTo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BluetoothClassicFlowFragmentArgs {
            val __bluetoothClassicPairingNavigateTo : BluetoothClassicPairingNavigation?
            if (savedStateHandle.contains("bluetoothClassicPairingNavigateTo")) {
                if (Parcelable::class.java.isAssignableFrom(BluetoothClassicPairingNavigation::class.java) || Serializable::class.java.isAssignableFrom(BluetoothClassicPairingNavigation::class.java)) {
                    // Unlike the Bundle path, no class loader is set before this read.
                    __bluetoothClassicPairingNavigateTo = savedStateHandle.get<BluetoothClassicPairingNavigation?>("bluetoothClassicPairingNavigateTo")
                } else {
                    throw UnsupportedOperationException(BluetoothClassicPairingNavigation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__bluetoothClassicPairingNavigateTo == null) {
                    throw IllegalArgumentException("Argument \"bluetoothClassicPairingNavigateTo\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bluetoothClassicPairingNavigateTo\" is missing and does not have an android:defaultValue")
            }
            return BluetoothClassicFlowFragmentArgs(__bluetoothClassicPairingNavigateTo)
        }
    }
}
