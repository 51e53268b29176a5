/*
 * Serves the BS calls on the fitting channel: Processor maps each call name to a lambda that pulls
 * the numbered argument fields out of the decoded struct and calls the matching Iface method.
 * FittingChannelProtocol.process does the reading, dispatch and reply writing. Since ONEWAY is
 * empty, every call gets a reply, and these void methods reply with an empty result struct.
 */
package com.galvemex.mobileapps.fittingchannel;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TProtocol;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Collections;

/** Fitting channel service BS: synchronizes the fitting of two devices. */
public class BinauralSynchronizationService {

    public interface Iface {
        void EnableSynchronization(List<Integer> deviceHandles) throws TException;

        void DisableSynchronization() throws TException;

        void CancelSynchronization(int deviceHandle) throws TException;
    }

    public static class Processor<I extends Iface> implements TProcessor {
        private static final List<String> ONEWAY = Collections.emptyList();
        private final Map<String, FittingChannelProtocol.Call> calls = new HashMap<>();

        public Processor(I iface) {
            calls.put("EnableSynchronization", args -> {
                // Field 1 is the list of i32 handles; an absent field gives an empty list.
                iface.EnableSynchronization(FittingChannelProtocol.list(args, 1));
                return null;
            });
            calls.put("DisableSynchronization", args -> {
                iface.DisableSynchronization();
                return null;
            });
            calls.put("CancelSynchronization", args -> {
                iface.CancelSynchronization(FittingChannelProtocol.i32(args, 1));
                return null;
            });
        }

        @Override
        public void process(TProtocol in, TProtocol out) throws TException {
            FittingChannelProtocol.process(in, out, calls, ONEWAY);
        }
    }
}
