package com.galvemex.logandevicesupport.services

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.programFeatures.A2DPFeature
import com.galvemex.logandevicesupport.features.interfaces.programFeatures.DynamicProgramFeature
import com.galvemex.logandevicesupport.features.interfaces.programFeatures.OptionalAppProgramFeature
import com.galvemex.logandevicesupport.features.interfaces.programFeatures.ProgramSequenceFeature
import com.galvemex.logandevicesupport.features.model.programService.OptionalAppProgram
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.features.model.programService.ProgramCategory
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * Per the start documentation, start must complete before the service is used, and stop ends that
 * use. Both report only through completion. The four program features are nullable and
 * independent, so each needs its own null-check. supportedPrograms, availablePrograms and
 * activeProgram are separate observables, and one emitting does not imply the others have.
 * syncActiveProgram's completion carries only Unit; the fetched program arrives through
 * activeProgram, so subscribe there before or after syncing. setProgramName and resetProgramName
 * are a pair: the documentation says they act only on OPU or OPN programs and do nothing
 * otherwise. addOptionalAppProgram and removeOptionalAppProgram change the list emitted by
 * optionalAppPrograms. Every mutating call reports success or failure solely through its LDSResult
 * completion.
 */
public interface ProgramService : LDSService {
    /**
     * Provides access to [A2DPFeature], if it's supported by connected hearing instruments.
     */
    public val a2DPFeature: A2DPFeature?

    /**
     * Provides access to [DynamicProgramFeature], if it's supported by connected hearing instruments.
     */
    public val dynamicProgramFeature: DynamicProgramFeature?

    /**
     * Provides access to [OptionalAppProgramFeature], if it's supported by connected hearing instruments.
     */
    public val optionalAppProgramFeature: OptionalAppProgramFeature?

    /**
     * Provides access to [ProgramSequenceFeature], if it's supported by connected hearing instruments.
     */
    public val programSequenceFeature: ProgramSequenceFeature?

    /**
     * This starts the service. It should be called whenever ProgramService is expected to be used.
     * ProgramService must be started before it can be used.
     * @param completion When ProgramService is started the LdsResult<Unit> 'Success' is received and in case it could not be started, Error is received as a response.
     */
    public fun start(completion: (LDSResult<Unit>) -> Unit)

    /**
     * This stops the service.
     * @param completion When ProgramService is successfully stopped, the LdsResult 'Success' is received and in case it could not be stop, Error is received as a response
     */
    public fun stop(completion: (LDSResult<Unit>) -> Unit)

    /**
     * Sets the MediaSense automat working point to speech only on the connected hearing instrument(s).
     */
    public fun setMediaSenseAutomatWorkingPointToSpeechOnly(completion: (LDSResult<Unit>) -> Unit)

    /**
     * Retrieves [Program]s which are supported by the hearing instruments
     */
    public val supportedPrograms: Observable<List<Program>>

    /**
     * Provides [ProgramCategory], which categorise which kind of program is been provided.
     */
    public val programCategory: Observable<ProgramCategory?>

    /**
     * Provides [Program] available on the hearing instruments
     */
    public val availablePrograms: Observable<List<Program>>

    /**
     * Provides [OptionalAppProgram] which are optional programs of hearing instruments and are controlled by a 3rd party application like RemoteCare apps
     * You should add the program after getting application to application specific Id by adding optionalAppProgram in program list or Fitting
     */
    public val optionalAppPrograms: Observable<List<OptionalAppProgram>>

    /**
     * Adds [OptionalAppProgram] so they would be displayed in [optionalAppPrograms]
     * @param optionalAppProgram Additional three-letter optional program identifiers so-called program extensions can be assigned to hearing instruments.
     * The program extensions are arbitrarily usable by a third-party application (e.g. a fitting app) for identifying parameter settings on a hearing instrument.
     */
    public fun addOptionalAppProgram(optionalAppProgram: OptionalAppProgram, completion: (LDSResult<Unit>) -> Unit)

    /**
     * Removes [OptionalAppProgram] from [optionalAppPrograms] list
     * @param optionalAppProgram must provide defined 3-digit ApplicationSpecificProgramId matching the format of received OptionalAppProgram type to be removed.
     */
    public fun removeOptionalAppProgram(optionalAppProgram: OptionalAppProgram, completion: (LDSResult<Unit>) -> Unit)

    /**
     * Provides active [Program] available on the hearing instruments
     */
    public val activeProgram: Observable<Program?>

    /**
     * Sets the active [Program] on the connected hearing instrument(s).
     */
    public fun setActiveProgram(program: Program, completion: (LDSResult<Unit>) -> Unit)

    /**
     * In case an extension is loaded, its name could be arbitrary. It can be long. The device can't (yet) change program accoridng to arbitraty names.
     * So SetProgramName is in charge of associating the name of the extension with existing program name, the extension will reference. So device can change extension when this program is loaded
     * @param program is of type OPU or OPN, else nothing happens
     * @param customName will the original application extension name, associating to a given Program name
     * In case of a mounted program failure
     * In case of an unmounted program failure, just the mapping is done
     */
    public fun setProgramName(program: Program, customName: String, completion: (LDSResult<Unit>) -> Unit)

    /**
     * Reverts an associatation made with [setProgramName]
     * @param program is of type OPU or OPN, else nothing happens
     * In case of a mounted program failure
     * In case of an unmounted program failure, just the reversion is done
     */
    public fun resetProgramName(program: Program, completion: (LDSResult<Unit>) -> Unit)

    /**
     * Fetches the active program from supported devices. provide error in case devices fail to respond
     * Use activeProgram to get the value
     * @param completion an empty completion
     */
    public fun syncActiveProgram(completion: (LDSResult<Unit>) -> Unit)
}
