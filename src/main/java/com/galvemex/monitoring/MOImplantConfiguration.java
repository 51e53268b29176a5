/*
 * Implant configuration: ground type, whether intelliLink is enabled, and an error flag.
 */
package com.galvemex.monitoring;

public final class MOImplantConfiguration {
    final MOImplantGroundType implantGround;
    /**
     * Boxed Boolean, so it can be null, and toString then prints intelliLinkEnabled=null. A caller
     * that writes if (getIntelliLinkEnabled()) gets NullPointerException in that case.
     */
    final Boolean intelliLinkEnabled;
    final boolean hasError;

    public MOImplantConfiguration(MOImplantGroundType implantGround, Boolean intelliLinkEnabled, boolean hasError) {
        this.implantGround = implantGround;
        this.intelliLinkEnabled = intelliLinkEnabled;
        this.hasError = hasError;
    }

    public MOImplantGroundType getImplantGround() {
        return this.implantGround;
    }

    public Boolean getIntelliLinkEnabled() {
        return this.intelliLinkEnabled;
    }

    public boolean getHasError() {
        return this.hasError;
    }

    public String toString() {
        return "MOImplantConfiguration{implantGround=" + this.implantGround + ",intelliLinkEnabled=" + this.intelliLinkEnabled + ",hasError=" + this.hasError + "}";
    }
}
