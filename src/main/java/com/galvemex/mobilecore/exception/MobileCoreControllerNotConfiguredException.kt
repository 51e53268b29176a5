package com.galvemex.mobilecore.exception

/**
 * A service of the MobileCoreController was asked for before the controller was set up.
 */
class MobileCoreControllerNotConfiguredException : IllegalStateException("MobileCoreController is not configured")
