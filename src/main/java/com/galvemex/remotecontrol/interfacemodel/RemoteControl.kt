package com.galvemex.remotecontrol.interfacemodel

import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlError
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarning
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.Handleable
import com.galvemex.remotecontrol.interfacemodel.features.accumulatedwirelessstatistics.AccumulatedWirelessStatisticsFeature
import com.galvemex.remotecontrol.interfacemodel.features.batterystate.BatteryStateFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.wearingtime.WearingTimeFeature
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.PresetPurposeLocalizationCallback
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice

import kotlin.Pair
import kotlin.ReplaceWith

/**
 * The class that exposes all diagnostic and control features of this module under normal conditions.
 */
interface RemoteControl : Cascadeable<RemoteControlTrackableProperty, RecurringEvent<RemoteControlTrackableProperty>> {

    /**
     * Connect to a pair of paired RC devices.
     */
    fun initialize(
        pairedDevices: SideRelated.Individual<out Pair<RCDevice, Int>>,
        presetLocalizationCallback: PresetPurposeLocalizationCallback?,
        initializeWithFitting: Boolean = false
    )

    /**
     * Disconnect the subscribed paired RC devices and deallocate all the underlying features.
     */
    fun tearDown()

    /**
     * An object that keeps track of the hearing device's modes & operation by states.
     */
    val modelState: SideRelated.Individual<out RemoteControlModelState?>

    /**
     * An object that helps information retrieval and control over the hearing device's battery.
     */
    val batteryState: SideRelated.Individual<out BatteryStateFeature?>?

    /**
     * An object with wearing time statistics.
     */
    val wearingTime: SideRelated<WearingTimeFeature?>?

    /**
     * An object with wireless statictics for a wireless paired hearing device.
     */
    val accumulatedWirelessStatistics: SideRelated.Individual<out AccumulatedWirelessStatisticsFeature?>?

    /**
     * An object that contains the hearing device's info.
     */
    val deviceInfo: SideRelated.Individual<out HearingDeviceInfo?>?

    /**
     * An object that allows control over the functions of RC presets.
     */
    val presetKit: SideRelated.Combined<out PresetKitFeature?>?

    /**
     * Delete all the previously collected data.
     */
    fun clearData(pairedDevices: SideRelated.Individual<out RCDevice?>)

    /**
     * Last Error occured on RC.
     */
    @Deprecated("Use handleableError", ReplaceWith("handleableError"))
    val lastError: SideRelated<RemoteControlError?>?

    /**
     * Last Warning occured on RC.
     */
    @Deprecated("Use handleableWarning", ReplaceWith("handleableWarning"))
    val lastWarning: SideRelated<RemoteControlWarning?>?

    /**
     * Last Error occured on RC, valid once.
     */
    val handleableError: SideRelated<Handleable<RemoteControlError>?>?

    /**
     * Last Warning occured on RC, valid once.
     */
    val handleableWarning: SideRelated<Handleable<RemoteControlWarning>?>?
}
