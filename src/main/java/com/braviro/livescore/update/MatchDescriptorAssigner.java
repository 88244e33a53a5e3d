/*
 * Protobuf calls this once MatchProto's file descriptor is built, and it stores that descriptor in
 * MatchProto's static field.
 */
package com.braviro.livescore.update;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class MatchDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    public MatchDescriptorAssigner() {
    }

    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        // MatchProto.getDescriptor() returns null until this runs inside MatchProto's static initializer.
        MatchProto.descriptor = root;
        // Null means there are no extensions to register.
        return null;
    }
}
