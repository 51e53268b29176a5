/*
 * Holds one reply about an awaited resource. It is either filled by Gson from the named JSON
 * fields or built on the client from a WebResourceAccessError, and it carries its state as an
 * integer status code.
 */
package com.galvemex.remotecontrol.fittingstateclient.clientlibrary.awaitedresource

import com.google.gson.annotations.SerializedName
import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.WebResourceAccessError

class Response(
    @SerializedName("id")
    val id: String,
    @SerializedName("resourceStatus")
    val resourceStatus: Int,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("binary")
    val binary: String,
    @SerializedName("error")
    val error: String?
) {
    /**
     * Set only by the secondary constructor. The primary constructor leaves it null.
     */
    var exception: WebResourceAccessError? = null

    /**
     * Marks the response as EXCEPTION and also copies the error's text into error, so callers can
     * read either field.
     */
    constructor(exception: WebResourceAccessError) : this("", RESOURCE_STATUS_EXCEPTION, 0, "", exception.toString()) {
        this.exception = exception
    }

    /**
     * ACCEPTED and ERROR_RETRY keep PollingAwaitedResource polling. The negative codes are set on
     * the client: EXCEPTION by the secondary constructor and ERROR_RETRY by getResource.
     */
    companion object {
        const val RESOURCE_STATUS_ACCEPTED:Int = 0
        const val RESOURCE_STATUS_CREATED:Int = 1
        const val RESOURCE_STATUS_READY:Int = 2
        const val RESOURCE_STATUS_ERROR:Int = 3
        const val RESOURCE_STATUS_EXCEPTION:Int = -1
        const val RESOURCE_STATUS_ERROR_RETRY:Int = -2
    }

    /**
     * Quotes every field, the numeric ones included.
     */
    override fun toString(): String {
        return "Response{" +
                "id='" + id + '\'' +
                ", resourceStatus='" + resourceStatus + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", binary='" + binary + '\'' +
                ", error='" + error + '\'' +
                '}'

    }

}
