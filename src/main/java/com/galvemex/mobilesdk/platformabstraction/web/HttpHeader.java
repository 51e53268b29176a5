/*
 * Immutable HTTP header name and value pair, exposed through getters and printed by toString.
 */
package com.galvemex.mobilesdk.platformabstraction.web;

public final class HttpHeader
{
	final String mHeaderName;
	final String mHeaderValue;

	/*
		Constructor
	*/
	public HttpHeader(String headerName, String headerValue)
	{
		this.mHeaderName = headerName;
		this.mHeaderValue = headerValue;
	}

	//region Property implementations ================================================================

	public String getHeaderName()
	{
		return mHeaderName;
	}


	public String getHeaderValue()
	{
		return mHeaderValue;
	}


	//endregion


	//region Additional methods ======================================================================

	@Override
	public String toString()
	{
		// String concatenation prints a null name or value as the text null instead of throwing,
		// so toString works for partly built headers.
		return "HttpHeader"
				+ "{"
				+ "mHeaderName=" + mHeaderName
				+ ","
				+ "mHeaderValue=" + mHeaderValue
				+ "}";
	}


	//endregion
}
