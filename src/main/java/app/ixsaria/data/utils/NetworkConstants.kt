package app.ixsaria.data.utils

/**
 * Used in case of no internet connection to determine the most probable issue.
 */
const val NO_INTERNET_CONNECTION_ERROR_MESSAGE = "No address associated with hostname"
