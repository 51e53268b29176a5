/*
 * Callback the programs presenter uses to hand each rebuilt program list to the screen.
 */
package com.galvemex.distancesupport.ui.hearingaids;

import java.util.List;

public interface HearingAidProgramsView {
    void didUpdatePrograms(List<Program> programs);
}
