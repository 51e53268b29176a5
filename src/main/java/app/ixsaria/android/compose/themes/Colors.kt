/*
 * Looks up theme colors by string key in two merged maps, returning Color.Unspecified for any key
 * neither map holds.
 */
package app.ixsaria.android.compose.themes

import androidx.compose.ui.graphics.Color

data class Colors(
    private val materialColors: Map<String, Color>,
    private val customColors: Map<String, Color>
) {
    /**
     * Map plus puts the custom entries last, so a key present in both maps resolves to the custom
     * color.
     */
    private val colors: Map<String, Color> = materialColors + customColors

    operator fun get(key: String): Color {
        return colors.getOrDefault(key, Color.Unspecified)
    }
}
