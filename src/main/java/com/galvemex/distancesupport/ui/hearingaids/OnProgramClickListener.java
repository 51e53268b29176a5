/*
 * Callback that receives the program behind a tapped row in the programs list.
 */
package com.galvemex.distancesupport.ui.hearingaids;

interface OnProgramClickListener {
    void onProgramClick(Program program);
}
