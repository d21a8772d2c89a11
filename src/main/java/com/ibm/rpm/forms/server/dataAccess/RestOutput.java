/*
 * Holds the result of one REST call: a parsed DOM or raw bytes, error and warning counts, and any
 * exception raised. RestCall fills it, and validateOutput turns a stored exception and the XML
 * error elements into a single ProcessingException.
 */
package com.ibm.rpm.forms.server.dataAccess;

import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;

import org.w3c.dom.NodeList;

public class RestOutput {
    
        private DOMXPath domPath;
        
        private int warningsCount;

        private int errorsCount;
        
        private Exception exception;
        
        /**
         * Set only by the byte[] constructor or setRawData. The DOM constructor leaves it null, so
         * an output normally carries either raw data or a DOM, not both.
         */
        private byte[] rawData = null;

    /**
     * @return Returns the rawData.
     */
    public byte[] getRawData() {
        return rawData;
    }

    /**
     * @param rawData The rawData to set.
     */
    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

        public boolean isSuccessfull() {
            return hasErrors() || hasExceptions();
        }

        public boolean hasErrors() {
            return errorsCount != 0;
        }

        public boolean hasWarnings() {
            return warningsCount != 0;
        }

        /**
         * Used by RestCall for failed calls, which then call setException.
         */
        public RestOutput() {
            super();
            domPath = null;
            errorsCount = 0;
            warningsCount = 0;
            exception = null;
            rawData = null;
        }

        /**
         * @return Returns the domPath.
         */
        public DOMXPath getDomXPath() {
            return domPath;
        }

        /**
         * @return Returns the exception.
         */
        public Exception getException() {
            return exception;
        }
        
        /**
         * 
         * @return boolean
         */
        public boolean hasExceptions() {
            return exception != null;
        }
       
        /**
         * @param domPath
         * @param errorsCount
         * @param warningsCount
         */
        public RestOutput(DOMXPath domPath, int errorsCount, int warningsCount) {
            super();
            this.domPath = domPath;
            initialize(errorsCount, warningsCount);
        }
        
        /**
         * @param errorsCount
         * @param warningsCount
         */
        private void initialize( int errorsCount, int warningsCount) {
            // Also clears exception, so setException only takes effect if it is called after a
            // constructor.
            this.errorsCount = errorsCount;
            this.warningsCount = warningsCount;
            this.exception = null;
        }
        /**
         * @param rawData
         * @param errorsCount
         * @param warningsCount
         */
        public RestOutput(byte[] rawData, int errorsCount, int warningsCount) {
            super();
            this.rawData = rawData;
            initialize(errorsCount, warningsCount);
        }

        /**
         * @param exception The exception to set.
         */
        public void setException(Exception exception) {
            this.exception = exception;
        }
        
        /**
         * 
         * @return ProcessingException
         */
        public ProcessingException validateOutput() {
            // Returns null when there is neither an exception nor a nonzero error count. The
            // exception's message is added first, then the XML errors go into the same
            // ProcessingException.
            ProcessingException pe = null;
            if(hasExceptions()) {
                Exception outputException = getException();
                pe = new ProcessingException();
                pe.addError(outputException.getMessage());
            } 
                
            if(hasErrors()) {
                // Needs a DOM. A nonzero error count is only set through the DOM constructor in
                // makeRestCall.
                pe = addXMLErrors(getDomXPath(), pe);
            }                
            
            return pe;
        }
        
       private ProcessingException addXMLErrors(DOMXPath domPath,  ProcessingException pe) {
           
           
           // get the list of errors
           if(pe == null)
               pe = new ProcessingException();
           
           String errorsQuery = "/ResultSet/errors/error";
           NodeList errors = domPath.getNodeList(errorsQuery);
           
           // for each error
           for(int i = 0 ; i < errors.getLength(); i++) {
                   // XPath positions start at 1, so loop index 0 queries
                   // "/ResultSet/errors/error[1]"; with two error nodes the queries are error[1]
                   // and error[2].
                   String errorString = domPath.getValue((errorsQuery + "[" + (i+1) + "]"));
                   pe.addError(errorString);
           }
           
           return pe;
       }
}
