/*
 * Reads a Reader to its end into a String in 1024-char chunks, and closes the reader even when
 * reading throws.
 */
package com.garvavio.mobile.score.image.cache.disk;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

class ReaderUtils {

    static String readAll(Reader reader) throws IOException {
        try {
            StringWriter writer = new StringWriter();
            char[] buffer = new char[1024];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, count);
            }
            return writer.toString();
        } finally {
            reader.close();
        }
    }
}
