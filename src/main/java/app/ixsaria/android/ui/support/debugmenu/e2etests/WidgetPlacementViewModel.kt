/*
 * Builds a PinWidgetParams request for one of two widget receivers and hands it to
 * PinWidgetUseCase in a coroutine. Both methods use the same action string and differ only in the
 * receiver class, so the caller picks the widget variant by choosing which method to call.
 */
package app.ixsaria.android.ui.support.debugmenu.e2etests

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlFullWidgetReceiver
import app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlReducedWidgetReceiver
import app.ixsaria.domain.models.debug.e2etests.PinWidgetParams
import app.ixsaria.domain.usecases.debugmenu.e2etests.PinWidgetUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class WidgetPlacementViewModel @Inject constructor(
    private val pinWidgetUseCase: PinWidgetUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    fun pinReducedWidget(context: Context) {
        val params = PinWidgetParams(
            context = AndroidAppContext(context),
            receiverClass = BasicRemoteControlReducedWidgetReceiver::class.java,
            action = "BasicRemoteControlWidget_Update"
        )
        // Runs on the injected dispatcher inside viewModelScope, so this method returns at once
        // and the call is cancelled if the ViewModel is cleared first.
        viewModelScope.launch(ioDispatcher) {
            pinWidgetUseCase(params)
        }
    }

    fun pinFullWidget(context: Context) {
        val params = PinWidgetParams(
            context = AndroidAppContext(context),
            receiverClass = BasicRemoteControlFullWidgetReceiver::class.java,
            action = "BasicRemoteControlWidget_Update"
        )
        viewModelScope.launch(ioDispatcher) {
            pinWidgetUseCase(params)
        }
    }
}
