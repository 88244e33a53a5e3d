package com.braviro.livescore.update;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class OddsLine {
    private OddsLine() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class OddsValue extends GeneratedMessageV3 implements OddsValueOrBuilder {
        public static final int headsFieldNumber = 1;
        public static final int handicapFieldNumber = 2;
        public static final int tailsFieldNumber = 3;
        public static final int isSuspendedFieldNumber = 4;
        private float heads_;
        private float handicap_;
        private float tails_;
        private boolean isSuspended_;
        private byte memoizedIsInitialized;
        private static final long serialVersionUID = 0L;
        private static final OddsLine.OddsValue defaultInstance;
        private static final Parser<OddsLine.OddsValue> PARSER;

        protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return this.newBuilder(parent);
        }

        private OddsValue(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private OddsValue() {
            this.memoizedIsInitialized = -1;
            this.heads_ = 0.0F;
            this.handicap_ = 0.0F;
            this.tails_ = 0.0F;
            this.isSuspended_ = false;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        OddsValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;

            try {
                while(!done) {
                    try {
                        int tag = input.readTag();
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            case 13:
                                this.heads_ = input.readFloat();
                                break;
                            case 21:
                                this.handicap_ = input.readFloat();
                                break;
                            case 29:
                                this.tails_ = input.readFloat();
                                break;
                            case 32:
                                this.isSuspended_ = input.readBool();
                                break;
                            default:
                                if(!input.skipField(tag)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                    }
                }
            } finally {
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptors.Descriptor getDescriptor() {
            return oddsValueDescriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return fieldAccessorTable.ensureFieldAccessorsInitialized(OddsLine.OddsValue.class, OddsLine.OddsValue.Builder.class);
        }

        public float getHeads() {
            return this.heads_;
        }

        public float getHandicap() {
            return this.handicap_;
        }

        public float getTails() {
            return this.tails_;
        }

        public boolean getIsSuspended() {
            return this.isSuspended_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            } else if(isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if(this.heads_ != 0.0F) {
                output.writeFloat(1, this.heads_);
            }

            if(this.handicap_ != 0.0F) {
                output.writeFloat(2, this.handicap_);
            }

            if(this.tails_ != 0.0F) {
                output.writeFloat(3, this.tails_);
            }

            if(this.isSuspended_) {
                output.writeBool(4, this.isSuspended_);
            }

        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            } else {
                size = 0;
                if(this.heads_ != 0.0F) {
                    size += CodedOutputStream.computeFloatSize(1, this.heads_);
                }

                if(this.handicap_ != 0.0F) {
                    size += CodedOutputStream.computeFloatSize(2, this.handicap_);
                }

                if(this.tails_ != 0.0F) {
                    size += CodedOutputStream.computeFloatSize(3, this.tails_);
                }

                if(this.isSuspended_) {
                    size += CodedOutputStream.computeBoolSize(4, this.isSuspended_);
                }

                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(final Object obj) {
            if(obj == this) {
                return true;
            } else if(!(obj instanceof OddsLine.OddsValue)) {
                return super.equals(obj);
            } else {
                boolean result = true;
                OddsLine.OddsValue other = (OddsLine.OddsValue)obj;
                result = result && Float.floatToIntBits(this.getHeads()) == Float.floatToIntBits(other.getHeads());
                result = result && Float.floatToIntBits(this.getHandicap()) == Float.floatToIntBits(other.getHandicap());
                result = result && Float.floatToIntBits(this.getTails()) == Float.floatToIntBits(other.getTails());
                result = result && this.getIsSuspended() == other.getIsSuspended();
                return result;
            }
        }

        public int hashCode() {
            if(this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                byte hash = 41;
                int hash1 = 19 * hash + getDescriptorForType().hashCode();
                hash1 = 37 * hash1 + 1;
                hash1 = 53 * hash1 + Float.floatToIntBits(this.getHeads());
                hash1 = 37 * hash1 + 2;
                hash1 = 53 * hash1 + Float.floatToIntBits(this.getHandicap());
                hash1 = 37 * hash1 + 3;
                hash1 = 53 * hash1 + Float.floatToIntBits(this.getTails());
                hash1 = 37 * hash1 + 4;
                hash1 = 53 * hash1 + Internal.hashBoolean(this.getIsSuspended());
                hash1 = 29 * hash1 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash1;
                return hash1;
            }
        }

        public static OddsLine.OddsValue parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (OddsLine.OddsValue)PARSER.parseFrom(data);
        }

        public static OddsLine.OddsValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (OddsLine.OddsValue)PARSER.parseFrom(data, extensionRegistry);
        }

        public static OddsLine.OddsValue parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (OddsLine.OddsValue)PARSER.parseFrom(data);
        }

        public static OddsLine.OddsValue parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (OddsLine.OddsValue)PARSER.parseFrom(data, extensionRegistry);
        }

        public static OddsLine.OddsValue parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static OddsLine.OddsValue parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static OddsLine.OddsValue parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static OddsLine.OddsValue parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static OddsLine.OddsValue parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static OddsLine.OddsValue parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public OddsLine.OddsValue.Builder newBuilderForType() {
            return newBuilder();
        }

        public static OddsLine.OddsValue.Builder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public static OddsLine.OddsValue.Builder newBuilder(OddsLine.OddsValue prototype) {
            return defaultInstance.toBuilder().mergeFrom(prototype);
        }

        public OddsLine.OddsValue.Builder toBuilder() {
            return this == defaultInstance?new OddsLine.OddsValue.Builder():(new OddsLine.OddsValue.Builder()).mergeFrom(this);
        }

        protected OddsLine.OddsValue.Builder newBuilder(GeneratedMessageV3.BuilderParent parent) {
            OddsLine.OddsValue.Builder builder = new OddsLine.OddsValue.Builder(parent);
            return builder;
        }

        public static OddsLine.OddsValue getDefaultInstance() {
            return defaultInstance;
        }

        public static Parser<OddsLine.OddsValue> parser() {
            return PARSER;
        }

        public Parser<OddsLine.OddsValue> getParserForType() {
            return PARSER;
        }

        public OddsLine.OddsValue getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            defaultInstance = new OddsLine.OddsValue();
            PARSER = new RetryHandler();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<OddsLine.OddsValue.Builder> implements OddsLine.OddsValueOrBuilder {
            private float heads_;
            private float handicap_;
            private float tails_;
            private boolean isSuspended_;

            public static final Descriptors.Descriptor getDescriptor() {
                return oddsValueDescriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return fieldAccessorTable.ensureFieldAccessorsInitialized(OddsLine.OddsValue.class, OddsLine.OddsValue.Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if(OddsLine.OddsValue.alwaysUseFieldBuilders) {
                    ;
                }

            }

            public OddsLine.OddsValue.Builder clear() {
                super.clear();
                this.heads_ = 0.0F;
                this.handicap_ = 0.0F;
                this.tails_ = 0.0F;
                this.isSuspended_ = false;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return OddsLine.oddsValueDescriptor;
            }

            public OddsLine.OddsValue getDefaultInstanceForType() {
                return OddsLine.OddsValue.getDefaultInstance();
            }

            public OddsLine.OddsValue build() {
                OddsLine.OddsValue result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public OddsLine.OddsValue buildPartial() {
                OddsLine.OddsValue result = new OddsLine.OddsValue(this);
                result.heads_ = this.heads_;
                result.handicap_ = this.handicap_;
                result.tails_ = this.tails_;
                result.isSuspended_ = this.isSuspended_;
                this.onBuilt();
                return result;
            }

            public OddsLine.OddsValue.Builder clone() {
                return (OddsLine.OddsValue.Builder)super.clone();
            }

            public OddsLine.OddsValue.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (OddsLine.OddsValue.Builder)super.setField(field, value);
            }

            public OddsLine.OddsValue.Builder clearField(Descriptors.FieldDescriptor field) {
                return (OddsLine.OddsValue.Builder)super.clearField(field);
            }

            public OddsLine.OddsValue.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (OddsLine.OddsValue.Builder)super.clearOneof(oneof);
            }

            public OddsLine.OddsValue.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (OddsLine.OddsValue.Builder)super.setRepeatedField(field, index, value);
            }

            public OddsLine.OddsValue.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (OddsLine.OddsValue.Builder)super.addRepeatedField(field, value);
            }

            public OddsLine.OddsValue.Builder mergeFrom(Message other) {
                return other instanceof OddsLine.OddsValue?this.mergeFrom((OddsLine.OddsValue)other):super.mergeFrom(other);
            }

            public OddsLine.OddsValue.Builder mergeFrom(OddsLine.OddsValue other) {
                if(other == OddsLine.OddsValue.getDefaultInstance()) {
                    return this;
                } else {
                    if(other.getHeads() != 0.0F) {
                        this.setHeads(other.getHeads());
                    }

                    if(other.getHandicap() != 0.0F) {
                        this.setHandicap(other.getHandicap());
                    }

                    if(other.getTails() != 0.0F) {
                        this.setTails(other.getTails());
                    }

                    if(other.getIsSuspended()) {
                        this.setIsSuspended(other.getIsSuspended());
                    }

                    this.onChanged();
                    return this;
                }
            }

            public final OddsLine.OddsValue.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final OddsLine.OddsValue.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public OddsLine.OddsValue.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                OddsLine.OddsValue parsedMessage = null;

                try {
                    parsedMessage = (OddsLine.OddsValue)OddsLine.OddsValue.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (OddsLine.OddsValue)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if(parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public float getHeads() {
                return this.heads_;
            }

            public OddsLine.OddsValue.Builder setHeads(float value) {
                this.heads_ = value;
                this.onChanged();
                return this;
            }

            public OddsLine.OddsValue.Builder clearHeads() {
                this.heads_ = 0.0F;
                this.onChanged();
                return this;
            }

            public float getHandicap() {
                return this.handicap_;
            }

            public OddsLine.OddsValue.Builder setHandicap(float value) {
                this.handicap_ = value;
                this.onChanged();
                return this;
            }

            public OddsLine.OddsValue.Builder clearHandicap() {
                this.handicap_ = 0.0F;
                this.onChanged();
                return this;
            }

            public float getTails() {
                return this.tails_;
            }

            public OddsLine.OddsValue.Builder setTails(float value) {
                this.tails_ = value;
                this.onChanged();
                return this;
            }

            public OddsLine.OddsValue.Builder clearTails() {
                this.tails_ = 0.0F;
                this.onChanged();
                return this;
            }

            public boolean getIsSuspended() {
                return this.isSuspended_;
            }

            public OddsLine.OddsValue.Builder setIsSuspended(boolean value) {
                this.isSuspended_ = value;
                this.onChanged();
                return this;
            }

            public OddsLine.OddsValue.Builder clearIsSuspended() {
                this.isSuspended_ = false;
                this.onChanged();
                return this;
            }
        }
    }

    public interface OddsValueOrBuilder extends MessageOrBuilder {
        float getHeads();

        float getHandicap();

        float getTails();

        boolean getIsSuspended();
    }

    static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor oddsValueDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    // Builds the file descriptor from its serialized form, then looks up the message type.
    static {
        String[] descriptorData = new String[]{"\n\u0010odds_value.proto\u0012\u000fgoogle.protobuf\"Q\n\tOddsValue\u0012\r\n\u0005heads\u0018\u0001 \u0001(\u0002\u0012\u0010\n\bhandicap\u0018\u0002 \u0001(\u0002\u0012\r\n\u0005tails\u0018\u0003 \u0001(\u0002\u0012\u0014\n\fis_suspended\u0018\u0004 \u0001(\bB0\n.com.huaying.websocket.proto.livescore.footballb\u0006proto3"};
        OddsValueDescriptorAssigner assigner = new OddsValueDescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        oddsValueDescriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(oddsValueDescriptor, new String[]{"Heads", "Handicap", "Tails", "IsSuspended"});
    }
}
