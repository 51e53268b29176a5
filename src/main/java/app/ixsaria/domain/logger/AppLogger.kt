package app.ixsaria.domain.logger

/**
 * Low priority central logging.
 * Carefully evaluate what should be logged to avoid too much performance impact.
 * Context is passed through FunctionalArea.
 */
interface AppLogger {

    // ************************************************************************************************************
    // * EXCEPTIONS (non-PII and PII data)
    // ************************************************************************************************************

    /**
     * Logs an error for the given functional area, optionally with a throwable.
     */
    fun e(functionalArea: FunctionalArea, message: String? = null, throwable: Throwable? = null)

    /**
     * Sits with the exceptions group, so the message may carry PII as well as non-PII data.
     */
    fun w(functionalArea: FunctionalArea, message: String)

    // ************************************************************************************************************
    // * GENERAL (non-PII data only!)
    // ************************************************************************************************************

    fun d(functionalArea: FunctionalArea, message: String)

    fun v(functionalArea: FunctionalArea, message: String)

    // ************************************************************************************************************
    // * SPECIFIC LOG (PII data only!)
    // ************************************************************************************************************

    fun pii(functionalArea: FunctionalArea, message: String, vararg piis: Any)

    /**
     * Collection form of the vararg overload, for PII values already gathered in a list or set.
     */
    fun pii(functionalArea: FunctionalArea, message: String, piis: Collection<Any>)

    /**
     * Throwable form of PII logging, for exceptions whose message or stack carries personal data.
     */
    fun pii(functionalArea: FunctionalArea, message: String, throwable: Throwable)

    // ************************************************************************************************************

    fun e(message: String)

    /**
     * These overloads take no FunctionalArea, so the entry carries no area context.
     */
    fun e(message: String, throwable: Throwable)

    fun i(functionalArea: FunctionalArea, message: String)
}
