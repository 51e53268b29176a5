package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.componentmanager.HiComponent

/**
 * Comparator for sorting HiComponent based on their Ordinal values.
 * Sorts in Ordinal descending order.
 */
class ComponentOrdinalDescendingComparator : Comparator<HiComponent> {
    /**
     * Swapped arguments make higher ordinals sort first: ordinals 0,2,1 become 2,1,0.
     */
    override fun compare(a: HiComponent, b: HiComponent): Int =
        compareValues(b.ordinal, a.ordinal)
}
