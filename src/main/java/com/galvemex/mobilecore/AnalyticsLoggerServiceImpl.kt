/*
 * Fans analytics events out to registered observers, and attaches itself to the controller's
 * analyticsLoggerImpl as its Logger only while at least one observer is registered. One shared
 * instance comes from get, which sets the controller, so get must run before any registration.
 * dispose clears the observers and drops the shared instance. Access to the observer list is
 * guarded by loggerLock.
 */
package com.galvemex.mobilecore

import android.os.Bundle

/**
 * @suppress
 */
class AnalyticsLoggerServiceImpl : AnalyticsLoggerService, AnalyticsLoggerImpl.Logger {

    private val loggerObservers: ArrayList<AnalyticsLoggerService.Observer> = ArrayList()
    private lateinit var mobileCoreController : MobileCoreController
    internal val loggerLock = Object()

    override fun registerObserver(observer: AnalyticsLoggerService.Observer) {
        synchronized(loggerLock) {
            if (!loggerObservers.contains(observer)) {
                loggerObservers.add(observer)
                // The first observer (the list size goes from 0 to 1) attaches this object as the
                // logger; later registrations leave it unchanged.
                if (loggerObservers.size == 1){
                    mobileCoreController.analyticsLoggerImpl.setLogger(this)
                }
            }
        }
    }

    override fun unregisterObserver(observer: AnalyticsLoggerService.Observer) {
        synchronized(loggerLock) {
            if (loggerObservers.contains(observer)) {
                loggerObservers.remove(observer)
                // Removing the last observer detaches the logger by passing null, so events stop
                // reaching this object.
                if (loggerObservers.size == 0){
                    mobileCoreController.analyticsLoggerImpl.setLogger(null)
                }
            }
        }
    }

    override fun logEvent(event: String, params: Bundle) {
        synchronized(loggerLock) {
            // Observers are called in registration order while loggerLock is held, so each
            // callback runs inside the lock.
            for (o in loggerObservers) {
                o.onAnalyticsLogger(event, params)
            }
        }
    }

    fun dispose(){
        loggerObservers.clear()
        instance = null
    }

    companion object {
        var instance: AnalyticsLoggerServiceImpl? = null

        /**
         * If an instance already exists it is returned and the given controller is ignored; the
         * controller is only used on first creation.
         */
        fun get(mobileCoreController: MobileCoreController): AnalyticsLoggerServiceImpl {
            instance = if(instance == null) {
                AnalyticsLoggerServiceImpl().apply { this.mobileCoreController = mobileCoreController }
            } else {
                instance!!
            }
            return instance!!
        }
    }
}
