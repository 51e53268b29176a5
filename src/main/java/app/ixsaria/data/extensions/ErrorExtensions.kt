/*
 * Turns an SDK error into analytics fields. The extension reads the error's description, runtime
 * class name and severity. A private helper picks out the nested reason's class name and text,
 * depending on the error's subtype. Errors that hold several inner errors are flattened by calling
 * the extension again on each one and joining the results.
 */
package app.ixsaria.data.extensions

import app.ixsaria.data.models.ErrorAnalyticsData
import com.galvemex.mobilesdk.common.SMError

/**
 * Both reason fields come from the helper and can be null; the other three fields are read
 * straight from the error.
 */
fun SMError.getAnalyticsData(): ErrorAnalyticsData {
    val (reasonName, reasonDescription) = getReasonInfo(this)
    return ErrorAnalyticsData(
        description = this.description,
        name = this.javaClass.simpleName,
        severity = this.severity.name,
        reasonName = reasonName,
        reasonDescription = reasonDescription
    )
}

/**
 * Returns a pair of reason class name and reason text; any subtype not listed below goes to else
 * and yields null for both.
 */
private fun getReasonInfo(error: SMError): Pair<String?, String?> {
    var reasonName: String? = null
    var reasonDescription: String? = null

    when (error) {
        is SMError.ConfigurationFailure -> {
            val reason = error.reason
            // simpleName is null for an anonymous class, so the name can be null even when a
            // reason exists.
            reasonName = reason::class.simpleName
            reasonDescription = reason.description
        }

        is SMError.ConnectionFailure -> {
            val reason = error.reason
            reasonName = reason::class.simpleName
            reasonDescription = reason.description
        }

        is SMError.DiscoveryFailure -> {
            val reason = error.reason
            reasonName = reason::class.simpleName
            reasonDescription = reason.description
        }

        is SMError.FirmwareUpdateFailure -> {
            val reason = error.reason
            reasonName = reason::class.simpleName
            reasonDescription = reason.description
        }

        is SMError.HealthFailure -> {
            val reason = error.reason
            reasonName = reason::class.simpleName
            reasonDescription = reason.description
        }

        is SMError.InvalidArgument -> {
            val reason = error.reason
            reasonName = reason::class.simpleName
            reasonDescription = reason.description
        }

        is SMError.InvalidRequest -> {
            val reason = error.reason
            reasonName = reason::class.simpleName
            reasonDescription = reason.description
        }

        is SMError.MultipleErrors -> {
            // creating a combined string of reason names and descriptions using nested getAnalyticsData
            error.errors.forEach { smError ->
                val analyticsData = smError.getAnalyticsData()
                // An inner error adds to the result only when it has a reason name, and its text
                // is appended only in that case. Names are joined with no separator, so inner
                // names A and B give AB; if no inner error has a name, both values stay null.
                analyticsData.reasonName?.let { name ->
                    reasonName = reasonName.orEmpty() + name
                    analyticsData.reasonDescription?.let { reasonDescription = reasonDescription.orEmpty() + it }
                }
            }
        }

        is SMError.PairingFailure -> {
            val reason = error.reason
            reasonName = reason::class.simpleName
            // For this subtype the text comes from the reason's name rather than a description.
            reasonDescription = reason.name
        }

        is SMError.RemoteControlFailure -> {
            val reason = error.reason
            reasonName = reason::class.simpleName
            reasonDescription = reason.description
        }

        is SMError.RemoteSupportFailure -> {
            val reason = error.reason
            reasonName = reason::class.simpleName
            reasonDescription = reason.description
        }

        else -> Unit
    }
    return reasonName to reasonDescription
}
