/*
 * Adds the privacy version still to be accepted to the base error, stored by the constructor and
 * exposed by its getter.
 */
package com.galvemex.distancesupport.common.error;

public class PrivacyPolicyNotAcceptedError extends IxsaRiaError {

    private String privacyVersionToAccept;

    public PrivacyPolicyNotAcceptedError(String errorMsg, int errorCode, String privacyVersionToAccept) {
        super(errorMsg, errorCode);
        this.privacyVersionToAccept = privacyVersionToAccept;
    }

    public String getPrivacyVersionToAccept() {
        return privacyVersionToAccept;
    }

    @Override
    public String toString() {
        // Appends the version after the base message and any code suffix.
        return super.toString() + " privacyVersionToAccept:" + privacyVersionToAccept;
    }
}
