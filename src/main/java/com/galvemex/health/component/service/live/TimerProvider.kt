/*
 * Holds three named timers, for polling, subscriptions and heart-rate measurements, each created
 * fresh unless passed in.
 */
package com.galvemex.health.component.service.live

import java.util.Timer

internal class TimerProvider(
    val pollingTimer: Timer = Timer("timer_polling"),
    val subscriptionTimer: Timer = Timer("timer_subscription"),
    val heartRateMeasurementsTimer: Timer = Timer("timer_hr_measurements"),
)
