/*
 * Holds the six onboarding flags of State as an immutable value, fixed once in the constructor.
 * equals compares each flag with any State through its getters, not only with this class. hashCode
 * mixes the same six flags, so two instances with equal flags also hash alike.
 */
package com.galvemex.phonak.dsapp.navigation;

final class AutoValue_State extends State {

  private final boolean loggedIn;
  private final boolean inviteAccepted;
  private final boolean bluetoothEnabled;
  private final boolean paired;
  private final boolean pairingSkipped;
  private final boolean loginFromRegister;

  AutoValue_State(
      boolean loggedIn,
      boolean inviteAccepted,
      boolean bluetoothEnabled,
      boolean paired,
      boolean pairingSkipped,
      boolean loginFromRegister) {
    this.loggedIn = loggedIn;
    this.inviteAccepted = inviteAccepted;
    this.bluetoothEnabled = bluetoothEnabled;
    this.paired = paired;
    this.pairingSkipped = pairingSkipped;
    this.loginFromRegister = loginFromRegister;
  }

  @Override
  public boolean isLoggedIn() {
    return loggedIn;
  }

  @Override
  public boolean isInviteAccepted() {
    return inviteAccepted;
  }

  @Override
  public boolean isBluetoothEnabled() {
    return bluetoothEnabled;
  }

  @Override
  public boolean isPaired() {
    return paired;
  }

  @Override
  public boolean isPairingSkipped() {
    return pairingSkipped;
  }

  @Override
  public boolean isLoginFromRegister() {
    return loginFromRegister;
  }

  @Override
  public String toString() {
    // Every flag appears by name, for example State{loggedIn=true, inviteAccepted=false, ...}
    // through all six fields.
    return "State{"
        + "loggedIn=" + loggedIn + ", "
        + "inviteAccepted=" + inviteAccepted + ", "
        + "bluetoothEnabled=" + bluetoothEnabled + ", "
        + "paired=" + paired + ", "
        + "pairingSkipped=" + pairingSkipped + ", "
        + "loginFromRegister=" + loginFromRegister
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reading the other object through its getters lets any State with the same six flags count as
    // equal.
    if (o instanceof State) {
      State that = (State) o;
      return (this.loggedIn == that.isLoggedIn())
          && (this.inviteAccepted == that.isInviteAccepted())
          && (this.bluetoothEnabled == that.isBluetoothEnabled())
          && (this.paired == that.isPaired())
          && (this.pairingSkipped == that.isPairingSkipped())
          && (this.loginFromRegister == that.isLoginFromRegister());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in one flag, as 1231 for true or
    // 1237 for false, the values Boolean.hashCode uses. Fields are folded in the order equals
    // compares them. int overflow simply wraps around, which is harmless for a hash.
    int h = 1;
    h *= 1000003;
    h ^= loggedIn ? 1231 : 1237;
    h *= 1000003;
    h ^= inviteAccepted ? 1231 : 1237;
    h *= 1000003;
    h ^= bluetoothEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= paired ? 1231 : 1237;
    h *= 1000003;
    h ^= pairingSkipped ? 1231 : 1237;
    h *= 1000003;
    h ^= loginFromRegister ? 1231 : 1237;
    return h;
  }

}
