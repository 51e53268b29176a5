package com.galvemex.remotesupport.model.remotesupport

/**
 * Information about the HCP
 *
 * Parameters are optional and may be missing.
 *
 * @property firstName HCP's first name
 * @property lastName HCP's last name
 * @property sessionId RSSession ID
 * @property imageUrl URL of the HCP's portrait image
 */
data class HcpInfo(
    val firstName : String?,
    val lastName : String?,
    val sessionId : String?,
    val imageUrl : String?
) {
    /**
     * super.toString() is Any's class-name-and-hash form, so this replaces the data class's
     * generated string rather than extending it.
     */
    override fun toString(): String {
        return super.toString() +
                " firstName: $firstName," +
                " lastName: $lastName," +
                " sessionId: $sessionId," +
                " imageUrl: $imageUrl"
    }
}
