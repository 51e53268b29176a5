package app.ixsaria.data.models

import kotlinx.serialization.Serializable

/**
 * Persisted user information
 *
 * @param firstName User's first name
 * @param lastName User's last name
 * @param email User's email address
 * @param phone User's phone number
 * @param language Optional language code
 * @param isDirty Whether there are local changes that haven't been synced to the server
 */
@Serializable
data class PersistedUser(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val language: String? = null,
    val country: String = "",
    val isDirty: Boolean = true,
)
