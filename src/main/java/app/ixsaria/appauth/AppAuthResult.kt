/*
 * Root of the sealed result hierarchy; its direct subtypes must live in this module and package.
 */
package app.ixsaria.appauth

sealed interface AppAuthResult
