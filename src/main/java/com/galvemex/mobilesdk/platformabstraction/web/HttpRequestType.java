package com.galvemex.mobilesdk.platformabstraction.web;

public enum HttpRequestType
{
	/**
	 * Only these two methods can be expressed.
	 */
	POST, GET
}
