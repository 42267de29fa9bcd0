/*
 * Builds one PairingMessage with a nested identity, encoding preferences and secret, then checks
 * that it survives binary encoding, parsing as a DynamicMessage against its own descriptor, text
 * format, and merging back from that dynamic copy.
 */
package pairing;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.TextFormat;

import org.junit.Test;

public class PairingProtoTest {

    @Test
    public void pairingMessagesRoundTripAndMatchTheirDescriptor() throws Exception {
        PairingProto.PairingMessage message = PairingProto.PairingMessage.newBuilder()
                .setProtocolVersion(2)
                .setStatus(PairingProto.PairingMessage.Status.STATUS_OK)
                .setIdentity(PairingProto.Identity.newBuilder().setClientName("phone").setServiceName("atvremote"))
                .setEncodingPreferences(PairingProto.EncodingPreferences.newBuilder()
                        .addInputEncodings(PairingProto.EncodingSpec.newBuilder()
                                .setType(PairingProto.EncodingSpec.EncodingType.ENCODING_TYPE_HEXADECIMAL).setSymbolLength(6).build())
                        .setPreferredRole(PairingProto.RoleType.ROLE_TYPE_INPUT))
                .setPairingSecret(PairingProto.PairingSecret.newBuilder().setSecret(ByteString.copyFromUtf8("s")).build())
                .build();
        // The same bytes feed both the generated parser and the descriptor-driven one, so any
        // disagreement between the two shows up as a failed equality below.
        byte[] wire = message.toByteArray();
        PairingProto.PairingMessage back = PairingProto.PairingMessage.parseFrom(wire);
        assertEquals(message, back);
        // Equal messages must also hash equally, or they would misbehave as map keys or set
        // members.
        assertEquals(message.hashCode(), back.hashCode());

        DynamicMessage dynamic = DynamicMessage.parseFrom(PairingProto.PairingMessage.getDescriptor(), wire);
        // The value set through setIdentity is looked up under the descriptor name
        // pairing_request, so this fails if the builder and the descriptor disagree on that field.
        DynamicMessage identity = (DynamicMessage) dynamic.getField(dynamic.getDescriptorForType().findFieldByName("pairing_request"));
        assertEquals("phone", identity.getField(identity.getDescriptorForType().findFieldByName("client_name")));
        assertEquals("atvremote", identity.getField(identity.getDescriptorForType().findFieldByName("service_name")));

        // Reflection: text form, and a message built field by field from its descriptor.
        assertEquals(message, TextFormat.parse(message.toString(), PairingProto.PairingMessage.class));
        assertEquals(message, PairingProto.PairingMessage.newBuilder().mergeFrom(dynamic).build());
    }
}
