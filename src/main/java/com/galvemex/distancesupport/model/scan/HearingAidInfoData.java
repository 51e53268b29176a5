/*
 * Plain data holder that Jackson fills field by field from each entry of the hearing-aid info JSON
 * array. Because there are no annotations, each public field name must match its JSON key exactly.
 */
package com.galvemex.distancesupport.model.scan;

public class HearingAidInfoData {
    /**
     * Holds the full lookup key, in the form type, a dash, then the private label.
     */
    public String type;
    public String image;
    public String name;
    public boolean rechargeable;
    public boolean bluetoothcallenabled;
    public boolean tapcontrolenabled;
    /**
     * Comma-separated list of distributor names; matching entries are compared ignoring case.
     */
    public String fittingsoftwaredistributor;

    public HearingAidInfoData() {
    }

    @Override
    public String toString() {
        return "{ HearingAidInfoData: " +
                "Type='" + type + '\'' +
                " Name='" + name +  '\'' +
                " Image='" + image + '\'' +
                " Rechargeable='" + rechargeable +  '\'' +
                " BluetoothCallEnabled='" + bluetoothcallenabled +  '\'' +
                " TapControlEnabled='" + tapcontrolenabled +  '\'' +
                " FittingSoftwareDistributors='" + fittingsoftwaredistributor +  '\'' + '}';
    }
}
