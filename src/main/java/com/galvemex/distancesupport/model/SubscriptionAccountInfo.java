/*
 * Holds seven strings describing an account tied to a subscription: signed and plain subscription
 * ids, first and last name, email, and country and language codes. The values are set only in the
 * constructor and read through getters; nothing shown changes them afterwards. Each value is
 * stored exactly as passed, so a null argument comes back as null from its getter.
 */
package com.galvemex.distancesupport.model;

public class SubscriptionAccountInfo {
    /**
     * Kept alongside the plain `subscriptionId`, so both forms are available to callers.
     */
    private String signedSubscriptionId;
    private String subscriptionId;
    private String firstName;
    private String lastName;
    private String email;
    private String countryCode;
    private String languageCode;


    public SubscriptionAccountInfo(String signedSubscriptionId, String subscriptionId,
                                   String firstName, String lastName, String email,
                                   String countryCode, String languageCode) {
        this.signedSubscriptionId = signedSubscriptionId;
        this.subscriptionId = subscriptionId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.countryCode = countryCode;
        this.languageCode = languageCode;
    }

    public String getSignedSubscriptionId() {
        return signedSubscriptionId;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }
}
