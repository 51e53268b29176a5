/*
 * Turns a Device into a JSON string and back through one shared instance handed out by get.
 * serialize puts the pairing handle and Bluetooth name at the top level and the descriptor fields
 * in a nested descriptor object, storing enums as integer codes and the fitting side as an
 * ordinal. deserialize reads those keys back, rebuilds a DeviceDescriptorImpl and asks the
 * controller's device repository for the Device. get must be called first so the controller is
 * bound; dispose empties the shared slot.
 */
package com.galvemex.mobilecore

import com.galvemex.mobilecore.DeviceSerializer.SerializedDevice
import org.json.JSONException
import org.json.JSONObject

internal class DeviceSerializerImpl() : DeviceSerializer {

    companion object {
        private var instance: DeviceSerializerImpl? = null

        fun getInstance(): DeviceSerializerImpl? {
            return instance
        }

        fun setInstance(impl: DeviceSerializerImpl?) {
            instance = impl
        }

        /**
         * Creates the instance on first call and binds the controller only then; later calls
         * ignore their argument until dispose clears the slot.
         */
        fun get(mobileCoreController: MobileCoreController): DeviceSerializerImpl {
            if (getInstance() == null) {
                setInstance(DeviceSerializerImpl())
                val created = getInstance()!!
                created.mobileCoreController = mobileCoreController
            }
            return getInstance()!!
        }
    }

    /**
     * Clears the shared slot on whichever instance it is called; references already held keep
     * their controller.
     */
    fun dispose() {
        setInstance(null)
    }

    /**
     * Set only through get; an instance built directly with the constructor throws on deserialize
     * because this was never assigned.
     */
    private lateinit var mobileCoreController : MobileCoreController

    override fun deserialize(handle: DeviceSerializer.SerializedDevice): Device? {
        try {
            val obj = JSONObject(handle.data)

            // get throws JSONException for a missing key, which the catch turns into null; a value
            // of another type fails the cast with ClassCastException instead.
            val pairedDeviceHandle: String = obj.get("pairedDeviceHandle") as String
            val bluetoothName: String = obj.get("bluetoothName") as String
            val deviceDescriptorData = obj.get("descriptor") as JSONObject
            val serialNumber: String = deviceDescriptorData.get("serialNumber") as String
            // An integer code not in DeviceMainBrand, such as 42, reads as Unknown rather than
            // failing.
            val mainBrand: DeviceMainBrand = DeviceMainBrand.from(deviceDescriptorData.get("mainBrand") as Int)
            val privateLabel: DevicePrivateLabel = DevicePrivateLabel.from(deviceDescriptorData.get("privateLabel") as Int)
            val deviceLabel: String = deviceDescriptorData.get("deviceLabel") as String
            val deviceOptions: Int = deviceDescriptorData.get("deviceOptions") as Int
            val productId: String = deviceDescriptorData.get("productId") as String
            // serialize drops this key when baseProductId is null, so its absence means null.
            val baseProductId: String? = if (deviceDescriptorData.has("baseProductId")) deviceDescriptorData.get("baseProductId") as String? else null
            // optInt gives 0 for a missing key, which from maps to Undefined; an unlisted code
            // such as 9 makes from throw.
            val updateState: DeviceUpdateState = DeviceUpdateState.from(deviceDescriptorData.optInt("updateState"))
            // Must match the ordinal written by serialize: any stored number other than
            // HDSide.Left's ordinal reads as Right.
            val fittingSide: HDSide = if (deviceDescriptorData.get("fittingSide") as Int == HDSide.Left.ordinal) HDSide.Left else HDSide.Right
            // opt returns null for a missing key, which is how serialize leaves a null
            // contraSerialNumber or binauralGroupId.
            val contraSerialNumber: String? = deviceDescriptorData.opt("contraSerialNumber") as String?
            val binauralGroupId: Int? = deviceDescriptorData.opt("binauralGroupId") as Int?
            val samMajorVersion: Int = deviceDescriptorData.get("samMajorVersion") as Int
            val samMinorVersion: Int = deviceDescriptorData.get("samMinorVersion") as Int
            val fittingType: DeviceFittingType = DeviceFittingType.from(deviceDescriptorData.get("fittingType") as Int)
            // Keys read with optInt, here and in the next two lines, default to 0 when absent.
            val distributor: DeviceDistributor = DeviceDistributor.from(deviceDescriptorData.optInt("distributor"))
            val hearingSystemType: DeviceHearingSystemType = DeviceHearingSystemType.from(deviceDescriptorData.optInt("hearingSystemType"))
            val crosIdentification: DeviceCrosIdentification = DeviceCrosIdentification.from(deviceDescriptorData.optInt("crosIdentification"))

            val descriptor: DeviceDescriptorImpl = DeviceDescriptorImpl(
                serialNumber,
                mainBrand,
                privateLabel,
                deviceLabel,
                deviceOptions,
                productId,
                baseProductId,
                updateState,
                fittingSide,
                contraSerialNumber,
                binauralGroupId,
                samMajorVersion,
                samMinorVersion,
                fittingType,
                distributor,
                hearingSystemType,
                crosIdentification
            )

            // Needs the controller bound by get; the Device returned comes from the repository for
            // this handle, name and descriptor.
            return mobileCoreController.deviceRepository.getDevice(pairedDeviceHandle, bluetoothName, descriptor)
        } catch (e: JSONException) {
            return null
        }
    }

    override fun serialize(device: Device): SerializedDevice {
        try {
            val obj = JSONObject()
            obj.put("pairedDeviceHandle", device.pairedDeviceHandle)
            obj.put("bluetoothName", device.bluetoothName)

            val descriptorObj = JSONObject()
            descriptorObj.put("serialNumber", device.descriptor.serialNumber)
            descriptorObj.put("mainBrand", device.descriptor.mainBrand.value.toInt())
            descriptorObj.put("privateLabel", device.descriptor.privateLabel.value.toInt())
            descriptorObj.put("deviceLabel", device.descriptor.deviceLabel)
            descriptorObj.put("deviceOptions", device.descriptor.deviceOptions.toInt())
            descriptorObj.put("productId", device.descriptor.productId)
            // org.json's put removes the key when the value is null, so nullable fields are simply
            // left out of the string.
            descriptorObj.put("baseProductId", device.descriptor.baseProductId)
            descriptorObj.put("updateState", device.descriptor.updateState.value)
            // Stored as an ordinal, so reordering HDSide constants would change what earlier
            // strings decode to.
            descriptorObj.put("fittingSide", device.descriptor.fittingSide.ordinal)
            descriptorObj.put("contraSerialNumber", device.descriptor.contraSerialNumber)
            descriptorObj.put("binauralGroupId", device.descriptor.binauralGroupId?.toInt())
            descriptorObj.put("samMajorVersion", device.descriptor.samMajorVersion.toInt())
            descriptorObj.put("samMinorVersion", device.descriptor.samMinorVersion.toInt())
            descriptorObj.put("fittingType", device.descriptor.fittingType.value)
            descriptorObj.put("distributor", device.descriptor.distributor.value)
            descriptorObj.put("hearingSystemType", device.descriptor.hearingSystemType.value)
            descriptorObj.put("crosIdentification", device.descriptor.crosIdentification.value)

            obj.put("descriptor", descriptorObj)

            return SerializedDevice(obj.toString())
        } catch (e: JSONException) {
            // Callers get an unchecked exception and never a partial handle.
            throw RuntimeException("Could not serialize Device")
        }
    }
}
