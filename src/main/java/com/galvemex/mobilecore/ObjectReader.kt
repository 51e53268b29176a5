package com.galvemex.mobilecore

interface ObjectReader {

    /**
     * Reads objects from a device. Responses will be returned using the 'result' callback.
     *
     * @param requests list of object specifications to be read
     * @param priority read priority
     * @param result callback that will be called with the object response (list of read objects on success)
     */
    fun readAsync(
        requests: kotlin.collections.List<ObjectRequest>,
        priority: ObjectAccessPriority,
        result: (
            result: ReadResult
        ) -> Unit
    )

    /**
     * Interface used to listen for object read notifications
     */
    interface Observer {
        // This is called with the requested specs when a read begins.
        fun onObjectReadStart(specs: List<ObjectRequest>)
        // This is called when the read ends. A non-null error gives the reason the read failed.
        fun onObjectReadEnd(
            objects: List<ObjectResponse>,
            error: CommunicationFailureReason?
        )
    }

    /**
     * Registers an observer ([Observer]) to receive read notifications
     *
     * @param observer the observer to register
     */
    fun registerObserver(observer: Observer)

    /**
     * Unregisters an observer ([Observer]) that is no longer interested in receiving read notifications
     *
     * @param observer the observer to unregister
     */
    fun unregisterObserver(observer: Observer)

    /**
     * The read objects come with a failure reason. A failed read reports its reason here, while a
     * successful one lists the objects read.
     */
    data class ReadResult(
        val response: List<ObjectResponse>,
        val communicationFailureReason: CommunicationFailureReason?
    )
}
