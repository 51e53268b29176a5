package com.galvemex.health.model

/**
 * Where a stored health value came from: read from the hearing aids, or written by the app.
 */
enum class Source {
    DEVICE,
    EXTERNAL,
}
