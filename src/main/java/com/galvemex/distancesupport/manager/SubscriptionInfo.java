package com.galvemex.distancesupport.manager;

/// Representing a users clinic association.

public class SubscriptionInfo {
    /// Used to identify the subscription in the backend. Keep it safe for deletion of the subscription.

    private String subscriptionId;
    /// Name of the clinic which is associated with the subscription.

    private String clinicName;
    /// Street of the clinic.

    private String clinicStreet;
    /// Town of the clinic.

    private String clinicTown;
    /// State code of the clinic.

    private String clinicStateCode;
    /// Zip code of the clinic.

    private String clinicZip;
    /// Country code of the clinic.

    private String countryCode;
    /// Phone number of the clinic.

    private String clinicPhone;
    /// Email of the clinic.

    private String clinicEmail;
    /// Web page of the clinic.

    private String clinicWeb;
    /// Date of invitation

    private String invitationDate;

    /**
     * Only the id is set here. All clinic fields and the invitation date stay null, so every
     * getter except getSubscriptionId returns null for such an instance.
     */
    public SubscriptionInfo(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    ///
    /// <param name="subscriptionId">Use to identify the subscription in the backend. Keep it save for deletion of the subscription.</param>
    /// <param name="clinicName">Name of the clinic which is associated with the subscription.</param>
    /// <param name="clinicStreet">Street of the clinic.</param>
    /// <param name="clinicTown">Town of the clinic.</param>
    /// <param name="clinicStateCode">State code of the clinic.</param>
    /// <param name="clinicZip">Zip code of the clinic.</param>
    /// <param name="countryCode">Country Code of the clinic.</param>
    /// <param name="clinicPhone">Phone number of the clinic.</param>
    /// <param name="clinicEmail">Email of the clinic.</param>
    /// <param name="clinicWeb">Web page of the clinic.</param>
    /// <param name="invitationDate">Date of invitation.</param>
    public SubscriptionInfo(String subscriptionId, String clinicName, String clinicStreet, String clinicTown, String clinicStateCode, String clinicZip,
                     String countryCode, String clinicPhone, String clinicEmail, String clinicWeb, String invitationDate) {
        // Values are stored as passed, without checks, and nothing in this class changes them
        // afterwards.
        this.subscriptionId = subscriptionId;
        this.clinicName = clinicName;
        this.clinicStreet = clinicStreet;
        this.clinicTown = clinicTown;
        this.clinicStateCode = clinicStateCode;
        this.clinicZip = clinicZip;
        // This is the clinic's country code, separate from the account's own country code in
        // SubscriptionAccountInfo.
        this.countryCode = countryCode;
        this.clinicPhone = clinicPhone;
        this.clinicEmail = clinicEmail;
        this.clinicWeb = clinicWeb;
        // The invitation date stays a String, so its format is whatever the caller passed.
        this.invitationDate = invitationDate;
    }

    /// Used to identify the subscription in the backend. Keep it safe for deletion of the subscription.

    public String getSubscriptionId() {
        return subscriptionId;
    }
    /// Name of the clinic which is associated with the subscription.

    public String getClinicName() { return clinicName; }
    /// Street of the clinic.

    public String getClinicStreet() { return clinicStreet; }
    /// Town of the clinic.

    public String getClinicTown() { return clinicTown; }
    /// State code of the clinic.

    public String getClinicStateCode() { return clinicStateCode; }
    /// Zip code of the clinic.

    public String getClinicZip() { return clinicZip; }
    /// Country code of the clinic.

    public String getCountryCode() { return countryCode; }
    /// Phone number of the clinic.

    public String getClinicPhone() { return clinicPhone; }
    /// Email of the clinic.

    public String getClinicEmail() { return clinicEmail; }
    /// Web page of the clinic.

    public String getClinicWeb() { return clinicWeb; }
    /// Date of invitation

    public String getInvitationDate() { return invitationDate; }
}
