package com.galvemex.logandevicesupport.features.internal

import com.galvemex.logandevicesupport.device.LDSDevice

/**
 * An empty set yields true, since all() holds vacuously.
 */
internal fun Set<LDSDevice>.isOTC(): Boolean = this.all { it.isOTC }
