package com.galvemex.distancesupport.model;

/**
 * Contains information about a single SubscriptionInfo
 */
public class SubscriptionInfo
{
    // Identifies a single device subscription for a user
    private String subscriptionId;

    // Contain extended details about the clinic assigned to the device
    private String clinicName;
    /**
     * Address fields are kept as separate strings and are not checked or formatted here. Any of
     * them may be null.
     */
    private String clinicStreet;
    private String clinicTown;
    private String clinicStateCode;
    private String clinicZip;
    private String countryCode;
    private String clinicPhone;
    private String clinicEmail;
    private String clinicWeb;

    // Date of accepted distant support authorization by user
    private String invitationDate;

    /**
     * This class can contains information about the clinic which will be assigned to this SubscriptionInfo
     * for the current local user.
     *
     * @param subscriptionId Represent the user assigned remote connection between clinic and a phonak hearing aid
     * @param clinicName Name of clinic
     * @param clinicStreet Street of clinic (just one line of street!)
     * @param clinicTown Town from clinic
     * @param clinicStateCode State code from clinic
     * @param clinicZip ZIP code form clinic
     * @param countryCode Country code of the clinic
     * @param clinicPhone Phone number from clinic
     * @param clinicEmail Email address from clinic
     * @param clinicWeb Web address from clinic
     * @param invitationDate Date of accepted distant support authorization by user
     */
    public SubscriptionInfo(
            String subscriptionId,
            String clinicName,
            String clinicStreet,
            String clinicTown,

            String clinicStateCode,
            String clinicZip,
            String countryCode,

            String clinicPhone,
            String clinicEmail,
            String clinicWeb,

            String invitationDate)
    {
        // Values are stored exactly as passed, with no null or format checks. This class has no
        // setters, so the fields never change after construction.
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

        // The invitation date stays a plain string and is never parsed, so its format depends
        // entirely on the caller.
        this.invitationDate = invitationDate;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getClinicName() {
        return clinicName;
    }

    public String getClinicStreet() {
        return clinicStreet;
    }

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

    public String getClinicPhone() {
        return clinicPhone;
    }

    public String getClinicEmail() {
        return clinicEmail;
    }

    public String getClinicWeb() {
        return clinicWeb;
    }

    public String getInvitationDate() {
        return invitationDate;
    }

    /**
     * Factory method to create a copy of this instance.
     */
    @Override
    public SubscriptionInfo clone() {
        // This does not call super.clone(). The class does not implement Cloneable, so
        // Object.clone() would throw CloneNotSupportedException. The copy shares the same String
        // instances, which is harmless because strings are immutable.
        SubscriptionInfo newSubscriptionInfo = new SubscriptionInfo(
                subscriptionId,
                clinicName, clinicStreet, clinicTown, clinicStateCode, clinicZip, countryCode,
                clinicPhone, clinicEmail, clinicWeb,
                invitationDate
        );

        return newSubscriptionInfo;
    }
}
