/*
 * Keeps a comma-joined history of timestamps in one debug preference, appending one value per call
 * until a null argument removes the whole entry.
 */
package app.ixsaria.domain.usecases.support.debugmenu

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetDebugRefreshTokenInfoUseCase
@Inject
constructor(private val debugPreferencesRepository: DebugPreferencesRepository) :
    SuspendedBaseUseCase<Long?, Unit> {
    // Appends the timestamp to the stored list, or clears the list when no timestamp is given.
    override suspend fun invoke(params: Long?) {
        val preference = debugPreferencesRepository.debugRefreshTokenInfo

        val cleanParam = params

        if (cleanParam != null) {
            val oldValue = preference.getValue()
            val newValue =
                if (oldValue.isEmpty()) {
                    cleanParam.toString()
                } else {
                    "$oldValue$TIMESTAMP_DELIMITER$cleanParam"
                }
            preference.setValue(newValue)
        } else {
            preference.remove()
        }
    }

    companion object {
        /**
         * Placed between entries, never before the first one.
         */
        const val TIMESTAMP_DELIMITER: String = ","
    }
}
