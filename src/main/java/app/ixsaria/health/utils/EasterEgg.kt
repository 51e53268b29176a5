/*
 * Counts taps and sets a LiveData flag to true once five taps arrive within one second of the
 * first tap. The first tap of each window launches a coroutine that clears the counter after the
 * delay. The counter is locked on the instance because that reset runs on the supplied dispatcher
 * while taps arrive on the caller's thread. Nothing here ever sets the flag back to false.
 */
package app.ixsaria.health.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EasterEgg {
    private var numberOfClicks: Int = 0
    private val _isEnabled = MutableLiveData(false)
    val isEnabledLD: LiveData<Boolean>
        get() {
            return _isEnabled
        }

    fun tryEnable(coroutineScope: CoroutineScope, ioDispatcher: CoroutineDispatcher) {
        if (_isEnabled.value == false) {
            // The increment and read happen under one lock so a tap racing the reset sees a
            // consistent count; taps one to five inside the window yield 1, which starts the
            // timer, and then 5, which enables.
            val clicks = synchronized(this) { ++numberOfClicks }
            if (clicks == 1) {
                startTimer(coroutineScope, ioDispatcher)
            } else if (clicks >= NUMBER_OF_CLICKS_NEEDED_TO_ENABLE_DEBUG_MODE) {
                enable()
            }
        }
    }

    fun enable() {
        if (_isEnabled.value == false) {
            _isEnabled.postValue(true)
        }
    }

    // Resets the click counter once the time window for enabling has passed
    private fun startTimer(coroutineScope: CoroutineScope, dispatcher: CoroutineDispatcher) {
        coroutineScope.launch(dispatcher) {
            delay(MAX_TIME_TO_ENABLE_DEBUG_MODE)
            synchronized(this@EasterEgg) { numberOfClicks = 0 }
        }
    }

    companion object {
        const val NUMBER_OF_CLICKS_NEEDED_TO_ENABLE_DEBUG_MODE = 5
        const val MAX_TIME_TO_ENABLE_DEBUG_MODE = 1000L
    }
}
