package com.galvemex.mobilecore

interface ObjectWriter {

    /**
     * Writes objects to a device and blocks until they are written. Returns null on success.
     */
    fun write(values: List<ObjectMessage>): CommunicationFailureReason?

    interface Observer {
        fun onObjectWriteStart(objects: List<ObjectMessage>)
        fun onObjectWriteEnd(error: CommunicationFailureReason?)
    }

    fun registerObserver(observer: Observer)

    fun unregisterObserver(observer: Observer)
}
