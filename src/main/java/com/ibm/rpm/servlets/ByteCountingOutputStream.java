/*
 * Passes bytes on to the wrapped stream while counting them; size() returns the total written so
 * far.
 */
package com.ibm.rpm.servlets;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * OutputStream which counts written bytes.
 */
public class ByteCountingOutputStream extends FilterOutputStream {
    private int bytes;

    public ByteCountingOutputStream(OutputStream os) {
        super(os);
    }

    public void write(int b) throws IOException {
        bytes++;
        out.write(b);
    }

    /**
     * The array goes through in one call and len is counted once, instead of FilterOutputStream's
     * per-byte loop through write(int).
     */
    public void write(byte[] b, int off, int len) throws IOException {
        bytes += len;
        out.write(b, off, len);
    }

    public int size() {
        return bytes;
    }
}
