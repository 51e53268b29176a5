package com.galvemex.platformabstraction.timer

/**
 * Receives the ticks of a Timer, on the timer's background thread.
 */
fun interface TimerObserver {
    fun onTick()
}
