package com.galvemex.remotesupport.model.monitoring

interface ReadHiStateJsonCallback : MonitoringCallback {

    fun readHiStateJsonCompleted(hiState: Map<String, String>)
}
