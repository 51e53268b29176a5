package com.galvemex.mobilecore

/** Priority of an object access in the native library. */
enum class MCPriority { BACKGROUND, HIGH_PRIORITY }
