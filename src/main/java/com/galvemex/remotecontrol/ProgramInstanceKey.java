/*
 * Identifies a program instance by its ProgramType plus a short instance key, with value equality
 * and a matching hash so it works as a hash map key.
 */
package com.galvemex.remotecontrol;

public final class ProgramInstanceKey {
    final ProgramType programType;
    final short instanceKey;

    public ProgramInstanceKey(ProgramType programType, short instanceKey) {
        this.programType = programType;
        this.instanceKey = instanceKey;
    }

    public ProgramType getProgramType() {
        return programType;
    }

    public short getInstanceKey() {
        return instanceKey;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProgramInstanceKey)) {
            return false;
        }
        ProgramInstanceKey other = (ProgramInstanceKey) o;
        // programType is compared by reference with ==, not with equals.
        return this.programType == other.programType
                && this.instanceKey == other.instanceKey;
    }

    @Override
    public int hashCode() {
        int ret = 17;
        // Throws NullPointerException when programType is null, although equals accepts two keys
        // that both have a null type.
        ret = 31 * ret + this.programType.hashCode();
        // The short is widened to int and added, so a key of -1 simply subtracts one; int overflow
        // wraps harmlessly.
        ret = 31 * ret + this.instanceKey;
        return ret;
    }

    @Override
    public String toString() {
        return "ProgramInstanceKey{programType=" + programType + ",instanceKey=" + instanceKey + "}";
    }
}
