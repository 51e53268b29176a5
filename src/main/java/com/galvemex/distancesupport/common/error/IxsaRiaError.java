/*
 * Wraps a failed operation as a message, an integer code and an optional cause, and classifies the
 * code, mostly HTTP statuses, through boolean predicates. Every constructor chains to the
 * three-argument one, filling in -1 as the "no code" value or a message built from the exception.
 * Two predicates also match fragments of the message body. Conversion to and from
 * RemoteSupportError carries only the message and the cause, never the code.
 */
package com.galvemex.distancesupport.common.error;

import android.util.Log;

import com.galvemex.remotesupport.common.error.RemoteSupportError;

public class IxsaRiaError {

    public static final int HTTP_CODE_NOT_FOUND = 404;
    private static final int HTTP_CODE_CONFLICT = 409;
    private static final int HTTP_CODE_BAD_REQUEST = 400;

    private static final int HTTP_CODE_LOGIN_ERROR_START_RANGE = 400;
    private static final int HTTP_CODE_LOGIN_ERROR_STOP_RANGE = 500;
    private static final int HTTP_CODE_FORBIDEN_FOR_LEGAL_REASON = 451;
    /**
     * Sentinel for "no code": toString omits the code suffix only for this value, so new
     * IxsaRiaError("timeout") prints "timeout" while code 404 gives "timeout : 404".
     */
    private static final int NO_ERROR_CODE = -1;

    private String errorMsg;
    private int errorCode;
    private Throwable throwable;

    public IxsaRiaError(String errorMsg) {
        this(errorMsg, NO_ERROR_CODE);
    }

    public IxsaRiaError(String errorMsg, int errorCode) {
        this(errorMsg, errorCode, null);
    }

    public IxsaRiaError(Throwable t, int errorCode) {
        this(exceptionToString(t), errorCode, t);
    }

    public IxsaRiaError(Throwable t) {
        this(exceptionToString(t), NO_ERROR_CODE, t);
    }

    public IxsaRiaError(String errorMsg, int errorCode, Throwable throwable) {
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
        this.throwable = throwable;
    }

    public IxsaRiaError(RemoteSupportError error) {
        this(error.getErrorMsg(), NO_ERROR_CODE, error.getThrowable());
    }

    private static String exceptionToString(Throwable t) {
        // An IOException with message "reset" becomes "IOException : reset"; a null message yields
        // "IOException : null", and a null throwable throws NullPointerException here.
        return t.getClass().getSimpleName() + " : " + t.getMessage();
    }

    public boolean isLoginFailed() {
        // Covers every 4xx status from 400 through 499, so conflict, not-found and 451 errors also
        // count as login failures.
        return errorCode >= HTTP_CODE_LOGIN_ERROR_START_RANGE && errorCode < HTTP_CODE_LOGIN_ERROR_STOP_RANGE;
    }

    public boolean isAccountAlreadyExists() {
        return errorCode == HTTP_CODE_CONFLICT;
    }

    public boolean isWrongPassword() {
        // The unverified-account fragment also ends with this invalid_grant text, so without the
        // exclusion an inactive profile would read as a wrong password too.
        return errorCode == HTTP_CODE_BAD_REQUEST && !isAccountNotVerified() && getErrorMsg().contains("\"error\":\"invalid_grant\"}");
    }

    public boolean isAccountNotVerified() {
        // Plain substring match: the JSON must appear with exactly this key order and no
        // whitespace.
        return errorCode == HTTP_CODE_BAD_REQUEST && getErrorMsg().contains("{\"error_description\":\"profile_inactive\",\"error\":\"invalid_grant\"}");
    }

    public boolean isInviteCodeMissing() {
        return errorCode == HTTP_CODE_NOT_FOUND;
    }

    public boolean isPrivacyNotAccepted() {
        return isPrivacyNotAccepted(errorCode);
    }

    public static boolean isPrivacyNotAccepted(int errorCode) {
        return errorCode == HTTP_CODE_FORBIDEN_FOR_LEGAL_REASON;
    }

    @Override
    public String toString() {
        return errorMsg + getErrorCodeAsString();
    }

    public IxsaRiaError log(String tag) {
        Log.e(tag, toString());
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    private String getErrorCodeAsString() {
        return errorCode != NO_ERROR_CODE ? " : " + errorCode : "";
    }

    public RemoteSupportError toRemoteSupportError() {
        return new RemoteSupportError(errorMsg, throwable);
    }
}
