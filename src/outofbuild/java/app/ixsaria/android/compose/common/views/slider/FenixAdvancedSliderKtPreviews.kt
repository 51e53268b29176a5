/*
 * Renders five variants of the advanced slider for design-time previews. Each function wraps one
 * *PreviewContent composable in AppTheme with the DEFAULT surface type and adds nothing else. The
 * configuration, values and layout for a variant therefore all come from that content composable.
 * Adding a variant means writing its content composable and a matching wrapper like these.
 */
package app.ixsaria.android.compose.common.views.slider

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ixsaria.android.compose.common.layouts.NonScaledLayout
import app.ixsaria.android.compose.extensions.pxToDp
import app.ixsaria.android.compose.extensions.h4
import app.ixsaria.android.compose.fenixdesign.FenixAnimationConstants
import app.ixsaria.android.compose.fenixdesign.defaultAlphas
import app.ixsaria.android.compose.fenixdesign.fenixSliderThumbRippleAlpha
import app.ixsaria.android.compose.fenixdesign.FenixSliderThumbRipple
import app.ixsaria.android.compose.fenixdesign.isEnabled
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addSliderTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.extensions.intMillis

/**
 * Horizontal base case. Every variant below follows the same two-step shape: theme, then content.
 */
@Preview
@Composable
fun FenixAdvancedSliderPreview() {
    // The surface type is passed positionally as AppTheme's first argument. Keeping it DEFAULT
    // across all five makes their previews differ only in slider content.
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        FenixAdvancedSliderPreviewContent()
    }
}

/**
 * The wrapper is identical to the horizontal one, so any visual difference comes from
 * VerticalFenixAdvancedSliderPreviewContent.
 */
@Preview
@Composable
fun VerticalFenixAdvancedSliderPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        VerticalFenixAdvancedSliderPreviewContent()
    }
}

/**
 * Pairs with the plain vertical preview. Comparing the two isolates what
 * VerticalFenixAdvancedSliderWithRightTicksPreviewContent changes.
 */
@Preview
@Composable
fun VerticalFenixAdvancedSliderWithRightTicksPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        VerticalFenixAdvancedSliderWithRightTicksPreviewContent()
    }
}

/**
 * Any range and starting value are set inside SymmetricFenixAdvancedSliderPreviewContent, not in
 * this wrapper.
 */
@Preview
@Composable
fun SymmetricFenixAdvancedSliderPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        SymmetricFenixAdvancedSliderPreviewContent()
    }
}

/**
 * No enabled flag or state is passed from this wrapper, so the disabled look is produced entirely
 * by its content composable.
 */
@Preview
@Composable
fun SymmetricTemporaryDisabledFenixAdvancedSliderPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        SymmetricTemporaryDisabledFenixAdvancedSliderPreviewContent()
    }
}
