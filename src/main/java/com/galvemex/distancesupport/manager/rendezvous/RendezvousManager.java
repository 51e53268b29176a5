/*
 * Declares pairing transfer, which reports its outcome through a TransferPairingCallback, and
 * upkeep of a cache of rendezvous IDs keyed by DeviceFittingSide: check, list, update from reads,
 * remove one side or all.
 */
package com.galvemex.distancesupport.manager.rendezvous;

import com.galvemex.remotesupport.common.dto.DeviceFittingSide;
import com.galvemex.remotesupport.common.dto.RendezvousIdRead;

import java.util.List;
import java.util.Map;

/**
 * Interface for the rendezvous manager to handle pairing
 */
public interface RendezvousManager {
    void transferPairing(Map<String, Object> parameters, String authenticationToken, List<String> rendezvousIds, TransferPairingCallback completion);
    boolean hasCashedRendezvousId();
    List<String> getCashedRendezvousIds();
    void updateCashedRendezvousId(Map<DeviceFittingSide, RendezvousIdRead> rendezvousIds);
    void removeCashedRendezvousId(DeviceFittingSide side);
    void removeAllCashedRendezvousIds();
}
