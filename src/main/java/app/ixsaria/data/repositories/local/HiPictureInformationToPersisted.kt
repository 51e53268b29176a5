/*
 * Wraps toPersistedHiPictureInfo as a stateless function object mapping HiPictureInformation to
 * PersistedHiPictureInfo wherever a plain function type is expected.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.PersistedHiPictureInfo
import app.ixsaria.data.models.toPersistedHiPictureInfo
import app.ixsaria.domain.models.auth.paireddevices.HiPictureInformation

internal object HiPictureInformationToPersisted : (HiPictureInformation) -> PersistedHiPictureInfo {
    override fun invoke(item: HiPictureInformation) = item.toPersistedHiPictureInfo()
}
