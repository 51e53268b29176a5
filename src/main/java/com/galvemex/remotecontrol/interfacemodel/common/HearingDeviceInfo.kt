package com.galvemex.remotecontrol.interfacemodel.common

import com.galvemex.remotecontrol.DeviceInfo
import com.galvemex.remotecontrol.glue.helper.deglued
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiPrivateLabel
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicense

/**
 * Information about a hearing device, common for all components in the interface model.
 */
class HearingDeviceInfo(info: DeviceInfo) {

    /**
     * The properties below are plain copies taken from DeviceInfo when this object is constructed.
     */
    @Deprecated("Will be removed.")
    val privateLabel = info.privateLabel.deglued

    @Deprecated("Will be removed. Get Roger licence information provided by Monitoring component.")
    val rogerLicenses = info.rogerLicenses.map { RogerLicense(
        it.status.deglued,
        it.category.deglued
    ) }

    /**
     * the HearingDevice's binaural pairing status
     */
    val isPaired = info.paired

    /**
     * If true, the HearingDevice is binaurally fitted.
     */
    val isBinaurallyFitted = info.binaurallyFitted

    /**
     * If true, the HearingDevice supports persistency, that means that persisting changed
     * presets to it is possible at all.
     */
    val supportsPersistency = info.supportedFeatures.persistentFineTuning

    /**
     * the number of persistable custom presets in total
     */
    val persistableCustomPresetsLimit = info.persistableCustomPresetsLimit

    /**
     * the number of persistable custom presets per base program
     */
    val persistableCustomPresetsPerBaseLimit = info.persistableCustomPresetsPerBaseLimit
}
