/*
 * Compares the last-modified dates of the tasks in a form instance with the dates stored in the
 * database and rejects the form when any task was changed after the form's copy. processData
 * builds task entries from the instance, indexes them by ID, fetches the database dates for those
 * IDs under the current session, and collects one message per newer task. All messages go into a
 * single ProcessingException that is thrown after every task has been checked. Otherwise the
 * method returns null.
 */
package com.ibm.rpm.forms.server.dataIntegrity;

import com.ibm.rpm.forms.server.container.DIDateChecking;
import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.dataAccess.RPMFormsAPI;
import com.ibm.rpm.forms.server.dataprocessor.AbstractDataProcessor;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.I18nUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Component to check task modification dates of the form against the DB.
 * 
 */
public class DurationTasksDIProcessor extends AbstractDataProcessor
{
	private static Log log = LogFactory.getLog(DurationTasksDIProcessor.class);

    /**
     * Creates a new instance of DurationTasksDIProcessor.
     */
	public DurationTasksDIProcessor() {
    }
	
    /**
     * Constructor.
     * 
     * @param resource
     *            The application resource.
     */
	public DurationTasksDIProcessor(RPMResource resource) {
		super(resource);
    }    
    
    /** processData
     * Checks the modification dates of the tasks in the form against the DB.
     * @param instanceXml
     * @param instanceXML_orig
     * @param sharedParameters
     * @param commitToDB
     * @return
     */
    public HashMap processData(DOMXPath instanceXml, DOMXPath instanceXML_orig, Map sharedParameters, boolean commitToDB) throws ProcessingException
    {
    	DOMXPath domPath = instanceXml;

    	// A null or empty list means the instance holds no tasks to check, so the whole comparison
    	// is skipped and null is returned.
    	ArrayList diDate_Form = DIDateChecking.initialise(domPath);
    	if(diDate_Form != null && diDate_Form.size() > 0)
    	{
    		ArrayList taskIDList = new ArrayList();
    		HashMap tempMap = new HashMap();
    		Iterator iter = diDate_Form.iterator();
    		while(iter.hasNext())
    		{
    			DIDateChecking di = (DIDateChecking)iter.next();
    			taskIDList.add(di.getID());
    			// The map lets each database entry find its form counterpart by task ID. A
    			// duplicate ID keeps only the last form entry in the map, while both IDs stay in
    			// the list.
    			tempMap.put(di.getID(), di);
    		}
        	String sessionID = getSessionID();

        	ArrayList diDate_DB = RPMFormsAPI.getDIDateList(taskIDList, sessionID);
    		ProcessingException pe = null;
    		iter = diDate_DB.iterator();
    		while(iter.hasNext())
    		{
    			DIDateChecking di_DB = (DIDateChecking)iter.next();
    			String taskID = di_DB.getID();

    			DIDateChecking di_Form = (DIDateChecking)tempMap.get(taskID);
            	// The test is strictly after, so equal dates pass. For example, a database time of
            	// 1000 ms against a form time of 900 ms is reported, but 1000 against 1000 is not.
            	if(di_DB.getLastModifiedDate().after(di_Form.getLastModifiedDate()))
            	{
            		// The exception is created lazily, so a null value afterwards means no task
            		// was newer in the database.
            		if(pe == null)
                		pe=new ProcessingException();
            		log.info(I18nUtil.getMessage("forms_errorMsg_870120") + di_Form.getName() + I18nUtil.getMessage("forms_errorMsg_870121") + di_DB.getLastModifiedDate().getTime() + I18nUtil.getMessage("forms_errorMsg_870122"));
            		pe.addError(I18nUtil.getMessage("forms_errorMsg_870120") + di_Form.getName() + I18nUtil.getMessage("forms_errorMsg_870121") + di_DB.getLastModifiedDate().getTime() + I18nUtil.getMessage("forms_errorMsg_870122"));
            	}

    		}
            // Throwing only after the loop lets one exception list every task whose database date
            // was later.
            if(pe != null) 
           		throw pe;    		
    	}
    	return null;
	}
}
