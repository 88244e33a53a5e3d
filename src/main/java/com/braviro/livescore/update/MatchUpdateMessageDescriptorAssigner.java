/*
 * Protobuf calls this once MatchUpdateMessage's file descriptor is built, and it stores that
 * descriptor in MatchUpdateMessage's static field.
 */
package com.braviro.livescore.update;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class MatchUpdateMessageDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    public MatchUpdateMessageDescriptorAssigner() {
    }

    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        // MatchUpdateMessage.getDescriptor() returns null until this runs inside MatchUpdateMessage's static initializer.
        MatchUpdateMessage.descriptor = root;
        // Null means there are no extensions to register.
        return null;
    }
}
