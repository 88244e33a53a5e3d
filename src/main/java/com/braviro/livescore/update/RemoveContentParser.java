/*
 * Supplies protobuf with an AbstractParser for the RemoveContent message; all of AbstractParser's
 * parse methods end up in parsePartialFrom.
 */
package com.braviro.livescore.update;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for MatchUpdateMessage.UpdateContent.Event.RemoveContent: decodes the stream with the message's stream constructor.
 */
final class RemoveContentParser extends AbstractParser<MatchUpdateMessage.UpdateContent.Event.RemoveContent> {
    public MatchUpdateMessage.UpdateContent.Event.RemoveContent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds the message straight from the stream; AbstractParser's parseFrom checks for
        // missing required fields only after this returns.
        return new MatchUpdateMessage.UpdateContent.Event.RemoveContent(input, extensionRegistry);
    }
}
