package com.galvemex.mobilesdk.services.health

/**
 * Contains a breakdown of the time spent in different activity levels/positions.
 * @property noActivity Time spent in no/very low activity.
 * @property lowActivity Time spent in low activity.
 * @property mediumActivity Time spent in medium activity.
 * @property highActivity Time spent in high activity.
 * @property offBodyDetection Time spent without body contact.
 * @property recumbentPosition Time spent in a recumbent position.
 * @property uprightPosition Time spent in an upright position.
 */
data class ActivityLevelTime(
    val noActivity: Int,
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int,
    val offBodyDetection: Int,
    val recumbentPosition: Int,
    val uprightPosition: Int
) : HealthValue
