/*
 * One batch of health profile records with an optional continuation token.
 */
package app.ixsaria.domain.models.health

import app.ixsaria.domain.models.healthprofile.UserHealthProfile

data class UserHealthProfiles(
    val records: List<UserHealthProfile>,
    val continuationToken: String?
)
