/*
 * Base adapter that shows GenericRecyclerItem rows through data binding, using each item's layout
 * id as its view type so onCreateViewHolder can inflate that layout directly. Subclasses decide
 * how updateItems replaces the protected items list, and must notify the adapter themselves.
 */
package app.ixsaria.ui.common.ui.genericrecyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

abstract class GenericRecyclerViewAdapter(
    private val lifecycleOwner: LifecycleOwner? = null,
) : RecyclerView.Adapter<BindingViewHolder>() {

    protected val items = mutableListOf<GenericRecyclerItem>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)

        // Without an owner, LiveData bound in the row layout is not observed.
        lifecycleOwner?.let { binding.lifecycleOwner = it }

        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        item.bind(holder.binding)
        // Applies the new variables now instead of on the next frame, so a recycled row never
        // shows the previous item's data.
        holder.binding.executePendingBindings()
    }

    abstract fun updateItems(newItems: List<GenericRecyclerItem>)
}
