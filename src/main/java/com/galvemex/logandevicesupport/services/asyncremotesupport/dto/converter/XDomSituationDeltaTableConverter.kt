/*
 * Turns situation delta entries into two parallel device tables: a fitting delta index table
 * listing situation keys, and an XDom situation delta table holding one value row per key. Each
 * entry's program type and instance number are resolved to zero or more situation keys. An entry
 * with no keys is logged and skipped; otherwise its values are copied once for every key. Both
 * tables are stamped with the lowest key value tracked, and the method returns only success
 * results.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.FittingDeltaIndex
import com.galvemex.communicationtypes.generated.FittingDeltaIndexTableDeviceObject
import com.galvemex.communicationtypes.generated.XDomChar
import com.galvemex.communicationtypes.generated.XDomSituationDeltaTableDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.XDomainValue
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.XDomSituationDelta
import com.galvemex.logandevicesupport.utilities.toPublic

internal class XDomSituationDeltaTableConverter {

    companion object {

        internal fun convert(
            xDomSituationDeltaTable: List<XDomSituationDelta>,
            programs: List<ProgramInstance>,
            privacyLogger: PrivacyLogger
        ): Result<List<DeviceObject>> {

            // Tracks the smallest situation key, used as the table's scenario key
            var smallerScenarioKey = ForeignKey.undefined
            // The two lists grow together, one element each per resolved key, so index i of the
            // index table and row i of the delta table describe the same situation.
            val fittingDeltaIndexList = mutableListOf<FittingDeltaIndex>()
            val xDomCharList = mutableListOf<XDomChar>()

            xDomSituationDeltaTable.forEach {
                val programType = ProgramType.fromInt(it.programInstanceKey.programType)
                val instanceNumber = it.programInstanceKey.instanceNumber

                val keys = FittingInfoConverter.toSituationKeys(programs, programType, instanceNumber)
                if (keys.isEmpty()) {
                    privacyLogger.logMessage(
                        MessageSeverity.WARNING,
                        TAG,
                        "FittingInfoConverter.convert(xDomSituationDeltaTable): inaccessible program ${programType}.${instanceNumber}".toPublic()
                    )
                } else {

                    // An entry that resolves to several keys repeats its value row for each of
                    // them, so three keys give three identical XDomChar rows.
                    keys.forEach { key ->

                        val deltaIndexStructDeviceObject = FittingDeltaIndex(key)
                        fittingDeltaIndexList.add(deltaIndexStructDeviceObject)

                        // Each raw value is converted to Double before wrapping, and each row
                        // keeps the entry's value order.
                        val xDomChar = XDomChar(it.values.map { q1_15Strength ->
                            XDomainValue(q1_15Strength.toDouble())
                        }.toTypedArray())

                        xDomCharList.add(xDomChar)

                        // Only a strictly smaller value replaces the tracked key, so
                        // ForeignKey.undefined stays the result unless some key's value lies below
                        // its value.
                        if (key.value < smallerScenarioKey.value) {
                            smallerScenarioKey = key
                        }
                    }
                }
            }

            val returnList = mutableListOf<DeviceObject>()
            // Both lists are filled in the same loop step, so they are empty or non-empty
            // together. The result therefore holds either no objects or exactly these two, with
            // the index table first.
            if (fittingDeltaIndexList.isNotEmpty()) {
                val deltaIndexTableDeviceObject = FittingDeltaIndexTableDeviceObject(
                    fittingDeltaIndexList.toTypedArray(),
                    smallerScenarioKey.value
                )

                returnList.add(deltaIndexTableDeviceObject)
            }

            if (xDomCharList.isNotEmpty()) {
                val xDomChar = XDomSituationDeltaTableDeviceObject(
                    xDomCharList.toTypedArray(),
                    smallerScenarioKey.value
                )

                returnList.add(xDomChar)
            }

            return Result.success(returnList)
        }
    }
}
