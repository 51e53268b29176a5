/*
 * Holds the tab selection as an Animatable float that starts at the initial index. selectOption
 * launches a tween toward the new index in the given scope. While it runs, selectedIndex returns
 * fractional values; for example, it passes 1.0 on its way from 0.0 to 2.0.
 */
package app.ixsaria.android.compose.common.views.tabs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import app.ixsaria.android.compose.fenixdesign.FenixAnimationConstants
import app.ixsaria.domain.extensions.intMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TabNavigationStateImpl(selectedIndex: Int) : TabNavigationState {
    private val _selectedIndex = Animatable(selectedIndex.toFloat())
    private val animationSpec: TweenSpec<Float> = tween(
        durationMillis = FenixAnimationConstants.tabSelectionAnimationDuration.intMillis(),
        easing = FastOutSlowInEasing
    )

    override val selectedIndex: Float
        get() = _selectedIndex.value

    override fun selectOption(scope: CoroutineScope, index: Int) {
        scope.launch {
            // A new animateTo on the same Animatable cancels one still running, so rapid
            // selections end at the last index.
            _selectedIndex.animateTo(index.toFloat(), animationSpec = animationSpec)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TabNavigationStateImpl
        return _selectedIndex == other._selectedIndex
    }

    override fun hashCode(): Int = _selectedIndex.hashCode()

}
