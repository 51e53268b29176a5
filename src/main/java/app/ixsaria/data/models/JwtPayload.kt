package app.ixsaria.data.models

import app.ixsaria.data.serializers.DateAsJwtSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the payload of a JSON Web Token (JWT).
 *
 * This data class is used to deserialize the claims contained within a JWT, specifically
 * focusing on the expiration time and subject.
 *
 * @property expirationTime The expiration time of the token, represented as a `Date` object.
 *   It uses the custom serializer `DateAsJwtSerializer` to handle the conversion from
 *   the JWT's 'exp' claim.
 * @property userId An optional string representing the subject ('sub') claim of the token.
 *   It is nullable, so if the 'sub' claim is not present in the JWT, this field will be null.
 */
@Serializable
data class JwtPayload(
    @SerialName("exp")
    @Serializable(with = DateAsJwtSerializer::class)
    val expirationTime: Date,

    @SerialName("sub")
    val userId: String? = null
)
