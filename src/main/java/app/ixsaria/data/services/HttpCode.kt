package app.ixsaria.data.services

@JvmInline
value class HttpCode private constructor(val code: Int) {
    /**
     * Returns true if the HTTP code is considered to be recoverable
     */
    val isRecoverable
        get() = recoverableCodes().contains(this)

    /**
     * Returns true if the HTTP code is valid
     */
    val isValidCode
        get() = code != NO_HTTP_CODE_VALUE

    companion object {
        private const val NO_HTTP_CODE_VALUE = -1
        val NO_HTTP_CODE = HttpCode(NO_HTTP_CODE_VALUE)
        val BAD_REQUEST = HttpCode(400)
        val UNAUTHORIZED = HttpCode(401)
        val FORBIDDEN = HttpCode(403)
        val NOT_FOUND = HttpCode(404)
        val INTERNAL_SERVER_ERROR = HttpCode(500)

        fun noCode() = HttpCode(NO_HTTP_CODE_VALUE)

        /**
         * Builds a new list per call; only 401, 403 and 500 count as recoverable.
         */
        fun recoverableCodes() = listOf(FORBIDDEN, UNAUTHORIZED, INTERNAL_SERVER_ERROR)

        fun of(code: Int?): HttpCode {
            // Null, zero or negative input gives NO_HTTP_CODE, e.g. of(0) and of(-5) both hold -1.
            return if (code != null && code > 0) HttpCode(code) else NO_HTTP_CODE
        }
    }
}
