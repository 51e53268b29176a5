/*
 * Server side of a request-reply reboot service: Processor registers a handler under the method
 * name Reboot, and process passes each incoming message, that name-to-handler map and the oneway
 * list to FittingChannelProtocol.process.
 */
package com.galvemex.mobileapps.fittingchannel;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TProtocol;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Collections;

/** Fitting channel service RB: reboots a hearing device. */
public class RebootService {

    public interface Iface {
        void Reboot(int deviceHandle) throws TException;
    }

    public static class Processor<I extends Iface> implements TProcessor {
        /**
         * Empty, so no method here is listed as oneway.
         */
        private static final List<String> ONEWAY = Collections.emptyList();
        private final Map<String, FittingChannelProtocol.Call> calls = new HashMap<>();

        public Processor(I iface) {
            calls.put("Reboot", args -> {
                // The device handle is read as i32 from argument field 1.
                iface.Reboot(FittingChannelProtocol.i32(args, 1));
                return null;
            });
        }

        @Override
        public void process(TProtocol in, TProtocol out) throws TException {
            FittingChannelProtocol.process(in, out, calls, ONEWAY);
        }
    }
}
