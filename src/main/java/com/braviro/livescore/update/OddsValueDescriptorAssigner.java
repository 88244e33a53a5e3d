/*
 * Stores the file descriptor built in OddsLine's static initializer into OddsLine.descriptor.
 */
package com.braviro.livescore.update;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class OddsValueDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    public OddsValueDescriptorAssigner() {
    }

    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        // This must happen before that initializer calls getDescriptor, or it would read null.
        OddsLine.descriptor = root;
        return null;
    }
}
