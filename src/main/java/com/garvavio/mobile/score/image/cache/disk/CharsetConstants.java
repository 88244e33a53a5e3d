/*
 * One shared US-ASCII charset, so journal lines are written and read with the same encoding.
 */
package com.garvavio.mobile.score.image.cache.disk;

import java.nio.charset.Charset;

/** The charset of the disk cache's journal lines. */
final class CharsetConstants {
    static final Charset CHARSET = Charset.forName("US-ASCII");

    private CharsetConstants() {
    }
}
