package com.galvemex.communicationtypes;

public final class R {
  private R() {
  }
}
