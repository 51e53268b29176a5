package app.ixsaria.android.ui.support.debugmenu.e2etests

import android.content.Context
import app.ixsaria.domain.models.debug.e2etests.AppContext

/** The Android context behind the domain's e2e test context handle. */
class AndroidAppContext(val context: Context) : AppContext
