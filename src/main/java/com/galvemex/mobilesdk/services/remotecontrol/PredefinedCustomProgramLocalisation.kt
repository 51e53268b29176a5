/*
 * Bundles four names for predefined custom programs into one value.
 */
package com.galvemex.mobilesdk.services.remotecontrol

data class PredefinedCustomProgramLocalisation(val tvName: String, val musicName: String, val restaurantName: String, val dnnNoiseReductionName: String)
