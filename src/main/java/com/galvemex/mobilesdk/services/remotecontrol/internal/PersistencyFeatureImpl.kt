/*
 * Derives two observables from the per-side device info: whether persistency is available, and the
 * limit on custom programs that can be persisted. update sets availability first, because the
 * limit is published only while available is true. Both observables are replaced on every call,
 * and a null input resets them to false and null.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.remotecontrol.PersistableCustomProgramsLimit
import com.galvemex.mobilesdk.services.remotecontrol.PersistencyFeature
import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

class PersistencyFeatureImpl(handler: Handler) : PersistencyFeature {

    override val available: Observable<Boolean> = Observable(false, handler)

    fun update(feature: SideRelated.Individual<HearingDeviceInfo>?) {

        updateAvailable(feature)
        updateCustomProgramsLimit(feature)
    }

    override val persistableCustomProgramsLimit: Observable<PersistableCustomProgramsLimit?> =
        Observable(null, handler)

    private fun updateAvailable(feature: SideRelated.Individual<HearingDeviceInfo>?) {
        // True when at least one side supports persistency. A null feature or side counts as not
        // supported.
        available.value = feature?.lvalue?.supportsPersistency == true ||
                feature?.rvalue?.supportsPersistency == true

        PrivacyLoggerImpl.verbose(TAG, Public("Updated availability to ${available.value}."))
    }

    private fun updateCustomProgramsLimit(feature: SideRelated.Individual<HearingDeviceInfo>?) {
        val maxNumPresetsLeft: Int? = feature?.lvalue?.persistableCustomPresetsLimit
        val maxNumPresetsRight: Int? = feature?.rvalue?.persistableCustomPresetsLimit
        // Takes the smaller of the sides that report a value. For example, 10 left and 8 right
        // gives 8, 6 and null gives 6, and two nulls give null.
        val maxNumPresets = listOfNotNull(maxNumPresetsLeft, maxNumPresetsRight).minOrNull()

        val maxNumProgramsPerPresetLeft: Int? = feature?.lvalue?.persistableCustomPresetsPerBaseLimit
        val maxNumProgramsPerPresetRight: Int? = feature?.rvalue?.persistableCustomPresetsPerBaseLimit
        val maxNumProgramsPerPreset = listOfNotNull(
            maxNumProgramsPerPresetLeft,
            maxNumProgramsPerPresetRight
        ).minOrNull()

        // Published only when persistency is available and both limits were found. Otherwise the
        // value is null, even if one limit is known.
        persistableCustomProgramsLimit.value =
            if (available.value && maxNumPresets != null && maxNumProgramsPerPreset != null) {
                PersistableCustomProgramsLimit(
                    total = maxNumPresets,
                    perBaseType = maxNumProgramsPerPreset
                )
            } else {
                null
            }

        // Logs ___ in place of null when no limit is set.
        PrivacyLoggerImpl.verbose(TAG, Public("Updated feature value to ${persistableCustomProgramsLimit.value ?: "___"}."))
    }
}
