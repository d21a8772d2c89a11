package com.ibm.rpm.metadata.generator;

import java.io.IOException;
import java.io.Writer;

/**
 * A special writer that removes the tabs from the Velocity output.
 */
public class StripWriter extends Writer {

    /** Relay Writer */
    private Writer relay;

    /** 
     * Create a new instance of a StripWriter.
     * 
     * @param out Writer to relay data to
     */
    public StripWriter(Writer out) {
        relay = out;
    }

    /**
     * Close the relay Writer.
     * @throws IOException if an error occurs
     * 
     * @see java.io.Writer#close()
     */
    public void close() throws IOException {
        relay.close();
    }

    /**
     * Flush the relay Writer.
     * @throws IOException if an error occurs
     * 
     * @see java.io.Writer#flush()
     */
    public void flush() throws IOException {
        relay.flush();
    }

    /**
     * Writes the characters to the relay Writer without the tabs.
     * @param cbuf character set to write
     * @param off offset from the start of the array to begin writing
     * @param len maximum characters to write
     * @throws IOException if an error occurs
     * 
     * @see java.io.Writer#write(char[], int, int)
     */
    public void write(char[] cbuf, int off, int len) throws IOException {
        // The output can only be as long as the input or shorter, so len is enough space;
        // currentIndex counts the characters kept.
        char[] strippedArray = new char[len];

        int currentIndex = 0;
        for (int i = 0; i < len; i++) {
            char currentChar = cbuf[off + i];
            if (currentChar != '\t') {
                strippedArray[currentIndex++] = currentChar;

            }
        }
        relay.write(strippedArray, 0, currentIndex);
    }
}
