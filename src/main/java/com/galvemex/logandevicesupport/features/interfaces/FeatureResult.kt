package com.galvemex.logandevicesupport.features.interfaces

/**
 * The outcome of a feature call: a result or an error.
 */
abstract class FeatureResult<R, E>(open val result: R?, open val error: E?)
