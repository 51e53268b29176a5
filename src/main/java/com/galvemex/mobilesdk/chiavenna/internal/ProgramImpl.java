package com.galvemex.mobilesdk.chiavenna.internal;

import com.galvemex.mobileapps.deviceabstractionsdk.SDKProgram;
import com.galvemex.mobilesdk.chiavenna.RemoteControl;

/**
 * A fitted program: its place in the fitted list and the SDK program it stands for.
 */
class ProgramImpl implements RemoteControl.Program {
    private final int index;
    final SDKProgram program;

    ProgramImpl(int index, SDKProgram program) {
        this.index = index;
        this.program = program;
    }

    @Override public int getIndex() { return index; }

    @Override public int getProgramType() { return program.getProgramType(); }

    @Override public boolean hasAmbientBalance() { return program.hasAmbientBalance(); }

    @Override public boolean hasTinnitusNoiser() { return program.hasTinnitusNoiser(); }
}
