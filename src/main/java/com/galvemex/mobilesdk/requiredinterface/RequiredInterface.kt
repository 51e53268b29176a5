package com.galvemex.mobilesdk.requiredinterface

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.galvemex.mobilesdk.requiredinterface.internal.DefaultAnalyticsLogger
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant

/**
 * Required interfaces which have to match the hosting application, provided by the hosting application at
 * startup.
 * If none is provided, then a default implementation is used.
 *
 * @param context context to retrieve further information of application
 * @param infoRepository provider for info items, which is used to map product version to info file,
 *      may be omitted (default [DefaultInfoRepository] is used).
 * @param logger used for logging,
 *      may be omitted (default [DefaultLogger] is used).
 * @param analyticsLogger [AnalyticsLogger] implementation.
 *      may be omitted (default [DefaultAnalyticsLogger] is used).
 * @param fittingStateClientConfiguration [FittingStateClientConfiguration] object
 * @param consentProvider [ConsentProvider] object to retrieve consent status of the end user
 * @param blockBimodalDevices flag to enable/disable the detection if the fitted hearing instrument supports
 *      bimodal pairing
 * @param developmentHdSupport flag for development-only features.
 * @param networkConfig HTTP configuration.
 * @param mobileCoreVariant OBSOLETE. Choice of Mobile Core variant to be used (default: native).
 * @param appStateProvider [AppStateProvider], provides debug information. may be null
 */
class RequiredInterface(
    val context: Context,
    val handler: Handler = Handler(Looper.getMainLooper()),
    val infoRepository: InfoRepository = DefaultInfoRepository(applicationContext = context),
    val logger: Logger = DefaultLogger(),
    val analyticsLogger: AnalyticsLogger = DefaultAnalyticsLogger(),
    val fittingStateClientConfiguration: FittingStateClientConfiguration,
    val consentProvider: ConsentProvider,
    val blockBimodalDevices: Boolean = true,
    val developmentHdSupport: Boolean = false,
    val networkConfig: NetworkConfig,
    val mobileCoreVariant: MobileCoreVariant = MobileCoreVariant.NATIVE,
    val appStateProvider: AppStateProvider? = null,
) {
    /**
     * @suppress
     *
     * Constructor for the required interface without developmentHdSupport, which is then disabled.
     */
    constructor(
        context: Context,
        handler: Handler = Handler(Looper.getMainLooper()),
        infoRepository: InfoRepository = DefaultInfoRepository(applicationContext = context),
        logger: Logger = DefaultLogger(),
        analyticsLogger: AnalyticsLogger = DefaultAnalyticsLogger(),
        fittingStateClientConfiguration: FittingStateClientConfiguration,
        consentProvider: ConsentProvider,
        blockBimodalDevices: Boolean = true,
        networkConfig: NetworkConfig,
        mobileCoreVariant: MobileCoreVariant,
        appStateProvider: AppStateProvider? = null,
    ) : this(
        context = context,
        handler = handler,
        infoRepository = infoRepository,
        logger = logger,
        analyticsLogger = analyticsLogger,
        fittingStateClientConfiguration = fittingStateClientConfiguration,
        consentProvider = consentProvider,
        blockBimodalDevices = blockBimodalDevices,
        developmentHdSupport = false,
        networkConfig = networkConfig,
        mobileCoreVariant = mobileCoreVariant,
        appStateProvider = appStateProvider,
    )
}
