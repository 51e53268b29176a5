/*
 * Holds the ICE candidate pairs that have been validated, keyed by each pair's type-free string,
 * and picks the nominated, succeeded pair with the highest priority. Adds, snapshots and clearing
 * synchronize on a lock passed in by the caller, while lookups read the concurrent dictionary
 * directly. A stopped flag, set by clear, makes later adds fail.
 */
package fm.liveswitch;

class IceValidList {
    private ManagedConcurrentDictionary<String, IceCandidatePair> __candidatePairs;
    private boolean __stopped;
    private Object __lock;

    public boolean addCandidatePair(IceCandidatePair candidatePair) {
        // Quick check without the lock; it is repeated under the lock because clear may set the
        // flag while this thread waits.
        if (__stopped) {
            return false;
        }
        synchronized (__lock) {
            if (__stopped) {
                return false;
            }

            // keeps an existing pair; true only if this pair was newly added
            return Global.equals(__candidatePairs.addOrUpdate(
                    candidatePair.toStringNoType(),
                    candidatePair,
                    new IFunction2<String, IceCandidatePair, IceCandidatePair>() {
                        @Override
                        public IceCandidatePair invoke(String s, IceCandidatePair kvp) {
                            // Returning the stored pair keeps it, so a duplicate key leaves the
                            // old pair and the id comparison yields false.
                            return kvp;
                        }
                    }
            ).getId(), candidatePair.getId());
        }
    }

    public void clear() {
        // Set before locking so adds already queued on the lock see it and refuse, rather than
        // refilling the list after it is emptied.
        __stopped = true;
        synchronized (__lock) {
            for (IceCandidatePair candidatePair: __candidatePairs.getValues()) {
                candidatePair.stop();
            }
            __candidatePairs.clear();
        }
    }

    public IceCandidatePair findMatchingCandidatePair(IceCandidate local, IceCandidate remote) {
        Holder<IceCandidatePair> candidatePairHolder = new Holder<IceCandidatePair>(null);
        // Reads without the lock; the holder starts at null, so a missing key returns null.
        __candidatePairs.tryGetValue(IceCandidatePair.toString(local, remote, false), candidatePairHolder);
        return candidatePairHolder.getValue();
    }

    public IceCandidatePair[] getCandidatePairs() {
        synchronized (__lock) {
            // Count and copy happen under the same lock as adds and clear, so the array is filled
            // exactly.
            IceCandidatePair[] candidatePairs = new IceCandidatePair[__candidatePairs.getCount()];
            int i = 0;
            for (IceCandidatePair candidatePair : __candidatePairs.getValues()) {
                candidatePairs[i++] = candidatePair;
            }
            return candidatePairs;
        }
    }

    public IceCandidatePair getNominatedPairWithHighestPriority() {
        // Starting at 0 means a pair whose priority is 0 or negative is never returned; on equal
        // priorities the first one in the snapshot wins.
        long highestWeight = 0;
        IceCandidatePair highestPair = null;

        for (IceCandidatePair candidatePair: getCandidatePairs()) {
            if (candidatePair.getNominated() && Global.equals(candidatePair.getState(), CandidatePairState.Succeeded)) {
                boolean validLocal = false;

                // A relayed local candidate only counts while its relay is not closing, closed or
                // failed.
                if (Global.equals(candidatePair.getLocal().getType(), CandidateType.Relayed)) {
                    IceLocalRelayedCandidate localRelayed = (IceLocalRelayedCandidate)candidatePair.getLocal();
                    validLocal = !Global.equals(localRelayed.getRelayState(), IceLocalRelayedCandidateState.Closed) &&
                            !Global.equals(localRelayed.getRelayState(), IceLocalRelayedCandidateState.Closing) &&
                            !Global.equals(localRelayed.getRelayState(), IceLocalRelayedCandidateState.Failed);
                } else {
                    validLocal = true;
                }

                if (validLocal) {
                    long weight = candidatePair.getPriority();
                    if (weight > highestWeight) {
                        highestWeight = weight;
                        highestPair = candidatePair;
                    }
                }
            }
        }

        return highestPair;
    }

    /**
     * The lock comes from the caller, so this list shares its locking with the caller's code.
     */
    public IceValidList(Object lock) {
        __lock = lock;
        __candidatePairs = new ManagedConcurrentDictionary<String, IceCandidatePair>();
    }
}
