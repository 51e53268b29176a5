/*
 * Immutable pair of a string result and an error string. The constructor stores both exactly as
 * given with no checks, so either may be null, and toString prints both.
 */
package com.galvemex.mobileapps.deviceabstractionhardware;

public final class StringResultOrError {
    /*package*/ final String mResult;
    /*package*/ final String mError;

    public StringResultOrError(
        String result,
        String error)
    {
        mResult = result;
        mError = error;
    }

    public String getResult() {
        return mResult;
    }

    public String getError() {
        return mError;
    }

    @Override
    public String toString() {
        return "StringResultOrError{" +
            "mResult=" + mResult + "," +
            "mError=" + mError +
        "}";
    }
}
