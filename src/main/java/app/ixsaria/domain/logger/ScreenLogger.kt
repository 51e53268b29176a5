package app.ixsaria.domain.logger

/**
 * To know which screen users views at certain point
 */
interface ScreenLogger {

    /**
     * @param screenName A friendly name for the screen
     * @param className The name of the class showing the screen
     */
    fun logScreen(screenName: String, className: String?)
}
