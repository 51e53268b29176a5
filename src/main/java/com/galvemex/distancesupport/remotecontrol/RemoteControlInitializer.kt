package com.galvemex.distancesupport.remotecontrol

import android.content.Context
import android.os.Handler
import android.util.Log

import com.galvemex.distancesupport.model.factory.Factory
import com.galvemex.mobilecore.InfoAccessPoint
import com.galvemex.mobilecore.MobileCore
import com.galvemex.remotecontrol.HardwareRemoteControlFactory
import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.OAuth2ClientCredentialsTokenConfiguration
import com.galvemex.remotecontrol.fittingstateclient.fittingstateclient.FittingStateClientConfiguration
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.AnalyticsLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.HandlerProvider
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.InfoDbAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.LogMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.WebApiClientConfigProvider
import com.galvemex.remotecontrol.requiredinterface.AppLoggerAccess
import com.galvemex.remotecontrol.requiredinterface.LogData
import com.galvemex.remotecontrol.requiredinterface.MessageSeverity

/**
 * This class configures the RemoteControl framework and initializes it.
 */
class RemoteControlInitializer(
   infoAccess: InfoAccessPoint, mobileCore: MobileCore,
   private val context: Context
) {

   /**
    * Access points to the necessary components for the RemoteControl framework.
    */
   private val appLoggerAccess = AppLoggerAccessImpl()
   private val infoAccessImpl = InfoAccessImpl(infoAccess)
   private val webApiClientAccess = WebApiClientAccessImpl()

   /**
    * Initialize a new instance of RemoteControlInitializer.
    */
   // Each read of handler builds a new Handler bound to the Looper of the reading thread.
   private val handlerAccess = object : HandlerProvider {
      override fun getHandler(): Handler = Handler()
   }

   /**
    * Initializes the RemoteControl framework.
    * Returns the RemoteControl interface.
    */
   fun initialize(): RemoteControl {
      // Configure RemoteControl
      val configuredRemoteControl: RemoteControl? = HardwareRemoteControlFactory().create(
         appLoggerAccess, appLoggerAccess, infoAccessImpl, webApiClientAccess, handlerAccess, context
      )

      // Init the RemoteControl instance.
      if (configuredRemoteControl != null) {
         remoteControlInstance = configuredRemoteControl
      }
      // If no call ever stored an instance, reading the lateinit property throws
      // UninitializedPropertyAccessException.
      return remoteControlInstance
   }

   /**
    * Shared by all initializers. The latest successful initialize() replaces the instance for
    * every reader.
    */
   companion object {
      /**
       * Holds the instance of RemoteControl.
       */
      lateinit var remoteControlInstance: RemoteControl
   }

   /**
    * Implementation of the access to an application logger.
    */
   private class AppLoggerAccessImpl : AppLoggerAccess, PrivacyAppLoggerAccess, AnalyticsLoggerAccess {
      private companion object {
         /**
          * simpleName is nullable; for this named class it gives "AppLoggerAccessImpl", used as
          * the tag for every line.
          */
         val TAG = AppLoggerAccessImpl::class.simpleName
      }

      override fun logMessage(severity: com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity, source: String, vararg messages: LogMessage) {
         logMessage(MessageSeverity.valueOf(severity.name), source, messages.joinToString(" ") { it.message })
      }

      override fun logEvent(event: String, params: HashMap<String, String>) {
         logMsg(MessageSeverity.INFO, "logEvent() $event params: $params")
      }

      override fun logPayload(payload: String) {
         logMsg(MessageSeverity.INFO, "logPayload() $payload")
      }

      /**
       * Logs the provided generic data objects with the given severity.
       * @param severity
       *    The severity to use.
       * @param source
       *    The module that triggers the log.
       * @param data
       *    The data that has to be logged.
       */
      override fun logData(severity: MessageSeverity, source: String, data: Array<LogData>) {
         logMsg(severity, "logData() $severity source: $source data: ${data.contentToString()}")
      }

      /**
       * Logs the provided message with the given severity.
       * @param severity
       * The severity to use.
       * @param source
       * The module that triggers the log.
       * @param message
       * The message that has to be logged.
       */
      override fun logMessage(severity: MessageSeverity, source: String, message: String) {
         // Severity appears in the text as well as in the log level.
         logMsg(severity, "logMessage() $severity source: $source message: $message")
      }

      /**
       * Used to forward a message to the Android logging capabilities.
       *
       * @param severity
       * Indicates the severity of the message.
       * @param msg
       * Message that has to be forwarded.
       */
      private fun logMsg(severity: MessageSeverity, msg: String) {
         // Severities without a branch here are dropped without logging.
         when (severity) {
            MessageSeverity.VERBOSE -> Log.v(TAG, msg)
            MessageSeverity.DEBUG -> Log.d(TAG, msg)
            MessageSeverity.INFO -> Log.i(TAG, msg)
            MessageSeverity.WARNING -> Log.w(TAG, msg)
            MessageSeverity.ERROR -> Log.e(TAG, msg)
            else -> {}
         }
      }

   }

   /**
    * Implementation of the access to product info items.
    */
   private class InfoAccessImpl(val infoAccessPoint: InfoAccessPoint) : InfoDbAccess {
      /**
       * Gets the specified Info item from the specified product.
       *
       * @param productKey The key of the product to get.
       * @param productVersion The required version of the product.
       * @param itemKey The key of the item to get.
       * @return The data of the Info item which has been loaded.
       */
      override fun getInfoItem(productKey: String, productVersion: String, itemType: String, baseProductVersion: String?, itemKey: String): String? {
         val infoItemResult =
            infoAccessPoint.getInfoItemString(productKey, productVersion, itemKey)
         // Only the result text is passed on. Other fields of the returned result are not looked
         // at.
         return infoItemResult.result
      }
   }

   /**
    * Implementation of the access to the Web Api Client.
    * The configuration is built lazily from the app configuration parameters.
    */
   private class WebApiClientAccessImpl : WebApiClientConfigProvider {
      /**
       * Stays null until configuration is first read. After that it always holds the built value.
       */
      private var config: FittingStateClientConfiguration? = null

      private fun initConfig() {
         val factory = Factory.instance
         val configuration = factory.configuration

         // Parameters are read once, on first access. Later changes to the app configuration are
         // not picked up.
         val esolIdentityAuthUrl = configuration.getParameter("ESOL_IDENTITY_AUTH_URL")
         val esolIdentityClientIdM2M = configuration.getParameter("ESOL_IDENTITY_CLIENT_ID_M2M")
         val esolIdentityClientSecretM2M = configuration.getParameter("ESOL_IDENTITY_CLIENT_SECRET_M2M")
         // The token configuration carries no gateway key. The API_KEY value is set on the client
         // configuration below instead.
         val esolIdentityClientConfig = OAuth2ClientCredentialsTokenConfiguration(
            timeout = 30.0, tokenServerUrl = esolIdentityAuthUrl, clientId = esolIdentityClientIdM2M,
            clientSecret = esolIdentityClientSecretM2M, scopes = ""
         )
         val fpUrl = configuration.getParameter("FP_API_BASE_URL")
         val apiGatewayKey = configuration.getParameter("API_KEY")

         this.config = FittingStateClientConfiguration(
            tokenConfiguration = esolIdentityClientConfig,
            totalTimeout = 60.0,
            singleTimeout = 30.0,
            pollingInterval = 0.15,
            fittingStateUrl = fpUrl,
            eventUrl = "",
            apiKey = apiGatewayKey,
            userAgent = ""
         )
      }

      override fun getConfiguration(): FittingStateClientConfiguration {
            if (this.config == null) this.initConfig()
            // The !! holds because initConfig() always assigns config before returning.
            return this.config!!
      }
   }

}
