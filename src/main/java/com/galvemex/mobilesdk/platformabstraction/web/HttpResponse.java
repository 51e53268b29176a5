/*
 * Immutable result of an HTTP call: a HttpStatusCode, the response message and the body as text,
 * exposed through getters and printed by toString.
 */
package com.galvemex.mobilesdk.platformabstraction.web;

public final class HttpResponse
{
	final HttpStatusCode mStatus;
	final String mResponseMessage;
	final String mResponseData;

	/*
		Constructor
	*/
	public HttpResponse(HttpStatusCode status, String responseMessage, String responseData)
	{
		this.mStatus = status;
		this.mResponseMessage = responseMessage;
		this.mResponseData = responseData;
	}

	//region Property implementations ================================================================

	public HttpStatusCode getStatus()
	{
		return mStatus;
	}


	public String getResponseMessage()
	{
		return mResponseMessage;
	}


	public String getResponseData()
	{
		return mResponseData;
	}


	//endregion


	//region Additional methods ======================================================================

	@Override
	public String toString()
	{
		// The entire body is included, so a large response yields an equally large string; null
		// fields print as the text null.
		return "HttpResponse"
				+ "{"
				+ "mStatus=" + mStatus
				+ ","
				+ "mResponseMessage=" + mResponseMessage
				+ ","
				+ "mResponseData=" + mResponseData
				+ "}";
	}


	//endregion
}
