package com.galvemex.distancesupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Turns the main looper, where the managers' answers arrive, until [done] or 20 s have passed. */
fun idleMainLooperUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
