/*
 * Keeps an item's data binding; the binding's root is the holder's item view.
 */
package app.ixsaria.ui.common.ui.genericrecyclerview

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
