/*
 * Wraps an InfoRepository so that an info item lookup for a product version that throws can fall
 * back to a base product version. getInfoItem tries the requested version first, then tries the
 * base version if one is given, and logs each step at verbose level through PrivacyLoggerImpl.
 * getProductVersions passes straight through to the wrapped repository.
 */
package com.galvemex.mobilesdk.requiredinterface.internal

import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.InfoRepository

import java.util.ArrayList

/**
 * Decorator of [InfoRepository] to enable forward compatibility if product version does
 * not exist and base product version (name_1.1.0-f8) is provided.
 */
internal class InfoRepositoryForwardCompatibilityDecorator(
    private val infoRepository: InfoRepository,
) {
    /**
     * Returns the item for productVersion whenever that lookup does not throw, even if the result
     * is null. Only a throw starts the fallback. If baseProductVersion is null, or the base lookup
     * returns null, the first throwable is rethrown. If the base lookup itself throws, that second
     * throwable propagates instead.
     */
    fun getInfoItem(
        productKey: String,
        productVersion: String,
        itemKey: String,
        baseProductVersion: String?,
    ): String? {
        val message = "product version:"
        val suffix = "."

        try {
            PrivacyLoggerImpl.verbose(TAG, Public("Try fetching info item for $message"), Public(productVersion))

            return infoRepository.getInfoItem(
                productKey = productKey,
                productVersion = productVersion,
                itemKey = itemKey,
            ).also {
                PrivacyLoggerImpl.verbose(TAG, Public("Successfully fetched info item for $message"), Public(productVersion))
            }
        } catch (throwable: Throwable) {
            PrivacyLoggerImpl.verbose(TAG, Public("Failed to fetch info item for $message"), Public("$productVersion$suffix"), Public("Fallback to base product version:"), Public(baseProductVersion.toString()))

            if (baseProductVersion != null) {
                val infoItem = try {
                    PrivacyLoggerImpl.verbose(TAG, Public("Try fetching info item for base version: $baseProductVersion"))

                    infoRepository.getInfoItem(
                        productKey = productKey,
                        productVersion = baseProductVersion,
                        itemKey = itemKey,
                    ).also {
                        PrivacyLoggerImpl.verbose(
                            TAG,
                            Public("Successfully fetched info item with base product version: $baseProductVersion"),
                            Public("for $message $productVersion"),
                        )
                    }
                } catch (baseThrowable: Throwable) {
                    PrivacyLoggerImpl.verbose(TAG, Public("Failed to fetch info item for base product version: $baseProductVersion"), Public("$message $productVersion"), Public(baseThrowable.message.toString()))
                    // The base lookup's own throwable replaces the first one here, so the caller
                    // never sees the original error in this case.
                    throw baseThrowable
                }

                // A missing item for the base version still fails with the original error
                if (infoItem != null) {
                    return infoItem
                }
            }

            // Reached when no base version was given or when the base lookup returned null.
            throw throwable
        }
    }

    fun getProductVersions(productKey: String): ArrayList<String> = infoRepository.getProductVersions(productKey)
}
