/*
 * Common contract that lets callers set a percent on any indicator view.
 */
package com.galvemex.phonak.dsapp.commonui.tuning.indicators;

public interface ValueIndicator {
    void setPercent(int percent);
}
