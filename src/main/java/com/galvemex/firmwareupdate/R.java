package com.galvemex.firmwareupdate;

public final class R {
  private R() {
  }
}
