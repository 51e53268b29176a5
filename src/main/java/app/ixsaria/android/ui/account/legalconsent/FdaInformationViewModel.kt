/*
 * Handles the proceed action on the FDA information screen: it records acceptance of that content
 * version, logs completion, then fires a navigation event.
 */
package app.ixsaria.android.ui.account.legalconsent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.data.extensions.sendSelectFdaCompleteEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.version.ContentVersion
import app.ixsaria.domain.usecases.account.legalconsent.AcceptContentVersionUseCase
import app.ixsaria.ui.common.utils.ClickLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class FdaInformationViewModel
@Inject
constructor(
	private val acceptContentVersionUseCase: AcceptContentVersionUseCase,
	private val ioDispatcher: CoroutineDispatcher,
	private val eventLogger: EventLogger
) : ViewModel() {
	val navDirectionsLD = ClickLiveEvent()

	fun onProceedButtonClicked() {
		viewModelScope.launch(ioDispatcher) {
			acceptContentVersionUseCase(ContentVersion.FDA_INFORMATION)
			eventLogger.sendSelectFdaCompleteEvent()
			// Fires only after the acceptance and logging calls return, because all three steps
			// run in order in one coroutine on the injected dispatcher.
			navDirectionsLD.postFireEvent()
		}
	}
}
