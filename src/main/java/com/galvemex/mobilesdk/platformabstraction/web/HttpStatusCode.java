/*
 * Named HTTP status outcomes plus UNSPECIFIED; the constants carry no numeric codes.
 */
package com.galvemex.mobilesdk.platformabstraction.web;

@SuppressWarnings("EnumConstantsMustMirrorTheirJavaEquivalent")
public enum HttpStatusCode
{
	OK, MULTIPLE_CHOICES, MOVED_PERMANENTLY, BAD_REQUEST, UNAUTHORIZED, NOT_FOUND, METHOD_NOT_ALLOWED, FORBIDDEN,
	CONFLICT, PAYLOAD_TOO_LARGE, UNSPECIFIED
}
