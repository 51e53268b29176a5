package com.galvemex.mobileapps.platformabstraction;

/**
 * The constant's name is sent as the HTTP method.
 */
public enum HttpRequestType {
    GET,
    POST,
}
