package com.ibm.rpm.servutil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a representation of a temporary file plus suplemental information for inter-JVM communications.
 * The class contains an overloaded constructor for a InputStream and String parameters. The specified InputStream is
 * opened as a temporary file or as a byte array, the String parameter is used to pass other file related information
 * such as e.g. original file name.
 *<p>
 * The <i>save()</i> method performs the actual copy of the input stream into temporary storage.
 *<p>
 * The <i>getInputStream()</i> method returns an InputStream either from the byte array or from the temporary file.
 * Also, if this stream was used to transfer information between JVMs, the receiving end of the communications would
 * get a copy of the sending end byte array or a temporary file but outside of the sender JVM area.
 *
 **/
public class SerialStream {
    private static final int Version = 1;                   // Stream objects class version

    private static final int
                        NONE = 0,                               // no storage
                        DISK = 1,                               // temporary file storage
                        MEM  = 2;                               // memory - byte array storage
    boolean isStreaming = false;

    // buff size for write chunks
    private static int BUFF_SIZE  = 10240000;               // 10M
    // buff size for read chunks
    private static int IP_BUFF_SIZE = 8*1024;               // 8k in

    private String DIRECTORY = "";                          // default

    private InputStream input;                              // original or passed
    private OutputStream output;                            // storage
    private String  sHandler;                               // byte array or temporary file pathname

    private int iTempraryStorage = NONE;                    // 0 - invalid, 1 - disk, 2 - memory
    /**
     * The byte count read from the peer in readDataFromInputStream, or the count given to the
     * stream-length constructor.
     */
    private int length;   // only used for streams


    public InputStream getInput() { return input; }

    static Log logger = LogFactory.getLog( SerialStream.class );

    /**
     * Constructor - initializes self with required parameters
     * @param _input - input stream to open
     * @param _handler - file information parameters (process id, user name, original name, etc)
     */
    public SerialStream( InputStream _input, String _handler ) {
        input = _input;
        sHandler = (_handler != null) ? _handler : "";
    }

    /**
     * Constructor - initializes self with required parameters
     * @param _input - input stream to open
     */
    public SerialStream( InputStream _input ) {

        input = _input;
        sHandler = "";
    }

    /**
     * Constructor - initializes self with an input stream of known length
     * @param _input - input stream to open
     * @param len - length of the stream
     */
    public SerialStream( InputStream _input, int len ) {

        input = _input;
        length = len;
        sHandler = "";
    }

    /**
     * Constructor - initializes the empty object receiveing information from InputStream thru readDataFromInputStream() method
     */
    public SerialStream() {

        sHandler = "";
    }

    /**
     * Sets InputStream for simulating the stream passing to server
     * @param _input
     */
    public void setInputStream( InputStream _input ) {
            input = _input;
    }

    /**
     * Private method to open (construct) the OutputStream either file (byte array) or memory.
     * @param size - predicted size
     **/
    private OutputStream getOutputStream( int size ) throws IOException
    {
        // A handler passed to the constructor is used as a file path directly, and
        // iTempraryStorage is then set to DISK.
        if ( sHandler.equals("") )
        {
            if ( size < BUFF_SIZE )
            {
                iTempraryStorage = MEM;
                // The size is only the initial capacity. The array grows if more data arrives.
                return new ByteArrayOutputStream( size );
            }
            else
            {
                iTempraryStorage = DISK;
                // The file is named after the current time in milliseconds, so two spills in the
                // same millisecond share one path.
                sHandler = DIRECTORY+System.currentTimeMillis()+".tmp";
                logger.debug("SerialStream : " + "dumping file: " + "sHandler");

            }
        }

        iTempraryStorage = DISK;
        return new FileOutputStream( sHandler );
    }

    /**
     * Private method to open (construct) the OutputStream either file (byte array) or memory.
     **/
    private OutputStream getOutputStream() throws IOException
    {
        // available() is only an estimate of the bytes readable now. It can be 0 for network
        // streams and so choose memory.
        return getOutputStream( input.available() );
    }

    /**
     * Save the input stream to self (safestream)
     **/
    public void save() throws IOException
    {
        // copy closes both streams, so output is complete before getInputStream reads it back.
        copy( input, output = getOutputStream() );
        input.close();
        // Replaces the consumed source with one that reads the saved copy, so input can be read
        // again.
        input = getInputStream();
    }

    /**
     * Return byte array, temporary file state
     * @return true - safe stream is saved, false - it is not
     **/
    public boolean isSaved() { return output != null; }

    /**
     * Return the number of bytes used in this file/disk storage.
     * @return the number of bytes saved into a file/disk storage.
     **/
    public int length() {
        if (isStreaming )
            return length;
        else
                return iTempraryStorage == NONE ? -1 : length;
    }

    /**
     * Returns the InputStream of self data copy: either file (byte array) are supported.
     * @return input stream of self
     **/
    public InputStream getInputStream() throws IOException
    {
        if (isStreaming)
            return input;

        if ( iTempraryStorage == NONE )
            return null;

        InputStream is = null;

        if ( iTempraryStorage == MEM )
        {
            is = new ByteArrayInputStream( ((ByteArrayOutputStream)output).toByteArray() );
            // Resetting to NONE means a second call returns null, and output is dropped below.
            iTempraryStorage = NONE; // memory contents are handed out only once
        }
        else
        if ( iTempraryStorage == DISK )
        {
            try
            {
                is = new FileInputStream( sHandler );
            }
            catch( FileNotFoundException e )
            {
                throw new IOException ( "Can't open temporary file " +
                                                       sHandler );
            }
        }

        // After this, isSaved reports false, whatever the storage kind.
        output = null;

        return is;
    }

    /**
     * Closes and destroys temporary storage
     **/
    public void close()
    {
        if ( iTempraryStorage == DISK )
        {
            (new File(sHandler)).delete();
            iTempraryStorage = NONE;
        }
    }

    /**
     * Read the DataInputStream, temporarily storing its contents
     **/
    public void readDataFromInputStream( DataInputStream s )
        throws IOException
    {
        // The first int on the wire must match Version, which writeDataToOutputStream writes
        // first.
        if ( Version != s.readInt() )  // stream version
            throw new IOException( "Invalid SerialStream version" );

        // Consumes the sender's handler so the stream stays aligned. The value is not used,
        // because storage is chosen locally.
        s.readUTF();    // sender's storage name, local storage is allocated on this side
        sHandler = "";
        int buffSize, reminder, amountRead;
        
        // The byte count is read before the payload. Zero or less reads nothing further.
        reminder = length = s.readInt();
        
        // Reads in chunks of at most 8 KB and never asks for more than remains. For example,
        // length 20000 reads 8192, 8192, then 3616.
        buffSize = (length > IP_BUFF_SIZE) ? IP_BUFF_SIZE : length;
        // In streaming mode the count is read but the payload is left in s for the caller to
        // consume.
        if (!isStreaming) {
            output = getOutputStream( length );
            byte[] buffer = new byte[buffSize];
    
            while( reminder > 0 )
            {
                // we shouldn't read more than length bytes,
                //otherwise communications will get out of sync
                amountRead = s.read( buffer, 0, buffSize );
                reminder -= amountRead;
                output.write( buffer, 0, amountRead );
                buffSize = (reminder > IP_BUFF_SIZE) ? IP_BUFF_SIZE : reminder;
            }
    
            buffer =  null;
            output.flush();
        }
    }

    /**
     * Write data to the OutputStream
     **/
    public void writeDataToOutputStream( DataOutputStream s )
        throws IOException
    {
        int total;
        if (isStreaming ) {
            total = length();       
        }
        else {
            // available() is exact only for the saved temporary file; other input is first read
            // into memory, so that the declared total is the number of bytes the loop below writes.
            if ( input != null && iTempraryStorage != DISK ) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                copy( input, buf );
                input = new ByteArrayInputStream( buf.toByteArray() );
            }
            total = input == null ? 0 : input.available();
        }
        s.writeInt( Version );
        s.writeUTF( sHandler );
        s.writeInt( total );

        // The receiver reads the header even when total is 0, so a zero-length send is still well
        // formed.
        if ( total == 0 ) {
            return;
        }

        synchronized(s) {
            synchronized(input) {
                byte[] buffer = new byte[32768];
                while(true) {
                    int amountRead = input.read(buffer);
                    if(amountRead == -1)
                        break;
                    s.write(buffer,0,amountRead);
                    s.flush();
                }
                buffer = null;
            }
        }

        s.flush();
        // input is consumed and dropped, so a second write sends a header with total 0.
        input.close();
        input = null;

    }


    /**
     * Copy contents of the InputStream param to the OutputStream param.
     * Note that both streams are closed upon exit from this function call.
     *
     * @param is - input stream for copy
     * @param os - output stream for copy
     **/
    public static void copy( InputStream is, OutputStream os )
        throws IOException
    {
        // Locks the input first and then the output. Callers that lock the same pair in the
        // opposite order can deadlock.
        synchronized(is) {
            synchronized(os) {
                byte[] buffer = new byte[524288]; //512k
                try {
                    while(true) {
                        int amountRead = is.read(buffer);
                        logger.debug("amountRead = "+amountRead);
                        if(amountRead == -1)
                            break;
                        os.write(buffer,0,amountRead);
                    }
                }
                finally {
                    if(is != null)
                        is.close();
                    if(os != null)
                        os.close();
                    buffer = null;
                }
            }
        }
    }

    public boolean isStreaming() {
        return isStreaming;
    }

    public void setStreaming(boolean isStreaming) {
        this.isStreaming = isStreaming;
    }
}
