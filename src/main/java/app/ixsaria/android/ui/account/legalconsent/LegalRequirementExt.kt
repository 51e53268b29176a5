package app.ixsaria.android.ui.account.legalconsent

import androidx.navigation.NavDirections

import app.ixsaria.android.NavGraphLegalDirections
import app.ixsaria.domain.usecases.account.legalconsent.GetMissingLegalRequirementUseCase.LegalRequirement

/**
 * Converts a [LegalRequirement] to its corresponding [NavDirections] within the Legal flow.
 *
 * @param hasPairedDevices Determines whether to navigate to the start requisite or Home screen
 * if no more legal document is available.
 * @return [NavDirections] corresponding to the missing legal document, or final navigation.
 */
fun LegalRequirement.toDirection(hasPairedDevices: Boolean): NavDirections = when (this) {
    // Each missing document maps to its own screen; ALL_REQUIREMENTS_MET and any other value fall
    // through to the else branch.
    LegalRequirement.TERMS_AND_PRIVACY -> NavGraphLegalDirections.actionLegalTermsAndPrivacy()
    LegalRequirement.DATA_LOGGING -> NavGraphLegalDirections.actionLegalDataLogging()
    LegalRequirement.FDA -> NavGraphLegalDirections.actionFdaInformation()
    else -> {
        // With nothing left to accept, users with paired devices go to the start requisite screen,
        // others to Home.
        if (hasPairedDevices) NavGraphLegalDirections.actionStartRequisite()
        else NavGraphLegalDirections.actionHome()
    }
}
