/*
 * Compares the SDK level cached in AndroidConstantsProvider with platform version codes, giving
 * at-least tests for Android 9, 12, 13 and 14 and an exact test for 13.
 */
package com.galvemex.mobilecore.utils

import android.os.Build

internal class AndroidVersionCheckers {
    companion object {
        fun isAtLeastAndroid9() = AndroidConstantsProvider.SDK_INT >= Build.VERSION_CODES.P
        fun isAtLeastAndroid12() = AndroidConstantsProvider.SDK_INT >= Build.VERSION_CODES.S
        fun isExactlyAndroid13() = AndroidConstantsProvider.SDK_INT == Build.VERSION_CODES.TIRAMISU
        fun isAtLeastAndroid13() = AndroidConstantsProvider.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        fun isAtLeastAndroid14() = AndroidConstantsProvider.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    }
}
