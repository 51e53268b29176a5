/*
 * Supplies the base class's shared required number for legal terms and data logging by returning
 * its protected constant, so both currently require 10.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.repositories.RequiredContentVersionsRepository
import javax.inject.Inject

class AppRequiredContentVersionsRepository @Inject constructor(
    preferencesRepository: PreferencesRepository,
) : AppRequiredContentVersionsBaseRepository(preferencesRepository), RequiredContentVersionsRepository {
    override fun getRequiredValueForLegalTermsAndPrivacyNoticeAndDataLogging(): Int =
        legalTermsAndPrivacyNoticeAndDataLogging
}
