/*
 * Supplies protobuf with an AbstractParser for the Event message; all of AbstractParser's parse
 * methods end up in parsePartialFrom.
 */
package com.braviro.livescore.update;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for MatchUpdateMessage.UpdateContent.Event: decodes the stream with the message's stream constructor.
 */
final class EventParser extends AbstractParser<MatchUpdateMessage.UpdateContent.Event> {
    public MatchUpdateMessage.UpdateContent.Event parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds the message straight from the stream; AbstractParser's parseFrom checks for
        // missing required fields only after this returns.
        return new MatchUpdateMessage.UpdateContent.Event(input, extensionRegistry);
    }
}
