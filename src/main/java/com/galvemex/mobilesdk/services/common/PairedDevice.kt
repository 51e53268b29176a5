/*
 * Holds a paired hearing device whose properties are resolved live on each read: most getters
 * check the MobileCore device first, then the native device's descriptor, and only then a cached
 * value. The cached values come from the primary constructor and are refreshed by update. The
 * MobileCore-based constructor and update convert descriptor fields with !!, so a value with no
 * SDK mapping throws there rather than in a getter. Cross identification and the context id are
 * kept in Observables bound to the given Handler. The context id is a sha1 of toContextInfo,
 * recomputed by init, update and updateContextId.
 */
package com.galvemex.mobilesdk.services.common

import android.os.Handler

import com.galvemex.mobilecore.Device as MCDevice
import com.galvemex.mobilecore.device.Device as NativeDevice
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
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toSdkDistributor
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toSdkFittingType
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toSdkHearingSystemType
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toSdkMainBrand
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toSdkPrivateLabel
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toSdkSide

import java.util.UUID

/**
 * Paired device backed by a MobileCore Device or a native device,
 * falling back to cached values when neither provides a property.
 */
public class PairedDevice internal constructor(
    binauralGroupId: UInt?,
    bluetoothName: String,
    hearingSystemType: HearingSystemType,
    crosIdentification: CrosIdentification,
    mainBrand: MainBrand,
    deviceLabel: String,
    privateLabel: PrivateLabel,
    distributor: Distributor,
    fittingType: FittingType,
    productId: ProductId,
    serialNumber: String,
    side: Side,
    handler: Handler
) : Device {
    /**
     * Assigned by other module code. When non-null, its descriptor is the second source for the
     * getters below.
     */
    internal var nativeDevice: NativeDevice? = null
    /**
     * Only the MobileCore constructor and update set this. When non-null, it takes priority over
     * nativeDevice.
     */
    internal var mcDevice: MCDevice? = null
        private set
    private var _binauralGroupId: UInt? = binauralGroupId
    private var _bluetoothName: String = bluetoothName
    private var _hearingSystemType: HearingSystemType = hearingSystemType
    /**
     * Never read from a backing device. Only update changes its value.
     */
    private var _crosIdentification = Observable(crosIdentification, handler)
    private var _mainBrand: MainBrand = mainBrand
    private var _deviceLabel: String = deviceLabel
    private var _privateLabel: PrivateLabel = privateLabel
    private var _distributor: Distributor = distributor
    private var _fittingType: FittingType = fittingType
    private var _productId: ProductId = productId
    /**
     * A val, so update leaves it alone. The getter still prefers the serial number from a backing
     * device.
     */
    private val _serialNumber: String = serialNumber
    private var _side: Side = side
    private val _handler: Handler = handler
    /**
     * Assigned in init because it is derived from toContextInfo, which reads the property getters.
     */
    private var _contextId: Observable<UUID>

    init {
        // Runs after all field initializers above, so toContextInfo sees the cached values.
        this._contextId = Observable(this.toContextInfo().sha1, _handler)
    }

    override val binauralGroupId: UInt?
        get() {
            // A null from generateBinauralGroupId falls through to the native descriptor rather
            // than being returned.
            mcDevice?.generateBinauralGroupId()?.let {
                return it
            }

            // The native id is wrapped, so its inner value is returned.
            nativeDevice?.deviceDescriptor?.value?.binauralGroupId?.let {
                return it.value
            }

            return _binauralGroupId
        }

    override val bluetoothName: String
        get() {
            mcDevice?.bluetoothName?.let {
                return it
            }

            nativeDevice?.bluetoothName?.value?.let {
                return it
            }

            return _bluetoothName
        }

    override val hearingSystemType: HearingSystemType
        get() {
            mcDevice?.let {
                // If the conversion returns null, lookup falls through to the native device. The
                // other enum-backed getters follow the same pattern.
                val type = it.descriptor.hearingSystemType.toHearingSystemType(it.descriptor)
                type?.let { return it }
            }

            nativeDevice?.deviceDescriptor?.value?.let {
                // The native conversion also receives the descriptor's binaural group id.
                return it.hearingSystemType.toSdkHearingSystemType(it.binauralGroupId)
            }

            return _hearingSystemType
        }

    override val crosIdentification: Observable<CrosIdentification>
        get() = _crosIdentification

    override val mainBrand: MainBrand
        get() {
            mcDevice?.descriptor?.mainBrand?.let {
                val mainBrand = it.toMainBrand()
                mainBrand?.let { return it }
            }

            nativeDevice?.deviceDescriptor?.value?.mainBrand?.let {
                return it.toSdkMainBrand()
            }

            return _mainBrand
        }

    override val deviceLabel: String
        get() {
            mcDevice?.descriptor?.deviceLabel?.let {
                return it
            }

            nativeDevice?.deviceDescriptor?.value?.deviceLabel?.let {
                // Native label fields are converted with toString.
                return it.toString()
            }

            return _deviceLabel
        }

    override val privateLabel: PrivateLabel
        get() {
            mcDevice?.descriptor?.privateLabel?.let {
                val privateLabel = it.toPrivateLabel()
                privateLabel?.let { return it }
            }

            nativeDevice?.deviceDescriptor?.value?.privateLabel?.let {
                return it.toSdkPrivateLabel()
            }

            return _privateLabel
        }

    override val distributor: Distributor
        get() {
            mcDevice?.descriptor?.distributor?.let {
                val distributor = it.toDistributor()
                distributor?.let { return it }
            }

            nativeDevice?.deviceDescriptor?.value?.distributor?.let {
                return it.toSdkDistributor()
            }

            return _distributor
        }

    override val fittingType: FittingType
        get() {
            mcDevice?.descriptor?.fittingType?.let {
                val fittingType = it.toFittingType()
                fittingType?.let { return it }
            }

            nativeDevice?.deviceDescriptor?.value?.let {
                // The native fitting type conversion also takes the descriptor's locked flag.
                return it.fittingType.toSdkFittingType(it.locked)
            }

            return _fittingType
        }

    override val productId: ProductId
        get() {
            // A local so that both sources feed a single ProductId construction. A native product
            // id is stringified first.
            var productId: String? = null
            mcDevice?.descriptor?.productId?.let {
                productId = it
            }

            if (productId == null) {
                nativeDevice?.deviceDescriptor?.value?.productId?.toString()?.let {
                    productId = it
                }
            }

            // The !! is needed because productId is a var modified inside let lambdas, which
            // blocks smart casting.
            return if (productId == null) _productId else ProductId(productId!!)
        }

    override val serialNumber: String
        get() {
            mcDevice?.descriptor?.serialNumber?.let {
                return it
            }

            nativeDevice?.deviceDescriptor?.value?.serialNumber?.let {
                return it.toString()
            }

            return _serialNumber
        }

    override val side: Side
        get() {
            mcDevice?.descriptor?.fittingSide?.let {
                val side = it.toSide()
                side?.let { return it }
            }

            nativeDevice?.deviceDescriptor?.value?.fittingSide?.let {
                return it.toSdkSide()
            }

            return _side
        }

    /**
     * Not part of Device. Exposed as an Observable so holders keep one instance while update and
     * updateContextId change its value.
     */
    public val contextId: Observable<UUID>
        get() = _contextId

    /**
     * Constructing PairedDevice from a mobilecore Device
     */
    public constructor(mcDevice: MCDevice, handler: Handler) : this(
        binauralGroupId = mcDevice.generateBinauralGroupId(),
        bluetoothName = mcDevice.bluetoothName,
        hearingSystemType = mcDevice.descriptor.hearingSystemType.toHearingSystemType(mcDevice.descriptor)!!,
        crosIdentification = mcDevice.descriptor.crosIdentification.toCrosIdentification(),
        mainBrand = mcDevice.descriptor.mainBrand.toMainBrand()!!,
        deviceLabel = mcDevice.descriptor.deviceLabel,
        privateLabel = mcDevice.descriptor.privateLabel.toPrivateLabel()!!,
        distributor = mcDevice.descriptor.distributor.toDistributor()!!,
        fittingType = mcDevice.descriptor.fittingType.toFittingType()!!,
        productId = ProductId(mcDevice.descriptor.productId),
        serialNumber = mcDevice.descriptor.serialNumber,
        side = mcDevice.descriptor.fittingSide.toSide()!!,
        handler = handler,
    ) {
        // Set after delegation to the primary constructor, so init computed the first context id
        // from the cached values rather than from this device.
        this.mcDevice = mcDevice
    }

    /**
     * Update underlying mobilecore Device
     */
    public fun update(mcDevice: MCDevice) {
        // Set first so that toContextInfo, run at the end, reads through the new device.
        this.mcDevice = mcDevice
        // Uses the raw descriptor id. The constructor instead uses generateBinauralGroupId, which
        // the getter keeps preferring while mcDevice is set.
        this._binauralGroupId = mcDevice.descriptor.binauralGroupId?.toUInt()
        // Each !! throws when a descriptor value has no SDK mapping, and fields assigned before it
        // stay updated.
        this._hearingSystemType =
            mcDevice.descriptor.hearingSystemType.toHearingSystemType(mcDevice.descriptor)!!
        this._mainBrand = mcDevice.descriptor.mainBrand.toMainBrand()!!
        this._deviceLabel = mcDevice.descriptor.deviceLabel
        this._privateLabel = mcDevice.descriptor.privateLabel.toPrivateLabel()!!
        this._distributor = mcDevice.descriptor.distributor.toDistributor()!!
        this._fittingType = mcDevice.descriptor.fittingType.toFittingType()!!
        this._productId = ProductId(mcDevice.descriptor.productId)
        this._side = mcDevice.descriptor.fittingSide.toSide()!!

        // Changes the value inside the existing Observable instead of replacing it, so the
        // instance exposed by crosIdentification stays the same.
        this._crosIdentification.value = mcDevice.descriptor.crosIdentification.toCrosIdentification()

        // Computed last so the hash covers every field refreshed above.
        this._contextId.value = this.toContextInfo().sha1
    }

    /**
     * Recomputes the context id for changes made outside update, such as assigning nativeDevice.
     */
    internal fun updateContextId() {
        this._contextId.value = this.toContextInfo().sha1
    }

    override fun hashCode(): Int {
        // Uses the resolved serial number, so the hash follows whichever backing device is
        // attached.
        return serialNumber.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other is PairedDevice) {
            // Compares resolved getter values, so whether two instances are equal can change as
            // their backing devices change. Serial number is not compared.
            if (this.contextId.value == other.contextId.value &&
                this.bluetoothName == other.bluetoothName &&
                this.crosIdentification.value == other.crosIdentification.value &&
                this.mainBrand == other.mainBrand &&
                this.deviceLabel == other.deviceLabel
            ) {
                return true
            }
        }

        // Any other type, including null, is unequal.
        return false
    }
}
