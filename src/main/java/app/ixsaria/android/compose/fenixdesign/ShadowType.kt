/*
 * Names the two shadow kinds, TOP and OUTLINE, for callers to choose between.
 */
package app.ixsaria.android.compose.fenixdesign

enum class ShadowType {
    TOP,
    OUTLINE
}
