/*
 * Persists remote-control UI flags and a wearing date as Context extension properties backed by
 * one SharedPreferences file named by PREFERENCE_KEY. Each getter and setter looks the file up
 * again through sharedPreferences(). Getters fall back to false or 0 when a key was never written.
 * Setters use apply(), which updates the in-memory copy at once and writes to disk asynchronously.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.common.preferences

import android.content.Context
import android.content.SharedPreferences

const val PREFERENCE_KEY = "RemoteControlPreferences"

/**
 * Stored values are found by these exact strings, so changing one makes anything saved under it
 * read as the default.
 */
private const val TOUCH_SOUNDS_MESSAGE_SHOWN = "TOUCH_SOUNDS_MESSAGE_SHOWN"
var Context.doNotShowTouchSoundsMessageAgain: Boolean
    get() = sharedPreferences().getBoolean(TOUCH_SOUNDS_MESSAGE_SHOWN, false)
    set(value) {
        sharedPreferences().edit().putBoolean(TOUCH_SOUNDS_MESSAGE_SHOWN, value).apply()
    }

private const val RISK_OF_NOISE_DECREASING_ACCEPTED = "RISK_OF_NOISE_DECREASING_ACCEPTED"
var Context.wasWarningRiskOfNoiseDecreasingAccepted: Boolean
    get() = sharedPreferences().getBoolean(RISK_OF_NOISE_DECREASING_ACCEPTED, false)
    set(value) {
        sharedPreferences().edit().putBoolean(RISK_OF_NOISE_DECREASING_ACCEPTED, value).apply()
    }

/**
 * The key string says SHOW_COACHMARKS_INITIALLY, but the value stored under it is the
 * doNotShowCoachmarksAgain flag, so true means do not show.
 */
private const val SPK_SHOW_COACHMARKS_INITIALLY = "SHOW_COACHMARKS_INITIALLY"
var Context.doNotShowCoachmarksAgain: Boolean
    get() = sharedPreferences().getBoolean(SPK_SHOW_COACHMARKS_INITIALLY, false)
    set(value) {
        sharedPreferences().edit().putBoolean(SPK_SHOW_COACHMARKS_INITIALLY, value).apply()
    }

private const val ENHANCED_SPEECH_FOCUS_SHOWN = "ENHANCED_SPEECH_FOCUS_SHOWN"
var Context.doNotShowEnhancedSpeechFocusPopupAgain: Boolean
    get() = sharedPreferences().getBoolean(ENHANCED_SPEECH_FOCUS_SHOWN, false)
    set(value) {
        sharedPreferences().edit().putBoolean(ENHANCED_SPEECH_FOCUS_SHOWN, value).apply()
    }

private const val WEARING_TIME_KEY = "WEARING_TIME_KEY"
/**
 * Reads 0 until a value has been set.
 */
var Context.wearingDate: Long
    get() = sharedPreferences().getLong(WEARING_TIME_KEY, 0)
    set(value) {
        sharedPreferences().edit().putLong(WEARING_TIME_KEY, value).apply()
    }

private const val TOGGLE_FULL = "TOGGLE_FULL"
var Context.doNotShowToggleFullPopupAgain: Boolean
    get() = sharedPreferences().getBoolean(TOGGLE_FULL, false)
    set(value) {
        sharedPreferences().edit().putBoolean(TOGGLE_FULL, value).apply()
    }

private const val TOGGLE_AVAILABLE = "TOGGLE_AVAILABLE"
var Context.doNotShowToggleAvailablePopupAgain: Boolean
    get() = sharedPreferences().getBoolean(TOGGLE_AVAILABLE, false)
    set(value) {
        sharedPreferences().edit().putBoolean(TOGGLE_AVAILABLE, value).apply()
    }

private const val PERSISTENT_PROGRAM_FEATURE = "PERSISTENT_PROGRAM_FEATURE"
var Context.doNotShowPersistencyFeatureAvailablePopupAgain: Boolean
    get() = sharedPreferences().getBoolean(PERSISTENT_PROGRAM_FEATURE, false)
    set(value) {
        sharedPreferences().edit().putBoolean(PERSISTENT_PROGRAM_FEATURE, value).apply()
    }

/**
 * MODE_PRIVATE limits access to the file to this app.
 */
private fun Context.sharedPreferences(): SharedPreferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE)
