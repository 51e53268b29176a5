package com.galvemex.logandevicesupport.services

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.eMonitoring.EMonitoringPayload
import com.galvemex.logandevicesupport.features.model.eMonitoring.WearingTimePayload
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.HiStateCapture
import com.galvemex.logandevicesupport.services.model.hiUsageService.HiUsage
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * The two feature-state observables emit maps keyed by LDSDevice, so support is reported per
 * device rather than once for the pair. Every capture call is asynchronous and returns its result
 * only through an LDSResult completion. Wearing time can be read in three shapes: a typed
 * EMonitoringPayload, the same data as a JSON string, or a WearingTimePayload for one chosen
 * device. captureHiUsage and captureHiState instead return a map with one entry per device.
 */
public interface LoganMonitoringService : LDSService {

    /**
     * Returns [FeatureState] observable providing if EMonitoring is supported by the connected hearing instrument(s)
     */
    public val eMonitoringFeatureState: Observable<Map<LDSDevice, FeatureState>>

    /**
     * Return wearing time payload based on configured Hip device and ear level devices in form of [EMonitoringPayload] completion.
     * @return [EMonitoringPayload]which provide wearing time payload in form of [EMonitoringPayload]
     * @see EMonitoringPayload describe the data model of wearing time payload
     */
    public fun captureWearingTimeFinalPayload(completion: (result: LDSResult<EMonitoringPayload>) -> Unit)

    /**
     * Return wearing time payload based on configured Hip device and ear level devices in form of Json completion.
     * @return Json which provide wearing time payload Json string e.g. {"dailyRVLs":[{"Date":"2020-05-10","VolumeFactorSum":{"left":55.5,"right":56.5},"time":{"left":86400,"right":86400}}]}
     * @see EMonitoringPayload describe the data model of wearing time payload
     */
    public fun captureWearingTimeFullJson(completion: (result: LDSResult<String>) -> Unit)

    /**
     * Return wearing time payload based on configured Hip device payload on provided [LDSDevice] in form of [WearingTimePayload] completion.
     * @param device whether left or right hearing instrument
     * @return [WearingTimePayload] which provide wearing time payload in form of completion.
     * @see EMonitoringPayload describe the data model of wearing time payload
     */
    public fun captureWearingTimeWearingTimePayload(device: LDSDevice, completion: (result: LDSResult<WearingTimePayload>) -> Unit)

    /**
     * Returns [FeatureState] observable providing if Hi Usage data is supported by the connected hearing instrument(s)
     */
    public val hiUsageFeatureState: Observable<Map<LDSDevice, FeatureState>>

    /**
     * Captures Hi Usage data for left and right hearing instrument in form of [HiUsage]
     * @return [HiUsage]  which provide usage data of  bilateral hearing Instrument completion.
     */
    public fun captureHiUsage(completion: (result: LDSResult<Map<LDSDevice, HiUsage?>>) -> Unit)

    /**
     * Captures Hi State data for left and right hearing instrument in form of [HiStateCapture]
     * @return [HiStateCapture]  which provide captured data of  bilateral hearing Instrument  completion.
     */
    public fun captureHiState(completion: (result: LDSResult<Map<LDSDevice, HiStateCapture?>>) -> Unit)

}
