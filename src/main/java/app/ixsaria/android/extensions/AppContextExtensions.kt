/*
 * Makes AppCompat follow the system's light or dark theme setting.
 */
package app.ixsaria.android.extensions

import androidx.appcompat.app.AppCompatDelegate

fun setApplicationNightModeSetting() {
    AppCompatDelegate.setDefaultNightMode(
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    )
}
