package com.ibm.rpm.rpmservlets;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * (B)asic (L)arge (O)bject (Streamer). This class' purpose is to stream large amounts of blob data
 * from a database. The data is read from the underlying stream in defined 'chunks'.
 * 
 */

public class BlobStreamer extends InputStream {

    /** The logger */
    static Log logger = LogFactory.getLog(BlobStreamer.class);
    /**
     * Chunks are capped at 512 * 1024 = 524288 bytes. A smaller blob gets a buffer of exactly its
     * length; for example, a 1000-byte blob gets a 1000-byte buffer.
     */
    private static int MAX_BUFFER_SIZE = 512 * 1024;
    /**
     * Counts the bytes not yet pulled from ios. It falls by each chunk's size, so 0 means the
     * source holds nothing more.
     */
    private int length = 0;
    private int pos = 0;
    private InputStream ios = null; // input stream to database (blob field)
    private byte[] buf = null; // buffer to store data
    /**
     * The valid bytes in buf. Only buf[0..nbread) holds data, and pos runs from 0 to nbread.
     */
    private int nbread; // number of bytes read
    private IOException readError = null; // error raised while reading from database

    /*
     * Constructor
     */

    public BlobStreamer(int blobLength, InputStream inputOctetStream) {
        this.length = blobLength;
        ios = inputOctetStream;
        // A zero length gives an empty buffer, and fillBuffer then reads nothing. A negative
        // blobLength makes the array allocation throw.
        buf = new byte[((length > MAX_BUFFER_SIZE) ? MAX_BUFFER_SIZE : length)];
        // The first chunk is read here, so an error in it is kept in readError and surfaces on the
        // first read, not from the constructor.
        fillBuffer(); // initialize reading elements
    }

    /*
     * local Methods
     */

    /**
     * Port of the readFully command of a datastream to read in a specific number of bytes from the
     * input stream and the buffer.<br>
     * This method reads bytes from the input stream <br>
     * This method also updates class values:
     * <ul>
     * <li>int nbread - number of bytes read from database
     * <li>int length - total number of bytes remaining to be read from database
     * </ul>
     */
    private int fillBuffer() {
        // Reset first so that a call with nothing left reports 0 bytes.
        nbread = 0;

        if (length > 0) {

            try {
                /*
                 * Code ported from a readFully (data stream) command. Start
                 */

                int blobBufLlength = ((buf.length < length) ? buf.length : length); // blob buffer
                                                                                    // length

                while (nbread < blobBufLlength) {
                    // read may return fewer bytes than asked, so the loop repeats until the chunk
                    // is full or the stream ends.
                    int n = ios.read(buf, nbread, (blobBufLlength - nbread));
                    if (n < 0) {
                        // Together with the subtraction below, this brings length to 0.
                        length = nbread; // stream ended early, nothing left after this chunk
                        break;
                    }
                    nbread += n;
                }
                /*
                 * Code ported from a readFully (data stream) command. Finish
                 */
            } catch (IOException e) {
                // Bytes read before the failure still count in nbread and are deducted from
                // length.
                readError = e;
            }
            length -= nbread;
        }
        return nbread;
    }

    /**
     * Reads bytes from <code>BlobStreamer</code> and stores them into the array
     * <code>b</code>, starting at position <code>off</code>. The number of
     * bytes read is, at maximum, equal to <code>len</code>.
     * <p>
     * When the current buffer is exhausted it is refilled; if no data is left,
     * <code>-1</code> is returned.
     * <p>
     * This method also updates class values:
     * <ul>
     * <li>int pos - offset of the next byte to be read from the buffer.
     * </ul>
     */
    public int read(byte[] b, int off, int len) throws IOException {

        // The bytes left in the chunk, capped at len. For example, nbread 1000, pos 900 and len
        // 512 give 100.
        int lenghtSent = (((pos + len) > nbread) ? (nbread - pos) : len);
        if (lenghtSent <= 0) {
            int nb = fillBuffer();
            if (readError != null) {
                throw readError;
            }
            pos = 0; // reset buffer position to top
            // A refill that yields no bytes means the end of the data.
            if (nb < 1) {
                return -1;
            } // no data left to be read
        }

        // Recomputed because pos and nbread may have changed during the refill.
        lenghtSent = (((pos + len) > nbread) ? (nbread - pos) : len);
        for (int i = 0; i < lenghtSent; i++) {
            b[off + i] = buf[pos + i];
        }
        pos += lenghtSent;
        return lenghtSent;
    }

    /**
     * Reads a single byte. Each time the buffer is consumed, it is refilled from the stream.
     */
    public int read() throws IOException {
        if (readError != null) {
            throw readError;
        }

        /*
         * if all blob data has been consumed, release the resources and signal the end.
         */
        if (length == 0 && nbread <= pos) {
            // From here on buf is gone, but the end condition still holds, so later calls keep
            // returning -1.
            logger.info("Reached the end of blob data read=" + pos);
            buf = null;
            ios = null;
            return -1; // no data left to be read
        }
        /*
         * Get the next byte from the buffer and increment the buffer pointer
         */
        int value = buf[pos++] & 0xFF;

        /*
         * If the buffer position exceeds the number of bytes read, reset
         */
        if (pos >= nbread) {
            // The refill happens right after the last byte of a chunk, so the next call sees
            // either fresh data or the end condition.
            pos = 0; // reset buffer position to top
            fillBuffer();
        }
        return value;
    }

    /**
     * Releases the buffer and stream references.
     * 
     */
    protected void finalize() throws Throwable {
        super.finalize();
        buf = null;
        ios = null;
    }
}
