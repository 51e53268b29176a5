package com.galvemex.remotecontrol;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Structure, containing the information of a warning that was thrown by the RemoteControl component.
 * 
 * The @p RemoteControlWarningCode transmitted by the warning structure allows to identify the problem.
 */
public final class RemoteControlWarning {
    
    /**
     * The constructor stores these references without copying, and the getters return the same
     * mutable collections. A caller's edits therefore change equals, hashCode and toString.
     */
    final RemoteControlWarningCode warningCode;
    final ArrayList<LogMessage> logMessages;
    final HashMap<String, ArrayList<String>> info;
    
    /**
     * Constructor.
     */
    public RemoteControlWarning(
            RemoteControlWarningCode warningCode,
            ArrayList<LogMessage> logMessages,
            HashMap<String, ArrayList<String>> info) {
        this.warningCode = warningCode;
        this.logMessages = logMessages;
        this.info = info;
    }
    
    /**
     * The warning code.
     * 
     * For an overview of all possible RemoteControlWarningCodes, please refer to @ref RemoteControlWarningCode.
     */
    public RemoteControlWarningCode getWarningCode() {
        return warningCode;
    }

    public ArrayList<LogMessage> getLogMessages() {
        return logMessages;
    }

    /**
     * Additional information that can be used for identifying
     * the origin of the warning.
     */
    public HashMap<String, ArrayList<String>> getInfo() {
        return info;
    }

    /**
     * Compares all three fields. warningCode uses ==, which is exact for enum constants. If this
     * object's logMessages or info is null, a NullPointerException is thrown.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RemoteControlWarning))
            return false;
        RemoteControlWarning other = (RemoteControlWarning) o;
        return this.warningCode == other.warningCode && this.logMessages.equals(other.logMessages) && this.info.equals(other.info);
    }

    /**
     * Uses the usual 17/31 fold over the same fields as equals, so equal warnings hash alike.
     * Overflow wraps silently, and a null field throws.
     */
    @Override
    public int hashCode() {
        int tmp = 17;
        tmp = 31*tmp + warningCode.hashCode();
        tmp = 31*tmp + logMessages.hashCode();
        tmp = 31*tmp + info.hashCode();
        return tmp;
    }

    @Override
    public String toString() {
        return "RemoteControlWarning{"
            + "warningCode" + "=" + warningCode + ","
            + "logMessages" + "=" + logMessages + ","
            + "info" + "=" + info
        + "}";
    }
}
