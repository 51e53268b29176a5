/*
 * Pairs a ProgramType with a flag, both fixed once the constructor sets them; the flag's getter is
 * getEnabled, not isEnabled.
 */
package com.galvemex.remotecontrol;

/**
 * Whether persisted modifications are enabled for presets of a program type.
 */
public final class EnableableProgramType {
    final ProgramType programType;
    /**
     * A plain boolean, so the flag can never be null, unlike programType.
     */
    final boolean enabled;

    public EnableableProgramType(ProgramType programType, boolean enabled) {
        this.programType = programType;
        this.enabled = enabled;
    }

    public ProgramType getProgramType() {
        return programType;
    }

    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "EnableableProgramType{" + "programType=" + programType + "," + "enabled=" + enabled + "}";
    }
}
