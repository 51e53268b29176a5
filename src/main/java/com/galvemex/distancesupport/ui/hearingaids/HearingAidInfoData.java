/*
 * Holds one hearing-aid model entry from HiInfo.json, filled by Jackson through its public fields;
 * HearingAidFragment keys entries by type and reads name, image and rechargeable. toString renders
 * all seven fields on one line.
 */
package com.galvemex.distancesupport.ui.hearingaids;

public class HearingAidInfoData {

    /**
     * Compared with the "type-privateLabel" string built from a Device.
     */
    public String type;
    public String name;
    public String image;
    public boolean rechargeable;
    public boolean bluetoothcallenabled;
    public boolean tapcontrolenabled;
    public String fittingsoftwaredistributor;

    @Override
    public String toString() {
        return "{ HearingAidInfoData:" +
                " Type='" + type + "'" +
                " Name='" + name + "'" +
                " Image='" + image + "'" +
                " Rechargeable='" + rechargeable + "'" +
                " BluetoothCallEnabled='" + bluetoothcallenabled + "'" +
                " TapControlEnabled='" + tapcontrolenabled + "'" +
                " FittingSoftwareDistributors='" + fittingsoftwaredistributor + "'" +
                "}";
    }
}
