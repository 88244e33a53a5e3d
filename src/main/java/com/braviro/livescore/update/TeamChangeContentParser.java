package com.braviro.livescore.update;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for MatchUpdateMessage.UpdateContent.Event.TeamChangeContent: decodes the stream through the message's builder.
 */
final class TeamChangeContentParser extends AbstractParser<MatchUpdateMessage.UpdateContent.Event.TeamChangeContent> {
    public MatchUpdateMessage.UpdateContent.Event.TeamChangeContent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        try {
            return MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.newBuilder().mergeFrom(input, extensionRegistry).buildPartial();
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
    }
}
