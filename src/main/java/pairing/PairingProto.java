package pairing;

import com.google.protobuf.b1_2;
import com.google.protobuf.c2_2;
import com.google.protobuf.e1_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.h1_2;
import com.google.protobuf.j0_2;
import com.google.protobuf.k0_2;
import com.google.protobuf.l2_2;
import com.google.protobuf.r1_2;
import com.google.protobuf.y1_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PairingProto {

    private static com.google.protobuf.p_2.h_2 descriptor = com.google.protobuf.p_2.h_2.E(new String[]{""},
            new com.google.protobuf.p_2.h_2[0]);

    private static final com.google.protobuf.p_2.b_2 identityDescriptor;
    private static final h0_2.f_2 identityFieldAccessorTable;
    private static final com.google.protobuf.p_2.b_2 serverIdentityDescriptor;
    private static final h0_2.f_2 serverIdentityFieldAccessorTable;
    private static final com.google.protobuf.p_2.b_2 encodingSpecDescriptor;
    private static final h0_2.f_2 encodingSpecFieldAccessorTable;
    private static final com.google.protobuf.p_2.b_2 encodingPreferencesDescriptor;
    private static final h0_2.f_2 encodingPreferencesFieldAccessorTable;
    private static final com.google.protobuf.p_2.b_2 clientConfigDescriptor;
    private static final h0_2.f_2 clientConfigFieldAccessorTable;
    private static final com.google.protobuf.p_2.b_2 emptyDescriptor;
    private static final h0_2.f_2 emptyFieldAccessorTable;
    private static final com.google.protobuf.p_2.b_2 pairingSecretDescriptor;
    private static final h0_2.f_2 pairingSecretFieldAccessorTable;
    private static final com.google.protobuf.p_2.b_2 pairingSecretAckDescriptor;
    private static final h0_2.f_2 pairingSecretAckFieldAccessorTable;
    private static final com.google.protobuf.p_2.b_2 pairingMessageDescriptor;
    private static final h0_2.f_2 pairingMessageFieldAccessorTable;

    // Message descriptors are looked up by their index in the file descriptor.
    static {
        identityDescriptor = getFileDescriptor().z().get(0);
        identityFieldAccessorTable = new h0_2.f_2(identityDescriptor, new String[]{"ClientName", "ServiceName"});
        serverIdentityDescriptor = getFileDescriptor().z().get(1);
        serverIdentityFieldAccessorTable = new h0_2.f_2(serverIdentityDescriptor, new String[]{"ServerName"});
        encodingSpecDescriptor = getFileDescriptor().z().get(2);
        encodingSpecFieldAccessorTable = new h0_2.f_2(encodingSpecDescriptor, new String[]{"Type", "SymbolLength"});
        encodingPreferencesDescriptor = getFileDescriptor().z().get(3);
        encodingPreferencesFieldAccessorTable = new h0_2.f_2(encodingPreferencesDescriptor, new String[]{"InputEncodings", "OutputEncodings", "PreferredRole"});
        clientConfigDescriptor = getFileDescriptor().z().get(4);
        clientConfigFieldAccessorTable = new h0_2.f_2(clientConfigDescriptor, new String[]{"Encoding", "ClientRole"});
        emptyDescriptor = getFileDescriptor().z().get(5);
        emptyFieldAccessorTable = new h0_2.f_2(emptyDescriptor, new String[0]);
        pairingSecretDescriptor = getFileDescriptor().z().get(6);
        pairingSecretFieldAccessorTable = new h0_2.f_2(pairingSecretDescriptor, new String[]{"Secret"});
        pairingSecretAckDescriptor = getFileDescriptor().z().get(7);
        pairingSecretAckFieldAccessorTable = new h0_2.f_2(pairingSecretAckDescriptor, new String[]{"Secret"});
        pairingMessageDescriptor = getFileDescriptor().z().get(8);
        pairingMessageFieldAccessorTable = new h0_2.f_2(pairingMessageDescriptor, new String[]{"ProtocolVersion", "Status", "RequestCase", "PairingRequest", "PairingRequestAck", "PairingOption", "PairingConfiguration", "PairingConfigurationAck", "PairingSecret", "PairingSecretAck"});
    }

    static com.google.protobuf.p_2.b_2 getEmptyDescriptor() {
        return emptyDescriptor;
    }

    static h0_2.f_2 getEmptyFieldAccessorTable() {
        return emptyFieldAccessorTable;
    }

    static com.google.protobuf.p_2.b_2 getClientConfigDescriptor() {
        return clientConfigDescriptor;
    }

    static h0_2.f_2 getClientConfigFieldAccessorTable() {
        return clientConfigFieldAccessorTable;
    }

    static com.google.protobuf.p_2.b_2 getEncodingSpecDescriptor() {
        return encodingSpecDescriptor;
    }

    static h0_2.f_2 getEncodingSpecFieldAccessorTable() {
        return encodingSpecFieldAccessorTable;
    }

    static com.google.protobuf.p_2.b_2 getPairingMessageDescriptor() {
        return pairingMessageDescriptor;
    }

    static h0_2.f_2 getPairingMessageFieldAccessorTable() {
        return pairingMessageFieldAccessorTable;
    }

    static com.google.protobuf.p_2.b_2 getEncodingPreferencesDescriptor() {
        return encodingPreferencesDescriptor;
    }

    static h0_2.f_2 getEncodingPreferencesFieldAccessorTable() {
        return encodingPreferencesFieldAccessorTable;
    }

    static com.google.protobuf.p_2.b_2 getServerIdentityDescriptor() {
        return serverIdentityDescriptor;
    }

    static h0_2.f_2 getServerIdentityFieldAccessorTable() {
        return serverIdentityFieldAccessorTable;
    }

    static com.google.protobuf.p_2.b_2 getIdentityDescriptor() {
        return identityDescriptor;
    }

    static h0_2.f_2 getIdentityFieldAccessorTable() {
        return identityFieldAccessorTable;
    }

    static com.google.protobuf.p_2.b_2 getPairingSecretAckDescriptor() {
        return pairingSecretAckDescriptor;
    }

    static h0_2.f_2 getPairingSecretAckFieldAccessorTable() {
        return pairingSecretAckFieldAccessorTable;
    }

    static com.google.protobuf.p_2.b_2 getPairingSecretDescriptor() {
        return pairingSecretDescriptor;
    }

    static h0_2.f_2 getPairingSecretFieldAccessorTable() {
        return pairingSecretFieldAccessorTable;
    }

    public static com.google.protobuf.p_2.h_2 getFileDescriptor() {
        return descriptor;
    }

    public static final class PairingMessage extends h0_2 implements h1_2 {

        private static final PairingMessage defaultInstance = new PairingMessage();
        private static final r1_2<PairingMessage> PARSER = new com.google.protobuf.c_2<PairingMessage>() {
            @Override
            public PairingMessage c(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
                return new PairingMessage(input, extensionRegistry);
            }
        };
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
        private byte memoizedIsInitialized = -1;

        private PairingMessage(h0_2.b_2<?> builder) {
            super(builder);
        }

        private PairingMessage() {
            this.status = 0;
        }

        // Reads tagged fields until the end tag; nested messages seen twice are merged.
        private PairingMessage(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            l2_2.b_2 unknownFields = l2_2.v();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.F();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.protocolVersion = input.u();
                            break;
                        case 16:
                            this.status = input.p();
                            break;
                        case 24:
                            this.requestCase = input.u();
                            break;
                        case 82: {
                            Identity.IdentityBuilder identityBuilder = null;
                            if (this.identity != null) {
                                identityBuilder = this.identity.b();
                            }
                            this.identity = input.w(Identity.getParser(), extensionRegistry);
                            if (identityBuilder != null) {
                                identityBuilder.mergeFrom(this.identity);
                                this.identity = identityBuilder.s();
                            }
                            break;
                        }
                        case 90: {
                            ServerIdentity.ServerIdentityBuilder serverIdentityBuilder = null;
                            if (this.serverIdentity != null) {
                                serverIdentityBuilder = this.serverIdentity.b();
                            }
                            this.serverIdentity = input.w(ServerIdentity.getParser(), extensionRegistry);
                            if (serverIdentityBuilder != null) {
                                serverIdentityBuilder.mergeFrom(this.serverIdentity);
                                this.serverIdentity = serverIdentityBuilder.s();
                            }
                            break;
                        }
                        case 162: {
                            EncodingPreferences.EncodingPreferencesBuilder encodingPreferencesBuilder = null;
                            if (this.encodingPreferences != null) {
                                encodingPreferencesBuilder = this.encodingPreferences.b();
                            }
                            this.encodingPreferences = input.w(EncodingPreferences.getParser(), extensionRegistry);
                            if (encodingPreferencesBuilder != null) {
                                encodingPreferencesBuilder.mergeFrom(this.encodingPreferences);
                                this.encodingPreferences = encodingPreferencesBuilder.s();
                            }
                            break;
                        }
                        case 242: {
                            ClientConfig.ClientConfigBuilder clientConfigBuilder = null;
                            if (this.clientConfig != null) {
                                clientConfigBuilder = this.clientConfig.b();
                            }
                            this.clientConfig = input.w(ClientConfig.getParser(), extensionRegistry);
                            if (clientConfigBuilder != null) {
                                clientConfigBuilder.mergeFrom(this.clientConfig);
                                this.clientConfig = clientConfigBuilder.s();
                            }
                            break;
                        }
                        case 250: {
                            EmptyMessage.EmptyMessageBuilder emptyMessageBuilder = null;
                            if (this.emptyAck != null) {
                                emptyMessageBuilder = this.emptyAck.b();
                            }
                            this.emptyAck = input.w(EmptyMessage.getParser(), extensionRegistry);
                            if (emptyMessageBuilder != null) {
                                emptyMessageBuilder.mergeFrom(this.emptyAck);
                                this.emptyAck = emptyMessageBuilder.s();
                            }
                            break;
                        }
                        case 322: {
                            PairingSecret.PairingSecretBuilder pairingSecretBuilder = null;
                            if (this.pairingSecret != null) {
                                pairingSecretBuilder = this.pairingSecret.b();
                            }
                            this.pairingSecret = input.w(PairingSecret.getParser(), extensionRegistry);
                            if (pairingSecretBuilder != null) {
                                pairingSecretBuilder.mergeFrom(this.pairingSecret);
                                this.pairingSecret = pairingSecretBuilder.s();
                            }
                            break;
                        }
                        case 330: {
                            PairingSecretAck.PairingSecretAckBuilder pairingSecretAckBuilder = null;
                            if (this.pairingSecretAck != null) {
                                pairingSecretAckBuilder = this.pairingSecretAck.b();
                            }
                            this.pairingSecretAck = input.w(PairingSecretAck.getParser(), extensionRegistry);
                            if (pairingSecretAckBuilder != null) {
                                pairingSecretAckBuilder.mergeFrom(this.pairingSecretAck);
                                this.pairingSecretAck = pairingSecretAckBuilder.s();
                            }
                            break;
                        }
                        default:
                            if (!j0(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (k0_2 e) {
                throw e.j(this);
            } catch (IOException e) {
                throw new k0_2(e).j(this);
            } finally {
                this.q = unknownFields.build();
                f0();
            }
        }

        public static PairingMessage getDefaultInstance() {
            return defaultInstance;
        }

        public static final com.google.protobuf.p_2.b_2 getDescriptor() {
            return PairingProto.getPairingMessageDescriptor();
        }

        public static PairingMessageBuilder newBuilder() {
            return PairingMessage.defaultInstance.b();
        }

        public static PairingMessage parseFrom(final byte[] array) throws k0_2 {
            return PairingMessage.PARSER.a(array);
        }

        @Override
        public final boolean A() {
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
        public PairingMessage a() {
            return defaultInstance;
        }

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

        public int getProtocolVersion() {
            return this.protocolVersion;
        }

        public int getRequestCase() {
            return this.requestCase;
        }

        public Status getStatus() {
            final Status value = Status.valueOf(this.status);
            return (value == null) ? Status.UNRECOGNIZED : value;
        }

        public int getStatusValue() {
            return this.status;
        }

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
        public PairingMessageBuilder f() {
            return newBuilder();
        }

        @Override
        protected h0_2.f_2 c0() {
            return PairingProto.getPairingMessageFieldAccessorTable().d(PairingMessage.class, PairingMessageBuilder.class);
        }

        @Override
        protected PairingMessageBuilder h0(h0_2.c_2 parent) {
            return new PairingMessageBuilder(parent);
        }

        @Override
        public PairingMessageBuilder b() {
            return (this == PairingMessage.defaultInstance) ? new PairingMessageBuilder() : new PairingMessageBuilder().mergeFrom(this);
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof PairingMessage)) {
                return super.equals(o);
            }
            final PairingMessage pairingMessage = (PairingMessage) o;
            return this.getProtocolVersion() == pairingMessage.getProtocolVersion() && this.status == pairingMessage.status && this.getRequestCase() == pairingMessage.getRequestCase() && this.hasIdentity() == pairingMessage.hasIdentity() && (!this.hasIdentity() || this.getIdentity().equals(pairingMessage.getIdentity())) && this.hasServerIdentity() == pairingMessage.hasServerIdentity() && (!this.hasServerIdentity() || this.getServerIdentity().equals(pairingMessage.getServerIdentity())) && this.hasEncodingPreferences() == pairingMessage.hasEncodingPreferences() && (!this.hasEncodingPreferences() || this.getEncodingPreferences().equals(pairingMessage.getEncodingPreferences())) && this.hasClientConfig() == pairingMessage.hasClientConfig() && (!this.hasClientConfig() || this.getClientConfig().equals(pairingMessage.getClientConfig())) && this.hasEmptyAck() == pairingMessage.hasEmptyAck() && (!this.hasEmptyAck() || this.getEmptyAck().equals(pairingMessage.getEmptyAck())) && this.hasPairingSecret() == pairingMessage.hasPairingSecret() && (!this.hasPairingSecret() || this.getPairingSecret().equals(pairingMessage.getPairingSecret())) && this.hasPairingSecretAck() == pairingMessage.hasPairingSecretAck() && (!this.hasPairingSecretAck() || this.getPairingSecretAck().equals(pairingMessage.getPairingSecretAck())) && this.q.equals(pairingMessage.q);
        }

        @Override
        public int hashCode() {
            final int memoized = this.c;
            if (memoized != 0) {
                return memoized;
            }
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
            return this.c = hash * 29 + this.q.hashCode();
        }

        @Override
        public void i(final com.google.protobuf.l_2 output) throws com.google.protobuf.l_2.c_2 {
            if (this.protocolVersion != 0) {
                output.B0(1, this.protocolVersion);
            }
            if (this.status != Status.UNKNOWN.f()) {
                output.p0(2, this.status);
            }
            if (this.requestCase != 0) {
                output.B0(3, this.requestCase);
            }
            if (this.identity != null) {
                output.F0(10, this.getIdentity());
            }
            if (this.serverIdentity != null) {
                output.F0(11, this.getServerIdentity());
            }
            if (this.encodingPreferences != null) {
                output.F0(20, this.getEncodingPreferences());
            }
            if (this.clientConfig != null) {
                output.F0(30, this.getClientConfig());
            }
            if (this.emptyAck != null) {
                output.F0(31, this.getEmptyAck());
            }
            if (this.pairingSecret != null) {
                output.F0(40, this.getPairingSecret());
            }
            if (this.pairingSecretAck != null) {
                output.F0(41, this.getPairingSecretAck());
            }
            this.q.i(output);
        }

        @Override
        protected Object i0(final h0_2.g_2 unused) {
            return new PairingMessage();
        }

        @Override
        public int k() {
            final int d = this.d;
            if (d != -1) {
                return d;
            }
            int size = 0;
            if (this.protocolVersion != 0) {
                size = 0 + com.google.protobuf.l_2.w(1, this.protocolVersion);
            }
            if (this.status != Status.UNKNOWN.f()) {
                size += com.google.protobuf.l_2.k(2, this.status);
            }
            if (this.requestCase != 0) {
                size += com.google.protobuf.l_2.w(3, this.requestCase);
            }
            if (this.identity != null) {
                size += com.google.protobuf.l_2.F(10, this.getIdentity());
            }
            if (this.serverIdentity != null) {
                size += com.google.protobuf.l_2.F(11, this.getServerIdentity());
            }
            if (this.encodingPreferences != null) {
                size += com.google.protobuf.l_2.F(20, this.getEncodingPreferences());
            }
            if (this.clientConfig != null) {
                size += com.google.protobuf.l_2.F(30, this.getClientConfig());
            }
            if (this.emptyAck != null) {
                size += com.google.protobuf.l_2.F(31, this.getEmptyAck());
            }
            if (this.pairingSecret != null) {
                size += com.google.protobuf.l_2.F(40, this.getPairingSecret());
            }
            if (this.pairingSecretAck != null) {
                size += com.google.protobuf.l_2.F(41, this.getPairingSecretAck());
            }
            return this.d = size + this.q.k();
        }

        @Override
        public final l2_2 m() {
            return this.q;
        }

        @Override
        public r1_2<PairingMessage> z() {
            return PairingMessage.PARSER;
        }

        public static final class PairingMessageBuilder extends h0_2.b_2<PairingMessageBuilder> implements h1_2 {

            private int protocolVersion;
            private int status = 0;
            private int requestCase;
            private Identity identity;
            private c2_2<Identity, Identity.IdentityBuilder, Object> identityFieldBuilder;
            private ServerIdentity serverIdentity;
            private c2_2<ServerIdentity, ServerIdentity.ServerIdentityBuilder, Object> serverIdentityFieldBuilder;
            private EncodingPreferences encodingPreferences;
            private c2_2<EncodingPreferences, EncodingPreferences.EncodingPreferencesBuilder, Object> encodingPreferencesFieldBuilder;
            private ClientConfig clientConfig;
            private c2_2<ClientConfig, ClientConfig.ClientConfigBuilder, Object> clientConfigFieldBuilder;
            private EmptyMessage emptyAck;
            private c2_2<EmptyMessage, EmptyMessage.EmptyMessageBuilder, Object> emptyAckFieldBuilder;
            private PairingSecret pairingSecret;
            private c2_2<PairingSecret, PairingSecret.PairingSecretBuilder, Object> pairingSecretFieldBuilder;
            private PairingSecretAck pairingSecretAck;
            private c2_2<PairingSecretAck, PairingSecretAck.PairingSecretAckBuilder, Object> pairingSecretAckFieldBuilder;

            private PairingMessageBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private PairingMessageBuilder(final h0_2.c_2 parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (h0_2.x) {}
            }

            @Override
            public final boolean A() {
                return true;
            }

            @Override
            public PairingMessageBuilder B(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                PairingMessage pairingMessage = null;
                try {
                    pairingMessage = PairingMessage.PARSER.c(input, extensionRegistry);
                } catch (k0_2 e) {
                    pairingMessage = (PairingMessage) e.a();
                    throw e.l();
                } finally {
                    if (pairingMessage != null) {
                        this.mergeFrom(pairingMessage);
                    }
                }
                return this;
            }

            @Override
            public PairingMessageBuilder u0(final b1_2 other) {
                if (other instanceof PairingMessage) {
                    return this.mergeFrom((PairingMessage) other);
                }
                super.u0(other);
                return this;
            }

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
                this.Q(pairingMessage.q);
                this.k0();
                return this;
            }

            public PairingMessageBuilder mergeClientConfig(final ClientConfig mergeFrom) {
                if (this.clientConfigFieldBuilder == null) {
                    if (this.clientConfig != null) {
                        this.clientConfig = ClientConfig.newBuilder(this.clientConfig).mergeFrom(mergeFrom).s();
                    } else {
                        this.clientConfig = mergeFrom;
                    }
                    this.k0();
                } else {
                    this.clientConfigFieldBuilder.e(mergeFrom);
                }
                return this;
            }

            public PairingMessageBuilder mergeEmptyAck(final EmptyMessage mergeFrom) {
                if (this.emptyAckFieldBuilder == null) {
                    if (this.emptyAck != null) {
                        this.emptyAck = EmptyMessage.newBuilder(this.emptyAck).mergeFrom(mergeFrom).s();
                    } else {
                        this.emptyAck = mergeFrom;
                    }
                    this.k0();
                } else {
                    this.emptyAckFieldBuilder.e(mergeFrom);
                }
                return this;
            }

            public PairingMessageBuilder mergeEncodingPreferences(final EncodingPreferences mergeFrom) {
                if (this.encodingPreferencesFieldBuilder == null) {
                    if (this.encodingPreferences != null) {
                        this.encodingPreferences = EncodingPreferences.newBuilder(this.encodingPreferences).mergeFrom(mergeFrom).s();
                    } else {
                        this.encodingPreferences = mergeFrom;
                    }
                    this.k0();
                } else {
                    this.encodingPreferencesFieldBuilder.e(mergeFrom);
                }
                return this;
            }

            public PairingMessageBuilder mergeIdentity(final Identity mergeFrom) {
                if (this.identityFieldBuilder == null) {
                    if (this.identity != null) {
                        this.identity = Identity.newBuilder(this.identity).mergeFrom(mergeFrom).s();
                    } else {
                        this.identity = mergeFrom;
                    }
                    this.k0();
                } else {
                    this.identityFieldBuilder.e(mergeFrom);
                }
                return this;
            }

            public PairingMessageBuilder mergeServerIdentity(final ServerIdentity mergeFrom) {
                if (this.serverIdentityFieldBuilder == null) {
                    if (this.serverIdentity != null) {
                        this.serverIdentity = ServerIdentity.newBuilder(this.serverIdentity).mergeFrom(mergeFrom).s();
                    } else {
                        this.serverIdentity = mergeFrom;
                    }
                    this.k0();
                } else {
                    this.serverIdentityFieldBuilder.e(mergeFrom);
                }
                return this;
            }

            public PairingMessageBuilder mergePairingSecret(final PairingSecret mergeFrom) {
                if (this.pairingSecretFieldBuilder == null) {
                    if (this.pairingSecret != null) {
                        this.pairingSecret = PairingSecret.newBuilder(this.pairingSecret).mergeFrom(mergeFrom).s();
                    } else {
                        this.pairingSecret = mergeFrom;
                    }
                    this.k0();
                } else {
                    this.pairingSecretFieldBuilder.e(mergeFrom);
                }
                return this;
            }

            public PairingMessageBuilder mergePairingSecretAck(final PairingSecretAck mergeFrom) {
                if (this.pairingSecretAckFieldBuilder == null) {
                    if (this.pairingSecretAck != null) {
                        this.pairingSecretAck = PairingSecretAck.newBuilder(this.pairingSecretAck).mergeFrom(mergeFrom).s();
                    } else {
                        this.pairingSecretAck = mergeFrom;
                    }
                    this.k0();
                } else {
                    this.pairingSecretAckFieldBuilder.e(mergeFrom);
                }
                return this;
            }

            @Override
            public final PairingMessageBuilder Q(final l2_2 unknownFields) {
                return super.Q(unknownFields);
            }

            @Override
            public PairingMessageBuilder l(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.l(field, value);
            }

            public PairingMessageBuilder setClientConfig(final ClientConfig message) {
                if (this.clientConfigFieldBuilder == null) {
                    if (message == null) {
                        throw new NullPointerException();
                    }
                    this.clientConfig = message;
                    this.k0();
                } else {
                    this.clientConfigFieldBuilder.g(message);
                }
                return this;
            }

            public PairingMessageBuilder setEncodingPreferences(final EncodingPreferences.EncodingPreferencesBuilder encodingPreferencesBuilder) {
                if (this.encodingPreferencesFieldBuilder == null) {
                    this.encodingPreferences = encodingPreferencesBuilder.build();
                    this.k0();
                } else {
                    this.encodingPreferencesFieldBuilder.g(encodingPreferencesBuilder.build());
                }
                return this;
            }

            public PairingMessageBuilder setIdentity(final Identity.IdentityBuilder identityBuilder) {
                if (this.identityFieldBuilder == null) {
                    this.identity = identityBuilder.build();
                    this.k0();
                } else {
                    this.identityFieldBuilder.g(identityBuilder.build());
                }
                return this;
            }

            public PairingMessageBuilder setPairingSecret(final PairingSecret message) {
                if (this.pairingSecretFieldBuilder == null) {
                    if (message == null) {
                        throw new NullPointerException();
                    }
                    this.pairingSecret = message;
                    this.k0();
                } else {
                    this.pairingSecretFieldBuilder.g(message);
                }
                return this;
            }

            public PairingMessageBuilder setProtocolVersion(final int protocolVersion) {
                this.protocolVersion = protocolVersion;
                this.k0();
                return this;
            }

            public PairingMessageBuilder setRequestCase(final int requestCase) {
                this.requestCase = requestCase;
                this.k0();
                return this;
            }

            public PairingMessageBuilder setStatus(final Status status) {
                if (status == null) {
                    throw new NullPointerException();
                }
                this.status = status.f();
                this.k0();
                return this;
            }

            public PairingMessageBuilder setStatusValue(final int status) {
                this.status = status;
                this.k0();
                return this;
            }

            @Override
            public final PairingMessageBuilder V0(final l2_2 unknownFields) {
                return super.V0(unknownFields);
            }

            @Override
            protected h0_2.f_2 d0() {
                return PairingProto.getPairingMessageFieldAccessorTable().d(PairingMessage.class, PairingMessageBuilder.class);
            }

            @Override
            public com.google.protobuf.p_2.b_2 q() {
                return PairingProto.getPairingMessageDescriptor();
            }

            @Override
            public PairingMessageBuilder t(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.t(field, value);
            }

            @Override
            public e1_2.a_2 t0(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                return this.B(input, extensionRegistry);
            }

            @Override
            public PairingMessage build() {
                final PairingMessage buildPartial = this.s();
                if (!buildPartial.A()) {
                    throw com.google.protobuf.a_2.a_3.S(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public PairingMessage s() {
                final PairingMessage pairingMessage = new PairingMessage(this);
                pairingMessage.protocolVersion = this.protocolVersion;
                pairingMessage.status = this.status;
                pairingMessage.requestCase = this.requestCase;
                if (this.identityFieldBuilder == null) {
                    pairingMessage.identity = this.identity;
                } else {
                    pairingMessage.identity = this.identityFieldBuilder.b();
                }
                if (this.serverIdentityFieldBuilder == null) {
                    pairingMessage.serverIdentity = this.serverIdentity;
                } else {
                    pairingMessage.serverIdentity = this.serverIdentityFieldBuilder.b();
                }
                if (this.encodingPreferencesFieldBuilder == null) {
                    pairingMessage.encodingPreferences = this.encodingPreferences;
                } else {
                    pairingMessage.encodingPreferences = this.encodingPreferencesFieldBuilder.b();
                }
                if (this.clientConfigFieldBuilder == null) {
                    pairingMessage.clientConfig = this.clientConfig;
                } else {
                    pairingMessage.clientConfig = this.clientConfigFieldBuilder.b();
                }
                if (this.emptyAckFieldBuilder == null) {
                    pairingMessage.emptyAck = this.emptyAck;
                } else {
                    pairingMessage.emptyAck = this.emptyAckFieldBuilder.b();
                }
                if (this.pairingSecretFieldBuilder == null) {
                    pairingMessage.pairingSecret = this.pairingSecret;
                } else {
                    pairingMessage.pairingSecret = this.pairingSecretFieldBuilder.b();
                }
                if (this.pairingSecretAckFieldBuilder == null) {
                    pairingMessage.pairingSecretAck = this.pairingSecretAck;
                } else {
                    pairingMessage.pairingSecretAck = this.pairingSecretAckFieldBuilder.b();
                }
                this.j0();
                return pairingMessage;
            }

            @Override
            public PairingMessageBuilder clone() {
                return super.clone();
            }

            @Override
            public PairingMessage a() {
                return PairingMessage.getDefaultInstance();
            }
        }

        public enum Status implements j0_2.c_2 {

            UNKNOWN(0),
            STATUS_OK(200),
            STATUS_ERROR(400),
            STATUS_BAD_CONFIGURATION(401),
            STATUS_BAD_SECRET(402),
            UNRECOGNIZED(-1);

            private static final j0_2.d_2<Status> internalValueMap = new j0_2.d_2<Status>() {
                @Override
                public Status i(final int n) {
                    return Status.forNumber(n);
                }
            };
            private static final Status[] VALUES = values();
            private final int value;

            private Status(final int value) {
                this.value = value;
            }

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

            @Deprecated
            public static Status valueOf(final int n) {
                return forNumber(n);
            }

            @Override
            public final int f() {
                if (this == Status.UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return this.value;
            }
        }
    }

    public static final class PairingSecretAck extends h0_2 implements h1_2 {

        private static final PairingSecretAck defaultInstance = new PairingSecretAck();
        private static final r1_2<PairingSecretAck> PARSER = new com.google.protobuf.c_2<PairingSecretAck>() {
            @Override
            public PairingSecretAck c(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
                return new PairingSecretAck(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private com.google.protobuf.i_2 secret;

        private PairingSecretAck(h0_2.b_2<?> builder) {
            super(builder);
        }

        private PairingSecretAck() {
            this.secret = com.google.protobuf.i_2.d;
        }

        private PairingSecretAck(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            l2_2.b_2 unknownFields = l2_2.v();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.F();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        this.secret = input.n();
                    } else if (!this.j0(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (k0_2 e) {
                throw e.j(this);
            } catch (IOException e) {
                throw new k0_2(e).j(this);
            } finally {
                this.q = unknownFields.build();
                this.f0();
            }
        }

        public static r1_2<PairingSecretAck> getParser() {
            return PairingSecretAck.PARSER;
        }

        public static PairingSecretAck getDefaultInstance() {
            return PairingSecretAck.defaultInstance;
        }

        public static final com.google.protobuf.p_2.b_2 getDescriptor() {
            return PairingProto.getPairingSecretAckDescriptor();
        }

        public static PairingSecretAckBuilder newBuilder() {
            return PairingSecretAck.defaultInstance.b();
        }

        public static PairingSecretAckBuilder newBuilder(final PairingSecretAck pairingSecretAck) {
            return PairingSecretAck.defaultInstance.b().mergeFrom(pairingSecretAck);
        }

        @Override
        public final boolean A() {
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
        protected PairingSecretAckBuilder h0(final h0_2.c_2 parent) {
            return new PairingSecretAckBuilder(parent);
        }

        @Override
        public PairingSecretAckBuilder b() {
            return (this == PairingSecretAck.defaultInstance) ? new PairingSecretAckBuilder() : new PairingSecretAckBuilder().mergeFrom(this);
        }

        @Override
        protected h0_2.f_2 c0() {
            return PairingProto.getPairingSecretAckFieldAccessorTable().d(PairingSecretAck.class, PairingSecretAckBuilder.class);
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
            return this.getSecret().equals(pairingSecretAck.getSecret()) && this.q.equals(pairingSecretAck.q);
        }

        @Override
        public int hashCode() {
            final int memoized = this.c;
            if (memoized != 0) {
                return memoized;
            }
            return this.c = (((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + this.getSecret().hashCode()) * 29 + this.q.hashCode();
        }

        @Override
        public void i(final com.google.protobuf.l_2 output) throws com.google.protobuf.l_2.c_2 {
            if (!this.secret.isEmpty()) {
                output.l0(1, this.secret);
            }
            this.q.i(output);
        }

        @Override
        protected Object i0(final h0_2.g_2 unused) {
            return new PairingSecretAck();
        }

        @Override
        public int k() {
            final int d = this.d;
            if (d != -1) {
                return d;
            }
            int size = 0;
            if (!this.secret.isEmpty()) {
                size = 0 + com.google.protobuf.l_2.g(1, this.secret);
            }
            return this.d = size + this.q.k();
        }

        @Override
        public final l2_2 m() {
            return this.q;
        }

        @Override
        public PairingSecretAck a() {
            return PairingSecretAck.defaultInstance;
        }

        public com.google.protobuf.i_2 getSecret() {
            return this.secret;
        }

        @Override
        public r1_2<PairingSecretAck> z() {
            return PairingSecretAck.PARSER;
        }

        @Override
        public PairingSecretAckBuilder f() {
            return newBuilder();
        }

        public static final class PairingSecretAckBuilder extends h0_2.b_2<PairingSecretAckBuilder> implements h1_2 {

            private com.google.protobuf.i_2 secret = com.google.protobuf.i_2.d;

            private PairingSecretAckBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private PairingSecretAckBuilder(final h0_2.c_2 parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (h0_2.x) {}
            }

            @Override
            public final boolean A() {
                return true;
            }

            @Override
            public PairingSecretAckBuilder B(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                PairingSecretAck pairingSecretAck = null;
                try {
                    pairingSecretAck = PairingSecretAck.PARSER.c(input, extensionRegistry);
                } catch (k0_2 e) {
                    pairingSecretAck = (PairingSecretAck) e.a();
                    throw e.l();
                } finally {
                    if (pairingSecretAck != null) {
                        this.mergeFrom(pairingSecretAck);
                    }
                }
                return this;
            }

            @Override
            public PairingSecretAckBuilder u0(final b1_2 other) {
                if (other instanceof PairingSecretAck) {
                    return this.mergeFrom((PairingSecretAck) other);
                }
                super.u0(other);
                return this;
            }

            public PairingSecretAckBuilder mergeFrom(final PairingSecretAck pairingSecretAck) {
                if (pairingSecretAck == PairingSecretAck.getDefaultInstance()) {
                    return this;
                }
                if (pairingSecretAck.getSecret() != com.google.protobuf.i_2.d) {
                    this.setSecret(pairingSecretAck.getSecret());
                }
                this.Q(pairingSecretAck.q);
                this.k0();
                return this;
            }

            @Override
            public final PairingSecretAckBuilder Q(final l2_2 unknownFields) {
                return super.Q(unknownFields);
            }

            @Override
            public PairingSecretAckBuilder l(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.l(field, value);
            }

            public PairingSecretAckBuilder setSecret(final com.google.protobuf.i_2 secret) {
                if (secret == null) {
                    throw new NullPointerException();
                }
                this.secret = secret;
                this.k0();
                return this;
            }

            @Override
            public final PairingSecretAckBuilder V0(final l2_2 unknownFields) {
                return super.V0(unknownFields);
            }

            @Override
            protected h0_2.f_2 d0() {
                return PairingProto.getPairingSecretAckFieldAccessorTable().d(PairingSecretAck.class, PairingSecretAckBuilder.class);
            }

            @Override
            public com.google.protobuf.p_2.b_2 q() {
                return PairingProto.getPairingSecretAckDescriptor();
            }

            @Override
            public PairingSecretAckBuilder t(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.t(field, value);
            }

            @Override
            public e1_2.a_2 t0(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                return this.B(input, extensionRegistry);
            }

            @Override
            public PairingSecretAck build() {
                final PairingSecretAck buildPartial = this.s();
                if (!buildPartial.A()) {
                    throw com.google.protobuf.a_2.a_3.S(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public PairingSecretAck s() {
                final PairingSecretAck pairingSecretAck = new PairingSecretAck(this);
                pairingSecretAck.secret = this.secret;
                this.j0();
                return pairingSecretAck;
            }

            @Override
            public PairingSecretAckBuilder clone() {
                return super.clone();
            }

            @Override
            public PairingSecretAck a() {
                return PairingSecretAck.getDefaultInstance();
            }
        }
    }

    public static final class PairingSecret extends h0_2 implements h1_2 {

        private static final PairingSecret defaultInstance = new PairingSecret();
        private static final r1_2<PairingSecret> PARSER = new com.google.protobuf.c_2<PairingSecret>() {
            @Override
            public PairingSecret c(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
                return new PairingSecret(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private com.google.protobuf.i_2 secret;

        private PairingSecret(h0_2.b_2<?> builder) {
            super(builder);
        }

        private PairingSecret() {
            this.secret = com.google.protobuf.i_2.d;
        }

        private PairingSecret(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            final l2_2.b_2 unknownFields = l2_2.v();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.F();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        this.secret = input.n();
                    } else if (!this.j0(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (k0_2 e) {
                throw e.j(this);
            } catch (IOException e) {
                throw new k0_2(e).j(this);
            } finally {
                this.q = unknownFields.build();
                this.f0();
            }
        }

        public static r1_2<PairingSecret> getParser() {
            return PairingSecret.PARSER;
        }

        public static PairingSecret getDefaultInstance() {
            return PairingSecret.defaultInstance;
        }

        public static final com.google.protobuf.p_2.b_2 getDescriptor() {
            return PairingProto.getPairingSecretDescriptor();
        }

        public static PairingSecretBuilder newBuilder() {
            return PairingSecret.defaultInstance.b();
        }

        public static PairingSecretBuilder newBuilder(final PairingSecret pairingSecret) {
            return PairingSecret.defaultInstance.b().mergeFrom(pairingSecret);
        }

        @Override
        public final boolean A() {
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
        protected PairingSecretBuilder h0(final h0_2.c_2 parent) {
            return new PairingSecretBuilder(parent);
        }

        @Override
        public PairingSecretBuilder b() {
            return (this == PairingSecret.defaultInstance) ? new PairingSecretBuilder() : new PairingSecretBuilder().mergeFrom(this);
        }

        @Override
        protected h0_2.f_2 c0() {
            return PairingProto.getPairingSecretFieldAccessorTable().d(PairingSecret.class, PairingSecretBuilder.class);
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
            return this.getSecret().equals(pairingSecret.getSecret()) && this.q.equals(pairingSecret.q);
        }

        @Override
        public int hashCode() {
            final int memoized = this.c;
            if (memoized != 0) {
                return memoized;
            }
            return this.c = (((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + this.getSecret().hashCode()) * 29 + this.q.hashCode();
        }

        @Override
        public void i(final com.google.protobuf.l_2 output) throws com.google.protobuf.l_2.c_2 {
            if (!this.secret.isEmpty()) {
                output.l0(1, this.secret);
            }
            this.q.i(output);
        }

        @Override
        protected Object i0(final h0_2.g_2 unused) {
            return new PairingSecret();
        }

        @Override
        public int k() {
            final int d = this.d;
            if (d != -1) {
                return d;
            }
            int size = 0;
            if (!this.secret.isEmpty()) {
                size = 0 + com.google.protobuf.l_2.g(1, this.secret);
            }
            return this.d = size + this.q.k();
        }

        @Override
        public final l2_2 m() {
            return this.q;
        }

        @Override
        public PairingSecret a() {
            return PairingSecret.defaultInstance;
        }

        public com.google.protobuf.i_2 getSecret() {
            return this.secret;
        }

        @Override
        public r1_2<PairingSecret> z() {
            return PairingSecret.PARSER;
        }

        @Override
        public PairingSecretBuilder f() {
            return newBuilder();
        }

        public static final class PairingSecretBuilder extends h0_2.b_2<PairingSecretBuilder> implements h1_2 {

            private com.google.protobuf.i_2 secret = com.google.protobuf.i_2.d;

            private PairingSecretBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private PairingSecretBuilder(final h0_2.c_2 parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (h0_2.x) {}
            }

            @Override
            public final boolean A() {
                return true;
            }

            @Override
            public PairingSecretBuilder B(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                PairingSecret pairingSecret = null;
                try {
                    pairingSecret = PairingSecret.PARSER.c(input, extensionRegistry);
                } catch (k0_2 e) {
                    pairingSecret = (PairingSecret) e.a();
                    throw e.l();
                } finally {
                    if (pairingSecret != null) {
                        this.mergeFrom(pairingSecret);
                    }
                }
                return this;
            }

            @Override
            public PairingSecretBuilder u0(final b1_2 other) {
                if (other instanceof PairingSecret) {
                    return this.mergeFrom((PairingSecret) other);
                }
                super.u0(other);
                return this;
            }

            public PairingSecretBuilder mergeFrom(final PairingSecret pairingSecret) {
                if (pairingSecret == PairingSecret.getDefaultInstance()) {
                    return this;
                }
                if (pairingSecret.getSecret() != com.google.protobuf.i_2.d) {
                    this.setSecret(pairingSecret.getSecret());
                }
                this.Q(pairingSecret.q);
                this.k0();
                return this;
            }

            @Override
            public final PairingSecretBuilder Q(final l2_2 unknownFields) {
                return super.Q(unknownFields);
            }

            @Override
            public PairingSecretBuilder l(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.l(field, value);
            }

            public PairingSecretBuilder setSecret(final com.google.protobuf.i_2 secret) {
                if (secret == null) {
                    throw new NullPointerException();
                }
                this.secret = secret;
                this.k0();
                return this;
            }

            @Override
            public final PairingSecretBuilder V0(final l2_2 unknownFields) {
                return super.V0(unknownFields);
            }

            @Override
            protected h0_2.f_2 d0() {
                return PairingProto.getPairingSecretFieldAccessorTable().d(PairingSecret.class, PairingSecretBuilder.class);
            }

            @Override
            public com.google.protobuf.p_2.b_2 q() {
                return PairingProto.getPairingSecretDescriptor();
            }

            @Override
            public PairingSecretBuilder t(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.t(field, value);
            }

            @Override
            public e1_2.a_2 t0(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                return this.B(input, extensionRegistry);
            }

            @Override
            public PairingSecret build() {
                final PairingSecret buildPartial = this.s();
                if (!buildPartial.A()) {
                    throw com.google.protobuf.a_2.a_3.S(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public PairingSecret s() {
                final PairingSecret pairingSecret = new PairingSecret(this);
                pairingSecret.secret = this.secret;
                this.j0();
                return pairingSecret;
            }

            @Override
            public PairingSecretBuilder clone() {
                return super.clone();
            }

            @Override
            public PairingSecret a() {
                return PairingSecret.getDefaultInstance();
            }
        }
    }

    public static final class EmptyMessage extends h0_2 implements h1_2 {

        private static final EmptyMessage defaultInstance = new EmptyMessage();
        private static final r1_2<EmptyMessage> PARSER = new com.google.protobuf.c_2<EmptyMessage>() {
            @Override
            public EmptyMessage c(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
                return new EmptyMessage(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;

        private EmptyMessage(h0_2.b_2<?> builder) {
            super(builder);
        }

        private EmptyMessage() {
        }

        private EmptyMessage(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            l2_2.b_2 unknownFields = l2_2.v();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.F();
                    if (tag == 0 || !this.j0(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (k0_2 e) {
                throw e.j(this);
            } catch (IOException e) {
                throw new k0_2(e).j(this);
            } finally {
                this.q = unknownFields.build();
                this.f0();
            }
        }

        public static EmptyMessage getDefaultInstance() {
            return EmptyMessage.defaultInstance;
        }

        public static final com.google.protobuf.p_2.b_2 getDescriptor() {
            return PairingProto.getEmptyDescriptor();
        }

        public static EmptyMessageBuilder newBuilder() {
            return EmptyMessage.defaultInstance.b();
        }

        public static EmptyMessageBuilder newBuilder(final EmptyMessage emptyMessage) {
            return EmptyMessage.defaultInstance.b().mergeFrom(emptyMessage);
        }

        public static r1_2<EmptyMessage> getParser() {
            return EmptyMessage.PARSER;
        }

        @Override
        public final boolean A() {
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
        public EmptyMessageBuilder b() {
            return (this == EmptyMessage.defaultInstance) ? new EmptyMessageBuilder() : new EmptyMessageBuilder().mergeFrom(this);
        }

        @Override
        protected h0_2.f_2 c0() {
            return PairingProto.getEmptyFieldAccessorTable().d(EmptyMessage.class, EmptyMessageBuilder.class);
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
            return this.q.equals(emptyMessage.q);
        }

        @Override
        public int hashCode() {
            final int memoized = this.c;
            if (memoized != 0) {
                return memoized;
            }
            return this.c = (779 + getDescriptor().hashCode()) * 29 + this.q.hashCode();
        }

        @Override
        public void i(final com.google.protobuf.l_2 output) throws com.google.protobuf.l_2.c_2 {
            this.q.i(output);
        }

        @Override
        protected Object i0(final h0_2.g_2 unused) {
            return new EmptyMessage();
        }

        @Override
        public int k() {
            final int d = this.d;
            if (d != -1) {
                return d;
            }
            return this.d = this.q.k() + 0;
        }

        @Override
        public final l2_2 m() {
            return this.q;
        }

        @Override
        public EmptyMessage a() {
            return EmptyMessage.defaultInstance;
        }

        @Override
        public EmptyMessageBuilder f() {
            return newBuilder();
        }

        @Override
        protected EmptyMessageBuilder h0(final h0_2.c_2 parent) {
            return new EmptyMessageBuilder(parent);
        }

        @Override
        public r1_2<EmptyMessage> z() {
            return EmptyMessage.PARSER;
        }

        public static final class EmptyMessageBuilder extends h0_2.b_2<EmptyMessageBuilder> implements h1_2 {

            private EmptyMessageBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private EmptyMessageBuilder(final h0_2.c_2 parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (h0_2.x) {}
            }

            @Override
            public final boolean A() {
                return true;
            }

            @Override
            public EmptyMessageBuilder B(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                EmptyMessage emptyMessage = null;
                try {
                    emptyMessage = EmptyMessage.PARSER.c(input, extensionRegistry);
                } catch (k0_2 e) {
                    emptyMessage = (EmptyMessage) e.a();
                    throw e.l();
                } finally {
                    if (emptyMessage != null) {
                        this.mergeFrom(emptyMessage);
                    }
                }
                return this;
            }

            @Override
            public EmptyMessageBuilder u0(final b1_2 other) {
                if (other instanceof EmptyMessage) {
                    return this.mergeFrom((EmptyMessage) other);
                }
                super.u0(other);
                return this;
            }

            public EmptyMessageBuilder mergeFrom(final EmptyMessage emptyMessage) {
                if (emptyMessage == EmptyMessage.getDefaultInstance()) {
                    return this;
                }
                this.Q(emptyMessage.q);
                this.k0();
                return this;
            }

            @Override
            public final EmptyMessageBuilder Q(final l2_2 unknownFields) {
                return super.Q(unknownFields);
            }

            @Override
            public EmptyMessageBuilder l(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.l(field, value);
            }

            @Override
            public final EmptyMessageBuilder V0(final l2_2 unknownFields) {
                return super.V0(unknownFields);
            }

            @Override
            protected h0_2.f_2 d0() {
                return PairingProto.getEmptyFieldAccessorTable().d(EmptyMessage.class, EmptyMessageBuilder.class);
            }

            @Override
            public com.google.protobuf.p_2.b_2 q() {
                return PairingProto.getEmptyDescriptor();
            }

            @Override
            public EmptyMessageBuilder t(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.t(field, value);
            }

            @Override
            public e1_2.a_2 t0(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                return this.B(input, extensionRegistry);
            }

            @Override
            public EmptyMessage build() {
                final EmptyMessage buildPartial = this.s();
                if (!buildPartial.A()) {
                    throw com.google.protobuf.a_2.a_3.S(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public EmptyMessage s() {
                final EmptyMessage emptyMessage = new EmptyMessage(this);
                this.j0();
                return emptyMessage;
            }

            @Override
            public EmptyMessageBuilder clone() {
                return super.clone();
            }

            @Override
            public EmptyMessage a() {
                return EmptyMessage.getDefaultInstance();
            }
        }
    }

    public static final class ClientConfig extends h0_2 implements h1_2 {

        private static final ClientConfig defaultInstance = new ClientConfig();
        private static final r1_2<ClientConfig> PARSER = new com.google.protobuf.c_2<ClientConfig>() {
            @Override
            public ClientConfig c(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
                return new ClientConfig(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private int clientRole;
        private EncodingSpec encoding;

        private ClientConfig(h0_2.b_2<?> builder) {
            super(builder);
        }

        private ClientConfig() {
            this.clientRole = 0;
        }

        private ClientConfig(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            l2_2.b_2 unknownFields = l2_2.v();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.F();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        EncodingSpec.EncodingSpecBuilder encodingSpecBuilder = null;
                        if (this.encoding != null) {
                            encodingSpecBuilder = this.encoding.b();
                        }
                        this.encoding = input.w(EncodingSpec.getParser(), extensionRegistry);
                        if (encodingSpecBuilder != null) {
                            encodingSpecBuilder.mergeFrom(this.encoding);
                            this.encoding = encodingSpecBuilder.s();
                        }
                    } else if (tag == 16) {
                        this.clientRole = input.p();
                    } else if (!this.j0(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (k0_2 e) {
                throw e.j(this);
            } catch (IOException e) {
                throw new k0_2(e).j(this);
            } finally {
                this.q = unknownFields.build();
                this.f0();
            }
        }

        public static ClientConfigBuilder newBuilder() {
            return ClientConfig.defaultInstance.b();
        }

        public static ClientConfigBuilder newBuilder(final ClientConfig clientConfig) {
            return ClientConfig.defaultInstance.b().mergeFrom(clientConfig);
        }

        public static r1_2<ClientConfig> getParser() {
            return ClientConfig.PARSER;
        }

        public static ClientConfig getDefaultInstance() {
            return ClientConfig.defaultInstance;
        }

        public static final com.google.protobuf.p_2.b_2 getDescriptor() {
            return PairingProto.getClientConfigDescriptor();
        }

        @Override
        public final boolean A() {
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
        public ClientConfigBuilder f() {
            return newBuilder();
        }

        @Override
        protected ClientConfigBuilder h0(final h0_2.c_2 parent) {
            return new ClientConfigBuilder(parent);
        }

        @Override
        public ClientConfigBuilder b() {
            return (this == ClientConfig.defaultInstance) ? new ClientConfigBuilder() : new ClientConfigBuilder().mergeFrom(this);
        }

        @Override
        protected h0_2.f_2 c0() {
            return PairingProto.getClientConfigFieldAccessorTable().d(ClientConfig.class, ClientConfigBuilder.class);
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
            return this.hasEncoding() == clientConfig.hasEncoding() && (!this.hasEncoding() || this.getEncoding().equals(clientConfig.getEncoding())) && this.clientRole == clientConfig.clientRole && this.q.equals(clientConfig.q);
        }

        @Override
        public int hashCode() {
            final int memoized = this.c;
            if (memoized != 0) {
                return memoized;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasEncoding()) {
                hash = (hash * 37 + 1) * 53 + this.getEncoding().hashCode();
            }
            return this.c = ((hash * 37 + 2) * 53 + this.clientRole) * 29 + this.q.hashCode();
        }

        @Override
        public void i(final com.google.protobuf.l_2 output) throws com.google.protobuf.l_2.c_2 {
            if (this.encoding != null) {
                output.F0(1, this.getEncoding());
            }
            if (this.clientRole != RoleType.ROLE_TYPE_UNKNOWN.f()) {
                output.p0(2, this.clientRole);
            }
            this.q.i(output);
        }

        @Override
        protected Object i0(final h0_2.g_2 unused) {
            return new ClientConfig();
        }

        @Override
        public int k() {
            final int d = this.d;
            if (d != -1) {
                return d;
            }
            int size = 0;
            if (this.encoding != null) {
                size = 0 + com.google.protobuf.l_2.F(1, this.getEncoding());
            }
            if (this.clientRole != RoleType.ROLE_TYPE_UNKNOWN.f()) {
                size += com.google.protobuf.l_2.k(2, this.clientRole);
            }
            return this.d = size + this.q.k();
        }

        @Override
        public final l2_2 m() {
            return this.q;
        }

        public int getClientRoleValue() {
            return this.clientRole;
        }

        @Override
        public ClientConfig a() {
            return ClientConfig.defaultInstance;
        }

        @Override
        public r1_2<ClientConfig> z() {
            return ClientConfig.PARSER;
        }

        public EncodingSpec getEncoding() {
            if (this.encoding == null) {
                return EncodingSpec.getDefaultInstance();
            }
            return this.encoding;
        }

        public static final class ClientConfigBuilder extends h0_2.b_2<ClientConfigBuilder> implements h1_2 {

            private c2_2<EncodingSpec, EncodingSpec.EncodingSpecBuilder, Object> encodingFieldBuilder;
            private EncodingSpec encoding;
            private int clientRole = 0;

            private ClientConfigBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private ClientConfigBuilder(final h0_2.c_2 parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (h0_2.x) {}
            }

            @Override
            public final boolean A() {
                return true;
            }

            public ClientConfigBuilder mergeEncoding(final EncodingSpec mergeFrom) {
                if (this.encodingFieldBuilder == null) {
                    if (this.encoding != null) {
                        this.encoding = EncodingSpec.newBuilder(this.encoding).mergeFrom(mergeFrom).s();
                    } else {
                        this.encoding = mergeFrom;
                    }
                    this.k0();
                } else {
                    this.encodingFieldBuilder.e(mergeFrom);
                }
                return this;
            }

            @Override
            public ClientConfigBuilder B(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                ClientConfig clientConfig = null;
                try {
                    clientConfig = ClientConfig.PARSER.c(input, extensionRegistry);
                } catch (k0_2 e) {
                    clientConfig = (ClientConfig) e.a();
                    throw e.l();
                } finally {
                    if (clientConfig != null) {
                        this.mergeFrom(clientConfig);
                    }
                }
                return this;
            }

            @Override
            public ClientConfigBuilder u0(final b1_2 other) {
                if (other instanceof ClientConfig) {
                    return this.mergeFrom((ClientConfig) other);
                }
                super.u0(other);
                return this;
            }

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
                this.Q(clientConfig.q);
                this.k0();
                return this;
            }

            @Override
            public final ClientConfigBuilder Q(final l2_2 unknownFields) {
                return super.Q(unknownFields);
            }

            public ClientConfigBuilder setClientRole(final RoleType roleType) {
                if (roleType == null) {
                    throw new NullPointerException();
                }
                this.clientRole = roleType.f();
                this.k0();
                return this;
            }

            public ClientConfigBuilder setClientRoleValue(final int clientRole) {
                this.clientRole = clientRole;
                this.k0();
                return this;
            }

            public ClientConfigBuilder setEncoding(final EncodingSpec message) {
                if (this.encodingFieldBuilder == null) {
                    if (message == null) {
                        throw new NullPointerException();
                    }
                    this.encoding = message;
                    this.k0();
                } else {
                    this.encodingFieldBuilder.g(message);
                }
                return this;
            }

            @Override
            public ClientConfigBuilder l(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.l(field, value);
            }

            @Override
            public final ClientConfigBuilder V0(final l2_2 unknownFields) {
                return super.V0(unknownFields);
            }

            @Override
            protected h0_2.f_2 d0() {
                return PairingProto.getClientConfigFieldAccessorTable().d(ClientConfig.class, ClientConfigBuilder.class);
            }

            @Override
            public com.google.protobuf.p_2.b_2 q() {
                return PairingProto.getClientConfigDescriptor();
            }

            @Override
            public ClientConfigBuilder t(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.t(field, value);
            }

            @Override
            public e1_2.a_2 t0(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                return this.B(input, extensionRegistry);
            }

            @Override
            public ClientConfig build() {
                final ClientConfig buildPartial = this.s();
                if (!buildPartial.A()) {
                    throw com.google.protobuf.a_2.a_3.S(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public ClientConfig s() {
                final ClientConfig clientConfig = new ClientConfig(this);
                if (this.encodingFieldBuilder == null) {
                    clientConfig.encoding = this.encoding;
                } else {
                    clientConfig.encoding = this.encodingFieldBuilder.b();
                }
                clientConfig.clientRole = this.clientRole;
                this.j0();
                return clientConfig;
            }

            @Override
            public ClientConfigBuilder clone() {
                return super.clone();
            }

            @Override
            public ClientConfig a() {
                return ClientConfig.getDefaultInstance();
            }
        }
    }

    public static final class EncodingPreferences extends h0_2 implements h1_2 {

        private static final EncodingPreferences defaultInstance = new EncodingPreferences();
        private static final r1_2<EncodingPreferences> PARSER = new com.google.protobuf.c_2<EncodingPreferences>() {
            @Override
            public EncodingPreferences c(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
                return new EncodingPreferences(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private List<EncodingSpec> inputEncodings;
        private List<EncodingSpec> outputEncodings;
        private int preferredRole;

        private EncodingPreferences(final h0_2.b_2<?> builder) {
            super(builder);
        }

        private EncodingPreferences() {
            this.inputEncodings = Collections.emptyList();
            this.outputEncodings = Collections.emptyList();
            this.preferredRole = 0;
        }

        // Bit 1 and bit 2 mark the input and output lists as freshly allocated while parsing.
        private EncodingPreferences(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            final l2_2.b_2 unknownFields = l2_2.v();
            int mutableBits = 0;
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.F();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        if ((mutableBits & 1) == 0) {
                            this.inputEncodings = new ArrayList<>();
                            mutableBits |= 1;
                        }
                        this.inputEncodings.add(input.w(EncodingSpec.getParser(), extensionRegistry));
                    } else if (tag == 18) {
                        if ((mutableBits & 2) == 0) {
                            this.outputEncodings = new ArrayList<>();
                            mutableBits |= 2;
                        }
                        this.outputEncodings.add(input.w(EncodingSpec.getParser(), extensionRegistry));
                    } else if (tag == 24) {
                        this.preferredRole = input.p();
                    } else if (!this.j0(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (k0_2 e) {
                throw e.j(this);
            } catch (IOException e) {
                throw new k0_2(e).j(this);
            } finally {
                if ((mutableBits & 1) != 0) {
                    this.inputEncodings = Collections.unmodifiableList(this.inputEncodings);
                }
                if ((mutableBits & 2) != 0) {
                    this.outputEncodings = Collections.unmodifiableList(this.outputEncodings);
                }
                this.q = unknownFields.build();
                this.f0();
            }
        }

        public static EncodingPreferences getDefaultInstance() {
            return EncodingPreferences.defaultInstance;
        }

        public static final com.google.protobuf.p_2.b_2 getDescriptor() {
            return PairingProto.getEncodingPreferencesDescriptor();
        }

        public static EncodingPreferencesBuilder newBuilder() {
            return EncodingPreferences.defaultInstance.b();
        }

        public static EncodingPreferencesBuilder newBuilder(final EncodingPreferences encodingPreferences) {
            return EncodingPreferences.defaultInstance.b().mergeFrom(encodingPreferences);
        }

        public static r1_2<EncodingPreferences> getParser() {
            return EncodingPreferences.PARSER;
        }

        @Override
        public final boolean A() {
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
        public EncodingPreferences a() {
            return EncodingPreferences.defaultInstance;
        }

        public int getInputEncodingsCount() {
            return this.inputEncodings.size();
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

        public int getPreferredRole() {
            return this.preferredRole;
        }

        @Override
        public EncodingPreferencesBuilder f() {
            return newBuilder();
        }

        @Override
        protected EncodingPreferencesBuilder h0(final h0_2.c_2 parent) {
            return new EncodingPreferencesBuilder(parent);
        }

        @Override
        public EncodingPreferencesBuilder b() {
            return (this == EncodingPreferences.defaultInstance) ? new EncodingPreferencesBuilder() : new EncodingPreferencesBuilder().mergeFrom(this);
        }

        @Override
        protected h0_2.f_2 c0() {
            return PairingProto.getEncodingPreferencesFieldAccessorTable().d(EncodingPreferences.class, EncodingPreferencesBuilder.class);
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
            return this.getInputEncodingsList().equals(encodingPreferences.getInputEncodingsList()) && this.getOutputEncodingsList().equals(encodingPreferences.getOutputEncodingsList()) && this.preferredRole == encodingPreferences.preferredRole && this.q.equals(encodingPreferences.q);
        }

        @Override
        public int hashCode() {
            final int memoized = this.c;
            if (memoized != 0) {
                return memoized;
            }
            int n = 779 + getDescriptor().hashCode();
            if (this.getInputEncodingsCount() > 0) {
                n = (n * 37 + 1) * 53 + this.getInputEncodingsList().hashCode();
            }
            int n2 = n;
            if (this.getOutputEncodingsCount() > 0) {
                n2 = (n * 37 + 2) * 53 + this.getOutputEncodingsList().hashCode();
            }
            return this.c = ((n2 * 37 + 3) * 53 + this.preferredRole) * 29 + this.q.hashCode();
        }

        @Override
        public void i(final com.google.protobuf.l_2 output) throws com.google.protobuf.l_2.c_2 {
            for (int i = 0; i < this.inputEncodings.size(); ++i) {
                output.F0(1, this.inputEncodings.get(i));
            }
            for (int j = 0; j < this.outputEncodings.size(); ++j) {
                output.F0(2, this.outputEncodings.get(j));
            }
            if (this.preferredRole != RoleType.ROLE_TYPE_UNKNOWN.f()) {
                output.p0(3, this.preferredRole);
            }
            this.q.i(output);
        }

        @Override
        protected Object i0(final h0_2.g_2 unused) {
            return new EncodingPreferences();
        }

        @Override
        public int k() {
            final int d = this.d;
            if (d != -1) {
                return d;
            }
            int n = 0;
            for (int i = 0; i < this.inputEncodings.size(); ++i) {
                n += com.google.protobuf.l_2.F(1, this.inputEncodings.get(i));
            }
            for (int j = 0; j < this.outputEncodings.size(); ++j) {
                n += com.google.protobuf.l_2.F(2, this.outputEncodings.get(j));
            }
            if (this.preferredRole != RoleType.ROLE_TYPE_UNKNOWN.f()) {
                n += com.google.protobuf.l_2.k(3, this.preferredRole);
            }
            return this.d = n + this.q.k();
        }

        @Override
        public final l2_2 m() {
            return this.q;
        }

        @Override
        public r1_2<EncodingPreferences> z() {
            return EncodingPreferences.PARSER;
        }

        public static final class EncodingPreferencesBuilder extends h0_2.b_2<EncodingPreferencesBuilder> implements h1_2 {

            private y1_2<EncodingSpec, EncodingSpec.EncodingSpecBuilder, Object> inputEncodingsBuilder;
            private int bitField0;
            private y1_2<EncodingSpec, EncodingSpec.EncodingSpecBuilder, Object> outputEncodingsBuilder;
            private List<EncodingSpec> inputEncodings = Collections.emptyList();
            private List<EncodingSpec> outputEncodings = Collections.emptyList();
            private int preferredRole = 0;

            private EncodingPreferencesBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private EncodingPreferencesBuilder(final h0_2.c_2 parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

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

            private y1_2<EncodingSpec, EncodingSpec.EncodingSpecBuilder, Object> getInputEncodingsFieldBuilder() {
                if (this.inputEncodingsBuilder == null) {
                    this.inputEncodingsBuilder = new y1_2<>(this.inputEncodings, (this.bitField0 & 1) != 0, this.b0(), this.g0());
                    this.inputEncodings = null;
                }
                return this.inputEncodingsBuilder;
            }

            private y1_2<EncodingSpec, EncodingSpec.EncodingSpecBuilder, Object> getOutputEncodingsFieldBuilder() {
                if (this.outputEncodingsBuilder == null) {
                    this.outputEncodingsBuilder = new y1_2<>(this.outputEncodings, (this.bitField0 & 2) != 0, this.b0(), this.g0());
                    this.outputEncodings = null;
                }
                return this.outputEncodingsBuilder;
            }

            private void maybeForceBuilderInitialization() {
                if (h0_2.x) {
                    this.getInputEncodingsFieldBuilder();
                    this.getOutputEncodingsFieldBuilder();
                }
            }

            @Override
            public final boolean A() {
                return true;
            }

            @Override
            public EncodingPreferences a() {
                return EncodingPreferences.getDefaultInstance();
            }

            @Override
            public EncodingPreferencesBuilder B(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                EncodingPreferences encodingPreferences = null;
                try {
                    encodingPreferences = EncodingPreferences.PARSER.c(input, extensionRegistry);
                } catch (k0_2 e) {
                    encodingPreferences = (EncodingPreferences) e.a();
                    throw e.l();
                } finally {
                    if (encodingPreferences != null) {
                        this.mergeFrom(encodingPreferences);
                    }
                }
                return this;
            }

            @Override
            public EncodingPreferencesBuilder u0(final b1_2 other) {
                if (other instanceof EncodingPreferences) {
                    return this.mergeFrom((EncodingPreferences) other);
                }
                super.u0(other);
                return this;
            }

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
                        this.k0();
                    }
                } else if (!encodingPreferences.inputEncodings.isEmpty()) {
                    if (this.inputEncodingsBuilder.k()) {
                        this.inputEncodingsBuilder.e();
                        this.inputEncodingsBuilder = null;
                        this.inputEncodings = encodingPreferences.inputEncodings;
                        this.bitField0 &= ~1;
                        this.inputEncodingsBuilder = (h0_2.x ? this.getInputEncodingsFieldBuilder() : null);
                    } else {
                        this.inputEncodingsBuilder.b(encodingPreferences.inputEncodings);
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
                        this.k0();
                    }
                } else if (!encodingPreferences.outputEncodings.isEmpty()) {
                    if (this.outputEncodingsBuilder.k()) {
                        this.outputEncodingsBuilder.e();
                        this.outputEncodingsBuilder = null;
                        this.outputEncodings = encodingPreferences.outputEncodings;
                        this.bitField0 &= ~2;
                        this.outputEncodingsBuilder = (h0_2.x ? this.getOutputEncodingsFieldBuilder() : null);
                    } else {
                        this.outputEncodingsBuilder.b(encodingPreferences.outputEncodings);
                    }
                }
                if (encodingPreferences.preferredRole != 0) {
                    this.setPreferredRoleValue(encodingPreferences.getPreferredRole());
                }
                this.Q(encodingPreferences.q);
                this.k0();
                return this;
            }

            @Override
            public final EncodingPreferencesBuilder Q(final l2_2 unknownFields) {
                return super.Q(unknownFields);
            }

            @Override
            public EncodingPreferencesBuilder l(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.l(field, value);
            }

            public EncodingPreferencesBuilder setPreferredRole(final RoleType roleType) {
                if (roleType == null) {
                    throw new NullPointerException();
                }
                this.preferredRole = roleType.f();
                this.k0();
                return this;
            }

            public EncodingPreferencesBuilder setPreferredRoleValue(final int preferredRole) {
                this.preferredRole = preferredRole;
                this.k0();
                return this;
            }

            @Override
            public final EncodingPreferencesBuilder V0(final l2_2 unknownFields) {
                return super.V0(unknownFields);
            }

            @Override
            protected h0_2.f_2 d0() {
                return PairingProto.getEncodingPreferencesFieldAccessorTable().d(EncodingPreferences.class, EncodingPreferencesBuilder.class);
            }

            @Override
            public com.google.protobuf.p_2.b_2 q() {
                return PairingProto.getEncodingPreferencesDescriptor();
            }

            public EncodingPreferencesBuilder addInputEncodings(final EncodingSpec encodingSpec) {
                if (this.inputEncodingsBuilder == null) {
                    if (encodingSpec == null) {
                        throw new NullPointerException();
                    }
                    this.ensureInputEncodingsIsMutable();
                    this.inputEncodings.add(encodingSpec);
                    this.k0();
                } else {
                    this.inputEncodingsBuilder.c(encodingSpec);
                }
                return this;
            }

            @Override
            public e1_2.a_2 t0(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                return this.B(input, extensionRegistry);
            }

            @Override
            public EncodingPreferencesBuilder t(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.t(field, value);
            }

            @Override
            public EncodingPreferences build() {
                final EncodingPreferences buildPartial = this.s();
                if (!buildPartial.A()) {
                    throw com.google.protobuf.a_2.a_3.S(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public EncodingPreferences s() {
                final EncodingPreferences encodingPreferences = new EncodingPreferences(this);
                final int bitField0 = this.bitField0;
                if (this.inputEncodingsBuilder == null) {
                    if ((bitField0 & 1) != 0) {
                        this.inputEncodings = Collections.unmodifiableList(this.inputEncodings);
                        this.bitField0 &= ~1;
                    }
                    encodingPreferences.inputEncodings = this.inputEncodings;
                } else {
                    encodingPreferences.inputEncodings = this.inputEncodingsBuilder.d();
                }
                if (this.outputEncodingsBuilder == null) {
                    if ((this.bitField0 & 2) != 0) {
                        this.outputEncodings = Collections.unmodifiableList(this.outputEncodings);
                        this.bitField0 &= ~2;
                    }
                    encodingPreferences.outputEncodings = this.outputEncodings;
                } else {
                    encodingPreferences.outputEncodings = this.outputEncodingsBuilder.d();
                }
                encodingPreferences.preferredRole = this.preferredRole;
                this.j0();
                return encodingPreferences;
            }

            @Override
            public EncodingPreferencesBuilder clone() {
                return super.clone();
            }
        }
    }

    public static final class EncodingSpec extends h0_2 implements h1_2 {

        private static final EncodingSpec defaultInstance = new EncodingSpec();
        private static final r1_2<EncodingSpec> PARSER = new com.google.protobuf.c_2<EncodingSpec>() {
            @Override
            public EncodingSpec c(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
                return new EncodingSpec(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private int type;
        private int symbolLength;

        private EncodingSpec(final h0_2.b_2<?> builder) {
            super(builder);
        }

        private EncodingSpec() {
            this.type = 0;
        }

        private EncodingSpec(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            final l2_2.b_2 unknownFields = l2_2.v();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.F();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.type = input.p();
                    } else if (tag == 16) {
                        this.symbolLength = input.G();
                    } else if (!this.j0(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (k0_2 e) {
                throw e.j(this);
            } catch (IOException e) {
                throw new k0_2(e).j(this);
            } finally {
                this.q = unknownFields.build();
                this.f0();
            }
        }

        public static EncodingSpecBuilder newBuilder() {
            return EncodingSpec.defaultInstance.b();
        }

        public static EncodingSpecBuilder newBuilder(final EncodingSpec encodingSpec) {
            return EncodingSpec.defaultInstance.b().mergeFrom(encodingSpec);
        }

        public static r1_2<EncodingSpec> getParser() {
            return EncodingSpec.PARSER;
        }

        public static EncodingSpec getDefaultInstance() {
            return EncodingSpec.defaultInstance;
        }

        public static final com.google.protobuf.p_2.b_2 getDescriptor() {
            return PairingProto.getEncodingSpecDescriptor();
        }

        @Override
        public final boolean A() {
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
        public EncodingSpecBuilder f() {
            return newBuilder();
        }

        @Override
        protected EncodingSpecBuilder h0(final h0_2.c_2 parent) {
            return new EncodingSpecBuilder(parent);
        }

        @Override
        public EncodingSpecBuilder b() {
            return (this == EncodingSpec.defaultInstance) ? new EncodingSpecBuilder() : new EncodingSpecBuilder().mergeFrom(this);
        }

        @Override
        protected h0_2.f_2 c0() {
            return PairingProto.getEncodingSpecFieldAccessorTable().d(EncodingSpec.class, EncodingSpecBuilder.class);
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
            return this.type == encodingSpec.type && this.getSymbolLength() == encodingSpec.getSymbolLength() && this.q.equals(encodingSpec.q);
        }

        @Override
        public int hashCode() {
            final int memoized = this.c;
            if (memoized != 0) {
                return memoized;
            }
            return this.c = (((((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + this.type) * 37 + 2) * 53 + this.getSymbolLength()) * 29 + this.q.hashCode();
        }

        @Override
        public void i(final com.google.protobuf.l_2 output) throws com.google.protobuf.l_2.c_2 {
            if (this.type != EncodingType.ENCODING_TYPE_UNKNOWN.f()) {
                output.p0(1, this.type);
            }
            if (this.symbolLength != 0) {
                output.V0(2, this.symbolLength);
            }
            this.q.i(output);
        }

        @Override
        protected Object i0(final h0_2.g_2 unused) {
            return new EncodingSpec();
        }

        @Override
        public int k() {
            final int d = this.d;
            if (d != -1) {
                return d;
            }
            int size = 0;
            if (this.type != EncodingType.ENCODING_TYPE_UNKNOWN.f()) {
                size = 0 + com.google.protobuf.l_2.k(1, this.type);
            }
            if (this.symbolLength != 0) {
                size += com.google.protobuf.l_2.V(2, this.symbolLength);
            }
            return this.d = size + this.q.k();
        }

        @Override
        public final l2_2 m() {
            return this.q;
        }

        @Override
        public EncodingSpec a() {
            return EncodingSpec.defaultInstance;
        }

        public int getSymbolLength() {
            return this.symbolLength;
        }

        @Override
        public r1_2<EncodingSpec> z() {
            return EncodingSpec.PARSER;
        }

        public int getTypeValue() {
            return this.type;
        }

        public static final class EncodingSpecBuilder extends h0_2.b_2<EncodingSpecBuilder> implements h1_2 {

            private int symbolLength;
            private int type = 0;

            private EncodingSpecBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private EncodingSpecBuilder(final h0_2.c_2 parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (h0_2.x) {}
            }

            @Override
            public final boolean A() {
                return true;
            }

            @Override
            public EncodingSpecBuilder B(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                EncodingSpec encodingSpec = null;
                try {
                    encodingSpec = EncodingSpec.PARSER.c(input, extensionRegistry);
                } catch (k0_2 e) {
                    encodingSpec = (EncodingSpec) e.a();
                    throw e.l();
                } finally {
                    if (encodingSpec != null) {
                        this.mergeFrom(encodingSpec);
                    }
                }
                return this;
            }

            @Override
            public EncodingSpecBuilder u0(final b1_2 other) {
                if (other instanceof EncodingSpec) {
                    return this.mergeFrom((EncodingSpec) other);
                }
                super.u0(other);
                return this;
            }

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
                this.Q(encodingSpec.q);
                this.k0();
                return this;
            }

            @Override
            public final EncodingSpecBuilder Q(final l2_2 unknownFields) {
                return super.Q(unknownFields);
            }

            @Override
            public EncodingSpecBuilder l(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.l(field, value);
            }

            public EncodingSpecBuilder setSymbolLength(final int symbolLength) {
                this.symbolLength = symbolLength;
                this.k0();
                return this;
            }

            public EncodingSpecBuilder setType(final EncodingType encodingType) {
                if (encodingType == null) {
                    throw new NullPointerException();
                }
                this.type = encodingType.f();
                this.k0();
                return this;
            }

            public EncodingSpecBuilder setTypeValue(final int type) {
                this.type = type;
                this.k0();
                return this;
            }

            @Override
            public final EncodingSpecBuilder V0(final l2_2 unknownFields) {
                return super.V0(unknownFields);
            }

            @Override
            protected h0_2.f_2 d0() {
                return PairingProto.getEncodingSpecFieldAccessorTable().d(EncodingSpec.class, EncodingSpecBuilder.class);
            }

            @Override
            public com.google.protobuf.p_2.b_2 q() {
                return PairingProto.getEncodingSpecDescriptor();
            }

            @Override
            public EncodingSpecBuilder t(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.t(field, value);
            }

            @Override
            public e1_2.a_2 t0(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                return this.B(input, extensionRegistry);
            }

            @Override
            public EncodingSpec build() {
                final EncodingSpec buildPartial = this.s();
                if (!buildPartial.A()) {
                    throw com.google.protobuf.a_2.a_3.S(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public EncodingSpec s() {
                final EncodingSpec encodingSpec = new EncodingSpec(this);
                encodingSpec.type = this.type;
                encodingSpec.symbolLength = this.symbolLength;
                this.j0();
                return encodingSpec;
            }

            @Override
            public EncodingSpecBuilder clone() {
                return super.clone();
            }

            @Override
            public EncodingSpec a() {
                return EncodingSpec.getDefaultInstance();
            }
        }

        public enum EncodingType implements j0_2.c_2 {

            ENCODING_TYPE_UNKNOWN(0),
            ENCODING_TYPE_ALPHANUMERIC(1),
            ENCODING_TYPE_NUMERIC(2),
            ENCODING_TYPE_HEXADECIMAL(3),
            ENCODING_TYPE_QRCODE(4),
            UNRECOGNIZED(-1);

            private static final j0_2.d_2<EncodingType> internalValueMap = new j0_2.d_2<EncodingType>() {
                @Override
                public EncodingType i(final int n) {
                    return EncodingType.forNumber(n);
                }
            };
            private static final EncodingType[] VALUES = values();
            private final int value;

            private EncodingType(final int value) {
                this.value = value;
            }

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
            public final int f() {
                if (this == EncodingType.UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return this.value;
            }
        }
    }

    public static final class ServerIdentity extends h0_2 implements h1_2 {

        private static final ServerIdentity defaultInstance = new ServerIdentity();
        private static final r1_2<ServerIdentity> PARSER = new com.google.protobuf.c_2<ServerIdentity>() {
            @Override
            public ServerIdentity c(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
                return new ServerIdentity(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private volatile Object serverName;

        private ServerIdentity(h0_2.b_2<?> builder) {
            super(builder);
        }

        private ServerIdentity() {
            this.serverName = "";
        }

        private ServerIdentity(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            l2_2.b_2 unknownFields = l2_2.v();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.F();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        this.serverName = input.E();
                    } else if (!this.j0(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (k0_2 e) {
                throw e.j(this);
            } catch (IOException e) {
                throw new k0_2(e).j(this);
            } finally {
                this.q = unknownFields.build();
                this.f0();
            }
        }

        public static ServerIdentityBuilder newBuilder(final ServerIdentity serverIdentity) {
            return ServerIdentity.defaultInstance.b().mergeFrom(serverIdentity);
        }

        public static r1_2<ServerIdentity> getParser() {
            return ServerIdentity.PARSER;
        }

        public static ServerIdentity getDefaultInstance() {
            return ServerIdentity.defaultInstance;
        }

        public static final com.google.protobuf.p_2.b_2 getDescriptor() {
            return PairingProto.getServerIdentityDescriptor();
        }

        public static ServerIdentityBuilder newBuilder() {
            return ServerIdentity.defaultInstance.b();
        }

        @Override
        public final boolean A() {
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
        public ServerIdentityBuilder f() {
            return newBuilder();
        }

        @Override
        protected ServerIdentityBuilder h0(final h0_2.c_2 parent) {
            return new ServerIdentityBuilder(parent);
        }

        @Override
        public ServerIdentityBuilder b() {
            return (this == ServerIdentity.defaultInstance) ? new ServerIdentityBuilder() : new ServerIdentityBuilder().mergeFrom(this);
        }

        @Override
        protected h0_2.f_2 c0() {
            return PairingProto.getServerIdentityFieldAccessorTable().d(ServerIdentity.class, ServerIdentityBuilder.class);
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
            return this.getServerName().equals(serverIdentity.getServerName()) && this.q.equals(serverIdentity.q);
        }

        @Override
        public int hashCode() {
            final int memoized = this.c;
            if (memoized != 0) {
                return memoized;
            }
            return this.c = (((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + this.getServerName().hashCode()) * 29 + this.q.hashCode();
        }

        @Override
        public void i(final com.google.protobuf.l_2 output) throws com.google.protobuf.l_2.c_2 {
            if (!this.getServerNameBytes().isEmpty()) {
                h0_2.k0(output, 1, this.serverName);
            }
            this.q.i(output);
        }

        @Override
        protected Object i0(final h0_2.g_2 unused) {
            return new ServerIdentity();
        }

        @Override
        public int k() {
            final int d = this.d;
            if (d != -1) {
                return d;
            }
            int size = 0;
            if (!this.getServerNameBytes().isEmpty()) {
                size = 0 + h0_2.T(1, this.serverName);
            }
            return this.d = size + this.q.k();
        }

        @Override
        public final l2_2 m() {
            return this.q;
        }

        @Override
        public ServerIdentity a() {
            return ServerIdentity.defaultInstance;
        }

        public String getServerName() {
            final Object serverName = this.serverName;
            if (serverName instanceof String) {
                return (String) serverName;
            }
            final String s = ((com.google.protobuf.i_2) serverName).U();
            this.serverName = s;
            return s;
        }

        public com.google.protobuf.i_2 getServerNameBytes() {
            final Object serverName = this.serverName;
            if (serverName instanceof String) {
                final com.google.protobuf.i_2 bytes = com.google.protobuf.i_2.r((String) serverName);
                this.serverName = bytes;
                return bytes;
            }
            return (com.google.protobuf.i_2) serverName;
        }

        @Override
        public r1_2<ServerIdentity> z() {
            return ServerIdentity.PARSER;
        }

        public static final class ServerIdentityBuilder extends h0_2.b_2<ServerIdentityBuilder> implements h1_2 {

            private Object serverName = "";

            private ServerIdentityBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private ServerIdentityBuilder(final h0_2.c_2 parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (h0_2.x) {}
            }

            @Override
            public final boolean A() {
                return true;
            }

            @Override
            public ServerIdentityBuilder B(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                ServerIdentity serverIdentity = null;
                try {
                    serverIdentity = ServerIdentity.PARSER.c(input, extensionRegistry);
                } catch (k0_2 e) {
                    serverIdentity = (ServerIdentity) e.a();
                    throw e.l();
                } finally {
                    if (serverIdentity != null) {
                        this.mergeFrom(serverIdentity);
                    }
                }
                return this;
            }

            @Override
            public ServerIdentityBuilder u0(final b1_2 other) {
                if (other instanceof ServerIdentity) {
                    return this.mergeFrom((ServerIdentity) other);
                }
                super.u0(other);
                return this;
            }

            public ServerIdentityBuilder mergeFrom(final ServerIdentity serverIdentity) {
                if (serverIdentity == ServerIdentity.getDefaultInstance()) {
                    return this;
                }
                if (!serverIdentity.getServerName().isEmpty()) {
                    this.serverName = serverIdentity.serverName;
                    this.k0();
                }
                this.Q(serverIdentity.q);
                this.k0();
                return this;
            }

            @Override
            public final ServerIdentityBuilder Q(final l2_2 unknownFields) {
                return super.Q(unknownFields);
            }

            @Override
            public ServerIdentityBuilder l(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.l(field, value);
            }

            @Override
            public final ServerIdentityBuilder V0(final l2_2 unknownFields) {
                return super.V0(unknownFields);
            }

            @Override
            protected h0_2.f_2 d0() {
                return PairingProto.getServerIdentityFieldAccessorTable().d(ServerIdentity.class, ServerIdentityBuilder.class);
            }

            @Override
            public com.google.protobuf.p_2.b_2 q() {
                return PairingProto.getServerIdentityDescriptor();
            }

            @Override
            public ServerIdentityBuilder t(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.t(field, value);
            }

            @Override
            public e1_2.a_2 t0(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                return this.B(input, extensionRegistry);
            }

            @Override
            public ServerIdentity build() {
                final ServerIdentity buildPartial = this.s();
                if (!buildPartial.A()) {
                    throw com.google.protobuf.a_2.a_3.S(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public ServerIdentity s() {
                final ServerIdentity serverIdentity = new ServerIdentity(this);
                serverIdentity.serverName = this.serverName;
                this.j0();
                return serverIdentity;
            }

            @Override
            public ServerIdentityBuilder clone() {
                return super.clone();
            }

            @Override
            public ServerIdentity a() {
                return ServerIdentity.getDefaultInstance();
            }
        }
    }

    public static final class Identity extends h0_2 implements h1_2 {

        private static final Identity defaultInstance = new Identity();
        private static final r1_2<Identity> PARSER = new com.google.protobuf.c_2<Identity>() {
            @Override
            public Identity c(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
                return new Identity(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private volatile Object serviceName;
        private volatile Object clientName;

        private Identity(h0_2.b_2<?> builder) {
            super(builder);
        }

        private Identity() {
            this.serviceName = "";
            this.clientName = "";
        }

        private Identity(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            l2_2.b_2 unknownFields = l2_2.v();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.F();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        this.clientName = input.E();
                    } else if (tag == 18) {
                        this.serviceName = input.E();
                    } else if (!this.j0(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (k0_2 e) {
                throw e.j(this);
            } catch (IOException e) {
                throw new k0_2(e).j(this);
            } finally {
                this.q = unknownFields.build();
                this.f0();
            }
        }

        public static final com.google.protobuf.p_2.b_2 getDescriptor() {
            return PairingProto.getIdentityDescriptor();
        }

        public static IdentityBuilder newBuilder() {
            return Identity.defaultInstance.b();
        }

        public static IdentityBuilder newBuilder(final Identity identity) {
            return Identity.defaultInstance.b().mergeFrom(identity);
        }

        public static r1_2<Identity> getParser() {
            return Identity.PARSER;
        }

        public static Identity getDefaultInstance() {
            return Identity.defaultInstance;
        }

        @Override
        public final boolean A() {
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

        public String getClientName() {
            final Object clientName = this.clientName;
            if (clientName instanceof String) {
                return (String) clientName;
            }
            final String s = ((com.google.protobuf.i_2) clientName).U();
            this.clientName = s;
            return s;
        }

        public com.google.protobuf.i_2 getClientNameBytes() {
            final Object clientName = this.clientName;
            if (clientName instanceof String) {
                final com.google.protobuf.i_2 bytes = com.google.protobuf.i_2.r((String) clientName);
                this.clientName = bytes;
                return bytes;
            }
            return (com.google.protobuf.i_2) clientName;
        }

        @Override
        public IdentityBuilder f() {
            return newBuilder();
        }

        @Override
        protected IdentityBuilder h0(final h0_2.c_2 parent) {
            return new IdentityBuilder(parent);
        }

        @Override
        public IdentityBuilder b() {
            return (this == Identity.defaultInstance) ? new IdentityBuilder() : new IdentityBuilder().mergeFrom(this);
        }

        @Override
        protected h0_2.f_2 c0() {
            return PairingProto.getIdentityFieldAccessorTable().d(Identity.class, IdentityBuilder.class);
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
            return this.getServiceName().equals(identity.getServiceName()) && this.getClientName().equals(identity.getClientName()) && this.q.equals(identity.q);
        }

        @Override
        public int hashCode() {
            final int memoized = this.c;
            if (memoized != 0) {
                return memoized;
            }
            return this.c = (((((779 + getDescriptor().hashCode()) * 37 + 2) * 53 + this.getServiceName().hashCode()) * 37 + 1) * 53 + this.getClientName().hashCode()) * 29 + this.q.hashCode();
        }

        @Override
        public void i(final com.google.protobuf.l_2 output) throws com.google.protobuf.l_2.c_2 {
            if (!this.getClientNameBytes().isEmpty()) {
                h0_2.k0(output, 1, this.clientName);
            }
            if (!this.getServiceNameBytes().isEmpty()) {
                h0_2.k0(output, 2, this.serviceName);
            }
            this.q.i(output);
        }

        @Override
        protected Object i0(final h0_2.g_2 unused) {
            return new Identity();
        }

        @Override
        public int k() {
            final int d = this.d;
            if (d != -1) {
                return d;
            }
            int size = 0;
            if (!this.getClientNameBytes().isEmpty()) {
                size = 0 + h0_2.T(1, this.clientName);
            }
            if (!this.getServiceNameBytes().isEmpty()) {
                size += h0_2.T(2, this.serviceName);
            }
            return this.d = size + this.q.k();
        }

        @Override
        public final l2_2 m() {
            return this.q;
        }

        public String getServiceName() {
            final Object serviceName = this.serviceName;
            if (serviceName instanceof String) {
                return (String) serviceName;
            }
            final String s = ((com.google.protobuf.i_2) serviceName).U();
            this.serviceName = s;
            return s;
        }

        public com.google.protobuf.i_2 getServiceNameBytes() {
            final Object serviceName = this.serviceName;
            if (serviceName instanceof String) {
                final com.google.protobuf.i_2 bytes = com.google.protobuf.i_2.r((String) serviceName);
                this.serviceName = bytes;
                return bytes;
            }
            return (com.google.protobuf.i_2) serviceName;
        }

        @Override
        public r1_2<Identity> z() {
            return Identity.PARSER;
        }

        @Override
        public Identity a() {
            return Identity.defaultInstance;
        }

        public static final class IdentityBuilder extends h0_2.b_2<IdentityBuilder> implements h1_2 {

            private Object serviceName = "";
            private Object clientName = "";

            private IdentityBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private IdentityBuilder(final h0_2.c_2 parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (h0_2.x) {}
            }

            @Override
            public final boolean A() {
                return true;
            }

            @Override
            public IdentityBuilder B(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                Identity identity = null;
                try {
                    identity = Identity.PARSER.c(input, extensionRegistry);
                } catch (k0_2 e) {
                    identity = (Identity) e.a();
                    throw e.l();
                } finally {
                    if (identity != null) {
                        this.mergeFrom(identity);
                    }
                }
                return this;
            }

            @Override
            public IdentityBuilder u0(final b1_2 other) {
                if (other instanceof Identity) {
                    return this.mergeFrom((Identity) other);
                }
                super.u0(other);
                return this;
            }

            public IdentityBuilder mergeFrom(final Identity identity) {
                if (identity == Identity.getDefaultInstance()) {
                    return this;
                }
                if (!identity.getServiceName().isEmpty()) {
                    this.serviceName = identity.serviceName;
                    this.k0();
                }
                if (!identity.getClientName().isEmpty()) {
                    this.clientName = identity.clientName;
                    this.k0();
                }
                this.Q(identity.q);
                this.k0();
                return this;
            }

            @Override
            public final IdentityBuilder Q(final l2_2 unknownFields) {
                return super.Q(unknownFields);
            }

            public IdentityBuilder setServiceName(final String s) {
                if (s == null) {
                    throw new NullPointerException();
                }
                this.serviceName = s;
                this.k0();
                return this;
            }

            @Override
            public IdentityBuilder l(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.l(field, value);
            }

            public IdentityBuilder setClientName(final String s) {
                if (s == null) {
                    throw new NullPointerException();
                }
                this.clientName = s;
                this.k0();
                return this;
            }

            @Override
            public final IdentityBuilder V0(final l2_2 unknownFields) {
                return super.V0(unknownFields);
            }

            @Override
            protected h0_2.f_2 d0() {
                return PairingProto.getIdentityFieldAccessorTable().d(Identity.class, IdentityBuilder.class);
            }

            @Override
            public com.google.protobuf.p_2.b_2 q() {
                return PairingProto.getIdentityDescriptor();
            }

            @Override
            public IdentityBuilder t(final com.google.protobuf.p_2.g_2 field, final Object value) {
                return super.t(field, value);
            }

            @Override
            public e1_2.a_2 t0(final com.google.protobuf.j_2 input, final com.google.protobuf.v_2 extensionRegistry) throws IOException {
                return this.B(input, extensionRegistry);
            }

            @Override
            public Identity build() {
                final Identity buildPartial = this.s();
                if (!buildPartial.A()) {
                    throw com.google.protobuf.a_2.a_3.S(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public Identity s() {
                final Identity identity = new Identity(this);
                identity.serviceName = this.serviceName;
                identity.clientName = this.clientName;
                this.j0();
                return identity;
            }

            @Override
            public IdentityBuilder clone() {
                return super.clone();
            }

            @Override
            public Identity a() {
                return Identity.getDefaultInstance();
            }
        }
    }

    public enum RoleType implements j0_2.c_2 {

        ROLE_TYPE_UNKNOWN(0),
        ROLE_TYPE_INPUT(1),
        ROLE_TYPE_OUTPUT(2),
        UNRECOGNIZED(-1);

        private static final j0_2.d_2<RoleType> VALUE_CONVERTER = new j0_2.d_2<RoleType>() {
            @Override
            public RoleType i(int n) {
                return RoleType.forNumber(n);
            }
        };
        private static final RoleType[] VALUES = values();
        private final int value;

        private RoleType(int num) {
            this.value = num;
        }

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

        @Override
        public final int f() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }
}
