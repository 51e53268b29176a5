package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.semantictypes.ForeignKey

/**
 * Always passes true as isOptionalAppProgram to Program. isAdded is a var, so it can change after
 * construction.
 */
class OptionalAppProgram(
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
   * Fixed priority for the HI program.
   *
   * This priority is pre-defined by the class [OptionalAppProgramPriority], where higher priority leads to lower values
   */
  val priority: Byte,
  /**
   * See [Program.isAdded]
   */
  override var isAdded: Boolean
) : Program(isActive, programType, instanceNumber, customName, identifier, scenarioKey, true, isAdded) {

  /**
   * Includes priority and isAdded, but not scenarioKey.
   */
  override fun toString(): String {
    return "OptionalAppProgram{isActive=$isActive,programType=$programType,instanceNumber=$instanceNumber,customName=$customName,identifier=$identifier,priority=$priority,isAdded=$isAdded}"
  }

  /**
   * isAdded is not compared, so the same program stays equal before and after it is added.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OptionalAppProgram) return false
    if (isActive != other.isActive) return false
    if (programType != other.programType) return false
    if (instanceNumber != other.instanceNumber) return false
    if (customName != other.customName) return false
    if (identifier != other.identifier) return false
    if (scenarioKey != other.scenarioKey) return false
    if (priority != other.priority) return false
    return true
  }

  /**
   * Starts from a hash of the fields compared in equals, then mixes in priority, multiplying by 31.
   * isAdded is left out, matching equals.
   */
  override fun hashCode(): Int {
    var result = java.util.Objects.hash(isActive, programType, instanceNumber, customName, identifier, scenarioKey)
    result = 31 * result + priority.hashCode()
    return result
  }
}
