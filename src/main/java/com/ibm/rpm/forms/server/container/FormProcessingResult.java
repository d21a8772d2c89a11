/*
 * Collects the errors and warnings raised while one form is processed, keyed by message ID, and
 * flattens a list of such results into a four-column report table. The maps are created on the
 * first add, so hasErrors and hasWarnings mean at least one message was added. toStringArray sizes
 * the table with getMessagesCount, fills a header row and two summary rows, then writes a status
 * row per form followed by its warning and error rows.
 */
package com.ibm.rpm.forms.server.container;

import com.ibm.rpm.forms.server.exception.ProcessingException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class FormProcessingResult {

	/** name of the form which is processed **/
	private String formName = null;
	
	/** type of the form  which is processed **/
	private String formType = null;
	
	/** the hashmap with all errors in processing */
	private HashMap errors = null;

	/** the hashmap with all warnings in processing */
	private HashMap warnings = null;

	/**
	 * Default constructor
	 */
	public FormProcessingResult() {
		super();
	}
	/**
	 * Constructor
	 * @param property the form property object that contains the name and type which will be printed in the errorreport
	 */
	public FormProcessingResult(FormProperty property) {
		super();
		this.formName = property.getName();
		this.formType = property.getType();
	}
	public void addErrors(String errorID, String errorMessage) {
		if (errors == null){
			errors = new HashMap();
		}
		// A repeated ID gets the current map size appended, so adding E1 to a map holding only E1
		// stores it as E1_1 instead of overwriting it.
		if (errors.containsKey(errorID))
			errorID += "_" + errors.size();
		errors.put(errorID, errorMessage);
	}

	public void addWarnings(String warningsID, String warningsMessage) {
		if (warnings == null){
			warnings = new HashMap();
		}
		if (warnings.containsKey(warningsID))
			warningsID += "_" + warnings.size();
		warnings.put(warningsID, warningsMessage);
	}
	
	public boolean hasErrors(){
		return errors != null;
	}
	
	public boolean hasWarnings(){
		return warnings != null;
	}

	/**
	 * @return the errorsHashMap
	 */
	public HashMap getErrors() {
		return errors;
	}

	public String getFormName() {
		return formName;
	}
	public void setFormName(String formName) {
		this.formName = formName;
	}
	public String getFormType() {
		return formType;
	}
	public void setFormType(String formType) {
		this.formType = formType;
	}
	public HashMap getWarnings() {
		return warnings;
	}
	/**
	 * Adds every string of the exception under the same ID; the duplicate-key rule then suffixes
	 * all but the first. A null exception adds nothing.
	 */
	public void addErrors(String errorID, ProcessingException processingException) {
		if (processingException != null){
			for(int i = 0; i < processingException.getErrorStringArray().length; i++)
				this.addErrors(errorID, processingException.getErrorStringArray()[i] );
		}
	}
	public void addWarnings(String errorID, ProcessingException processingException) {
		for(int i = 0; i < processingException.getErrorStringArray().length; i++)
			this.addWarnings(errorID, processingException.getErrorStringArray()[i] );
	}
	
	/**
	 * Example with two results, the first holding two errors and the second one warning: the table
	 * has 3 + 3 + 2 = 8 rows; row 3 is the first form's status, rows 4 and 5 its errors, row 6 the
	 * second form's status and row 7 its warning.
	 */
	public static String[][] toStringArray(ArrayList results){
		
		int messagesCount = getMessagesCount(results);
		String[][] resultArray = new String[messagesCount][4];

		int rowCount = 3;
		addMessage(resultArray ,0 ,"FormName" ,"MessageType" ,"ID" ,"Message" );
		int errorCnt = 0;
		int warningCnt = 0;
		for(Iterator iter = results.iterator(); iter.hasNext();){
			Object tempElem = iter.next();
			if(tempElem instanceof FormProcessingResult){
				
				// The status row is written first as Success and then overwritten in place by
				// Warning and then Error, so the most severe outcome is what remains.
				int formRowCount = rowCount;
				
				FormProcessingResult fpr = (FormProcessingResult)tempElem;
				addMessage(resultArray ,formRowCount ,fpr.getFormName() ,"Success " ,"" ,"Successfully uploaded" );
				rowCount++;
				if(fpr.hasWarnings()){
					warningCnt++;
					addMessage(resultArray ,formRowCount ,fpr.getFormName() ,"Warning " ,"" ,"Warnings while uploading. " );
					rowCount = addMessages(resultArray, fpr.getWarnings(), "Warning ", rowCount);
				}
				if(fpr.hasErrors()){
					errorCnt++;
					addMessage(resultArray ,formRowCount ,fpr.getFormName() ,"Error" ,"" ,"Error while uploading." );
					rowCount = addMessages(resultArray, fpr.getErrors(), "Error", rowCount);
				}
			}
		}
		// Counts every element of the list as a form, so elements that are not
		// FormProcessingResult objects add to the success count.
		addSummaryMessages(resultArray, results.size(), errorCnt);
		return resultArray;
	}
	private static void addSummaryMessages(String[][] resultArray, int resultsCount, int errorCnt) {
		 String sucessMessage = "";
		 String errorMessage = "";
		// With two forms and one error, successCnt is 1 and both summary rows use singular
		// wording; a zero count leaves its row holding an empty string.
		int successCnt = resultsCount - errorCnt;
		if (successCnt > 0) {
			if (successCnt == 1)
				sucessMessage = successCnt + " form was uploaded successfully. ";
			else
				sucessMessage = successCnt + " forms were uploaded successfully. ";
		}
		if (errorCnt > 0) {
			if (errorCnt == 1)
				errorMessage = errorCnt + " form could not be uploaded. " ;
			else
				errorMessage = errorCnt + " forms could not be uploaded. " ;
		}
		addMessage(resultArray ,1 , "" ,"Summary" ,"" ,sucessMessage );
		addMessage(resultArray ,2 , "" ,"Summary" ,"" ,errorMessage );
	}
	
	private static int addMessages(String[][] resultArray,
			HashMap messagesMap, String messageType, int rowCount) {
		// Rows follow HashMap iteration order, which is unspecified, and use five spaces as the
		// form name to indent them under their form's status row.
		for (final Iterator iterator = messagesMap.keySet().iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			addMessage(resultArray ,rowCount ,"     " ,messageType ,key ,(String)messagesMap.get(key) );
			rowCount ++; 
		};
		return rowCount;
	}
	private static void addMessage(String[][] resultArray,int rowNumber, String formName,
			String messageType, String ID, String Message){
		resultArray[rowNumber][0] = formName;
		resultArray[rowNumber][1] = messageType;
		resultArray[rowNumber][2] = ID;
		resultArray[rowNumber][3] = Message;
	}
	private static int getMessagesCount(ArrayList results){
		int messagesCount = 3; //there are 3 title rows. (header + 2 summary)
		for(Iterator iter = results.iterator(); iter.hasNext();){
			Object tempElem = iter.next();
			if(tempElem instanceof FormProcessingResult){
				FormProcessingResult fpr = (FormProcessingResult)tempElem;
				messagesCount += fpr.getMessagesCount();
			}
		}
		return messagesCount;
	}
	public int getMessagesCount(){
		// One status row per form plus one per stored error and warning, matching the rows
		// toStringArray writes.
		int messagesCount = 1; // 1 for the formaccess
		if(this.hasErrors()){
			messagesCount += this.getErrors().size();
		}
		if(this.hasWarnings()){
			messagesCount += this.getWarnings().size();
		}
		return messagesCount;
	}
}
