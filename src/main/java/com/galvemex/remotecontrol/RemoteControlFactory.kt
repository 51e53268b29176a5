/*
 * Defines the base type for RemoteControl factories and loads the RemoteControlJni native library
 * whenever a subclass instance is constructed, before any create call.
 */
package com.galvemex.remotecontrol

import android.content.Context

import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.AnalyticsLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.HandlerProvider
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.InfoDbAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.WebApiClientConfigProvider

abstract class RemoteControlFactory {

    /**
     * If the library cannot be found, System.loadLibrary throws UnsatisfiedLinkError out of the
     * constructor.
     */
    init {
        System.loadLibrary("RemoteControlJni")
    }

    /**
     * Subclasses assemble and return a ready RemoteControl from these caller-supplied accesses.
     */
    abstract fun create(
        appLoggerAccess: PrivacyAppLoggerAccess,
        analyticsLoggerAccess: AnalyticsLoggerAccess,
        infoDbAccess: InfoDbAccess,
        webApiClientConfigProvider: WebApiClientConfigProvider,
        handlerProvider: HandlerProvider,
        context: Context
    ): RemoteControl
}
