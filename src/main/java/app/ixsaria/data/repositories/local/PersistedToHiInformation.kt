/*
 * Function object converting PersistedHiInformationData back to HiInformationRequestData through
 * toHiInformationRequestData, the reverse of HiInformationToPersisted.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.mappers.toHiInformationRequestData
import app.ixsaria.data.models.auth.PersistedHiInformationData
import app.ixsaria.domain.models.auth.HiInformationRequestData

internal object PersistedToHiInformation : (PersistedHiInformationData) -> HiInformationRequestData {
    override fun invoke(item: PersistedHiInformationData) = item.toHiInformationRequestData()
}
