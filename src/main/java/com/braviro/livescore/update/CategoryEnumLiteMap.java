/*
 * Adapts MatchProto.Match.Category's lookup by wire number to protobuf's Internal.EnumLiteMap
 * interface.
 */
package com.braviro.livescore.update;

import com.google.protobuf.Internal;

final class CategoryEnumLiteMap implements Internal.EnumLiteMap {
    public CategoryEnumLiteMap() {
    }

    public MatchProto.Match.Category forNumber(int number) {
        return MatchProto.Match.Category.forNumber(number);
    }

    /**
     * The generic EnumLiteMap entry point returns exactly what the typed forNumber returns.
     */
    public Internal.EnumLite findValueByNumber(int number) {
        return this.forNumber(number);
    }
}
