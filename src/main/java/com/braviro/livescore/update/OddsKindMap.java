/*
 * Resolves wire numbers to OddsType.Param constants for protobuf's EnumLiteMap.
 */
package com.braviro.livescore.update;

import com.google.protobuf.Internal;

final class OddsKindMap implements Internal.EnumLiteMap {
    public OddsKindMap() {
    }

    /**
     * For example, 2 gives OVER_UNDER, while any number outside 0 to 3, including -1, gives null.
     */
    public OddsType.Param forNumber(int number) {
        return OddsType.Param.forNumber(number);
    }

    public Internal.EnumLite findValueByNumber(int number) {
        return this.forNumber(number);
    }
}
