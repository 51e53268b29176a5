/*
 * Sealed parent type, so a when over adjust-program actions can be exhaustive.
 */
package app.ixsaria.android.compose.ui.adjustprogram

sealed interface AdjustProgramActions
