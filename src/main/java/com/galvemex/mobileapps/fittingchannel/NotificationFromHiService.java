/*
 * Client side of a notification service whose one call is oneway:
 * Client.send_NotifyDeviceDisconnected writes a ONEWAY message through
 * FittingChannelProtocol.writeMessage on the output protocol and returns without reading anything
 * back. Factory builds a Client either over one protocol used for both directions or over separate
 * input and output protocols.
 */
package com.galvemex.mobileapps.fittingchannel;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;

/** Fitting channel service NO: notifications from the hearing devices to the fitting app. Its calls are oneway: no reply is read. */
public class NotificationFromHiService {

    public interface Iface {
        void NotifyDeviceDisconnected(int deviceHandle) throws TException;
    }

    public static class Client extends TServiceClient {

        public static class Factory implements TServiceClientFactory<Client> {
            @Override
            public Client getClient(TProtocol protocol) {
                return new Client(protocol, protocol);
            }

            @Override
            public Client getClient(TProtocol in, TProtocol out) {
                return new Client(in, out);
            }
        }

        public Client(TProtocol in, TProtocol out) {
            super(in, out);
        }

        public void send_NotifyDeviceDisconnected(int deviceHandle) throws TException {
            // seqid_ is incremented before use, so a new client's first message carries sequence
            // id 1.
            FittingChannelProtocol.writeMessage(oprot_, "NotifyDeviceDisconnected", TMessageType.ONEWAY, ++seqid_,
                    FittingChannelProtocol.fields(deviceHandle));
        }
    }
}
