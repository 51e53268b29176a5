/*
 * Describes one list row as a layout resource id plus pairs of binding variable id and value,
 * which bind writes into a data binding. Equality and hash compare the layout id and the pairs'
 * contents, so rebuilt rows with equal data match.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview

import androidx.databinding.ViewDataBinding
import java.util.Arrays

class GenericRecyclerItem(
    val layoutId: Int,
    private vararg val bindables: Pair<Int, Any>
) {
    fun bind(binding: ViewDataBinding) {
        bindables.forEach { (bindId, value) -> binding.setVariable(bindId, value) }
    }

    override fun equals(other: Any?): Boolean =
        other is GenericRecyclerItem &&
                layoutId == other.layoutId &&
                Arrays.equals(bindables, other.bindables)

    override fun toString(): String =
        "GenericRecyclerItem(" +
                "layoutId: $layoutId, " +
                "bindables: ${bindables.fold("") { acc, (id, value) ->
                    "$acc($id <- $value) "
                }})"

    override fun hashCode(): Int = layoutId * 31 + Arrays.hashCode(bindables)
}
