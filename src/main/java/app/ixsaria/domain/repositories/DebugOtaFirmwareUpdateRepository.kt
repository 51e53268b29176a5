/*
 * Debug preference handles for over-the-air component and app update statuses, plus a result for
 * each precondition check, each held in a preference wrapper.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.ota.OtaAppUpdateStatus
import app.ixsaria.domain.models.ota.OtaComponentUpdateStatus

interface DebugOtaFirmwareUpdateRepository {
    val otaComponentUpdateStatus: PhonakPreference<OtaComponentUpdateStatus>
    val otaAppUpdateStatus: PhonakPreference<OtaAppUpdateStatus>
    val otaPreconditionCheckResultsMap: PhonakPreference<Map<PreconditionCheck, Boolean>>
}
