/*
 * Rectangle edges that coercePointIntoBounds uses as inclusive limits.
 */
package app.ixsaria.android.ui.support.remote.conference

data class VideoPreviewBounds(val left: Int, val top: Int, val bottom: Int, val right: Int)
