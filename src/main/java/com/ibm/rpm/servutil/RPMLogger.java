/*
 * Writes lines to the class-wide commons-logging log at info level, and releases an output stream
 * and a writer when destroyed.
 */
package com.ibm.rpm.servutil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RPMLogger {
    boolean individualFile = false;
    String  filename = null;
    PrintWriter writer = null;
    FileOutputStream os = null;

    static Log logger = LogFactory.getLog( RPMLogger.class );

    public RPMLogger( boolean individualFile, String filename ){

    }
    public RPMLogger(){
        this.individualFile = false;
    }

    public void println( String str ){
        // With individualFile set, a line is logged only when writer is non-null; otherwise every
        // line is logged.
        if( this.individualFile ){

            if( this.writer != null ){
                logger.info(str);
            }

        }
        else
            logger.info(str);
    }

    /**
     * Closes os and then writer and swallows their failures, so it never throws and can run while
     * either is null.
     */
    public void destroy(){
        finalize();
    }

    protected void finalize(){

        try{

            if( os != null ) {
                try{
                    os.close();
                }catch( IOException ioe ){
                    // no-op at this point, file is being closed.
                }
            }

            if( writer != null ){
                try{
                    writer.close();
                }catch( Exception e ){
                }
            }

            // Errors from super.finalize are swallowed as well.
            super.finalize();
        }
        catch( Throwable t ){ }
    }
}
