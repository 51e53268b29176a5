/*
 * Diff callback that treats two rows as the same item when both carry a FitnessMetricUI under the
 * BR.uiMetric binding with equal metric categories. Rows count as having the same content when the
 * items are equal. Rows lacking such a binding never match, so they are removed and reinserted.
 */
package app.ixsaria.health

import androidx.recyclerview.widget.DiffUtil
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem

internal class GenericItemCallback(
    private val oldList: List<GenericRecyclerItem>,
    private val newList: List<GenericRecyclerItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        return newList.getFitnessCategory(newPos)?.srcMetric?.category?.let { category ->
            oldList.getFitnessCategory(oldPos)?.srcMetric?.category?.let { oldCategory ->
                category == oldCategory
            }
        } == true
    }

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        return newList.getOrNull(newPos) == oldList.getOrNull(oldPos)
    }

    /**
     * A non-null payload lets a changed row rebind in its existing holder instead of cross-fading.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
        return Any()
    }

    private fun List<GenericRecyclerItem>.getFitnessCategory(pos: Int): FitnessMetricUI? {
        val item = getOrNull(pos) ?: return null
        val uiMetrickItem = item.bindables
            ?.firstOrNull { it.first == BR.uiMetric }
            ?.second
            ?: return null

        return uiMetrickItem as? FitnessMetricUI
    }
}
