/*
 * Builds Android broadcast intents and pending intents behind the platform-independent
 * AppIntentFactory interface. It unwraps the AndroidAppContext and AndroidAppIntent wrappers,
 * calls the platform API and wraps the result again. Any other AppContext or AppIntent
 * implementation fails the casts with a ClassCastException.
 */
package app.ixsaria.android.ui.support.debugmenu.e2etests

import android.app.PendingIntent
import android.content.Intent

import app.ixsaria.domain.models.debug.e2etests.AppContext
import app.ixsaria.domain.models.debug.e2etests.AppIntent
import app.ixsaria.domain.models.debug.e2etests.AppIntentFactory
import app.ixsaria.domain.models.debug.e2etests.AppPendingIntent

import javax.inject.Inject

class AndroidAppIntentFactory @Inject constructor() : AppIntentFactory {
    override fun createIntent(context: AppContext, receiverClass: Class<*>, action: String): AppIntent {
        val androidContext = (context as AndroidAppContext).context
        // The intent is explicit: it names receiverClass as its target and carries the given
        // action.
        val intent = Intent(androidContext, receiverClass).apply { this.action = action }
        return AndroidAppIntent(intent)
    }

    override fun createPendingIntent(context: AppContext, intent: AppIntent, requestCode: Int, flags: Int): AppPendingIntent {
        val androidContext = (context as AndroidAppContext).context
        val androidIntent = (intent as AndroidAppIntent).intent
        return AndroidAppPendingIntent(
            PendingIntent.getBroadcast(
                androidContext, requestCode, androidIntent, mapFlags(flags),
            )!!
        )
    }

    // Translates the platform-independent flag bits into PendingIntent flags.
    private fun mapFlags(flags: Int): Int {
        var result = 0
        // Only the two lowest bits are read. For example, 3 gives FLAG_UPDATE_CURRENT or
        // FLAG_IMMUTABLE, while 4 maps to 0.
        if (flags and 1 != 0) result = result or PendingIntent.FLAG_UPDATE_CURRENT
        if (flags and 2 != 0) result = result or PendingIntent.FLAG_IMMUTABLE
        return result
    }
}
