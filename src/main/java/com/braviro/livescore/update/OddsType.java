package com.braviro.livescore.update;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class OddsType {
    private OddsType() {
    }
    public enum Param implements ProtocolMessageEnum {
        HANDICAP(0),
        ODDS_1X2(1),
        OVER_UNDER(2),
        CORNER_KICK(3),
        UNRECOGNIZED(-1);

        public static final int handicapValue = 0;
        public static final int odds1x2Value = 1;
        public static final int overUnderValue = 2;
        public static final int cornerKickValue = 3;
        private static final Internal.EnumLiteMap<Param> internalValueMap = new OddsKindMap();

        public final int getNumber() {
            if(this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can\'t get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        @Deprecated
        public static Param valueOf(int value) {
            return forNumber(value);
        }

        public static Param forNumber(int value) {
            switch(value) {
                case 0:
                    return HANDICAP;
                case 1:
                    return ODDS_1X2;
                case 2:
                    return OVER_UNDER;
                case 3:
                    return CORNER_KICK;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Param> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) OddsType.getDescriptor().getEnumTypes().get(0);
        }

        public static Param valueOf(Descriptors.EnumValueDescriptor desc) {
            if(desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
                return desc.getIndex() == -1?UNRECOGNIZED:VALUES[desc.getIndex()];
            }
        }

        private Param(int value) {
            this.value = value;
        }

        private final int value;
        private static final Param[] VALUES = values();
    }

    static Descriptors.FileDescriptor descriptor;
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    // Builds the file descriptor from its serialized form; the assigner stores it.
    static {
        String[] descriptorData = new String[]{"\n\u000fodds_kind.proto\u0012\u000fgoogle.protobuf*G\n\bOddsKind\u0012\f\n\bHANDICAP\u0010\u0000\u0012\f\n\bODDS_1X2\u0010\u0001\u0012\u000e\n\nOVER_UNDER\u0010\u0002\u0012\u000f\n\u000bCORNER_KICK\u0010\u0003B0\n.com.huaying.websocket.proto.livescore.footballb\u0006proto3"};
        OddsKindDescriptorAssigner assigner = new OddsKindDescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }
}
