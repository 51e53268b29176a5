/*
 * Shared base for basic remote control services. It passes the device set, the required
 * interface's handler and the connection service to BaseDeviceServiceImpl. It adds two protected
 * checks on device state and membership. Its program and availability observables start empty,
 * null or false on that handler.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceServiceImpl
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.remotecontrol.BasicRemoteControlService
import com.galvemex.mobilesdk.services.remotecontrol.Program

internal abstract class BasicRemoteControlServiceBase(
    devicesToUse: Set<PairedDevice>,
    requiredInterface: RequiredInterface,
    connectionService: InternalConnectionService,
) : BaseDeviceServiceImpl(devicesToUse, requiredInterface.handler, connectionService),
    BasicRemoteControlService {
    /**
     * An empty state map counts as all running. Otherwise one device in any state other than
     * RUNNING makes this false.
     */
    protected fun areAllDevicesRunning(): Boolean {
        return deviceStates.value.isEmpty() || deviceStates.value.all { it.value == DeviceState.RUNNING }
    }

    /**
     * True only for exactly one device that has a binauralGroupId. Two devices, no devices, or one
     * device with a null binauralGroupId all give false.
     */
    protected fun isSingleDeviceFromBinauralGroup(): Boolean {
        return devices.value.size == 1 &&
            devices.value.first().binauralGroupId != null
    }

    override val programs: Observable<List<Program>> = Observable(
        listOf(),
        handler,
    )

    override val activatablePrograms: Observable<List<Program>> = Observable(
        listOf(),
        handler,
    )

    override val programsOnToggle: Observable<List<Program>> = Observable(
        listOf(),
        handler,
    )

    override val activeProgram: Observable<Program?> = Observable(
        null,
        handler,
    )

    override val advancedRemoteControlServiceAvailable: Observable<Boolean> = Observable(
        false,
        handler,
    )
}
