package com.galvemex.remotecontrol.requiredinterface

import android.os.Handler

/**
 * Gives access to an android.os.Handler
 */
interface HandlerAccess
{
    /**
     * The handler provided by the HandlerAccess.
     */
    val handler: Handler
}
