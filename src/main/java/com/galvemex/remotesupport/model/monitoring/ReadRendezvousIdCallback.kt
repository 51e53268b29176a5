/*
 * Callback for a rendezvous id read, with the results in a String-keyed map.
 */
package com.galvemex.remotesupport.model.monitoring

import com.galvemex.remotesupport.common.dto.RendezvousIdRead

interface ReadRendezvousIdCallback : MonitoringCallback {

    fun readRendezvousIdCompleted(objectsRead: Map<String, RendezvousIdRead>)
}
