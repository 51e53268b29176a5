/*
 * Asks the background manager to run the file-to-folder migration; the use case takes no input and
 * returns nothing.
 */
package app.ixsaria.domain.usecases.migration

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitBaseUseCase
import javax.inject.Inject

class TriggerFileToFolderMigrationUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager,
) : UnitBaseUseCase<Unit> {

    override fun invoke(params: Unit) {
        backgroundManager.runFileToFolderMigration()
    }
}
