package com.ibm.rpm.client.junit.framework.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.stats.StatsCounter;
import com.ibm.rpm.client.junit.framework.testcases.xpath.stats.StatsManager;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import junit.framework.AssertionFailedError;

public abstract class ObjectXPathTester extends XpathTester {
    
    private static final int INDEX_XPATH_QUERY = 0;
    private static final int INDEX_OBJECT_ID = 1;
    
    protected ArrayList validSimpleTypes = null;
    
    public ObjectXPathTester() {
        validSimpleTypes = generateValidSimpleTypesList();
        skipList = generateSkipList();
    }

    public void setUp() throws Exception {
        super.setUp();
        initWithFullScope();
        // An object without an ID has not been stored yet. It is saved first so the XPath queries
        // can find it, and it is replaced by the saved copy the server returns.
        if (myObject.getID() == null) {
            myObject = internalSave(myObject, mainScope);
        }
    }
    
    /**
     * Load all the valid return types
     * @return ArrayList of valid types to check to see if the 
     * return type of any Java Reflection methods are valid
     */
    private ArrayList generateValidSimpleTypesList(){
        ArrayList list = new ArrayList();
        list.add(String.class);
        list.add(String[].class);
        list.add(Calendar.class);
        list.add(Calendar[].class);
        list.add(Boolean.class);
        list.add(Boolean[].class);
        // Primitive types such as boolean are listed apart from their wrapper classes, because
        // Method.getReturnType() reports them separately.
        list.add(Boolean.TYPE);
        list.add(Integer.class);
        list.add(Integer[].class);
        list.add(Integer.TYPE);
        list.add(Byte.class);
        list.add(Byte[].class);
        list.add(Byte.TYPE);
        list.add(Short.class);
        list.add(Short[].class);
        list.add(Short.TYPE);
        list.add(Long.class);
        list.add(Long[].class);
        list.add(Long.TYPE);
        list.add(Float.class);
        list.add(Float[].class);
        list.add(Float.TYPE);
        list.add(Double.class);
        list.add(Double[].class);
        list.add(Double.TYPE);
        list.add(Character.class);
        list.add(Character[].class);
        list.add(Character.TYPE);
        list.add(Object.class);
        list.add(Object[].class);
        // The list is only read after this, so its spare capacity is released.
        list.trimToSize();
        return list;
    }

    /**
     * This method tests all the object Reflection methods on the object. It generates XPath queries and 
     * executes them to check if the XPath statements are valid.
     * 
     * @param object RPMObject to query
     */
    public void verifyContainerWithXPathQueries(RPMObject object) throws Exception {
        Method[] methods = object.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            Method tempMethod = methods[i];
            // Getters ending in "Modified" are never queried. Skip-listed methods go instead to
            // verifyUnsupportedMethod, which does nothing by default.
            if (tempMethod.getName().startsWith("get") && !tempMethod.getName().endsWith("Modified") && !isSkipped(tempMethod, skipList)) {
                // simpleType is kept as a field because doObjectComparison and the error logging
                // read it later to choose the comparison scope and the message kind.
                simpleType = isSimpleType(tempMethod, validSimpleTypes);
                if (simpleType) {//Level 1 test
                    StatsManager.incrementSimplePropertiesCount();
                    String xpath = generateSimpleXPathQuery(object, tempMethod);
                    // An empty query means the getter returned null or an empty array, so there is
                    // nothing to look up.
                    if (xpath.length() > 0){
                        logger.info("XPath Simple #" + StatsCounter.getInstance().getSimplePropertiesCount() + ": " + xpath);
                        doObjectComparison(object, loadRPMObjectFromXPath(object.getClass(), xpath, mainScope, object.getID(), 0));
                    }
                } else {//Level 2 test
                    StatsManager.incrementComplexPropertiesCount();
                    ArrayList xpathQuery = generateLevelTwoXPathQuery(object, tempMethod);
                    String objectName = object.getClass().getName();
                    String returnedObject = new String();
                    if (xpathQuery != null) {
                        int queryNumber = 0;
                        for (Iterator iter = xpathQuery.iterator(); iter.hasNext();) {
                            String[] xpath = (String[]) iter.next();
                            returnedObject = getDbReturnedObjectName(xpath[0]);
                            // A level-two query whose last step names the tested class itself is
                            // compared as a whole object by ID; any other last step is checked as
                            // a relationship against the getter's returned objects.
                            if (returnedObject.equalsIgnoreCase(objectName.substring(objectName.lastIndexOf(".") + 1))) {
                                logger.info("XPath Complex #" + StatsCounter.getInstance().getComplexPropertiesCount() + "-" + queryNumber + ": " + xpath[0]);
                                // The counter is pre-incremented, so the first query of a property
                                // is logged as 0 but loaded and reported as 1.
                                doObjectComparison(object, loadRPMObjectFromXPath(object.getClass(), xpath[0], mainScope, xpath[1], ++queryNumber));
                            } else {
                                internalLoadRPMObjectFromXPathAndRelationship(tempMethod, xpath[0], ++queryNumber);
                            }
                        }
                    }
                }
            } else if (isSkipped(tempMethod, skipList)){
                verifyUnsupportedMethod(tempMethod);
            }
        }
        // Errors are gathered across every getter and raised once at the end, so one bad property
        // does not stop the others from being checked.
        errorHandler.handleError();
    }
    
    /**
     * Gets the object return by the database XPath query
     * @param xpath XPath query
     * @return String the name of the object that was returned from the database
     */
    protected  String getDbReturnedObjectName(String xpath) {
        String ret = new String();
        char[] chars = xpath.toCharArray();
        int forwardSlashCounter = 0;
        for (int i = 0; i < chars.length; i++) {
            // This counts every '/' in the string, including any inside a quoted predicate value,
            // which changes which branch runs below.
            if (String.valueOf(chars[i]).equalsIgnoreCase("/"))
                forwardSlashCounter++;
        }
        // Exactly one slash marks a top-level query, and the name runs up to the first '['.
        // Otherwise the name is the last step, ending at the last '['. A query with no '[' throws
        // StringIndexOutOfBoundsException.
        if (forwardSlashCounter == 1) { //Simple XPath statement like "/Chart[@Name='test name']"
            ret = xpath.substring(xpath.indexOf("/") + 1, xpath.indexOf("["));
        } else {//Level2 XPath statement like "/OperationalPlan/plans[@Name='OperationalPlan: test name plans']"
            ret = xpath.substring(xpath.lastIndexOf("/") + 1, xpath.lastIndexOf("["));
        }
        return ret;
    }
    
    /**
     * Checks to see if the objects are the same. Calls objectCompare if the dbObject is non-null
     * 
     * @param localObject object that was created in the test case.
     * @param dbObject object that was loaded from an XPath query
     */
    protected void doObjectComparison(RPMObject localObject, RPMObject dbObject) {
        // A null control object is logged but not returned from, so objectCompare still runs and
        // may fail; that failure is logged again below.
        if (localObject == null) {
            errorHandler.logOtherError("The returned object cannot be compared to the control object because the control object is null", "");
        }
        try {
            if (dbObject != null) {
                // Simple properties are compared without a scope, while level-two properties are
                // compared within mainScope.
                if (simpleType) {
                    objectCompare(localObject, dbObject, null);
                } else {
                    objectCompare(localObject, dbObject, mainScope);
                }
            }
        } catch (AssertionError assertionError) {
            assertionError.printStackTrace();
            errorHandler.logOtherError("An assertion error occured while doing the comparison", assertionError.getMessage());
        } catch (AssertionFailedError assertionFailedError) {
            assertionFailedError.printStackTrace();
            errorHandler.logOtherError("An assertion failed error occured while doing the comparison", assertionFailedError.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            errorHandler.logOtherError("An exception occured while doing the comparison", e.getMessage());
        }
    }

    /**
     * This method generates an XPath query for a simple getter Method of the object.
     * If the method returns no value, an empty string is returned.
     * @param object RPMObject that is being queried
     * @param method Java reflection Method of the object
     * @return String of the XPath query
     */
    public String generateSimpleXPathQuery(RPMObject object, Method method) throws Exception {
        List methodReturn = getMethodReturn(object, method);
        StringBuffer xpath = new StringBuffer();
        String objectName = object.getClass().getName();
        if (!methodReturn.isEmpty() && methodReturn.get(0) != null) { //The method returns a value
            String returnTypeValue = getReturnValue(object, method);
            //create the XPath query...
            xpath.append("/").append(objectName.substring(objectName.lastIndexOf(".") + 1, objectName.length())).append("[").append("@").append(method.getName().substring(3)).append("=");
            xpath.append(getMethodReturnValue(method, returnTypeValue)); 
            xpath.append("]");
        }
        return xpath.toString();
    }
    
    /**
     * This method generates an XPath query for a getter Method of the object that returns
     * another RPMObject, matching on the ID of the returned object.
     * @param object RPMObject that is being queried
     * @param method Java reflection Method of the object
     * @return ArrayList of String[]{XPath query, ID of the queried object}, or null if no query was generated
     */
    public ArrayList generateLevelTwoXPathQuery(RPMObject object, Method method) throws Exception {
        StringBuffer xpath = new StringBuffer();
        ArrayList returnList = new ArrayList();
        String objectName = object.getClass().getName();
        String returnType = method.getReturnType().getName();
        returnType = returnType.substring(returnType.lastIndexOf(".") + 1, returnType.length()); //strip the package name of the return type
        
        if (returnType.endsWith(";"))
            returnType = returnType.substring(0, returnType.length() - 1);
        
        if (method.getName().equalsIgnoreCase("getParent")){
            returnType = objectName.substring(objectName.lastIndexOf(".") + 1, objectName.length());
        }
        List methodReturn = getMethodReturn(object, method);
        
        if (!methodReturn.isEmpty() && methodReturn.get(0) != null) { //The method returns a value
            String fieldName = null;
            
            try{
                
            //get the ID of the object being queried
            String id = object.getID();
            
            StringBuffer sb = new StringBuffer(method.getName());
            if (method.getName().startsWith("get")){  //chop the string to get the Field name. Example: getName becomes name
                // The field name is the getter name minus "get" with its first letter in lower
                // case, e.g. getPlans gives "plans". A getter named just "get" would throw here.
                String firstChar = sb.substring(3, 4);//get the 1st character after index 3
                firstChar = firstChar.toLowerCase();//change lower case
                sb.replace(0, 4, firstChar);
            }
            
            fieldName = sb.toString();
            
            // This builds a nested predicate such as "/Chart[@plans[@ID='abc']]". Only the first
            // returned element's ID is used.
            xpath.append("/").append(objectName.substring(objectName.lastIndexOf(".") + 1, objectName.length())).append("[").append("@").append(fieldName).append("[");
            xpath.append("@").append("ID").append("=");
            // The cast throws ClassCastException when the getter returns something other than an
            // RPMObject; that is recorded as a field error and no query is made.
            String returnedId = getRPMObjectID((RPMObject)methodReturn.get(0));//get the ID of the Object that was returned by the method
            xpath.append("'");//will be a string
            xpath.append(returnedId);
            xpath.append("'");
            xpath.append("]"). append("]");
            
            // A missing ID becomes the empty string in getRPMObjectID, so an object with no ID is
            // logged here instead of being queried.
            if (returnedId != null && returnedId.length() > 0) {
                returnList.add(new String[]{xpath.toString(), id});
            }else {
                errorHandler.logOtherError(xpath.toString() + "\n\tXPath cannot be generated because the object " + returnType + " doesn't have an Id in this context", "");
            }
            
            } catch (ClassCastException e){
                StatsManager.appendFieldError("\n\tXPath was not generated for field " + fieldName + " because " + StringUtil.getShortClassName(methodReturn.get(0).getClass()) + " is not an RPMObject.");
            } 
            returnList.trimToSize();
            // Null, not an empty list, means no query was produced; the caller checks for null.
            if (returnList.size() > 0)
                return returnList;
        }
        return null;
    }
    
    /**
     * Gets the ID of the object
     * @param object RPMObject
     * @return String The ID of the object.
     */
    private String getRPMObjectID(RPMObject object){
        String id = object.getID();
        if (id != null)
            return id;
        else
            return new String();
    }
    
    /**
     * Checks that the objects loaded from the XPath query match the objects returned by the method.
     * @param method getter Method of myObject
     * @param xpath XPath query
     * @param queryNumber number of the query, used in error messages
     */
    protected void internalLoadRPMObjectFromXPathAndRelationship(Method method, String xpath, int queryNumber) {
        RPMObject[] childObjects = null;
        try {
                childObjects = loadFromXpath(xpath, null);
                List methodReturn = getMethodReturn(myObject, method);
                if (childObjects != null) {
                    for (int i = 0; i < childObjects.length; i++){
                        if (!methodReturn.isEmpty()) {
                            for (Iterator iter = methodReturn.iterator(); iter.hasNext();) {
                                RPMObject element = (RPMObject) iter.next();
                                 // Every returned element is compared with every loaded child, so
                                 // a getter returning more than one object logs a mismatch for
                                 // each pair whose IDs differ, even when both sets match. An
                                 // element with a null ID throws and is logged by the catch.
                                 if (!element.getID().equalsIgnoreCase(childObjects[i].getID())){
                                   errorHandler.logXPathError(queryNumber, xpath, null, true, simpleType);
                                }
                            }
                        }
                    }
                }else {
                    errorHandler.logXPathError(queryNumber, xpath, null, true, simpleType);
                }
        } catch(Exception e){
            errorHandler.logXPathError(queryNumber, xpath, e, false, simpleType);     
        }
    }
     
    /**
     * Performs a check to ensure the field type is a valid *simple* type
     * according to the rule:<br> 
     * For a JavaReflection <code>Method</code>:
     *   If @return type is in ArrayList[simpleTypes]
     *      then  @return true
     *      else  @return false
     * @param method java.lang.reflect.Method to check return type for
     * @param validTypes java.util.ArrayList that contains the valid simple types
     */
    public boolean isSimpleType(Method method, ArrayList validTypes) {
        if (validTypes.contains(method.getReturnType()))
            return true;
        return false;
    }
    

   /**
    * Returns a object matching an xpath statement. Tests to ensure that the object retrieved from the
    * xpath query is the same object that was used to create the db object.
    * 
    * @param objectClass Object instance we are testing
    * @param xPath XPath query
    * @param scope RPMObjectScope to load the object
    * @param idOfObjectToFind String id of the object that we are actually trying to retrieve. used to be sure we have
    * the correct object.
    * @return the loaded object with the given id, or null if it could not be loaded
    */
    public RPMObject loadRPMObjectFromXPath(Class objectClass, String xPath, RPMObjectScope scope, String idOfObjectToFind, int queryNumber) {
        RPMObject[] objects = null;
        RPMObject result = null;
        try {
            objects = loadFromXpath(xPath, scope);
            // The expected class is the last path step before its predicate:
            // "/OperationalPlan/plans[@Name='x']" gives "plans", and "/Chart[@Name='x']" gives
            // "Chart".
            String expectedClassName = xPath.substring(xPath.lastIndexOf("/") + 1, xPath.indexOf("[", xPath.lastIndexOf("/")));
            String packageName = objectClass.getPackage().toString();

            // Package.toString() has the form "package a.b.c", so the text after the last space is
            // the bare package name used to build the fully qualified class name.
            Class expectedClass = Class.forName(packageName.substring(packageName.lastIndexOf(" ") + 1) + "." + expectedClassName);
            Class testedClass;
            if(objectClass.equals(expectedClass)){
                testedClass = objectClass;
            }else{
                testedClass = expectedClass;
            }
            if (objects != null) {
                for (int i = 0; i < objects.length; i++) {
                    boolean isInstanceOf = testedClass.isInstance(objects[i]);
                    if (!isInstanceOf) {
                        StringBuffer errorMsg = new StringBuffer();
                        errorMsg.append("Received an object of type ").append(objects[i].getClass()).
                                append(" when expecting an object of type ").append(objectClass);

                        errorHandler.logOtherError(errorMsg.toString(), null);
                    }
                }
                // findObjectInArray returns -1 when no element has the expected ID, so this index
                // goes out of bounds and is reported as an XPath error by the catch below instead
                // of returning a wrong object.
                result = objects[findObjectInArray(objects, idOfObjectToFind)];
            } else {
                errorHandler.logXPathError(queryNumber, xPath, null, true, simpleType);
            }
        } catch (ArrayIndexOutOfBoundsException oob){
            errorHandler.logXPathError(queryNumber, xPath, oob, false, simpleType);
        }catch (Exception e) {
            errorHandler.logXPathError(queryNumber, xPath, e, false, simpleType);
            e.printStackTrace();
        }
        return result;
    }
    
    protected RPMObject internalSave(RPMObject object, RPMObjectScope scope) {
        SingleResult result = null;
        try {
            result = save(object, scope);
            // Save errors are logged but the result object is still returned. If save throws, only
            // the stack trace is printed and null is returned.
            if (!result.isSuccessful()) {
                for (int i = 0; i < result.getErrors().length; i++) {
                    errorHandler.logOtherError("", result.getErrors()[i].getMessage());
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null)
            return result.getRpmObject();
        else
            return null;
    }
   
}
