/*
 * Holds the OS version and app version for the screen. When it is created, it launches the use
 * case that marks the latest update changes as seen.
 */
package app.ixsaria.android.ui.support.latestupdate

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.usecases.support.latestupdate.ConfirmLatestUpdateChangesSeenUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class OsVersionRequirementsViewModel @Inject constructor(
    confirmLatestUpdateChangesSeenUseCase: ConfirmLatestUpdateChangesSeenUseCase
) : ViewModel() {
    val osVersion = Build.VERSION.RELEASE

    val appVersion: String = "7.4.2"

    init {
        // Marks the latest update changes as seen by the user
        viewModelScope.launch {
            // Runs in viewModelScope, so it is cancelled if the view model is cleared before it
            // completes.
            confirmLatestUpdateChangesSeenUseCase()
        }
    }
}
