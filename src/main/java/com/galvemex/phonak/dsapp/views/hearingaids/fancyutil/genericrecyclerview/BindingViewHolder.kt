package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the generic list: the data binding of its layout.
 */
class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
