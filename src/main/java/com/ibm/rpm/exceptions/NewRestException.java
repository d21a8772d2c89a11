/*
 * Carries a REST error as a message id for localized text, an error id, optional parameters, a
 * severity and a per-instance incident number. The RPMException constructor maps the cause's id to
 * a message id and copies the cause's parameters and severity; the other constructors take ids
 * directly and keep the SevereError default. getMessage builds the text on first call from
 * LabelExtractor and caches it, appending an incident id made of a class-load date base and a
 * shared counter.
 */
package com.ibm.rpm.exceptions;

import static com.ibm.rpm.framework.constants.ErrorCodes.INVALID_TYPE;
import static com.ibm.rpm.i18n.ErrorCodes.CANNOT_SAVE_RICH_TEXT_FIELD;
import static com.ibm.rpm.i18n.ErrorCodes.GENERIC_ERROR_MESSAGE;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.i18n.LabelExtractor;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class NewRestException extends Exception {
	private static final long serialVersionUID = -2634568724765841760L;
	
	public NewRestException(Locale locale, int errorId) {
		this(locale, errorId, errorId, null, null);
	}

	public NewRestException(Locale locale, int errorId, Object[] parameters) {
		this(locale, errorId, errorId, parameters, null);
	}

	public NewRestException(Locale locale, RuntimeException cause) {
		this(locale, GENERIC_ERROR_MESSAGE, GENERIC_ERROR_MESSAGE, null, cause);
	}
	
	/**
	 * Falls back to GENERIC_ERROR_MESSAGE when the US label lookup returns just the id's own
	 * digits, which the code treats as no label existing; an id whose lookup yields its number as
	 * text becomes 500001.
	 */
	private static int mapErrorId(RPMException exception) {
		int errorId = mapRtfAssignmentError(exception);
		String message = LabelExtractor.get(errorId, Locale.US);
		if (String.valueOf(errorId).equals(message)) {
			errorId = GENERIC_ERROR_MESSAGE;
		}
		return errorId;
	}
	
	/**
	 *  Maps error 400014 raised for "RtfAssignment" to a dedicated message code.
	 */
	private static int mapRtfAssignmentError(RPMException exception) {
		int errorId = exception.getErrorID();
		String className = exception.getClassName();
		if (errorId == INVALID_TYPE && "RtfAssignment".equals(className)) { //$NON-NLS-1$
			return CANNOT_SAVE_RICH_TEXT_FIELD; 
		}
		return errorId;
	}
	
	/**
	 * messageId gets the mapped id while errorId keeps the cause's raw id, so an INVALID_TYPE from
	 * RtfAssignment shows message 500061 but still reports INVALID_TYPE; severity is set after
	 * this(...) because that call must come first.
	 */
	public NewRestException(Locale locale, RPMException cause) {
		this(locale, mapErrorId(cause), cause.getErrorID(), cause.getErrorParameters(), cause);
		setSeverity(cause.getSeverity());
	}

	private int errorId = 0;
	private int messageId = 0;
	private Object[] parameters = null;
	private Locale locale = null;
	public NewRestException(Locale locale, int messageId, int errorId, Object[] parameters, Throwable cause) {
		super(cause);
		this.locale = locale;
		this.messageId = messageId;
		this.errorId = errorId;
		this.parameters = parameters;
	}
	
	public int getErrorId() {
		return errorId;
	}
	
	/**
	 * Looks at the direct cause only: its id if it is an RPMException or a NewRestException,
	 * otherwise this exception's own errorId.
	 */
	public int getCauseErrorId(){
		
		Throwable cause = getCause();
		if (cause != null) {
			//direct cause was RPMException
			if (cause instanceof RPMException) {
				return ((RPMException) cause).getErrorID();
			}
			//direct cause was NewRestException
			else if (cause instanceof NewRestException) {
				return ((NewRestException) cause).getErrorId();
			}
		}
    	
    	return errorId;
	}
	
	public int getMessageId() {
		return messageId;
	}
	
	private SeverityLevel severity = SeverityLevel.SevereError;
	
	public SeverityLevel getSeverity() {
		return severity;
	}
	
	public void setSeverity(SeverityLevel severity) {
		this.severity = severity;
	}

	private String formatedMessage = null;
	/**
	 * The generic message receives only the incident id as its parameter; any other message first
	 * takes its own parameters and is then wrapped, together with the incident id, in the
	 * rest_errorMsg_incidentIdPattern label.
	 */
	private String formatMessage() {
		if (formatedMessage == null) {
			formatedMessage = LabelExtractor.get(messageId, locale);
            if(messageId == GENERIC_ERROR_MESSAGE){
            	formatedMessage = LabelExtractor.insertParameters(formatedMessage, new Object[]{computeIncidentId(incidentId)});
            }else{
            	formatedMessage = LabelExtractor.insertParameters(formatedMessage, parameters);
            	formatedMessage = LabelExtractor.insertParameters(LabelExtractor.get("rest_errorMsg_incidentIdPattern", locale), new Object[]{formatedMessage, computeIncidentId(incidentId)});
            }
		}
		return formatedMessage;
	}

	public String getMessage() {
		return formatMessage();
	}

	/**
	 * Shared by all instances and advanced only under the class lock, so the first exception gets
	 * 1 and each later one the next number.
	 */
	private static int incidentIdBase = 0;

	private static synchronized int getNewIncidentId() {
		return ++incidentIdBase;
	}

	/**
	 * Field initializers run once per object, in the constructor that reaches super(cause), so
	 * each instance takes exactly one new number.
	 */
	private int incidentId = getNewIncidentId();
	
    private static Calendar today = new GregorianCalendar();
    /**
     * Computed once at class load; Calendar.MONTH is zero-based, so month index 2 and day 5 give
     * 205.
     */
    private static int serverStartBase = today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH);
    
    /**
     * Pads both parts to at least four digits: base 205 with incident 17 gives "0205.0017", while
     * 12345 prints unpadded.
     */
    private static String computeIncidentId(int incidentId) {
    	DecimalFormat df = new DecimalFormat("0000");
    	String generatedIncidentId = (new StringBuffer()).append(df.format(serverStartBase)).append(".").append(df.format(incidentId)).toString();
    	return generatedIncidentId;
    }
    
}
