/*
 * As soon as it is created, the view model marks the latest update's changes as seen. It then
 * exposes the latest updates as a flow of display items.
 */
package app.ixsaria.android.ui.support.latestupdate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.usecases.support.latestupdate.ConfirmLatestUpdateChangesSeenUseCase
import app.ixsaria.domain.usecases.support.latestupdate.GetLatestUpdatesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class LatestUpdateViewModel @Inject constructor(
    confirmLatestUpdateChangesSeenUseCase: ConfirmLatestUpdateChangesSeenUseCase,
    getLatestUpdatesUseCase: GetLatestUpdatesUseCase
) : ViewModel() {

    init {
        // This runs in viewModelScope, so clearing the view model cancels it, and the feature flow
        // does not wait for it.
        viewModelScope.launch {
            confirmLatestUpdateChangesSeenUseCase()
        }
    }

    /**
     * The flow is cold, so each new collector calls the use case again and gets exactly one list.
     */
    val latestFeaturesFlow: Flow<List<LatestUpdateFeature>> = flow {
        // Each item is destructured through its first two components into title and description.
        val latestUpdates = getLatestUpdatesUseCase()
            .map { (title, description) -> LatestUpdateFeature(title, description) }
        emit(latestUpdates)
    }

    data class LatestUpdateFeature(
        val title: String,
        val description: String? = null
    )

}
