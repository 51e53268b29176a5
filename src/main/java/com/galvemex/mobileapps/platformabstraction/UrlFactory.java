package com.galvemex.mobileapps.platformabstraction;

import com.galvemex.platformabstraction.web.Url;

public abstract class UrlFactory {
    /**
     * Returns null for a string that is not a valid URL.
     */
    public abstract Url createUrl(String url);
}
