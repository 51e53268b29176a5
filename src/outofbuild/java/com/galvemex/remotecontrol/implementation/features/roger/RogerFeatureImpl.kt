/*
 * Exposes one hearing side's Roger licenses and keeps them in step with device model state from
 * RemoteControlService. When constructed, it registers itself as a state observer. Each state
 * callback is posted to the handler, which picks the license list for this side from DeviceInfo
 * and maps it to interface-model types. Assigning licenses fires propertyChanged only when the
 * list changes. The OneTimeEvent callback asks the service for the current states, which arrive
 * through the same observer path.
 */
package com.galvemex.remotecontrol.implementation.features.roger

import android.os.Handler

import com.galvemex.remotecontrol.BinauralDeviceModelState
import com.galvemex.remotecontrol.DeviceInfo
import com.galvemex.remotecontrol.DeviceModelStateObserver
import com.galvemex.remotecontrol.RemoteControlService
import com.galvemex.remotecontrol.RogerLicenseCategory
import com.galvemex.remotecontrol.RogerLicenseStatus
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.SupportedFeatures
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.common.OneTimeEvent
import com.galvemex.remotecontrol.interfacemodel.common.notify
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerFeature
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicense

class RogerFeatureImpl(
    var handler: Handler,
    private var remoteControlService: RemoteControlService,
    var side: Side
) : RogerFeature, DeviceModelStateObserver {

    init {
        // Registration happens during construction, so every instance, including ones made by
        // copy, becomes an observer.
        this.registerObservers()
    }

    private val notifierToken = EventNotifierToken<Unit>()
    /**
     * The lambda calls onRegistredHandler, which requests fresh device model states from the
     * service.
     */
    override val propertyChanged: OneTimeEvent<Unit> =
        OneTimeEvent<Unit>(notifierToken) { onRegistredHandler() }

    override var licenses: List<RogerLicense> = emptyList()
        set(value) {
            // Uses structural list equality, so an update whose licenses equal the current ones
            // does not notify.
            if (field != value) {
                field = value
                notify(notifierToken)
            }
        }

    override fun onDeviceModelStateChanged(
        binauralResult: BinauralDeviceModelState?,
        supportedFeatures: SupportedFeatures?,
        deviceInfo: DeviceInfo?
    ) {
        // State updates are applied on the handler's thread. A callback with null deviceInfo
        // changes nothing.
        handler.post {
            if (deviceInfo != null) {
                this.updateLicenses(deviceInfo)
            }
        }
    }

    fun registerObservers() {
        remoteControlService.registerDeviceModelStateObserverAsync(this)
    }

    private fun updateLicenses(deviceInfo: DeviceInfo) {
        // Sides other than LEFT and RIGHT keep the current licenses unchanged.
        when (side) {
            Side.LEFT -> {
                // A null list from the device becomes an empty list. This notifies listeners only
                // if licenses were previously non-empty.
                licenses = deviceInfo.rogerLicensesLeft?.map {
                    RogerLicense(
                        toRogerLicenseStatus(it.status),
                        toRogerLicenseCategory(it.category)
                    )
                } ?: emptyList()
            }

            Side.RIGHT -> {
                licenses = deviceInfo.rogerLicensesRight?.map {
                    RogerLicense(
                        toRogerLicenseStatus(it.status),
                        toRogerLicenseCategory(it.category)
                    )
                } ?: emptyList()
            }

            else -> Unit
        }
    }

    /**
     * The service enum and the interface-model enum share simple names, so the target constants
     * are written fully qualified.
     */
    private fun toRogerLicenseStatus(status: RogerLicenseStatus) =
        when (status) {
            RogerLicenseStatus.NOT_INSTALLED -> com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseStatus.NotInstalled
            RogerLicenseStatus.INSTALLED -> com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseStatus.Installed
            RogerLicenseStatus.LOCKED -> com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseStatus.Locked
            RogerLicenseStatus.BOOKED -> com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseStatus.Booked
        }

    private fun toRogerLicenseCategory(category: RogerLicenseCategory) =
        when (category) {
            RogerLicenseCategory.SCHOOL_02 -> com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseCategory.School
            RogerLicenseCategory.ADULT_03 -> com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseCategory.Adult
        }

    /**
     * The copy shares the handler, service and side but starts with empty licenses and registers
     * as an observer again.
     */
    override fun copy(): RogerFeatureImpl =
        RogerFeatureImpl(handler, remoteControlService, side)

    private fun onRegistredHandler() {
        remoteControlService.getDeviceModelStatesAsync()
    }
}
