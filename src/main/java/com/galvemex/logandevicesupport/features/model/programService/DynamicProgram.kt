package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.semantictypes.ForeignKey

/**
 * Equality, hashing and text form are written by hand below, overriding the ones the data class
 * would generate.
 */
data class DynamicProgram(
  override val isActive: Boolean,
  /**
   * Type of the HI program.
   *
   * See [Program.programType]
   */
  override val programType: ProgramType,
  /**
   * Instance number of the HI program.
   *
   * See [Program.instanceNumber]
   */
  override val instanceNumber: Short,
  /**
   * Custom name of the HI program.
   *
   * See [Program.customName]
   */
  override val customName: String?,
  /**
   * Foreign key to all further dynamic program settings.
   *
   * See [Program.identifier]
   */
  override val identifier: ForeignKey,
  /**
   * See [Program.scenarioKey]
   */
  internal override val scenarioKey: ForeignKey?,
  /**
   * Type of the Media Sense operating system used by the currently connected
   * smartphone.
   *
   * Might be null if Media Sense is not configured.
   */
  val mediaSenseOsType: MediaSenseOsType?,
  /**
   * Type of the Roger programs for remote microphones in the scenario App
   *
   * Only != null when [programType] is a Roger program.
   */
  val rogerType: RogerType?,
  /**
   * Indicates if the program is available in the current device configuration.
   *
   * Some programs could be available only if some capabilities in the hearing aids are enabled
   */
  val isAvailable: Boolean,
  /**
   * Indicates the source port for the accessory wireless connection program
   *
   * Only != null when [programType] is a accessory wireless program.
   */
  val streamingType: StreamingSourceType?,
  /**
   * Indicates the instance of the accessory wireless source
   *
   * Only != null when [programType] is a accessory wireless program and a device is
   * connected to that accessory wireless source port
   */
  val streamingSourceInstanceNumber: Int?
) : Program(isActive, programType, instanceNumber, customName, identifier, scenarioKey) {
  companion object {
    /**
     * streamingSourceInstanceNumber is the dmDevice network id converted to Int. It is null when
     * there is no dmDevice or it has no network id.
     */
    internal fun createFrom(instance: ProgramInstance, isActive: Boolean, customName: String?, isAvailable: Boolean): DynamicProgram {
      return DynamicProgram(
          isActive = isActive,
          programType = instance.programType,
          instanceNumber = instance.instance,
          customName = customName,
          identifier = instance.identifier,
          scenarioKey = instance.scenarioKey,
          mediaSenseOsType = instance.mediaSenseOsType,
          rogerType = instance.rogerType,
          isAvailable = isAvailable,
          streamingType = instance.getStreamingSourceType(),
          streamingSourceInstanceNumber = instance.dmDevice?.networkId?.toInt()
      )
    }
  }

  /**
   * Written out by hand, so a property shows up here only if it is added to this string.
   * scenarioKey and streamingSourceInstanceNumber are not included.
   */
  override fun toString(): String {
    return "DynamicProgram{isActive=$isActive,programType=$programType,instanceNumber=$instanceNumber,customName=$customName,identifier=$identifier,mediaSenseOsType=$mediaSenseOsType,rogerType=$rogerType,isAvailable=$isAvailable,streamingType=$streamingType}"
  }

  /**
   * Two programs that differ only in isAvailable, streamingType or streamingSourceInstanceNumber
   * compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Other Program subclasses are never equal to a DynamicProgram, even when the shared fields
    // match.
    if (other !is DynamicProgram) return false
    if (isActive != other.isActive) return false
    if (programType != other.programType) return false
    if (instanceNumber != other.instanceNumber) return false
    if (customName != other.customName) return false
    if (identifier != other.identifier) return false
    if (scenarioKey != other.scenarioKey) return false
    if (mediaSenseOsType != other.mediaSenseOsType) return false
    if (rogerType != other.rogerType) return false
    return true
  }

  override fun hashCode(): Int {
    // Starts from Program's hash, then mixes in each field added here that equals compares,
    // multiplying by 31 at every step.
    var result = super.hashCode()
    result = 31 * result + (mediaSenseOsType?.hashCode() ?: 0)
    result = 31 * result + (rogerType?.hashCode() ?: 0)
    return result
  }
}
