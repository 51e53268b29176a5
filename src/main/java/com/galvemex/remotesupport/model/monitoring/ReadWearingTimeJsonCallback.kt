package com.galvemex.remotesupport.model.monitoring

interface ReadWearingTimeJsonCallback : MonitoringCallback {

    fun readWearingTimeJsonCompleted(wearingTime: Map<String, String>)
}
