/*
 * Wraps an HTTP entity whose body is gzip-compressed and exposes the decompressed stream instead.
 * Each getContent call wraps a new stream from the wrapped entity, and the length and encoding are
 * reported as unknown and none to match the decoded body.
 */
package com.garvavio.mobile.score.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class GzipEntity extends StreamingEntityWrapper {
    public GzipEntity(HttpEntity wrapped) {
        super(wrapped);
    }

    @Override
    public InputStream getContent() throws IOException, IllegalStateException {
        InputStream inputStream = wrappedEntity.getContent();
        // GZIPInputStream reads the gzip header in its constructor, so content that is not gzip
        // throws IOException here rather than on a later read.
        return new GZIPInputStream(inputStream);
    }

    public long getContentLength() {
        // length of ungzipped content is not known
        return -1;
    }

    public Header getContentEncoding() {
        // decoded content carries no encoding
        return null;
    }
}
