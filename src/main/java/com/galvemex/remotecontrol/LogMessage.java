/*
 * Carries one log text tagged with a MessagePrivacy level, with equality and hashing over both
 * parts.
 */
package com.galvemex.remotecontrol;

public final class LogMessage {
    final String message;
    final MessagePrivacy privacyLevel;

    public LogMessage(String message, MessagePrivacy privacyLevel) {
        this.message = message;
        this.privacyLevel = privacyLevel;
    }

    /**
     * log message
     */
    public String getMessage() {
        return message;
    }

    /**
     * privacy level of the message
     */
    public MessagePrivacy getPrivacyLevel() {
        return privacyLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LogMessage)) {
            return false;
        }
        LogMessage other = (LogMessage) o;
        // Privacy levels are enum constants, so == is an exact comparison; the message uses
        // String.equals and throws NullPointerException if this message is null.
        return this.message.equals(other.message)
                && this.privacyLevel == other.privacyLevel;
    }

    @Override
    public int hashCode() {
        int ret = 17;
        // The enum's hashCode is identity-based and may differ between JVM runs, so these hashes
        // are only meaningful within one process.
        ret = 31 * ret + this.message.hashCode();
        ret = 31 * ret + this.privacyLevel.hashCode();
        return ret;
    }

    @Override
    public String toString() {
        return "LogMessage{message=" + message + ",privacyLevel=" + privacyLevel + "}";
    }
}
