/*
 * Wraps a single formatted address string in a value type.
 */
package app.ixsaria.domain.models.deviceloaction

data class Address(val formattedAddress: String)
