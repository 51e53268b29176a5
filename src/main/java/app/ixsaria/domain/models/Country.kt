package app.ixsaria.domain.models

/**
 * A country as shown to the user: its display name and its ISO code, e.g. "Switzerland" and "CH".
 */
data class Country(val name: String, val code: String)
