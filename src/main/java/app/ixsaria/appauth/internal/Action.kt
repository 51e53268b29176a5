/*
 * Names each account operation; the activity chooses the result parser from it.
 */
package app.ixsaria.appauth.internal

internal enum class Action {
    AUTHORIZE,
    END_SESSION,
    CHANGE_PASSWORD,
    CHANGE_USERNAME,
    CONFIGURE_MFA,
    TERMINATE_ACCOUNT,
    CREATE_ACCOUNT
}
