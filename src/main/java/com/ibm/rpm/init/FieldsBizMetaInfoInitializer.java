package com.ibm.rpm.init;

import com.ibm.rpm.framework.util.ContainerFieldInfoMap;
import com.ibm.rpm.framework.util.FieldInfo;
import com.ibm.rpm.framework.util.PackageUtil;
import com.ibm.rpm.framework.util.RPMObjectScopeUtil;
import com.ibm.rpm.framework.util.StringUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Standalone check that compares the field mappings found by reflection on every concrete
 * RPMObject container with those registered in ContainerFieldInfoMap. It logs at debug level every
 * field that is missing or differs, as a ready-made map.addFieldInfo(...) line.
 */
public class FieldsBizMetaInfoInitializer
{
    /**
     * Marker value in scopeFieldExceptions. The field is treated as in scope for any scope class,
     * and no scope getter is looked up for it.
     */
    private static String ALWAYS_IN_SCOPE="AlwaysInScope";
    /**
     * Marker value in scopeFieldExceptions. The field is counted as found, but it is given no
     * scope getter.
     */
    private static String NOT_IMPLEMENTED="NotImplemented";

    //Map containing the exception fields that need specific mapping between container and scope objects
    private static Map scopeFieldExceptions = new HashMap();

    //Map containing the exception fields that are assumed composite
    private static Map compositeExceptions = new HashMap();

    //Lazily loaded class references
    static Class fieldsBizMetaInfoInitializerClass;
    /**
     * The class fields below start as null and are filled the first time loadClass is called for
     * them. Each one is reused after that, so each class name is looked up once.
     */
    static Class rpmObjectClass;
    static Class rpmObjectScopeClass;
    static Class assignedScorecardClass;
    static Class customFieldClass;
    static Class rpmCalendarClass;
    static Class assetClass;
    static Class genericProjectClass;
    static Class proposalClass;
    static Class workOrganizationClass;
    static Class projectClass;
    static Class resourceTaskAssignmentClass;
    static Class resourceClass;
    static Class summaryTimesheetClass;
    static Class poolClass;
    static Class wbsScheduleDateClass;
    static Class scopeScheduleDateClass;
    static Class attributeAssignmentClass;
    static Class rtfAssignmentClass;
    static Class calendarWeekDayClass;
    static Class resourceRatesClass;
    static Class resourceSecurityRightsClass;
    static Class geographicalAssignmentClass;
    static Class organizationalAssignmentClass;
    static Class assetOrganizationalAssignmentClass;
    static Class riskMatrixClass;
    static Class orderOfMagnitudeCostBenefitsClass;
    static Class impactClass;
    static Class approvedCostBenefitsClass;
    static Class opportunityClass;
    static Class timesheetApprovalStatusClass;
    static Class creditTimesheetClass;
    static Class personalProjectClass;
    static Class clientCostCenterClass;
    static Class abstractScopeClass;
    static Class workElementClass;
    static Class actionClass;
    static Class deliverableClass;
    static Class milestoneClass;
    static Class simpleNodeClass;
    static Class summaryTaskClass;
    static Class taskClass;
    static Class workProductClass;
    static Class changeRequestClass;
    static Class defectClass;
    static Class issueClass;
    static Class reqProRequirementClass;
    static Class requirementClass;
    static Class riskClass;
    static Class serviceRequestClass;
    static Class predefinedFieldsBizMetaInfoClass;

    /**
     * This block runs before the logger field below is assigned, because static initializers run
     * in textual order. Neither fill method may log, since logger is still null while they run.
     */
    static
    {
        fillScopeFieldExceptionlist();
        fillCompositeExceptionList();
    }

    /**
     * fieldsBizMetaInfoInitializerClass is still null here, so this call always goes through
     * loadClass. It is filled once and reused afterwards.
     */
    private static Log logger = LogFactory.getLog(
                                                (fieldsBizMetaInfoInitializerClass == null) ?
                                                (fieldsBizMetaInfoInitializerClass = loadClass("com.ibm.rpm.init.FieldsBizMetaInfoInitializer")) :
                                                fieldsBizMetaInfoInitializerClass
                                                );
    /**
     * Counts every debug report that validatePredefinedMapping emits. One field can add up to 2 to
     * it: missing gives "missing" plus "Add line", and unsynchronized gives "Generated" plus
     * "Predefined".
     */
    static int nbExceptions = 0;

    public static void main(String[]args)throws Exception
    {
        // RPMInitializer.init() must run first. ContainerFieldInfoMap and RPMObjectScopeUtil are
        // read by init() and need to be set up by then.
        RPMInitializer.init();

        //We can now initialize the fields conf
        init();
        
        logger.debug("Number of exceptions " + nbExceptions);
    }

    /**
     * Initializes the field biz meta information and should be called to do some consitency
     * checks between the different mappings that have to be declared (container fields, scope methods and
     * fields of the ContainerFieldInfoMap class)
     */
    public static void init()
    {
        // Any exception thrown while scanning stops the scan of all remaining containers. Only its
        // message is logged.
        try
        {
            //Getting all the objects
            ArrayList rpmObjects = PackageUtil.getAllContainers();
            int counter = 0;
            int noScopeFieldCounter=0;
            for (int i = 0; i < rpmObjects.size(); i++)
            {
                Class container = (Class) rpmObjects.get(i);
                
                // Abstract classes and classes that are not RPMObject subclasses are skipped. Only
                // concrete containers have a field map to check.
                if (!Modifier.isAbstract(container.getModifiers()) && (rpmObjectClass == null ? (rpmObjectClass = loadClass("com.ibm.rpm.framework.RPMObject")) : rpmObjectClass).isAssignableFrom(container))
                {
                    boolean scopeGetterFound = false;
                    Method containerFieldGetter = null;// method to read container field
                    Method scopeFieldGetter = null;// method to read corresponding field in scope object
                    boolean isComposite = false;
                    boolean isAlwaysInScope = false;
                    
                    // A null scope means the container has no scope class. That case ends up in
                    // the else branch below, where every field counts as found and none is marked
                    // always in scope.
                    Class scope = RPMObjectScopeUtil.getInstance().getScope(container);                   
                    // The map is a HashMap keyed by Method, so the order in which fields are
                    // visited, and so the order of log lines, is not fixed.
                    HashMap containerFieldGetters = createGettersMap(container);
                    
                    if (!containerFieldGetters.isEmpty())
                    {
                        Iterator iter = containerFieldGetters.keySet().iterator();
                        while (iter.hasNext())
                        {
                            counter++;
                            containerFieldGetter = (Method)iter.next();
                            // These three flags are reset for each field so that a result from the
                            // previous getter cannot carry over.
                            scopeFieldGetter = null;
                            scopeGetterFound = false;
                            isAlwaysInScope = false;
                            
                            //If the scope is RPMObjectScope itself, the field is always in scope
                            if(scope == (rpmObjectScopeClass == null ? (rpmObjectScopeClass = loadClass("com.ibm.rpm.framework.RPMObjectScope")) : rpmObjectScopeClass))
                                isAlwaysInScope = true;
                            
                            //If there is a specific scope class, try to find the scope method
                            if(scope != null && scope != (rpmObjectScopeClass == null ? (rpmObjectScopeClass = loadClass("com.ibm.rpm.framework.RPMObjectScope")) : rpmObjectScopeClass))
                            {
                                // try to find exception field
                                if(!scopeGetterFound)
                                {
                                    // Keys without a class name, such as "getBaselineDate", apply
                                    // to every container. Keys with a class name apply only to
                                    // that container.
                                    String scopeFieldGetterName = getScopeFieldException(container,containerFieldGetter.getName());
                                    if(scopeFieldGetterName != null)
                                    {
                                        //Field registered as always in scope
                                        if(scopeFieldGetterName.equals(ALWAYS_IN_SCOPE))
                                        {
                                            isAlwaysInScope = true;
                                            scopeGetterFound = true;
                                        }
                                        //If it is NotImplemented in this scope
                                        else if(scopeFieldGetterName.equals(NOT_IMPLEMENTED))
                                        {
                                            scopeGetterFound = true;
                                        }
                                        else
                                        {//Else we can try to find the field's corresponding method
                                            try
                                            {
                                                // getMethod with null as the parameter types looks
                                                // up a public method that takes no arguments. It may
                                                // be inherited.
                                                scopeFieldGetter = scope.getMethod(scopeFieldGetterName,null);
                                                scopeGetterFound = true;
                                            }
                                            catch (Exception e){}//handled by the following lookups
                                        }
                                    }
                                }
                                // This lookup by the container getter's own name runs even when an
                                // exception entry already matched. If the scope class has a getter
                                // with the same name, that getter replaces the one found above.
                                try
                                {
                                    scopeFieldGetter = scope.getMethod(containerFieldGetter.getName(),null);
                                    scopeGetterFound = true;
                                } 
                                catch (Exception e)
                                {
                                    //no problem - just continue
                                }
                                if(!scopeGetterFound)
                                {
                                    String methodName = containerFieldGetter.getName();
                                    // Swaps the first three characters for "is". For example,
                                    // "getTimesheets" becomes "isTimesheets", which is the boolean
                                    // form a scope class may use instead of a getter.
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
                                    scopeFieldGetter = null;
                                }
                            }
                            else
                            {//if all fields of container should be in scope
                                // A container whose scope is RPMObjectScope itself, or that has no
                                // scope, treats every field as found, with no scope getter.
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
            // Only the message is logged, without a stack trace, and init() returns normally.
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
        ArrayList excludeList = new ArrayList();
        // getParent is left out. It returns an RPMObject but is not treated as a field of the
        // container.
        excludeList.add("getParent");

        HashMap getters = new HashMap();
        Method[]methods = containerType.getMethods();
        for (int i = 0; i < methods.length; i++)
        {
            Method method = methods[i];
            String methodName = method.getName();
            // Both get and is prefixes are accepted, but boolean getters are dropped by the
            // RPMObject type test below unless their type is an RPMObject.
            if (methodName.startsWith("get") || methodName.startsWith("is"))
            {
                if (!excludeList.contains(methodName))
                {
                    Class fieldType = method.getReturnType();
                    // Arrays are unwrapped so that the RPMObject test applies to the element type.
                    if (fieldType.isArray())
                        fieldType = fieldType.getComponentType();

                    if ((rpmObjectClass == null ? (rpmObjectClass = loadClass("com.ibm.rpm.framework.RPMObject")) : rpmObjectClass).isAssignableFrom(fieldType))
                    {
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
        scopeFieldExceptions.put("getActualDate","isScheduleDates");
        scopeFieldExceptions.put("getExpectedDate","isScheduleDates");
        scopeFieldExceptions.put("getForecastDate","isScheduleDates");
        scopeFieldExceptions.put("getInitialBaselineDate","isScheduleDates");
        scopeFieldExceptions.put("getPlanDate","isScheduleDates");
        scopeFieldExceptions.put("getPreviousBaselineDate","isScheduleDates");
        scopeFieldExceptions.put("getProposedDate","isScheduleDates");
        scopeFieldExceptions.put("getApprovedDate","isScheduleDates");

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
        
        scopeFieldExceptions.put("getChangeRequestScorecard","getScopeScorecards");
        scopeFieldExceptions.put("getRiskScorecard","getScopeScorecards");
        scopeFieldExceptions.put("getDefectScorecard","getScopeScorecards");
        scopeFieldExceptions.put("getIssueScorecard","getScopeScorecards");
        scopeFieldExceptions.put("getRequirementScorecard","getScopeScorecards");
        scopeFieldExceptions.put("getServiceRequestScorecard","getScopeScorecards");
        scopeFieldExceptions.put("getActionScorecard","getScopeScorecards");
        scopeFieldExceptions.put("getAssignedScorecardQuestions","getScorecardQuestions");
        scopeFieldExceptions.put("getAssignedScorecardResponses","getScorecardResponses");
        scopeFieldExceptions.put("getAssignedScorecardCategories","getScorecardCategories");
        
        scopeFieldExceptions.put("getTimeCode1","isTimeCodes");
        scopeFieldExceptions.put("getTimeCode2","isTimeCodes");
        scopeFieldExceptions.put("getStepTimesheets","isTimesheets");
        scopeFieldExceptions.put("getCreditTimesheet","isTimesheets");
        
        scopeFieldExceptions.put((assignedScorecardClass == null ? (assignedScorecardClass = loadClass("com.ibm.rpm.scorecard.containers.AssignedScorecard")) : assignedScorecardClass).getName() + ".getScorecardState",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put((customFieldClass == null ? (customFieldClass = loadClass("com.ibm.rpm.customfield.containers.CustomField")) : customFieldClass).getName() + ".getDatafieldCategory",ALWAYS_IN_SCOPE);

        //Exceptional Calendar fields
        scopeFieldExceptions.put((rpmCalendarClass == null ? (rpmCalendarClass = loadClass("com.ibm.rpm.applicationadministration.containers.RPMCalendar")) : rpmCalendarClass).getName() + ".getStandardMonday",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put((rpmCalendarClass == null ? (rpmCalendarClass = loadClass("com.ibm.rpm.applicationadministration.containers.RPMCalendar")) : rpmCalendarClass).getName() + ".getStandardFriday",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put((rpmCalendarClass == null ? (rpmCalendarClass = loadClass("com.ibm.rpm.applicationadministration.containers.RPMCalendar")) : rpmCalendarClass).getName() + ".getStandardSaturday",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put((rpmCalendarClass == null ? (rpmCalendarClass = loadClass("com.ibm.rpm.applicationadministration.containers.RPMCalendar")) : rpmCalendarClass).getName() + ".getStandardSunday",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put((rpmCalendarClass == null ? (rpmCalendarClass = loadClass("com.ibm.rpm.applicationadministration.containers.RPMCalendar")) : rpmCalendarClass).getName() + ".getStandardThursday",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put((rpmCalendarClass == null ? (rpmCalendarClass = loadClass("com.ibm.rpm.applicationadministration.containers.RPMCalendar")) : rpmCalendarClass).getName() + ".getStandardTuesday",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put((rpmCalendarClass == null ? (rpmCalendarClass = loadClass("com.ibm.rpm.applicationadministration.containers.RPMCalendar")) : rpmCalendarClass).getName() + ".getStandardWednesday",ALWAYS_IN_SCOPE);

        //Asset
        scopeFieldExceptions.put((assetClass == null ? (assetClass = loadClass("com.ibm.rpm.asset.containers.Asset")) : assetClass).getName() + ".getCategory",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put((assetClass == null ? (assetClass = loadClass("com.ibm.rpm.asset.containers.Asset")) : assetClass).getName() + ".getState",ALWAYS_IN_SCOPE);

        //Project related fields
        scopeFieldExceptions.put((genericProjectClass == null ? (genericProjectClass = loadClass("com.ibm.rpm.wbs.containers.GenericProject")) : genericProjectClass).getName() + ".getCalendar",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put((proposalClass == null ? (proposalClass = loadClass("com.ibm.rpm.wbs.containers.Proposal")) : proposalClass).getName() + ".getCalendar",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put((workOrganizationClass == null ? (workOrganizationClass = loadClass("com.ibm.rpm.wbs.containers.WorkOrganization")) : workOrganizationClass).getName() + ".getCalendar",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put((projectClass == null ? (projectClass = loadClass("com.ibm.rpm.wbs.containers.Project")) : projectClass).getName() + ".getCalendar",ALWAYS_IN_SCOPE);

        scopeFieldExceptions.put((genericProjectClass == null ? (genericProjectClass = loadClass("com.ibm.rpm.wbs.containers.GenericProject")) : genericProjectClass).getName() + ".getCurrency",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put((proposalClass == null ? (proposalClass = loadClass("com.ibm.rpm.wbs.containers.Proposal")) : proposalClass).getName() + ".getCurrency",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put((workOrganizationClass == null ? (workOrganizationClass = loadClass("com.ibm.rpm.wbs.containers.WorkOrganization")) : workOrganizationClass).getName() + ".getCurrency",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put((projectClass == null ? (projectClass = loadClass("com.ibm.rpm.wbs.containers.Project")) : projectClass).getName() + ".getCurrency",ALWAYS_IN_SCOPE);

        scopeFieldExceptions.put((resourceTaskAssignmentClass == null ? (resourceTaskAssignmentClass = loadClass("com.ibm.rpm.wbs.containers.ResourceTaskAssignment")) : resourceTaskAssignmentClass).getName() + ".getSecurityRole",ALWAYS_IN_SCOPE);

        //verifiedby and reverifiedby
        scopeFieldExceptions.put((resourceClass == null ? (resourceClass = loadClass("com.ibm.rpm.resource.containers.Resource")) : resourceClass).getName() + ".getVerifiedBy",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put((resourceClass == null ? (resourceClass = loadClass("com.ibm.rpm.resource.containers.Resource")) : resourceClass).getName() + ".getReVerifiedBy",ALWAYS_IN_SCOPE);

        scopeFieldExceptions.put((summaryTimesheetClass == null ? (summaryTimesheetClass = loadClass("com.ibm.rpm.timesheet.containers.SummaryTimesheet")) : summaryTimesheetClass).getName() + ".getTaskAssignment",ALWAYS_IN_SCOPE);
        
        //////////////////////////////////////////////////////////////////////////
        //Not implemented fields

        scopeFieldExceptions.put("getStatusUpdates",NOT_IMPLEMENTED);

        scopeFieldExceptions.put((genericProjectClass == null ? (genericProjectClass = loadClass("com.ibm.rpm.wbs.containers.GenericProject")) : genericProjectClass).getName() + ".getProjectCostCenter",NOT_IMPLEMENTED);
        scopeFieldExceptions.put((proposalClass == null ? (proposalClass = loadClass("com.ibm.rpm.wbs.containers.Proposal")) : proposalClass).getName() + ".getProjectCostCenter",NOT_IMPLEMENTED);
        scopeFieldExceptions.put((workOrganizationClass == null ? (workOrganizationClass = loadClass("com.ibm.rpm.wbs.containers.WorkOrganization")) : workOrganizationClass).getName() + ".getProjectCostCenter",NOT_IMPLEMENTED);
        scopeFieldExceptions.put((projectClass == null ? (projectClass = loadClass("com.ibm.rpm.wbs.containers.Project")) : projectClass).getName() + ".getProjectCostCenter",NOT_IMPLEMENTED);

        scopeFieldExceptions.put((poolClass == null ? (poolClass = loadClass("com.ibm.rpm.resource.containers.Pool")) : poolClass).getName() + ".getClientCostCenter",NOT_IMPLEMENTED);
        scopeFieldExceptions.put((resourceClass == null ? (resourceClass = loadClass("com.ibm.rpm.resource.containers.Resource")) : resourceClass).getName() + ".getExecutiveRole",NOT_IMPLEMENTED);

        scopeFieldExceptions.put((resourceClass == null ? (resourceClass = loadClass("com.ibm.rpm.resource.containers.Resource")) : resourceClass).getName() + ".getWorkPackages",NOT_IMPLEMENTED);
        scopeFieldExceptions.put((resourceClass == null ? (resourceClass = loadClass("com.ibm.rpm.resource.containers.Resource")) : resourceClass).getName() + ".getResourceSecurityRights",NOT_IMPLEMENTED);
        // Unlike the other Resource entries around it, getSecurityRole is marked always in scope.
        scopeFieldExceptions.put((resourceClass == null ? (resourceClass = loadClass("com.ibm.rpm.resource.containers.Resource")) : resourceClass).getName() + ".getSecurityRole",ALWAYS_IN_SCOPE);
        scopeFieldExceptions.put((resourceClass == null ? (resourceClass = loadClass("com.ibm.rpm.resource.containers.Resource")) : resourceClass).getName() + ".getTaskAssignments",NOT_IMPLEMENTED);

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
        // A bare getter-name key is checked before a class-qualified key, so a bare entry cannot
        // be overridden for a single container. For example, "getCalendar" without a class prefix
        // would hide the per-project entries above.
        String scopeMethodName = null;
        if(scopeFieldExceptions.containsKey(methodName))
            scopeMethodName = (String)scopeFieldExceptions.get(methodName);
        else if(scopeFieldExceptions.containsKey(container.getName()+"."+methodName))
            scopeMethodName = (String)scopeFieldExceptions.get(container.getName()+"."+methodName);
        return scopeMethodName;
    }

    /**
     * Fills a Map object that define certain known exceptions for certain getter fields that should be composite
     * but are not detected as composite automatically. It contains the exceptions indexed on the field return class
     * or on its declaring class + field name.
     */
    private static void fillCompositeExceptionList()
    {
        // Class keys only match getters that return this type directly. An array return type is a
        // separate array class and does not match these keys.
        compositeExceptions.put( (wbsScheduleDateClass == null ? (wbsScheduleDateClass = loadClass("com.ibm.rpm.wbs.containers.WbsScheduleDate")) : wbsScheduleDateClass),Boolean.TRUE);
        compositeExceptions.put( (scopeScheduleDateClass == null ? (scopeScheduleDateClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate")) : scopeScheduleDateClass),Boolean.TRUE);
        compositeExceptions.put( (attributeAssignmentClass == null ? (attributeAssignmentClass = loadClass("com.ibm.rpm.applicationadministration.containers.AttributeAssignment")) : attributeAssignmentClass),Boolean.TRUE);
        compositeExceptions.put( (rtfAssignmentClass == null ? (rtfAssignmentClass = loadClass("com.ibm.rpm.applicationadministration.containers.RtfAssignment")) : rtfAssignmentClass),Boolean.TRUE);
        compositeExceptions.put(  (calendarWeekDayClass == null ? (calendarWeekDayClass = loadClass("com.ibm.rpm.applicationadministration.containers.CalendarWeekDay")) : calendarWeekDayClass),Boolean.TRUE);
        compositeExceptions.put( (resourceRatesClass == null ? (resourceRatesClass = loadClass("com.ibm.rpm.resource.containers.ResourceRates")) : resourceRatesClass),Boolean.TRUE);
        compositeExceptions.put( (resourceSecurityRightsClass == null ? (resourceSecurityRightsClass = loadClass("com.ibm.rpm.resource.containers.ResourceSecurityRights")) : resourceSecurityRightsClass),Boolean.TRUE);
        compositeExceptions.put( (geographicalAssignmentClass == null ? (geographicalAssignmentClass = loadClass("com.ibm.rpm.applicationadministration.containers.GeographicalAssignment")) : geographicalAssignmentClass),Boolean.TRUE);
        compositeExceptions.put( (organizationalAssignmentClass == null ? (organizationalAssignmentClass = loadClass("com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment")) : organizationalAssignmentClass),Boolean.TRUE);
        compositeExceptions.put( (assetOrganizationalAssignmentClass == null ? (assetOrganizationalAssignmentClass = loadClass("com.ibm.rpm.asset.containers.AssetOrganizationalAssignment")) : assetOrganizationalAssignmentClass),Boolean.TRUE);
        compositeExceptions.put( (assignedScorecardClass == null ? (assignedScorecardClass = loadClass("com.ibm.rpm.scorecard.containers.AssignedScorecard")) : assignedScorecardClass),Boolean.TRUE);
        compositeExceptions.put( (riskMatrixClass == null ? (riskMatrixClass = loadClass("com.ibm.rpm.scopemanagement.containers.RiskMatrix")) : riskMatrixClass),Boolean.TRUE);
        compositeExceptions.put((orderOfMagnitudeCostBenefitsClass == null ? (orderOfMagnitudeCostBenefitsClass = loadClass("com.ibm.rpm.scopemanagement.containers.OrderOfMagnitudeCostBenefits")) : orderOfMagnitudeCostBenefitsClass),Boolean.TRUE);
        compositeExceptions.put((impactClass == null ? (impactClass = loadClass("com.ibm.rpm.scopemanagement.containers.Impact")) : impactClass),Boolean.TRUE);
        compositeExceptions.put( (approvedCostBenefitsClass == null ? (approvedCostBenefitsClass = loadClass("com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits")) : approvedCostBenefitsClass),Boolean.TRUE);
        compositeExceptions.put( (opportunityClass == null ? (opportunityClass = loadClass("com.ibm.rpm.wbs.containers.Opportunity")) : opportunityClass),Boolean.TRUE);
        compositeExceptions.put( (timesheetApprovalStatusClass == null ? (timesheetApprovalStatusClass = loadClass("com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus")) : timesheetApprovalStatusClass),Boolean.TRUE);
        compositeExceptions.put( (creditTimesheetClass == null ? (creditTimesheetClass = loadClass("com.ibm.rpm.timesheet.containers.CreditTimesheet")) : creditTimesheetClass),Boolean.TRUE);
        compositeExceptions.put( (personalProjectClass == null ? (personalProjectClass = loadClass("com.ibm.rpm.timesheet.containers.PersonalProject")) : personalProjectClass),Boolean.TRUE);

        compositeExceptions.put((resourceTaskAssignmentClass == null ? (resourceTaskAssignmentClass = loadClass("com.ibm.rpm.wbs.containers.ResourceTaskAssignment")) : resourceTaskAssignmentClass).getName() + ".getTaskAssignment",Boolean.TRUE);
        compositeExceptions.put((assetClass == null ? (assetClass = loadClass("com.ibm.rpm.asset.containers.Asset")) : assetClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((clientCostCenterClass == null ? (clientCostCenterClass = loadClass("com.ibm.rpm.clientcostcenters.containers.ClientCostCenter")) : clientCostCenterClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((abstractScopeClass == null ? (abstractScopeClass = loadClass("com.ibm.rpm.scopemanagement.containers.AbstractScope")) : abstractScopeClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((workElementClass == null ? (workElementClass = loadClass("com.ibm.rpm.wbs.containers.WorkElement")) : workElementClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((actionClass == null ? (actionClass = loadClass("com.ibm.rpm.scopemanagement.containers.Action")) : actionClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((deliverableClass == null ? (deliverableClass = loadClass("com.ibm.rpm.wbs.containers.Deliverable")) : deliverableClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((genericProjectClass == null ? (genericProjectClass = loadClass("com.ibm.rpm.wbs.containers.GenericProject")) : genericProjectClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((milestoneClass == null ? (milestoneClass = loadClass("com.ibm.rpm.wbs.containers.Milestone")) : milestoneClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((projectClass == null ? (projectClass = loadClass("com.ibm.rpm.wbs.containers.Project")) : projectClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((proposalClass == null ? (proposalClass = loadClass("com.ibm.rpm.wbs.containers.Proposal")) : proposalClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((simpleNodeClass == null ? (simpleNodeClass = loadClass("com.ibm.rpm.wbs.containers.SimpleNode")) : simpleNodeClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((summaryTaskClass == null ? (summaryTaskClass = loadClass("com.ibm.rpm.wbs.containers.SummaryTask")) : summaryTaskClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((taskClass == null ? (taskClass = loadClass("com.ibm.rpm.wbs.containers.Task")) : taskClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((workOrganizationClass == null ? (workOrganizationClass = loadClass("com.ibm.rpm.wbs.containers.WorkOrganization")) : workOrganizationClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((workProductClass == null ? (workProductClass = loadClass("com.ibm.rpm.wbs.containers.WorkProduct")) : workProductClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((changeRequestClass == null ? (changeRequestClass = loadClass("com.ibm.rpm.scopemanagement.containers.ChangeRequest")) : changeRequestClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((defectClass == null ? (defectClass = loadClass("com.ibm.rpm.scopemanagement.containers.Defect")) : defectClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((issueClass == null ? (issueClass = loadClass("com.ibm.rpm.scopemanagement.containers.Issue")) : issueClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((reqProRequirementClass == null ? (reqProRequirementClass = loadClass("com.ibm.rpm.scopemanagement.containers.ReqProRequirement")) : reqProRequirementClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((requirementClass == null ? (requirementClass = loadClass("com.ibm.rpm.scopemanagement.containers.Requirement")) : requirementClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((riskClass == null ? (riskClass = loadClass("com.ibm.rpm.scopemanagement.containers.Risk")) : riskClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((serviceRequestClass == null ? (serviceRequestClass = loadClass("com.ibm.rpm.scopemanagement.containers.ServiceRequest")) : serviceRequestClass).getName() + ".getDocumentFolder",Boolean.TRUE);


        compositeExceptions.put((poolClass == null ? (poolClass = loadClass("com.ibm.rpm.resource.containers.Pool")) : poolClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        compositeExceptions.put((resourceClass == null ? (resourceClass = loadClass("com.ibm.rpm.resource.containers.Resource")) : resourceClass).getName() + ".getDocumentFolder",Boolean.TRUE);
        // FALSE marks these two array getters of Resource as not composite, overriding the array
        // default in isComposite.
        compositeExceptions.put((resourceClass == null ? (resourceClass = loadClass("com.ibm.rpm.resource.containers.Resource")) : resourceClass).getName() + ".getAdministrativeTaskAssignments",Boolean.FALSE);
        compositeExceptions.put((resourceClass == null ? (resourceClass = loadClass("com.ibm.rpm.resource.containers.Resource")) : resourceClass).getName() + ".getPersonalTaskAssignments",Boolean.FALSE);
    }

    /**
     * Rule order: an array return type counts as composite, then a return-type entry overrides
     * that, and only if no return-type entry exists is the class-qualified getter entry used.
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
     * Writes one CSV-like line to standard output, for example "Task, DocumentFolder,
     * TYPE:DocumentFolder, ARRAY:false, COMPOSITE:true". Nothing in this class calls it.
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
     * Removes the accessor prefix: "getCalendar" becomes "Calendar" and "isTimeCodes" becomes
     * "TimeCodes". Any name that does not start with "get" loses its first two characters. A null
     * name returns null.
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
            // The markers at 400 and 800 split long listings across initPart methods.
            // validatePredefinedMapping always passes 0, so they never print from there.
            if(counter==400)
                System.out.println("\n\n******Next calls be put in initPart2() method******\n\n");
            else if(counter==800)
                System.out.println("\n\n******Next calls be put in initPart3() method******\n\n");
            StringBuffer sb = new StringBuffer();
            sb.append("map.addFieldInfo(");
            sb.append(containerType.getName()+".class");
            sb.append(", ");
            sb.append("\"");
            sb.append(getFieldName(containerFieldGetter.getName()));
            sb.append("\", ");
            sb.append("getMethod(");
            sb.append(containerType.getName()+".class,\"");
            sb.append(containerFieldGetter.getName());
            sb.append("\")");
            sb.append(", ");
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
     * Compares the mapping found by reflection with the FieldInfo registered under the upper-cased
     * field name, for example "CALENDAR" for getCalendar. Getters, the scope getter, the composite
     * flag and the always-in-scope flag must all match.
     */
    private static void validatePredefinedMapping(Class containerType, String fieldName, Method containerFieldGetter, Class scopeType, Method scopeFieldMethod, boolean isComposite, boolean isAlwaysInScope)
    {
        boolean missingInfo = false;
        boolean unsynchronized = false;
        FieldInfo info = null;
        Map fields = ContainerFieldInfoMap.getInstance().getFieldMap(containerType);
        if (fields != null)
        {
            // Registered field keys are upper case, so the lookup is not case sensitive with
            // respect to the getter name.
            info = (FieldInfo)fields.get(fieldName.toUpperCase());
            if (info != null)
            {
                // Method.equals compares declaring class, name and parameter types. A getter
                // inherited from a superclass is therefore not equal to an override declared on
                // the container.
                if ((containerFieldGetter != null && !containerFieldGetter.equals(info.getFieldGetter())) ||
                    (containerFieldGetter == null && info.getFieldGetter() != null))
                    unsynchronized = true;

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

        // Missing covers both an unknown container and an unknown field on a known container.
        if (missingInfo)
        {
            //Any new field is detected here.
            logger.debug("Missing field in " + StringUtil.getShortClassName((predefinedFieldsBizMetaInfoClass == null ? (predefinedFieldsBizMetaInfoClass = loadClass("com.ibm.rpm.init.PredefinedFieldsBizMetaInfo")) : predefinedFieldsBizMetaInfoClass)) + ": " + StringUtil.getShortClassName(containerType) + "." + containerFieldGetter.getName());
            nbExceptions++;
        }

        if (missingInfo || unsynchronized)
        {
            String msg = "Generated  : ";
            if (missingInfo)
                msg = "Add line   : ";
            // Counter 0 keeps the initPart split markers from printing while lines are generated
            // here.
            String prepareAddedLine = generatePredefinedMappingMethod(0,containerType,containerFieldGetter,scopeType,scopeFieldMethod,isComposite,isAlwaysInScope);
            logger.debug(msg + prepareAddedLine);
            nbExceptions++;
        }

        // info is never null on this path, because unsynchronized is only set after info was
        // found.
        if(unsynchronized)
        {
            Class scope = null;
            if(info.getScopeGetter() != null)
                scope = info.getScopeGetter().getDeclaringClass();
            // Prints the registered mapping next to the generated one so the two lines can be
            // compared. The scope class is taken from the registered scope getter's declaring
            // class.
            logger.debug("Predefined : " + generatePredefinedMappingMethod(0,containerType,info.getFieldGetter(),scope,info.getScopeGetter(),info.isComposite(),info.isAlwaysInScope())+"\n");
            nbExceptions++;
        }
    }

    /**
     * Loads the named class, reporting a missing class as a NoClassDefFoundError.
     *
     * @param className the fully qualified class name
     *
     * @return the loaded class
     */
    static Class loadClass(String className)
    {
        try
        {
            try
            {
                return Class.forName(className);
            } 
            catch (ClassNotFoundException e)
            {
                // ClassNotFoundException is checked, so it is wrapped in an unchecked error with
                // the original exception kept as the cause. This lets loadClass be used inside
                // field initializers and expressions.
                throw new NoClassDefFoundError().initCause(e);
            }
        }
        catch (Throwable t)
        {
            // The generic rethrow lets any Throwable leave this method without a throws clause.
            // The cast to T is erased at runtime, so the original error object is thrown
            // unchanged.
            throw rethrow(t);
        }
    }

    /**
     * Never returns normally. The RuntimeException return type only exists so callers can write
     * "throw rethrow(t)" and satisfy the compiler's flow checks.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
