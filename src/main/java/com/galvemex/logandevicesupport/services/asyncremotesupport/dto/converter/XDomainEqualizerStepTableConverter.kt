/*
 * Converts equalizer step entries into device objects: one action object listing the steps,
 * followed by the step tables. FittingInfoConverter.toEqStepsMap does the resolution work,
 * returning the step map and filling a byte list as a side effect. That list must therefore be
 * read only after the call. Any failure from the call is passed through, and an empty byte list is
 * treated as invalid data.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.SetXDomEqActionDeviceObject
import com.galvemex.communicationtypes.generated.XDomEqAction
import com.galvemex.communicationtypes.generated.XDomEqStepTableDeviceObject
import com.galvemex.communicationtypes.generated.XDomEqSteps
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.FittingInfoErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.XDomEqualizerStep

internal class XDomainEqualizerStepTableConverter {

    companion object {

        internal fun convert(
            xDomEqStepTable: List<XDomEqualizerStep>,
            programs: List<ProgramInstance>,
            activeProgramScenarioContextKey: ForeignKey,
            privacyLogger: PrivacyLogger
        ): Result<List<DeviceObject>> {

            // Filled by toEqStepsMap with the actions for each step
            val bitLists = mutableListOf<Byte>()

            val allEqStepTableMap = FittingInfoConverter.toEqStepsMap(
                xDomEqStepTable,
                programs,
                activeProgramScenarioContextKey,
                bitLists,
                privacyLogger
            )

            if (allEqStepTableMap.isFailure) {
                // The fallback exception only covers a failed result that carries no exception, so
                // the caller always receives a failure with some cause.
                return Result.failure(allEqStepTableMap.exceptionOrNull() ?: Exception("Unknown Exception"))
            }

            val successResult = allEqStepTableMap.getOrNull()

            // Even a successful map call fails the conversion here when it produced no byte.
            if (bitLists.isEmpty()) {

                return Result.failure(
                    FittingInfoException(
                        LDSError.FittingInfoError(
                            FittingInfoErrorReason.InvalidData
                        )
                    )
                )
            }

            val returnDataList = mutableListOf<DeviceObject>()

            // Every collected byte becomes one action with both flags set to true. All of them are
            // packed into a single object that is added before any step table.
            val xDomEqActions = bitLists.map {
                XDomEqAction(
                    true,
                    it,
                    true
                )
            }.toTypedArray()

            val setXDomEqAction = SetXDomEqActionDeviceObject(
                xDomEqActions
            )

            returnDataList.add(setXDomEqAction)

            // A null map yields only the action object. Otherwise each group from toMapGroup
            // becomes one step table, with its values as the array and its key's value as the
            // second argument.
            successResult?.let { returnResult ->
                val steps = FittingInfoConverter.toMapGroup(returnResult)
                steps.forEach {
                    val ret = XDomEqStepTableDeviceObject(
                        it.value.toTypedArray(),
                        it.key.value
                    )

                    returnDataList.add(ret)
                }
            }

            return Result.success(returnDataList)
        }
    }
}
