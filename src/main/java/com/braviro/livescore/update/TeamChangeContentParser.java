/*
 * Supplies protobuf with an AbstractParser for the TeamChangeContent message; all of
 * AbstractParser's parse methods end up in parsePartialFrom.
 */
package com.braviro.livescore.update;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for MatchUpdateMessage.UpdateContent.Event.TeamChangeContent: decodes the stream with the message's stream constructor.
 */
final class TeamChangeContentParser extends AbstractParser<MatchUpdateMessage.UpdateContent.Event.TeamChangeContent> {
    public MatchUpdateMessage.UpdateContent.Event.TeamChangeContent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds the message straight from the stream; AbstractParser's parseFrom checks for
        // missing required fields only after this returns.
        return new MatchUpdateMessage.UpdateContent.Event.TeamChangeContent(input, extensionRegistry);
    }
}
