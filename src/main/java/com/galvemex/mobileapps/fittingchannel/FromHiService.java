/*
 * Sends FHI data from the app side. Client writes SendDataToFittingApp as a ONEWAY message, with
 * the device handle as field 1 and the data buffers as a list in field 2. It then returns without
 * waiting, so there is nothing to receive.
 */
package com.galvemex.mobileapps.fittingchannel;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import java.nio.ByteBuffer;
import java.util.List;

/** Fitting channel service FHI: data from a hearing device to the fitting app. Its calls are oneway: no reply is read. */
public class FromHiService {

    public interface Iface {
        void SendDataToFittingApp(int deviceHandle, List<ByteBuffer> data) throws TException;
    }

    public static class Client extends TServiceClient {

        /**
         * The factory's single-protocol form uses one protocol for both reading and writing.
         */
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

        public void send_SendDataToFittingApp(int deviceHandle, List<ByteBuffer> data) throws TException {
            // seqid_ is incremented before each send, so each message gets a new sequence number.
            FittingChannelProtocol.writeMessage(oprot_, "SendDataToFittingApp", TMessageType.ONEWAY, ++seqid_,
                    FittingChannelProtocol.fields(deviceHandle, data));
        }
    }
}
