/*
 * Keys for versioned content items such as legal terms and data logging.
 */
package app.ixsaria.domain.models.version

enum class ContentVersion {
    LEGAL_TERMS_AND_PRIVACY_NOTICE,
    FDA_INFORMATION,
    DATA_LOGGING,
    LATEST_UPDATE_SEEN,
    DATA_TRANSFER,
}
