/*
 * Fixes the build order for a RemoteControl: build runs buildCommon before buildRemoteControl, and
 * get returns whatever getInstance provides.
 */
package com.galvemex.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RemoteControl

abstract class RemoteControlBuilder {
    abstract internal fun setInstance(instance: RemoteControl)
    abstract internal fun getInstance(): RemoteControl

    fun get(): RemoteControl {
        return getInstance()
    }

    abstract internal fun buildCommon()
    abstract internal fun buildRemoteControl()

    fun build() {
        buildCommon()
        buildRemoteControl()
    }

    /**
     * Loads the RemoteControlJni native library whenever a builder is constructed, before any
     * subclass initializer runs.
     */
    init {
        System.loadLibrary("RemoteControlJni")
    }
}
