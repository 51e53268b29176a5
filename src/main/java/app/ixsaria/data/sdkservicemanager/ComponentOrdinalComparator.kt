/*
 * Orders components by their ordinal values, smaller first, using compareValues on the two
 * integers.
 */
package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.componentmanager.HiComponent

private class ComponentOrdinalComparator : Comparator<HiComponent> {
    override fun compare(
        first: HiComponent,
        second: HiComponent,
    ): Int = compareValues(first.ordinal, second.ordinal)
}
