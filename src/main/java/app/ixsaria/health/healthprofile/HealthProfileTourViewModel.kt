package app.ixsaria.health.healthprofile

/**
 * Compile-time constant, so every file that reads it must be recompiled when it changes.
 */
const val PAGE_COUNT = 4
