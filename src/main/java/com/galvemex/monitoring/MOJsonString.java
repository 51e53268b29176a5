/*
 * JSON text paired with a hasError flag. The string is never parsed or validated here, and
 * toString embeds it verbatim.
 */
package com.galvemex.monitoring;

public final class MOJsonString {
    final String json;
    final boolean hasError;

    public MOJsonString(String json, boolean hasError) {
        this.json = json;
        this.hasError = hasError;
    }

    public String getJson() {
        return this.json;
    }

    public boolean getHasError() {
        return this.hasError;
    }

    public String toString() {
        return "MOJsonString{json=" + this.json + ",hasError=" + this.hasError + "}";
    }
}
