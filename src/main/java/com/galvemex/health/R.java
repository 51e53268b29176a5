package com.galvemex.health;

public final class R {
  private R() {
  }
}
