package com.galvemex.distancesupport.remotecontrol.common

import android.content.Context
import android.provider.Settings

class SystemSettings {
    companion object {
        fun areTouchSoundsEnabled(context: Context): Boolean {
            // A missing setting reads as 1, so touch sounds count as enabled. Any non-zero value
            // means enabled.
            val value = Settings.System.getInt(context.contentResolver, Settings.System.SOUND_EFFECTS_ENABLED, 1)
            return value != 0
        }

        /**
         * Check whether locking/unlocking sounds are enabled or not. It reads the lockscreen_sounds_enabled system setting, defaulting to enabled.
         */
        fun areScreenLockSoundsEnabled(context: Context) : Boolean {
            val value = Settings.System.getInt(context.contentResolver, "lockscreen_sounds_enabled", 1)
            return value != 0
        }
    }
}
