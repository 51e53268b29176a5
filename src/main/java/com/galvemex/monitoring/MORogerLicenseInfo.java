/*
 * Roger license details for two variants, school-adult and adult, each given as a status and an Rx
 * category. There is no error flag here; MODeviceRogerLicenseInfo carries that one.
 */
package com.galvemex.monitoring;

public final class MORogerLicenseInfo {
    /**
     * Fields come in pairs per variant, schoolAdult first and then adult, matching the
     * constructor's argument order. Both statuses share one type and both categories share
     * another, so swapping the two variants' arguments still compiles and would silently mix them
     * up.
     */
    final MORogerLicenseStatus schoolAdultStatus;
    final MORogerLicenseRxCategory schoolAdultCategory;
    final MORogerLicenseStatus adultStatus;
    final MORogerLicenseRxCategory adultCategory;

    public MORogerLicenseInfo(MORogerLicenseStatus schoolAdultStatus, MORogerLicenseRxCategory schoolAdultCategory, MORogerLicenseStatus adultStatus, MORogerLicenseRxCategory adultCategory) {
        this.schoolAdultStatus = schoolAdultStatus;
        this.schoolAdultCategory = schoolAdultCategory;
        this.adultStatus = adultStatus;
        this.adultCategory = adultCategory;
    }

    public MORogerLicenseStatus getSchoolAdultStatus() {
        return this.schoolAdultStatus;
    }

    public MORogerLicenseRxCategory getSchoolAdultCategory() {
        return this.schoolAdultCategory;
    }

    public MORogerLicenseStatus getAdultStatus() {
        return this.adultStatus;
    }

    public MORogerLicenseRxCategory getAdultCategory() {
        return this.adultCategory;
    }

    public String toString() {
        return "MORogerLicenseInfo{schoolAdultStatus=" + this.schoolAdultStatus + ",schoolAdultCategory=" + this.schoolAdultCategory + ",adultStatus=" + this.adultStatus + ",adultCategory=" + this.adultCategory + "}";
    }
}
