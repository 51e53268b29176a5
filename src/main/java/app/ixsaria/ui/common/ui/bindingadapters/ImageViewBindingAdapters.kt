/*
 * Data binding adapter for the imageResource attribute; it sets an ImageView's picture from a
 * drawable resource, or drops any picture set earlier.
 */
package app.ixsaria.ui.common.ui.bindingadapters

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter

/**
 * A null resource clears the image.
 */
@BindingAdapter("imageResource")
fun setImageView(imageView: ImageView, @DrawableRes drawableRes: Int?) {
    if (drawableRes == null) imageView.setImageDrawable(null) else imageView.setImageResource(drawableRes)
}
