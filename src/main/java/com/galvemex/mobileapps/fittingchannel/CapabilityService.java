/*
 * Serves the CA call: Processor decodes field 1 as a list of UTF-8 strings and passes it to
 * GetSetSupportedServices. FittingChannelProtocol.process then returns the resulting list as reply
 * field 0.
 */
package com.galvemex.mobileapps.fittingchannel;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TProtocol;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Collections;

/** Fitting channel service CA: the services each end supports. */
public class CapabilityService {

    public interface Iface {
        List<String> GetSetSupportedServices(List<String> supportedServices) throws TException;
    }

    public static class Processor<I extends Iface> implements TProcessor {
        private static final List<String> ONEWAY = Collections.emptyList();
        private final Map<String, FittingChannelProtocol.Call> calls = new HashMap<>();

        public Processor(I iface) {
            // Strings arrive as binary buffers, so strings() decodes them; a missing field 1
            // yields an empty list.
            calls.put("GetSetSupportedServices", args -> iface.GetSetSupportedServices(FittingChannelProtocol.strings(args, 1)));
        }

        @Override
        public void process(TProtocol in, TProtocol out) throws TException {
            FittingChannelProtocol.process(in, out, calls, ONEWAY);
        }
    }
}
