/*
 * Implant lock state, unlock count and an error flag, held as an immutable record.
 */
package com.galvemex.monitoring;

public final class MOImplantLockInfo {
    final MOImplantLockState lockState;
    /**
     * Boxed Integer that can be null. A caller unboxing it to int gets NullPointerException, while
     * toString prints unlockCount=null.
     */
    final Integer unlockCount;
    final boolean hasError;

    public MOImplantLockInfo(MOImplantLockState lockState, Integer unlockCount, boolean hasError) {
        this.lockState = lockState;
        this.unlockCount = unlockCount;
        this.hasError = hasError;
    }

    public MOImplantLockState getLockState() {
        return this.lockState;
    }

    public Integer getUnlockCount() {
        return this.unlockCount;
    }

    public boolean getHasError() {
        return this.hasError;
    }

    public String toString() {
        return "MOImplantLockInfo{lockState=" + this.lockState + ",unlockCount=" + this.unlockCount + ",hasError=" + this.hasError + "}";
    }
}
