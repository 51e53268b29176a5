/*
 * Holds the properties of one discovered hearing device as its Device fields. It is built either
 * directly through the internal constructor or from a core-library discovered device, whose
 * descriptor fields are each converted to SDK types. The secondary constructor forwards to the
 * primary one and then keeps the core object in mcDevice. contextId is computed from
 * toContextInfo().sha1 during construction and is wrapped in an Observable tied to the given
 * Handler, and the secondary path wraps crosIdentification the same way. Equality and hashing
 * replace the data-class versions and use only serialNumber.
 */
package com.galvemex.mobilesdk.services.discovery

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.generateBinauralGroupId
import com.galvemex.mobilesdk.common.internal.toCrosIdentification
import com.galvemex.mobilesdk.common.internal.toDistributor
import com.galvemex.mobilesdk.common.internal.toFittingType
import com.galvemex.mobilesdk.common.internal.toHearingSystemType
import com.galvemex.mobilesdk.common.internal.toMainBrand
import com.galvemex.mobilesdk.common.internal.toPrivateLabel
import com.galvemex.mobilesdk.common.internal.toSide
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.Device
import com.galvemex.mobilesdk.services.common.Distributor
import com.galvemex.mobilesdk.services.common.FittingType
import com.galvemex.mobilesdk.services.common.HearingSystemType
import com.galvemex.mobilesdk.services.common.MainBrand
import com.galvemex.mobilesdk.services.common.PrivateLabel
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.mobilesdk.services.common.toContextInfo
import java.util.UUID
import com.galvemex.mobilecore.DiscoveredDevice as MCDiscoveredDevice
import com.galvemex.mobilecore.discovery.DiscoveredDevice as NativeDiscoveredDevice

/**
 * A [Device] that has been discovered.
 */
data class DiscoveredDevice internal constructor(
    // Device properties
    override val binauralGroupId: UInt?,
    override val bluetoothName: String,
    override val hearingSystemType: HearingSystemType,
    override val crosIdentification: Observable<CrosIdentification?>,
    override val mainBrand: MainBrand,
    override val deviceLabel: String,
    override val privateLabel: PrivateLabel,
    override val distributor: Distributor,
    override val fittingType: FittingType,
    override val productId: ProductId,
    override val serialNumber: String,
    override val side: Side,
    val handler: Handler,
    // Internal only
    internal val nativeDiscoveredDevice: NativeDiscoveredDevice? = null
) : Device {
    /**
     * Context id derived from this device's context info.
     */
    internal val contextId: Observable<UUID> = Observable(toContextInfo().sha1, handler)

    /**
     * Only the secondary constructor sets this, so it stays null when the primary constructor is
     * called directly, and the private setter stops other code from replacing it.
     */
    internal var mcDevice: MCDiscoveredDevice? = null
        private set

    /**
     * The binaural group id is generated from the whole descriptor, and the hearing system type
     * conversion also receives the whole descriptor rather than just its own field.
     */
    constructor(mcDiscoveredDevice: MCDiscoveredDevice, handler: Handler) : this(
        generateBinauralGroupId(mcDiscoveredDevice.descriptor),
        mcDiscoveredDevice.bluetoothName,
        mcDiscoveredDevice.descriptor.hearingSystemType.toHearingSystemType(mcDiscoveredDevice.descriptor),
        Observable(mcDiscoveredDevice.descriptor.crosIdentification.toCrosIdentification(), handler),
        mcDiscoveredDevice.descriptor.mainBrand.toMainBrand(),
        mcDiscoveredDevice.descriptor.deviceLabel,
        mcDiscoveredDevice.descriptor.privateLabel.toPrivateLabel(),
        mcDiscoveredDevice.descriptor.distributor.toDistributor(),
        mcDiscoveredDevice.descriptor.fittingType.toFittingType(),
        ProductId(mcDiscoveredDevice.descriptor.productId),
        mcDiscoveredDevice.descriptor.serialNumber,
        mcDiscoveredDevice.descriptor.fittingSide.toSide(),
        handler
    ) {
        // This runs after the primary constructor has finished, so contextId is already computed
        // before mcDevice is assigned.
        mcDevice = mcDiscoveredDevice
    }

    /**
     * Two devices with the same serial number are equal even when every other property, the
     * handler or the native objects differ; for example, a copy() with a different bluetoothName
     * still equals the original.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return serialNumber == (other as DiscoveredDevice).serialNumber
    }

    /**
     * This matches equals by hashing only serialNumber, so sets and map keys treat devices with
     * one serial number as a single entry.
     */
    override fun hashCode(): Int {
        return serialNumber.hashCode()
    }
}
