package com.braviro.livescore.update;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for MatchUpdateMessage.UpdateContent.Event.RemoveContent: decodes the stream through the message's builder.
 */
final class RemoveContentParser extends AbstractParser<MatchUpdateMessage.UpdateContent.Event.RemoveContent> {
    public MatchUpdateMessage.UpdateContent.Event.RemoveContent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        try {
            return MatchUpdateMessage.UpdateContent.Event.RemoveContent.newBuilder().mergeFrom(input, extensionRegistry).buildPartial();
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
    }
}
