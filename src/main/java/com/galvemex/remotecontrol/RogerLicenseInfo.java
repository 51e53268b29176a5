/*
 * Pairs a Roger license category with its status in final fields, set once by the constructor and
 * read through getters and toString.
 */
package com.galvemex.remotecontrol;

/**
 * Category and status of a Roger license.
 */
public final class RogerLicenseInfo {
    
    final RogerLicenseCategory category;
    final RogerLicenseStatus status;
    
    /**
     * Constructor.
     */
    public RogerLicenseInfo(
            RogerLicenseCategory category,
            RogerLicenseStatus status) {
        this.category = category;
        this.status = status;
    }

    public RogerLicenseCategory getCategory() {
        return category;
    }

    public RogerLicenseStatus getStatus() {
        return status;
    }

    /**
     * With no equals or hashCode override, two instances holding the same category and status are
     * not equal.
     */
    @Override
    public String toString() {
        return "RogerLicenseInfo{"
            + "category" + "=" + category + ","
            + "status" + "=" + status
        + "}";
    }
}
