package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.semantictypes.ForeignKey

/**
 * Not a data class, and it defines no equals or hashCode of its own, so both come from Program or
 * its supertypes. isOptionalAppProgram and isAdded default to false.
 */
class ManualProgram(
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
   * See [Program.isOptionalAppProgram]
   */
  override val isOptionalAppProgram: Boolean = false,
  /**
   * See [Program.isAdded]
   */
  override val isAdded: Boolean = false
) : Program(isActive, programType, instanceNumber, customName, identifier, scenarioKey, isOptionalAppProgram, isAdded) {

  override fun toString(): String {
    return "ManualProgram{isActive=$isActive,programType=$programType,instanceNumber=$instanceNumber,customName=$customName,identifier=$identifier}"
  }
}
