package com.galvemex.mobileapps.platformabstraction;

public final class Url {
    /*package*/ final String mUrlString;

    public Url(String urlString) {
        mUrlString = urlString;
    }

    public String getUrlString() {
        return mUrlString;
    }

    @Override
    public String toString() {
        return "Url{" + "mUrlString=" + mUrlString + "}";
    }
}
