/*
 * Declares an empty marker interface for bottom sheet binding variables.
 */
package app.ixsaria.android.ui.common

interface BottomSheetBindingVariable
