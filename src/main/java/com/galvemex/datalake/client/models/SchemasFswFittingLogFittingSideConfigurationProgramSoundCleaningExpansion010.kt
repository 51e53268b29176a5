/*
 * Serializable data record whose properties map to capitalised keys, with a one-value enum fixing
 * the schema identifier string.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010(
	@Contextual
	@SerialName("FittingLogId")
	public val fittingLogId: UUID,
	@Contextual
	@SerialName("Side")
	public val side: ComponentsHearingDeviceSide010,
	@SerialName("FittingProgramInstance")
	public val fittingProgramInstance: ComponentsFswFittingProgramInstance010,
	@SerialName("FeatureAvailable")
	public val featureAvailable: ComponentsFswFeatureAvailable010,
	@SerialName("SchemaId")
	public val schemaId: SchemaId,
	@SerialName("Dispatcher")
	public val dispatcher: ComponentsDispatcher010? = null,
	@SerialName("Expansion")
	public val expansion: SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010Expansion? = null
) {
	@Serializable
	public enum class SchemaId(
		public val `value`: String
	) {
		/**
		 * This is the enum's only constant. Decoding accepts only this exact schema string and
		 * rejects any other value.
		 */
		@SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/Expansion/0.1.0")
		FswSlashFittingLogSlashFittingSideConfigurationProgramSlashSoundCleaningSlashExpansionSlash0Period1Period0(`value` = "Fsw/FittingLog/FittingSideConfigurationProgram/SoundCleaning/Expansion/0.1.0"),
	}
}
