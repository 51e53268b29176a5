@file:JvmName("CountryListItemKt")

package app.ixsaria.android.ui.account.registration

import app.ixsaria.android.R
import app.ixsaria.domain.models.Country
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem

/**
 * Converts a [CountryListItem] to a [GenericRecyclerItem].
 */
fun CountryListItem.toGenericRecyclerViewItem() = GenericRecyclerItem(
    layoutId = R.layout.country_item,
    10 to this,
)

/**
 * Converts a [Country] to a [CountryListItem], with optional properties values.
 */
fun Country.toCountryListItem(
    selected: Boolean = false,
    onClick: (countryListItem: CountryListItem) -> Unit = {},
): CountryListItem = CountryListItem(
    countryCode = code,
    countryDisplayName = name,
    selected = selected,
    onClick = onClick,
)
