/*
 * Enumerates two horizontal alignment values, START and END, for widgets.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance

enum class WidgetAlignment { START, END }
