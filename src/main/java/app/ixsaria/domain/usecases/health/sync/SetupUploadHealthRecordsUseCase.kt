/*
 * Sets up background uploading of health records by calling the background manager's
 * setupHealthUpload. It takes no input and returns Unit.
 */
package app.ixsaria.domain.usecases.health.sync

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

import kotlin.Unit

class SetupUploadHealthRecordsUseCase @Inject internal constructor(
    private val backgroundManager: BackgroundManager
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend fun invoke(params: Unit) {
        backgroundManager.setupHealthUpload()
    }
}
