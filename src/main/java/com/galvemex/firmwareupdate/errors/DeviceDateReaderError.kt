package com.galvemex.firmwareupdate.errors

/** Errors reading the production parameter tables from device memory. */
sealed class DeviceDateReaderError(message: String) : Error(message) {
    class NumberOfEntriesDoesNotMatch(message: String) : DeviceDateReaderError(message)
    class TableInvalid(message: String) : DeviceDateReaderError(message)
    class MemoryDeviceDateReader(message: String) : DeviceDateReaderError(message)
}
