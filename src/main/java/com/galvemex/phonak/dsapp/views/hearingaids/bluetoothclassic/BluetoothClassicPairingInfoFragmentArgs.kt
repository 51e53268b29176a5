/*
 * Converts the fragment's single navigation argument to and from a Bundle under the key
 * HIDE_GOT_IT_BUTTON, the same key the fragment reads in onCreate.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.bluetoothclassic

import android.os.Bundle
import androidx.navigation.NavArgs

data class BluetoothClassicPairingInfoFragmentArgs(
    val HIDEGOTITBUTTON: Boolean
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("HIDE_GOT_IT_BUTTON", this.HIDEGOTITBUTTON)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BluetoothClassicPairingInfoFragmentArgs {
            bundle.setClassLoader(BluetoothClassicPairingInfoFragmentArgs::class.java.classLoader)
            val __hideGotItButton : Boolean
            // The fragment itself falls back to false when the key is absent, but fromBundle
            // throws instead, so any bundle passed here must contain the key.
            if (bundle.containsKey("HIDE_GOT_IT_BUTTON")) {
                __hideGotItButton = bundle.getBoolean("HIDE_GOT_IT_BUTTON")
            } else {
              throw IllegalArgumentException("Required argument \"HIDE_GOT_IT_BUTTON\" is missing and does not have an android:defaultValue")
            }
            return BluetoothClassicPairingInfoFragmentArgs(__hideGotItButton)
        }
    }
}
