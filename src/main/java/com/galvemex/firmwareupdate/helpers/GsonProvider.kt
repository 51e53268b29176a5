/*
 * Builds a Gson configured with the project's type adapters for errors, battery data, network
 * type, timestamps and a nested condition map. Each call to provideGson creates a new builder and
 * returns a new instance. The registered adapters decide the JSON form of their types.
 */
package com.galvemex.firmwareupdate.helpers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.datalogging.serialization.ConditionTypeAdapter
import com.galvemex.firmwareupdate.datalogging.serialization.DeviceConditionsUnsuitableMapTypeAdapter
import com.galvemex.firmwareupdate.datalogging.serialization.ErrorTypeAdapter
import com.galvemex.firmwareupdate.datalogging.serialization.FirmwareUpdateErrorTypeAdapter
import com.galvemex.firmwareupdate.datalogging.serialization.HiBatteryInfoTypeAdapter
import com.galvemex.firmwareupdate.datalogging.serialization.NetworkTypeTypeAdapter
import com.galvemex.firmwareupdate.datalogging.serialization.OffsetDateTimeTypeAdapter
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.model.NetworkType
import com.galvemex.firmwareupdate.requirements.battery.HiBatteryInfo
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import java.lang.reflect.Type
import java.time.OffsetDateTime

object GsonProvider {

    fun provideGson(): Gson {
        // FirmwareUpdateError is registered as a type hierarchy adapter, so its subclasses also go
        // through FirmwareUpdateErrorTypeAdapter. The other registrations match their exact type
        // only and do not apply to subclasses.
        return GsonBuilder()
            .registerTypeHierarchyAdapter(
                FirmwareUpdateError::class.java,
                FirmwareUpdateErrorTypeAdapter()
            )
            .registerTypeAdapter(Error::class.java, ErrorTypeAdapter())
            .registerTypeAdapter(BatteryCondition::class.java, ConditionTypeAdapter())
            .registerTypeAdapter(HiBatteryInfo::class.java, HiBatteryInfoTypeAdapter())
            .registerTypeAdapter(deviceConditionsUnsuitableMapType, DeviceConditionsUnsuitableMapTypeAdapter())
            .registerTypeAdapter(NetworkType::class.java, NetworkTypeTypeAdapter())
            .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeTypeAdapter())
            .create()
    }

    /**
     * Gson keys generic registrations by the full parameterized type, so a TypeToken is needed
     * here. Only Map<Condition, Map<BatteryCondition, ConditionState>> with exactly these
     * arguments uses the adapter. The value is set when the object is initialized, before
     * provideGson can run.
     */
    private val deviceConditionsUnsuitableMapType: Type =
        (object : TypeToken<Map<Condition, Map<BatteryCondition, ConditionState>>>() {}).type
}
