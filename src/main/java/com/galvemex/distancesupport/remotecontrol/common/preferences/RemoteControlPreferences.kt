/*
 * Stores two one-way flags, whether the touch-sounds message and the coachmarks were shown, in a
 * private preferences file; each flag reads false until its setter writes true, and nothing here
 * clears it.
 */
package com.galvemex.distancesupport.remotecontrol.common.preferences

import android.content.Context
import android.content.SharedPreferences

class RemoteControlPreferences {

    companion object {
        /**
         * The file is named after the class's qualified name, so moving or renaming the class
         * starts an empty file where both flags read false.
         */
        private val PREFERENCE_KEY = RemoteControlPreferences::class.java.name
        private const val TOUCH_SOUNDS_MESSAGE_SHOWN = "TOUCH_SOUNDS_MESSAGE_SHOWN"
        /**
         * Changing either key string leaves values saved under the old key unread.
         */
        private const val SPK_SHOW_COACHMARKS_INITIALLY = "SHOW_COACHMARKS_INITIALLY"

        fun setTouchSoundsMessageShown(context: Context) {
            // apply() commits to disk asynchronously, but later reads in this process already see
            // true.
            getSharedPreferences(context).edit().putBoolean(TOUCH_SOUNDS_MESSAGE_SHOWN, true).apply()
        }

        fun isTouchSoundsMessageShown(context: Context): Boolean {
            return getSharedPreferences(context).getBoolean(TOUCH_SOUNDS_MESSAGE_SHOWN, false)
        }

        fun setCoachmarkShown(context: Context) {
            getSharedPreferences(context).edit().putBoolean(SPK_SHOW_COACHMARKS_INITIALLY, true).apply()
        }

        fun isCoachmarkShown(context: Context): Boolean {
            return getSharedPreferences(context).getBoolean(SPK_SHOW_COACHMARKS_INITIALLY, false)
        }

        private fun getSharedPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE)
        }
    }
}
