package app.ixsaria.android.ui.support.debugmenu.e2etests

import android.content.Intent
import app.ixsaria.domain.models.debug.e2etests.AppIntent

/** The Android intent behind the domain's e2e test intent; its action is the intent's. */
class AndroidAppIntent(val intent: Intent) : AppIntent {
    override val action: String
        get() = intent.action.orEmpty()
}
