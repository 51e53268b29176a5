/*
 * Builds an intent for the given receiver class and action and wraps it in a pending intent. It
 * then asks the pinning manager to pin a widget with that pending intent, and afterwards sends the
 * same intent as a broadcast.
 */
package app.ixsaria.domain.usecases.debugmenu.e2etests

import app.ixsaria.domain.models.debug.e2etests.AppIntentFactory
import app.ixsaria.domain.models.debug.e2etests.PinWidgetParams
import app.ixsaria.domain.models.debug.e2etests.WidgetPinningManager
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

class PinWidgetUseCase @Inject constructor(
    private val widgetPinningManager: WidgetPinningManager,
    private val intentFactory: AppIntentFactory
) : SuspendedBaseUseCase<PinWidgetParams, Unit> {
    
    override suspend fun invoke(params: PinWidgetParams) {
        val reportWidgetPinIntent = intentFactory.createIntent(
            params.context,
            params.receiverClass,
            params.action
        )
        // The pending intent wraps the intent built above, so the pin request and the later
        // broadcast carry the same receiver class and action.
        val reportWidgetPinPendingIntent = intentFactory.createPendingIntent(
            params.context,
            reportWidgetPinIntent,
            0,
            3
        )
        
        widgetPinningManager.requestPinWidget(
            params.receiverClass,
            reportWidgetPinPendingIntent
        )
        
        widgetPinningManager.sendBroadcast(params.context, reportWidgetPinIntent)
    }
}
