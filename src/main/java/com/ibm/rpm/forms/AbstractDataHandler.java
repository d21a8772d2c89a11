package com.ibm.rpm.forms;

import com.ibm.rpm.forms.server.container.FormProcessingResult;
import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.dataprocessor.AbstractDataProcessor;
import com.ibm.rpm.forms.server.dataprovider.AbstractDataProvider;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.I18nUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The class shall be abstract class for the data handling classes
 *
 */ 
public abstract class AbstractDataHandler {

    protected static Log log = LogFactory.getLog(AbstractDataHandler.class);
	
	/**
	 * parameters of a request to web resource 
	 */
	private RPMResource _resource = null;
	
	private FormProcessingResult _fpr  = null;
	
	/**
	 * Default constructor
	 */
	public AbstractDataHandler(){
		
	}
	
	/**
	 * The constructor accepts the initilization parameters
	 * @param parameters - the resource
	 */
	public AbstractDataHandler(RPMResource parameters){
		_resource = parameters;
	}
	
	protected void init(RPMResource resource){
		_resource = resource;
	}
	
	/**
	 * Returns null when no resource has been set, either through the default constructor or
	 * because init was never called.
	 */
	protected String getSessionID(){
		String sessionID = null;
		if(_resource != null){
			sessionID = _resource.getRPMSession();
		}
		return sessionID;
	}
	
	/**
	 * Get the initialization parameters for the data handler
	 * @return the resource
	 */
	protected RPMResource getResource(){
		return _resource;
	}
	
	/**
	 * Instantiates the named data processor and initialises it with the resource and the results
	 * @param className
	 * @param fpr
	 * @return the initialised data processor
	 */
	protected AbstractDataProcessor createDataProcessor(String className, FormProcessingResult fpr) throws RPMFormsException {
		AbstractDataProcessor dataProcessor = null;
		// The message key is concatenated directly with the class name, and the exception message
		// is appended after that with no separator.
		String errorString = I18nUtil.getMessage("forms_errorMsg_870000") + className;
		try{
			// The class must be on the classpath, be a subclass of AbstractDataProcessor and have
			// a public no-argument constructor. Any failure, including the cast, becomes an
			// RPMFormsException.
			Class dataProviderClass = Class.forName(className);
			dataProcessor = (AbstractDataProcessor) dataProviderClass.newInstance();
			// The processor gets this handler's resource before the results object is attached, so
			// a null resource is passed on unchanged.
			dataProcessor.init(getResource());
			dataProcessor.setResults(fpr);
			return dataProcessor;
			
		} catch(Exception e){
			log.error("unable to initialise the dataProcessor " + className + e.getMessage(), e);
			throw new RPMFormsException(errorString + e.getMessage(), e);
		}
	}

	/**
	 * This mirrors createDataProcessor for data providers, except that a space separates the
	 * message key from the class name.
	 */
	protected AbstractDataProvider createDataProvider(String className, FormProcessingResult fpr) throws RPMFormsException {
		AbstractDataProvider dataProvider = null;
		String errorString = I18nUtil.getMessage("forms_errorMsg_870001") + " " + className;
		try{
			Class dataProviderClass = Class.forName(className);
			dataProvider = (AbstractDataProvider) dataProviderClass.newInstance();
			dataProvider.init(getResource());
			dataProvider.setResults(fpr);
			return dataProvider;
		} catch(Exception e){
			log.error("unable to initialise the dataProvider " + className + e.getMessage(), e);
			throw new RPMFormsException(errorString + e.getMessage(), e);
		}
	}
	
	/**
	 * Returns the results of the processing
	 * @return the FormProcessingResult
	 */
	public FormProcessingResult getResults() {
		return _fpr;
	}

	/**
	 * Sets the results of the processing
	 * @param fpr the FormProcessingResult to set
	 */
	public void setResults(FormProcessingResult fpr) {
		_fpr = fpr;
	}
	
	
    /**
     * The warning and error helpers create the result holder lazily, so getResults stays null
     * until the first message is added.
     */
    protected void addWarning(String warningsID, String warningsMessage) {
    	if (_fpr == null){
    			_fpr = new FormProcessingResult();
    	}
    	_fpr.addWarnings(warningsID,warningsMessage);
	}
    protected void addWarning(String warningsID, ProcessingException pe) {
    	if (_fpr == null){
    			_fpr = new FormProcessingResult();
    	}
    	_fpr.addWarnings(warningsID,pe);
	}

	protected void addError(String errorID, String errorMessage) {
		if (_fpr == null){
			_fpr = new FormProcessingResult();
		}
		_fpr.addErrors(errorID,errorMessage);
	}
	protected void addError(String errorID, ProcessingException pe) {
		if (_fpr == null){
			_fpr = new FormProcessingResult();
		}
		_fpr.addErrors(errorID,pe);
	}

}
