/*
 * Builds, in code, the proto3 file descriptor of package "pairing": nine messages, two enums
 * nested in messages and one top-level enum. Each has its field names, numbers and types.
 * descriptorData serialises it as a string of bytes. message, field and enumType are small builder
 * helpers: every field starts out optional and gets a type name only when it refers to a message
 * or an enum.
 */
package pairing;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Label;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;

import java.nio.charset.StandardCharsets;

/**
 * The schema of PairingProto's messages as its code reads and writes them: the message order of
 * its static block, the field names of its accessor tables, the field numbers and wire types of
 * its parse and writeTo methods, and its enums' constants.
 */
final class PairingSchema {
    private PairingSchema() {
    }

    /** The serialized file descriptor, in the form internalBuildGeneratedFileFrom takes. */
    static String descriptorData() {
        // Each message's index in the file is the order of these addMessageType calls, so moving
        // one shifts every later index. Type names starting with "." are fully qualified;
        // ".pairing.EncodingSpec.EncodingType" names the enum nested in EncodingSpec.
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("pairing/pairing.proto").setPackage("pairing").setSyntax("proto3")
                .addMessageType(message("Identity", field("client_name", 2, Type.TYPE_STRING, null),
                        field("service_name", 1, Type.TYPE_STRING, null)))
                .addMessageType(message("ServerIdentity", field("server_name", 1, Type.TYPE_STRING, null)))
                .addMessageType(message("EncodingSpec", field("type", 1, Type.TYPE_ENUM, ".pairing.EncodingSpec.EncodingType"),
                        field("symbol_length", 2, Type.TYPE_UINT32, null))
                        .addEnumType(enumType("EncodingType", "ENCODING_TYPE_UNKNOWN", 0, "ENCODING_TYPE_ALPHANUMERIC", 1,
                                "ENCODING_TYPE_NUMERIC", 2, "ENCODING_TYPE_HEXADECIMAL", 3, "ENCODING_TYPE_QRCODE", 4)))
                .addMessageType(message("EncodingPreferences",
                        field("input_encodings", 1, Type.TYPE_MESSAGE, ".pairing.EncodingSpec").setLabel(Label.LABEL_REPEATED),
                        field("output_encodings", 2, Type.TYPE_MESSAGE, ".pairing.EncodingSpec").setLabel(Label.LABEL_REPEATED),
                        field("preferred_role", 3, Type.TYPE_ENUM, ".pairing.RoleType")))
                .addMessageType(message("ClientConfig", field("encoding", 1, Type.TYPE_MESSAGE, ".pairing.EncodingSpec"),
                        field("client_role", 2, Type.TYPE_ENUM, ".pairing.RoleType")))
                .addMessageType(message("EmptyMessage"))
                .addMessageType(message("PairingSecret", field("secret", 1, Type.TYPE_BYTES, null)))
                .addMessageType(message("PairingSecretAck", field("secret", 1, Type.TYPE_BYTES, null)))
                .addMessageType(message("PairingMessage",
                        field("protocol_version", 1, Type.TYPE_INT32, null),
                        field("status", 2, Type.TYPE_ENUM, ".pairing.PairingMessage.Status"),
                        field("request_case", 3, Type.TYPE_INT32, null),
                        field("pairing_request", 10, Type.TYPE_MESSAGE, ".pairing.Identity"),
                        field("pairing_request_ack", 11, Type.TYPE_MESSAGE, ".pairing.ServerIdentity"),
                        field("pairing_option", 20, Type.TYPE_MESSAGE, ".pairing.EncodingPreferences"),
                        field("pairing_configuration", 30, Type.TYPE_MESSAGE, ".pairing.ClientConfig"),
                        field("pairing_configuration_ack", 31, Type.TYPE_MESSAGE, ".pairing.EmptyMessage"),
                        field("pairing_secret", 40, Type.TYPE_MESSAGE, ".pairing.PairingSecret"),
                        field("pairing_secret_ack", 41, Type.TYPE_MESSAGE, ".pairing.PairingSecretAck"))
                        .addEnumType(enumType("Status", "UNKNOWN", 0, "STATUS_OK", 200, "STATUS_ERROR", 400,
                                "STATUS_BAD_CONFIGURATION", 401, "STATUS_BAD_SECRET", 402)))
                .addEnumType(enumType("RoleType", "ROLE_TYPE_UNKNOWN", 0, "ROLE_TYPE_INPUT", 1, "ROLE_TYPE_OUTPUT", 2))
                .build();
        // ISO-8859-1 maps each byte 0 to 255 to the single char of the same value, so the bytes
        // come back unchanged; byte 0xC8 becomes char U+00C8. A UTF-8 decode would mangle bytes
        // above 0x7F.
        return new String(file.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /**
     * It returns a builder so callers can still add nested enums, as EncodingSpec and
     * PairingMessage do, before the file is built.
     */
    private static DescriptorProto.Builder message(String name, FieldDescriptorProto.Builder... fields) {
        DescriptorProto.Builder message = DescriptorProto.newBuilder().setName(name);
        for (FieldDescriptorProto.Builder field : fields) {
            // Fields are added in argument order, which sets their order in the descriptor apart
            // from their numbers; Identity lists client_name (2) before service_name (1).
            message.addField(field);
        }
        return message;
    }

    private static FieldDescriptorProto.Builder field(String name, int number, Type type, String typeName) {
        // Every field starts optional; the two repeated encoding lists are relabelled by the
        // caller with setLabel.
        FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder().setName(name).setNumber(number)
                .setType(type).setLabel(Label.LABEL_OPTIONAL);
        // Scalar fields pass null; message and enum fields need a type name so the descriptor can
        // resolve them.
        return typeName == null ? field : field.setTypeName(typeName);
    }

    /** names and numbers alternate: name, number, name, number ... */
    private static EnumDescriptorProto enumType(String name, Object... values) {
        EnumDescriptorProto.Builder type = EnumDescriptorProto.newBuilder().setName(name);
        // The loop steps by two: RoleType's six values give three constants, numbered 0, 1 and 2.
        // An odd-length array throws at values[i + 1], and a value of the wrong type throws
        // ClassCastException.
        for (int i = 0; i < values.length; i += 2) {
            type.addValue(EnumValueDescriptorProto.newBuilder().setName((String) values[i]).setNumber((Integer) values[i + 1]));
        }
        return type.build();
    }
}
