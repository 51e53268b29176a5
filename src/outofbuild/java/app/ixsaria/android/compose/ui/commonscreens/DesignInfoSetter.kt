/*
 * Semantics block that registers the measurer through setDesignInfoProvider on whichever semantics
 * receiver it is applied to.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

class DesignInfoSetter(private val measurer: Measurer2) : SemanticsPropertyReceiver.() -> Unit {
    override fun SemanticsPropertyReceiver.invoke() {
        setDesignInfoProvider(measurer)
    }
}
