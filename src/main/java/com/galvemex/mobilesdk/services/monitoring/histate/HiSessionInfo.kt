package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.HiSessionInfo as DomainModel

import kotlinx.serialization.Serializable

/**
 * Public view of a session's domain model. Every property is built eagerly when the wrapper is
 * constructed. Each table maps element by element into its wrapper type, keeping order and size,
 * so an empty domain table gives an empty list. fittingId is the only nullable property, and a
 * null domain value stays null. The tables link through foreign keys: an HdSituation names its
 * cluster, and a cluster names its scenario context. These keys are not checked here, so a
 * dangling key passes through unchanged.
 */
@Serializable(with = HiSessionInfoSerializer::class)
data class HiSessionInfo internal constructor(internal val hiSessionInfo: DomainModel) {
    /**
     * The fitting ID used during this fitting session, containing device identification information.
     */
    val fittingId: FittingIdObject? = hiSessionInfo.fittingId?.let { FittingIdObject(it) }

    /**
     * A list containing all relevant information about scenarios referenced in staticToggleSeqeunce and hdSituationClusterTable.
     * @see staticToggleSeqeunce
     * @see HdSituationCluster
     */
    val hdScenarioContextTable: List<HdScenarioContext> = hiSessionInfo.hdScenarioContextTable.map { HdScenarioContext(it) }

    /**
     * A list containing all data of situation clusters including their situations.
     * @see staticToggleSeqeunce
     * @see HdSituation
     */
    val hdSituationClusterTable: List<HdSituationCluster> = hiSessionInfo.hdSituationClusterTable.map { HdSituationCluster(it) }

    /**
     * A list containing all data on situations (to which situation clusters are referring).
     * @see hdSituationClusterTable
     * @see HdSituation
     */
    val hdSituationTable: List<HdSituation> = hiSessionInfo.hdSituationTable.map { HdSituation(it) }

    /**
     * A list of all program instances used during this session, containing all data on the program instances and a programInstanceKey for each program instance that can be used in other model data to refer to and be associated with the corresponding program instance.
     * @see ProgramInstanceKey
     */
    val programInstanceKeyTable: List<ProgramInstanceKey> = hiSessionInfo.programInstanceKeyTable.map { ProgramInstanceKey(it) }

    /**
     * Original static toggle sequence with scenario foreign keys referring to hdScenarioContextTable for context information.
     * @see hdSituationClusterTable
     * @see HdScenarioContext
     */
    val staticToggleSeqeunce: ToggleSequence = hiSessionInfo.staticToggleSeqeunce.let { ToggleSequence(it) }

    /**
     * Classifier/automat table with a unique key referenced by all classifiers using this automat/configuration.
     * @see Automat
     */
    val automatTable: List<Automat> = hiSessionInfo.automatTable.map { Automat(it) }

    /**
     * Mapping table between classifier positions and situations. For details on the table contents see ClassifierClassToSituationMapping.
     * @see ClassifierClassToSituationMapping
     */
    val automatClassToSituationMapping: List<ClassifierClassToSituationMapping> = hiSessionInfo.automatClassToSituationMapping.map { ClassifierClassToSituationMapping(it) }

    /**
     * Mapping table between classifier positions and program types for ghost settings.
     * @see ClassifierClassToProgramTypeMapping
     */
    val ghostAutomatClassToProgramTypeMapping: ClassifierClassToProgramTypeMapping = hiSessionInfo.ghostAutomatClassToProgramTypeMapping.let { ClassifierClassToProgramTypeMapping(it) }

    /**
     * Product-specific information of the session.
     */
    val productInfo: ProductInfo = hiSessionInfo.productInfo.let { ProductInfo(it) }
}
