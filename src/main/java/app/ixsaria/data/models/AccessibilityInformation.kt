package app.ixsaria.data.models

/**
 * Encapsulates information about the user's accessibility settings.
 * Use this model across the app to reflect data on user's accessibility settings.
 *
 * @param uiMode int value from one of the mode constants defined in `Configuration`
 * [uiMode class defined by Configuration](https://developer.android.com/reference/android/content/res/Configuration.html#uiMode)
 *
 * @param fontScaling font scaling
 *
 * @param displayScaling display scaling
 *
 * @param fontWeight font weight
 *
 * @see uiMode
 *
 * @param talkBackStatus boolean that indicates whether or not TalkBack is enabled
 */
data class AccessibilityInformation(
    val uiMode: Int,
    val fontScaling: Float,
    val displayScaling: Float,
    val fontWeight: Int,
    val talkBackStatus: Boolean,
)
