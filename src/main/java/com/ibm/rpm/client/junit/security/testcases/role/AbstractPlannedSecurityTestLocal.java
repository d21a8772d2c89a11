/*
 * Runs one security-flag check on a planned container, where an operation must fail while the flag
 * is off and succeed once it is back on. setUp creates a security role for the test object's class
 * and lets the subclass build the parent hierarchy. It then saves the container under that role
 * and switches off any listed parent and grandparent flags. runTest turns off the tested flag and
 * any extra test-object flags, then calls the subclass's fail check. It turns the extras and the
 * tested flag back on and calls the success check. Subclasses build those checks from the paired
 * verify…For… helpers, which pass their changed value through fieldValue. Field and flag names are
 * capitalized once and joined with get, set and is to reach accessors by reflection.
 */
package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestState;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.applicationadministration.containers.DefectState;
import com.ibm.rpm.applicationadministration.containers.DeliverableState;
import com.ibm.rpm.applicationadministration.containers.IssueState;
import com.ibm.rpm.applicationadministration.containers.RequirementState;
import com.ibm.rpm.applicationadministration.containers.RiskState;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestState;
import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.applicationadministration.containers.TaskState;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AttributeAssignmentFixture;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.SecurityRoleFixture;
import com.ibm.rpm.client.junit.financial.fixtures.TimeCodeAssignmentFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceRoleAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.DependencyFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceRoleAssignment;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.AbstractWbsSecurityRole;
import com.ibm.rpm.security.containers.FolderSecurityRole;
import com.ibm.rpm.security.containers.NotesMinutesSecurityRole;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ElementDependencyScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * This is a base class for testing security on planned containers.
 * It contains main logic for preparing meta data that are required
 * for testing and run tests depending on security flags.
 *
 * testObject - container object for which security roles are created
 * testObjectScope - corresponding scope object or appropriate one in some cases
 * fieldToTest - relating field for testing
 */
public abstract class AbstractPlannedSecurityTestLocal extends BaseRoleSecurityTestLocal {

    protected Class securityRoleClass;
    /**
     * Capitalized accessor suffix: a name such as "dependencies" becomes "Dependencies", so GET +
     * fieldToTest reaches getDependencies. The list constructor leaves this null, and the null and
     * not-null checks try this single field before fieldsToTest.
     */
    protected String fieldToTest;
    /**
     * Set only by the list constructor, which capitalizes the elements in place, so the caller's
     * list is changed as well.
     */
    protected ArrayList fieldsToTest;
    /**
     * Stored capitalized so that SET + flagName names the role's Boolean setter, for example
     * "CanEdit" gives setCanEdit.
     */
    protected String flagName;

    /**
     * Replaced by the saved container in prepareTestContainer, by reloads in the view checks, and
     * by the saved result in the add check.
     */
    protected RPMObject testObject;
    protected RPMObjectScope testObjectScope;
    protected SecurityRole testObjectSecurityRole;
    /**
     * Null unless a subclass fills it. These flags are switched off together with the tested flag
     * before the fail check, and switched on again before the tested flag is restored.
     */
    protected ArrayList testObjectRequiredOffFlags;

    /**
     * Grandparent flags in grandparentRequiredOffFlags are switched off at the end of setUp and
     * switched on again in tearDown.
     */
    protected RPMObject grandparentObject;
    protected SecurityRole grandparentObjectSecurityRole;
    protected ArrayList grandparentRequiredOffFlags;

    /**
     * Set by the subclass in prepareParentHierarchy and used as the parent when the test container
     * is saved; the duplicates case also uses it.
     */
    protected RPMObject parentObject;
    protected SecurityRole parentObjectSecurityRole;
    protected ArrayList parentRequiredOffFlags;

    /**
     * Carries the state from a fail check to its success check. Edit stores the changed value,
     * close stores the closed state, remove stores the element chosen for deletion, and add stores
     * the first saved element.
     */
    protected Object fieldValue;

    /**
     * Accessor prefixes joined with a capitalized field or flag name, for example GET +
     * "Dependencies".
     */
    protected static final String SET = "set";
    protected static final String GET = "get";
    protected static final String IS = "is";
    protected static final String RESOURCE = "Resource";
    protected static final String PARTICIPANT = "Participant";
    protected static final String PROFILE = "Profile";
    /**
     * Compared with flagName after capitalization, so a subclass may pass
     * "canRemoveResourceOrParticipant" as well.
     */
    protected static final String CAN_REMOVE_RESOURCE_PARTICIPANT = "CanRemoveResourceOrParticipant";
    /**
     * Compared with the capitalized fieldToTest in addElementForAddRemove; DUPLICATES is the only
     * one matched ignoring case.
     */
    protected static final String DEPENDENCIES = "Dependencies";
    protected static final String ATTRIBUTE_ASSIGNMENTS = "AttributeAssignments";
    protected static final String TIMECODE_ASSIGNMENTS = "TimeCodeAssignments";
    protected static final String DUPLICATES = "Duplicates";

    /**
     * Constructor
     *
     * @param securityRoleClass - class of security role for the container
     * @param testObject - container object for testing
     * @param testObjectScope - corresponding scope object or appropriate one in some cases
     * @param fieldToTest - relating field for testing
     * @param flagName - name of the security flag to test
     */
    public AbstractPlannedSecurityTestLocal(Class securityRoleClass, RPMObject testObject,
                                            RPMObjectScope testObjectScope, String fieldToTest,
                                            String flagName){

        this.securityRoleClass = securityRoleClass;
        this.testObject = testObject;
        this.testObjectScope = testObjectScope;
        // Both names are capitalized here, and fieldsToTest stays null for this constructor.
        this.fieldToTest = initFieldToTest(fieldToTest);
        this.flagName = initFlagName(flagName);
    }

    /**
     * Constructor
     *
     * @param securityRoleClass - class of security role for the container
     * @param testObject - container object for testing
     * @param testObjectScope - corresponding scope object or appropriate one in some cases
     * @param fieldsToTest - relating fields for testing
     * @param flagName - name of the security flag to test
     */
    public AbstractPlannedSecurityTestLocal(Class securityRoleClass, RPMObject testObject,
                                            RPMObjectScope testObjectScope, ArrayList fieldsToTest,
                                            String flagName){

        this.securityRoleClass = securityRoleClass;
        this.testObject = testObject;
        this.testObjectScope = testObjectScope;
        this.fieldsToTest = fieldsToTest;
        // Each element must be a String, or the cast throws ClassCastException; a null list throws
        // NullPointerException, and an empty one leaves nothing to convert.
        for(int index = 0; index != this.fieldsToTest.size(); ++index){
            this.fieldsToTest.set(index, initFieldToTest((String) this.fieldsToTest.get(index)));
        }
        this.flagName = initFlagName(flagName);
    }

    public void setUp() throws Exception {
        // The option override comes before super.setUp, so the base setup already runs with it.
        SpecificTestController.overrideOption("webServicesSingleConnectionPerContext", Boolean.FALSE);
        super.setUp();

        // The test object's role is built before the hierarchy and the container, because
        // prepareTestContainer saves the container with it.
        testObjectSecurityRole = prepareSecurityRole(testObject.getClass(), true);

        // The subclass must set parentObject here, and the parent lists if needed, since the next
        // two steps read them.
        prepareParentHierarchy();

        prepareTestContainer();

        // Parent and grandparent flags are switched only after the container exists, so creating
        // the container runs with them still on.
        initParentSecurityFlags();
    }

    /**
     * Base logic how tests for each scenario are called.
     *
     * @throws Exception
     */
    protected void runTest() throws Exception {
        // runTest calls setUp itself, so every run builds a fresh hierarchy and container.
        setUp();
        // flagOff is inherited; the tested flag is then set to false again on the freshly read
        // role by turnOffTestFlag.
        flagOff(testObject, flagName);

        // The fail check runs with both the extra flags and the tested flag off; the extras are
        // restored first, then the tested flag, before the success check.
        initTestContainerOtherRelatedSecurityFlags();
        //Turn off the test flag
        turnOffTestFlag(testObject, testObjectSecurityRole, flagName);
        verifyMustFailScenario();

        resetInitializedTestContainerOtherRelatedSecurityFlags();
        //Turn on the test flag
        turnOnTestFlag(testObject, testObjectSecurityRole, flagName);
        verifyMustSuccessScenario();
    }

    protected abstract void verifyMustFailScenario() throws Exception;

    protected abstract void verifyMustSuccessScenario() throws Exception;

    protected abstract void prepareParentHierarchy() throws Exception;

    protected void prepareTestContainer() throws Exception {
        // The saved container replaces testObject. verifyNotNullValue then checks that the tested
        // field or fields came back, and fails setup when no field was named.
        testObject = prepareContainer(testObject, parentObject, testObjectScope, securityTestUser,
                testObjectSecurityRole);
        verifyNotNullValue();
    }

    private void initParentSecurityFlags() throws Exception{

        // A null list skips a level; an empty list becomes null in initFlagNames, and
        // switchSecurityFlags then returns at once.
        if(grandparentRequiredOffFlags != null){
            grandparentRequiredOffFlags = initFlagNames(grandparentRequiredOffFlags);
            turnOffGrandparentSecurityFlags(grandparentObject, grandparentRequiredOffFlags);
            // The role is read again after the save, so the field holds the stored state with the
            // flags off.
            grandparentObjectSecurityRole = getSecurityRole(grandparentObject);
        }
        if(parentRequiredOffFlags != null){
            parentRequiredOffFlags = initFlagNames(parentRequiredOffFlags);
            turnOffParentSecurityFlags(parentObject, parentRequiredOffFlags);
            parentObjectSecurityRole = getSecurityRole(parentObject);
        }
    }

    private void initTestContainerOtherRelatedSecurityFlags() throws Exception{

        if(testObjectRequiredOffFlags != null){
            testObjectRequiredOffFlags = initFlagNames(testObjectRequiredOffFlags);
            turnOffTestObjectSecurityFlags(testObject, testObjectRequiredOffFlags);
        }
        // The role field is refreshed even when there are no extra flags.
        testObjectSecurityRole = getSecurityRole(testObject);
    }

    private void resetInitializedTestContainerOtherRelatedSecurityFlags() throws Exception{

        if(testObjectRequiredOffFlags != null){
            testObjectRequiredOffFlags = initFlagNames(testObjectRequiredOffFlags);
            // Calling initFlagNames again leaves the names unchanged, because they were already
            // capitalized before the fail check.
            turnOnTestObjectSecurityFlags(testObject, testObjectRequiredOffFlags);
        }
        testObjectSecurityRole = getSecurityRole(testObject);
    }

    /**
     * Returns a changed copy of the given value; arrays are reduced to their first element.
     * @param object
     * @return
     * @throws Exception
     */
    protected Object changeArgValue(Object object) throws Exception{

        // An array is reduced to its first element. Only RtfAssignment and AttributeAssignment are
        // wrapped back into one-element arrays, so a String[] {"abc"} yields the plain String
        // "cba". A null argument throws NullPointerException; an empty array throws
        // ArrayIndexOutOfBoundsException, and a primitive array fails the Object[] cast.
        boolean isArray = false;
        if(object.getClass().isArray()){
            object = ((Object[])object)[0];
            isArray = true;
        }
        if(object instanceof String){
            // Reversal changes text such as "abc" to "cba", but a palindrome such as "aba" comes
            // back equal.
            object = getReverseString((String)object);
        }else if(object instanceof Integer){
            object = getChangedIntegerValue((Integer)object);
        }else if(object instanceof Boolean){
            object =  getChangedBooleanValue((Boolean)object);
        }else if(object instanceof Double){
            object = getChangedDoubleValue((Double)object);
        }else if(object instanceof RtfAssignment){
            object = getChangedRtfAssignment((RtfAssignment)object);
            if(isArray){
                object = new RtfAssignment[]{(RtfAssignment)object};
            }
        }else if(object instanceof AssignmentType){
            object = getChangedAssignmentType((AssignmentType)object);
        }else if(object instanceof DatafieldState){
            object = getChangedState((DatafieldState)object);
        }else if(object instanceof AttributeAssignment){
            object = getChangedAttributeAssignment((AttributeAssignment)object);
            if(isArray){
                object = new AttributeAssignment[]{
                        (AttributeAssignment)object};
            }
        }else if(object instanceof Calendar){
            object = getChangedDate((Calendar)object);
        }else{
            // Types without a branch yield null, and the edit check then writes that null into the
            // field.
            object = null;
        }
        return object;
    }

    private Integer getChangedIntegerValue(Integer value){
        // Adds one, for example 5 becomes 6; Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        return new Integer(value.intValue() + 1);
    }

    private Double getChangedDoubleValue(Double value){
        return new Double(value.doubleValue() + 1.0);
    }

    private Boolean getChangedBooleanValue(Boolean value){
        // Returns the opposite value: TRUE for FALSE and FALSE for TRUE.
        Boolean retVal = Boolean.TRUE;
        if(value.booleanValue()){
            retVal = Boolean.FALSE;
        }
        return retVal;
    }

    /**
     * 取得變更後的 RtfAssignment
     * @param rtfAssignment
     * @return
     */
    private RtfAssignment getChangedRtfAssignment(RtfAssignment rtfAssignment){
        // Changes the given assignment in place and returns the same instance.
        rtfAssignment.setValue(getReverseString(rtfAssignment.getValue()));
        return rtfAssignment;
    }

    /**
     * 取得變更後的 AttributeAssignment
     * @param attrAssignment
     * @return AttributeAssignment
     * @throws ParseException
     */
    private AttributeAssignment getChangedAttributeAssignment(AttributeAssignment attrAssignment)
            throws ParseException{

        // Values are read as strings. Dates are parsed, moved one day and formatted back. Numeric
        // "5" becomes the Integer 6, not a string, and RiskTolerance "2.5" becomes the Double 3.5.
        // A None attribute is switched to Text with a fixed value. Any other input type is
        // returned unchanged.
        Attribute attribute = (Attribute)attrAssignment.getAttribute();
        InputType inputType = attribute.getInputType();
        if(InputType.Date.equals(inputType)){
            Calendar cal = DateUtil.convertToCalendarNoTime((String) attrAssignment.getValue());
            attrAssignment.setValue(DateUtil.convertToStringNoTime(
                    getChangedDate(cal).getTime()));
        }else if(InputType.Text.equals(inputType)){
            attrAssignment.setValue(getReverseString((String)attrAssignment.getValue()));
        }else if(InputType.Numeric.equals(inputType)){
            attrAssignment.setValue(
                    getChangedIntegerValue(new Integer((String)attrAssignment.getValue())));
        }else if(InputType.RiskTolerance.equals(inputType)){
            attrAssignment.setValue(
                    getChangedDoubleValue(new Double((String)attrAssignment.getValue())));
        }else if(InputType.RiskAppetite.equals(inputType)){
            attrAssignment.setValue(
                    getChangedIntegerValue(new Integer((String)attrAssignment.getValue())));
        }else if(InputType.None.equals(inputType)){
            attribute.setInputType(InputType.Text);
            attrAssignment.setAttribute(attribute);
            attrAssignment.setValue("TEST_VALUE");
        }
        return attrAssignment;
    }

    /**
     * 取得變更後的 DatafieldState
     *
     * @param datafieldState
     * @return
     */
    private DatafieldState getChangedState(DatafieldState datafieldState){

        // Each listed state type toggles between two fixed IDs: the first ID becomes the second,
        // and any other ID becomes the first. Branches are tested in this order, so the first
        // matching instanceof decides.
        String value = datafieldState.getID();
        if(datafieldState instanceof State){
            if("4899".equals(value)){
                value = "4949";
            }else{
                value = "4899";
            }
        }else if(datafieldState instanceof ActionState){
            if("6063".equals(value)){
                value = "6117";
            }else{
                value = "6063";
            }
        }else if(datafieldState instanceof ChangeRequestState){
            if("786".equals(value)){
                value = "4910";
            }else{
                value = "786";
            }
        }else if(datafieldState instanceof DefectState){
            if("5365".equals(value)){
                value = "5386";
            }else{
                value = "5365";
            }
        }else if(datafieldState instanceof IssueState){
            if("4809".equals(value)){
                value = "4939";
            }else{
                value = "4809";
            }
        }else if(datafieldState instanceof RequirementState){
            if("4852".equals(value)){
                value = "4930";
            }else{
                value = "4852";
            }
        }else if(datafieldState instanceof RiskState){
            if("4830".equals(value)){
                value = "4920";
            }else{
                value = "4830";
            }
        }else if(datafieldState instanceof ServiceRequestState){
            if("5396".equals(value)){
                value = "5417";
            }else{
                value = "5396";
            }
        }else{
            // This step applies only to states that are not toggled above. Two fixed IDs are remapped,
            // and any other ID is increased by one; for example "100" becomes "101". An ID that is not
            // numeric throws NumberFormatException.
            if("4966".equals(value)){
                value = "4953";
            } else if("5441".equals(value)) {
                value = "5438";
            } else {
                value = Integer.toString(Integer.parseInt(value) + 1);
            }
        }

        // ID and value are both set to the new string, and the same instance is returned.
        datafieldState.setID(value);
        datafieldState.setValue(value);
        return datafieldState;
    }

    private AssignmentType getChangedAssignmentType(AssignmentType assignmentType){

        // Duration becomes Work; every other value, null included, becomes Duration.
        if(AssignmentType.Duration.equals(assignmentType)){
            assignmentType = AssignmentType.Work;
        }else{
            assignmentType = AssignmentType.Duration;
        }
        return assignmentType;
    }

    private Calendar getChangedDate(Calendar date){
        // Changes the passed Calendar in place; adding to DATE rolls the month or year over as
        // needed.
        date.add(Calendar.DATE, 1);
        return date;
    }

    /**
     * Returns the reversed string, or "anyString" for null or blank input.
     * @param originalString
     * @return
     */
    protected String getReverseString(String originalString){

        StringBuffer retVal = new StringBuffer();
        // Null, empty and blank input such as "   " all return "anyString", so the result is never
        // empty.
        if(originalString == null || originalString.trim().equals("")) {
            return "anyString";
        }

        // Reverses char by char, so a surrogate pair ends up with its halves swapped.
        for(int index = originalString.length() - 1; index >= 0; --index){
            retVal.append(originalString.charAt(index));
        }
        return retVal.toString();
    }

    private String initFieldToTest(String fieldToTest){
        return convertFirstCharToUpperCase(fieldToTest);
    }

    private String initFlagName(String flagName){
        return convertFirstCharToUpperCase(flagName);
    }

    private ArrayList initFlagNames(ArrayList flagNames){
        // An empty list maps to null, which the callers treat as "no flags".
        if(flagNames == null || flagNames.size() == 0){
            return null;
        }
        ArrayList retVal = new ArrayList();
        for(int index = 0; index != flagNames.size(); ++index){
            retVal.add(convertFirstCharToUpperCase((String)flagNames.get(index)));
        }
        return retVal;
    }

    private String convertFirstCharToUpperCase(String string){
        // Only the first character changes, for example "canEdit" becomes "CanEdit". Null, blank,
        // already capitalized, or leading-space strings such as " x" are returned as given.
        if(string != null && !string.trim().equals("")){
            if(Character.isLowerCase(string.charAt(0))){
                string = Character.toUpperCase(string.charAt(0))
                        + string.substring(1);
            }
        }
        return string;
    }

    private void turnOffGrandparentSecurityFlags(RPMObject grandparentObject, ArrayList flags)
            throws Exception {
        // The six turnOn/turnOff wrappers differ only in the Boolean they pass to
        // switchSecurityFlags.
        switchSecurityFlags(grandparentObject, flags, Boolean.FALSE);
    }

    private void turnOnGrandparentSecurityFlags(RPMObject grandparentObject, ArrayList flags)
            throws Exception {
        switchSecurityFlags(grandparentObject, flags, Boolean.TRUE);
    }

    private void turnOffParentSecurityFlags(RPMObject parentObject, ArrayList flags)
            throws Exception{
        switchSecurityFlags(parentObject, flags, Boolean.FALSE);
    }

    private void turnOnParentSecurityFlags(RPMObject parentObject, ArrayList flags)
            throws Exception {
        switchSecurityFlags(parentObject, flags, Boolean.TRUE);
    }

    private void turnOffTestObjectSecurityFlags(RPMObject testObject, ArrayList flags)
            throws Exception {
        switchSecurityFlags(testObject, flags, Boolean.FALSE);
    }

    private void turnOnTestObjectSecurityFlags(RPMObject testObject, ArrayList flags)
            throws Exception {
        switchSecurityFlags(testObject, flags, Boolean.TRUE);
    }

    /**
     * Sets each named flag on the security role of the first resource assignment
     * of the object by reflection and saves the role.
     *
     * @param rpmObject
     * @param flags
     * @param value
     * @throws Exception
     */
    private void switchSecurityFlags(RPMObject rpmObject, ArrayList flags, Boolean value)
            throws Exception{

        // Returns silently for a null object or a null list, such as a level with no parent.
        if(rpmObject == null || flags == null){
            return;
        }
        Object o = null;

        // The role is always taken from the first assignment, so an empty assignment array throws
        // ArrayIndexOutOfBoundsException.
        if(rpmObject instanceof WorkElement){
            o = (AbstractWbsSecurityRole)(((WorkElement)rpmObject).getResourceTaskAssignments()[0].getSecurityRole());
        }else if(rpmObject instanceof DocumentFolder){
            o = (FolderSecurityRole)((DocumentFolder)rpmObject).getResourceAssignments()[0].getSecurityRole();
        }else if(rpmObject instanceof ScopeFolder){
            o = (FolderSecurityRole)((ScopeFolder)rpmObject).getResourceTaskAssignments()[0].getSecurityRole();
        }else if(rpmObject instanceof NoteMinutes){
            o = (NotesMinutesSecurityRole)(Object)((NoteMinutes)rpmObject).getResourceAssignments()[0].getSecurityRole();
        }
        // Reached when the object type matches none of the four branches, or when the first
        // assignment has no role.
        if(o == null){
            fail("SecurityRole is null");
        }

        for(int index = 0; index != flags.size(); ++index){
            // Each flag "X" calls setX(Boolean) on the role's runtime class; a missing setter
            // throws NoSuchMethodException.
            o.getClass().getMethod(SET + flags.get(index),
                    new Class[]{Boolean.class})
                    .invoke(o, new Object[]{value});
        }
        // The role is saved once, after every flag in the list has been set.
        saveWithoutDelete((RPMObject) o, null);
    }

    protected void turnOnTestFlag(RPMObject testObject, SecurityRole testObjectSecurityRole,
                                  String flagName) throws Exception{
        switchTestFlag(testObject, testObjectSecurityRole, flagName, Boolean.TRUE);
    }

    protected void turnOffTestFlag(RPMObject testObject, SecurityRole testObjectSecurityRole,
                                  String flagName) throws Exception{
        switchTestFlag(testObject, testObjectSecurityRole, flagName, Boolean.FALSE);
    }

    /**
     * Reloads the security role of the test object, sets the named flag by reflection
     * and updates the role.
     *
     * @param testObject
     * @param testObjectSecurityRole
     * @param flagName
     * @param value
     * @throws Exception
     */
    private void switchTestFlag(RPMObject testObject, SecurityRole testObjectSecurityRole,
                                String flagName, Boolean value) throws Exception{
        // The role argument is replaced by a fresh getSecurityRole read, so the flag is set on
        // that copy. The updated role is kept only in this local variable and does not reach the
        // testObjectSecurityRole field.
        testObjectSecurityRole = getSecurityRole(testObject);
        testObjectSecurityRole.getClass().getMethod(
                SET + flagName, new Class[]{Boolean.class})
                .invoke(testObjectSecurityRole, new Object[]{value});
        testObjectSecurityRole = updateSecurityRole(testObjectSecurityRole);
    }

    protected void verifyMustFailScenarioForEdit() throws Exception{

        // The current value is read, changed by changeArgValue, written back and saved with
        // failure expected. The changed value stays in fieldValue for the success check.
        fieldValue = getValue(testObject, GET, fieldToTest, null);
        fieldValue = changeArgValue(fieldValue);
        setValues(testObject, SET, fieldToTest, new Object[]{fieldValue});
        saveAndValidate(testObject, testObjectScope, false);
    }

    protected void verifyMustSuccessScenarioForEdit() throws Exception{
        // Depends on verifyMustFailScenarioForEdit having run first, because it writes fieldValue
        // again and expects the save to succeed.
        setValues(testObject, SET, fieldToTest, new Object[]{fieldValue});
        saveAndValidate(testObject, testObjectScope, true);
    }

    /**
     * 重新載入測試物件並檢查欄位為 null
     * @throws Exception
     */
    protected void verifyMustFailScenarioForView() throws Exception{
        // Reloads through testObjectScope and expects every tested field to come back null while
        // the view flag is off.
        testObject = loadFromID(testObject, testObjectScope);
        verifyNullValue();
    }

    /**
     * 重新載入測試物件並檢查欄位不為 null
     * @throws Exception
     */
    protected void verifyMustSuccessScenarioForView() throws Exception{
        testObject = loadFromID(testObject, testObjectScope);
        verifyNotNullValue();
    }

    /*
     * 檢查欄位不為 null
     */
    private void verifyNotNullValue() throws Exception{
        // The single field takes priority; only when it is null are the list entries checked, and
        // with neither the test fails.
        if(fieldToTest != null){
            verifyNotNullFieldValue(fieldToTest);
        }else if(fieldsToTest != null && fieldsToTest.size() > 0){
            verifyNotNullFieldsValues();
        }else{
            fail("No field specified.");
        }
    }

    /**
     * 檢查欄位為 null
     * @throws Exception
     */
    private void verifyNullValue() throws Exception{
        // Unlike verifyNotNullValue, this check passes without asserting anything when no field is
        // set.
        if(fieldToTest != null){
            verifyNullFieldValue(fieldToTest);
        }else if(fieldsToTest != null){
            verifyNullFieldsValues();
        }
    }

    /**
     * Method for checking for null field value by the field's getter
     *
     * @param fieldToTest
     * @throws Exception
     */
    private void verifyNullFieldValue(String fieldToTest) throws Exception{
        // A null argument array is accepted by Method.invoke for a getter with no parameters.
        Object nullValue = getValue(testObject, GET, fieldToTest, null);
        assertNull(nullValue);
    }

    /**
     * Method for checking for not null field value by the field's getter
     *
     * @param fieldToTest
     * @throws Exception
     */
    private void verifyNotNullFieldValue(String fieldToTest) throws Exception{
        Object notNullValue = getValue(testObject, GET, fieldToTest, null);
        assertNotNull(notNullValue);
    }

    /**
     * Method for checking for null values of fields specified for test
     * @throws Exception
     */
    private void verifyNullFieldsValues() throws Exception{
        for(int index = 0; index != fieldsToTest.size(); ++index){
            verifyNullFieldValue((String)fieldsToTest.get(index));
        }
    }

    /**
     * Method for checking for not null values of fields specified for test
     *
     * @throws Exception
     */
    private void verifyNotNullFieldsValues() throws Exception{
        for(int index = 0; index != fieldsToTest.size(); ++index){
            verifyNotNullFieldValue((String)fieldsToTest.get(index));
        }
    }

    /**
     * Method for checking that removing of container with
     * invalid security role
     *
     * @throws Exception
     */
    protected void verifyMustFailScenarioForRemove() throws Exception{
            //get value to remove
            fieldValue = getValue(testObject, GET, fieldToTest, null);
            // For this flag the field holds ResourceTaskAssignments. The first one with no
            // resource, or with a resource other than the current user, is chosen, so with
            // [current user, other] index 1 is removed.
            if(CAN_REMOVE_RESOURCE_PARTICIPANT.equals(flagName)){

                //get Participant to remove
                boolean found = false;
                for(int i=0; !found && i < ((Object[]) fieldValue).length; i++){
                    if( ((ResourceTaskAssignment)((Object[]) fieldValue)[i]).getResource() == null ||
                            !((ResourceTaskAssignment)((Object[]) fieldValue)[i]).getResource()
                            .getID().equals(getCurrentUser().getID())){
                        fieldValue=((Object[]) fieldValue)[i];
                        found = true;
                    }
                }
                assertTrue("ResourceTaskAssignment to Delete is not found", found);
            }else if(fieldValue.getClass().isArray()){
                fieldValue=((Object[]) fieldValue)[0];
        }
        // A Duplicate is removed by marking it deleted and saving the parent scope; any other
        // value is deleted directly.
        if(fieldValue instanceof Duplicate){
            ((Duplicate)fieldValue).setDeleted(Boolean.TRUE);
            ((AbstractScope) testObject).setDuplicates(
                    new Duplicate[]{(Duplicate)fieldValue});
            saveAndValidate(testObject, testObjectScope, false);
        }else{
            deleteAndValidate((RPMObject)fieldValue, false);
        }
    }

    /**
     * Method for checking that removing of container with
     * valid security role
     *
     * @throws Exception
     *
     */
    protected void verifyMustSuccessScenarioForRemove() throws Exception{
        // Reuses the element chosen by the fail check and repeats the same removal with success
        // expected.
        if(fieldValue instanceof Duplicate){
            ((Duplicate)fieldValue).setDeleted(Boolean.TRUE);
            ((AbstractScope) testObject).setDuplicates(new Duplicate[]
                    {(Duplicate)fieldValue});
        saveAndValidate(testObject, testObjectScope, true);
        }else{
        deleteAndValidate((RPMObject)fieldValue, true);
        }
    }

    /**
     * Method for checking create with invalid security role
     *
     * @throws Exception
     */
    protected void verifyMustFailScenarioForCreate() throws Exception{
        verifyCreateScenario(false);
    }

    /**
     * Method for checking create with valid security role
     *
     * @throws Exception
     */
    protected void verifyMustSuccessScenarioForCreate() throws Exception{
        verifyCreateScenario(true);
    }

    private void verifyCreateScenario(boolean canSave) throws Exception{

            // Create checks need an unsaved object, so a non-null ID fails at once.
            assertNull("Object" + testObject.getClass().getName() + "is already created",
                       testObject.getID());
            saveAndValidate(testObject, testObjectScope, canSave);
    }

    /**
     * Method for testing assign with the test flag off
     *
     * @throws Exception
     */
    protected void verifyMustFailScenarioForAssign() throws Exception{
        // Saves the test object as it stands and expects the save to be refused.
        saveAndValidate(testObject, testObjectScope, false);
    }

    /**
     * Method for testing assign with the test flag on
     *
     * @throws Exception
     */
    protected void verifyMustSuccessScenarioForAssign() throws Exception{
        saveAndValidate(testObject, testObjectScope, true);
    }

    /**
     * 建立新資源並將其指派加入測試物件
     * @param assignValue
     * @throws Exception
     */
    protected void assign(String assignValue) throws Exception{

        // A new resource is created, saved and registered for deletion before it is assigned.
        ResourceScope resourceScope = new ResourceScope();
        resourceScope.setCalendar(new CalendarScope());
        Resource resource = ResourceFixture.createSaveFixture(
                resourceScope, this);
        addObjectToDelete(resource);

        ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
        SecurityRole securityRole= null;
        ResourceRoleAssignment resourceRoleAssignment = null;

        // RESOURCE asks the assignment scope to include the task assignment, and PARTICIPANT
        // creates a participant role. PROFILE and any other value keep the defaults.
        if(RESOURCE.equals(assignValue)){
            rtaScope.setTaskAssignment(new TaskAssignmentScope());
        }else if(PARTICIPANT.equals(assignValue)){
            securityRole = SecurityRoleFixture.createParticipantSecurityRole(testObject);
        }else if(PROFILE.equals(assignValue)){
        }

        // Document elements take a ResourceRoleAssignment; work and scope elements take a
        // ResourceTaskAssignment. Other types are left unchanged apart from the saved resource.
        if(DocumentElement.class.isAssignableFrom(testObject.getClass())){

        resourceRoleAssignment = ResourceRoleAssignmentFixture.createFixture(
                resource, testObject, securityRole);

        //get the previous resource assignment
        Object oldResourceRoleAssignments = getValue(testObject,
                GET, fieldToTest, null);
        // Only the first existing assignment is kept next to the new one, so [a, b] becomes [a,
        // new].
        ResourceRoleAssignment oldResourceRoleAssignment =
                (ResourceRoleAssignment)((Object[])oldResourceRoleAssignments)[0];
        ResourceRoleAssignment[] resourceRoleAssignments =
                new ResourceRoleAssignment[]{ oldResourceRoleAssignment, resourceRoleAssignment };
        setValues(testObject, SET, fieldToTest, new Object[]{resourceRoleAssignments});
        // The scope setter is found by the return type of the matching is… method and given TRUE,
        // so the saved field is returned.
        testObjectScope.getClass().getMethod(SET + fieldToTest,
                new Class[]{testObjectScope.getClass().getMethod(
                        IS + fieldToTest, new Class[]{}).getReturnType()}).invoke(
                testObjectScope, new Object[]{Boolean.TRUE});

        }else if(WorkElement.class.isAssignableFrom(testObject.getClass())
                    || ScopeElement.class.isAssignableFrom(testObject.getClass())){
            // The null role argument is replaced afterwards only when PARTICIPANT created a role.
            resourceRoleAssignment = ResourceTaskAssignmentFixture.createFixture(testObject,
                    resource, null, rtaScope, false, this);

            if(securityRole != null) {
                resourceRoleAssignment.setSecurityRole(securityRole);
            }

            //get the previous resource assignment
            Object oldRtas = getValue(testObject, GET, fieldToTest, null);
            ResourceTaskAssignment oldRta = (ResourceTaskAssignment)((Object[])oldRtas)[0];

            ResourceTaskAssignment[] rtas = new ResourceTaskAssignment[]
                        {oldRta, (ResourceTaskAssignment)resourceRoleAssignment};
            setValues(testObject, SET, fieldToTest, new Object[]{rtas});
            // Here the scope receives a ResourceTaskAssignmentScope instead of a Boolean flag.
            setValues(testObjectScope, SET, fieldToTest, new Object[]{rtaScope});
        }
    }

    /**
     * Method for setting values with the method specified by handler
     *
     * @param object
     * @param methodHandler
     * @param fieldName
     * @param parameterValues
     * @throws Exception
     */
    private void setValues(Object object, String methodHandler,
                           String fieldName, Object[] parameterValues) throws Exception{
        // The setter's parameter type comes from the getter's return type, so a field without a
        // matching getter throws NoSuchMethodException.
        object.getClass().getMethod(methodHandler + fieldName, new Class[]{
                object.getClass().getMethod(GET + fieldName, new Class[]{}).getReturnType()
            })
            .invoke(object, parameterValues);
    }

    /**
     * Method for getting values with the method specified by handler
     *
     * @param object
     * @param methodHandler
     * @param fieldName
     * @param parameterValues
     * @return
     * @throws Exception
     */
    private Object getValue(Object object, String methodHandler, String fieldName,
                            Object[] parameterValues) throws Exception{
        // Looks up a method with no parameters, so methodHandler must name a no-argument accessor
        // such as get… or is….
        return object.getClass().getMethod(
                methodHandler + fieldName, new Class[]{}).invoke(
                object, parameterValues);
    }

    protected void tearDown() throws Exception{
        // After the base teardown, parent and grandparent flags are switched back on, then flagOn
        // is called for the tested flag.
        super.tearDown();
        if(grandparentRequiredOffFlags != null){
            turnOnGrandparentSecurityFlags(grandparentObject, grandparentRequiredOffFlags);
        }
        if(parentRequiredOffFlags != null){
            turnOnParentSecurityFlags(parentObject, parentRequiredOffFlags);
        }
    flagOn(testObject, flagName);
    }

    /**
     * Method for testing delete with the test flag off
     *
     * @throws Exception
     */
    protected void verifyMustFailScenarioForDelete() throws Exception{
        deleteAndValidate(testObject, false);
    }

    /**
     * Method for testing delete with the test flag on
     *
     * @throws Exception
     */
    protected void verifyMustSuccessScenarioForDelete() throws Exception{
        deleteAndValidate(testObject, true);
    }

    /**
     * 將 DatafieldState 變更為 Closed
     * @param datafieldState
     * @return DatafieldState
     * @throws Exception
     */
    protected DatafieldState changeStateToClosed(DatafieldState datafieldState)
            throws Exception {
        // Each listed state type is given one fixed closed ID; other types keep their ID, yet
        // every state is marked closed.
        String value = datafieldState.getID();

        if(datafieldState instanceof State){
            value = "4949";
        }else if(datafieldState instanceof TaskState){
            value = "5521";
        }else if(datafieldState instanceof DeliverableState){
            value = "5491";
        }else if(datafieldState instanceof ActionState){
            value = "6117";
        }else if(datafieldState instanceof ChangeRequestState){
            value = "4910";
        }else if(datafieldState instanceof DefectState){
            value = "5386";
        }else if(datafieldState instanceof IssueState){
            value = "4939";
        }else if(datafieldState instanceof RequirementState){
            value = "4930";
        }else if(datafieldState instanceof RiskState){
            value = "4920";
        }else if(datafieldState instanceof ServiceRequestState){
            value = "5417";
        }
        datafieldState.setID(value);
        datafieldState.setValue(value);
        datafieldState.setClosedState(Boolean.TRUE);
        return datafieldState;
    }

    /**
     * Test close container with the test flag off
     *
     * @throws Exception
     */
    protected void verifyMustFailScenarioForClose() throws Exception{
        fieldValue = getValue(testObject, GET, fieldToTest, null);
        // The close check requires a DatafieldState field, so any other type fails the test here.
        assertTrue(fieldValue instanceof DatafieldState);
        DatafieldState datafieldState = (DatafieldState) fieldValue;
        fieldValue = changeStateToClosed(datafieldState);
        setValues(testObject, SET, fieldToTest, new Object[]{fieldValue});
        // The closed state stays in fieldValue, and the success check saves it again with success
        // expected.
        saveAndValidate(testObject, testObjectScope, false);
    }

    /**
     * Test close container with the test flag on
     *
     * @throws Exception
     */
    protected void verifyMustSuccessScenarioForClose() throws Exception{
        setValues(testObject, SET, fieldToTest, new Object[]{fieldValue});
        saveAndValidate(testObject, testObjectScope, true);
    }

    /**
     * Method for checking add container with the test flag off
     *
     * @throws Exception
     */
    protected void verifyMustFailScenarioForAdd() throws Exception{
        addElementForAddRemove();
        // The element built by addElementForAddRemove is saved with failure expected.
        saveAndValidate(testObject, testObjectScope, false);
    }

    /**
     * Method for checking add container with the test flag on
     *
     * @throws Exception
     */
    protected void verifyMustSuccessScenarioForAdd() throws Exception{
        // The saved result replaces testObject. The field must be non-null, and for arrays so must
        // the first element, which then becomes fieldValue.
        testObject = saveAndValidate(testObject, testObjectScope, true);
        fieldValue = getValue(testObject, GET, fieldToTest, null);
        assertNotNull(fieldValue);
        if(fieldValue.getClass().isArray()){
            fieldValue = ((Object[])fieldValue)[0];
            assertNotNull(fieldValue);
        }
    }

    /**
     * Method for adding new elements of the field under test to the test object
     *
     * @throws Exception
     */
    private void addElementForAddRemove() throws Exception{
       // Field names with no branch leave the object unchanged, and the save goes ahead as is.
       if(DEPENDENCIES.equals(fieldToTest)){

            // Both dependencies come from the same fixture call on the test element, and the scope
            // is set so dependencies are returned.
            ElementDependency successor_dependency = DependencyFixture.createFixture(
                    (WorkElement)testObject, new ElementDependencyScope(), this);

            ElementDependency predecessor_dependency = DependencyFixture.createFixture(
                    (WorkElement)testObject, new ElementDependencyScope(), this);

            ((WorkElement) testObject).setDependencies(new ElementDependency[]{
                successor_dependency, predecessor_dependency });
            ((WorkElementScope) testObjectScope).setDependencies(new ElementDependencyScope());

        }else if(ATTRIBUTE_ASSIGNMENTS.equals(fieldToTest)){
            // The one new assignment replaces the whole existing array, and the scope's matching
            // is… flag is set to TRUE.
            AttributeAssignment attributeAssignment =
                    AttributeAssignmentFixture.createAssignmentFixture(testObject, this);
            AttributeAssignment[] attributeAssignments = new AttributeAssignment[]{attributeAssignment};
        setValues(testObject, SET, fieldToTest, new Object[]{attributeAssignments});
        testObjectScope.getClass().getMethod(SET + fieldToTest,
                new Class[]{testObjectScope.getClass().getMethod(
                        IS + fieldToTest, new Class[]{}).getReturnType()}).invoke(
                testObjectScope, new Object[]{Boolean.TRUE});

        }else if(TIMECODE_ASSIGNMENTS.equals(fieldToTest)
                && WorkElement.class.isAssignableFrom(testObject.getClass())){

            // Two time code assignments are created, differing only in the Boolean fixture
            // argument, and the scope is asked to return them.
            TimeCodeAssignment timeCodeAssigns1 =
                    TimeCodeAssignmentFixture.createFixture((WorkElement)testObject, true, this);
            TimeCodeAssignment timeCodeAssigns2 =
                    TimeCodeAssignmentFixture.createFixture((WorkElement)testObject, false, this);
            ((WorkElement)testObject).setTimeCodeAssignments(
                    new TimeCodeAssignment[]{timeCodeAssigns1, timeCodeAssigns2});
            ((WorkElementScope)testObjectScope).setTimeCodeAssignments(true);

        }else if(DUPLICATES.equalsIgnoreCase(fieldToTest)
                && AbstractScope.class.isAssignableFrom(testObject.getClass())){

            // try to create, save and set duplicate into existing parent object
            AbstractScope scopeElement = (AbstractScope)processScopeElements(
                    (ScopeElement)testObject, (ScopeElement)parentObject, null);
            // A new scope element is built from the test object and its parent, then saved. It is
            // attached as the only duplicate, and the scope is set to return duplicates.
            scopeElement = (AbstractScope)save(scopeElement, null).getRpmObject();
            assertNotNull(scopeElement);
            Duplicate duplicate = new Duplicate();
            duplicate.setParent(testObject);
            duplicate.setScopeElement(scopeElement);
            ((AbstractScope) testObject).setDuplicates(new Duplicate[] {duplicate});
            ((ScopeElementScope)testObjectScope).setDuplicates(true);
        }
    }

    /**
     * Method for testing transfer container under WBS
     *
     * @throws Exception
     */
    protected void verifyMustFailScenarioForTransfer() throws Exception{
        // The test object must be an AbstractScope, or the cast throws ClassCastException; the
        // Boolean gives the expected outcome.
        transferUnderWBS((AbstractScope) testObject, false);
    }

    /**
     * Method for testing transfer container under WBS
     *
     * @throws Exception
     */
    protected void verifyMustSuccessScenarioForTransfer() throws Exception{
        transferUnderWBS((AbstractScope) testObject, true);
    }
}
