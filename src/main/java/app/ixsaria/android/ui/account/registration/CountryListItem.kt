/*
 * Holds one country row; being a data class, equality also compares onClick.
 */
package app.ixsaria.android.ui.account.registration

data class CountryListItem(
    val countryCode: String,
    val countryDisplayName: String,
    val selected: Boolean = false,
    val onClick: (countryListItem: CountryListItem) -> Unit,
)
