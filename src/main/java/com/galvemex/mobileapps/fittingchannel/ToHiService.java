/*
 * Server side of the service carrying data to a device: Processor registers a handler for
 * SendDataToDevice that unpacks the handle and the DeviceData list and calls the Iface, and
 * process delegates each message, with that map and the oneway list, to
 * FittingChannelProtocol.process.
 */
package com.galvemex.mobileapps.fittingchannel;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TProtocol;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Arrays;

/** Fitting channel service THI: data from the fitting app to a hearing device. */
public class ToHiService {

    public interface Iface {
        void SendDataToDevice(int deviceHandle, List<DeviceData> data) throws TException;
    }

    public static class Processor<I extends Iface> implements TProcessor {
        /**
         * SendDataToDevice is listed as oneway, unlike Reboot in RebootService.
         */
        private static final List<String> ONEWAY = Arrays.asList("SendDataToDevice");
        private final Map<String, FittingChannelProtocol.Call> calls = new HashMap<>();

        public Processor(I iface) {
            calls.put("SendDataToDevice", args -> {
                iface.SendDataToDevice(FittingChannelProtocol.i32(args, 1), FittingChannelProtocol.list(args, 2));
                return null;
            });
        }

        @Override
        public void process(TProtocol in, TProtocol out) throws TException {
            FittingChannelProtocol.process(in, out, calls, ONEWAY);
        }
    }
}
