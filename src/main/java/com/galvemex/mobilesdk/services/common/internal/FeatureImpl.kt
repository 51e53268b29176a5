/*
 * Holds the remote-control modifier feature and preset that a concrete feature currently works
 * with, and publishes whether a feature is present through an observable flag bound to the given
 * handler. New state arrives through update, which recomputes availability, stores the feature and
 * preset, and then calls the subclass hook.
 */
package com.galvemex.mobilesdk.services.common.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.Feature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierFeature

internal abstract class FeatureImpl<T> constructor(
    internal val handler: Handler
) : Feature {
    override val available: Observable<Boolean> = Observable(false, handler)

    var activePreset: Preset? = null
        private set

    /**
     * Stored with an out-projection because update receives ModifierFeature<out T, Unit>; the
     * public getter casts it back to T without checking.
     */
    private var rcModifierFeatureValue: ModifierFeature<out T, Unit>? = null
    val rcModifierFeature: ModifierFeature<T, Unit>?
        get() {
            @Suppress("UNCHECKED_CAST")
            return rcModifierFeatureValue as ModifierFeature<T, Unit>?
        }

    /**
     * onFeatureUpdated runs last, so overrides read the feature and preset just stored.
     */
    fun update(feature: ModifierFeature<out T, Unit>?, preset: Preset?) {
        updateAvailable(feature, preset)
        rcModifierFeatureValue = feature
        activePreset = preset

        onFeatureUpdated()
    }

    protected abstract fun onFeatureUpdated()

    /**
     * The default ignores the preset and reports available only for a non-null feature; overrides
     * may also weigh the preset.
     */
    open fun updateAvailable(feature: ModifierFeature<out T, Unit>?, preset: Preset?) {
        available.value = feature != null
        PrivacyLoggerImpl.debug(TAG, Public("Feature availability updated to ${available.value}."))
    }
}
