@file:JvmName("PersistedHiPictureInfoKt")

package app.ixsaria.data.models

import app.ixsaria.domain.models.auth.paireddevices.HiPictureInformation

// Mapper from domain to persisted model; the pair picture is not carried over
fun HiPictureInformation.toPersistedHiPictureInfo(): PersistedHiPictureInfo = PersistedHiPictureInfo(
    pairPictureUrl = null,
    leftPictureUrl = this.leftPictureUrl,
    rightPictureUrl = this.rightPictureUrl
)
