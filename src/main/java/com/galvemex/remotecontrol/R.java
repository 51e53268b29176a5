package com.galvemex.remotecontrol;

public final class R {
    private R() {}
}
