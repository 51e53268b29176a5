/*
 * Supplies the EventNotifierToken through which value-change delegates publish property updates.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.common

import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken

interface Notifiable<P> {
    val notifierToken: EventNotifierToken<P>
}
