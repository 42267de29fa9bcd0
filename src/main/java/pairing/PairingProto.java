/*
 * Encodes and decodes a family of protobuf messages whose schema comes from the file descriptor
 * built out of PairingSchema.descriptorData() when the class loads. PairingMessage is the
 * envelope: it holds three int scalars (protocol version, status, request case) and up to seven
 * optional sub-messages (Identity, ServerIdentity, EncodingPreferences, ClientConfig,
 * EmptyMessage, PairingSecret, PairingSecretAck), which in turn use EncodingSpec and the RoleType
 * enum. Every message class is immutable once built. A private stream constructor reads it, driven
 * by that class's PARSER, and writeTo writes it using sizes from getSerializedSize. Each class has
 * a builder that gathers values, merges other instances and produces the message in buildPartial.
 * The static block that looks up descriptors and accessor tables by index must run after the
 * descriptor field is set.
 */
package pairing;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PairingProto {

    /**
     * Built once during class initialization from the string returned by
     * PairingSchema.descriptorData(), with an empty dependency array, so the schema may not import
     * other files. The static block below reads it through getFileDescriptor(), and Java runs
     * static initializers in text order, so this field must stay declared above that block or the
     * block would read null.
     */
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{PairingSchema.descriptorData()},
            new Descriptors.FileDescriptor[0]);

    /**
     * Each message type has a descriptor/accessor-table pair assigned exactly once in the static
     * block. The descriptor is the schema object returned by getDescriptor(); the accessor table
     * backs reflective get/set through internalGetFieldAccessorTable().
     */
    private static final Descriptors.Descriptor identityDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable identityFieldAccessorTable;
    private static final Descriptors.Descriptor serverIdentityDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable serverIdentityFieldAccessorTable;
    private static final Descriptors.Descriptor encodingSpecDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable encodingSpecFieldAccessorTable;
    private static final Descriptors.Descriptor encodingPreferencesDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable encodingPreferencesFieldAccessorTable;
    private static final Descriptors.Descriptor clientConfigDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable clientConfigFieldAccessorTable;
    private static final Descriptors.Descriptor emptyDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable emptyFieldAccessorTable;
    private static final Descriptors.Descriptor pairingSecretDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable pairingSecretFieldAccessorTable;
    private static final Descriptors.Descriptor pairingSecretAckDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable pairingSecretAckFieldAccessorTable;
    private static final Descriptors.Descriptor pairingMessageDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable pairingMessageFieldAccessorTable;

    // Message descriptors are looked up by their index in the file descriptor.
    static {
        // Index 0 of the file's message types is bound to Identity. Every later index in this
        // block must match the position of the corresponding message in the descriptor data; a
        // wrong index would attach a class to another message's schema and break reflection and
        // field lookup.
        identityDescriptor = getFileDescriptor().getMessageTypes().get(0);
        // The accessor table takes one camel-case name per field of the descriptor. The runtime
        // uses them to find the matching getX/setX methods on the message and builder classes when
        // ensureFieldAccessorsInitialized is first called, so renaming a getter requires changing
        // the name here too.
        identityFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(identityDescriptor, new String[]{"ClientName", "ServiceName"});
        serverIdentityDescriptor = getFileDescriptor().getMessageTypes().get(1);
        serverIdentityFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(serverIdentityDescriptor, new String[]{"ServerName"});
        encodingSpecDescriptor = getFileDescriptor().getMessageTypes().get(2);
        encodingSpecFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(encodingSpecDescriptor, new String[]{"Type", "SymbolLength"});
        encodingPreferencesDescriptor = getFileDescriptor().getMessageTypes().get(3);
        encodingPreferencesFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(encodingPreferencesDescriptor, new String[]{"InputEncodings", "OutputEncodings", "PreferredRole"});
        clientConfigDescriptor = getFileDescriptor().getMessageTypes().get(4);
        clientConfigFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(clientConfigDescriptor, new String[]{"Encoding", "ClientRole"});
        emptyDescriptor = getFileDescriptor().getMessageTypes().get(5);
        // The empty-names array matches EmptyMessage declaring no fields, so reflection over it
        // finds nothing and all of its content travels as unknown fields.
        emptyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(emptyDescriptor, new String[0]);
        pairingSecretDescriptor = getFileDescriptor().getMessageTypes().get(6);
        pairingSecretFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pairingSecretDescriptor, new String[]{"Secret"});
        pairingSecretAckDescriptor = getFileDescriptor().getMessageTypes().get(7);
        pairingSecretAckFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pairingSecretAckDescriptor, new String[]{"Secret"});
        pairingMessageDescriptor = getFileDescriptor().getMessageTypes().get(8);
        // Ten names for PairingMessage: the three scalars followed by the seven sub-messages.
        // RequestCase is handled here as an ordinary int field like ProtocolVersion, not as a
        // oneof selector.
        pairingMessageFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pairingMessageDescriptor, new String[]{"ProtocolVersion", "Status", "RequestCase", "Identity", "ServerIdentity", "EncodingPreferences", "ClientConfig", "EmptyAck", "PairingSecret", "PairingSecretAck"});
    }

    /**
     * These package-private getters hand the static descriptors and tables to the nested classes,
     * which call them from getDescriptor, getDescriptorForType and internalGetFieldAccessorTable
     * instead of touching the fields directly.
     */
    static Descriptors.Descriptor getEmptyDescriptor() {
        return emptyDescriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getEmptyFieldAccessorTable() {
        return emptyFieldAccessorTable;
    }

    static Descriptors.Descriptor getClientConfigDescriptor() {
        return clientConfigDescriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getClientConfigFieldAccessorTable() {
        return clientConfigFieldAccessorTable;
    }

    static Descriptors.Descriptor getEncodingSpecDescriptor() {
        return encodingSpecDescriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getEncodingSpecFieldAccessorTable() {
        return encodingSpecFieldAccessorTable;
    }

    static Descriptors.Descriptor getPairingMessageDescriptor() {
        return pairingMessageDescriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPairingMessageFieldAccessorTable() {
        return pairingMessageFieldAccessorTable;
    }

    static Descriptors.Descriptor getEncodingPreferencesDescriptor() {
        return encodingPreferencesDescriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getEncodingPreferencesFieldAccessorTable() {
        return encodingPreferencesFieldAccessorTable;
    }

    static Descriptors.Descriptor getServerIdentityDescriptor() {
        return serverIdentityDescriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getServerIdentityFieldAccessorTable() {
        return serverIdentityFieldAccessorTable;
    }

    static Descriptors.Descriptor getIdentityDescriptor() {
        return identityDescriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getIdentityFieldAccessorTable() {
        return identityFieldAccessorTable;
    }

    static Descriptors.Descriptor getPairingSecretAckDescriptor() {
        return pairingSecretAckDescriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPairingSecretAckFieldAccessorTable() {
        return pairingSecretAckFieldAccessorTable;
    }

    static Descriptors.Descriptor getPairingSecretDescriptor() {
        return pairingSecretDescriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPairingSecretFieldAccessorTable() {
        return pairingSecretFieldAccessorTable;
    }

    /**
     * Public entry to the whole schema; RoleType.getValueDescriptor also reads its enum list from
     * here, taking enum type 0 of the file.
     */
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return descriptor;
    }

    /**
     * Immutable envelope message. Each sub-message field stays null while absent; its getter
     * substitutes the type's default instance, and the matching hasX method is the only way to
     * tell "absent" from "present but empty". Nothing links requestCase to which sub-messages are
     * set, so several may be present at once.
     */
    public static final class PairingMessage extends GeneratedMessageV3 implements MessageOrBuilder {

        /**
         * Shared empty instance with all numbers 0 and every sub-message null. toBuilder and the
         * builder's mergeFrom compare against it by reference to skip needless copying.
         */
        private static final PairingMessage defaultInstance = new PairingMessage();
        /**
         * The single parser for this type: parsePartialFrom just runs the stream constructor, and
         * parseFrom(byte[]) plus the nested readMessage calls of other classes go through parsers
         * built the same way.
         */
        private static final Parser<PairingMessage> PARSER = new AbstractParser<PairingMessage>() {
            @Override
            public PairingMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PairingMessage(input, extensionRegistry);
            }
        };
        /**
         * Scalar fields hold raw wire numbers; status keeps any int read from the wire, including
         * numbers that Status does not list, so it can be re-serialized unchanged.
         */
        private int protocolVersion;
        private int status;
        private int requestCase;
        private Identity identity;
        private ServerIdentity serverIdentity;
        private EncodingPreferences encodingPreferences;
        private ClientConfig clientConfig;
        private EmptyMessage emptyAck;
        private PairingSecret pairingSecret;
        private PairingSecretAck pairingSecretAck;
        /**
         * Cache for isInitialized: -1 means not yet computed and 1 means initialized; the shown
         * code stores only 1.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Used by buildPartial: the superclass copies the builder's unknown fields, after which
         * buildPartial assigns each field by hand.
         */
        private PairingMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Starting point for the default instance, newInstance and the stream constructor; ints
         * default to 0 and sub-message references to null.
         */
        private PairingMessage() {
            this.status = 0;
        }

        // Reads tagged fields until the end tag; nested messages seen twice are merged.
        private PairingMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // The registry is checked before any byte is read, so a null registry fails even on
            // empty input.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Fields with unrecognized tags are collected here and attached to the message in the
            // finally block, preserving them on re-serialization.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    // A tag packs field number and wire type as (number << 3) | type; readTag
                    // returns 0 once the input or the current length limit is exhausted, which
                    // ends the loop through case 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 8 = (1 << 3) | 0, field 1 as a varint. A later occurrence overwrites an
                        // earlier one, since scalars are not merged.
                        case 8:
                            this.protocolVersion = input.readInt32();
                            break;
                        // 16 = (2 << 3) | 0. readEnum returns the raw number without validating it
                        // against Status, so an unlisted value such as 300 is stored as-is and
                        // getStatus later reports it as UNRECOGNIZED.
                        case 16:
                            this.status = input.readEnum();
                            break;
                        // 24 = (3 << 3) | 0, field 3 as an int32 varint.
                        case 24:
                            this.requestCase = input.readInt32();
                            break;
                        // 82 = (10 << 3) | 2, field 10 length-delimited. If identity was already
                        // read, the earlier value is turned into a builder and the new one merged
                        // on top, so repeated occurrences combine: a first Identity with only
                        // clientName "a" followed by one with only serviceName "s" yields both
                        // names.
                        case 82: {
                            Identity.IdentityBuilder identityBuilder = null;
                            if (this.identity != null) {
                                identityBuilder = this.identity.toBuilder();
                            }
                            this.identity = input.readMessage(Identity.getParser(), extensionRegistry);
                            if (identityBuilder != null) {
                                identityBuilder.mergeFrom(this.identity);
                                this.identity = identityBuilder.buildPartial();
                            }
                            break;
                        }
                        // 90 = (11 << 3) | 2, field 11; duplicate occurrences are merged into one
                        // ServerIdentity in the same way, with the later non-empty serverName
                        // winning.
                        case 90: {
                            ServerIdentity.ServerIdentityBuilder serverIdentityBuilder = null;
                            if (this.serverIdentity != null) {
                                serverIdentityBuilder = this.serverIdentity.toBuilder();
                            }
                            this.serverIdentity = input.readMessage(ServerIdentity.getParser(), extensionRegistry);
                            if (serverIdentityBuilder != null) {
                                serverIdentityBuilder.mergeFrom(this.serverIdentity);
                                this.serverIdentity = serverIdentityBuilder.buildPartial();
                            }
                            break;
                        }
                        // 162 = (20 << 3) | 2. Being above 127, this tag takes two varint bytes on
                        // the wire. Merging duplicates concatenates their encoding lists because
                        // EncodingPreferences appends repeated fields.
                        case 162: {
                            EncodingPreferences.EncodingPreferencesBuilder encodingPreferencesBuilder = null;
                            if (this.encodingPreferences != null) {
                                encodingPreferencesBuilder = this.encodingPreferences.toBuilder();
                            }
                            this.encodingPreferences = input.readMessage(EncodingPreferences.getParser(), extensionRegistry);
                            if (encodingPreferencesBuilder != null) {
                                encodingPreferencesBuilder.mergeFrom(this.encodingPreferences);
                                this.encodingPreferences = encodingPreferencesBuilder.buildPartial();
                            }
                            break;
                        }
                        // 242 = (30 << 3) | 2, field 30; a second ClientConfig is merged, so its
                        // non-default role and its encoding override or combine with the first.
                        case 242: {
                            ClientConfig.ClientConfigBuilder clientConfigBuilder = null;
                            if (this.clientConfig != null) {
                                clientConfigBuilder = this.clientConfig.toBuilder();
                            }
                            this.clientConfig = input.readMessage(ClientConfig.getParser(), extensionRegistry);
                            if (clientConfigBuilder != null) {
                                clientConfigBuilder.mergeFrom(this.clientConfig);
                                this.clientConfig = clientConfigBuilder.buildPartial();
                            }
                            break;
                        }
                        // 250 = (31 << 3) | 2, field 31; merging two EmptyMessages combines only
                        // their unknown fields.
                        case 250: {
                            EmptyMessage.EmptyMessageBuilder emptyMessageBuilder = null;
                            if (this.emptyAck != null) {
                                emptyMessageBuilder = this.emptyAck.toBuilder();
                            }
                            this.emptyAck = input.readMessage(EmptyMessage.getParser(), extensionRegistry);
                            if (emptyMessageBuilder != null) {
                                emptyMessageBuilder.mergeFrom(this.emptyAck);
                                this.emptyAck = emptyMessageBuilder.buildPartial();
                            }
                            break;
                        }
                        // 322 = (40 << 3) | 2, field 40; on duplicates, the merge keeps the later
                        // non-empty secret.
                        case 322: {
                            PairingSecret.PairingSecretBuilder pairingSecretBuilder = null;
                            if (this.pairingSecret != null) {
                                pairingSecretBuilder = this.pairingSecret.toBuilder();
                            }
                            this.pairingSecret = input.readMessage(PairingSecret.getParser(), extensionRegistry);
                            if (pairingSecretBuilder != null) {
                                pairingSecretBuilder.mergeFrom(this.pairingSecret);
                                this.pairingSecret = pairingSecretBuilder.buildPartial();
                            }
                            break;
                        }
                        // 330 = (41 << 3) | 2, field 41, handled like the secret above.
                        case 330: {
                            PairingSecretAck.PairingSecretAckBuilder pairingSecretAckBuilder = null;
                            if (this.pairingSecretAck != null) {
                                pairingSecretAckBuilder = this.pairingSecretAck.toBuilder();
                            }
                            this.pairingSecretAck = input.readMessage(PairingSecretAck.getParser(), extensionRegistry);
                            if (pairingSecretAckBuilder != null) {
                                pairingSecretAckBuilder.mergeFrom(this.pairingSecretAck);
                                this.pairingSecretAck = pairingSecretAckBuilder.buildPartial();
                            }
                            break;
                        }
                        // Any other tag lands here, including a known field number with an
                        // unexpected wire type, for example tag 10 (field 1, length-delimited);
                        // such data goes into the unknown set. parseUnknownField returns false on
                        // an end-group tag, which stops the loop.
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the partly filled object lets a builder's mergeFrom recover every
                // field read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped so callers see a single exception type that still
                // carries the partial message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even the unfinished message handed out
                // with an exception carries the unknown fields gathered so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static PairingMessage getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PairingProto.getPairingMessageDescriptor();
        }

        /**
         * Builds from the shared default instance, which toBuilder turns into a fresh empty
         * builder without a merge.
         */
        public static PairingMessageBuilder newBuilder() {
            return PairingMessage.defaultInstance.toBuilder();
        }

        /**
         * Parses a complete byte array with PARSER; malformed bytes raise
         * InvalidProtocolBufferException, and because isInitialized returns true here no
         * required-field error can follow.
         */
        public static PairingMessage parseFrom(final byte[] array) throws InvalidProtocolBufferException {
            return PairingMessage.PARSER.parseFrom(array);
        }

        /**
         * No field of this message is required, so the first call stores 1 and every call returns
         * true.
         */
        @Override
        public final boolean isInitialized() {
            final byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public PairingMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Returns ClientConfig's default instance while the field is null, so callers can chain
         * getters without null checks; hasClientConfig is the presence test.
         */
        public ClientConfig getClientConfig() {
            if (this.clientConfig == null) {
                return ClientConfig.getDefaultInstance();
            }
            return this.clientConfig;
        }

        public EmptyMessage getEmptyAck() {
            if (this.emptyAck == null) {
                return EmptyMessage.getDefaultInstance();
            }
            return this.emptyAck;
        }

        public EncodingPreferences getEncodingPreferences() {
            if (this.encodingPreferences == null) {
                return EncodingPreferences.getDefaultInstance();
            }
            return this.encodingPreferences;
        }

        public Identity getIdentity() {
            if (this.identity == null) {
                return Identity.getDefaultInstance();
            }
            return this.identity;
        }

        public ServerIdentity getServerIdentity() {
            if (this.serverIdentity == null) {
                return ServerIdentity.getDefaultInstance();
            }
            return this.serverIdentity;
        }

        public PairingSecret getPairingSecret() {
            if (this.pairingSecret == null) {
                return PairingSecret.getDefaultInstance();
            }
            return this.pairingSecret;
        }

        public PairingSecretAck getPairingSecretAck() {
            if (this.pairingSecretAck == null) {
                return PairingSecretAck.getDefaultInstance();
            }
            return this.pairingSecretAck;
        }

        /**
         * The raw stored int; 0 is both the default and "not sent", since writeTo skips zero.
         */
        public int getProtocolVersion() {
            return this.protocolVersion;
        }

        public int getRequestCase() {
            return this.requestCase;
        }

        /**
         * Maps the stored number through the deprecated valueOf(int), which forwards to forNumber:
         * 402 becomes STATUS_BAD_SECRET, while 300 yields null and is reported as UNRECOGNIZED.
         */
        public Status getStatus() {
            final Status value = Status.valueOf(this.status);
            return (value == null) ? Status.UNRECOGNIZED : value;
        }

        /**
         * Raw number as read or set, without mapping; use it to see the exact value behind
         * UNRECOGNIZED.
         */
        public int getStatusValue() {
            return this.status;
        }

        /**
         * Presence is a plain null check, so a sub-message that is present but empty counts as set
         * and is still written, as a zero-length field.
         */
        public boolean hasClientConfig() {
            return this.clientConfig != null;
        }

        public boolean hasEmptyAck() {
            return this.emptyAck != null;
        }

        public boolean hasEncodingPreferences() {
            return this.encodingPreferences != null;
        }

        public boolean hasIdentity() {
            return this.identity != null;
        }

        public boolean hasServerIdentity() {
            return this.serverIdentity != null;
        }

        public boolean hasPairingSecret() {
            return this.pairingSecret != null;
        }

        public boolean hasPairingSecretAck() {
            return this.pairingSecretAck != null;
        }

        @Override
        public PairingMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized binds the named accessors to these classes on first
            // use; the reflective field methods of the base classes call this on demand.
            return PairingProto.getPairingMessageFieldAccessorTable().ensureFieldAccessorsInitialized(PairingMessage.class, PairingMessageBuilder.class);
        }

        @Override
        protected PairingMessageBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // A builder created with a parent reports its changes to that parent, which is how
            // nested builders obtained from getXBuilder keep the outer builder marked as changed.
            return new PairingMessageBuilder(parent);
        }

        @Override
        public PairingMessageBuilder toBuilder() {
            // The default instance gets a fresh builder without a merge; any other instance is
            // copied in through mergeFrom, which carries only non-zero scalars, but zero is the
            // default anyway.
            return (this == PairingMessage.defaultInstance) ? new PairingMessageBuilder() : new PairingMessageBuilder().mergeFrom(this);
        }

        /**
         * A non-PairingMessage argument falls back to the superclass comparison. Status compares
         * by raw number, so two different unlisted values are unequal even though both read as
         * UNRECOGNIZED. Sub-messages compare only when both sides agree on presence, and unknown
         * fields must match too.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof PairingMessage)) {
                return super.equals(o);
            }
            final PairingMessage pairingMessage = (PairingMessage) o;
            return this.getProtocolVersion() == pairingMessage.getProtocolVersion() && this.status == pairingMessage.status && this.getRequestCase() == pairingMessage.getRequestCase() && this.hasIdentity() == pairingMessage.hasIdentity() && (!this.hasIdentity() || this.getIdentity().equals(pairingMessage.getIdentity())) && this.hasServerIdentity() == pairingMessage.hasServerIdentity() && (!this.hasServerIdentity() || this.getServerIdentity().equals(pairingMessage.getServerIdentity())) && this.hasEncodingPreferences() == pairingMessage.hasEncodingPreferences() && (!this.hasEncodingPreferences() || this.getEncodingPreferences().equals(pairingMessage.getEncodingPreferences())) && this.hasClientConfig() == pairingMessage.hasClientConfig() && (!this.hasClientConfig() || this.getClientConfig().equals(pairingMessage.getClientConfig())) && this.hasEmptyAck() == pairingMessage.hasEmptyAck() && (!this.hasEmptyAck() || this.getEmptyAck().equals(pairingMessage.getEmptyAck())) && this.hasPairingSecret() == pairingMessage.hasPairingSecret() && (!this.hasPairingSecret() || this.getPairingSecret().equals(pairingMessage.getPairingSecret())) && this.hasPairingSecretAck() == pairingMessage.hasPairingSecretAck() && (!this.hasPairingSecretAck() || this.getPairingSecretAck().equals(pairingMessage.getPairingSecretAck())) && this.unknownFields.equals(pairingMessage.unknownFields);
        }

        @Override
        public int hashCode() {
            // 0 marks "not yet computed"; a hash that really equals 0 is recomputed on every call,
            // which is harmless.
            final int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            // Each field mixes in as (hash * 37 + fieldNumber) * 53 + value, starting from 779
            // plus the descriptor's hash. The three scalars are mixed in even when zero;
            // sub-messages only when present. For protocolVersion 2 the step is (h * 37 + 1) * 53
            // + 2, and all arithmetic wraps on overflow.
            int hash = ((((((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + this.getProtocolVersion()) * 37 + 2) * 53 + this.status) * 37 + 3) * 53 + this.getRequestCase();
            if (this.hasIdentity()) {
                hash = (hash * 37 + 10) * 53 + this.getIdentity().hashCode();
            }
            if (this.hasServerIdentity()) {
                hash = (hash * 37 + 11) * 53 + this.getServerIdentity().hashCode();
            }
            if (this.hasEncodingPreferences()) {
                hash = (hash * 37 + 20) * 53 + this.getEncodingPreferences().hashCode();
            }
            if (this.hasClientConfig()) {
                hash = (hash * 37 + 30) * 53 + this.getClientConfig().hashCode();
            }
            if (this.hasEmptyAck()) {
                hash = (hash * 37 + 31) * 53 + this.getEmptyAck().hashCode();
            }
            if (this.hasPairingSecret()) {
                hash = (hash * 37 + 40) * 53 + this.getPairingSecret().hashCode();
            }
            if (this.hasPairingSecretAck()) {
                hash = (hash * 37 + 41) * 53 + this.getPairingSecretAck().hashCode();
            }
            // Unknown fields enter last through a factor of 29, and the result is cached in
            // memoizedHashCode.
            return this.memoizedHashCode = hash * 29 + this.unknownFields.hashCode();
        }

        /**
         * Fields are written in ascending number order. Zero scalars are skipped; a present
         * sub-message is written even when empty; unknown fields come last. Each branch must match
         * getSerializedSize, because nested writeMessage calls rely on those sizes for length
         * prefixes.
         */
        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (this.protocolVersion != 0) {
                output.writeInt32(1, this.protocolVersion);
            }
            // Compares against UNKNOWN, whose number is 0; calling getNumber on UNRECOGNIZED would
            // throw instead.
            if (this.status != Status.UNKNOWN.getNumber()) {
                output.writeEnum(2, this.status);
            }
            if (this.requestCase != 0) {
                output.writeInt32(3, this.requestCase);
            }
            if (this.identity != null) {
                output.writeMessage(10, this.getIdentity());
            }
            if (this.serverIdentity != null) {
                output.writeMessage(11, this.getServerIdentity());
            }
            if (this.encodingPreferences != null) {
                output.writeMessage(20, this.getEncodingPreferences());
            }
            if (this.clientConfig != null) {
                output.writeMessage(30, this.getClientConfig());
            }
            if (this.emptyAck != null) {
                output.writeMessage(31, this.getEmptyAck());
            }
            if (this.pairingSecret != null) {
                output.writeMessage(40, this.getPairingSecret());
            }
            if (this.pairingSecretAck != null) {
                output.writeMessage(41, this.getPairingSecretAck());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        protected Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PairingMessage();
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed; the message is immutable, so the cached
            // value stays correct once set.
            final int d = this.memoizedSize;
            if (d != -1) {
                return d;
            }
            int size = 0;
            if (this.protocolVersion != 0) {
                // computeInt32Size counts the tag plus the varint value: protocolVersion 1 costs 1
                // + 1 = 2 bytes, while a negative value such as -1 is sign-extended to a ten-byte
                // varint, 11 bytes in total.
                size = 0 + CodedOutputStream.computeInt32Size(1, this.protocolVersion);
            }
            if (this.status != Status.UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(2, this.status);
            }
            if (this.requestCase != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.requestCase);
            }
            // An empty present Identity costs 2 bytes (tag 82 and a zero length); from field 20
            // on, tags need two bytes, so an empty EncodingPreferences costs 3.
            if (this.identity != null) {
                size += CodedOutputStream.computeMessageSize(10, this.getIdentity());
            }
            if (this.serverIdentity != null) {
                size += CodedOutputStream.computeMessageSize(11, this.getServerIdentity());
            }
            if (this.encodingPreferences != null) {
                size += CodedOutputStream.computeMessageSize(20, this.getEncodingPreferences());
            }
            if (this.clientConfig != null) {
                size += CodedOutputStream.computeMessageSize(30, this.getClientConfig());
            }
            if (this.emptyAck != null) {
                size += CodedOutputStream.computeMessageSize(31, this.getEmptyAck());
            }
            if (this.pairingSecret != null) {
                size += CodedOutputStream.computeMessageSize(40, this.getPairingSecret());
            }
            if (this.pairingSecretAck != null) {
                size += CodedOutputStream.computeMessageSize(41, this.getPairingSecretAck());
            }
            // The memoized total includes unknown fields, matching their place at the end of
            // writeTo.
            return this.memoizedSize = size + this.unknownFields.getSerializedSize();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public Parser<PairingMessage> getParserForType() {
            return PairingMessage.PARSER;
        }

        /**
         * Mutable counterpart of PairingMessage. Each sub-message is held either as a plain
         * message field or, once getXBuilder has been called, by a SingleFieldBuilderV3; while a
         * field builder exists the plain field is null and the field builder is the source of
         * truth. set, merge, get and buildPartial each check which holder is active.
         */
        public static final class PairingMessageBuilder extends GeneratedMessageV3.Builder<PairingMessageBuilder> implements MessageOrBuilder {

            private int protocolVersion;
            private int status = 0;
            private int requestCase;
            private Identity identity;
            /**
             * Created lazily by getIdentityBuilder; every other sub-message field below has its
             * own nullable field builder following the same rule.
             */
            private SingleFieldBuilderV3<Identity, Identity.IdentityBuilder, MessageOrBuilder> identityFieldBuilder;
            private ServerIdentity serverIdentity;
            private SingleFieldBuilderV3<ServerIdentity, ServerIdentity.ServerIdentityBuilder, MessageOrBuilder> serverIdentityFieldBuilder;
            private EncodingPreferences encodingPreferences;
            private SingleFieldBuilderV3<EncodingPreferences, EncodingPreferences.EncodingPreferencesBuilder, MessageOrBuilder> encodingPreferencesFieldBuilder;
            private ClientConfig clientConfig;
            private SingleFieldBuilderV3<ClientConfig, ClientConfig.ClientConfigBuilder, MessageOrBuilder> clientConfigFieldBuilder;
            private EmptyMessage emptyAck;
            private SingleFieldBuilderV3<EmptyMessage, EmptyMessage.EmptyMessageBuilder, MessageOrBuilder> emptyAckFieldBuilder;
            private PairingSecret pairingSecret;
            private SingleFieldBuilderV3<PairingSecret, PairingSecret.PairingSecretBuilder, MessageOrBuilder> pairingSecretFieldBuilder;
            private PairingSecretAck pairingSecretAck;
            private SingleFieldBuilderV3<PairingSecretAck, PairingSecretAck.PairingSecretAckBuilder, MessageOrBuilder> pairingSecretAckFieldBuilder;

            /**
             * Builders are only created through newBuilder, toBuilder and newBuilderForType, so
             * the constructors stay private.
             */
            private PairingMessageBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private PairingMessageBuilder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {}
            }

            /**
             * With no required fields, build() cannot fail the initialization check.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole PairingMessage and merges it in. On a parse failure the partial
             * message from the exception is still merged by the finally block before the unwrapped
             * IOException is rethrown, so fields read before the error remain in this builder.
             */
            @Override
            public PairingMessageBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                PairingMessage pairingMessage = null;
                try {
                    pairingMessage = PairingMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    pairingMessage = (PairingMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (pairingMessage != null) {
                        this.mergeFrom(pairingMessage);
                    }
                }
                return this;
            }

            /**
             * Only a PairingMessage takes the typed path; any other Message goes through the
             * superclass's generic field-by-field merge.
             */
            @Override
            public PairingMessageBuilder mergeFrom(final Message other) {
                if (other instanceof PairingMessage) {
                    return this.mergeFrom((PairingMessage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Scalars are copied only when non-zero, so a merge cannot reset a value to 0: a
             * builder holding protocolVersion 3 keeps 3 after merging a message with 0. Present
             * sub-messages are merged recursively rather than replaced, and unknown fields are
             * appended.
             */
            public PairingMessageBuilder mergeFrom(final PairingMessage pairingMessage) {
                if (pairingMessage == PairingMessage.getDefaultInstance()) {
                    return this;
                }
                if (pairingMessage.getProtocolVersion() != 0) {
                    this.setProtocolVersion(pairingMessage.getProtocolVersion());
                }
                if (pairingMessage.status != 0) {
                    this.setStatusValue(pairingMessage.getStatusValue());
                }
                if (pairingMessage.getRequestCase() != 0) {
                    this.setRequestCase(pairingMessage.getRequestCase());
                }
                if (pairingMessage.hasIdentity()) {
                    this.mergeIdentity(pairingMessage.getIdentity());
                }
                if (pairingMessage.hasServerIdentity()) {
                    this.mergeServerIdentity(pairingMessage.getServerIdentity());
                }
                if (pairingMessage.hasEncodingPreferences()) {
                    this.mergeEncodingPreferences(pairingMessage.getEncodingPreferences());
                }
                if (pairingMessage.hasClientConfig()) {
                    this.mergeClientConfig(pairingMessage.getClientConfig());
                }
                if (pairingMessage.hasEmptyAck()) {
                    this.mergeEmptyAck(pairingMessage.getEmptyAck());
                }
                if (pairingMessage.hasPairingSecret()) {
                    this.mergePairingSecret(pairingMessage.getPairingSecret());
                }
                if (pairingMessage.hasPairingSecretAck()) {
                    this.mergePairingSecretAck(pairingMessage.getPairingSecretAck());
                }
                this.mergeUnknownFields(pairingMessage.unknownFields);
                this.onChanged();
                return this;
            }

            /**
             * Three cases: with an active field builder the merge is delegated to it; with an
             * existing value the two are combined through a temporary builder and buildPartial;
             * otherwise the incoming instance is stored directly, which is acceptable because
             * messages are immutable.
             */
            public PairingMessageBuilder mergeClientConfig(final ClientConfig mergeFrom) {
                if (this.clientConfigFieldBuilder == null) {
                    if (this.clientConfig != null) {
                        this.clientConfig = ClientConfig.newBuilder(this.clientConfig).mergeFrom(mergeFrom).buildPartial();
                    } else {
                        this.clientConfig = mergeFrom;
                    }
                    this.onChanged();
                } else {
                    this.clientConfigFieldBuilder.mergeFrom(mergeFrom);
                }
                return this;
            }

            /**
             * EmptyMessage has no fields, so combining two values merges only their unknown
             * fields.
             */
            public PairingMessageBuilder mergeEmptyAck(final EmptyMessage mergeFrom) {
                if (this.emptyAckFieldBuilder == null) {
                    if (this.emptyAck != null) {
                        this.emptyAck = EmptyMessage.newBuilder(this.emptyAck).mergeFrom(mergeFrom).buildPartial();
                    } else {
                        this.emptyAck = mergeFrom;
                    }
                    this.onChanged();
                } else {
                    this.emptyAckFieldBuilder.mergeFrom(mergeFrom);
                }
                return this;
            }

            /**
             * Combining with an existing EncodingPreferences appends the incoming input and output
             * lists to the current ones, and a non-zero preferredRole from the incoming value
             * overrides.
             */
            public PairingMessageBuilder mergeEncodingPreferences(final EncodingPreferences mergeFrom) {
                if (this.encodingPreferencesFieldBuilder == null) {
                    if (this.encodingPreferences != null) {
                        this.encodingPreferences = EncodingPreferences.newBuilder(this.encodingPreferences).mergeFrom(mergeFrom).buildPartial();
                    } else {
                        this.encodingPreferences = mergeFrom;
                    }
                    this.onChanged();
                } else {
                    this.encodingPreferencesFieldBuilder.mergeFrom(mergeFrom);
                }
                return this;
            }

            /**
             * Identity merging keeps the current names unless the incoming one is non-empty:
             * current clientName "a" merged with an Identity having clientName "" and serviceName
             * "s" gives clientName "a", serviceName "s".
             */
            public PairingMessageBuilder mergeIdentity(final Identity mergeFrom) {
                if (this.identityFieldBuilder == null) {
                    if (this.identity != null) {
                        this.identity = Identity.newBuilder(this.identity).mergeFrom(mergeFrom).buildPartial();
                    } else {
                        this.identity = mergeFrom;
                    }
                    this.onChanged();
                } else {
                    this.identityFieldBuilder.mergeFrom(mergeFrom);
                }
                return this;
            }

            /**
             * ServerIdentity merging replaces the current serverName only when the incoming one is
             * non-empty.
             */
            public PairingMessageBuilder mergeServerIdentity(final ServerIdentity mergeFrom) {
                if (this.serverIdentityFieldBuilder == null) {
                    if (this.serverIdentity != null) {
                        this.serverIdentity = ServerIdentity.newBuilder(this.serverIdentity).mergeFrom(mergeFrom).buildPartial();
                    } else {
                        this.serverIdentity = mergeFrom;
                    }
                    this.onChanged();
                } else {
                    this.serverIdentityFieldBuilder.mergeFrom(mergeFrom);
                }
                return this;
            }

            /**
             * PairingSecret merging replaces the current secret when the incoming one is
             * non-empty; the bytes are not concatenated.
             */
            public PairingMessageBuilder mergePairingSecret(final PairingSecret mergeFrom) {
                if (this.pairingSecretFieldBuilder == null) {
                    if (this.pairingSecret != null) {
                        this.pairingSecret = PairingSecret.newBuilder(this.pairingSecret).mergeFrom(mergeFrom).buildPartial();
                    } else {
                        this.pairingSecret = mergeFrom;
                    }
                    this.onChanged();
                } else {
                    this.pairingSecretFieldBuilder.mergeFrom(mergeFrom);
                }
                return this;
            }

            /**
             * Same replace-if-non-empty behaviour as mergePairingSecret, applied to the
             * acknowledgement's secret.
             */
            public PairingMessageBuilder mergePairingSecretAck(final PairingSecretAck mergeFrom) {
                if (this.pairingSecretAckFieldBuilder == null) {
                    if (this.pairingSecretAck != null) {
                        this.pairingSecretAck = PairingSecretAck.newBuilder(this.pairingSecretAck).mergeFrom(mergeFrom).buildPartial();
                    } else {
                        this.pairingSecretAck = mergeFrom;
                    }
                    this.onChanged();
                } else {
                    this.pairingSecretAckFieldBuilder.mergeFrom(mergeFrom);
                }
                return this;
            }

            /**
             * These overrides only narrow the return type to this builder so calls can be chained.
             */
            @Override
            public final PairingMessageBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public PairingMessageBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Replaces rather than merges. The null check covers only the plain-field path; with a
             * field builder active the value is handed to setMessage.
             */
            public PairingMessageBuilder setClientConfig(final ClientConfig message) {
                if (this.clientConfigFieldBuilder == null) {
                    if (message == null) {
                        throw new NullPointerException();
                    }
                    this.clientConfig = message;
                    this.onChanged();
                } else {
                    this.clientConfigFieldBuilder.setMessage(message);
                }
                return this;
            }

            /**
             * Calls build() on the given builder immediately, so later edits to that builder are
             * not reflected here.
             */
            public PairingMessageBuilder setEncodingPreferences(final EncodingPreferences.EncodingPreferencesBuilder encodingPreferencesBuilder) {
                if (this.encodingPreferencesFieldBuilder == null) {
                    this.encodingPreferences = encodingPreferencesBuilder.build();
                    this.onChanged();
                } else {
                    this.encodingPreferencesFieldBuilder.setMessage(encodingPreferencesBuilder.build());
                }
                return this;
            }

            /**
             * Snapshots the given Identity builder the same way; the builder argument itself is
             * not kept.
             */
            public PairingMessageBuilder setIdentity(final Identity.IdentityBuilder identityBuilder) {
                if (this.identityFieldBuilder == null) {
                    this.identity = identityBuilder.build();
                    this.onChanged();
                } else {
                    this.identityFieldBuilder.setMessage(identityBuilder.build());
                }
                return this;
            }

            public PairingMessageBuilder setPairingSecret(final PairingSecret message) {
                if (this.pairingSecretFieldBuilder == null) {
                    if (message == null) {
                        throw new NullPointerException();
                    }
                    this.pairingSecret = message;
                    this.onChanged();
                } else {
                    this.pairingSecretFieldBuilder.setMessage(message);
                }
                return this;
            }

            /**
             * Accepts any int, negative values included; 0 means "not set" and is left off the
             * wire.
             */
            public PairingMessageBuilder setProtocolVersion(final int protocolVersion) {
                this.protocolVersion = protocolVersion;
                this.onChanged();
                return this;
            }

            public PairingMessageBuilder setRequestCase(final int requestCase) {
                this.requestCase = requestCase;
                this.onChanged();
                return this;
            }

            /**
             * A null status throws NullPointerException, and passing UNRECOGNIZED throws
             * IllegalArgumentException from getNumber, so only listed constants can be set this
             * way.
             */
            public PairingMessageBuilder setStatus(final Status status) {
                if (status == null) {
                    throw new NullPointerException();
                }
                this.status = status.getNumber();
                this.onChanged();
                return this;
            }

            /**
             * Stores any number, listed or not, and writeTo sends it unchanged; use this to
             * forward a status received from elsewhere.
             */
            public PairingMessageBuilder setStatusValue(final int status) {
                this.status = status;
                this.onChanged();
                return this;
            }

            @Override
            public final PairingMessageBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PairingProto.getPairingMessageFieldAccessorTable().ensureFieldAccessorsInitialized(PairingMessage.class, PairingMessageBuilder.class);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PairingProto.getPairingMessageDescriptor();
            }

            @Override
            public PairingMessageBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }


            /**
             * Because isInitialized returns true here, build returns the buildPartial result
             * unchanged.
             */
            @Override
            public PairingMessage build() {
                final PairingMessage buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            /**
             * Copies the scalars, then takes each sub-message from whichever holder is active; a
             * field builder's build() result is a non-null message, so a builder obtained via
             * getXBuilder makes that field present. onBuilt marks the builder clean so later edits
             * notify its parent again.
             */
            @Override
            public PairingMessage buildPartial() {
                final PairingMessage pairingMessage = new PairingMessage(this);
                pairingMessage.protocolVersion = this.protocolVersion;
                pairingMessage.status = this.status;
                pairingMessage.requestCase = this.requestCase;
                if (this.identityFieldBuilder == null) {
                    pairingMessage.identity = this.identity;
                } else {
                    pairingMessage.identity = this.identityFieldBuilder.build();
                }
                if (this.serverIdentityFieldBuilder == null) {
                    pairingMessage.serverIdentity = this.serverIdentity;
                } else {
                    pairingMessage.serverIdentity = this.serverIdentityFieldBuilder.build();
                }
                if (this.encodingPreferencesFieldBuilder == null) {
                    pairingMessage.encodingPreferences = this.encodingPreferences;
                } else {
                    pairingMessage.encodingPreferences = this.encodingPreferencesFieldBuilder.build();
                }
                if (this.clientConfigFieldBuilder == null) {
                    pairingMessage.clientConfig = this.clientConfig;
                } else {
                    pairingMessage.clientConfig = this.clientConfigFieldBuilder.build();
                }
                if (this.emptyAckFieldBuilder == null) {
                    pairingMessage.emptyAck = this.emptyAck;
                } else {
                    pairingMessage.emptyAck = this.emptyAckFieldBuilder.build();
                }
                if (this.pairingSecretFieldBuilder == null) {
                    pairingMessage.pairingSecret = this.pairingSecret;
                } else {
                    pairingMessage.pairingSecret = this.pairingSecretFieldBuilder.build();
                }
                if (this.pairingSecretAckFieldBuilder == null) {
                    pairingMessage.pairingSecretAck = this.pairingSecretAck;
                } else {
                    pairingMessage.pairingSecretAck = this.pairingSecretAckFieldBuilder.build();
                }
                this.onBuilt();
                return pairingMessage;
            }

            public int getProtocolVersion() {
                return this.protocolVersion;
            }

            public PairingMessageBuilder clearProtocolVersion() {
                this.protocolVersion = 0;
                this.onChanged();
                return this;
            }

            /**
             * The builder maps through forNumber directly; an unlisted stored value such as 999
             * reads as UNRECOGNIZED.
             */
            public Status getStatus() {
                final Status value = Status.forNumber(this.status);
                return value == null ? Status.UNRECOGNIZED : value;
            }

            public int getStatusValue() {
                return this.status;
            }

            /**
             * Resets to 0, which equals Status.UNKNOWN and is omitted when written.
             */
            public PairingMessageBuilder clearStatus() {
                this.status = 0;
                this.onChanged();
                return this;
            }

            public int getRequestCase() {
                return this.requestCase;
            }

            public PairingMessageBuilder clearRequestCase() {
                this.requestCase = 0;
                this.onChanged();
                return this;
            }

            /**
             * Reads from the field builder when one exists, otherwise from the plain field,
             * falling back to the default instance when absent.
             */
            public Identity getIdentity() {
                if (this.identityFieldBuilder != null) {
                    return this.identityFieldBuilder.getMessage();
                }
                return this.identity == null ? Identity.getDefaultInstance() : this.identity;
            }

            /**
             * True as soon as a field builder exists, even if nothing was set on it, so merely
             * calling getIdentityBuilder makes identity present in the built message.
             */
            public boolean hasIdentity() {
                return this.identityFieldBuilder != null || this.identity != null;
            }

            public PairingMessageBuilder setIdentity(final Identity message) {
                if (this.identityFieldBuilder == null) {
                    if (message == null) {
                        throw new NullPointerException();
                    }
                    this.identity = message;
                    this.onChanged();
                } else {
                    this.identityFieldBuilder.setMessage(message);
                }
                return this;
            }

            /**
             * Dropping both holders makes the field absent; a nested builder handed out earlier is
             * no longer read by this builder.
             */
            public PairingMessageBuilder clearIdentity() {
                this.identity = null;
                this.identityFieldBuilder = null;
                this.onChanged();
                return this;
            }

            /**
             * Switches this field to builder mode: the field builder is seeded with the current
             * value (or the default), the plain field is nulled to keep the single-holder rule,
             * and isClean plus getParentForChildren let edits on the returned builder mark this
             * builder changed.
             */
            public Identity.IdentityBuilder getIdentityBuilder() {
                if (this.identityFieldBuilder == null) {
                    this.identityFieldBuilder = new SingleFieldBuilderV3<>(this.getIdentity(), this.getParentForChildren(), this.isClean());
                    this.identity = null;
                }
                this.onChanged();
                return this.identityFieldBuilder.getBuilder();
            }

            public ServerIdentity getServerIdentity() {
                if (this.serverIdentityFieldBuilder != null) {
                    return this.serverIdentityFieldBuilder.getMessage();
                }
                return this.serverIdentity == null ? ServerIdentity.getDefaultInstance() : this.serverIdentity;
            }

            public boolean hasServerIdentity() {
                return this.serverIdentityFieldBuilder != null || this.serverIdentity != null;
            }

            public PairingMessageBuilder setServerIdentity(final ServerIdentity message) {
                if (this.serverIdentityFieldBuilder == null) {
                    if (message == null) {
                        throw new NullPointerException();
                    }
                    this.serverIdentity = message;
                    this.onChanged();
                } else {
                    this.serverIdentityFieldBuilder.setMessage(message);
                }
                return this;
            }

            public PairingMessageBuilder clearServerIdentity() {
                this.serverIdentity = null;
                this.serverIdentityFieldBuilder = null;
                this.onChanged();
                return this;
            }

            /**
             * Same switch to builder mode for serverIdentity; afterwards hasServerIdentity reports
             * true and setServerIdentity routes through the field builder.
             */
            public ServerIdentity.ServerIdentityBuilder getServerIdentityBuilder() {
                if (this.serverIdentityFieldBuilder == null) {
                    this.serverIdentityFieldBuilder = new SingleFieldBuilderV3<>(this.getServerIdentity(), this.getParentForChildren(), this.isClean());
                    this.serverIdentity = null;
                }
                this.onChanged();
                return this.serverIdentityFieldBuilder.getBuilder();
            }

            public EncodingPreferences getEncodingPreferences() {
                if (this.encodingPreferencesFieldBuilder != null) {
                    return this.encodingPreferencesFieldBuilder.getMessage();
                }
                return this.encodingPreferences == null ? EncodingPreferences.getDefaultInstance() : this.encodingPreferences;
            }

            public boolean hasEncodingPreferences() {
                return this.encodingPreferencesFieldBuilder != null || this.encodingPreferences != null;
            }

            public PairingMessageBuilder setEncodingPreferences(final EncodingPreferences message) {
                if (this.encodingPreferencesFieldBuilder == null) {
                    if (message == null) {
                        throw new NullPointerException();
                    }
                    this.encodingPreferences = message;
                    this.onChanged();
                } else {
                    this.encodingPreferencesFieldBuilder.setMessage(message);
                }
                return this;
            }

            public PairingMessageBuilder clearEncodingPreferences() {
                this.encodingPreferences = null;
                this.encodingPreferencesFieldBuilder = null;
                this.onChanged();
                return this;
            }

            /**
             * Hands out a nested builder whose list edits flow into this message's
             * encodingPreferences when buildPartial runs.
             */
            public EncodingPreferences.EncodingPreferencesBuilder getEncodingPreferencesBuilder() {
                if (this.encodingPreferencesFieldBuilder == null) {
                    this.encodingPreferencesFieldBuilder = new SingleFieldBuilderV3<>(this.getEncodingPreferences(), this.getParentForChildren(), this.isClean());
                    this.encodingPreferences = null;
                }
                this.onChanged();
                return this.encodingPreferencesFieldBuilder.getBuilder();
            }

            public ClientConfig getClientConfig() {
                if (this.clientConfigFieldBuilder != null) {
                    return this.clientConfigFieldBuilder.getMessage();
                }
                return this.clientConfig == null ? ClientConfig.getDefaultInstance() : this.clientConfig;
            }

            public boolean hasClientConfig() {
                return this.clientConfigFieldBuilder != null || this.clientConfig != null;
            }

            public PairingMessageBuilder clearClientConfig() {
                this.clientConfig = null;
                this.clientConfigFieldBuilder = null;
                this.onChanged();
                return this;
            }

            /**
             * After this call, setClientConfig and mergeClientConfig act on the returned nested
             * builder's content through the field builder.
             */
            public ClientConfig.ClientConfigBuilder getClientConfigBuilder() {
                if (this.clientConfigFieldBuilder == null) {
                    this.clientConfigFieldBuilder = new SingleFieldBuilderV3<>(this.getClientConfig(), this.getParentForChildren(), this.isClean());
                    this.clientConfig = null;
                }
                this.onChanged();
                return this.clientConfigFieldBuilder.getBuilder();
            }

            public EmptyMessage getEmptyAck() {
                if (this.emptyAckFieldBuilder != null) {
                    return this.emptyAckFieldBuilder.getMessage();
                }
                return this.emptyAck == null ? EmptyMessage.getDefaultInstance() : this.emptyAck;
            }

            public boolean hasEmptyAck() {
                return this.emptyAckFieldBuilder != null || this.emptyAck != null;
            }

            public PairingMessageBuilder setEmptyAck(final EmptyMessage message) {
                if (this.emptyAckFieldBuilder == null) {
                    if (message == null) {
                        throw new NullPointerException();
                    }
                    this.emptyAck = message;
                    this.onChanged();
                } else {
                    this.emptyAckFieldBuilder.setMessage(message);
                }
                return this;
            }

            public PairingMessageBuilder clearEmptyAck() {
                this.emptyAck = null;
                this.emptyAckFieldBuilder = null;
                this.onChanged();
                return this;
            }

            /**
             * Even an untouched EmptyMessage builder obtained here makes emptyAck present, so it
             * is written as a zero-length field 31.
             */
            public EmptyMessage.EmptyMessageBuilder getEmptyAckBuilder() {
                if (this.emptyAckFieldBuilder == null) {
                    this.emptyAckFieldBuilder = new SingleFieldBuilderV3<>(this.getEmptyAck(), this.getParentForChildren(), this.isClean());
                    this.emptyAck = null;
                }
                this.onChanged();
                return this.emptyAckFieldBuilder.getBuilder();
            }

            public PairingSecret getPairingSecret() {
                if (this.pairingSecretFieldBuilder != null) {
                    return this.pairingSecretFieldBuilder.getMessage();
                }
                return this.pairingSecret == null ? PairingSecret.getDefaultInstance() : this.pairingSecret;
            }

            public boolean hasPairingSecret() {
                return this.pairingSecretFieldBuilder != null || this.pairingSecret != null;
            }

            public PairingMessageBuilder clearPairingSecret() {
                this.pairingSecret = null;
                this.pairingSecretFieldBuilder = null;
                this.onChanged();
                return this;
            }

            /**
             * Switches pairingSecret to builder mode; setting a secret on the returned builder
             * updates what buildPartial produces.
             */
            public PairingSecret.PairingSecretBuilder getPairingSecretBuilder() {
                if (this.pairingSecretFieldBuilder == null) {
                    this.pairingSecretFieldBuilder = new SingleFieldBuilderV3<>(this.getPairingSecret(), this.getParentForChildren(), this.isClean());
                    this.pairingSecret = null;
                }
                this.onChanged();
                return this.pairingSecretFieldBuilder.getBuilder();
            }

            public PairingSecretAck getPairingSecretAck() {
                if (this.pairingSecretAckFieldBuilder != null) {
                    return this.pairingSecretAckFieldBuilder.getMessage();
                }
                return this.pairingSecretAck == null ? PairingSecretAck.getDefaultInstance() : this.pairingSecretAck;
            }

            public boolean hasPairingSecretAck() {
                return this.pairingSecretAckFieldBuilder != null || this.pairingSecretAck != null;
            }

            public PairingMessageBuilder setPairingSecretAck(final PairingSecretAck message) {
                if (this.pairingSecretAckFieldBuilder == null) {
                    if (message == null) {
                        throw new NullPointerException();
                    }
                    this.pairingSecretAck = message;
                    this.onChanged();
                } else {
                    this.pairingSecretAckFieldBuilder.setMessage(message);
                }
                return this;
            }

            public PairingMessageBuilder clearPairingSecretAck() {
                this.pairingSecretAck = null;
                this.pairingSecretAckFieldBuilder = null;
                this.onChanged();
                return this;
            }

            /**
             * Switches pairingSecretAck to builder mode with the same seeding and null-out steps.
             */
            public PairingSecretAck.PairingSecretAckBuilder getPairingSecretAckBuilder() {
                if (this.pairingSecretAckFieldBuilder == null) {
                    this.pairingSecretAckFieldBuilder = new SingleFieldBuilderV3<>(this.getPairingSecretAck(), this.getParentForChildren(), this.isClean());
                    this.pairingSecretAck = null;
                }
                this.onChanged();
                return this.pairingSecretAckFieldBuilder.getBuilder();
            }

            /**
             * The superclass copies the builder's state; only the return type is narrowed here.
             */
            @Override
            public PairingMessageBuilder clone() {
                return super.clone();
            }

            @Override
            public PairingMessage getDefaultInstanceForType() {
                return PairingMessage.getDefaultInstance();
            }
        }

        /**
         * Status codes for the envelope. UNRECOGNIZED (-1) stands for numbers read from the wire
         * that this enum does not list; it has no descriptor and getNumber refuses it. Declaration
         * order matters because ordinals index the descriptor's value list.
         */
        public enum Status implements Internal.EnumLite {

            UNKNOWN(0),
            STATUS_OK(200),
            STATUS_ERROR(400),
            STATUS_BAD_CONFIGURATION(401),
            STATUS_BAD_SECRET(402),
            UNRECOGNIZED(-1);

            /**
             * Lookup from wire number to constant that delegates to forNumber; unlisted numbers
             * yield null.
             */
            private static final Internal.EnumLiteMap<Status> internalValueMap = new Internal.EnumLiteMap<Status>() {
                @Override
                public Status findValueByNumber(final int n) {
                    return Status.forNumber(n);
                }
            };
            /**
             * Cached copy of values(), indexed by descriptor value index in
             * valueOf(EnumValueDescriptor).
             */
            private static final Status[] VALUES = values();
            private final int value;

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                if (this == Status.UNRECOGNIZED) {
                    throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                }
                // Uses ordinal() as the index into the descriptor's values, which relies on
                // constants being declared in the same order as in the schema, with UNRECOGNIZED
                // last.
                return PairingMessage.getDescriptor().getEnumTypes().get(0).getValues().get(this.ordinal());
            }

            public static Status valueOf(final Descriptors.EnumValueDescriptor value) {
                // Maps a descriptor value back to a constant by its index; index -1 becomes
                // UNRECOGNIZED.
                return value.getIndex() == -1 ? Status.UNRECOGNIZED : Status.VALUES[value.getIndex()];
            }

            private Status(final int value) {
                this.value = value;
            }

            /**
             * Wire number to constant: 0 gives UNKNOWN, 200 gives STATUS_OK, 401 gives
             * STATUS_BAD_CONFIGURATION; numbers such as 403 give null, and -1 gives UNRECOGNIZED.
             */
            public static Status forNumber(final int n) {
                if (n == -1) {
                    return Status.UNRECOGNIZED;
                }
                if (n == 0) {
                    return Status.UNKNOWN;
                }
                if (n == 200) {
                    return Status.STATUS_OK;
                }
                switch (n) {
                    case 400:
                        return Status.STATUS_ERROR;
                    case 401:
                        return Status.STATUS_BAD_CONFIGURATION;
                    case 402:
                        return Status.STATUS_BAD_SECRET;
                    default:
                        return null;
                }
            }

            /**
             * Deprecated alias kept for callers; PairingMessage.getStatus still uses it, with the
             * same result as forNumber.
             */
            @Deprecated
            public static Status valueOf(final int n) {
                return forNumber(n);
            }

            /**
             * Throws for UNRECOGNIZED because -1 is not a real wire value; for any other constant
             * it returns the number given in its declaration.
             */
            @Override
            public final int getNumber() {
                if (this == Status.UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return this.value;
            }
        }
    }

    /**
     * Message with one bytes field, secret, as field 1; an empty ByteString doubles as "not set"
     * and is left off the wire. PairingMessage carries it as field 41.
     */
    public static final class PairingSecretAck extends GeneratedMessageV3 implements MessageOrBuilder {

        private static final PairingSecretAck defaultInstance = new PairingSecretAck();
        private static final Parser<PairingSecretAck> PARSER = new AbstractParser<PairingSecretAck>() {
            @Override
            public PairingSecretAck parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PairingSecretAck(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        /**
         * Never null on built instances: initialized to ByteString.EMPTY and only replaced by
         * parsed bytes or a builder value that setSecret checked for null.
         */
        private ByteString secret;

        private PairingSecretAck(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PairingSecretAck() {
            this.secret = ByteString.EMPTY;
        }

        private PairingSecretAck(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        this.secret = input.readBytes();
                    } else if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static Parser<PairingSecretAck> getParser() {
            return PairingSecretAck.PARSER;
        }

        public static PairingSecretAck getDefaultInstance() {
            return PairingSecretAck.defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PairingProto.getPairingSecretAckDescriptor();
        }

        public static PairingSecretAckBuilder newBuilder() {
            return PairingSecretAck.defaultInstance.toBuilder();
        }

        /**
         * Copy constructor in builder form: an empty builder with the given message merged in.
         */
        public static PairingSecretAckBuilder newBuilder(final PairingSecretAck pairingSecretAck) {
            return PairingSecretAck.defaultInstance.toBuilder().mergeFrom(pairingSecretAck);
        }

        @Override
        public final boolean isInitialized() {
            final byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected PairingSecretAckBuilder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            return new PairingSecretAckBuilder(parent);
        }

        @Override
        public PairingSecretAckBuilder toBuilder() {
            // The default instance short-cuts to an empty builder; others are copied through
            // mergeFrom.
            return (this == PairingSecretAck.defaultInstance) ? new PairingSecretAckBuilder() : new PairingSecretAckBuilder().mergeFrom(this);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PairingProto.getPairingSecretAckFieldAccessorTable().ensureFieldAccessorsInitialized(PairingSecretAck.class, PairingSecretAckBuilder.class);
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof PairingSecretAck)) {
                return super.equals(o);
            }
            final PairingSecretAck pairingSecretAck = (PairingSecretAck) o;
            // ByteString equality compares contents, so two distinct byte arrays holding the same
            // secret are equal.
            return this.getSecret().equals(pairingSecretAck.getSecret()) && this.unknownFields.equals(pairingSecretAck.unknownFields);
        }

        @Override
        public int hashCode() {
            final int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            // Mixes the secret's hash in as field 1, then the unknown fields, and caches the
            // result; 0 triggers recomputation.
            return this.memoizedHashCode = (((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + this.getSecret().hashCode()) * 29 + this.unknownFields.hashCode();
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Writes nothing for an empty secret. A 3-byte secret costs 1 tag byte, 1 length byte
            // and 3 data bytes, 5 in total.
            if (!this.secret.isEmpty()) {
                output.writeBytes(1, this.secret);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        protected Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PairingSecretAck();
        }

        @Override
        public int getSerializedSize() {
            // Same -1 "not computed" convention as the other messages; the branch matches writeTo
            // exactly.
            final int d = this.memoizedSize;
            if (d != -1) {
                return d;
            }
            int size = 0;
            if (!this.secret.isEmpty()) {
                size = 0 + CodedOutputStream.computeBytesSize(1, this.secret);
            }
            return this.memoizedSize = size + this.unknownFields.getSerializedSize();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public PairingSecretAck getDefaultInstanceForType() {
            return PairingSecretAck.defaultInstance;
        }

        public ByteString getSecret() {
            return this.secret;
        }

        @Override
        public Parser<PairingSecretAck> getParserForType() {
            return PairingSecretAck.PARSER;
        }

        @Override
        public PairingSecretAckBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder holding the secret as a plain field; there are no nested builders.
         */
        public static final class PairingSecretAckBuilder extends GeneratedMessageV3.Builder<PairingSecretAckBuilder> implements MessageOrBuilder {

            private ByteString secret = ByteString.EMPTY;

            private PairingSecretAckBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private PairingSecretAckBuilder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {}
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public PairingSecretAckBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                PairingSecretAck pairingSecretAck = null;
                try {
                    pairingSecretAck = PairingSecretAck.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    pairingSecretAck = (PairingSecretAck) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (pairingSecretAck != null) {
                        this.mergeFrom(pairingSecretAck);
                    }
                }
                return this;
            }

            @Override
            public PairingSecretAckBuilder mergeFrom(final Message other) {
                if (other instanceof PairingSecretAck) {
                    return this.mergeFrom((PairingSecretAck) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * A non-empty secret in the other message replaces the builder's secret; unknown
             * fields are appended.
             */
            public PairingSecretAckBuilder mergeFrom(final PairingSecretAck pairingSecretAck) {
                if (pairingSecretAck == PairingSecretAck.getDefaultInstance()) {
                    return this;
                }
                if (pairingSecretAck.getSecret() != ByteString.EMPTY) {
                    this.setSecret(pairingSecretAck.getSecret());
                }
                this.mergeUnknownFields(pairingSecretAck.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final PairingSecretAckBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public PairingSecretAckBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Rejects null, so the message's secret field cannot become null through the builder.
             */
            public PairingSecretAckBuilder setSecret(final ByteString secret) {
                if (secret == null) {
                    throw new NullPointerException();
                }
                this.secret = secret;
                this.onChanged();
                return this;
            }

            @Override
            public final PairingSecretAckBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PairingProto.getPairingSecretAckFieldAccessorTable().ensureFieldAccessorsInitialized(PairingSecretAck.class, PairingSecretAckBuilder.class);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PairingProto.getPairingSecretAckDescriptor();
            }

            @Override
            public PairingSecretAckBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }


            @Override
            public PairingSecretAck build() {
                final PairingSecretAck buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            /**
             * The built message shares the builder's ByteString reference, which is acceptable
             * because ByteString is immutable.
             */
            @Override
            public PairingSecretAck buildPartial() {
                final PairingSecretAck pairingSecretAck = new PairingSecretAck(this);
                pairingSecretAck.secret = this.secret;
                this.onBuilt();
                return pairingSecretAck;
            }

            public ByteString getSecret() {
                return this.secret;
            }

            /**
             * Resets to ByteString.EMPTY, which writeTo treats as absent.
             */
            public PairingSecretAckBuilder clearSecret() {
                this.secret = ByteString.EMPTY;
                this.onChanged();
                return this;
            }

            @Override
            public PairingSecretAckBuilder clone() {
                return super.clone();
            }

            @Override
            public PairingSecretAck getDefaultInstanceForType() {
                return PairingSecretAck.getDefaultInstance();
            }
        }
    }

    /**
     * Same single-bytes-field layout as PairingSecretAck, but a separate type; PairingMessage
     * carries it as field 40.
     */
    public static final class PairingSecret extends GeneratedMessageV3 implements MessageOrBuilder {

        private static final PairingSecret defaultInstance = new PairingSecret();
        private static final Parser<PairingSecret> PARSER = new AbstractParser<PairingSecret>() {
            @Override
            public PairingSecret parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PairingSecret(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        /**
         * Initialized to ByteString.EMPTY and replaced only by parsed or builder-set bytes, so
         * getSecret does not return null.
         */
        private ByteString secret;

        private PairingSecret(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PairingSecret() {
            this.secret = ByteString.EMPTY;
        }

        private PairingSecret(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // Tag 10 (field 1, length-delimited) holds the secret; a later occurrence
                        // overwrites an earlier one.
                        this.secret = input.readBytes();
                    } else if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static Parser<PairingSecret> getParser() {
            return PairingSecret.PARSER;
        }

        public static PairingSecret getDefaultInstance() {
            return PairingSecret.defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PairingProto.getPairingSecretDescriptor();
        }

        public static PairingSecretBuilder newBuilder() {
            return PairingSecret.defaultInstance.toBuilder();
        }

        public static PairingSecretBuilder newBuilder(final PairingSecret pairingSecret) {
            return PairingSecret.defaultInstance.toBuilder().mergeFrom(pairingSecret);
        }

        @Override
        public final boolean isInitialized() {
            final byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected PairingSecretBuilder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            return new PairingSecretBuilder(parent);
        }

        @Override
        public PairingSecretBuilder toBuilder() {
            return (this == PairingSecret.defaultInstance) ? new PairingSecretBuilder() : new PairingSecretBuilder().mergeFrom(this);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PairingProto.getPairingSecretFieldAccessorTable().ensureFieldAccessorsInitialized(PairingSecret.class, PairingSecretBuilder.class);
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof PairingSecret)) {
                return super.equals(o);
            }
            final PairingSecret pairingSecret = (PairingSecret) o;
            // Equality needs identical secret bytes and identical unknown fields.
            return this.getSecret().equals(pairingSecret.getSecret()) && this.unknownFields.equals(pairingSecret.unknownFields);
        }

        @Override
        public int hashCode() {
            final int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            return this.memoizedHashCode = (((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + this.getSecret().hashCode()) * 29 + this.unknownFields.hashCode();
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // An empty secret produces no bytes at all, so a default PairingSecret nested in
            // PairingMessage costs only its 2-byte tag and 1-byte zero length.
            if (!this.secret.isEmpty()) {
                output.writeBytes(1, this.secret);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        protected Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PairingSecret();
        }

        @Override
        public int getSerializedSize() {
            final int d = this.memoizedSize;
            if (d != -1) {
                return d;
            }
            int size = 0;
            if (!this.secret.isEmpty()) {
                size = 0 + CodedOutputStream.computeBytesSize(1, this.secret);
            }
            return this.memoizedSize = size + this.unknownFields.getSerializedSize();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public PairingSecret getDefaultInstanceForType() {
            return PairingSecret.defaultInstance;
        }

        public ByteString getSecret() {
            return this.secret;
        }

        @Override
        public Parser<PairingSecret> getParserForType() {
            return PairingSecret.PARSER;
        }

        @Override
        public PairingSecretBuilder newBuilderForType() {
            return newBuilder();
        }

        public static final class PairingSecretBuilder extends GeneratedMessageV3.Builder<PairingSecretBuilder> implements MessageOrBuilder {

            private ByteString secret = ByteString.EMPTY;

            private PairingSecretBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private PairingSecretBuilder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {}
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public PairingSecretBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                PairingSecret pairingSecret = null;
                try {
                    pairingSecret = PairingSecret.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    pairingSecret = (PairingSecret) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (pairingSecret != null) {
                        this.mergeFrom(pairingSecret);
                    }
                }
                return this;
            }

            @Override
            public PairingSecretBuilder mergeFrom(final Message other) {
                if (other instanceof PairingSecret) {
                    return this.mergeFrom((PairingSecret) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Merge behaviour is replacement: an incoming non-empty secret overwrites the
             * builder's secret.
             */
            public PairingSecretBuilder mergeFrom(final PairingSecret pairingSecret) {
                if (pairingSecret == PairingSecret.getDefaultInstance()) {
                    return this;
                }
                if (pairingSecret.getSecret() != ByteString.EMPTY) {
                    this.setSecret(pairingSecret.getSecret());
                }
                this.mergeUnknownFields(pairingSecret.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final PairingSecretBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public PairingSecretBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Null is rejected here; clearSecret is the way back to the empty value.
             */
            public PairingSecretBuilder setSecret(final ByteString secret) {
                if (secret == null) {
                    throw new NullPointerException();
                }
                this.secret = secret;
                this.onChanged();
                return this;
            }

            @Override
            public final PairingSecretBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PairingProto.getPairingSecretFieldAccessorTable().ensureFieldAccessorsInitialized(PairingSecret.class, PairingSecretBuilder.class);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PairingProto.getPairingSecretDescriptor();
            }

            @Override
            public PairingSecretBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }


            @Override
            public PairingSecret build() {
                final PairingSecret buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public PairingSecret buildPartial() {
                // Only the secret is copied by hand; unknown fields reach the message through the
                // super(builder) constructor.
                final PairingSecret pairingSecret = new PairingSecret(this);
                pairingSecret.secret = this.secret;
                this.onBuilt();
                return pairingSecret;
            }

            public ByteString getSecret() {
                return this.secret;
            }

            public PairingSecretBuilder clearSecret() {
                this.secret = ByteString.EMPTY;
                this.onChanged();
                return this;
            }

            @Override
            public PairingSecretBuilder clone() {
                return super.clone();
            }

            @Override
            public PairingSecret getDefaultInstanceForType() {
                return PairingSecret.getDefaultInstance();
            }
        }
    }

    /**
     * Message with no declared fields. Everything parsed from the wire is kept in unknown fields
     * and written back unchanged, so its size equals the unknown fields' size: a default instance
     * is 0 bytes, and nested as field 31 it costs 3 bytes (2-byte tag 250 and a zero length).
     */
    public static final class EmptyMessage extends GeneratedMessageV3 implements MessageOrBuilder {

        private static final EmptyMessage defaultInstance = new EmptyMessage();
        private static final Parser<EmptyMessage> PARSER = new AbstractParser<EmptyMessage>() {
            @Override
            public EmptyMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EmptyMessage(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;

        private EmptyMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private EmptyMessage() {
        }

        private EmptyMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    // Tag 0 ends the input, and every other tag goes to the unknown set;
                    // parseUnknownField returning false (an end-group tag) also stops the loop.
                    if (tag == 0 || !this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static EmptyMessage getDefaultInstance() {
            return EmptyMessage.defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PairingProto.getEmptyDescriptor();
        }

        public static EmptyMessageBuilder newBuilder() {
            return EmptyMessage.defaultInstance.toBuilder();
        }

        public static EmptyMessageBuilder newBuilder(final EmptyMessage emptyMessage) {
            return EmptyMessage.defaultInstance.toBuilder().mergeFrom(emptyMessage);
        }

        public static Parser<EmptyMessage> getParser() {
            return EmptyMessage.PARSER;
        }

        @Override
        public final boolean isInitialized() {
            final byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public EmptyMessageBuilder toBuilder() {
            return (this == EmptyMessage.defaultInstance) ? new EmptyMessageBuilder() : new EmptyMessageBuilder().mergeFrom(this);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PairingProto.getEmptyFieldAccessorTable().ensureFieldAccessorsInitialized(EmptyMessage.class, EmptyMessageBuilder.class);
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof EmptyMessage)) {
                return super.equals(o);
            }
            final EmptyMessage emptyMessage = (EmptyMessage) o;
            // With no declared fields, two instances are equal exactly when their unknown fields
            // are equal.
            return this.unknownFields.equals(emptyMessage.unknownFields);
        }

        @Override
        public int hashCode() {
            final int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            // Only the descriptor's hash and the unknown fields contribute.
            return this.memoizedHashCode = (779 + getDescriptor().hashCode()) * 29 + this.unknownFields.hashCode();
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Re-emits preserved unknown fields only; a default instance writes zero bytes.
            this.unknownFields.writeTo(output);
        }

        @Override
        protected Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new EmptyMessage();
        }

        @Override
        public int getSerializedSize() {
            final int d = this.memoizedSize;
            if (d != -1) {
                return d;
            }
            return this.memoizedSize = this.unknownFields.getSerializedSize() + 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public EmptyMessage getDefaultInstanceForType() {
            return EmptyMessage.defaultInstance;
        }

        @Override
        public EmptyMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected EmptyMessageBuilder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            return new EmptyMessageBuilder(parent);
        }

        @Override
        public Parser<EmptyMessage> getParserForType() {
            return EmptyMessage.PARSER;
        }

        public static final class EmptyMessageBuilder extends GeneratedMessageV3.Builder<EmptyMessageBuilder> implements MessageOrBuilder {

            private EmptyMessageBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private EmptyMessageBuilder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {}
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public EmptyMessageBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                EmptyMessage emptyMessage = null;
                try {
                    emptyMessage = EmptyMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    emptyMessage = (EmptyMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (emptyMessage != null) {
                        this.mergeFrom(emptyMessage);
                    }
                }
                return this;
            }

            @Override
            public EmptyMessageBuilder mergeFrom(final Message other) {
                if (other instanceof EmptyMessage) {
                    return this.mergeFrom((EmptyMessage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Merging appends the other message's unknown fields; skipping the default instance
             * avoids a no-op change notification.
             */
            public EmptyMessageBuilder mergeFrom(final EmptyMessage emptyMessage) {
                if (emptyMessage == EmptyMessage.getDefaultInstance()) {
                    return this;
                }
                this.mergeUnknownFields(emptyMessage.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final EmptyMessageBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public EmptyMessageBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public final EmptyMessageBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PairingProto.getEmptyFieldAccessorTable().ensureFieldAccessorsInitialized(EmptyMessage.class, EmptyMessageBuilder.class);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PairingProto.getEmptyDescriptor();
            }

            @Override
            public EmptyMessageBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }


            @Override
            public EmptyMessage build() {
                final EmptyMessage buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public EmptyMessage buildPartial() {
                // No fields to copy; unknown fields are taken from the builder by the
                // super(builder) constructor.
                final EmptyMessage emptyMessage = new EmptyMessage(this);
                this.onBuilt();
                return emptyMessage;
            }

            @Override
            public EmptyMessageBuilder clone() {
                return super.clone();
            }

            @Override
            public EmptyMessage getDefaultInstanceForType() {
                return EmptyMessage.getDefaultInstance();
            }
        }
    }

    /**
     * Message pairing an optional EncodingSpec (field 1) with a RoleType stored as a raw int
     * (field 2); PairingMessage carries it as field 30.
     */
    public static final class ClientConfig extends GeneratedMessageV3 implements MessageOrBuilder {

        private static final ClientConfig defaultInstance = new ClientConfig();
        private static final Parser<ClientConfig> PARSER = new AbstractParser<ClientConfig>() {
            @Override
            public ClientConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ClientConfig(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        /**
         * Raw RoleType number; values RoleType does not list are kept and read back as
         * UNRECOGNIZED.
         */
        private int clientRole;
        /**
         * Null while absent; getEncoding substitutes EncodingSpec's default instance and
         * hasEncoding tests presence.
         */
        private EncodingSpec encoding;

        private ClientConfig(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ClientConfig() {
            this.clientRole = 0;
        }

        private ClientConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        EncodingSpec.EncodingSpecBuilder encodingSpecBuilder = null;
                        if (this.encoding != null) {
                            encodingSpecBuilder = this.encoding.toBuilder();
                        }
                        this.encoding = input.readMessage(EncodingSpec.getParser(), extensionRegistry);
                        if (encodingSpecBuilder != null) {
                            encodingSpecBuilder.mergeFrom(this.encoding);
                            this.encoding = encodingSpecBuilder.buildPartial();
                        }
                    } else if (tag == 16) {
                        this.clientRole = input.readEnum();
                    } else if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static ClientConfigBuilder newBuilder() {
            return ClientConfig.defaultInstance.toBuilder();
        }

        public static ClientConfigBuilder newBuilder(final ClientConfig clientConfig) {
            return ClientConfig.defaultInstance.toBuilder().mergeFrom(clientConfig);
        }

        public static Parser<ClientConfig> getParser() {
            return ClientConfig.PARSER;
        }

        public static ClientConfig getDefaultInstance() {
            return ClientConfig.defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PairingProto.getClientConfigDescriptor();
        }

        @Override
        public final boolean isInitialized() {
            final byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public boolean hasEncoding() {
            return this.encoding != null;
        }

        @Override
        public ClientConfigBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected ClientConfigBuilder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            return new ClientConfigBuilder(parent);
        }

        @Override
        public ClientConfigBuilder toBuilder() {
            return (this == ClientConfig.defaultInstance) ? new ClientConfigBuilder() : new ClientConfigBuilder().mergeFrom(this);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PairingProto.getClientConfigFieldAccessorTable().ensureFieldAccessorsInitialized(ClientConfig.class, ClientConfigBuilder.class);
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ClientConfig)) {
                return super.equals(o);
            }
            final ClientConfig clientConfig = (ClientConfig) o;
            // Encoding is compared only when both sides have it; role compares by raw number, so
            // two unlisted roles differ if their numbers differ.
            return this.hasEncoding() == clientConfig.hasEncoding() && (!this.hasEncoding() || this.getEncoding().equals(clientConfig.getEncoding())) && this.clientRole == clientConfig.clientRole && this.unknownFields.equals(clientConfig.unknownFields);
        }

        @Override
        public int hashCode() {
            final int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            // The encoding is mixed in only when present (as field 1); clientRole is always mixed
            // in as field 2, even when 0.
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasEncoding()) {
                hash = (hash * 37 + 1) * 53 + this.getEncoding().hashCode();
            }
            return this.memoizedHashCode = ((hash * 37 + 2) * 53 + this.clientRole) * 29 + this.unknownFields.hashCode();
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (this.encoding != null) {
                output.writeMessage(1, this.getEncoding());
            }
            // ROLE_TYPE_UNKNOWN has number 0, so the default role is omitted from the wire.
            if (this.clientRole != RoleType.ROLE_TYPE_UNKNOWN.getNumber()) {
                output.writeEnum(2, this.clientRole);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        protected Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ClientConfig();
        }

        @Override
        public int getSerializedSize() {
            final int d = this.memoizedSize;
            if (d != -1) {
                return d;
            }
            int size = 0;
            if (this.encoding != null) {
                // A present encoding is counted even when empty: 1 tag byte plus 1 length byte
                // plus the EncodingSpec's own size.
                size = 0 + CodedOutputStream.computeMessageSize(1, this.getEncoding());
            }
            if (this.clientRole != RoleType.ROLE_TYPE_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(2, this.clientRole);
            }
            return this.memoizedSize = size + this.unknownFields.getSerializedSize();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Maps the raw number: 2 gives ROLE_TYPE_OUTPUT, 5 gives UNRECOGNIZED.
         */
        public RoleType getClientRole() {
            final RoleType value = RoleType.forNumber(this.clientRole);
            return value == null ? RoleType.UNRECOGNIZED : value;
        }

        public int getClientRoleValue() {
            return this.clientRole;
        }

        @Override
        public ClientConfig getDefaultInstanceForType() {
            return ClientConfig.defaultInstance;
        }

        @Override
        public Parser<ClientConfig> getParserForType() {
            return ClientConfig.PARSER;
        }

        public EncodingSpec getEncoding() {
            if (this.encoding == null) {
                return EncodingSpec.getDefaultInstance();
            }
            return this.encoding;
        }

        /**
         * Holds encoding either as a plain field or, after getEncodingBuilder, in
         * encodingFieldBuilder, never both; clientRole is a plain int.
         */
        public static final class ClientConfigBuilder extends GeneratedMessageV3.Builder<ClientConfigBuilder> implements MessageOrBuilder {

            private SingleFieldBuilderV3<EncodingSpec, EncodingSpec.EncodingSpecBuilder, MessageOrBuilder> encodingFieldBuilder;
            private EncodingSpec encoding;
            private int clientRole = 0;

            private ClientConfigBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private ClientConfigBuilder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {}
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Delegates to the field builder when active; otherwise combines with the existing
             * value through a temporary builder, or adopts the incoming immutable instance when
             * none is set.
             */
            public ClientConfigBuilder mergeEncoding(final EncodingSpec mergeFrom) {
                if (this.encodingFieldBuilder == null) {
                    if (this.encoding != null) {
                        this.encoding = EncodingSpec.newBuilder(this.encoding).mergeFrom(mergeFrom).buildPartial();
                    } else {
                        this.encoding = mergeFrom;
                    }
                    this.onChanged();
                } else {
                    this.encodingFieldBuilder.mergeFrom(mergeFrom);
                }
                return this;
            }

            @Override
            public ClientConfigBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                ClientConfig clientConfig = null;
                try {
                    clientConfig = ClientConfig.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    clientConfig = (ClientConfig) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (clientConfig != null) {
                        this.mergeFrom(clientConfig);
                    }
                }
                return this;
            }

            @Override
            public ClientConfigBuilder mergeFrom(final Message other) {
                if (other instanceof ClientConfig) {
                    return this.mergeFrom((ClientConfig) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Encoding is merged recursively; role is copied only when non-zero, so merging cannot
             * reset a chosen role back to ROLE_TYPE_UNKNOWN.
             */
            public ClientConfigBuilder mergeFrom(final ClientConfig clientConfig) {
                if (clientConfig == ClientConfig.getDefaultInstance()) {
                    return this;
                }
                if (clientConfig.hasEncoding()) {
                    this.mergeEncoding(clientConfig.getEncoding());
                }
                if (clientConfig.clientRole != 0) {
                    this.setClientRoleValue(clientConfig.getClientRoleValue());
                }
                this.mergeUnknownFields(clientConfig.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final ClientConfigBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * Null throws NullPointerException, and UNRECOGNIZED throws from getNumber, so only
             * listed roles pass.
             */
            public ClientConfigBuilder setClientRole(final RoleType roleType) {
                if (roleType == null) {
                    throw new NullPointerException();
                }
                this.clientRole = roleType.getNumber();
                this.onChanged();
                return this;
            }

            /**
             * Accepts any int, including numbers RoleType does not list; they are written
             * unchanged.
             */
            public ClientConfigBuilder setClientRoleValue(final int clientRole) {
                this.clientRole = clientRole;
                this.onChanged();
                return this;
            }

            /**
             * Replaces the encoding; the null check applies only when no field builder is active.
             */
            public ClientConfigBuilder setEncoding(final EncodingSpec message) {
                if (this.encodingFieldBuilder == null) {
                    if (message == null) {
                        throw new NullPointerException();
                    }
                    this.encoding = message;
                    this.onChanged();
                } else {
                    this.encodingFieldBuilder.setMessage(message);
                }
                return this;
            }

            @Override
            public ClientConfigBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public final ClientConfigBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PairingProto.getClientConfigFieldAccessorTable().ensureFieldAccessorsInitialized(ClientConfig.class, ClientConfigBuilder.class);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PairingProto.getClientConfigDescriptor();
            }

            @Override
            public ClientConfigBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }


            @Override
            public ClientConfig build() {
                final ClientConfig buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public ClientConfig buildPartial() {
                // Encoding comes from whichever holder is active; a field builder makes encoding
                // present even if untouched.
                final ClientConfig clientConfig = new ClientConfig(this);
                if (this.encodingFieldBuilder == null) {
                    clientConfig.encoding = this.encoding;
                } else {
                    clientConfig.encoding = this.encodingFieldBuilder.build();
                }
                clientConfig.clientRole = this.clientRole;
                this.onBuilt();
                return clientConfig;
            }

            public EncodingSpec getEncoding() {
                if (this.encodingFieldBuilder != null) {
                    return this.encodingFieldBuilder.getMessage();
                }
                return this.encoding == null ? EncodingSpec.getDefaultInstance() : this.encoding;
            }

            /**
             * True once a field builder exists, even if it was never edited.
             */
            public boolean hasEncoding() {
                return this.encodingFieldBuilder != null || this.encoding != null;
            }

            public ClientConfigBuilder clearEncoding() {
                this.encoding = null;
                this.encodingFieldBuilder = null;
                this.onChanged();
                return this;
            }

            /**
             * Seeds the field builder from the current encoding (or the default), nulls the plain
             * field, and returns the nested builder whose changes propagate back to this one.
             */
            public EncodingSpec.EncodingSpecBuilder getEncodingBuilder() {
                if (this.encodingFieldBuilder == null) {
                    this.encodingFieldBuilder = new SingleFieldBuilderV3<>(this.getEncoding(), this.getParentForChildren(), this.isClean());
                    this.encoding = null;
                }
                this.onChanged();
                return this.encodingFieldBuilder.getBuilder();
            }

            public RoleType getClientRole() {
                final RoleType value = RoleType.forNumber(this.clientRole);
                return value == null ? RoleType.UNRECOGNIZED : value;
            }

            public int getClientRoleValue() {
                return this.clientRole;
            }

            /**
             * Resets to 0, i.e. ROLE_TYPE_UNKNOWN, which is omitted when written.
             */
            public ClientConfigBuilder clearClientRole() {
                this.clientRole = 0;
                this.onChanged();
                return this;
            }

            @Override
            public ClientConfigBuilder clone() {
                return super.clone();
            }

            @Override
            public ClientConfig getDefaultInstanceForType() {
                return ClientConfig.getDefaultInstance();
            }
        }
    }

    /**
     * Message with two ordered lists of EncodingSpec (fields 1 and 2, repeated) and a RoleType
     * number (field 3); PairingMessage carries it as field 20. Built instances hold unmodifiable
     * lists.
     */
    public static final class EncodingPreferences extends GeneratedMessageV3 implements MessageOrBuilder {

        private static final EncodingPreferences defaultInstance = new EncodingPreferences();
        private static final Parser<EncodingPreferences> PARSER = new AbstractParser<EncodingPreferences>() {
            @Override
            public EncodingPreferences parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EncodingPreferences(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        /**
         * Either the shared empty list or an unmodifiable wrapper, so callers of the list getters
         * cannot change a built message.
         */
        private List<EncodingSpec> inputEncodings;
        private List<EncodingSpec> outputEncodings;
        private int preferredRole;

        private EncodingPreferences(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private EncodingPreferences() {
            // Starting from shared empty lists means parsing allocates only for fields that
            // actually occur.
            this.inputEncodings = Collections.emptyList();
            this.outputEncodings = Collections.emptyList();
            this.preferredRole = 0;
        }

        // Bit 1 and bit 2 mark the input and output lists as freshly allocated while parsing.
        private EncodingPreferences(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            int mutableBits = 0;
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // The first element of a list replaces the shared empty list with a fresh
                        // ArrayList; the bit stops later elements from allocating again.
                        if ((mutableBits & 1) == 0) {
                            this.inputEncodings = new ArrayList<>();
                            mutableBits |= 1;
                        }
                        // Each tag-10 occurrence (field 1, length-delimited) appends one element,
                        // so wire order is kept; repeated message fields are not packed.
                        this.inputEncodings.add(input.readMessage(EncodingSpec.getParser(), extensionRegistry));
                    } else if (tag == 18) {
                        if ((mutableBits & 2) == 0) {
                            this.outputEncodings = new ArrayList<>();
                            mutableBits |= 2;
                        }
                        // 18 = (2 << 3) | 2, one output element per occurrence.
                        this.outputEncodings.add(input.readMessage(EncodingSpec.getParser(), extensionRegistry));
                    } else if (tag == 24) {
                        // 24 = (3 << 3) | 0, the preferred role as a raw enum number.
                        this.preferredRole = input.readEnum();
                    } else if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Wraps only the lists that were allocated while parsing, on success and on
                // failure, so an unfinished message handed out with an exception is read-only too.
                if ((mutableBits & 1) != 0) {
                    this.inputEncodings = Collections.unmodifiableList(this.inputEncodings);
                }
                if ((mutableBits & 2) != 0) {
                    this.outputEncodings = Collections.unmodifiableList(this.outputEncodings);
                }
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static EncodingPreferences getDefaultInstance() {
            return EncodingPreferences.defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PairingProto.getEncodingPreferencesDescriptor();
        }

        public static EncodingPreferencesBuilder newBuilder() {
            return EncodingPreferences.defaultInstance.toBuilder();
        }

        public static EncodingPreferencesBuilder newBuilder(final EncodingPreferences encodingPreferences) {
            return EncodingPreferences.defaultInstance.toBuilder().mergeFrom(encodingPreferences);
        }

        public static Parser<EncodingPreferences> getParser() {
            return EncodingPreferences.PARSER;
        }

        @Override
        public final boolean isInitialized() {
            final byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public EncodingPreferences getDefaultInstanceForType() {
            return EncodingPreferences.defaultInstance;
        }

        public int getInputEncodingsCount() {
            return this.inputEncodings.size();
        }

        /**
         * Indexes straight into the list; an index outside 0..count-1 throws
         * IndexOutOfBoundsException.
         */
        public EncodingSpec getInputEncodings(final int index) {
            return this.inputEncodings.get(index);
        }

        public EncodingSpec getOutputEncodings(final int index) {
            return this.outputEncodings.get(index);
        }

        public List<EncodingSpec> getInputEncodingsList() {
            return this.inputEncodings;
        }

        public int getOutputEncodingsCount() {
            return this.outputEncodings.size();
        }

        public List<EncodingSpec> getOutputEncodingsList() {
            return this.outputEncodings;
        }

        public RoleType getPreferredRole() {
            final RoleType value = RoleType.forNumber(this.preferredRole);
            return value == null ? RoleType.UNRECOGNIZED : value;
        }

        public int getPreferredRoleValue() {
            return this.preferredRole;
        }

        @Override
        public EncodingPreferencesBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected EncodingPreferencesBuilder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            return new EncodingPreferencesBuilder(parent);
        }

        @Override
        public EncodingPreferencesBuilder toBuilder() {
            return (this == EncodingPreferences.defaultInstance) ? new EncodingPreferencesBuilder() : new EncodingPreferencesBuilder().mergeFrom(this);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PairingProto.getEncodingPreferencesFieldAccessorTable().ensureFieldAccessorsInitialized(EncodingPreferences.class, EncodingPreferencesBuilder.class);
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof EncodingPreferences)) {
                return super.equals(o);
            }
            final EncodingPreferences encodingPreferences = (EncodingPreferences) o;
            // List equality is element-wise and ordered, so the same specs in a different order
            // are unequal.
            return this.getInputEncodingsList().equals(encodingPreferences.getInputEncodingsList()) && this.getOutputEncodingsList().equals(encodingPreferences.getOutputEncodingsList()) && this.preferredRole == encodingPreferences.preferredRole && this.unknownFields.equals(encodingPreferences.unknownFields);
        }

        @Override
        public int hashCode() {
            final int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            // A list is mixed in only when non-empty (fields 1 and 2); preferredRole is mixed in
            // as field 3 even when 0.
            int n = 779 + getDescriptor().hashCode();
            if (this.getInputEncodingsCount() > 0) {
                n = (n * 37 + 1) * 53 + this.getInputEncodingsList().hashCode();
            }
            int n2 = n;
            if (this.getOutputEncodingsCount() > 0) {
                n2 = (n * 37 + 2) * 53 + this.getOutputEncodingsList().hashCode();
            }
            return this.memoizedHashCode = ((n2 * 37 + 3) * 53 + this.preferredRole) * 29 + this.unknownFields.hashCode();
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Each element gets its own tag and length prefix; an empty list writes nothing.
            for (int i = 0; i < this.inputEncodings.size(); ++i) {
                output.writeMessage(1, this.inputEncodings.get(i));
            }
            for (int j = 0; j < this.outputEncodings.size(); ++j) {
                output.writeMessage(2, this.outputEncodings.get(j));
            }
            if (this.preferredRole != RoleType.ROLE_TYPE_UNKNOWN.getNumber()) {
                output.writeEnum(3, this.preferredRole);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        protected Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new EncodingPreferences();
        }

        @Override
        public int getSerializedSize() {
            final int d = this.memoizedSize;
            if (d != -1) {
                return d;
            }
            // Two empty specs in the input list cost 2 bytes each (tag 10 plus a zero length), 4
            // bytes in total.
            int n = 0;
            for (int i = 0; i < this.inputEncodings.size(); ++i) {
                n += CodedOutputStream.computeMessageSize(1, this.inputEncodings.get(i));
            }
            for (int j = 0; j < this.outputEncodings.size(); ++j) {
                n += CodedOutputStream.computeMessageSize(2, this.outputEncodings.get(j));
            }
            if (this.preferredRole != RoleType.ROLE_TYPE_UNKNOWN.getNumber()) {
                n += CodedOutputStream.computeEnumSize(3, this.preferredRole);
            }
            return this.memoizedSize = n + this.unknownFields.getSerializedSize();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public Parser<EncodingPreferences> getParserForType() {
            return EncodingPreferences.PARSER;
        }

        /**
         * Each list lives either in a plain List guarded by a bit of bitField0, or, once a
         * per-index nested builder is requested, in a RepeatedFieldBuilderV3; when the repeated
         * builder exists the plain list is null.
         */
        public static final class EncodingPreferencesBuilder extends GeneratedMessageV3.Builder<EncodingPreferencesBuilder> implements MessageOrBuilder {

            private RepeatedFieldBuilderV3<EncodingSpec, EncodingSpec.EncodingSpecBuilder, MessageOrBuilder> inputEncodingsBuilder;
            /**
             * Bit 1 set means inputEncodings is an ArrayList this builder owns and may mutate in
             * place; bit 2 means the same for outputEncodings. A clear bit means the list may be
             * shared (the empty list or a built message's list) and must be copied before any
             * change.
             */
            private int bitField0;
            private RepeatedFieldBuilderV3<EncodingSpec, EncodingSpec.EncodingSpecBuilder, MessageOrBuilder> outputEncodingsBuilder;
            private List<EncodingSpec> inputEncodings = Collections.emptyList();
            private List<EncodingSpec> outputEncodings = Collections.emptyList();
            private int preferredRole = 0;

            private EncodingPreferencesBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private EncodingPreferencesBuilder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            /**
             * Copy-on-write: the first mutation after sharing copies the list into a private
             * ArrayList and sets bit 1, so a built message's list is not altered.
             */
            private void ensureInputEncodingsIsMutable() {
                if ((this.bitField0 & 1) == 0) {
                    this.inputEncodings = new ArrayList<>(this.inputEncodings);
                    this.bitField0 |= 1;
                }
            }

            private void ensureOutputEncodingsIsMutable() {
                if ((this.bitField0 & 2) == 0) {
                    this.outputEncodings = new ArrayList<>(this.outputEncodings);
                    this.bitField0 |= 2;
                }
            }

            /**
             * Converts to builder mode for the input list, telling the repeated builder whether
             * the current list is privately owned so it can copy a shared one; the plain list is
             * nulled to keep a single holder.
             */
            private RepeatedFieldBuilderV3<EncodingSpec, EncodingSpec.EncodingSpecBuilder, MessageOrBuilder> getInputEncodingsFieldBuilder() {
                if (this.inputEncodingsBuilder == null) {
                    this.inputEncodingsBuilder = new RepeatedFieldBuilderV3<>(this.inputEncodings, (this.bitField0 & 1) != 0, this.getParentForChildren(), this.isClean());
                    this.inputEncodings = null;
                }
                return this.inputEncodingsBuilder;
            }

            /**
             * Same conversion for the output list, using bit 2 for ownership.
             */
            private RepeatedFieldBuilderV3<EncodingSpec, EncodingSpec.EncodingSpecBuilder, MessageOrBuilder> getOutputEncodingsFieldBuilder() {
                if (this.outputEncodingsBuilder == null) {
                    this.outputEncodingsBuilder = new RepeatedFieldBuilderV3<>(this.outputEncodings, (this.bitField0 & 2) != 0, this.getParentForChildren(), this.isClean());
                    this.outputEncodings = null;
                }
                return this.outputEncodingsBuilder;
            }

            /**
             * When the runtime's alwaysUseFieldBuilders flag is set, both repeated builders are
             * created up front instead of on demand.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getInputEncodingsFieldBuilder();
                    this.getOutputEncodingsFieldBuilder();
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public EncodingPreferences getDefaultInstanceForType() {
                return EncodingPreferences.getDefaultInstance();
            }

            @Override
            public EncodingPreferencesBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                EncodingPreferences encodingPreferences = null;
                try {
                    encodingPreferences = EncodingPreferences.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    encodingPreferences = (EncodingPreferences) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (encodingPreferences != null) {
                        this.mergeFrom(encodingPreferences);
                    }
                }
                return this;
            }

            @Override
            public EncodingPreferencesBuilder mergeFrom(final Message other) {
                if (other instanceof EncodingPreferences) {
                    return this.mergeFrom((EncodingPreferences) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * For each list: if the builder's list is empty it adopts the other message's list
             * object and clears the ownership bit, so the next add copies it; otherwise it
             * appends. Example: builder [A] merged with [B, C] copies [A] privately, then yields
             * [A, B, C].
             */
            public EncodingPreferencesBuilder mergeFrom(final EncodingPreferences encodingPreferences) {
                if (encodingPreferences == EncodingPreferences.getDefaultInstance()) {
                    return this;
                }
                if (this.inputEncodingsBuilder == null) {
                    if (!encodingPreferences.inputEncodings.isEmpty()) {
                        if (this.inputEncodings.isEmpty()) {
                            this.inputEncodings = encodingPreferences.inputEncodings;
                            this.bitField0 &= ~1;
                        } else {
                            this.ensureInputEncodingsIsMutable();
                            this.inputEncodings.addAll(encodingPreferences.inputEncodings);
                        }
                        this.onChanged();
                    }
                } else if (!encodingPreferences.inputEncodings.isEmpty()) {
                    // An empty repeated builder is disposed and replaced by the adopted list; it
                    // is recreated only when alwaysUseFieldBuilders is set, otherwise the
                    // plain-list path takes over.
                    if (this.inputEncodingsBuilder.isEmpty()) {
                        this.inputEncodingsBuilder.dispose();
                        this.inputEncodingsBuilder = null;
                        this.inputEncodings = encodingPreferences.inputEncodings;
                        this.bitField0 &= ~1;
                        this.inputEncodingsBuilder = (GeneratedMessageV3.alwaysUseFieldBuilders ? this.getInputEncodingsFieldBuilder() : null);
                    } else {
                        this.inputEncodingsBuilder.addAllMessages(encodingPreferences.inputEncodings);
                    }
                }
                if (this.outputEncodingsBuilder == null) {
                    if (!encodingPreferences.outputEncodings.isEmpty()) {
                        if (this.outputEncodings.isEmpty()) {
                            this.outputEncodings = encodingPreferences.outputEncodings;
                            this.bitField0 &= ~2;
                        } else {
                            this.ensureOutputEncodingsIsMutable();
                            this.outputEncodings.addAll(encodingPreferences.outputEncodings);
                        }
                        this.onChanged();
                    }
                } else if (!encodingPreferences.outputEncodings.isEmpty()) {
                    if (this.outputEncodingsBuilder.isEmpty()) {
                        this.outputEncodingsBuilder.dispose();
                        this.outputEncodingsBuilder = null;
                        this.outputEncodings = encodingPreferences.outputEncodings;
                        this.bitField0 &= ~2;
                        this.outputEncodingsBuilder = (GeneratedMessageV3.alwaysUseFieldBuilders ? this.getOutputEncodingsFieldBuilder() : null);
                    } else {
                        this.outputEncodingsBuilder.addAllMessages(encodingPreferences.outputEncodings);
                    }
                }
                // Copies the role only when non-zero, so a merge cannot clear a role already
                // chosen.
                if (encodingPreferences.preferredRole != 0) {
                    this.setPreferredRoleValue(encodingPreferences.getPreferredRoleValue());
                }
                this.mergeUnknownFields(encodingPreferences.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final EncodingPreferencesBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public EncodingPreferencesBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Null throws NullPointerException and UNRECOGNIZED throws from getNumber.
             */
            public EncodingPreferencesBuilder setPreferredRole(final RoleType roleType) {
                if (roleType == null) {
                    throw new NullPointerException();
                }
                this.preferredRole = roleType.getNumber();
                this.onChanged();
                return this;
            }

            public EncodingPreferencesBuilder setPreferredRoleValue(final int preferredRole) {
                this.preferredRole = preferredRole;
                this.onChanged();
                return this;
            }

            @Override
            public final EncodingPreferencesBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PairingProto.getEncodingPreferencesFieldAccessorTable().ensureFieldAccessorsInitialized(EncodingPreferences.class, EncodingPreferencesBuilder.class);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PairingProto.getEncodingPreferencesDescriptor();
            }

            /**
             * Appends to the private copy of the list, or to the repeated builder when active;
             * null is rejected on the plain path.
             */
            public EncodingPreferencesBuilder addInputEncodings(final EncodingSpec encodingSpec) {
                if (this.inputEncodingsBuilder == null) {
                    if (encodingSpec == null) {
                        throw new NullPointerException();
                    }
                    this.ensureInputEncodingsIsMutable();
                    this.inputEncodings.add(encodingSpec);
                    this.onChanged();
                } else {
                    this.inputEncodingsBuilder.addMessage(encodingSpec);
                }
                return this;
            }


            @Override
            public EncodingPreferencesBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            @Override
            public EncodingPreferences build() {
                final EncodingPreferences buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            /**
             * Freezes each plain list with unmodifiableList and clears its ownership bit, so the
             * message and the builder share one read-only list. A later add on this builder copies
             * first, leaving the built message unchanged.
             */
            @Override
            public EncodingPreferences buildPartial() {
                final EncodingPreferences encodingPreferences = new EncodingPreferences(this);
                final int bitField0 = this.bitField0;
                if (this.inputEncodingsBuilder == null) {
                    if ((bitField0 & 1) != 0) {
                        this.inputEncodings = Collections.unmodifiableList(this.inputEncodings);
                        this.bitField0 &= ~1;
                    }
                    encodingPreferences.inputEncodings = this.inputEncodings;
                } else {
                    encodingPreferences.inputEncodings = this.inputEncodingsBuilder.build();
                }
                if (this.outputEncodingsBuilder == null) {
                    if ((this.bitField0 & 2) != 0) {
                        this.outputEncodings = Collections.unmodifiableList(this.outputEncodings);
                        this.bitField0 &= ~2;
                    }
                    encodingPreferences.outputEncodings = this.outputEncodings;
                } else {
                    encodingPreferences.outputEncodings = this.outputEncodingsBuilder.build();
                }
                encodingPreferences.preferredRole = this.preferredRole;
                this.onBuilt();
                return encodingPreferences;
            }

            public List<EncodingSpec> getInputEncodingsList() {
                // Returns a read-only view in plain mode, or the repeated builder's current
                // message list in builder mode.
                return this.inputEncodingsBuilder == null ? Collections.unmodifiableList(this.inputEncodings) : this.inputEncodingsBuilder.getMessageList();
            }

            public int getInputEncodingsCount() {
                return this.getInputEncodingsList().size();
            }

            public EncodingSpec getInputEncodings(final int index) {
                return this.getInputEncodingsList().get(index);
            }

            /**
             * Replaces the element at index after making the list private; an out-of-range index
             * throws from List.set.
             */
            public EncodingPreferencesBuilder setInputEncodings(final int index, final EncodingSpec encodingSpec) {
                if (this.inputEncodingsBuilder == null) {
                    if (encodingSpec == null) {
                        throw new NullPointerException();
                    }
                    this.ensureInputEncodingsIsMutable();
                    this.inputEncodings.set(index, encodingSpec);
                    this.onChanged();
                } else {
                    this.inputEncodingsBuilder.setMessage(index, encodingSpec);
                }
                return this;
            }

            /**
             * Goes back to the shared empty list and clears bit 1; in builder mode, the repeated
             * builder is emptied instead.
             */
            public EncodingPreferencesBuilder clearInputEncodings() {
                if (this.inputEncodingsBuilder == null) {
                    this.inputEncodings = Collections.emptyList();
                    this.bitField0 &= ~1;
                    this.onChanged();
                } else {
                    this.inputEncodingsBuilder.clear();
                }
                return this;
            }

            /**
             * Switches the input list to builder mode for good (until a merge disposes the
             * repeated builder) and returns a nested builder for one element.
             */
            public EncodingSpec.EncodingSpecBuilder getInputEncodingsBuilder(final int index) {
                return this.getInputEncodingsFieldBuilder().getBuilder(index);
            }

            public List<EncodingSpec> getOutputEncodingsList() {
                return this.outputEncodingsBuilder == null ? Collections.unmodifiableList(this.outputEncodings) : this.outputEncodingsBuilder.getMessageList();
            }

            public int getOutputEncodingsCount() {
                return this.getOutputEncodingsList().size();
            }

            public EncodingSpec getOutputEncodings(final int index) {
                return this.getOutputEncodingsList().get(index);
            }

            public EncodingPreferencesBuilder setOutputEncodings(final int index, final EncodingSpec encodingSpec) {
                if (this.outputEncodingsBuilder == null) {
                    if (encodingSpec == null) {
                        throw new NullPointerException();
                    }
                    this.ensureOutputEncodingsIsMutable();
                    this.outputEncodings.set(index, encodingSpec);
                    this.onChanged();
                } else {
                    this.outputEncodingsBuilder.setMessage(index, encodingSpec);
                }
                return this;
            }

            /**
             * Resets the output list the same way as clearInputEncodings, using bit 2.
             */
            public EncodingPreferencesBuilder clearOutputEncodings() {
                if (this.outputEncodingsBuilder == null) {
                    this.outputEncodings = Collections.emptyList();
                    this.bitField0 &= ~2;
                    this.onChanged();
                } else {
                    this.outputEncodingsBuilder.clear();
                }
                return this;
            }

            public EncodingSpec.EncodingSpecBuilder getOutputEncodingsBuilder(final int index) {
                return this.getOutputEncodingsFieldBuilder().getBuilder(index);
            }

            /**
             * Appends one output spec; null is rejected on the plain path.
             */
            public EncodingPreferencesBuilder addOutputEncodings(final EncodingSpec encodingSpec) {
                if (this.outputEncodingsBuilder == null) {
                    if (encodingSpec == null) {
                        throw new NullPointerException();
                    }
                    this.ensureOutputEncodingsIsMutable();
                    this.outputEncodings.add(encodingSpec);
                    this.onChanged();
                } else {
                    this.outputEncodingsBuilder.addMessage(encodingSpec);
                }
                return this;
            }

            public RoleType getPreferredRole() {
                final RoleType value = RoleType.forNumber(this.preferredRole);
                return value == null ? RoleType.UNRECOGNIZED : value;
            }

            public int getPreferredRoleValue() {
                return this.preferredRole;
            }

            /**
             * Resets to 0, ROLE_TYPE_UNKNOWN, omitted when written.
             */
            public EncodingPreferencesBuilder clearPreferredRole() {
                this.preferredRole = 0;
                this.onChanged();
                return this;
            }

            @Override
            public EncodingPreferencesBuilder clone() {
                return super.clone();
            }
        }
    }

    /**
     * Message with an EncodingType number (field 1) and an unsigned 32-bit symbol length (field
     * 2); ClientConfig and both EncodingPreferences lists hold instances of it.
     */
    public static final class EncodingSpec extends GeneratedMessageV3 implements MessageOrBuilder {

        private static final EncodingSpec defaultInstance = new EncodingSpec();
        private static final Parser<EncodingSpec> PARSER = new AbstractParser<EncodingSpec>() {
            @Override
            public EncodingSpec parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EncodingSpec(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private int type;
        private int symbolLength;

        private EncodingSpec(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private EncodingSpec() {
            this.type = 0;
        }

        private EncodingSpec(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        // 8 = (1 << 3) | 0, the type as a raw enum number, kept even when
                        // EncodingType does not list it.
                        this.type = input.readEnum();
                    } else if (tag == 16) {
                        // 16 = (2 << 3) | 0. A uint32 is stored in a Java int, so values above
                        // 2147483647 appear negative: 4294967295 reads as -1 and is written back
                        // unchanged by writeUInt32.
                        this.symbolLength = input.readUInt32();
                    } else if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static EncodingSpecBuilder newBuilder() {
            return EncodingSpec.defaultInstance.toBuilder();
        }

        public static EncodingSpecBuilder newBuilder(final EncodingSpec encodingSpec) {
            return EncodingSpec.defaultInstance.toBuilder().mergeFrom(encodingSpec);
        }

        public static Parser<EncodingSpec> getParser() {
            return EncodingSpec.PARSER;
        }

        public static EncodingSpec getDefaultInstance() {
            return EncodingSpec.defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PairingProto.getEncodingSpecDescriptor();
        }

        @Override
        public final boolean isInitialized() {
            final byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public EncodingSpecBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected EncodingSpecBuilder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            return new EncodingSpecBuilder(parent);
        }

        @Override
        public EncodingSpecBuilder toBuilder() {
            return (this == EncodingSpec.defaultInstance) ? new EncodingSpecBuilder() : new EncodingSpecBuilder().mergeFrom(this);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PairingProto.getEncodingSpecFieldAccessorTable().ensureFieldAccessorsInitialized(EncodingSpec.class, EncodingSpecBuilder.class);
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof EncodingSpec)) {
                return super.equals(o);
            }
            final EncodingSpec encodingSpec = (EncodingSpec) o;
            // Type compares by raw number and symbol length by int value, plus the unknown fields.
            return this.type == encodingSpec.type && this.getSymbolLength() == encodingSpec.getSymbolLength() && this.unknownFields.equals(encodingSpec.unknownFields);
        }

        @Override
        public int hashCode() {
            final int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            // Mixes type as field 1 and symbolLength as field 2, both even when zero, then the
            // unknown fields.
            return this.memoizedHashCode = (((((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + this.type) * 37 + 2) * 53 + this.getSymbolLength()) * 29 + this.unknownFields.hashCode();
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Zero values are skipped. type 2 with symbolLength 4 writes tag 8, value 2, tag 16,
            // value 4: 4 bytes.
            if (this.type != EncodingType.ENCODING_TYPE_UNKNOWN.getNumber()) {
                output.writeEnum(1, this.type);
            }
            if (this.symbolLength != 0) {
                output.writeUInt32(2, this.symbolLength);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        protected Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new EncodingSpec();
        }

        @Override
        public int getSerializedSize() {
            final int d = this.memoizedSize;
            if (d != -1) {
                return d;
            }
            int size = 0;
            if (this.type != EncodingType.ENCODING_TYPE_UNKNOWN.getNumber()) {
                size = 0 + CodedOutputStream.computeEnumSize(1, this.type);
            }
            if (this.symbolLength != 0) {
                // Sized as unsigned, so -1 (that is 4294967295) takes a 5-byte varint rather than
                // the 10 bytes of a negative int32.
                size += CodedOutputStream.computeUInt32Size(2, this.symbolLength);
            }
            return this.memoizedSize = size + this.unknownFields.getSerializedSize();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public EncodingSpec getDefaultInstanceForType() {
            return EncodingSpec.defaultInstance;
        }

        public int getSymbolLength() {
            return this.symbolLength;
        }

        @Override
        public Parser<EncodingSpec> getParserForType() {
            return EncodingSpec.PARSER;
        }

        /**
         * Maps the raw number: 3 gives ENCODING_TYPE_HEXADECIMAL, 9 gives UNRECOGNIZED.
         */
        public EncodingType getType() {
            final EncodingType value = EncodingType.forNumber(this.type);
            return value == null ? EncodingType.UNRECOGNIZED : value;
        }

        public int getTypeValue() {
            return this.type;
        }

        /**
         * Holds both fields as plain ints; there are no nested builders.
         */
        public static final class EncodingSpecBuilder extends GeneratedMessageV3.Builder<EncodingSpecBuilder> implements MessageOrBuilder {

            private int symbolLength;
            private int type = 0;

            private EncodingSpecBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private EncodingSpecBuilder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {}
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public EncodingSpecBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                EncodingSpec encodingSpec = null;
                try {
                    encodingSpec = EncodingSpec.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    encodingSpec = (EncodingSpec) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (encodingSpec != null) {
                        this.mergeFrom(encodingSpec);
                    }
                }
                return this;
            }

            @Override
            public EncodingSpecBuilder mergeFrom(final Message other) {
                if (other instanceof EncodingSpec) {
                    return this.mergeFrom((EncodingSpec) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Each field is copied only when non-zero, so merging a spec with symbolLength 0 keeps
             * the builder's length.
             */
            public EncodingSpecBuilder mergeFrom(final EncodingSpec encodingSpec) {
                if (encodingSpec == EncodingSpec.getDefaultInstance()) {
                    return this;
                }
                if (encodingSpec.type != 0) {
                    this.setTypeValue(encodingSpec.getTypeValue());
                }
                if (encodingSpec.getSymbolLength() != 0) {
                    this.setSymbolLength(encodingSpec.getSymbolLength());
                }
                this.mergeUnknownFields(encodingSpec.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final EncodingSpecBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public EncodingSpecBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Any int is accepted; negative values stand for unsigned lengths above 2147483647 on
             * the wire.
             */
            public EncodingSpecBuilder setSymbolLength(final int symbolLength) {
                this.symbolLength = symbolLength;
                this.onChanged();
                return this;
            }

            /**
             * Null throws NullPointerException and UNRECOGNIZED throws from getNumber.
             */
            public EncodingSpecBuilder setType(final EncodingType encodingType) {
                if (encodingType == null) {
                    throw new NullPointerException();
                }
                this.type = encodingType.getNumber();
                this.onChanged();
                return this;
            }

            /**
             * Stores any number, including ones EncodingType does not list.
             */
            public EncodingSpecBuilder setTypeValue(final int type) {
                this.type = type;
                this.onChanged();
                return this;
            }

            @Override
            public final EncodingSpecBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PairingProto.getEncodingSpecFieldAccessorTable().ensureFieldAccessorsInitialized(EncodingSpec.class, EncodingSpecBuilder.class);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PairingProto.getEncodingSpecDescriptor();
            }

            @Override
            public EncodingSpecBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }


            @Override
            public EncodingSpec build() {
                final EncodingSpec buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public EncodingSpec buildPartial() {
                final EncodingSpec encodingSpec = new EncodingSpec(this);
                encodingSpec.type = this.type;
                encodingSpec.symbolLength = this.symbolLength;
                this.onBuilt();
                return encodingSpec;
            }

            public EncodingType getType() {
                final EncodingType value = EncodingType.forNumber(this.type);
                return value == null ? EncodingType.UNRECOGNIZED : value;
            }

            public int getTypeValue() {
                return this.type;
            }

            public EncodingSpecBuilder clearType() {
                this.type = 0;
                this.onChanged();
                return this;
            }

            public int getSymbolLength() {
                return this.symbolLength;
            }

            public EncodingSpecBuilder clearSymbolLength() {
                this.symbolLength = 0;
                this.onChanged();
                return this;
            }

            @Override
            public EncodingSpecBuilder clone() {
                return super.clone();
            }

            @Override
            public EncodingSpec getDefaultInstanceForType() {
                return EncodingSpec.getDefaultInstance();
            }
        }

        /**
         * Encoding kinds for EncodingSpec.type; UNRECOGNIZED (-1) marks unlisted wire numbers and
         * cannot be serialized or given a descriptor.
         */
        public enum EncodingType implements Internal.EnumLite {

            ENCODING_TYPE_UNKNOWN(0),
            ENCODING_TYPE_ALPHANUMERIC(1),
            ENCODING_TYPE_NUMERIC(2),
            ENCODING_TYPE_HEXADECIMAL(3),
            ENCODING_TYPE_QRCODE(4),
            UNRECOGNIZED(-1);

            private static final Internal.EnumLiteMap<EncodingType> internalValueMap = new Internal.EnumLiteMap<EncodingType>() {
                @Override
                public EncodingType findValueByNumber(final int n) {
                    return EncodingType.forNumber(n);
                }
            };
            private static final EncodingType[] VALUES = values();
            private final int value;

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                if (this == EncodingType.UNRECOGNIZED) {
                    throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                }
                // Uses ordinal() into the first enum type nested in EncodingSpec's descriptor, so
                // constants must keep their declared order, with UNRECOGNIZED last.
                return EncodingSpec.getDescriptor().getEnumTypes().get(0).getValues().get(this.ordinal());
            }

            public static EncodingType valueOf(final Descriptors.EnumValueDescriptor value) {
                // Descriptor index to constant; index -1 gives UNRECOGNIZED.
                return value.getIndex() == -1 ? EncodingType.UNRECOGNIZED : EncodingType.VALUES[value.getIndex()];
            }

            private EncodingType(final int value) {
                this.value = value;
            }

            /**
             * 0 to 4 map to the listed constants and -1 to UNRECOGNIZED; other numbers such as 5
             * give null, which callers turn into UNRECOGNIZED.
             */
            public static EncodingType forNumber(final int n) {
                switch (n) {
                    case -1:
                        return EncodingType.UNRECOGNIZED;
                    case 0:
                        return EncodingType.ENCODING_TYPE_UNKNOWN;
                    case 1:
                        return EncodingType.ENCODING_TYPE_ALPHANUMERIC;
                    case 2:
                        return EncodingType.ENCODING_TYPE_NUMERIC;
                    case 3:
                        return EncodingType.ENCODING_TYPE_HEXADECIMAL;
                    case 4:
                        return EncodingType.ENCODING_TYPE_QRCODE;
                    default:
                        return null;
                }
            }

            @Override
            public final int getNumber() {
                // Throws for UNRECOGNIZED because it has no real wire number.
                if (this == EncodingType.UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return this.value;
            }
        }
    }

    /**
     * Message with one UTF-8 string field, serverName (field 1); the empty string means not set.
     * PairingMessage carries it as field 11.
     */
    public static final class ServerIdentity extends GeneratedMessageV3 implements MessageOrBuilder {

        private static final ServerIdentity defaultInstance = new ServerIdentity();
        private static final Parser<ServerIdentity> PARSER = new AbstractParser<ServerIdentity>() {
            @Override
            public ServerIdentity parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ServerIdentity(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        /**
         * Holds either a String or its UTF-8 ByteString and is swapped lazily by the getters to
         * cache the last conversion; volatile so the cached form written by one thread is visible
         * to others.
         */
        private volatile Object serverName;

        private ServerIdentity(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ServerIdentity() {
            this.serverName = "";
        }

        private ServerIdentity(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // readStringRequireUtf8 rejects invalid UTF-8 with an
                        // InvalidProtocolBufferException, so a parsed name is valid text.
                        this.serverName = input.readStringRequireUtf8();
                    } else if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        /**
         * Builder pre-filled from an existing instance via merge; an empty name in the source
         * leaves the builder's default "".
         */
        public static ServerIdentityBuilder newBuilder(final ServerIdentity serverIdentity) {
            return ServerIdentity.defaultInstance.toBuilder().mergeFrom(serverIdentity);
        }

        public static Parser<ServerIdentity> getParser() {
            return ServerIdentity.PARSER;
        }

        public static ServerIdentity getDefaultInstance() {
            return ServerIdentity.defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PairingProto.getServerIdentityDescriptor();
        }

        public static ServerIdentityBuilder newBuilder() {
            return ServerIdentity.defaultInstance.toBuilder();
        }

        @Override
        public final boolean isInitialized() {
            final byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public ServerIdentityBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected ServerIdentityBuilder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            return new ServerIdentityBuilder(parent);
        }

        @Override
        public ServerIdentityBuilder toBuilder() {
            return (this == ServerIdentity.defaultInstance) ? new ServerIdentityBuilder() : new ServerIdentityBuilder().mergeFrom(this);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PairingProto.getServerIdentityFieldAccessorTable().ensureFieldAccessorsInitialized(ServerIdentity.class, ServerIdentityBuilder.class);
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ServerIdentity)) {
                return super.equals(o);
            }
            final ServerIdentity serverIdentity = (ServerIdentity) o;
            // Compares decoded strings, so a String-held and a ByteString-held name with the same
            // text are equal.
            return this.getServerName().equals(serverIdentity.getServerName()) && this.unknownFields.equals(serverIdentity.unknownFields);
        }

        @Override
        public int hashCode() {
            final int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            return this.memoizedHashCode = (((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + this.getServerName().hashCode()) * 29 + this.unknownFields.hashCode();
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // The emptiness check goes through getServerNameBytes, which caches the encoded form;
            // writeString accepts either representation.
            if (!this.getServerNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.serverName);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        protected Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ServerIdentity();
        }

        @Override
        public int getSerializedSize() {
            final int d = this.memoizedSize;
            if (d != -1) {
                return d;
            }
            int size = 0;
            if (!this.getServerNameBytes().isEmpty()) {
                // A 5-character ASCII name costs 1 tag byte, 1 length byte and 5 data bytes, 7 in
                // total.
                size = 0 + GeneratedMessageV3.computeStringSize(1, this.serverName);
            }
            return this.memoizedSize = size + this.unknownFields.getSerializedSize();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public ServerIdentity getDefaultInstanceForType() {
            return ServerIdentity.defaultInstance;
        }

        /**
         * Decodes the bytes once and caches the String in place of the ByteString.
         */
        public String getServerName() {
            final Object serverName = this.serverName;
            if (serverName instanceof String) {
                return (String) serverName;
            }
            final String s = ((ByteString) serverName).toStringUtf8();
            this.serverName = s;
            return s;
        }

        /**
         * Encodes the String once and caches the ByteString, so writeTo and getSerializedSize do
         * not re-encode.
         */
        public ByteString getServerNameBytes() {
            final Object serverName = this.serverName;
            if (serverName instanceof String) {
                final ByteString bytes = ByteString.copyFromUtf8((String) serverName);
                this.serverName = bytes;
                return bytes;
            }
            return (ByteString) serverName;
        }

        @Override
        public Parser<ServerIdentity> getParserForType() {
            return ServerIdentity.PARSER;
        }

        /**
         * Builder holding serverName as String or ByteString, without the caching used by the
         * message.
         */
        public static final class ServerIdentityBuilder extends GeneratedMessageV3.Builder<ServerIdentityBuilder> implements MessageOrBuilder {

            private Object serverName = "";

            private ServerIdentityBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private ServerIdentityBuilder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {}
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public ServerIdentityBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                ServerIdentity serverIdentity = null;
                try {
                    serverIdentity = ServerIdentity.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    serverIdentity = (ServerIdentity) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (serverIdentity != null) {
                        this.mergeFrom(serverIdentity);
                    }
                }
                return this;
            }

            @Override
            public ServerIdentityBuilder mergeFrom(final Message other) {
                if (other instanceof ServerIdentity) {
                    return this.mergeFrom((ServerIdentity) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Copies the other message's raw holder, whichever form it is in, but only when the
             * name is non-empty.
             */
            public ServerIdentityBuilder mergeFrom(final ServerIdentity serverIdentity) {
                if (serverIdentity == ServerIdentity.getDefaultInstance()) {
                    return this;
                }
                if (!serverIdentity.getServerName().isEmpty()) {
                    this.serverName = serverIdentity.serverName;
                    this.onChanged();
                }
                this.mergeUnknownFields(serverIdentity.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final ServerIdentityBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public ServerIdentityBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public final ServerIdentityBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PairingProto.getServerIdentityFieldAccessorTable().ensureFieldAccessorsInitialized(ServerIdentity.class, ServerIdentityBuilder.class);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PairingProto.getServerIdentityDescriptor();
            }

            @Override
            public ServerIdentityBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }


            @Override
            public ServerIdentity build() {
                final ServerIdentity buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public ServerIdentity buildPartial() {
                final ServerIdentity serverIdentity = new ServerIdentity(this);
                serverIdentity.serverName = this.serverName;
                this.onBuilt();
                return serverIdentity;
            }

            /**
             * Converts on each call without caching, since the builder's value may still change.
             */
            public String getServerName() {
                return this.serverName instanceof String ? (String) this.serverName : ((ByteString) this.serverName).toStringUtf8();
            }

            public ByteString getServerNameBytes() {
                return this.serverName instanceof String ? ByteString.copyFromUtf8((String) this.serverName) : (ByteString) this.serverName;
            }

            /**
             * Stores the ByteString as given; it is decoded as UTF-8 only when a getter needs a
             * String.
             */
            public ServerIdentityBuilder setServerNameBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.serverName = value;
                this.onChanged();
                return this;
            }

            /**
             * Resets to the default instance's name, the empty string, which is omitted when
             * written.
             */
            public ServerIdentityBuilder clearServerName() {
                this.serverName = ServerIdentity.getDefaultInstance().getServerName();
                this.onChanged();
                return this;
            }

            /**
             * Null throws NullPointerException; the String is stored as-is.
             */
            public ServerIdentityBuilder setServerName(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.serverName = value;
                this.onChanged();
                return this;
            }

            @Override
            public ServerIdentityBuilder clone() {
                return super.clone();
            }

            @Override
            public ServerIdentity getDefaultInstanceForType() {
                return ServerIdentity.getDefaultInstance();
            }
        }
    }

    /**
     * Message with two UTF-8 strings: serviceName is field 1 and clientName field 2, each omitted
     * when empty. PairingMessage carries it as field 10.
     */
    public static final class Identity extends GeneratedMessageV3 implements MessageOrBuilder {

        private static final Identity defaultInstance = new Identity();
        private static final Parser<Identity> PARSER = new AbstractParser<Identity>() {
            @Override
            public Identity parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Identity(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        /**
         * Each name is held as a String or a ByteString and converted lazily, like
         * ServerIdentity.serverName.
         */
        private volatile Object serviceName;
        private volatile Object clientName;

        private Identity(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Identity() {
            this.serviceName = "";
            this.clientName = "";
        }

        private Identity(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 18) {
                        this.clientName = input.readStringRequireUtf8();
                    } else if (tag == 10) {
                        this.serviceName = input.readStringRequireUtf8();
                    } else if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PairingProto.getIdentityDescriptor();
        }

        public static IdentityBuilder newBuilder() {
            return Identity.defaultInstance.toBuilder();
        }

        public static IdentityBuilder newBuilder(final Identity identity) {
            return Identity.defaultInstance.toBuilder().mergeFrom(identity);
        }

        public static Parser<Identity> getParser() {
            return Identity.PARSER;
        }

        public static Identity getDefaultInstance() {
            return Identity.defaultInstance;
        }

        @Override
        public final boolean isInitialized() {
            final byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Decodes and caches the String form of clientName.
         */
        public String getClientName() {
            final Object clientName = this.clientName;
            if (clientName instanceof String) {
                return (String) clientName;
            }
            final String s = ((ByteString) clientName).toStringUtf8();
            this.clientName = s;
            return s;
        }

        /**
         * Encodes and caches the ByteString form, which writeTo and getSerializedSize use for the
         * emptiness check.
         */
        public ByteString getClientNameBytes() {
            final Object clientName = this.clientName;
            if (clientName instanceof String) {
                final ByteString bytes = ByteString.copyFromUtf8((String) clientName);
                this.clientName = bytes;
                return bytes;
            }
            return (ByteString) clientName;
        }

        @Override
        public IdentityBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected IdentityBuilder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            return new IdentityBuilder(parent);
        }

        @Override
        public IdentityBuilder toBuilder() {
            return (this == Identity.defaultInstance) ? new IdentityBuilder() : new IdentityBuilder().mergeFrom(this);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PairingProto.getIdentityFieldAccessorTable().ensureFieldAccessorsInitialized(Identity.class, IdentityBuilder.class);
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Identity)) {
                return super.equals(o);
            }
            final Identity identity = (Identity) o;
            // Both names compare as decoded text, then the unknown fields.
            return this.getServiceName().equals(identity.getServiceName()) && this.getClientName().equals(identity.getClientName()) && this.unknownFields.equals(identity.unknownFields);
        }

        @Override
        public int hashCode() {
            final int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            // Mixes both names and the unknown fields into the hash, then caches it.
            return this.memoizedHashCode = (((((779 + getDescriptor().hashCode()) * 37 + 2) * 53 + this.getServiceName().hashCode()) * 37 + 1) * 53 + this.getClientName().hashCode()) * 29 + this.unknownFields.hashCode();
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // clientName (field 2) is written before serviceName (field 1); parsers accept fields
            // in any order. clientName "ab" costs tag 18, length 2 and 2 bytes: 4 bytes.
            if (!this.getClientNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.clientName);
            }
            if (!this.getServiceNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.serviceName);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        protected Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Identity();
        }

        @Override
        public int getSerializedSize() {
            final int d = this.memoizedSize;
            if (d != -1) {
                return d;
            }
            int size = 0;
            if (!this.getClientNameBytes().isEmpty()) {
                size = 0 + GeneratedMessageV3.computeStringSize(2, this.clientName);
            }
            if (!this.getServiceNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, this.serviceName);
            }
            return this.memoizedSize = size + this.unknownFields.getSerializedSize();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public String getServiceName() {
            final Object serviceName = this.serviceName;
            if (serviceName instanceof String) {
                return (String) serviceName;
            }
            final String s = ((ByteString) serviceName).toStringUtf8();
            this.serviceName = s;
            return s;
        }

        public ByteString getServiceNameBytes() {
            final Object serviceName = this.serviceName;
            if (serviceName instanceof String) {
                final ByteString bytes = ByteString.copyFromUtf8((String) serviceName);
                this.serviceName = bytes;
                return bytes;
            }
            return (ByteString) serviceName;
        }

        @Override
        public Parser<Identity> getParserForType() {
            return Identity.PARSER;
        }

        @Override
        public Identity getDefaultInstanceForType() {
            return Identity.defaultInstance;
        }

        public static final class IdentityBuilder extends GeneratedMessageV3.Builder<IdentityBuilder> implements MessageOrBuilder {

            private Object serviceName = "";
            private Object clientName = "";

            private IdentityBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private IdentityBuilder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {}
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public IdentityBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                Identity identity = null;
                try {
                    identity = Identity.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    identity = (Identity) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (identity != null) {
                        this.mergeFrom(identity);
                    }
                }
                return this;
            }

            @Override
            public IdentityBuilder mergeFrom(final Message other) {
                if (other instanceof Identity) {
                    return this.mergeFrom((Identity) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Each name is copied only when non-empty, so merging an Identity with just
             * serviceName "s" keeps the builder's clientName.
             */
            public IdentityBuilder mergeFrom(final Identity identity) {
                if (identity == Identity.getDefaultInstance()) {
                    return this;
                }
                if (!identity.getServiceName().isEmpty()) {
                    this.serviceName = identity.serviceName;
                    this.onChanged();
                }
                if (!identity.getClientName().isEmpty()) {
                    this.clientName = identity.clientName;
                    this.onChanged();
                }
                this.mergeUnknownFields(identity.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final IdentityBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * Null throws NullPointerException; the empty string is allowed and means not set.
             */
            public IdentityBuilder setServiceName(final String s) {
                if (s == null) {
                    throw new NullPointerException();
                }
                this.serviceName = s;
                this.onChanged();
                return this;
            }

            @Override
            public IdentityBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            public IdentityBuilder setClientName(final String s) {
                if (s == null) {
                    throw new NullPointerException();
                }
                this.clientName = s;
                this.onChanged();
                return this;
            }

            @Override
            public final IdentityBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PairingProto.getIdentityFieldAccessorTable().ensureFieldAccessorsInitialized(Identity.class, IdentityBuilder.class);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PairingProto.getIdentityDescriptor();
            }

            @Override
            public IdentityBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }


            @Override
            public Identity build() {
                final Identity buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public Identity buildPartial() {
                final Identity identity = new Identity(this);
                identity.serviceName = this.serviceName;
                identity.clientName = this.clientName;
                this.onBuilt();
                return identity;
            }

            public String getClientName() {
                return this.clientName instanceof String ? (String) this.clientName : ((ByteString) this.clientName).toStringUtf8();
            }

            public ByteString getClientNameBytes() {
                return this.clientName instanceof String ? ByteString.copyFromUtf8((String) this.clientName) : (ByteString) this.clientName;
            }

            /**
             * Stores raw bytes for clientName; they are decoded as UTF-8 only when read as a
             * String.
             */
            public IdentityBuilder setClientNameBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.clientName = value;
                this.onChanged();
                return this;
            }

            /**
             * Resets to the default instance's clientName, the empty string.
             */
            public IdentityBuilder clearClientName() {
                this.clientName = Identity.getDefaultInstance().getClientName();
                this.onChanged();
                return this;
            }

            public String getServiceName() {
                return this.serviceName instanceof String ? (String) this.serviceName : ((ByteString) this.serviceName).toStringUtf8();
            }

            public ByteString getServiceNameBytes() {
                return this.serviceName instanceof String ? ByteString.copyFromUtf8((String) this.serviceName) : (ByteString) this.serviceName;
            }

            public IdentityBuilder setServiceNameBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.serviceName = value;
                this.onChanged();
                return this;
            }

            /**
             * Resets serviceName to the default instance's value, the empty string.
             */
            public IdentityBuilder clearServiceName() {
                this.serviceName = Identity.getDefaultInstance().getServiceName();
                this.onChanged();
                return this;
            }

            @Override
            public IdentityBuilder clone() {
                return super.clone();
            }

            @Override
            public Identity getDefaultInstanceForType() {
                return Identity.getDefaultInstance();
            }
        }
    }

    /**
     * Top-level enum used by ClientConfig.clientRole and EncodingPreferences.preferredRole.
     * UNRECOGNIZED (-1) covers wire numbers not listed here.
     */
    public enum RoleType implements Internal.EnumLite {

        ROLE_TYPE_UNKNOWN(0),
        ROLE_TYPE_INPUT(1),
        ROLE_TYPE_OUTPUT(2),
        UNRECOGNIZED(-1);

        /**
         * Lookup from wire number to constant through forNumber; unlisted numbers yield null.
         */
        private static final Internal.EnumLiteMap<RoleType> VALUE_CONVERTER = new Internal.EnumLiteMap<RoleType>() {
            @Override
            public RoleType findValueByNumber(int n) {
                return RoleType.forNumber(n);
            }
        };
        private static final RoleType[] VALUES = values();
        private final int value;

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == RoleType.UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            // Reads the first enum of the file descriptor and indexes it by ordinal, so the
            // constant order must match the schema, with UNRECOGNIZED last.
            return PairingProto.getFileDescriptor().getEnumTypes().get(0).getValues().get(this.ordinal());
        }

        public static RoleType valueOf(final Descriptors.EnumValueDescriptor value) {
            // Descriptor index to constant via the cached VALUES array; index -1 gives
            // UNRECOGNIZED.
            return value.getIndex() == -1 ? RoleType.UNRECOGNIZED : RoleType.VALUES[value.getIndex()];
        }

        private RoleType(int num) {
            this.value = num;
        }

        /**
         * 0 gives ROLE_TYPE_UNKNOWN, 1 ROLE_TYPE_INPUT, 2 ROLE_TYPE_OUTPUT and -1 UNRECOGNIZED;
         * any other number, such as 3, gives null.
         */
        public static RoleType forNumber(int n) {
            if (n == -1) {
                return UNRECOGNIZED;
            } else if (n == 0) {
                return ROLE_TYPE_UNKNOWN;
            } else if (n == 1) {
                return ROLE_TYPE_INPUT;
            } else if (n != 2) {
                return null;
            } else {
                return ROLE_TYPE_OUTPUT;
            }
        }

        /**
         * Returns the declared number for real constants and throws IllegalArgumentException for
         * UNRECOGNIZED.
         */
        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }
}
