/*
 * Builds every manager the app needs and registers them in two model factories, Remote Support's
 * and Distance Support's, then sets the activity navigator. getInstance keeps a single
 * ModelManager and runs initAllModels when it creates it, and again whenever RemoteControlManager
 * is not yet initialized. initModel creates the managers, initializes RemoteControlManager and
 * fills both factories. It then loads the configuration defaults, copies derived parameters and
 * applies analytics consent and saved credentials, and any exception stops the sequence and is
 * only logged. The instance also receives mobilecore analytics events and forwards them to the
 * Distance Support logger.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.manager

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences
import com.galvemex.distancesupport.manager.common.reachability.BluetoothReachabilityManagerCommon
import com.galvemex.distancesupport.manager.common.reachability.InternetReachabilityManagerCommon
import com.galvemex.distancesupport.manager.ds.authentication.AnyAuthenticationManagerDS
import com.galvemex.distancesupport.manager.ds.authentication.B2cAuthenticationManagerDS
import com.galvemex.distancesupport.manager.ds.authentication.M2mAuthenticationManagerDS
import com.galvemex.distancesupport.manager.ds.configuration.ConfigurationManagerDS
import com.galvemex.distancesupport.manager.ds.emonitor.EMonitorManagerDS
import com.galvemex.distancesupport.manager.ds.logging.LoggerManagerDS
import com.galvemex.distancesupport.manager.ds.notification.NotificationManagerDS
import com.galvemex.distancesupport.manager.ds.onboarding.OnboardingManagerDS
import com.galvemex.distancesupport.manager.ds.profile.UserProfileManagerDS
import com.galvemex.distancesupport.manager.ds.rendezvous.RendezvousManagerDS
import com.galvemex.distancesupport.manager.ds.subscription.SubscriptionManagerDS
import com.galvemex.distancesupport.manager.upload.EventQueue
import com.galvemex.distancesupport.manager.upload.UploadManagerDS
import com.galvemex.distancesupport.model.configuration.Configuration
import com.galvemex.distancesupport.model.setup.AuthenticationHelper
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.navigation.AppActivityNavigator
import com.galvemex.phonak.dsapp.views.bluetooth.BluetoothOffManager
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger
import com.galvemex.mobilesdk.services.remotesupport.internal.FittingSessionReportingFacilityImpl
import com.galvemex.mobilesdk.services.remotesupport.internal.RemoteSupportLoggingFacilityAdapter
import com.galvemex.remotesupport.manager.liveswitch.factory.RemoteSupportManagerFactory
import com.galvemex.distancesupport.manager.ds.shared.IceLink
import com.galvemex.distancesupport.manager.mobilecore.RemoteControlPairingManager
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.distancesupport.manager.mobilecore.MobileCoreAnalyticsLoggerListener
import com.galvemex.remotesupport.manager.mobilecore.MobileCoreManager
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.remotesupport.model.hiinfo.HiInfo

import java.util.Objects
import java.util.UUID

/**
 * Handles initialization for all models.
 */
@Suppress("PrivatePropertyName", "unused")
class ModelManager private constructor(): MobileCoreAnalyticsLoggerListener {

    /**
     * Initializes all unique structures and providers.
     */
    fun initAllModels(context: Context) {
        // initModel catches its own exceptions, so the navigator is set even when model setup
        // stopped partway.
        initModel(context)
        initActivityNavigator()
    }

    /**
     * Initializes the activity navigator.
     */
    private fun initActivityNavigator() {
        ActivityNavigator.sharedInstance = AppActivityNavigator()
    }

    /**
     * Initializes the logger, the model factories and remote control.
     *
     * @param context some context
     */
    private fun initModel(context: Context) {
        // Any Exception thrown below skips the remaining steps and is only logged. For example, a
        // failure before RemoteControlManager.initialize leaves it uninitialized, which makes
        // getInstance run the whole setup again on its next call.
        try {
            // A fresh random id for this run, passed to LoggerManagerDS and UploadManagerDS. It
            // differs from the persisted id that getInstanceId returns.
            val instanceId = UUID.randomUUID().toString()

            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

            val authenticationManagerM2M = M2mAuthenticationManagerDS()
            val authenticationManagerB2C = B2cAuthenticationManagerDS()
            val authenticationManager = AnyAuthenticationManagerDS()
            val bluetoothReachabilityManager = BluetoothReachabilityManagerCommon(context.applicationContext)
            // The SDK's privacy logger, which its remote-support logging adapter writes to (the SDK,
            // which would set it, is not started by this app)
            PrivacyLoggerImpl.setLogger(DefaultLogger())
            // The conference, fitting and presence managers for the Remote Support factory all
            // come from this one factory object.
            val remoteSupportManagers = RemoteSupportManagerFactory(context, RemoteSupportLoggingFacilityAdapter("RSManager"), FittingSessionReportingFacilityImpl("RSFittingSessionReporting"))
            val conferenceManager = remoteSupportManagers.conferenceManager
            // Serves as connection, monitoring, pairing and scan manager
            val mobileCoreManager = MobileCoreManager(context, this)
            val fittingManager = remoteSupportManagers.fittingManager
            val internetReachabilityManager = InternetReachabilityManagerCommon(context)
            // Receives both the persisted instance id and this run's random id.
            val loggerManager = LoggerManagerDS(
                firebaseAnalytics, getInstanceId(context), "4.0.6",
                209, context, instanceId
            )
            val onboardingManager = OnboardingManagerDS(context)
            val presenceManager = remoteSupportManagers.presenceManager
            val subscriptionManager = SubscriptionManagerDS(context)
            val userProfileManager = UserProfileManagerDS(context)
            val eMonitorManager = EMonitorManagerDS(context)
            val notificationManager = NotificationManagerDS(context)
            val configurationManager = ConfigurationManagerDS(context)
            // Gets the same per-run id as the logger and a new EventQueue.
            val uploadManager = UploadManagerDS(context, instanceId, EventQueue())
            val rendezvousManager = RendezvousManagerDS(context)

            // Init Remote Support Model Factory
            Factory.set(
                conferenceManager,
                mobileCoreManager,
                fittingManager,
                mobileCoreManager,
                mobileCoreManager,
                presenceManager,
                mobileCoreManager,
                null,
                null
            )
            // Gives the Remote Support factory a HiInfo built from the file name "HiInfo.json".
            Factory.hiInfo = HiInfo(context, "HiInfo.json")
            // Must run before the Distance Support factory is filled, because the
            // RemoteControlPairingManager passed there reads
            // RemoteControlManager.instance.remoteControl. getInstance checks
            // RemoteControlManager.isInitialized to decide whether to rerun this setup.
            RemoteControlManager.initialize(mobileCoreManager, context)
            // The second app's own managers of the Distance Support models: its mobilecore manager
            // for the hearing aids, and its presence, conference and fitting managers.
            val dsMobileCoreManager = com.galvemex.distancesupport.manager.mobilecore.MobileCoreManager(context, this)

            // Init Distance Support Model Factory
            com.galvemex.distancesupport.model.factory.Factory.instance.set(
                authenticationManagerM2M,
                authenticationManagerB2C,
                authenticationManager,
                bluetoothReachabilityManager,
                internetReachabilityManager,
                internetReachabilityManager,
                loggerManager,
                onboardingManager,
                mobileCoreManager,
                subscriptionManager,
                userProfileManager,
                eMonitorManager,
                notificationManager,
                configurationManager,
                uploadManager,
                rendezvousManager,
                context,
                dsMobileCoreManager,
                dsMobileCoreManager,
                dsMobileCoreManager,
                dsMobileCoreManager,
                com.galvemex.distancesupport.manager.ds.presence.PresenceManagerDS(),
                com.galvemex.distancesupport.manager.ds.conference.ConferenceManagerDS(context),
                com.galvemex.distancesupport.manager.ds.fitting.FittingManagerDS(),
                RemoteControlPairingManager(RemoteControlManager.instance.remoteControl, SideRelated.Individual(null, null))
            )
            // Loads the config_defaults XML into the configuration just registered, and the
            // getParameter reads below depend on it. A null configuration throws inside the
            // surrounding try.
            loadActiveConfiguration(com.galvemex.distancesupport.model.factory.Factory.instance.configuration)

            // Configuration
            val configuration = com.galvemex.distancesupport.model.factory.Factory.instance.configuration
            // getInstanceId returns the same value here as it did for the logger, because the
            // first call stored it and SharedPreferences apply updates the in-memory copy at once.
            configuration.setParameter("DSM_PARAM_PRESENCE_INSTANCE_ID_KEY", getInstanceId(context))
            // The LiveSwitch presence reads the back end's key and the user agent under its own
            // names, as the SDK's remote-support service sets them (this app's clients send none)
            Factory.configuration.setParameter(configuration.getParameter("API_KEY"), "BACKEND_API_KEY")
            Factory.configuration.setParameter("", "USER_AGENT")
            // Records the IceLink build version as the conference implementation version
            // parameter.
            configuration.setParameter(
                "DSM_PARAM_CONFERENCE_TECHNOLOGY_IMPL_VERSION",
                IceLink.getBuildVersion()
            )
            // The licence key is read from the configuration, so this must follow loading the
            // defaults.
            IceLink.setLicenceKey(configuration.getParameter("ICELINK3_LICENSE_KEY"))

            // Analytics
            com.galvemex.distancesupport.model.factory.Factory.instance.logger.setAnalyticsEnabled(
                AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(
                    context.applicationContext
                )
            )

            // Saved credentials
            AuthenticationHelper.applySavedCredentials(context)

            // Bluetooth Off Info
            BluetoothOffManager(context.applicationContext)
        } catch (e: Exception) {
            // Logged under App's simple name, and the exception is not rethrown.
            Log.e(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * Gets the instance id of the app. If it is not set yet, a new one is generated and saved.
     *
     * @param context any valid context
     * @return the instance id
     */
    private fun getInstanceId(context: Context): String {
        // The preferences file is named after App's package and is private to the app.
        val pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE)
        var instanceId = pref.getString(APP_INSTANCE_ID, null)
        // Only the first call ever generates an id, and later calls, also across launches, get the
        // stored one.
        if (instanceId == null) {
            instanceId = UUID.randomUUID().toString()

            // Store it
            pref.edit().putString(APP_INSTANCE_ID, instanceId).apply()
        }
        return instanceId
    }

    /**
     * Loads the config defaults.
     *
     * @param activeConfiguration needs the current active configuration
     */
    private fun loadActiveConfiguration(activeConfiguration: Configuration?) {
        // The !! throws NullPointerException on a null configuration, which initModel's catch
        // absorbs.
        activeConfiguration!!.setConfiguration(R.xml.config_defaults)
    }

    override fun onAnalyticsLogger(event: String, params: Bundle) {
        // Forwards mobilecore analytics events to the Distance Support logger. This instance
        // receives them as the listener passed to both MobileCoreManagers, and forwarding needs
        // that factory to be filled first.
        com.galvemex.distancesupport.model.factory.Factory.instance.logger.logEvent(event, params)
    }

    companion object {
        private val TAG = App::class.java.simpleName
        /**
         * requireNonNull throws if App has no package, and the package name becomes the
         * preferences file name.
         */
        private val APP_KEY = Objects.requireNonNull(App::class.java.`package`).name // App Package name
        private const val APP_INSTANCE_ID = "instance_id"

        /**
         * Holds the single ModelManager once getInstance has created it.
         */
        private var instance: ModelManager? = null

        fun getInstance(context: Context): ModelManager {
            // On the first call the new instance is initialized before it is stored.
            val modelManager = instance ?: ModelManager().apply {
                initAllModels(context)
            }.also {
                instance = it
            }

            // Runs the full setup again, creating fresh managers, whenever RemoteControlManager is
            // still uninitialized. On a first call whose setup failed before that point, setup
            // therefore runs twice.
            if (!RemoteControlManager.isInitialized) {
                modelManager.initAllModels(context)
            }

            return modelManager
        }
    }
}
