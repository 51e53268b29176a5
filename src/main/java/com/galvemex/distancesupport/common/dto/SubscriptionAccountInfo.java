/*
 * Read-only account data for a subscription: ids, name, email, country and language, plus optional
 * serial, material and color codes for a left and a right Hi. The two constructors fill different
 * subsets, and the getters return whatever was set, or null for the rest. The short constructor
 * records languageCode, while the long one records language and the per-side fields. Callers
 * therefore need to know which constructor built an instance before relying on either language
 * getter.
 */
package com.galvemex.distancesupport.common.dto;

public class SubscriptionAccountInfo {

    private String signedSubscriptionId;
    private String subscriptionId;
    private String firstName;
    private String lastName;
    private String email;
    private String countryCode;
    private String languageCode;
    private String language;
    private String leftHiSerialNumber;
    private String leftHiSapMaterialNumber;
    private String leftHiColorCode;
    private String rightHiSerialNumber;
    private String rightHiSapMaterialNumber;
    private String rightHiColorCode;

    /**
     * Leaves language and all six left and right fields null.
     */
    public SubscriptionAccountInfo(String signedSubscriptionId, String subscriptionId, String firstName, String lastName, String email, String countryCode, String languageCode) {
        this.signedSubscriptionId = signedSubscriptionId;
        this.subscriptionId = subscriptionId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.countryCode = countryCode;
        this.languageCode = languageCode;
    }

    /**
     * languageCode is not a parameter here and stays null; language is stored as given.
     */
    public SubscriptionAccountInfo(String signedSubscriptionId, String subscriptionId, String firstName, String lastName, String email, String countryCode, String language, String leftHiSerialNumber, String leftHiSapMaterialNumber, String leftHiColorCode, String rightHiSerialNumber, String rightHiSapMaterialNumber, String rightHiColorCode) {
        this.signedSubscriptionId = signedSubscriptionId;
        this.subscriptionId = subscriptionId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.countryCode = countryCode;
        this.language = language;
        this.leftHiSerialNumber = leftHiSerialNumber;
        this.leftHiSapMaterialNumber = leftHiSapMaterialNumber;
        this.leftHiColorCode = leftHiColorCode;
        this.rightHiSerialNumber = rightHiSerialNumber;
        this.rightHiSapMaterialNumber = rightHiSapMaterialNumber;
        this.rightHiColorCode = rightHiColorCode;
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

    /**
     * Non-null only for instances built with the long constructor.
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Non-null only for instances built with the short constructor.
     */
    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * This getter and the five left and right getters below return null for instances built with
     * the short constructor.
     */
    public String getLeftHiSerialNumber() {
        return leftHiSerialNumber;
    }

    public String getLeftHiSapMaterialNumber() {
        return leftHiSapMaterialNumber;
    }

    public String getLeftHiColorCode() {
        return leftHiColorCode;
    }

    public String getRightHiSerialNumber() {
        return rightHiSerialNumber;
    }

    public String getRightHiSapMaterialNumber() {
        return rightHiSapMaterialNumber;
    }

    public String getRightHiColorCode() {
        return rightHiColorCode;
    }
}
