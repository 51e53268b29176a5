/*
 * Implant ICS id held in two forms, a list of Short values and a single Integer, plus an error
 * flag.
 */
package com.galvemex.monitoring;

import java.util.ArrayList;

public final class MOImplantIcsId {
    final ArrayList<Short> icsIdArray;
    /**
     * Neither form is derived from the other here. Both are stored as given, so they can disagree
     * and either may be null.
     */
    final Integer icsId;
    final boolean hasError;

    public MOImplantIcsId(ArrayList<Short> icsIdArray, Integer icsId, boolean hasError) {
        this.icsIdArray = icsIdArray;
        this.icsId = icsId;
        this.hasError = hasError;
    }

    public ArrayList<Short> getIcsIdArray() {
        return this.icsIdArray;
    }

    public Integer getIcsId() {
        return this.icsId;
    }

    public boolean getHasError() {
        return this.hasError;
    }

    public String toString() {
        return "MOImplantIcsId{icsIdArray=" + this.icsIdArray + ",icsId=" + this.icsId + ",hasError=" + this.hasError + "}";
    }
}
