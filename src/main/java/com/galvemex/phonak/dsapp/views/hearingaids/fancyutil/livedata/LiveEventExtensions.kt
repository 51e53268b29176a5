/*
 * Sends an event by setting null, which reaches each current observer once.
 */
@file:JvmName("LiveEventKt")

package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata

fun LiveEvent<Unit>.fireEvent() {
    value = null
}
