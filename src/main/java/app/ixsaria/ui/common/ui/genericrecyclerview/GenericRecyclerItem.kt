/*
 * Describes one recycler row as a layout resource plus pairs of data-binding variable id and
 * value, which bind writes onto an inflated binding.
 */
package app.ixsaria.ui.common.ui.genericrecyclerview

import androidx.databinding.ViewDataBinding

class GenericRecyclerItem(
    val layoutId: Int,
    vararg val bindables: Pair<Int, Any?>,
) {
    fun bind(binding: ViewDataBinding) {
        bindables.forEach { binding.setVariable(it.first, it.second) }
    }

    /**
     * Arrays compare by reference, so contentEquals compares the pairs element by element;
     * hashCode uses contentHashCode to match.
     */
    override fun equals(other: Any?): Boolean =
        other is GenericRecyclerItem
            && layoutId == other.layoutId
            && bindables.contentEquals(other.bindables)

    override fun hashCode(): Int =
        31 * layoutId + bindables.contentHashCode()

    override fun toString(): String {
        return "GenericRecyclerItem(layoutId: $layoutId, bindables: ${bindables.fold("") {str, pair -> "$str(${pair.first} <- ${pair.second}) "}})"
    }
}
