package com.galvemex.remotecontrol.requiredinterface

import com.galvemex.mobilecore.MobileCoreController

/**
 * Interface that gives access to a <see cref="Galvemex.MobileCore.MobileCoreController" />.
 */
interface MobileCoreAccess
{
    /**
     * Instance of a <see cref="Galvemex.MobileCore.MobileCoreController" />.
     */
    val instance: MobileCoreController
}
