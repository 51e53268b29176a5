/*
 * Adapts a device-support library program to the SDK's Program model. Most properties read
 * straight through to the wrapped program on each access, so they reflect its current state.
 * Ambient balance and tinnitus support are queried once at construction and cached. The program
 * type is delegated to getProgramType. Streaming info is produced only for dynamic programs whose
 * streaming type maps to an SDK source type.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import com.galvemex.logandevicesupport.features.interfaces.SupportedAdjustmentsFeature
import com.galvemex.logandevicesupport.features.model.programService.DynamicProgram
import com.galvemex.mobilesdk.common.internal.lds.extensions.toFittedProgramType
import com.galvemex.mobilesdk.common.internal.lds.extensions.toStreamingSourceType
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceInfo

internal class LdsProgram(
    internal val ldsProgram: com.galvemex.logandevicesupport.features.model.programService.Program,
    ldsSupportedFeature: SupportedAdjustmentsFeature
) : com.galvemex.mobilesdk.services.remotecontrol.Program() {

    /**
     * These flags are captured once. A later change in what the supported-adjustments feature
     * reports for this program is not reflected here.
     */
    private var _hasAmbientBalance: Boolean = ldsSupportedFeature.getSupportedFeatures(ldsProgram).supportsAmbientBalance
    private var _hasTinnitusNoiser: Boolean = ldsSupportedFeature.getSupportedFeatures(ldsProgram).supportsTinnitus

    override val id: Int
        get() = ldsProgram.identifier.value
    override val type: ProgramType
        get() = getProgramType(ldsProgram)
    override val baseProgramId: Int
        get() = ldsProgram.instanceNumber.toInt()

    override val baseProgramType: FittedProgramType
        get() = ldsProgram.programType.toFittedProgramType()

    override val streamingSourceInfo: StreamingSourceInfo?
        get() {
            // The result is null unless all three steps succeed. For example, a dynamic program
            // with a known streaming type but no instance number yields that source type with
            // instance 255.
            val program = ldsProgram as? DynamicProgram ?: return null
            val streamingType = program.streamingType ?: return null
            val streamingSourceType = streamingType.toStreamingSourceType() ?: return null
            return StreamingSourceInfo(
                streamingSourceType,
                sourceInstanceNumber = program.streamingSourceInstanceNumber ?: UNDEFINED_STREAM_SOURCE_INSTANCE
            )
        }
    override val hasAmbientBalance: Boolean
        get() = _hasAmbientBalance

    override val hasTinnitusNoiser: Boolean
        get() = _hasTinnitusNoiser
    override val customName: String?
        get() = ldsProgram.customName
    /**
     * Always false, whatever the wrapped program contains.
     */
    override val canDelete: Boolean
        get() = false

    companion object {
        // Instance number reported when the program carries no streaming source instance
        private const val UNDEFINED_STREAM_SOURCE_INSTANCE = 255
    }
}
