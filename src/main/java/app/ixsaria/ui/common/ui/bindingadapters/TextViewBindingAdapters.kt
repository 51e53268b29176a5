/*
 * Data binding adapters that set a TextView's text, compound drawables and underline from layout
 * attributes. The textPrefix adapter works on top of whatever text the view already shows. It
 * keeps, per view, the prefix it added and the text it produced, so a later rebind can swap the
 * prefix instead of stacking it.
 */
package app.ixsaria.ui.common.ui.bindingadapters

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.ui.common.extensions.date.toFormattedSyncTimeAmPmAware
import app.ixsaria.ui.common.ui.common.TextHolder
import java.util.WeakHashMap

/**
 * Per view, the prefix last added and the full text that came out; weak keys let a view be
 * collected once nothing else holds it.
 */
private val appliedTextPrefixes = WeakHashMap<TextView, Pair<String, String>>()

@BindingAdapter("textHolder")
fun setTextViewText(textView: TextView, textHolder: TextHolder?) {
    // A null holder clears the text.
    textView.text = textHolder?.toString(textView.context)
}

/**
 * A null resource clears the text.
 */
@BindingAdapter("nullableStringRes")
fun setNullableStringRes(textView: TextView, @StringRes stringRes: Int?) {
    if (stringRes == null) textView.text = null else textView.setText(stringRes)
}

/**
 * Shows when the health data was last synced; nothing while it is not synced yet or syncing.
 */
@BindingAdapter("healthSyncDateTime")
fun setHealthSyncDateTime(textView: TextView, syncTimeState: SyncTimeState?) {
    // Any state other than SyncedSuccess, or a null date, gives null and so empty text.
    textView.text = (syncTimeState as? SyncTimeState.SyncedSuccess)?.date?.toFormattedSyncTimeAmPmAware(textView.context)
}

@BindingAdapter("drawableStart")
fun setTextViewStartDrawable(textView: TextView, drawable: Drawable?) {
    // Only the start slot changes; the top, end and bottom relative drawables are read back and
    // passed through.
    val (_, top, end, bottom) = textView.compoundDrawablesRelative
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, top, end, bottom)
}

@BindingAdapter("drawableEnd")
fun setTextViewEndDrawable(textView: TextView, drawable: Drawable?) {
    // Same as drawableStart, but only the end slot changes.
    val (start, top, _, bottom) = textView.compoundDrawablesRelative
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, drawable, bottom)
}

@BindingAdapter("underlined")
fun setTextViewUnderlined(textView: TextView, underlined: Boolean) {
    // Only the underline bit is touched, so the view's other paint flags keep their values.
    textView.paintFlags = if (underlined) {
        textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    } else {
        // AND with the inverted flag clears just that one bit.
        textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}

/**
 * Puts the prefix in front of the text the view already shows.
 */
@BindingAdapter("textPrefix")
fun setTextViewWithPrefix(textView: TextView, prefix: TextHolder?) {
    // A null prefix leaves the text as it is, including any prefix added before.
    prefix ?: return
    val prefixText = "${prefix.toString(textView.context)}"
    val current = textView.text.toString()
    val applied = appliedTextPrefixes[textView]
    // The old prefix is stripped only if the view still shows exactly the text this adapter set.
    // For example, "Hi " on "Bob" gives "Hi Bob", and a rebind with "Yo " gives "Yo Bob", not "Yo
    // Hi Bob". If the text changed since then, it is taken whole as the new base.
    val base = if (applied != null && applied.second == current) current.removePrefix(applied.first) else current
    val text = prefixText + base
    textView.text = text
    // Recorded so the next call can tell whether its own prefix is still in front.
    appliedTextPrefixes[textView] = prefixText to text
}

/**
 * Shows the text underlined, as a link.
 */
@BindingAdapter("textAsLink")
fun setTextAsLink(textView: TextView, text: String?) {
    // The underline span covers the whole string; a null text clears the view.
    textView.text = text?.let { SpannableString(it).apply { setSpan(UnderlineSpan(), 0, it.length, 0) } }
}
