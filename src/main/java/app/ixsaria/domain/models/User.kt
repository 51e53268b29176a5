/*
 * Derives fullName once at construction from the optional name parts.
 */
package app.ixsaria.domain.models

data class User(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?,
    val countryCode: String,
    val languageCode: String?
) {
    val fullName: String?

    init {
        // Ann with a null last name gives Ann; a null first name with Lee gives Lee; both null
        // give an empty string.
        fullName = if (!firstName.isNullOrBlank() && !lastName.isNullOrBlank()) {
            "$firstName $lastName"
        } else if (!lastName.isNullOrBlank() || firstName.isNullOrBlank()) {
            lastName ?: ""
        } else {
            firstName
        }
    }
}
