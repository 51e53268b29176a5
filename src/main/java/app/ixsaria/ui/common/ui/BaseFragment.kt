package app.ixsaria.ui.common.ui

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import app.ixsaria.ui.common.utils.ThemeUtils

/**
 * A screen whose views are inflated with its own [screenTheme] (0 keeps the activity's theme) and
 * whose root view is painted with the colour of [backgroundColorAttribute] (0 leaves it as is).
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    @get:StyleRes
    open val screenTheme: Int = 0

    @AttrRes
    open fun backgroundColorAttribute(): Int = 0

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return if (screenTheme == 0) inflater else inflater.cloneInContext(ContextThemeWrapper(inflater.context, screenTheme))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backgroundColorAttribute().takeIf { it != 0 }?.let { view.setBackgroundColor(ThemeUtils.getColor(view.context, it)) }
    }
}
