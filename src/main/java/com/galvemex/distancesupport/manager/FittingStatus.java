package com.galvemex.distancesupport.manager;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public class FittingStatus {

  /**
   * Tells FittingClientListener and FittingServerListener updates apart, since both receive this
   * same FittingStatus type; SERVER_LOOP is the internal loop's status.
   */
  public enum FittingEntity {
    /**
     * The transport client (including paired devices and webRTC)
     */
    CLIENT_TRANSPORT,
    /**
     * The transport server (including paired devices and webRTC)
     */
    SERVER_TRANSPORT,
    /**
     * The internal fitting loop inside the server (only used to provide a status to the
     * applications, not of type "FittingServerListener").
     */
    SERVER_LOOP,
  }

  /**
   * To describe the different states the fitting server can reach.
   */
  public enum FittingEntityState {
    /**
     * Starts with STOPPED, unlike most other status enums, so ordinals do not line up with them;
     * compare constants, not ordinals.
     */
    STOPPED,
    STARTING,
    STARTED,
    STOPPING,
  }

  private FittingEntity fittingEntity;
  private FittingEntityState fittingEntityState;
  private IxsaRiaError error;

  public FittingStatus(FittingEntity fittingEntity, FittingEntityState fittingEntityState, IxsaRiaError error) {
    this.fittingEntity = fittingEntity;
    this.fittingEntityState = fittingEntityState;
    this.error = error;
  }

  /**
   * The info to which entity this status belongs.
   */
  public FittingEntity getFittingEntity() {
    return fittingEntity;
  }

  /**
   * The state of the fitting entity at the moment.
   */
  public FittingEntityState getFittingEntityState() {
    return fittingEntityState;
  }

  /**
   * The fitting entity error. If no error occurred, the error is null.
   */
  public IxsaRiaError getError() {
    return error;
  }
}
