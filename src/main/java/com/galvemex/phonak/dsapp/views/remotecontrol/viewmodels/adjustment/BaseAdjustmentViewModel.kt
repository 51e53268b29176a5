package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

import android.content.Context
import android.os.Bundle
import com.galvemex.distancesupport.common.parameters.ParameterDefinition
import com.galvemex.distancesupport.model.factory.Factory
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionState
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionStatePair
import com.galvemex.phonak.dsapp.views.remotecontrol.common.delegates.WeakRefDelegate
import com.galvemex.phonak.dsapp.views.remotecontrol.common.description
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RCMANProperty
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RemoteControlManager
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.ViewModelImpl
import com.galvemex.remotecontrol.interfacemodel.BaseCascade
import com.galvemex.remotecontrol.interfacemodel.RecurringHandler
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiPrivateLabel
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.CombinedModifierFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level
import com.galvemex.remotecontrol.interfacemodel.registrationCascade
import java.lang.ref.WeakReference
import kotlin.math.abs

abstract class BaseAdjustmentViewModel(
    val isVolatileAdjustment: Boolean,
    protected val contextWeakRef: WeakReference<Context>
) : ViewModelImpl<AVMProperty>() {

    internal var activePreset: Preset? = null
    protected var presetKit: PresetKitFeature? = null
    protected var deviceInfo: SideRelated.Individual<HearingDeviceInfo>? = null

    protected var hiPrivateLabel: HiPrivateLabel = HiPrivateLabel.NO
    protected var rcConnectionState: ConnectionStatePair = ConnectionState.NONE to ConnectionState.NONE
    private var registrationCascade: BaseCascade<BaseAdjustmentViewModel>? = null

    /**
     * Read through the weak reference, so the view model does not keep the context alive.
     */
    val context: Context by WeakRefDelegate(contextWeakRef)

    /**
     * Defaults to doing nothing until the owning screen assigns a navigation action.
     */
    var popBackStack: () -> Unit = { }

    override fun registerEvents() {
        registrationCascade(::registrationCascade) {
            recurring(RemoteControlManager.instance) {
                // Leave the screen when the connection state changes
                handle(RCMANProperty.RC_CONNECTION_STATE, shouldTrigger = false) {
                    popBackStack()
                }
                handle(RCMANProperty.RC_CONNECTION_STATE) {
                    rcConnectionState = target.rcConnectionState
                }
                handle(RCMANProperty.REMOTE_CONTROL) {
                    recurring(target.remoteControl) {
                        handle(RemoteControlTrackableProperty.DEVICE_INFO) {
                            deviceInfo = target.deviceInfo
                            // Private label comes from the left device first, then the right, and
                            // falls back to NO when neither reports one.
                            hiPrivateLabel = target.deviceInfo?.lvalue?.privateLabel ?:
                                    target.deviceInfo?.rvalue?.privateLabel ?:
                                    HiPrivateLabel.NO
                        }
                        handle(RemoteControlTrackableProperty.LAST_ERROR, shouldTrigger = false) {
                            notifierToken.notify(CommonAVMProperty.LAST_ERROR)
                        }
                        handle(RemoteControlTrackableProperty.PRESET_KIT) {
                            presetKit = target.presetKit?.value
                            recurring(target.presetKit?.value) {
                                // A change of the active preset also leaves the screen, because
                                // the adjustments shown belong to the previous preset.
                                handle(PresetKitFeatureTrackableProperty.Active, shouldTrigger = false) {
                                    popBackStack()
                                }
                                handle(PresetKitFeatureTrackableProperty.Active) {
                                    activePreset = target.active
                                    // Preset-specific handlers are re-registered each time a new
                                    // active preset is tracked.
                                    recurring(target.active) {
                                        registerHandlersOnActivePreset()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun unregisterEvents() {
        // Safe no-op when registerEvents never ran and the cascade is still null.
        registrationCascade?.unregister()
    }

    abstract fun RecurringHandler<out BaseAdjustmentViewModel, Preset, PresetTrackableProperty>.registerHandlersOnActivePreset()

    internal fun propagateFeatureDownAndLog(
        oldValue: Double?,
        newValue: Float,
        target: CombinedModifierFeature<out Level, Unit>?,
        loggerConstants: ParameterDefinition.AnalyticsConstants
    ) {
        // With no old value, no analytics event is logged, but the new level is still pushed to
        // the device.
        if (oldValue != null) {
            loggerSetPresetAdjustment(newValue, oldValue.toFloat(), loggerConstants)
        }
        target?.level?.value?.let {
            // The level is written and changes applied only when they differ, so repeated
            // identical values never trigger applyChanges.
            if (it.value != newValue.toDouble()) {
                it.value = newValue.toDouble()
                activePreset?.applyChanges()
            }
        }
    }

    private fun loggerSetPresetAdjustment(
        newValue: Float,
        oldVolume: Float,
        analyticsConstants: ParameterDefinition.AnalyticsConstants
    ) {
        if (newValue != oldVolume) {
            // Without an active preset there is no program name to report, so nothing is logged.
            val activePreset = activePreset ?: return
            val params = Bundle().apply {
                putString(
                    analyticsConstants.programNameKey,
                    activePreset.displayName.description(context, hiPrivateLabel)
                )
                putString(
                    analyticsConstants.programKey,
                    if (newValue < oldVolume) analyticsConstants.valueDecrease
                    else analyticsConstants.valueIncrease
                )
                // Only the magnitude is logged: old 0.5, new 0.25 gives 0.25.
                putDouble(
                    analyticsConstants.valueKey,
                    abs(newValue - oldVolume).toDouble()
                )
            }
            Factory.instance.logger.logEvent(analyticsConstants.eventName, params)
        }
    }
}
