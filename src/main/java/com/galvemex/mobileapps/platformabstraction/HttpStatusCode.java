package com.galvemex.mobileapps.platformabstraction;

/**
 * OK comes first and MULTIPLE_CHOICES second, so only OK lies from OK up to MULTIPLE_CHOICES;
 * codes the HttpClient does not map are UNSPECIFIED.
 */
public enum HttpStatusCode {
    OK,
    MULTIPLE_CHOICES,
    MOVED_PERMANENTLY,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    METHOD_NOT_ALLOWED,
    PAYLOAD_TOO_LARGE,
    UNSPECIFIED,
}
