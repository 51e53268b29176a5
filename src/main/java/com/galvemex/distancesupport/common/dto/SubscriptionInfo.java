/*
 * Holds a subscription id together with the clinic's name, address and contact details and an
 * invitation date, all as strings with no setters. The one-argument constructor fills only the id
 * and leaves every clinic field null. clone builds a fresh instance through the full constructor.
 */
package com.galvemex.distancesupport.common.dto;

public class SubscriptionInfo {

    private String subscriptionId;
    private String clinicName;
    private String clinicStreet;
    private String clinicTown;
    private String clinicStateCode;
    private String clinicZip;
    private String countryCode;
    private String clinicPhone;
    private String clinicEmail;
    private String clinicWeb;
    /**
     * Kept as text exactly as passed in; nothing here parses the date or checks its format.
     */
    private String invitationDate;

    /**
     * Every clinic field and invitationDate stay null, and a clone of such an instance keeps them
     * null.
     */
    public SubscriptionInfo(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public SubscriptionInfo(String subscriptionId, String clinicName, String clinicStreet, String clinicTown,
                            String clinicStateCode, String clinicZip, String countryCode, String clinicPhone,
                            String clinicEmail, String clinicWeb, String invitationDate) {
        this.subscriptionId = subscriptionId;
        this.clinicName = clinicName;
        this.clinicStreet = clinicStreet;
        this.clinicTown = clinicTown;
        this.clinicStateCode = clinicStateCode;
        this.clinicZip = clinicZip;
        this.countryCode = countryCode;
        this.clinicPhone = clinicPhone;
        this.clinicEmail = clinicEmail;
        this.clinicWeb = clinicWeb;
        this.invitationDate = invitationDate;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getClinicName() {
        return clinicName;
    }

    public String getClinicStreet() { return clinicStreet; }

    public String getClinicTown() {
        return clinicTown;
    }

    public String getClinicStateCode() {
        return clinicStateCode;
    }

    public String getClinicZip() {
        return clinicZip;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getClinicPhone() { return clinicPhone; }

    public String getClinicEmail() { return clinicEmail; }

    public String getClinicWeb() { return clinicWeb; }

    public String getInvitationDate() { return invitationDate; }



    /**
     * Builds the copy with the eleven-argument constructor instead of super.clone, so the class
     * does not need to implement Cloneable and no CloneNotSupportedException can occur. Every
     * field is an immutable String, so copying the references gives an independent object. A field
     * added later must also be passed here, or the copy will lose it.
     */
    @Override
    public SubscriptionInfo clone() {
        return new SubscriptionInfo(subscriptionId, clinicName, clinicStreet, clinicTown, clinicStateCode, clinicZip,
                                    countryCode, clinicPhone, clinicEmail, clinicWeb, invitationDate);
    }
}
