/*
 * Abstract HttpEntity wrapper whose writeTo streams whatever getContent returns, so a subclass
 * that overrides getContent decides the bytes written.
 */
package com.garvavio.mobile.score.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * 基于流的包装类
 * 
 */
public abstract class StreamingEntityWrapper extends HttpEntityWrapper {

	/** 缓冲区大小 */
	private static final int BUFFER_SIZE = 2048;

	/**
	 *  Creates a new wrapper.
	 *  
	 * @param entity the entity to wrap
	 */
	public StreamingEntityWrapper(HttpEntity entity) {
		super(entity);
	}

	/**
	 * Copies in 2048-byte chunks until the end of the stream; the input stream is not closed here.
	 */
	public void writeTo(OutputStream outstream) throws IOException {
		if (outstream == null) {
			throw new IllegalArgumentException("Output stream may not be null");
		}
		InputStream instream = getContent();
		byte[] tmp = new byte[BUFFER_SIZE];
		int l;
		while ((l = instream.read(tmp)) != -1) {
			outstream.write(tmp, 0, l);
		}
	}

}
