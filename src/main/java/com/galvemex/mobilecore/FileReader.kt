package com.galvemex.mobilecore

/**
 * Reads device files by numeric id or by FileName, either whole or as a byte range given by start
 * offset and length. Registered observers are told when each read starts and ends.
 */
interface FileReader {

    /**
     * Result of a file read (see [FileReader.readFile]).
     *
     * @param data read data
     * @param communicationFailureReason reason of communication failure, or null if no error occurred
     */
    data class FileReadResult(val data: ByteArray, val communicationFailureReason: CommunicationFailureReason?)
    /**
     * Result of readPartialFile, with start and length describing the byte range. In both result
     * classes, data-class equality compares the ByteArray by reference, not content, so two
     * results with equal bytes are not equal.
     */
    data class FilePartialReadResult(val data: ByteArray, val start: Int, val length: Int, val communicationFailureReason: CommunicationFailureReason?)

    /**
     * Observer callback for the file reader. Gets informed about communication with the file reader.
     */
    interface Observer {

        /**
         * Callback invoked when the communication with the file reader was started.
         * @param name file name of the file that will be read
         */
        abstract fun onFileReadStart(name: FileName)

        /**
         * Callback invoked when the communication with the file reader finished.
         * @param name name of the file which was read
         * @param data read data
         * @param error reason of communication failure, or null if no error occurred
         */
        abstract fun onFileReadEnd(name: FileName, data: ByteArray, error: CommunicationFailureReason?)
    }

    /**
     * Register an observer which will be informed about communication with the file reader.
     * @param observer the observer which should be registered
     */
    abstract fun registerObserver(observer: Observer)

    /**
    * Removes an observer from the observers.
    * @param observer the observer which should be removed
    */
    abstract fun unregisterObserver(observer: Observer)

    /**
     * Read a file from the device
     *
     * @param id the file id which should be read from the device
     * @return read result (see [FileReadResult] for more details about the result)
    */
    abstract fun readFile(id: Int): FileReadResult

    /**
     * Read a file from the device
     *
     * @param name the file name which should be read from the device
     * @return read result (see [FileReadResult] for more details about the result)
     */
    abstract fun readFile(name: FileName): FileReadResult

    /**
     * Read a file from the device
     *
     * @param id the file id which should be read from the device
     * @param start the offset in the file which reader should start reading from
     * @param length number of bytes to read
     * @return read result (see [FilePartialReadResult] for more details about the result)
     */
    abstract fun readPartialFile(id: Int, start: Int, length: Int): FilePartialReadResult

    /**
     * Read a file from the device
     *
     * @param name the file name which should be read from the device
     * @param start the offset in the file which reader should start reading from
     * @param length number of bytes to read
     * @return read result (see [FilePartialReadResult] for more details about the result)
     */
    abstract fun readPartialFile(name: FileName, start: Int, length: Int): FilePartialReadResult
}
