package com.galvemex.remotesupport.model.monitoring

/** Marks the callbacks that a monitoring request answers through. */
interface MonitoringCallback
