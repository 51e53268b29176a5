/*
 * Holds the one required flag, isScifEnabled, for the Bluetooth streaming configuration screen. It
 * converts the flag to and from a Bundle and a SavedStateHandle. All four conversions use the key
 * "isScifEnabled", so that string must stay the same in every place. Both readers throw
 * IllegalArgumentException when the key is missing, because the argument has no default value.
 */
package app.ixsaria.android.ui.devices.bluetoothstreaming

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BluetoothStreamingConfigurationFragmentArgs(
    val isScifEnabled: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isScifEnabled", this.isScifEnabled)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["isScifEnabled"] = this.isScifEnabled
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BluetoothStreamingConfigurationFragmentArgs {
            bundle.classLoader = BluetoothStreamingConfigurationFragmentArgs::class.java.classLoader
            val _arg_isScifEnabled: Boolean?
            if (bundle.containsKey("isScifEnabled")) {
                _arg_isScifEnabled = bundle.getBoolean("isScifEnabled")
            } else {
                throw IllegalArgumentException("Required argument \"isScifEnabled\" is missing and does not have an android:defaultValue")
            }
            return BluetoothStreamingConfigurationFragmentArgs(isScifEnabled = _arg_isScifEnabled)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            BluetoothStreamingConfigurationFragmentArgs {
            val _arg_isScifEnabled: Boolean?
            if (savedStateHandle.contains("isScifEnabled")) {
                _arg_isScifEnabled = savedStateHandle["isScifEnabled"]
                // A SavedStateHandle can store an explicit null under the key, so the key being
                // present is not enough. A null must be rejected before it reaches the non-null
                // Boolean field.
                if (_arg_isScifEnabled == null) {
                    throw IllegalArgumentException("Argument \"isScifEnabled\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isScifEnabled\" is missing and does not have an android:defaultValue")
            }
            return BluetoothStreamingConfigurationFragmentArgs(isScifEnabled = _arg_isScifEnabled)
        }
    }
}
