package com.ibm.rpm.client.junit.framework.testcases.xpath;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.framework.testcases.xpath.errors.ErrorHandler;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import junit.framework.AssertionFailedError;

public abstract class XpathTester extends ClientTestController {
    
    protected RPMObject myObject = null;
    protected RPMObjectScope mainScope = null;
    protected RPMObject dbObject = null;
    protected ErrorHandler errorHandler = new ErrorHandler();
    protected ArrayList skipList = null;
    protected boolean simpleType;
    protected ArrayList localNumberWithQuotes = null;
    protected ArrayList localStringWithoutQuotes = null;

    /**
     * The method is called to run the tests
     */
    public void testContainer() throws Exception {
        verifyContainerWithXPathQueries(myObject);
    }
    
    public void testContainerInstances() {
        verifyContainerInstanceWithXPathQueries(myObject);
    }
    
    public void tearDown() throws Exception {
        super.tearDown();
    }
    
    private void verifyContainerInstanceWithXPathQueries(RPMObject object) {
        StringBuffer xpath = new StringBuffer();
        String objectName = object.getClass().getName();

        // The query is just the bare class name, e.g. "/Chart", which loads every instance of that
        // type.
        xpath.append("/").append(objectName.substring(objectName.lastIndexOf(".") + 1, objectName.length()));
        try {
            RPMObject[] loadedObjects = loadFromXpath(xpath.toString(), null);
           if (loadedObjects != null){
               for(int i = 0 ; i < loadedObjects.length; i ++){
                   verifyContainerInstance(loadedObjects[i]);
               }
           } else {
               // -1 marks the instance test in the error log, because it runs no numbered query.
               errorHandler.logXPathError(-1, xpath.toString(), null, true, simpleType);
           }
        }catch(Exception e){
            errorHandler.logOtherError("Container instance test : An error happened during the load of " + xpath.toString(), e.getMessage());
        }
        errorHandler.handleError();
    }
    
    private void verifyContainerInstance(RPMObject object){
        Class objectClass = object.getClass();
        try{
        // The object is always an instance of its own class, so this check only catches
        // exceptions; the loaded instances are not checked against the queried type.
        boolean isInstanceOf = objectClass.isInstance(object);
        if (!isInstanceOf) {
            StringBuffer errorMsg = new StringBuffer();
            errorMsg.append("Container instance test : Received an object of type ").append(object.getClass()).
            append(" when expecting an object of type ").append(objectClass);

            errorHandler.logOtherError(errorMsg.toString(), null);
        }
        }catch(Exception e){
            errorHandler.logOtherError("Container instance test : An error has occured", e.getMessage());
        }
    }
    
    public abstract void verifyContainerWithXPathQueries(RPMObject object) throws Exception;

    protected abstract RPMObject createObject() throws Exception;

    protected abstract RPMObjectScope createScope() throws Exception;

    protected void initWithFullScope() throws Exception {
        mainScope = createScope();
        myObject = createObject();
    }

    protected abstract void objectCompare(RPMObject c1, RPMObject c2, RPMObjectScope scope) throws AssertionFailedError, Exception;
    
    
    /**
     * Generates the list of method names that do not have to be tested.
     * 
     * The following skipList is generated for all test cases:
     *  <li>getClass - for Object's getClass method</li>
     *  <li>getDeleted</li> 
     *  <li>getContextName</li>
     *  <li>getParent</li>
     *  <li>getInputType</li>
     *  <li>getSelectType</li>
     *  <li>getMyPortalURLs</li>
     *  <li>locally set methods. If required each test class will implement this method</li>
     *@return java.util.ArrayList
     */
    public ArrayList generateSkipList() {
        ArrayList list = new ArrayList();
        list.add("getClass");
        list.add("getDeleted");
        list.add("getContextName");
        list.add("getParent");
        list.add("getInputType");
        list.add("getSelectType");
        list.add("getMyPortalURLs");
 
        ArrayList local = generateLocalSkipList();
        if (local != null)
            for (int i = 0; i < local.size(); i++) {
                list.add(local.get(i));
            }
        list.trimToSize();
        return list;
    }
    
    /**
     * Gets the test specific fields to skip
     * Test cases that require skipping specific methods to be tested should 
     * override this method by returning an ArrayList of method names that
     * require skipping for that test case
     * @return java.util.ArrayList null if none need to be skipped.
     */
    protected ArrayList generateLocalSkipList(){
        return null;
    }
    
    /**
     * Checks to see if the  field is not to be tested (skipped)
     * according to the rule: <br> 
     * For a JavaReflection <code>Method</code> if the <code>Method.getName()</code>
     *  is in the <code>ArrayList</code> of methods to skip, 
     *    then  returns true
     *    else  returns false
     * @param method method to check in the ArrayList
     * @param skipList java.util.ArrayList that contains fields that should not be tested
     * @return boolean value - true if the field is to be skipped, false otherwise
     */
    public boolean isSkipped(Method method, ArrayList skipList){
        if (skipList.contains(method.getName())) 
            return true;
        
        return false;
    }
    
  
    protected void verifyUnsupportedMethod(Method method) {
    }
    
    /**
     * This method calls the method on RPMObject and gets the simplified string value (not 
     * the entire name of the Object).
     * @param object Object to query
     * @param method Method we are trying to invoke
     * @return String a simplified string value of the object
     */
    protected String getReturnValue(RPMObject object, Method method){
         List methodReturn = null;
         String returnTypeValue = null;
         try{
             methodReturn = getMethodReturn(object, method);
             // An empty list or a null first element throws here; the catch prints it and null is
             // returned.
             returnTypeValue = methodReturn.get(0).toString();
             
             // Only values whose text has a dot are checked. A GregorianCalendar's toString holds
             // its package name, so it is replaced by the formatted string from XpathTesterUtils.
             // The two substring steps before that are overwritten.
             if (returnTypeValue.split("\\.").length > 1){//Calendar Objects 
                 if (returnTypeValue.matches(".*GregorianCalendar.*")) {
                     returnTypeValue = returnTypeValue.substring(0, methodReturn.get(0).toString().indexOf("["));
                     returnTypeValue = returnTypeValue.substring(returnTypeValue.lastIndexOf(".") + 1, returnTypeValue.length());
                     returnTypeValue = XpathTesterUtils.convertToString((Calendar)methodReturn.get(0));
                 }
             }
             
         }catch(Exception e){
             e.printStackTrace();
         }
         return returnTypeValue;
    }
    
    /**
     * Invokes a method on an object dynamically using java.reflection.
     * 
     * @param method the JavaReflection Method to invoke
     * @return List containing the return values of the method
     */
    protected ArrayList getMethodReturn(RPMObject object, Method method) throws Exception{
        ArrayList list = new ArrayList();
        Object[] methodReturn = null;
        if (method.getReturnType().isArray()) {
            try {
                // The invoke result is cast to Object[], so arrays of primitive types fail here
                // and are logged; the list then stays empty.
                methodReturn = (Object[]) method.invoke(object, null);
            } catch(Exception e){
                StringBuffer errorMsg = new StringBuffer();
                errorMsg.append("Error getting method return for ").append(method.getDeclaringClass().getName()).append(".").append(method.getName());
                errorHandler.logOtherError(errorMsg.toString(), e.getMessage());
            }
            if (methodReturn != null)
                for (int i = 0; i < methodReturn.length; i++) {
                    list.add(methodReturn[i]);
                }
        } else {
            // A null from a non-array getter is still added, so callers check get(0) for null as
            // well as checking for an empty list.
            list.add(method.invoke(object, null));
        }
        list.trimToSize();
        return list;
    }
    
    public String getMethodReturnValue(Method method, String returnTypeValue){
        StringBuffer ret = new StringBuffer();
        boolean isNumeric = XpathTesterUtils.isMethodReturnNumeric(method);
        boolean isBoolean = XpathTesterUtils.isMethodReturnBoolean(method);
        // Quotes are needed unless the name is in the boolean no-quote list, or when it is in the
        // numeric-with-quotes list. The local lists below may then override this.
        boolean requiresQuotes = !XpathTesterUtils.booleanFieldsWithoutQuotes.contains(method.getName())|| XpathTesterUtils.numericFieldsWithQuotes.contains(method.getName());
        // This hook runs before the local lists are read, so subclasses can fill
        // localNumberWithQuotes and localStringWithoutQuotes lazily here.
        setLocalQuoteList();
        requiresQuotes = verifyLocalQuotes(requiresQuotes, method);
        // Booleans are always written quoted, and any value other than "true" (ignoring case)
        // becomes 'false'.
        if (isBoolean){
            ret.append("'");
            if (returnTypeValue.equalsIgnoreCase("true"))
                ret.append("true");
            else 
               ret.append("false");
            ret.append("'");
        } else {
                if(!isNumeric && requiresQuotes){//numbers and booleans and longs don't need quotes
                    ret.append("'");
                }
                
            // Numbers get quotes only when a subclass has set a local list and the method still
            // needs quotes, e.g. a numeric ID becomes '42' and not 42.
            if ((localNumberWithQuotes != null || localStringWithoutQuotes != null) && isNumeric && requiresQuotes)
                ret.append("'");
            
            ret.append(returnTypeValue);//this value
             
            if (!isNumeric && requiresQuotes) {
                ret.append("'");
            }
            
            if ((localNumberWithQuotes != null || localStringWithoutQuotes != null) && isNumeric && requiresQuotes)
                ret.append("'");
        }
        return ret.toString();
    }
    
    protected void setLocalQuoteList(){
        //subclasses can override this
    }
    
    private boolean verifyLocalQuotes(boolean preRequirement, Method method){
        boolean requiresQuotes = preRequirement;
        
        if (localNumberWithQuotes != null){
            if (localNumberWithQuotes.contains(method.getName())){
                requiresQuotes = true;
            }
        }
        
        if (localStringWithoutQuotes != null){
            if (localStringWithoutQuotes.contains(method.getName())){
                // The no-quote list is checked after the with-quote list, so a name in both ends
                // up unquoted.
                requiresQuotes = false;
            }
        }
        
        return requiresQuotes;
    }
    
 
    /**
     * Returns the position number of the object in the array that was returned from the xpath query. The position
     * is determined by comparing the id of the expected object to the id of the returned object.
     * @param array objects returned from the xpath query
     * @param id id of the expected object
     * @return the index of the object, or -1 if it was not found
     */
    public int findObjectInArray(RPMObject[] array, String id){
        for (int i = 0; i< array.length; i++){
            // IDs are matched ignoring case. An element with a null ID throws
            // NullPointerException.
            if (array[i].getID().equalsIgnoreCase(id)){
                return i;
            }
        }
        return -1;
    }
}
