package com.galvemex.remotecontrol.requiredinterface

/**
 * Container object for bundling all required interface instances.
 */
data class RequiredInterfaces(
    val appLoggerAccess: AppLoggerAccess,
    val infoAccess: InfoAccess,
    val mobileCoreAccess: MobileCoreAccess,
    val webApiClientAccess: WebApiClientAccess,
    val handlerAccess: HandlerAccess
)
