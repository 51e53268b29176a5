package com.galvemex.mobilesdk.common.broadcastaudio.data

import com.galvemex.mobilesdk.common.broadcastaudio.elements.BauString
import com.galvemex.mobilesdk.common.broadcastaudio.errors.InvalidFormatException

/**
 * Vendor-specific data.
 *
 * The string format shall start with the character sequence 'ID:' followed by the Company Identifier
 * encoded as 4 uppercase hexadecimal characters, then either a ';' or ',' as separator,
 * followed by the implementation-specific information as a serialized string.
 *
 * @property encodedData Vendor-specific encoded string
 */
data class VendorSpecific(val encodedData: String) :
    BauString(encodedData, "VendorSpecific") {
    /**
     * Hexadecimal Company Identifier.
     */
    val companyIdHex: String

    /**
     * Company identifier parsed from [companyIdHex].
     */
    val companyId: Int

    /**
     * Metadata entries following the company identifier.
     */
    val metadata: List<String>

    init {
        // Any failure here, including the require checks, is rethrown as InvalidFormatException
        // with the original message.
        try {
            require(value.startsWith("ID:")) {
                "VendorSpecific must start with 'ID:<CompanyId>'"
            }
            // Always 3, because the check above puts 'ID:' at index 0.
            val idStart = value.indexOf("ID:") + 3
            // The company ID ends at the first ';' or ','
            val sepIndex = value.indexOfFirst { it == ';' || it == ',' }
            // Rejects both a missing separator (-1) and an empty identifier such as 'ID:;x'.
            require(sepIndex > idStart) { "VendorSpecific missing separator after company identifier" }
            val companyIdText = value.substring(idStart, sepIndex)
            // Company IDs are exactly 4 uppercase hex characters.
            require(companyIdText.matches(companyIdRegex)) {
                "Company Identifier must be 4 uppercase hex digits, got '$companyIdText'"
            }

            companyIdHex = companyIdText
            // For example, '00E0' gives 224.
            companyId = companyIdText.toInt(16)
            val metadataSection = value.substring(sepIndex + 1)
            // An empty tail, as in 'ID:00E0;', yields no entries instead of one empty string.
            metadata = if (metadataSection.isEmpty()) {
                emptyList()
            } else {
                // Only ';' splits entries, so later commas stay inside them: 'ID:00E0,a;b,c' gives
                // ['a', 'b,c'].
                metadataSection.split(';')
            }
        } catch (e: Exception) {
            throw InvalidFormatException("Error decoding VendorSpecific: ${e.message}")
        }
    }

    companion object {
        private val companyIdRegex = Regex("^[0-9A-F]{4}$")
    }
}
