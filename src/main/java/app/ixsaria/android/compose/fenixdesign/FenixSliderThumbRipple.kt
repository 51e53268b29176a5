/*
 * Creates ripple modifier nodes for slider thumbs from a fixed radius, color and alpha. Compose
 * hands create the thumb's interaction source, and the returned node draws ripples from those
 * interactions. Equality over all three values lets Compose treat factories built with the same
 * settings as one indication.
 */
package app.ixsaria.android.compose.fenixdesign

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.createRippleModifierNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.Dp

// Unbounded ripple for slider thumbs with a fixed radius, color and alpha.
class FenixSliderThumbRipple(
    val radius: Dp,
    val color: Color,
    val alpha: RippleAlpha,
): IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode {
        // Passing false makes the ripple unbounded, so it can spread past the thumb up to radius.
        // The color and alpha lambdas always return the constructor values.
        return createRippleModifierNode(interactionSource, false, radius, ColorProducer { color }, { alpha })
    }

    /**
     * Compose compares indications by equals, so two instances with matching radius, color and
     * alpha count as equal and their nodes need not be rebuilt.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FenixSliderThumbRipple) return false

        if (radius != other.radius) return false
        if (color != other.color) return false
        if (alpha != other.alpha) return false

        return true
    }

    /**
     * Hashes the same three fields equals compares, in the same order, so equal factories get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = radius.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }
}
