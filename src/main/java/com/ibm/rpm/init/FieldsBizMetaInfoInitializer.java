/*
 * Checks, by reflection, that the predefined field metadata registered in ContainerFieldInfoMap
 * still matches what the container and scope classes expose, and logs Java source lines that would
 * add or correct entries. init walks every concrete RPMObject container and collects its getters
 * that return RPMObject values or arrays of them. For each getter it finds the matching scope
 * getter through an exception table, then a lookup by the same name, then an is-prefixed name, and
 * it decides compositeness through a second exception table. validatePredefinedMapping compares
 * each result with the registered FieldInfo; for a missing or differing entry it logs generated
 * map.addFieldInfo lines and adds to a shared counter. Both exception tables are static maps
 * filled once when the class loads, and main runs RPMInitializer.init before init and logs the
 * counter afterwards.
 */
package com.ibm.rpm.init;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.CalendarWeekDay;
import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetOrganizationalAssignment;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContainerFieldInfoMap;
import com.ibm.rpm.framework.util.FieldInfo;
import com.ibm.rpm.framework.util.PackageUtil;
import com.ibm.rpm.framework.util.RPMObjectScopeUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.containers.ResourceSecurityRights;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Impact;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.OrderOfMagnitudeCostBenefits;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.RiskMatrix;
import com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.timesheet.containers.CreditTimesheet;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Opportunity;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds only static state and methods; the two exception maps are filled once and only read
 * afterwards, while nbExceptions keeps growing with every run of init.
 */
public class FieldsBizMetaInfoInitializer
{
    /**
     * Marker value in scopeFieldExceptions: the field needs no scope getter and is validated as
     * always in scope. It is compared with equals, so a real scope getter must never carry this
     * name.
     */
    private static String ALWAYS_IN_SCOPE="AlwaysInScope";
    /**
     * Marker value meaning the field has no scope getter; such a field still goes to validation,
     * with a null scope getter and isAlwaysInScope false.
     */
    private static String NOT_IMPLEMENTED="NotImplemented";

    //Map containing the exception fields that need specific mapping between container and scope objects
    private static Map scopeFieldExceptions = new HashMap();

    //Map containing the exception fields that are assumed composite
    private static Map compositeExceptions = new HashMap();

    /**
     * Static initializers run in textual order, so these fill methods run before logger is
     * assigned further down; they must not log, or they would use a null logger.
     */
    static
    {
        fillScopeFieldExceptionlist();
        fillCompositeExceptionList();
    }

    private static Log logger = LogFactory.getLog(FieldsBizMetaInfoInitializer.class);
    /**
     * Incremented only by validatePredefinedMapping: twice per unregistered field (the "Missing
     * field" and "Add line" messages) and twice per differing field (the "Generated" and
     * "Predefined" messages). It is never reset, so repeated calls to init accumulate.
     */
    static int nbExceptions = 0;

    /**
     * Command-line entry point that runs the consistency check on its own.
     */
    public static void main(String[]args)throws Exception
    {
        // The general RPM initialization runs first, init is called only after it, and the count
        // is logged last, once every check has added to it.
        RPMInitializer.init();

        //We can now initialize the fields conf
        init();
        
        // Like every finding of the check, this is logged at debug level, so it appears only when
        // debug logging is enabled for this class.
        logger.debug("Number of exceptions " + nbExceptions);
    }

    /**
     * Initializes the field biz meta information and should be called to do some consitency
     * checks between the different mappings that have to be declared (container fields, scope methods and
     * fields of the ContainerFieldInfoMap class)
     */
    public static void init()
    {
        // Any exception from the reflection or lookup calls ends the whole scan at that point, so
        // containers after the failing one are not checked.
        try
        {
            //Getting all the objects
            ArrayList rpmObjects = PackageUtil.getAllContainers();
            int counter = 0;
            int noScopeFieldCounter=0;
            for (int i = 0; i < rpmObjects.size(); i++)
            {
                Class container = (Class) rpmObjects.get(i);
                
                // Only concrete RPMObject subclasses are checked; abstract classes and
                // non-RPMObject classes in the container list are skipped.
                if (!Modifier.isAbstract(container.getModifiers()) && RPMObject.class.isAssignableFrom(container))
                {
                    // Per-field working state, reused across the getters of one container and
                    // reset at the start of each iteration below.
                    boolean scopeGetterFound = false;
                    Method containerFieldGetter = null;// method to read container field
                    Method scopeFieldGetter = null;// method to read corresponding field in scope object
                    boolean isComposite = false;
                    boolean isAlwaysInScope = false;
                    
                    // A null scope means no scope class. Then, as with RPMObjectScope itself,
                    // every field skips the lookups and goes straight to validation with a null
                    // scope getter, but only RPMObjectScope sets isAlwaysInScope.
                    Class scope = RPMObjectScopeUtil.getInstance().getScope(container);                   
                    // Keys are the container's public getters returning an RPMObject or an array
                    // of them; a HashMap gives no order, so the order of logged findings can
                    // differ between runs.
                    HashMap containerFieldGetters = createGettersMap(container);
                    
                    if (!containerFieldGetters.isEmpty())
                    {
                        Iterator iter = containerFieldGetters.keySet().iterator();
                        while (iter.hasNext())
                        {
                            counter++;
                            containerFieldGetter = (Method)iter.next();
                            // Reset for each getter so a result from the previous field cannot
                            // carry over into this one.
                            scopeFieldGetter = null;
                            scopeGetterFound = false;
                            isAlwaysInScope = false;
                            
                            //If the scope is RPMObjectScope itself, the field is always in scope
                            if(scope == RPMObjectScope.class)
                                isAlwaysInScope = true;
                            
                            //If there is a specific scope class, try to find the scope method
                            if(scope != null && scope != RPMObjectScope.class)
                            {
                                // try to find exception field
                                if(!scopeGetterFound)
                                {
                                    // Exception entries are looked up first: a plain getter name
                                    // applies to every container, while a name qualified with the
                                    // container class applies only to that class.
                                    String scopeFieldGetterName = getScopeFieldException(container,containerFieldGetter.getName());
                                    if(scopeFieldGetterName != null)
                                    {
                                        //Field registered as always in scope
                                        if(scopeFieldGetterName.equals(ALWAYS_IN_SCOPE))
                                        {
                                            // For example, Resource.getSecurityRole maps to
                                            // AlwaysInScope, so it is validated with a null scope
                                            // getter and isAlwaysInScope true.
                                            isAlwaysInScope = true;
                                            scopeGetterFound = true;
                                        }
                                        //If it is NotImplemented in this scope
                                        else if(scopeFieldGetterName.equals(NOT_IMPLEMENTED))
                                        {
                                            // Counts as found but without a scope getter. For
                                            // example, getStatusUpdates on any container with a
                                            // specific scope class is validated with a null getter
                                            // and isAlwaysInScope false.
                                            scopeGetterFound = true;
                                        }
                                        else
                                        {//Else we can try to find the field's corresponding method
                                            try
                                            {
                                                // A null parameter array asks for a no-argument
                                                // method. For example, getBaselineDate resolves to
                                                // the scope's isScheduleDates. If the named method
                                                // is absent, scopeGetterFound stays false and the
                                                // later lookups decide.
                                                scopeFieldGetter = scope.getMethod(scopeFieldGetterName,null);
                                                scopeGetterFound = true;
                                            }
                                            catch (Exception e){}//handled by the following lookups
                                        }
                                    }
                                }
                                try
                                {
                                    // This lookup runs even after an exception entry matched. If
                                    // the scope class has a no-argument method with the container
                                    // getter's own name, that method becomes scopeFieldGetter and
                                    // replaces the exception's getter, or the null left by a
                                    // marker.
                                    scopeFieldGetter = scope.getMethod(containerFieldGetter.getName(),null);
                                    scopeGetterFound = true;
                                } 
                                catch (Exception e)
                                {
                                    //no problem - just continue
                                }
                                // Tried only when neither an exception entry nor a same-name
                                // method resolved the field.
                                if(!scopeGetterFound)
                                {
                                    String methodName = containerFieldGetter.getName();
                                    // Drops the first three characters and adds the is prefix, so
                                    // getTimesheets becomes isTimesheets before it is looked up on
                                    // the scope class.
                                    String newMethodName = methodName.substring(3);
                                    newMethodName = "is" + newMethodName;
                                    try
                                    {
                                        //Try isXXX method
                                        scopeFieldGetter = scope.getMethod(newMethodName,null);
                                        scopeGetterFound = true;
                                    }
                                    catch(Exception e)
                                    {
                                        //no matching method in the scope class
                                    }
                                }
                                //If we have found no getter
                                if(!scopeGetterFound)
                                {
                                    // Fields of this kind reach the check below with
                                    // scopeGetterFound false, so they are not validated.
                                    noScopeFieldCounter++;
                                    // The field is only counted; it gets no validation and no log
                                    // line.
                                    scopeFieldGetter = null;
                                }
                            }
                            else
                            {//if all fields of container should be in scope
                                // Without a specific scope class every getter is validated, and
                                // scopeFieldGetter stays null because it was reset above.
                                scopeGetterFound = true;
                            }
                            
                            // check if field is composite or not
                            isComposite = isComposite(container,containerFieldGetter);

                            // validate
                            if (scopeGetterFound)
                            {
                                // Fields whose scope getter was resolved, or that are marked
                                // always in scope or not implemented, reach validation.
                                // Always-in-scope and not-implemented entries are checked with a
                                // null scopeFieldGetter.
                                validatePredefinedMapping(container,getFieldName(containerFieldGetter.getName()),containerFieldGetter,scope,scopeFieldGetter,isComposite,isAlwaysInScope);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Only the message is logged, with no stack trace, and init returns normally, so
            // callers cannot tell that the scan stopped early.
            logger.error(e.getMessage());
        }
    }

    /**
     * Private function to get all the container fields methods in a hash map
     * @param containerType a RPMObject Class to analyze
     * @return a hashmap containing all the RPMObject getter fields
     * @throws Exception if an error occurs during reflection
     */
    private static HashMap createGettersMap(Class containerType)throws Exception
    {
        // Exact getter names to leave out of the scan; matching is by full name, so only getParent
        // itself is excluded.
        ArrayList excludeList = new ArrayList();
        excludeList.add("getParent");

        HashMap getters = new HashMap();
        // getMethods returns public methods, including inherited ones, so getters declared on
        // superclasses are checked again for each concrete container.
        Method[]methods = containerType.getMethods();
        for (int i = 0; i < methods.length; i++)
        {
            Method method = methods[i];
            String methodName = method.getName();
            // Only the prefix is tested, not the parameter list or the next character, so any
            // public method whose name starts with get or is passes this test.
            if (methodName.startsWith("get") || methodName.startsWith("is"))
            {
                if (!excludeList.contains(methodName))
                {
                    Class fieldType = method.getReturnType();
                    // For arrays the element type decides, so RPMObject[] getters are kept as well
                    // as single RPMObject getters, while primitives and other types such as String
                    // are dropped.
                    if (fieldType.isArray())
                        fieldType = fieldType.getComponentType();

                    if (RPMObject.class.isAssignableFrom(fieldType))
                    {
                        // The value is the element type, but init reads only the keys.
                        getters.put(method,fieldType);
                    }
                }
            }
        }
        return getters;
    }
    

    /**
     * This method fills a map containing all the exceptional scope getter methods. Put here only these exceptions.
     * There should not be a lot of exceptions... If you find a lot, then redesign the field methods of the container
     * class or the scope class.
     */
    private static void fillScopeFieldExceptionlist()
    {

        //Exceptional START/END/... DATES
        scopeFieldExceptions.put("getBaselineDate","isScheduleDates");
        // Every dated getter in this group maps to the single scope flag isScheduleDates; the keys
        // are unqualified, so any container with such a getter uses this mapping.
        scopeFieldExceptions.put("getActualDate","isScheduleDates");
        scopeFieldExceptions.put("getExpectedDate","isScheduleDates");
        scopeFieldExceptions.put("getForecastDate","isScheduleDates");
        scopeFieldExceptions.put("getInitialBaselineDate","isScheduleDates");
        scopeFieldExceptions.put("getPlanDate","isScheduleDates");
        scopeFieldExceptions.put("getPreviousBaselineDate","isScheduleDates");
        scopeFieldExceptions.put("getProposedDate","isScheduleDates");
        scopeFieldExceptions.put("getApprovedDate","isScheduleDates");

        // All related attribute-assignment getters share one scope flag, whichever container
        // declares them.
        scopeFieldExceptions.put("getIssueAttributeAssignments","isRelatedAttributeAssignments");
        scopeFieldExceptions.put("getTaskAttributeAssignments","isRelatedAttributeAssignments");
        scopeFieldExceptions.put("getDeliverableAttributeAssignments","isRelatedAttributeAssignments");
        scopeFieldExceptions.put("getServiceRequestAttributeAssignments","isRelatedAttributeAssignments");
        scopeFieldExceptions.put("getActionAttributeAssignments","isRelatedAttributeAssignments");
        scopeFieldExceptions.put("getRequirementAttributeAssignments","isRelatedAttributeAssignments");
        scopeFieldExceptions.put("getChangeRequestAttributeAssignments","isRelatedAttributeAssignments");
        scopeFieldExceptions.put("getRiskAttributeAssignments","isRelatedAttributeAssignments");
        scopeFieldExceptions.put("getDocumentAttributeAssignments","isRelatedAttributeAssignments");
        scopeFieldExceptions.put("getDefectAttributeAssignments","isRelatedAttributeAssignments");
        
        // The scorecard getters of the scope types all map to the scope's getScopeScorecards.
        scopeFieldExceptions.put("getChangeRequestScorecard","getScopeScorecards");
        scopeFieldExceptions.put("getRiskScorecard","getScopeScorecards");
        scopeFieldExceptions.put("getDefectScorecard","getScopeScorecards");
        scopeFieldExceptions.put("getIssueScorecard","getScopeScorecards");
        scopeFieldExceptions.put("getRequirementScorecard","getScopeScorecards");
        scopeFieldExceptions.put("getServiceRequestScorecard","getScopeScorecards");
        scopeFieldExceptions.put("getActionScorecard","getScopeScorecards");
        // Each assigned scorecard collection maps to a scope getter with a different name, one for
        // each collection.
        scopeFieldExceptions.put("getAssignedScorecardQuestions","getScorecardQuestions");
        scopeFieldExceptions.put("getAssignedScorecardResponses","getScorecardResponses");
        scopeFieldExceptions.put("getAssignedScorecardCategories","getScorecardCategories");
        
        // Time code and timesheet getters map onto shared is-flags of the scope class.
        scopeFieldExceptions.put("getTimeCode1","isTimeCodes");
        scopeFieldExceptions.put("getTimeCode2","isTimeCodes");
        scopeFieldExceptions.put("getStepTimesheets","isTimesheets");
        scopeFieldExceptions.put("getCreditTimesheet","isTimesheets");
        
        // Qualified keys are the container's full class name, a dot and the getter name, the same
        // form that getScopeFieldException builds from the container being scanned.
        scopeFieldExceptions.put(AssignedScorecard.class.getName() + ".getScorecardState",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put(CustomField.class.getName() + ".getDatafieldCategory",ALWAYS_IN_SCOPE);

        //Exceptional Calendar fields
        scopeFieldExceptions.put(RPMCalendar.class.getName() + ".getStandardMonday",ALWAYS_IN_SCOPE);
        // Each weekday needs its own qualified entry; all of them are validated as always in scope
        // with a null scope getter.
        scopeFieldExceptions.put(RPMCalendar.class.getName() + ".getStandardFriday",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put(RPMCalendar.class.getName() + ".getStandardSaturday",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put(RPMCalendar.class.getName() + ".getStandardSunday",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put(RPMCalendar.class.getName() + ".getStandardThursday",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put(RPMCalendar.class.getName() + ".getStandardTuesday",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put(RPMCalendar.class.getName() + ".getStandardWednesday",ALWAYS_IN_SCOPE);

        //Asset
        scopeFieldExceptions.put(Asset.class.getName() + ".getCategory",ALWAYS_IN_SCOPE);
        // The Asset entries apply only to Asset itself, since the key names that class.
        scopeFieldExceptions.put(Asset.class.getName() + ".getState",ALWAYS_IN_SCOPE);

        //Project related fields
        scopeFieldExceptions.put(GenericProject.class.getName() + ".getCalendar",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put(Proposal.class.getName() + ".getCalendar",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put(WorkOrganization.class.getName() + ".getCalendar",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put(Project.class.getName() + ".getCalendar",ALWAYS_IN_SCOPE);

        scopeFieldExceptions.put(GenericProject.class.getName() + ".getCurrency",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put(Proposal.class.getName() + ".getCurrency",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put(WorkOrganization.class.getName() + ".getCurrency",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put(Project.class.getName() + ".getCurrency",ALWAYS_IN_SCOPE);

        // Applies only to ResourceTaskAssignment; Resource has its own entry for the same getter
        // further down.
        scopeFieldExceptions.put(ResourceTaskAssignment.class.getName() + ".getSecurityRole",ALWAYS_IN_SCOPE);

        //verifiedby and reverifiedby
        scopeFieldExceptions.put(Resource.class.getName() + ".getVerifiedBy",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put(Resource.class.getName() + ".getReVerifiedBy",ALWAYS_IN_SCOPE);

        // Qualified, so other containers with a getTaskAssignment getter still go through the
        // normal lookups.
        scopeFieldExceptions.put(SummaryTimesheet.class.getName() + ".getTaskAssignment",ALWAYS_IN_SCOPE);
        
        //////////////////////////////////////////////////////////////////////////
        //Not implemented fields

        scopeFieldExceptions.put("getStatusUpdates",NOT_IMPLEMENTED);

        // Each project type needs its own entry, because the qualified key names the concrete
        // container being scanned, not a superclass.
        scopeFieldExceptions.put(GenericProject.class.getName() + ".getProjectCostCenter",NOT_IMPLEMENTED);
        scopeFieldExceptions.put(Proposal.class.getName() + ".getProjectCostCenter",NOT_IMPLEMENTED);
        scopeFieldExceptions.put(WorkOrganization.class.getName() + ".getProjectCostCenter",NOT_IMPLEMENTED);
        scopeFieldExceptions.put(Project.class.getName() + ".getProjectCostCenter",NOT_IMPLEMENTED);

        // Not implemented only for Pool; other containers with getClientCostCenter use the normal
        // lookups.
        scopeFieldExceptions.put(Pool.class.getName() + ".getClientCostCenter",NOT_IMPLEMENTED);
        scopeFieldExceptions.put(Resource.class.getName() + ".getExecutiveRole",NOT_IMPLEMENTED);

        scopeFieldExceptions.put(Resource.class.getName() + ".getWorkPackages",NOT_IMPLEMENTED);
        scopeFieldExceptions.put(Resource.class.getName() + ".getResourceSecurityRights",NOT_IMPLEMENTED);
        // This one entry in the not-implemented group marks the field as always in scope instead.
        scopeFieldExceptions.put(Resource.class.getName() + ".getSecurityRole",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put(Resource.class.getName() + ".getTaskAssignments",NOT_IMPLEMENTED);

    }

    /**
     * Returns the scope getter name for the specified container getter.
     * The search is done with the specified container getter name and with the declaring class too
     * @param container the container object
     * @param methodName the container getter method name
     * @return the scope method name or null if no scope method has been registered.
     */
    private static String getScopeFieldException(Class container, String methodName)
    {
        String scopeMethodName = null;
        // The unqualified name is checked first, so it wins over a qualified entry for the same
        // getter. For example, Resource.getStatusUpdates resolves to NotImplemented from the plain
        // key.
        if(scopeFieldExceptions.containsKey(methodName))
            scopeMethodName = (String)scopeFieldExceptions.get(methodName);
        else if(scopeFieldExceptions.containsKey(container.getName()+"."+methodName))
            scopeMethodName = (String)scopeFieldExceptions.get(container.getName()+"."+methodName);
        // Null when neither key is present, which tells init to rely on the reflective lookups.
        return scopeMethodName;
    }

    /**
     * Fills a Map object that define certain known exceptions for certain getter fields that should be composite
     * but are not detected as composite automatically. It contains the exceptions indexed on the field return class
     * or on its declaring class + field name.
     */
    private static void fillCompositeExceptionList()
    {
        // Class keys match the getter's declared return type exactly. For an array getter that
        // type is the array class, so these entries apply only to getters returning a single
        // object.
        compositeExceptions.put( WbsScheduleDate.class,Boolean.TRUE);
        compositeExceptions.put( ScopeScheduleDate.class,Boolean.TRUE);
        compositeExceptions.put( AttributeAssignment.class,Boolean.TRUE);
        compositeExceptions.put( RtfAssignment.class,Boolean.TRUE);
        compositeExceptions.put(  CalendarWeekDay.class,Boolean.TRUE);
        compositeExceptions.put( ResourceRates.class,Boolean.TRUE);
        compositeExceptions.put( ResourceSecurityRights.class,Boolean.TRUE);
        compositeExceptions.put( GeographicalAssignment.class,Boolean.TRUE);
        compositeExceptions.put( OrganizationalAssignment.class,Boolean.TRUE);
        compositeExceptions.put( AssetOrganizationalAssignment.class,Boolean.TRUE);
        compositeExceptions.put( AssignedScorecard.class,Boolean.TRUE);
        compositeExceptions.put( RiskMatrix.class,Boolean.TRUE);
        compositeExceptions.put(OrderOfMagnitudeCostBenefits.class,Boolean.TRUE);
        compositeExceptions.put(Impact.class,Boolean.TRUE);
        compositeExceptions.put( ApprovedCostBenefits.class,Boolean.TRUE);
        compositeExceptions.put( Opportunity.class,Boolean.TRUE);
        compositeExceptions.put( TimesheetApprovalStatus.class,Boolean.TRUE);
        compositeExceptions.put( CreditTimesheet.class,Boolean.TRUE);
        compositeExceptions.put( PersonalProject.class,Boolean.TRUE);

        // String keys use the concrete container's class name and the getter name, the same form
        // isComposite builds.
        compositeExceptions.put(ResourceTaskAssignment.class.getName() + ".getTaskAssignment",Boolean.TRUE);
        compositeExceptions.put(Asset.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(ClientCostCenter.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(AbstractScope.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(WorkElement.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(Action.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(Deliverable.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(GenericProject.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(Milestone.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(Project.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(Proposal.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(SimpleNode.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(SummaryTask.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(Task.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(WorkOrganization.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(WorkProduct.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(ChangeRequest.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(Defect.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(Issue.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(ReqProRequirement.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(Requirement.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(Risk.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(ServiceRequest.class.getName() + ".getDocumentFolder",Boolean.TRUE);


        compositeExceptions.put(Pool.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put(Resource.class.getName() + ".getDocumentFolder",Boolean.TRUE);
        // FALSE entries make a field non-composite even when it returns an array.
        compositeExceptions.put(Resource.class.getName() + ".getAdministrativeTaskAssignments",Boolean.FALSE);
        compositeExceptions.put(Resource.class.getName() + ".getPersonalTaskAssignments",Boolean.FALSE);
    }

    /**
     * Decides compositeness in three steps: array return types start as composite, then a
     * return-type entry overrides that, or else a container-qualified entry does. For example, a
     * getter returning WbsScheduleDate gives true, and Resource.getAdministrativeTaskAssignments
     * gives false even for an array.
     */
    private static boolean isComposite(Class container,Method containerFieldGetter)
    {
        boolean isComposite = false;
        Class returnType = containerFieldGetter.getReturnType();

        //Arrays are composite unless an exception below says otherwise
        if(containerFieldGetter.getReturnType().isArray())
            isComposite = true;

        //Try to get the field definition by its container class type definition e.g.: AttributeAssignment.class
        if(compositeExceptions.containsKey(returnType))
            isComposite=((Boolean)compositeExceptions.get(returnType)).booleanValue();
        //Try to get the field definition by its declaring class and the getter name e.g.: "<container class name>.getDocumentFolder"
        else if(compositeExceptions.containsKey(container.getName()+"."+containerFieldGetter.getName()))
            isComposite=((Boolean)compositeExceptions.get(container.getName()+"."+containerFieldGetter.getName())).booleanValue();

        return isComposite;
    }

    /**
     * Writes one line to standard output with the short container name, the field name, the short
     * return type name, whether the return type is an array, and the composite flag.
     */
    public static void printCompositionInfo(Class containerType, Method containerFieldGetter, boolean isComposite)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(StringUtil.getShortClassName(containerType));
        sb.append(", ");
        sb.append(getFieldName(containerFieldGetter.getName()));
        sb.append(", TYPE:"+StringUtil.getShortClassName(containerFieldGetter.getReturnType()));
        sb.append(", ARRAY:"+containerFieldGetter.getReturnType().isArray());
        sb.append(", COMPOSITE:"+isComposite);
        System.out.println(sb.toString());
    }


    /**
     * Strips get (three characters), or otherwise two characters for is. For example,
     * getDocumentFolder gives DocumentFolder and isTimesheets gives Timesheets; a null name
     * returns null.
     */
    private static String getFieldName(String methodName)
    {
        String fieldname=null;
        if(methodName != null)
        {
            if(methodName.startsWith("get"))
                fieldname=methodName.substring(3);
            else
                fieldname=methodName.substring(2);
        }
        return fieldname;
    }

    /**
     * Builds the source line that registers the field mapping with map.addFieldInfo(...)
     */
    private static String generatePredefinedMappingMethod(int counter, Class containerType, Method containerFieldGetter,
                                                   Class scopeType, Method scopeFieldMethod, boolean isComposite, boolean isAlwaysInScope)
        {
            // Prints a marker only when the counter is exactly 400 or 800, to split a long
            // generated list across initPart2 and initPart3; other values, including 0, print
            // nothing.
            if(counter==400)
                System.out.println("\n\n******Next calls be put in initPart2() method******\n\n");
            else if(counter==800)
                System.out.println("\n\n******Next calls be put in initPart3() method******\n\n");
            StringBuffer sb = new StringBuffer();
            // The text is Java source passing, in order: the container class literal, the quoted
            // field name, a getMethod call for the container getter, the scope getter or null, and
            // the composite and always-in-scope flags.
            sb.append("map.addFieldInfo(");
            sb.append(containerType.getName()+".class");
            sb.append(", ");
            sb.append("\"");
            sb.append(getFieldName(containerFieldGetter.getName()));
            sb.append("\", ");
            sb.append("getMethod(");
            // The getter is tied to the container being scanned, not to its declaring class, so
            // the generated getMethod call targets the concrete container.
            sb.append(containerType.getName()+".class,\"");
            sb.append(containerFieldGetter.getName());
            sb.append("\")");
            sb.append(", ");
            // With no scope getter, appending the null reference writes the text null into the
            // line. scopeType is not read in that case, so callers may pass a null class.
            if (scopeFieldMethod != null)
            {
                sb.append("getMethod(");
                sb.append(scopeType.getName()+".class,\"");
                sb.append(scopeFieldMethod.getName());
                sb.append("\")");
            }
            else
                sb.append(scopeFieldMethod);
            sb.append(", ");
            sb.append(isComposite);
            sb.append(", ");
            sb.append(isAlwaysInScope);
            sb.append(", ");
            sb.append(");");
            return sb.toString();
        }

    /**
     * Compares one field's computed mapping with the FieldInfo registered in
     * ContainerFieldInfoMap, logs every difference, and adds to nbExceptions.
     */
    private static void validatePredefinedMapping(Class containerType, String fieldName, Method containerFieldGetter, Class scopeType, Method scopeFieldMethod, boolean isComposite, boolean isAlwaysInScope)
    {
        boolean missingInfo = false;
        boolean unsynchronized = false;
        FieldInfo info = null;
        Map fields = ContainerFieldInfoMap.getInstance().getFieldMap(containerType);
        if (fields != null)
        {
            // Registered entries are looked up by the upper-cased field name, so DocumentFolder is
            // found under DOCUMENTFOLDER; an entry stored under another case is reported as
            // missing.
            info = (FieldInfo)fields.get(fieldName.toUpperCase());
            if (info != null)
            {
                // Method.equals compares declaring class, name and parameter types. The null
                // branch flags the case where only the registered entry has a getter.
                if ((containerFieldGetter != null && !containerFieldGetter.equals(info.getFieldGetter())) ||
                    (containerFieldGetter == null && info.getFieldGetter() != null))
                    unsynchronized = true;

                // A null computed scope getter, from a marker or from having no scope class,
                // matches only an entry whose scope getter is also null.
                if ((scopeFieldMethod != null && !scopeFieldMethod.equals(info.getScopeGetter())) ||
                    (scopeFieldMethod == null && info.getScopeGetter() != null))
                    unsynchronized = true;

                if (isComposite != info.isComposite())
                    unsynchronized = true;

                if (isAlwaysInScope != info.isAlwaysInScope())
                    unsynchronized = true;
            }
            else
                missingInfo = true;
        }
        else
            missingInfo = true;

        // Missing covers both a container with no registered field map and a field absent from
        // that map.
        if (missingInfo)
        {
            //Any new field is detected here.
            logger.debug("Missing field in " + StringUtil.getShortClassName(PredefinedFieldsBizMetaInfo.class) + ": " + StringUtil.getShortClassName(containerType) + "." + containerFieldGetter.getName());
            nbExceptions++;
        }

        if (missingInfo || unsynchronized)
        {
            // "Generated" labels the computed line for a field whose entry differs, and "Add line"
            // labels the line for a field that is not registered at all.
            String msg = "Generated  : ";
            if (missingInfo)
                msg = "Add line   : ";
            // Passing 0 keeps the 400 and 800 split markers from printing.
            String prepareAddedLine = generatePredefinedMappingMethod(0,containerType,containerFieldGetter,scopeType,scopeFieldMethod,isComposite,isAlwaysInScope);
            logger.debug(msg + prepareAddedLine);
            nbExceptions++;
        }

        // Set only when info was found, so info is non-null in this branch.
        if(unsynchronized)
        {
            Class scope = null;
            // The scope class for the registered line comes from the declaring class of the
            // registered scope getter; with none, null is passed and the generator writes null
            // without reading the class.
            if(info.getScopeGetter() != null)
                scope = info.getScopeGetter().getDeclaringClass();
            // Logged right after the generated line so the computed and registered mappings appear
            // as a pair; the trailing newline separates each pair in the log.
            logger.debug("Predefined : " + generatePredefinedMappingMethod(0,containerType,info.getFieldGetter(),scope,info.getScopeGetter(),info.isComposite(),info.isAlwaysInScope())+"\n");
            nbExceptions++;
        }
    }
}
