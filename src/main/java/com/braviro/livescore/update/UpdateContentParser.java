/*
 * Supplies protobuf with an AbstractParser for the UpdateContent message; all of AbstractParser's
 * parse methods end up in parsePartialFrom.
 */
package com.braviro.livescore.update;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for MatchUpdateMessage.UpdateContent: decodes the stream with the message's stream constructor.
 */
final class UpdateContentParser extends AbstractParser<MatchUpdateMessage.UpdateContent> {
    public MatchUpdateMessage.UpdateContent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds the message straight from the stream; the required-field check in parseFrom runs
        // only after this returns.
        return new MatchUpdateMessage.UpdateContent(input, extensionRegistry);
    }
}
