package com.galvemex.monitoring

/**
 * Priority of a monitoring object read.
 */
enum class MOObjectAccessPriority {
    BACKGROUND,
    HIGH_PRIORITY,
}
