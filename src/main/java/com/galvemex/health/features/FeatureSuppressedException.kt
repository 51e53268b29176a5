package com.galvemex.health.features

/**
 * The requested metric is suppressed by the component's configuration.
 */
class FeatureSuppressedException : Exception("Feature is suppressed")
