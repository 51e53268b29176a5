/*
 * Builds the LiveSwitch-backed fitting, conference and presence managers once, in the constructor,
 * and exposes them as read-only properties. The init block first creates one LiveSwitchFittingApp
 * and registers it and the logger on the App singleton for this context. It then creates one
 * FittingSessionReporter and one ConfigurationManager, which the conference and presence managers
 * share. The fitting manager and the presence manager receive the same fitting app instance.
 */
package com.galvemex.remotesupport.manager.liveswitch.factory

import android.content.Context
import com.galvemex.remotesupport.common.logging.PrivacyLogger
import com.galvemex.remotesupport.manager.fitting.FittingManager
import com.galvemex.remotesupport.manager.liveswitch.conference.App
import com.galvemex.remotesupport.manager.liveswitch.conference.ConferenceManager
import com.galvemex.remotesupport.manager.liveswitch.configuration.ConfigurationManager
import com.galvemex.remotesupport.manager.liveswitch.fitting.FittingManagerDS
import com.galvemex.remotesupport.manager.liveswitch.fitting.LiveSwitchFittingApp
import com.galvemex.remotesupport.manager.liveswitch.presence.PresenceManager
import com.galvemex.remotesupport.manager.liveswitch.report.FittingSessionReporter
import com.galvemex.remotesupport.manager.liveswitch.report.FittingSessionReportingFacility

/**
 * Remote support manager factory.
 */
class RemoteSupportManagerFactory(context: Context, privacyLogger: PrivacyLogger, fittingSessionReporterFacility: FittingSessionReportingFacility) {


    val fittingManager: FittingManager
    /**
     * The name is fully qualified because the imported liveswitch ConferenceManager shadows the
     * general interface type that this property exposes.
     */
    val conferenceManager: com.galvemex.remotesupport.manager.conference.ConferenceManager
    val presenceManager: PresenceManager

    init {
        val app = LiveSwitchFittingApp(context, privacyLogger).also { app ->
            App.getInstance(context).fittingApp = app
            App.getInstance(context).setLogger(privacyLogger)
        }
        val reporter = FittingSessionReporter(fittingSessionReporterFacility, privacyLogger)
        // A single instance is passed to both the conference manager and the presence manager.
        val configurationManager = ConfigurationManager()
        conferenceManager = ConferenceManager(context, privacyLogger, reporter, configurationManager)
        fittingManager = FittingManagerDS(app, privacyLogger)
        presenceManager = PresenceManager(privacyLogger, reporter, app, configurationManager, context.contentResolver)
    }
}
