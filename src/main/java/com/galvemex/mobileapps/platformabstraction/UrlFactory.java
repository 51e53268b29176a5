package com.galvemex.mobileapps.platformabstraction;

public abstract class UrlFactory {
    /**
     * Returns null for a string that is not a valid URL.
     */
    public abstract Url createUrl(String url);
}
