package com.galvemex.platformabstraction.web

/**
 * Status of an HTTP response. OK comes first and MULTIPLE_CHOICES second, so "from OK up to
 * MULTIPLE_CHOICES" holds only OK; codes HttpClient does not map are UNSPECIFIED.
 */
enum class HttpStatusCode {
    OK,
    MULTIPLE_CHOICES,
    MOVED_PERMANENTLY,
    BAD_REQUEST,
    UNAUTHORIZED,
    FORBIDDEN,
    NOT_FOUND,
    METHOD_NOT_ALLOWED,
    CONFLICT,
    PAYLOAD_TOO_LARGE,
    UNSPECIFIED
}
