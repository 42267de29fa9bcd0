package remote;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Label;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The messages of the TV's remote channel (port 6466), each framed with a varint length:
 * <pre>
 * message RemoteMessage { RemoteConfigure remote_configure = 1; RemoteSetActive remote_set_active = 2;
 *     RemotePingRequest remote_ping_request = 8; RemotePingResponse remote_ping_response = 9;
 *     RemoteKeyInject remote_key_inject = 10; }
 * message RemoteConfigure { int32 code1 = 1; RemoteDeviceInfo device_info = 2; }
 * message RemoteDeviceInfo { string model = 1; string vendor = 2; int32 unknown1 = 3; string unknown2 = 4;
 *     string package_name = 5; string app_version = 6; }
 * message RemoteSetActive { int32 active = 1; }
 * message RemotePingRequest { int32 val1 = 1; int32 val2 = 2; }
 * message RemotePingResponse { int32 val1 = 1; }
 * message RemoteKeyInject { int32 key_code = 1; int32 direction = 2; }  // Android key code; 3 = SHORT
 * </pre>
 */
public final class RemoteMessages {
    private static final Descriptors.Descriptor REMOTE_MESSAGE;

    static {
        FileDescriptorProto file = FileDescriptorProto.newBuilder().setName("remote/remote.proto")
                .setPackage("remote").setSyntax("proto3")
                .addMessageType(message("RemoteMessage", "remote_configure", 1, "RemoteConfigure",
                        "remote_set_active", 2, "RemoteSetActive", "remote_ping_request", 8, "RemotePingRequest",
                        "remote_ping_response", 9, "RemotePingResponse", "remote_key_inject", 10, "RemoteKeyInject"))
                .addMessageType(message("RemoteConfigure", "code1", 1, null, "device_info", 2, "RemoteDeviceInfo"))
                .addMessageType(message("RemoteDeviceInfo", "model", 1, "", "vendor", 2, "", "unknown1", 3, null,
                        "unknown2", 4, "", "package_name", 5, "", "app_version", 6, ""))
                .addMessageType(message("RemoteSetActive", "active", 1, null))
                .addMessageType(message("RemotePingRequest", "val1", 1, null, "val2", 2, null))
                .addMessageType(message("RemotePingResponse", "val1", 1, null))
                .addMessageType(message("RemoteKeyInject", "key_code", 1, null, "direction", 2, null))
                .build();
        try {
            REMOTE_MESSAGE = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0])
                    .findMessageTypeByName("RemoteMessage");
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    private RemoteMessages() {
    }

    /** Fields as name, number, kind: null = int32, "" = string, else the message type's name. */
    private static DescriptorProto message(String name, Object... fields) {
        DescriptorProto.Builder message = DescriptorProto.newBuilder().setName(name);
        for (int i = 0; i < fields.length; i += 3) {
            FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder().setName((String) fields[i])
                    .setNumber((Integer) fields[i + 1]).setLabel(Label.LABEL_OPTIONAL);
            if (fields[i + 2] == null) {
                field.setType(Type.TYPE_INT32);
            } else if ("".equals(fields[i + 2])) {
                field.setType(Type.TYPE_STRING);
            } else {
                field.setType(Type.TYPE_MESSAGE).setTypeName(".remote." + fields[i + 2]);
            }
            message.addField(field);
        }
        return message.build();
    }

    /**
     * A RemoteMessage carrying one message in its field {@code kind}, whose fields are given as
     * name, value pairs; a value may itself be a message of the field's type (see part()).
     */
    public static DynamicMessage of(String kind, Object... fields) {
        Descriptors.FieldDescriptor outer = REMOTE_MESSAGE.findFieldByName(kind);
        DynamicMessage.Builder inner = DynamicMessage.newBuilder(outer.getMessageType());
        set(inner, fields);
        return DynamicMessage.newBuilder(REMOTE_MESSAGE).setField(outer, inner.build()).build();
    }

    /** A message of the type of {@code field} in {@code kind}'s message, filled like of(). */
    public static DynamicMessage part(String kind, String field, Object... fields) {
        DynamicMessage.Builder part = DynamicMessage.newBuilder(
                REMOTE_MESSAGE.findFieldByName(kind).getMessageType().findFieldByName(field).getMessageType());
        set(part, fields);
        return part.build();
    }

    private static void set(DynamicMessage.Builder builder, Object... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            builder.setField(builder.getDescriptorForType().findFieldByName((String) fields[i]), fields[i + 1]);
        }
    }

    /** The message in field {@code kind} of a RemoteMessage, or null when it carries another. */
    public static DynamicMessage get(DynamicMessage message, String kind) {
        Descriptors.FieldDescriptor field = REMOTE_MESSAGE.findFieldByName(kind);
        return message.hasField(field) ? (DynamicMessage) message.getField(field) : null;
    }

    public static int intField(DynamicMessage message, String name) {
        return (Integer) message.getField(message.getDescriptorForType().findFieldByName(name));
    }

    /** The next RemoteMessage, or null at the end of the stream. */
    public static DynamicMessage read(InputStream in) throws IOException {
        DynamicMessage.Builder builder = DynamicMessage.newBuilder(REMOTE_MESSAGE);
        return builder.mergeDelimitedFrom(in) ? builder.build() : null;
    }

    public static void write(OutputStream out, DynamicMessage message) throws IOException {
        message.writeDelimitedTo(out);
        out.flush();
    }
}
