/*
 * Wraps the toPersistedHiInformationData extension as a function object that turns
 * HiInformationRequestData into its persisted data form.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.mappers.toPersistedHiInformationData
import app.ixsaria.data.models.auth.PersistedHiInformationData
import app.ixsaria.domain.models.auth.HiInformationRequestData

internal object HiInformationToPersisted : (HiInformationRequestData) -> PersistedHiInformationData {
    override fun invoke(item: HiInformationRequestData) = item.toPersistedHiInformationData()
}
