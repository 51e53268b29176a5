package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Pairs a type string with an image version string, both bound by Jackson to capitalized JSON
 * keys. Neither is parsed or compared, so any text, including empty, passes through.
 */
public class HiVersion {
    private String hiType;
    private String imageVersion;

    @JsonProperty("HiType")
    public String getHiType() { return hiType; }
    @JsonProperty("HiType")
    public void setHiType(String value) { this.hiType = value; }

    @JsonProperty("ImageVersion")
    public String getImageVersion() { return imageVersion; }
    @JsonProperty("ImageVersion")
    public void setImageVersion(String value) { this.imageVersion = value; }
}
