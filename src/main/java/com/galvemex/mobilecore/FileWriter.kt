/*
 * Writes files or slices of them, addressed by numeric id or by FileName, each call returning a
 * CommunicationFailureReason or null; registered observers see the data as a write starts and the
 * error as it ends.
 */
package com.galvemex.mobilecore

interface FileWriter {

    interface Observer {
        fun onFileWriteStart(name: FileName, data: ByteArray)
        fun onFileWriteEnd(name: FileName, error: CommunicationFailureReason?)
    }

    fun registerObserver(observer: Observer)

    fun unregisterObserver(observer: Observer)

    fun writeFile(id: Int, data: ByteArray): CommunicationFailureReason?

    fun writeFile(name: FileName, data: ByteArray): CommunicationFailureReason?

    /**
     * Writes length bytes of data, from start on, into the file at start.
     */
    fun writeFileSlice(id: Int, data: ByteArray, start: Int, length: Int): CommunicationFailureReason?

    fun writeFileSlice(name: FileName, data: ByteArray, start: Int, length: Int): CommunicationFailureReason?
}
