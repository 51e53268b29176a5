/*
 * Holds one logged event: its name, an optional parameter and its date as text.
 */
package app.ixsaria.android.ui.support.debugmenu

data class EventLog(val name: String, val parameter: String?, val date: String)
