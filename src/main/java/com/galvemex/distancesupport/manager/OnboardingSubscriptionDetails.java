/*
 * Carries one subscription's onboarding data: the subscription ids, the person's name and email,
 * and three values for each of the left and right devices. Every value is set once by the
 * constructor and only read back through getters, since the class has no setters.
 */
package com.galvemex.distancesupport.manager;

public class OnboardingSubscriptionDetails {
    /**
     * Both the signed and the plain subscription id are stored exactly as given; neither is
     * derived from the other here.
     */
    private String signedSubscriptionId;
    private String subscriptionId;
    private String firstName;
    private String lastName;
    private String email;

    /**
     * The left and right groups mirror each other field for field, and each side's values are
     * passed and read independently of the other side.
     */
    private String leftHiSerialNumber;
    private String leftHiSapMaterialNumber;
    private String leftHiColorCode;

    private String rightHiSerialNumber;
    private String rightHiSapMaterialNumber;
    private String rightHiColorCode;

    /**
     * All eleven arguments are Strings taken by position, so swapping two of them still compiles;
     * nulls are stored unchecked and the getters return them as is.
     */
    public OnboardingSubscriptionDetails(String signedSubscriptionId,
                                         String subscriptionId,
                                         String firstName,
                                         String lastName,
                                         String email,
                                         String leftHiSerialNumber,
                                         String leftHiSapMaterialNumber,
                                         String leftHiColorCode,
                                         String rightHiSerialNumber,
                                         String rightHiSapMaterialNumber,
                                         String rightHiColorCode) {
        this.signedSubscriptionId = signedSubscriptionId;
        this.subscriptionId = subscriptionId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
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
