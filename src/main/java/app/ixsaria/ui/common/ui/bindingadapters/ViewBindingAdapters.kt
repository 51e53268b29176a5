/*
 * Data-binding adapters let layout XML set margins, visibility, content descriptions, click events
 * and ConstraintLayout bias, width percent and constraints on any View. Most of them change the
 * view's current layout params and assign them back. The four constraint adapters share one
 * private helper. That helper copies the parent ConstraintLayout's whole ConstraintSet, changes
 * one connection and applies the set again. contentEnabled reuses updateAlpha, so both attributes
 * give the same alpha for the same flag.
 */
package app.ixsaria.ui.common.ui.bindingadapters

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.BindingAdapter
import app.ixsaria.ui.common.ui.common.Constants.DEFAULT_DISABLED_ALPHA
import app.ixsaria.ui.common.ui.common.Constants.DEFAULT_ENABLED_ALPHA
import app.ixsaria.ui.common.utils.ClickLiveEvent

/**
 * With requireAll = false, a margin attribute left out of the layout arrives as 0f, so that margin
 * is set to 0.
 */
@BindingAdapter(
  "android:layout_marginTop",
  "android:layout_marginEnd",
  "android:layout_marginStart",
  "android:layout_marginBottom",
  requireAll = false
)
fun setLayoutMargin(
  view: View,
  marginTop: Float,
  marginEnd: Float,
  marginStart: Float,
  marginBottom: Float
) {
  // Throws ClassCastException unless the params are MarginLayoutParams; toInt truncates, so 12.7f
  // becomes 12 pixels.
  val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
  layoutParams.topMargin = marginTop.toInt()
  layoutParams.marginEnd = marginEnd.toInt()
  layoutParams.marginStart = marginStart.toInt()
  layoutParams.bottomMargin = marginBottom.toInt()
  view.layoutParams = layoutParams
}

@BindingAdapter("visibleIf")
fun setViewVisibleIf(view: View, condition: Boolean) {
    // GONE takes the view out of layout, while invisibleIf uses INVISIBLE, which keeps its space.
    view.visibility = if (condition) View.VISIBLE else View.GONE
}

@BindingAdapter("goneIf")
fun setViewGoneIf(view: View, condition: Boolean) {
  view.visibility = if (condition) View.GONE else View.VISIBLE
}

@BindingAdapter("invisibleIf")
fun setViewInvisibleIf(view: View, condition: Boolean) {
    view.visibility = if (condition) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter("invisibleIfNot")
fun setViewInvisibleIfFalse(view: View, condition: Boolean) {
  setViewInvisibleIf(view, !condition)
}

@BindingAdapter("visibleIfNotNull")
fun setViewVisibleIfNotNull(view: View, condition: Any?) {
  setViewVisibleIf(view, condition != null)
}

/**
 * Takes a string resource id, and getString throws Resources.NotFoundException for an id that does
 * not resolve, such as 0.
 */
@BindingAdapter("android:contentDescription")
fun setContentDescription(view: View, contentDescriptionResId: Int) {
  view.run {
    contentDescription = resources.getString(contentDescriptionResId)
  }
}

/**
 * A null event leaves any listener already on the view in place.
 */
@BindingAdapter("onClick")
fun setOnClickLiveEvent(view: View, liveEvent: ClickLiveEvent?) =
  liveEvent?.let { clickEvent ->
    view.setOnClickListener { clickEvent.fireEvent() }
  }

@BindingAdapter("layout_constraintHorizontal_bias")
fun setLayoutConstraintHorizontalBias(view: View, bias: Float) {
  val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
  layoutParams.horizontalBias = bias
  view.layoutParams = layoutParams
}

@BindingAdapter("layout_constraintWidth_percent")
fun setLayoutConstraintWidthPercent(view: View, percent: Float) {
  val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
  layoutParams.matchConstraintPercentWidth = percent
  view.layoutParams = layoutParams
}

@BindingAdapter("layout_constraintStart_toStartOf")
fun setLayoutConstraintStartToStartOf(view: View, viewId: Int) {
  view.setLayoutConstraints(viewId, ConstraintSet.START, ConstraintSet.START)
}

@BindingAdapter("layout_constraintBottom_toBottomOf")
fun setLayoutConstraintBottomToBottomOf(view: View, viewId: Int) {
  view.setLayoutConstraints(viewId, ConstraintSet.BOTTOM, ConstraintSet.BOTTOM)
}

@BindingAdapter("layout_constraintStart_toEndOf")
fun setLayoutConstraintStartToEndOf(view: View, viewId: Int) {
  view.setLayoutConstraints(viewId, ConstraintSet.START, ConstraintSet.END)
}

@BindingAdapter("layout_constraintEnd_toStartOf")
fun setLayoutConstraintEndToStartOf(view: View, viewId: Int) {
  view.setLayoutConstraints(viewId, ConstraintSet.END, ConstraintSet.START)
}

@BindingAdapter("contentEnabled")
fun setContentEnabled(view: View, enabled: Boolean) {
  view.isEnabled = enabled
  // Clearing isClickable as well as isEnabled makes the view stop taking clicks.
  view.isClickable = enabled
  updateAlpha(view, enabled)
}

@BindingAdapter("updateAlpha")
fun updateAlpha(view: View, enabled: Boolean) {
  view.alpha = if (enabled) DEFAULT_ENABLED_ALPHA else DEFAULT_DISABLED_ALPHA
}

/**
 * startSide belongs to this view and endSide to viewId, so start_toEndOf puts this view's start at
 * the target's end, with margin 0.
 */
private fun View.setLayoutConstraints(viewId: Int, startSide: Int, endSide: Int) {
  (parent as ConstraintLayout).let { cl ->
    ConstraintSet().apply {
      // The clone holds every child's constraints, so applyTo changes only this connection; the
      // view needs an id and a ConstraintLayout parent.
      clone(cl)
      connect(id, startSide, viewId, endSide, 0)
      applyTo(cl)
    }
  }
}
