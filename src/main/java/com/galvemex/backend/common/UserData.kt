package com.galvemex.backend.common

/**
 * A data class that stores user related information.
 *
 * @property firstName User's first name.
 * @property lastName User's last name.
 * @property email User's email.
 * @property username User's username.
 * @property password Optional. User's password.
 * @property title Optional. User's title. Can be fetched using the [Title] enum.
 * @property street1 Optional. User's street address, first line.
 * @property street2 Optional. User's street address, second line.
 * @property city Optional. User's city address.
 * @property zipCode Optional. User's ZIP address.
 * @property state Optional. User's state.
 * @property country User's country.
 * @property language Optional. User's language.
 * @property mobileNumber Optional. User's mobile number.
 * @property dateOfBirth Optional. User's date of birth.
 * @property distributionChannel Optional. User's distribution channel.
 * @property allowMarketInsight Optional. Declares user's consent to be part of the research group.
 * @property allowNews Optional. Declares user's consent to receive newsletters.
 * @property hcpId Optional. Health-care professional's (HCP) Id.
 * @property privacyNoticeAcceptedInEmbeddedFlow Optional. Whether the privacy notice was accepted in the embedded flow.
 * @property gender Optional. User's gender.
 * @property validUntil Optional. User's validation expiration date.
 * @property status User's status.
 * @property userImprovementProgramStatus Optional. User's contribution status.
 * @property userImprovementProgramId Optional. User identification for the User Improvement Program.
 * @property userProfileId Optional. The user profile identifier.
 * @property consumerSegment Optional. The user consumer segment.
 * @property sourceIdentityType Optional. The source from which the user account is created.
 */
data class UserData(
    val firstName: String,
    val lastName: String,
    val email: String,
    val username: String,
    val password: String? = "",
    val title: Title? = Title.MS,
    val street1: String? = "",
    val street2: String? = "",
    val city: String? = "",
    val zipCode: String? = "",
    val state: String? = "",
    val country: String = "",
    val language: String? = "",
    val mobileNumber: String? = "",
    val dateOfBirth: String? = "",
    val distributionChannel: String? = "",
    val allowMarketInsight: Boolean = false,
    val allowNews: Boolean = false,
    val hcpId: String? = "",
    val privacyNoticeAcceptedInEmbeddedFlow: Boolean? = false,
    val gender: Gender? = Gender.FEMALE,
    val validUntil: String? = "",
    val status: Status,
    val userImprovementProgramStatus: ImprovementProgramStatus = ImprovementProgramStatus.NOT_SET,
    val userImprovementProgramId: String? = "",
    val userProfileId: String = "",
    val consumerSegment: ConsumerSegment? = ConsumerSegment.UNDEFINED,
    val sourceIdentityType: IdentityType? = IdentityType.OTHERS
)
