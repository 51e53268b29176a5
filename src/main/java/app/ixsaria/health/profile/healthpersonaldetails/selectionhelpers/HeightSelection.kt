/*
 * Holds one height both in centimetres and as feet plus inches.
 */
package app.ixsaria.health.profile.healthpersonaldetails.selectionhelpers

data class HeightSelection(val cm: Int, val feet: Int, val inches: Int)
