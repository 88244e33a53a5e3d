package com.braviro.livescore.update;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for MatchUpdateMessage.UpdateContent.Event.NewContent: decodes the stream through the message's builder.
 */
final class NewContentParser extends AbstractParser<MatchUpdateMessage.UpdateContent.Event.NewContent> {
    public MatchUpdateMessage.UpdateContent.Event.NewContent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        try {
            return MatchUpdateMessage.UpdateContent.Event.NewContent.newBuilder().mergeFrom(input, extensionRegistry).buildPartial();
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
    }
}
