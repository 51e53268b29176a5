/*
 * Marker interface with no members that bounds the tab identifiers TabConfiguration accepts.
 */
package app.ixsaria.android.compose.common.views.tabs

interface TabType
