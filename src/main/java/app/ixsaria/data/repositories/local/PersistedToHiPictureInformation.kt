/*
 * Maps PersistedHiPictureInfo back to HiPictureInformation by calling toHiPictureInformation, the
 * reverse of HiPictureInformationToPersisted.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.PersistedHiPictureInfo
import app.ixsaria.domain.models.auth.paireddevices.HiPictureInformation

internal object PersistedToHiPictureInformation : (PersistedHiPictureInfo) -> HiPictureInformation {
    override fun invoke(item: PersistedHiPictureInfo) = item.toHiPictureInformation()
}
