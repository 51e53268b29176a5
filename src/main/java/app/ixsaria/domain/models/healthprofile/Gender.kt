/*
 * Lists the gender values a health profile records, including UNDEFINED.
 */
package app.ixsaria.domain.models.healthprofile

enum class Gender { FEMALE, MALE, UNDEFINED }
