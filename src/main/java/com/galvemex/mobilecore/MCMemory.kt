package com.galvemex.mobilecore

/** Memory the bridge reads and writes. */
enum class MCMemoryType { NVM, RAM }

/** length bytes from address. */
data class MCMemoryReadRequest(val address: Int, val length: Int)

/** data at address. */
class MCMemoryBlock(val address: Int, val data: ByteArray)
