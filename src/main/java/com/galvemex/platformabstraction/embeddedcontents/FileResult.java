package com.galvemex.platformabstraction.embeddedcontents;

/**
 * Contents of an embedded file and the outcome of reading it; contents are "" unless error is NONE.
 */
public final class FileResult {

    final String mContents;
    final ErrorCode mError;

    public FileResult(String contents, ErrorCode error) {
        mContents = contents;
        mError = error;
    }

    public String getContents() {
        return mContents;
    }

    public ErrorCode getError() {
        return mError;
    }

    @Override
    public String toString() {
        return "FileResult{" +
                "mContents=" + mContents + "," +
                "mError=" + mError +
                "}";
    }
}
