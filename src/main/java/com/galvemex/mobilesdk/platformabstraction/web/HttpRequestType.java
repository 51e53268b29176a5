package com.galvemex.mobilesdk.platformabstraction.web;

public enum HttpRequestType
{
	/**
	 * Only these three methods can be expressed.
	 */
	POST, GET, PUT
}
