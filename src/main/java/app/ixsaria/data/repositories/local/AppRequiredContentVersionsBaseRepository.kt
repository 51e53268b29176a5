/*
 * Tracks which content versions the user has accepted against the numbers the app requires,
 * keeping accepted numbers in a preference map keyed by content. Updating stores the current
 * required number, resetting removes the entry, and the validity check compares stored against
 * required, with a subclass supplying one shared number.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.domain.models.version.ContentVersion
import app.ixsaria.domain.repositories.PhonakPreference
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.repositories.RequiredContentVersionsRepository

/**
 * Used both for content never accepted and for content without a required number, so a missing
 * entry compares as 0.
 */
private const val DEFAULT_ACCEPTED = 0

abstract class AppRequiredContentVersionsBaseRepository(
    private val preferencesRepository: PreferencesRepository,
) : RequiredContentVersionsRepository {

    protected val legalTermsAndPrivacyNoticeAndDataLogging = 10

    /**
     * Replaces any earlier entry for this content, so afterwards isNoLongerValidFor returns false
     * until the required number rises.
     */
    override suspend fun updateContentVersion(version: ContentVersion) {
        preferencesRepository.acceptedContentVersions.setValue(
            preferencesRepository.acceptedContentVersions.getValue()
                .plus(
                    version to getRequiredContentVersion(version),
                ),
        )
    }

    override suspend fun resetContentVersion(version: ContentVersion) {
        preferencesRepository.acceptedContentVersions.setValue(
            preferencesRepository.acceptedContentVersions.getValue().minus(version),
        )
    }

    /**
     * Example: stored 9 and required 10 gives true; content never accepted counts as 0, so it is
     * invalid whenever its required number is above 0.
     */
    override suspend fun isNoLongerValidFor(
        version: ContentVersion,
    ): Boolean = preferencesRepository.acceptedContentVersions.getValue()
        .getOrDefault(version, DEFAULT_ACCEPTED) < getRequiredContentVersion(version)

    override fun getRequiredContentVersion(contentVersion: ContentVersion): Int =
        getRequiredContentVersions()[contentVersion] ?: DEFAULT_ACCEPTED

    /**
     * Legal terms and data logging share one subclass-supplied number, so raising it invalidates
     * both acceptances together.
     */
    private fun getRequiredContentVersions(): Map<ContentVersion, Int> = mapOf(
        ContentVersion.LEGAL_TERMS_AND_PRIVACY_NOTICE to getRequiredValueForLegalTermsAndPrivacyNoticeAndDataLogging(),
        ContentVersion.FDA_INFORMATION to 1,
        ContentVersion.DATA_LOGGING to getRequiredValueForLegalTermsAndPrivacyNoticeAndDataLogging(),
        ContentVersion.LATEST_UPDATE_SEEN to 12,
        ContentVersion.DATA_TRANSFER to 1,
    )

    protected abstract fun getRequiredValueForLegalTermsAndPrivacyNoticeAndDataLogging(): Int
}
