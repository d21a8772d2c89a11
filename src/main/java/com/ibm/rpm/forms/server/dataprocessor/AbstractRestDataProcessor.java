package com.ibm.rpm.forms.server.dataprocessor;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.dataAccess.RPMFormsAPI;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Turns client form XML into flat key/value save arguments and, when committing, sends only the
 * changed fields through RPMFormsAPI, checking the object out around an update.
 */
public abstract class AbstractRestDataProcessor extends AbstractDataProcessor
{

    /**
     * Key under which the "nothing saved" warning is recorded, so repeated no-op saves share one
     * warning entry.
     */
    private static final String NO_SAVE_CALL_WARNING = "NO_SAVE_CALL_WARNING";
    protected static Log log = LogFactory.getLog(AbstractRestDataProcessor.class);
    protected final String _childrensQuery = "/*";
    //To hold the fields that are needed to be excluded while processing
	protected HashSet _excludeList = null;
    
    /**
     * Builds the set lazily and only once; checkoutStatus is always present so it never goes
     * through the normal or drop-down field paths.
     */
    protected HashSet initialiseExcludeList(){
    	if(_excludeList==null){
    		_excludeList = new HashSet();
    		_excludeList.add("checkoutStatus");
    	}
    	return _excludeList;
    }
    
    /**
     * Creates an AbstractRestDataProcessor.
     */
    public AbstractRestDataProcessor() {
        super();
    }

    /**
     * Creates an AbstractRestDataProcessor with a given RPMResource.
     *
     * @param resource The RPMResource to be used.
     * @see RPMResource
     */
    public AbstractRestDataProcessor(RPMResource resource)
    {
        super(resource);
    }

    /**
     * Initializes the AbstractRestDataProcessor.
     *
     * @param resource The RPMResource to be used.
     */
    public void init(RPMResource resource)
    {
        super.init(resource);
    }

    /**
     * Processes the given data, either committing it to the
     * database or not depending upon the boolean.
     *
     * @param instanceXML Current data sent from client
     * @param instanceXML_orig Original data
     * @param staticParameters Parameters set by the application
     * @param commitToDB Determines whether to commit or not
     * @return A HashMap of the save arguments built from the data.
     */
    public HashMap processData(DOMXPath instanceXML, DOMXPath instanceXML_orig, Map staticParameters, boolean commitToDB) throws ProcessingException
    {
        // Stays null here, so every failure produces a fresh ProcessingException carrying the
        // message of the caught exception.
        ProcessingException pe = null;
        HashMap saveArgs = new HashMap();
        try
        {
            DOMXPath domPath = checkDomXPath(instanceXML);
            if( domPath == null ) {
            	// Thrown inside the try, so a missing current document reaches the caller as a
            	// ProcessingException, not an RPMFormsException.
            	throw new RPMFormsException("the data cannot be null");
            }
            DOMXPath domPath_orig = checkDomXPath(instanceXML_orig);

            // Must run before addAllObjectsToMap, because processNode reads _excludeList without a
            // null check.
            _excludeList = initialiseExcludeList();
            addAllObjectsToMap(domPath, saveArgs);
            //Build RPMObject list for the origional data.
            HashMap saveArgs_orig = null;
            // Original values are collected only for existing objects; for a new object
            // saveArgs_orig stays null and every field counts as changed.
            if( domPath_orig != null && !isNewObject()){
                saveArgs_orig = new HashMap();
                addAllObjectsToMap(domPath_orig, saveArgs_orig);
            }
            // With commitToDB false the save arguments are still built and returned, but nothing
            // is sent and postProcess is skipped.
            if( commitToDB){
                makeRestCalls(saveArgs, saveArgs_orig, staticParameters);
                postProcess(domPath, domPath_orig, staticParameters);
            }

            return saveArgs;
        }
        catch( Exception e )
        {
            String errMsg = "error while processing the Instance ";
            log.error(errMsg + e.getMessage(), e);
            if( pe == null )
                pe = new ProcessingException();

            pe.addError(errMsg + e.getMessage());
            throw pe;
        }
    }

    protected DOMXPath checkDomXPath(DOMXPath instanceXML) {
        DOMXPath data = instanceXML;
        // If the data does not have ResultSet element, create it and add RPMObjects to it
        if( instanceXML!=null && instanceXML.getNodeList("/ResultSet").getLength() == 0 ) {
            Document d = RestUtils.createNewDocument();
            Node resultSetNode = d.appendChild(d
                    .createElement("ResultSet"));
            Node rpmObjects = instanceXML.getNodeList("/RPMObjects").item(0);
            if( rpmObjects!=null ) {
                // The node belongs to another document and must be imported, deep, before it can
                // be appended to the new one.
                rpmObjects = d.importNode(rpmObjects,true);
                resultSetNode.appendChild(rpmObjects);
                data = new DOMXPath(d);
            }
        }
        return data;
    }
    
    protected HashMap makeRestCalls(HashMap saveArgs, HashMap saveArgs_orig, Map staticParameters) throws ProcessingException {
    	return makeRestCalls(saveArgs, saveArgs_orig, staticParameters, null);
    }
    
    protected HashMap makeRestCalls(HashMap saveArgs, HashMap saveArgs_orig, Map staticParameters, String componentName) throws ProcessingException {
        HashMap checkOutArgs = new HashMap();
        // Fills checkOutArgs as a side effect, so the size comparison below depends on this call
        // running first.
        HashMap modifiedSaveArgs = removeUnchangedFields(saveArgs, saveArgs_orig, checkOutArgs);

        // If either none of the fields is modified OR only primary keys are modified, then don't save
    	if(modifiedSaveArgs.size() == checkOutArgs.size() || hasOnlyPrimaryKeys(modifiedSaveArgs) ) {
            String saveWarnMsg = "No save call is made as fields are not updated ";
            if( componentName!=null && !componentName.equals("") ) {
            	saveWarnMsg = "No save call for component " + componentName
                        + " is made as fields are not updated.";
            }
            addWarning(NO_SAVE_CALL_WARNING, saveWarnMsg);
            return modifiedSaveArgs;
        }
        
        String sessionID = getSessionID();
        String view = (String)staticParameters.get("view");
        String viewForNew = (String)staticParameters.get("viewForNew");
        String layoutName = (String)staticParameters.get("layoutName");
        
        // A missing layoutName falls back to the default, while a missing view or viewForNew is
        // passed on as null.
        if( layoutName == null )
        	layoutName = "Default Layout";
        
        printArgs(modifiedSaveArgs, checkOutArgs);
        String specificArgs = addSpecificArgs(staticParameters);

        // Existing objects go through checkout and update; new objects get a single create call,
        // with the result passed to updateCurrentElement.
        if (!isNewObject()) {
        	checkoutSave(checkOutArgs, view, layoutName, modifiedSaveArgs, specificArgs);
        }
        else {
            try {
                DOMXPath domXPath = RPMFormsAPI.makeCreateCall(modifiedSaveArgs,
                        viewForNew, sessionID, specificArgs, layoutName);
                updateCurrentElement(domXPath);
            }
            catch( ProcessingException savePE ) {
                log.error("error while creating the data : "
                    + savePE.getMessage(), savePE);
                throw savePE;
            }
        }
        return modifiedSaveArgs;
    }
    
    /**
     * True also for an empty map, because the loop then never runs.
     */
    protected boolean hasOnlyPrimaryKeys(HashMap modifiedSaveArgs) {
        Iterator iter = modifiedSaveArgs.keySet().iterator();
        boolean hasOnlyPrimaryKeys = true;
    	    	
        // If the fields are modified other than the primary keys, 
        // then save else dont save
    	while (iter.hasNext()) {
            String key = (String) iter.next();
            // This tests the key suffix added by addFieldToMap, not isPrimaryKey, so it works on
            // full keys such as "task_0_id_primaryKey".
            if (key.indexOf("_primaryKey") == -1) {
                hasOnlyPrimaryKeys = false;
                break;
            }           
        }

    	return hasOnlyPrimaryKeys;    	
    }
    
    private void checkoutSave(HashMap checkOutArgs, String view, String layoutName, HashMap modifiedSaveArgs,
			String specificArgs) throws ProcessingException {
    	
    	String sessionID = getSessionID();
        //Make checkout call to checkout the Object.
        RPMFormsAPI.makeObjectStatusCall(checkOutArgs, view, sessionID, "checkOut");
        try{
            RPMFormsAPI.makeUpdateCall(modifiedSaveArgs, view, sessionID, specificArgs, layoutName);
        }
        catch (ProcessingException savePE) {
            //Make sure it is undo checked out in case of any exception while saving.
            try{          	
                // The object is checked back in so a failed update does not leave it checked out;
                // a checkIn failure is attached to the update error rather than hiding it.
                RPMFormsAPI.makeObjectStatusCall(checkOutArgs, view, sessionID, "checkIn");
            }
            catch (ProcessingException undocheckOutException) {
                if( savePE != null )
                    savePE.addError(undocheckOutException);
            }
            log.error("error while update the data : "
                    + savePE.getMessage(), savePE);
            Iterator iter = modifiedSaveArgs.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String)iter.next();
                log.info(key + "\t  \t" + modifiedSaveArgs.get(key));
            }
            
            throw savePE;
        }
	}

	protected void makeRestSaveDocumentCall(String documentId, String fileName, String view, byte[] fileContent) throws ProcessingException{
        HashMap headers = new HashMap();
        headers.put("SESSION_ID",getSessionID());
        headers.put("ACTION","UPLOADUNZIPPED");
        headers.put("FILE",fileName);
        headers.put("DOCUMENT_ID",documentId);
        headers.put("CONTEXT_NAME","Scope_Document");
        // Sends the file content with headers only; the other arguments are passed as null.
        RPMFormsAPI.makeSaveDocumentCall(null,headers,null,	fileContent);
    }

    /**
     * Default treats every object as existing; subclasses return true to switch to the create
     * path.
     */
    protected boolean isNewObject() {
        return false;
    }
    
    protected void updateCurrentElement(DOMXPath domXPath) {
    }

	/**
     * Add the changed fields to the save data. Also add the primary keys to the
     * checkOutArgs
     *
     * @param saveArgs current save arguments
     * @param saveArgs_orig original save arguments, or null
     * @param checkOutArgs receives the primary keys needed for checkout
     * @return the fields to be saved
     */
    protected HashMap removeUnchangedFields(HashMap saveArgs, HashMap saveArgs_orig, HashMap checkOutArgs) {

        HashMap changedFieldsMap = null;
        Set keys = saveArgs.keySet();
        boolean rtfAdded = false;
        if (saveArgs_orig != null) {
            changedFieldsMap = new HashMap();
            int primaryKeysCount =0;
            Iterator iter = keys.iterator();
            while (iter.hasNext()) {
                String field = (String) iter.next();
                if( isPrimaryKey(field) ) {
                    //Only primary keys are needed for checkout.
                    checkOutArgs.put(field, (String) saveArgs.get(field));
                }
                // Keys containing _primaryKey or _type are always kept, changed or not, so the
                // save call can identify the object.
                if( field.indexOf("_primaryKey")==-1 && field.indexOf("_type") == -1){
                    if( field.indexOf("rtfAssignments")!=-1) {
                        //Rich text fields are checked together; once one of them
                        //is found changed, its value and ID are added and the
                        //rest are skipped.
                        if( !rtfAdded ) {
                            // Once one rich text pair is added, any later rtfAssignments keys are
                            // skipped, even if they changed too.
                            rtfAdded = checkRTFAssignments(field, saveArgs, changedFieldsMap, saveArgs_orig);
                        }
                    }
                    else {
                        // A null current value for a non-key field throws a NullPointerException
                        // here; values are compared as whole strings.
                        if( !saveArgs.get(field).equals(saveArgs_orig.get(field))){
                            changedFieldsMap.put(field, saveArgs.get(field));
                        }
                        else
                            log.debug("The field " + field + " is not modified");
                    }
                }
                else {
                    changedFieldsMap.put(field, saveArgs.get(field));
                    primaryKeysCount++;
                }
            }
        }
        else {
            //We dont need to remove any unchanged fields as they dont exist.
            changedFieldsMap = saveArgs;
            Iterator iter = keys.iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                if (isPrimaryKey(key)) {
                    //Only primary keys are needed for checkout.
                    checkOutArgs.put(key, (String) saveArgs.get(key));
                }
            }
        }
        return changedFieldsMap;
    }
    
    private boolean checkRTFAssignments(String field, HashMap saveArgs,
            HashMap changedFieldsMap, HashMap saveArgs_orig) {
        boolean rtfAdded = false;
        String tempField ;
        //For a rich text ID field, compare the matching value field
        //to find out if it is modified or not.
        if( field.indexOf("rtf_ID")!=-1) {
            // Pairs an ID key with its value key, e.g. "x_rtf_ID" with "x_value"; the ID is sent
            // only if that value changed.
            tempField = field.replaceAll("rtf_ID", "value");
            if( saveArgs.get(tempField) != null && !saveArgs.get(tempField).equals(saveArgs_orig.get(tempField))){
                String tempVal = (String) saveArgs.get(tempField);
                changedFieldsMap.put(tempField, tempVal);
                changedFieldsMap.put(field, saveArgs.get(field));
                rtfAdded = true;
            }
        }
        return rtfAdded;
    }

    private void printArgs(HashMap saveArgs, HashMap checkOutArgs) {
        log.debug("************************  SAVE ARGS *****************");
        Iterator iter = saveArgs.keySet().iterator();
        while (iter.hasNext()) {
            String element = (String)iter.next();
            log.debug("key = " + element + "  value =" + saveArgs.get(element));
        }
        log.debug("************************  SAVE ARGS *****************");
        
        log.debug("******************  CHECK OUT ARGS ******************");
        Iterator iter1 = checkOutArgs.keySet().iterator();
        while (iter1.hasNext()) {
            String element = (String)iter1.next();
            log.debug(element + " = " + checkOutArgs.get(element));
        }
        log.debug("******************  CHECK OUT ARGS ******************");
    }

    /**
     * Reads the value of a plain field and adds it to the map.
     */
    protected void handleNormalField(DOMXPath domPath, Node fieldNode, String rpmObjectName, String rpmObjectQuery, int index, HashMap map) {
        String fieldName = RestUtils.getNodeName(fieldNode);
        String value = domPath.getValue(rpmObjectQuery+"/"+fieldName);
        addFieldToMap(rpmObjectName, index, fieldName, value, map);
    }
        
    /**
     * Adds the fieldName and the value to the HashMap with a specific key.
     * @param rpmObjectName
     * @param index
     * @param fieldName
     * @param value
     * @param map
     */
    protected void addFieldToMap(String rpmObjectName, int index, String fieldName, String value, HashMap map) {
        // Keys look like "task_name", or "task_2_name" for index 2, with "_primaryKey" added for
        // key fields, e.g. "task_2_id_primaryKey".
        String key = rpmObjectName + "_";
        if( index == -1 )
            key += fieldName;
        else
            key += index + "_" + fieldName;
        if(isPrimaryKey(fieldName))
            key += "_primaryKey";
        addToMap(map, key, value);        
    }

    /**
     * Add an entry to the Hashmap
     * @param map
     * @param key
     * @param value
     * @return true if the entry was added
     */
    protected boolean addToMap(HashMap map, String key, String value) {
        boolean addedToMap = false;
        // The literal text "null" is dropped, while a real null value is stored.
        if(value!=null && value.compareTo("null")==0) {
            log.debug(key+" value is null");
        }
        else if(!map.containsKey(key)){
            //DIRTY FIX if values are date or datetime then we need only date fields.
            if( (key.indexOf("date")!=-1 || key.indexOf("Date") != -1) && value != null && value.length()>10
                    && value.substring(0,10).matches("\\d{4}-\\d{2}-\\d{2}") ) {
                // A key containing "date" or "Date" whose value starts with a date keeps only its
                // first 10 characters, e.g. "2020-01-31T10:00:00" becomes "2020-01-31".
                value = value.substring(0,10);
            }
            map.put(key, value);
            addedToMap = true;
        }
        return addedToMap;
    }
    
    /**
     * Handles the fields that have a id and value of its receiving. e.g priority etc.
     * @param domPath
     * @param fieldNode
     * @param rpmObjectName
     * @param rpmObjectQuery
     * @param index
     * @param map
     */
    protected void handleDropDownField(DOMXPath domPath, Node fieldNode,
            String rpmObjectName, String rpmObjectQuery, int index, HashMap map) {
        //field value of form :jobroleprofile:23
        String objName = RestUtils.getNodeName(fieldNode);
        String valueQuery = rpmObjectQuery+"/"+objName+"/value";
        String id_value = domPath.getValue(valueQuery);
        // For "jobroleprofile:23" only "23" is stored, under the field key plus "_ID"; a value
        // with no colon adds nothing.
        int seperatorIndex = id_value.lastIndexOf(":");
        if(seperatorIndex!=-1){
            String key = "";
            if( index != -1 )
                key = rpmObjectName + "_" + index + "_" +objName;
            else
                key = rpmObjectName + "_" +objName;
            String id = id_value.substring(seperatorIndex+1, id_value.length());
            addToMap(map, key+"_ID", id);
        }
    }

    /**
     * Adds the fields of the given RPM object node to the map. Excluded
     * fields are passed to processExcludedField, drop-down fields are
     * handled only when processDropDownFields is true.
     *
     * @param domPath
     * @param rpmObjectNode
     * @param rpmObjectQuery
     * @param index
     * @param map
     * @param processDropDownFields
     * @param rpmObjectName
     */
    protected void processNode(DOMXPath domPath, Node rpmObjectNode, String rpmObjectQuery, int index,
            HashMap map, boolean processDropDownFields, String rpmObjectName) {

        if( rpmObjectNode != null ) {
            String allFieldsQuery = rpmObjectQuery + "/*";
            NodeList fieldList = domPath.getNodeList(allFieldsQuery);
            for( int i = 0; i < fieldList.getLength(); i++ ) {
                Node fieldNode = fieldList.item(i);
                String field = RestUtils.getNodeName(fieldNode);
                // Excluded fields are checked before the drop-down test, so an excluded field with
                // loadValuesURL still goes to processExcludedField.
                if( _excludeList.contains(field)){
                    //The fields in exclude list are not processed as normal fields,
                    //subclasses decide how to use them.
                    processExcludedField(domPath, rpmObjectName, rpmObjectQuery, index, map, fieldNode);
                }
                else if( isDropDownField(fieldNode)){
                    // When processDropDownFields is false, drop-down fields are skipped entirely
                    // rather than read as plain fields.
                    if( processDropDownFields ) {
                        handleDropDownField(domPath, fieldNode, rpmObjectName,
                                rpmObjectQuery, index, map);
                    }
                }
                else {
                    handleNormalField(domPath,fieldNode,rpmObjectName,rpmObjectQuery,index,map);
                }
            }
        }
    }

    /**
     * A field is a drop-down field if it has a non-empty loadValuesURL attribute.
     */
    protected boolean isDropDownField(Node fieldNode) {
        // The cast assumes every child node is an Element.
        String loadValueAttr = ((Element)fieldNode).getAttribute("loadValuesURL");
        return loadValueAttr != null && loadValueAttr.length() != 0;
    }

    /**
     * USes the fields and adds them only to get used by the components.
     * @param domPath
     * @param rpmObjectName
     * @param rpmObjectQuery
     * @param index
     * @param map
     * @param fieldNode
     */
    protected abstract void processExcludedField(DOMXPath domPath, String rpmObjectName, String rpmObjectQuery, int index,
            HashMap map,
            Node fieldNode);

    protected abstract void addAllObjectsToMap(DOMXPath instanceXML, HashMap saveArgs) throws ProcessingException;

    /**
     * Add any area specific fields. Subclasses override this method to 
     * add specific arguments.
     * @param staticParameters
     * @return the specific arguments
     */
    protected abstract String addSpecificArgs(Map staticParameters);

    protected abstract boolean isPrimaryKey(String fieldName);

    /**
     * Post Processing done after the save calls have been made.
     * @param instanceXML
     * @param instanceXML_orig
     * @param staticParameters
     * @throws ProcessingException
     */
    protected abstract void postProcess(DOMXPath instanceXML, DOMXPath instanceXML_orig, Map staticParameters)
            throws ProcessingException;

}
