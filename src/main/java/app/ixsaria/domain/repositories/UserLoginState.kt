package app.ixsaria.domain.repositories

/**
 * TOKEN_EXPIRED is a separate state from LOGGED_OUT, so code that handles one does not cover the
 * other.
 */
enum class UserLoginState {
    LOGGED_IN,

    /**
     * User's authentication credentials are either expired or missing or backend decided so
     * (e.g. someone else logged in with different account).
     */
    TOKEN_EXPIRED,
    LOGGED_OUT,
}
