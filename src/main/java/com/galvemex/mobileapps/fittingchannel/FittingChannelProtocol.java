/*
 * Turns maps of numbered fields into Thrift messages and back. writeStruct picks each wire type
 * from the value's Java class, and readStruct decodes without a schema by following the wire
 * types. i32, list and strings pull typed arguments out of the decoded map. process ties these
 * together for processors, while clients call fields and writeMessage directly.
 */
package com.galvemex.mobileapps.fittingchannel;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Thrift binary encoding of the fitting channel calls, shared by the services' clients and
 * processors: a call's arguments are a struct whose fields are numbered from 1 in parameter order;
 * a reply's struct holds the return value as field 0 and a MobileAppException as field 1.
 * Values are i32, string, binary, list of those, or a DeviceData struct (payload 1, expectedResponseLength 2).
 */
final class FittingChannelProtocol {
    /**
     * One nameless struct descriptor serves every write; the binary encoding puts no struct or
     * field names on the wire.
     */
    private static final TStruct STRUCT = new TStruct("");

    private FittingChannelProtocol() {
    }

    static void writeMessage(TProtocol out, String name, byte type, int seqid, Map<Short, Object> fields) throws TException {
        out.writeMessageBegin(new TMessage(name, type, seqid));
        writeStruct(out, fields);
        out.writeMessageEnd();
        out.getTransport().flush();
    }

    /**
     * Numbers the values by position: fields(5, list) gives {1: 5, 2: list}, matching the argument
     * numbering.
     */
    static Map<Short, Object> fields(Object... values) {
        Map<Short, Object> fields = new HashMap<>();
        for (int i = 0; i < values.length; i++) {
            fields.put((short) (i + 1), values[i]);
        }
        return fields;
    }

    private static void writeStruct(TProtocol out, Map<Short, Object> fields) throws TException {
        out.writeStructBegin(STRUCT);
        for (Map.Entry<Short, Object> field : fields.entrySet()) {
            // Null values are left out, so a void result (an empty map) writes only the field
            // stop.
            if (field.getValue() != null) {
                out.writeFieldBegin(new TField("", typeOf(field.getValue()), field.getKey()));
                writeValue(out, field.getValue());
                out.writeFieldEnd();
            }
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }

    /**
     * Both String and ByteBuffer are Thrift STRING, which is binary on the wire; anything not
     * matched, a DeviceData or MobileAppException, is written as a STRUCT.
     */
    private static byte typeOf(Object value) {
        if (value instanceof Integer) return TType.I32;
        if (value instanceof String || value instanceof ByteBuffer) return TType.STRING;
        if (value instanceof List) return TType.LIST;
        return TType.STRUCT;
    }

    private static void writeValue(TProtocol out, Object value) throws TException {
        if (value instanceof Integer) {
            out.writeI32((Integer) value);
        } else if (value instanceof String) {
            out.writeString((String) value);
        } else if (value instanceof ByteBuffer) {
            out.writeBinary((ByteBuffer) value);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            // An empty list still needs an element type, so I32 is written; otherwise the first
            // element's type stands for all, e.g. a list of ByteBuffer goes as STRING.
            out.writeListBegin(new TList(list.isEmpty() ? TType.I32 : typeOf(list.get(0)), list.size()));
            for (Object element : list) {
                writeValue(out, element);
            }
            out.writeListEnd();
        } else if (value instanceof DeviceData) {
            DeviceData data = (DeviceData) value;
            writeStruct(out, fields(data.payload, data.expectedResponseLength));
        } else {
            MobileAppException exception = (MobileAppException) value;
            writeStruct(out, fields(exception.errorCode.getValue()));
        }
    }

    /** Reads a struct; nested structs come back as DeviceData. */
    static Map<Short, Object> readStruct(TProtocol in) throws TException {
        Map<Short, Object> fields = new HashMap<>();
        in.readStructBegin();
        // Fields are read until the STOP marker, keyed by their wire id; a repeated id keeps the
        // last value.
        for (TField field = in.readFieldBegin(); field.type != TType.STOP; field = in.readFieldBegin()) {
            fields.put(field.id, readValue(in, field.type));
            in.readFieldEnd();
        }
        in.readStructEnd();
        return fields;
    }

    private static Object readValue(TProtocol in, byte type) throws TException {
        switch (type) {
            case TType.I32:
                return in.readI32();
            case TType.STRING:
                // Strings come back as ByteBuffer, not String, because the wire does not tell text
                // from binary; strings() decodes them.
                return in.readBinary();
            case TType.LIST:
                TList list = in.readListBegin();
                List<Object> values = new ArrayList<>();
                for (int i = 0; i < list.size; i++) {
                    values.add(readValue(in, list.elemType));
                }
                in.readListEnd();
                return values;
            case TType.STRUCT:
                Map<Short, Object> struct = readStruct(in);
                // Every nested struct is taken as DeviceData: field 1 is its payload, and a
                // missing field 2 gives expectedResponseLength 0.
                return new DeviceData((ByteBuffer) struct.get((short) 1), (Integer) struct.getOrDefault((short) 2, 0));
            default:
                // Unknown wire types are skipped so the stream stays aligned, and the field is
                // stored as null.
                TProtocolUtil.skip(in, type);
                return null;
        }
    }

    static int i32(Map<Short, Object> args, int id) {
        return (Integer) args.get((short) id);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> list(Map<Short, Object> args, int id) {
        Object value = args.get((short) id);
        return value == null ? new ArrayList<>() : (List<T>) value;
    }

    static List<String> strings(Map<Short, Object> args, int id) {
        List<String> strings = new ArrayList<>();
        for (Object value : list(args, id)) {
            // duplicate() leaves the stored buffer's position unchanged, so the bytes can be read
            // again.
            ByteBuffer buffer = ((ByteBuffer) value).duplicate();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            strings.add(new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
        }
        return strings;
    }

    /** What a processor's method does with the call's arguments; returns the result (null for void). */
    interface Call {
        Object invoke(Map<Short, Object> args) throws TException;
    }

    /**
     * Serves one call: reads it, runs the method of that name and, unless the method is oneway,
     * writes the reply (the result, the declared exception, or an application exception).
     */
    static void process(TProtocol in, TProtocol out, Map<String, Call> calls, List<String> oneway) throws TException {
        TMessage message = in.readMessageBegin();
        Call call = calls.get(message.name);
        if (call == null) {
            // The arguments of an unknown call are skipped and the message ended before the
            // UNKNOWN_METHOD exception is written, so the input is ready for the next message.
            TProtocolUtil.skip(in, TType.STRUCT);
            in.readMessageEnd();
            writeException(out, message, new TApplicationException(TApplicationException.UNKNOWN_METHOD,
                    "Invalid method name: '" + message.name + "'"));
            return;
        }
        Map<Short, Object> args = readStruct(in);
        in.readMessageEnd();
        Map<Short, Object> result = new HashMap<>();
        try {
            Object value = call.invoke(args);
            if (value != null) {
                result.put((short) 0, value);
            }
        } catch (MobileAppException e) {
            // The declared exception goes into field 1 of a normal REPLY, not an EXCEPTION
            // message.
            result.put((short) 1, e);
        } catch (TException e) {
            // Any other TException becomes an INTERNAL_ERROR application exception carrying its
            // message; oneway calls send nothing back.
            if (!oneway.contains(message.name)) {
                writeException(out, message, new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage()));
            }
            return;
        }
        if (!oneway.contains(message.name)) {
            // The reply reuses the call's name and seqid so the client can match it to its
            // request.
            writeMessage(out, message.name, TMessageType.REPLY, message.seqid, result);
        }
    }

    private static void writeException(TProtocol out, TMessage message, TApplicationException exception) throws TException {
        out.writeMessageBegin(new TMessage(message.name, TMessageType.EXCEPTION, message.seqid));
        exception.write(out);
        out.writeMessageEnd();
        out.getTransport().flush();
    }
}
