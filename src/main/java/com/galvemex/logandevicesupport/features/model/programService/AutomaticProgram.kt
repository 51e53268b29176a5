package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.semantictypes.ForeignKey

/**
 * Automatic program with list of dedicated environmental programs.
 * @param isActive Indicates whether the program is enabled for program changes.
 * @param programType Type of the program based on the situation.
 * In general, only one instance of each program type can exist.
 * In some cases, multiple instances are possible,
 * for example: [ProgramType.StreamPhone] instances can be selected based on paired phones.
 * @param instanceNumber Instance number of the program.
 * The [instanceNumber] is typically 1 except in the case of [type][ProgramType] [ProgramType.StreamPhone].
 * It can be larger than 1 then when several pairing slots were used for individual adjustments.
 * @param customName Custom name the user can set to differentiate programs.
 * If [customName] is null, the [programType] name should be used.
 * @param identifier Identifier of the settings to be used.
 * @param scenarioKey Identifier of the scenario which is connected to this program.
 * @param environments List of dedicated environmental programs.
 */
data class AutomaticProgram internal constructor(

    override val isActive: Boolean,

    override val programType: ProgramType,

    override val instanceNumber: Short,

    override val customName: String?,

    override val identifier: ForeignKey,

    internal override val scenarioKey: ForeignKey?,

    val environments: ArrayList<Program>

) : Program(
    isActive = isActive,
    programType = programType,
    instanceNumber = instanceNumber,
    customName = customName,
    identifier = identifier,
    scenarioKey = scenarioKey
) {

    /**
     * Environments are printed only as a count, so nested programs are not expanded; scenarioKey
     * is not part of the text.
     */
    override fun toString(): String =
        "AutomaticProgram{isActive=$isActive,programType=$programType,instanceNumber=${instanceNumber.toInt()}," +
                "customName=$customName,identifier=$identifier,environments size=${environments.size}}"

    override fun hashCode(): Int {
        // Mixes the inherited hash with the environments list, which equals() also compares.
        return 31 * super.hashCode() + environments.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Any other Program subtype is never equal to an AutomaticProgram here, even with the same
        // field values.
        if (other !is AutomaticProgram) return false

        // List equality is element by element and in order, so the same environments in another
        // order make the programs unequal.
        if (environments != other.environments) return false
        if (isActive != other.isActive) return false
        if (programType != other.programType) return false
        if (instanceNumber != other.instanceNumber) return false
        if (customName != other.customName) return false
        if (identifier != other.identifier) return false
        if (scenarioKey != other.scenarioKey) return false
        return true
    }
}
