/*
 * Turns a device into a JSON string and back, with a nested "descriptor" object holding the
 * descriptor's fields. Restored devices are bound to the core given to the companion get when the
 * single instance was first created. Nullable fields may be absent from the JSON, while every
 * other field is required. Deserializing returns null on a JSON error, but serializing raises an
 * unchecked exception on one.
 */
package com.galvemex.mobilecore.internal

import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.DeviceSerializer
import com.galvemex.mobilecore.HDSide
import com.galvemex.mobilecore.MobileCore

import org.json.JSONException
import org.json.JSONObject

internal class DeviceSerializerImpl : DeviceSerializer {
    private lateinit var mobileCore: MobileCore

    override fun deserialize(handle: DeviceSerializer.SerializedDevice): Device? {
        try {
            // Invalid JSON or a missing required key throws JSONException, which is caught below
            // and turned into a null result.
            val deviceObj = JSONObject(handle.data)

            val pairedDeviceHandle = deviceObj["pairedDeviceHandle"] as String
            val bluetoothName = deviceObj["bluetoothName"] as String
            val jsonObjDescr = deviceObj["descriptor"] as JSONObject
            val serialNumber = jsonObjDescr["serialNumber"] as String
            val mainBrand = jsonObjDescr["mainBrand"] as Int
            val privateLabel = jsonObjDescr["privateLabel"] as Int
            val deviceLabel = jsonObjDescr["deviceLabel"] as String
            val deviceOptions = jsonObjDescr["deviceOptions"] as Int
            val productId = jsonObjDescr["productId"] as String
            val fittingSideNumber = jsonObjDescr["fittingSide"] as Int
            // Any number other than Left's ordinal, including one outside the enum's range, is
            // read as Right.
            val fittingSide = if (fittingSideNumber == HDSide.Left.ordinal) HDSide.Left else HDSide.Right
            // opt returns null for an absent key, which matches serialize, where putting a null
            // value leaves the key out.
            val contraSerialNumber = jsonObjDescr.opt("contraSerialNumber") as String?
            val binauralGroupId = jsonObjDescr.opt("binauralGroupId") as Int?
            val samMajorVersion = jsonObjDescr["samMajorVersion"] as Int
            val samMinorVersion = jsonObjDescr["samMinorVersion"] as Int
            val fittingType = jsonObjDescr["fittingType"] as Int

            val descriptor = DeviceDescriptorImpl(
                serialNumber,
                mainBrand,
                privateLabel,
                deviceLabel,
                deviceOptions,
                productId,
                fittingSide,
                contraSerialNumber,
                binauralGroupId,
                samMajorVersion,
                samMinorVersion,
                fittingType
            )

            // The restored device uses the core bound to this singleton, not any core tied to the
            // stored data.
            return DeviceImpl(mobileCore, pairedDeviceHandle, bluetoothName, descriptor)
        } catch(e: JSONException) {
            return null
        }
    }

    override fun serialize(device: Device): DeviceSerializer.SerializedDevice {
        try {
            val deviceObj = JSONObject()
            deviceObj.put("pairedDeviceHandle", device.pairedDeviceHandle)
            deviceObj.put("bluetoothName", device.bluetoothName)

            val jsonObjDescr = JSONObject()
            jsonObjDescr.put("serialNumber", device.descriptor.serialNumber)
            jsonObjDescr.put("mainBrand", device.descriptor.mainBrand)
            jsonObjDescr.put("privateLabel", device.descriptor.privateLabel)
            jsonObjDescr.put("deviceLabel", device.descriptor.deviceLabel)
            jsonObjDescr.put("deviceOptions", device.descriptor.deviceOptions)
            jsonObjDescr.put("productId", device.descriptor.productId)
            // Stored as an ordinal, so reordering HDSide changes how data already stored is read
            // back.
            jsonObjDescr.put("fittingSide", device.descriptor.fittingSide.ordinal)
            // In org.json, put with a null value removes the key, so a null contra serial or group
            // id is written as an absent key.
            jsonObjDescr.put("contraSerialNumber", device.descriptor.contraSerialNumber)
            jsonObjDescr.put("binauralGroupId", device.descriptor.binauralGroupId)
            jsonObjDescr.put("samMajorVersion", device.descriptor.samMajorVersion)
            jsonObjDescr.put("samMinorVersion", device.descriptor.samMinorVersion)
            jsonObjDescr.put("fittingType", device.descriptor.fittingType)

            deviceObj.put("descriptor", jsonObjDescr)

            // convert JSONObject to String
            val serializedData = deviceObj.toString()

            return DeviceSerializer.SerializedDevice(serializedData)
        } catch(e: JSONException) {
            // Unlike deserialize, a failure here throws an unchecked exception instead of
            // returning null, and callers get no checked error to handle.
            throw RuntimeException("Could not serialize Device")
        }

    }

    companion object {
        var instance: DeviceSerializerImpl? = null

        operator fun get(mobileCore: MobileCore): DeviceSerializerImpl {
            // Only the first call sets the core, and later calls return the same instance whatever
            // core they pass.
            if (instance == null) {
                instance =
                    DeviceSerializerImpl()
                instance!!.mobileCore = mobileCore
            }
            return instance as DeviceSerializerImpl
        }
    }
}
