/*
 * Receives the file descriptor built in OddsType's static initializer and stores it where
 * OddsType.getDescriptor reads it.
 */
package com.braviro.livescore.update;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class OddsKindDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    public OddsKindDescriptorAssigner() {
    }

    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        OddsType.descriptor = root;
        // Null means no extension registry is supplied for this file.
        return null;
    }
}
