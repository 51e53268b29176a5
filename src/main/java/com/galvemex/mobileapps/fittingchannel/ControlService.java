/*
 * Serves the CO call: GetConnectedDevices takes no arguments. Processor returns its list of
 * integers, which FittingChannelProtocol writes as a list of i32 in reply field 0.
 */
package com.galvemex.mobileapps.fittingchannel;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TProtocol;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Collections;

/** Fitting channel service CO: the hearing devices the fitting can reach. */
public class ControlService {

    public interface Iface {
        List<Integer> GetConnectedDevices() throws TException;
    }

    public static class Processor<I extends Iface> implements TProcessor {
        private static final List<String> ONEWAY = Collections.emptyList();
        private final Map<String, FittingChannelProtocol.Call> calls = new HashMap<>();

        public Processor(I iface) {
            // Incoming argument fields are read but ignored; a null result would leave field 0 out
            // of the reply.
            calls.put("GetConnectedDevices", args -> iface.GetConnectedDevices());
        }

        @Override
        public void process(TProtocol in, TProtocol out) throws TException {
            FittingChannelProtocol.process(in, out, calls, ONEWAY);
        }
    }
}
