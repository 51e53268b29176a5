/*
 * Password-change outcome; it does not extend AppAuthResult, so only its error branch reaches that
 * root.
 */
package app.ixsaria.appauth

sealed interface ChangePasswordResult
