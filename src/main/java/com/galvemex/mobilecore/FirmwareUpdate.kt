package com.galvemex.mobilecore

/**
 * Support device firmware updates.
 */
interface FirmwareUpdate {
    /**
     * readDeviceData and writeMemory return nothing; their outcome reaches every registered
     * observer through onDeviceDataRead and onWriteDone. error is never null and is NONE on
     * success, so check it before using the nullable partition, blob and file maps.
     * setBootSelection and setUpdateState instead return their result directly and may throw
     * InterruptedException.
     */
    interface FirmwareUpdateObserver {
        /**
         * Called with data read from the device during firmware update.
         * @param identification Device identification block.
         * @param tuningPartitions The tuning partitions with ID and data.
         * @param fittingBlob The content of the fitting blob.
         * @param files The device file system (index and data).
         * @param error Used to communicate an error or CommunicationFailureReason.NONE if no error occurred.
         */
        fun onDeviceDataRead(
            identification: ByteArray,
            tuningPartitions: Map<Int, ByteArray>?,
            fittingBlob: ByteArray?,
            files: Map<Int, ByteArray>?,
            error: CommunicationFailureReason
        )

        /**
         * Called when writing data to the device is done.
         * @param error Used to communicate an error or CommunicationFailureReason.NONE if no error occurred.
         */
        fun onWriteDone(error: CommunicationFailureReason)
    }

    /**
     * Register an observer. Observers are notified about read and write events with a success or failure status.
     * @param observer The observer that is to be registered.
     */
    fun registerObserver(observer: FirmwareUpdateObserver)

    /**
     * Unregister an already registered observer.
     * @param observer The observer that is to be removed.
     */
    fun unregisterObserver(observer: FirmwareUpdateObserver)

    /**
     * Read the data required for a firmware update from the device.
     */
    fun readDeviceData()

    /**
     * Write a memory block to the device that is being updated.
     * @param writeList The memory blocks to write.
     */
    fun writeMemory(writeList: List<MemoryBlock>)

    /**
     * Set a boot chain selection token on the device.
     * @param bootSelectionParameters Command parameters defining the boot chain selection.
     * @return A CommunicationFailureReason indicating the result of the send operation.
     */
    @Throws(InterruptedException::class)
    fun setBootSelection(bootSelectionParameters: ByteArray): CommunicationFailureReason

    /**
     * Set validated status and version.
     * @param updateState The requested update state.
     * @param newVersion The version that was flashed to the device.
     * @return A CommunicationFailureReason indicating the result of the send operation.
     */
    @Throws(InterruptedException::class)
    fun setUpdateState(updateState: DeviceUpdateState, newVersion: String): CommunicationFailureReason
}
