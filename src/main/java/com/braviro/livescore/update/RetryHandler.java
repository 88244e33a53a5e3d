/*
 * Supplies protobuf with an AbstractParser for OddsLine.OddsValue; every parse method of the base
 * class ends up here.
 */
package com.braviro.livescore.update;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for OddsLine.OddsValue: decodes the stream with the message's stream constructor.
 */
final class RetryHandler extends AbstractParser<OddsLine.OddsValue> {
    public OddsLine.OddsValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds the message straight from the stream; the required-field check runs after this
        // returns.
        return new OddsLine.OddsValue(input, extensionRegistry);
    }
}
