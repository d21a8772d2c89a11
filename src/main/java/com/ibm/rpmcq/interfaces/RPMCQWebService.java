/*
 * Exposes the integration's operations as public methods, nearly all of which forward their
 * arguments to one IntegrationManager held in a static field, so instance and static methods share
 * that object. Most wrappers follow one pattern: an RPMCQException is logged with its error
 * message and rethrown, while any other exception is logged and turned into a null return or
 * silently dropped. A few older entry points take no CQ password and always throw, and a group of
 * methods (synchronize, the scope item creators, the one-project link cleanup) catch nothing at
 * all.
 */
package com.ibm.rpmcq.interfaces;

import com.ibm.rpmcq.exception.RPMCQException;
import com.ibm.rpmcq.integration.IntegrationManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * RPMCQWebService class is the webservice for the integration.Web
 * Services are developed for the operations supported from RPM
 * */
public class RPMCQWebService
{
    /**
     * Static so that the static methods further down can log through the same logger as the
     * instance methods.
     */
    private static Log logger = LogFactory.getLog(RPMCQWebService.class);

    /**
     * IntegrationManager instance
     */
    private static IntegrationManager manager = IntegrationManager.getInstance();

    /**
     * Not supported, always throws an RPMCQException
     * */
    public String[] getAllCQQueries(String sessionid,String rpmUser, String[] mapprofileids) throws RPMCQException{

         // The arguments are ignored and nothing is delegated; getAllCQQueries2 is the working
         // variant and takes a CQ user name and password in place of the RPM user.
         throw new RPMCQException("this interface is not supported");

    }

    /**
     * Returns whatever query names the manager finds for the given CQ credentials and mapping
     * profiles.
     */
    public String[] getAllCQQueries2(String sessionid, String cqUser, String cqPasswd, String[] mapProfileIds)
            throws RPMCQException
    {
        try{
            // The sessionid parameter is not forwarded; null is passed in its place, so the lookup
            // relies only on cqUser, cqPasswd and the profile ids.
            return manager.getAllCQQueries(null,cqUser,cqPasswd,mapProfileIds);
        }
        catch(RPMCQException e){
            // getErrMsg is used for RPMCQException, while the generic branch below uses
            // getMessage; both log the full stack trace as well.
            logger.error("Error in getAllCQQueries2 : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e)
        {
            logger.error("Error in getAllCQQueries2 : "+e.getMessage(),e);
            // Any failure other than RPMCQException reaches the caller as a null array rather than
            // an exception, so callers must check for null.
            return null;
        }
    }

    /**
     * Gets all the CQ Queries available for the scope view
     * */
    public String[] getAllCQQueriesScope(String sessionid, String cqUser, String cqPasswd, String[] mapProfileIds)
            throws RPMCQException
    {
        try{
            // Same call shape as getAllCQQueries2, with null in place of the session id, but
            // routed to the manager's scope-view lookup.
            return manager.getAllCQQueriesScope(null,cqUser,cqPasswd,mapProfileIds);
        }
        catch(RPMCQException e){
            // The log text here carries the getAllCQQueries2 label, so entries from this method
            // appear under that name.
            logger.error("Error in getAllCQQueries2 : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e)
        {
            logger.error("Error in getAllCQQueries2 : "+e.getMessage(),e);
            return null;
        }
    }

    /**
     * Not supported, always throws an RPMCQException
     */
    public String[][] executeQuery(String sessionid,String query,String cquser, String mapid, String[] projids) throws RPMCQException
    {

        // Unsupported; executeQuery2 is the working form and adds the CQ password parameter.
        throw new RPMCQException("this interface is not supported");

    }

    /**
     * Executes the given query and returns the results
     * */
    public String[][] executeQuery2(String sessionid,
            String query,
            String cquser,
            String cqpasswd,
            String mapid,
            String[] projids) throws RPMCQException
    {
        try{
            // Unlike the query-list methods, the session id is forwarded here unchanged along with
            // the CQ credentials, mapping id and project ids.
            return manager.executeQuery(sessionid,query,cquser,cqpasswd,mapid,projids);
        }catch(RPMCQException e){
            logger.error("Error in executeQuery2 : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e){
            logger.error("Error in executeQuery2 : "+e.getMessage(),e);
            // The cast only fixes the static type of the null literal; the caller simply receives
            // null.
            return (String[][])null;
        }

    }

    /**
     * Executes the given query and returns the results
     */
    public String[][] executeQueryScope(String sessionid,
            String query,
            String cquser,
            String cqpasswd,
            String mapid,
            String[] projids) throws RPMCQException
    {
        try{
            // Calls the same manager.executeQuery as executeQuery2 with the same arguments, so
            // both methods give the same result for the same input; log entries are labelled
            // executeQuery2.
            return manager.executeQuery(sessionid,query,cquser,cqpasswd,mapid,projids);
        }
        catch(RPMCQException e){
            logger.error("Error in executeQuery2 : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e){
            logger.error("Error in executeQuery2 : "+e.getMessage(),e);
            return (String[][])null;
        }

    }

    /**
     * Not supported, always throws an RPMCQException
     * */
    public String[][] executeDynamicQuery(String sessionid,String query,String cquser, String[] fields, String[] vals,
            String[] ops, String mapid, String[] projids) throws RPMCQException
    {

        // Unsupported; executeDynamicQuery2 is the working form and adds the CQ password
        // parameter.
        throw new RPMCQException("this interface is not supported");


    }

    /**
     * Executes a dynamic query built from the given query and the
     * field, value and operator conditions.
     * */
    public String[][] executeDynamicQuery2(String sessionid,
            String query,
            String cquser,
            String cqpasswd,
            String[] fields,
            String[] vals,
            String[] ops,
            String mapid,
            String[] projids) throws RPMCQException
    {
        try{
            // The field, value and operator arrays are passed through untouched; this wrapper does
            // not compare their lengths, so any such check belongs to the manager.
            return manager.executeDynamicQuery(sessionid,query,cquser,cqpasswd,
            fields,vals,ops,mapid,projids);
        }catch(RPMCQException e){
            logger.error("Error in executeDynamicQuery2 : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e){
            logger.error("Error in executeDynamicQuery2 : "+e.getMessage(),e);
            return (String[][])null;
        }

    }

    /**
     * Not supported, always throws an RPMCQException
     */
    public String importFromCQ(String sessionid, String projid, String[] taskid,
            String[] cqdbid, String recordtype, String mappingId) throws Exception
    {

        // Declared to throw Exception, but the only thing thrown is an RPMCQException.
        throw new RPMCQException("this interface is not supported");
    }

    /**
     * Synchronizes the project specified
     * */
    public String synchronize(String sessionId, String projId,
                              String mappingId,
                              boolean rpmPrecedence,
                              boolean isProposal) throws RPMCQException {
        // No try/catch here: an RPMCQException or any unchecked exception from the manager
        // propagates straight to the caller without being logged by this class, and both boolean
        // flags are forwarded as given.
        return  manager.synchronizeProjectTree(sessionId,projId,
                                               mappingId,
                                               rpmPrecedence,
                                               isProposal);
    }

    /**
     * Gets all the CQ record types
     * */
    public String[] getAllCQRecordTypes() throws RPMCQException{
        try{
            // Takes no session or user arguments; the record type list comes entirely from the
            // manager.
            return manager.getAllCQRecordTypes();
        }catch(RPMCQException e){
            logger.error("Error in getAllCQRecordTypes : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e){
            logger.error("Error in getAllCQRecordTypes : "+e.getMessage(),e);
            return null;
        }
    }

    /**
     * Gets all the fields belonging to given record type
     * */
    public String[][] getAllCQFields(String recordType) throws RPMCQException{
         try{
             // Returns a two-dimensional array built by the manager for the given record type; a
             // non-RPMCQException failure yields null.
             return manager.getAllCQFields(recordType);
         }catch(RPMCQException e){
            logger.error("Error in getAllCQFields : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e){
            logger.error("Error in getAllCQFields : "+e.getMessage(),e);
            return (String[][])null;
         }
    }

    /**
     * Gets all the states belonging to given record type
     * */
    public String[] getAllCQStates(String rectype) throws RPMCQException{
         try{
             // States are looked up per record type name as given; nothing here trims or validates
             // rectype.
             return manager.getAllCQStates(rectype);
         }catch(RPMCQException e){
            // Log lines from this method carry the getAllCQFields label.
            logger.error("Error in getAllCQFields : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e){
            logger.error("Error in getAllCQFields : "+e.getMessage(),e);
            return null;
        }
    }

    /**
     * Gets all the mapping profiles
     * */
    public String[] getAllMappingProfiles() throws RPMCQException{
        try{
            // Null is returned on any unexpected failure, so an empty result and an error can be
            // told apart only by the log.
            return manager.getAllMappingProfiles();
        }catch(RPMCQException e){
            logger.error("Error in getAllMappingProfiles : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e){
            logger.error("Error in getAllMappingProfiles : "+e.getMessage(),e);
            return null;
        }
    }

    /**
     * Gets all the CQ users
     * */
    public String[] getAllCQUsers() throws RPMCQException{
       try{
           // Same wrap-and-rethrow pattern as the other list methods: RPMCQException propagates,
           // anything else becomes null.
           return manager.getAllCQUsers();
       }catch(RPMCQException e){
            logger.error("Error in getAllCQUsers : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e){
            logger.error("Error in getAllCQUsers : "+e.getMessage(),e);
            return null;
        }
    }


    /**
     * Logs in to the rpm webservice,
     * it returns the sessionid to be used in the subsequent method invocations
     * */
    public String rpmWebServiceLogin(String username, String password) throws RPMCQException{
        try{
            // On an unexpected failure the caller gets a null session id rather than an exception,
            // and that null would then be passed to later calls that take a session id.
            return manager.rpmWebServiceLogin(username,password);
        }catch(RPMCQException e){
            logger.error("Error in rpmWebServiceLogin : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e){
            logger.error("Error in rpmWebServiceLogin : "+e.getMessage(),e);
            return null;
        }

    }

    /**
     * Closes the rpm session tied by the given sessionid
     * */
    public void rpmWebServiceLogout(String sessionId) throws RPMCQException{
        try{
            // Both catch blocks only log, so this method never propagates an error even though it
            // declares RPMCQException; a failed logout is visible only in the log.
            manager.rpmWebServiceLogout(sessionId);
        }catch(RPMCQException e){
            logger.error("Error in rpmWebServiceLogout : "+e.getErrMsg(),e);
        }
        catch(Exception e){
            logger.error("Error in rpmWebServiceLogout : "+e.getMessage(),e);
        }
    }

    /**
     * Manages a mapping profile via webservice. Sessionid is obtained after
     * calling rpmWebServiceLogin() webservice.
     * @param action : the action to perform on the profile
     * @param profileId : profile id the action applies to
     * @param details : profile details
     * */
    public void manageMappingProfile(String sessionid, String action, String profileId, String[] details) throws Exception{

        try{
            // Returns nothing, so a non-RPMCQException failure, which is logged and swallowed
            // below, looks to the caller exactly like success.
            manager.manageMappingProfile(sessionid,action,profileId,details);
        }catch(RPMCQException e){
           logger.error("Error in manageMappingProfile : "+e.getErrMsg(),e);
           throw e;
        }
        catch(Exception e){
           logger.error("Error in manageMappingProfile : "+e.getMessage(),e);
        }
    }

    /**
     * Performs resource mapping between the given RPM and CQ fields.
     * @param action : the mapping action to perform
     * @param rpmFields : RPM fields to map
     * @param cqFields : CQ fields to map
     * @param resourceIds : resource ids the mapping applies to
     * */
    public String performResourceMapping(String sessionid, String action, String[] rpmFields, String[] cqFields, String[] resourceIds) throws RPMCQException
    {
        try{
            // The action string and the three arrays are forwarded unchanged; the returned string
            // comes from the manager, or null after an unexpected failure.
            return manager.performResourceMapping(sessionid,action,rpmFields,cqFields,resourceIds);
        }catch(RPMCQException e){
            logger.error("Error in performResourceMapping : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e){
            logger.error("Error in performResourceMapping : "+e.getMessage(),e);
            return null;
        }
    }

    /**
     * To create a list of task and cqresources simultaneously
     * */
    public String[] createTasks(String sessionId, String projectId, String summaryTaskId, String[] taskNames, String[] CQResourceNames,
            String[] CQDBIds,  String[] CQIds,  String[] states,  String recordType, String mapName, boolean isProposal) throws Exception
    {
       try{
           // All eleven arguments are forwarded in the same order; the arrays are not checked here
           // for matching lengths.
           return manager.createTasks(sessionId,projectId,summaryTaskId,taskNames,CQResourceNames,CQDBIds,CQIds,states,recordType,mapName,isProposal);
       }catch(RPMCQException e){
           logger.error("Error in createTasks : "+e.getErrMsg(),e);
           throw e;
       }
       catch(Exception e){
           logger.error("Error in createTasks : "+e.getMessage(),e);
           return null;
       }
    }

    /**
     * Takes the same arguments as createTasks but routes them to the manager's summary-task
     * creation instead.
     */
    public String[] createSummaryTasks(String sessionId, String projectId, String summaryTaskId, String[] taskNames, String[] CQResourceNames,
            String[] CQDBIds,  String[] CQIds,  String[] states,
            String recordType, String mapName, boolean isProposal) throws Exception
    {
    	try{
            // On a non-RPMCQException failure the caller gets null rather than the created ids.
            return manager.createSummaryTasks(sessionId,projectId,summaryTaskId,taskNames,CQResourceNames,CQDBIds,CQIds,states,recordType,mapName,isProposal);
        }catch(RPMCQException e){
            logger.error("Error in createSummaryTasks : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e){
            logger.error("Error in createSummaryTasks : "+e.getMessage(),e);
            return null;
        }
    }
    /**
     * Clears the broken links from both sides CQ and RPM
     * */
    public String clearBrokenLinks(String sessionId, String[] recordType, String[] attribute) throws Exception{
        // Starting from an empty string means the result is just the manager's text; if the
        // manager returned null the concatenation would give the text "null".
        String msg = "";
        try{
           // Calls the manager's clearBrokenLinksScope, the same call clearBrokenLinksScope below
           // makes, so the two public methods behave identically.
           msg +=  manager.clearBrokenLinksScope(sessionId,recordType,attribute);
        }catch(RPMCQException e){
            // An RPMCQException is turned into this fixed text and is not rethrown; any other
            // exception is not caught and propagates.
            msg += "Error in ClearBrokenLinks";
            logger.error("Error in clearBrokenLinks : "+e.getErrMsg(),e);
        }

        return msg;
    }

    /**
     * Same body as clearBrokenLinks, including the catch that swallows RPMCQException and the log
     * label clearBrokenLinks.
     */
    public String clearBrokenLinksScope(String sessionId, String[] recordType, String[] attribute) throws Exception{
        String msg = "";
        try{
           msg +=  manager.clearBrokenLinksScope(sessionId,recordType,attribute);
        }catch(RPMCQException e){
            msg += "Error in ClearBrokenLinks";
            logger.error("Error in clearBrokenLinks : "+e.getErrMsg(),e);
        }

        return msg;
    }

    /**
     * Clears the broken links from both sides CQ and RPM for one specific project
     * @param sessionid
     * @param projId
     * @param mappingId
     * @param cqLogin
     * @param attributes
     * @return clear broken links message
     */
    public String clearRPMCQBrokenLinksforOneProject(String sessionid,
            String projId,
            String mappingId,
            String[] cqLogin,
            String[] attributes)
    {
         // There is no try/catch and no throws clause, so only unchecked exceptions can leave this
         // method, and they are not logged here.
         return manager.clearRPMCQBrokenLinksforProject(sessionid,
                                                        projId,
                                                        mappingId,
                                                        cqLogin,
                                                        attributes);
    }

    /**
     * Updates RPM task's based on CQ database attributes
     * */
    public String updateTaskAttributes(String sessionId, String projectId, String taskId, String CQId, String recordType) throws Exception{
        try{
            // Forwards the project, task, CQ id and record type; the returned string comes from
            // the manager, or null after an unexpected failure.
            return manager.updateTaskAttributes(sessionId,projectId,taskId,CQId,recordType);
        }catch(RPMCQException e){
            logger.error("Error in updateTaskAttributes : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e){
            logger.error("Error in updateTaskAttributes : "+e.getMessage(),e);
            return null;
        }
    }




    /**
     * Returns RPM User for the CQ user
     * */
    public String getRPMUserForCQUser(String sessionid,String cqUserName) throws Exception
    {
        try{
            // Called as a static method on IntegrationManager, not through the shared manager
            // instance used elsewhere.
            return IntegrationManager.getRpmUserForCQUser(sessionid,cqUserName);
        }
        catch(RPMCQException e)
        {
            logger.error("Error in getRPMUserForCQUser : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e)
        {
            logger.error("Error in getRPMUserForCQUser : "+e.getMessage(),e);
            return null;
        }
    }

    /**
     * Returns CQ user for the RPM user
     * */
    public String getAssignedCQUser(String sessionid,String rpmUserName)throws Exception
    {
        try{
            // Returns the manager's answer, or null after an unexpected failure, so a null result
            // can mean either no assignment or an error.
            return manager.getAssignedCQUser(sessionid,rpmUserName);
        }
        catch(RPMCQException e)
        {
            logger.error("Error in getAssignedCQUser : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e)
        {
            logger.error("Error in getAssignedCQUser : "+e.getMessage(),e);
            return null;
        }
    }

    public void assignCQUser(String sessionID, String rpmUserId,String cqUsername)throws Exception
    {
        try{
            // RPMCQException is rethrown, but any other exception is only logged, so the caller
            // cannot tell that the assignment failed.
            manager.assignCQUser(sessionID,rpmUserId,cqUsername);
        }catch(RPMCQException e){
            logger.error("Error in assignCQUser : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e){
            logger.error("Error in assignCQUser : "+e.getMessage(),e);
        }
    }

    /**
     * Static, so it can be called without an instance; it relies only on the static manager and
     * logger fields.
     */
    public static void updateAttributeForCQOwner(String sessionid, String taskId, String resourceId)throws RPMCQException{
        try{
            // Forwards to the manager's updateAttributeForCQAssignedResource with the task and
            // resource ids unchanged; non-RPMCQException failures are swallowed after logging.
            manager.updateAttributeForCQAssignedResource(sessionid, taskId, resourceId);
        }catch(RPMCQException e){
            logger.error("Error in updateAttributeForCQOwner : "+e.getErrMsg(),e);
            throw e;
        }
        catch(Exception e){
            logger.error("Error in updateAttributeForCQOwner : "+e.getMessage(),e);
        }
    }

    /**
     * Starts the scheduled synchronizer
     */
    public static void runScheduleSynchronizer() throws RPMCQException{

        // Delegates directly to RunScheduledSynchronizer.startScheduler with no arguments and no
        // error handling of its own.
        RunScheduledSynchronizer.startScheduler();

    }

     /**
      * Returns the CQ Web information for the given key names
      */
    public static String[] getCQWebInfo(String[] keyNames) throws RPMCQException{
          try{
              // Only RPMCQException is caught; unchecked exceptions propagate unchanged and
              // unlogged.
              return manager.getCQWebInfo(keyNames);
          }catch(RPMCQException rpmcq){           
              logger.error("Error in getCQWebInfo : "+rpmcq.getMessage(),rpmcq);
              // A new exception is thrown carrying only the prefixed message text, without the
              // original as its cause, so the original stack trace survives only in the log line
              // above.
              throw new RPMCQException(" Error in getCQWebInfo: "+rpmcq.getMessage());
          }
    }

    /**
     * Get the list of mandatory fields of the recordType for the given actions
     */
    public static String[] getMandatoryFields(String sessionId,String recordType, String[] actionList, String[] futureUse) throws RPMCQException{
        try{
            // Rethrows the same RPMCQException instance after logging; unchecked exceptions are
            // not caught.
            return manager.getMandatoryFields(sessionId,recordType,actionList,futureUse);
        }catch(RPMCQException rpmcq){
            logger.error("Error in getMandatoryFields : "+rpmcq.getErrMsg(),rpmcq);
            throw rpmcq;
        }
    }

     /**
     * Creates a new CQ record
     */
    public static String[] createNewCQRecord(String sessionId,
                                           String projectId,
                                           String parentId,
                                           String taskId,
                                           String mappingProfile,
                                           String recordType,
                                           String[] CQFieldName,
                                           String[] CQFieldValues,
                                           String[] futureUse
                                           ) throws RPMCQException{
         try{
             // CQFieldName and CQFieldValues are forwarded as separate arrays; any pairing of
             // names to values is left to the manager.
             return manager.createNewCQRecord(sessionId,projectId,parentId,taskId,mappingProfile,
                                           recordType,CQFieldName, CQFieldValues,futureUse);
         }catch(RPMCQException rpmcq){
            logger.error("Error in createNewCQRecord : "+rpmcq.getErrMsg(),rpmcq);
             throw rpmcq;
         }
    }

    /**
    * creating a new changerequest item in rpm
    * scope interface
    * */
    public static String[] createScopeChangeRequest(String sessionId,
                                              String projectId,
                                              String parentId,
                                              int parentType,
                                              String[] crNames,
                                              String[] CQResourceNames,
                                              String[] CQDBIds,
                                              String[] CQIds,
                                              String[] states,
                                              String recordType,
                                              String mapName) {

        // No try/catch and no throws clause, so any failure the manager reports must come back in
        // the returned array or as an unchecked exception; parentType is passed through as an int.
        return manager.createChangeRequest(sessionId,projectId,parentId,parentType,crNames,CQResourceNames,CQDBIds,CQIds,states,recordType,mapName);
    }

    /**
    * creating a new scoperequirement item in rpm
    * scope interface
    * */
    public static String[] createScopeRequirement(String sessionId,
                                            String projectId,
                                            String parentId,
                                            int parentType,
                                            String[] requirementNames,
                                            String[] CQResourceNames,
                                            String[] CQDBIds,
                                            String[] CQIds,
                                            String[] states,
                                            String recordType,
                                            String mapName)
    {
        // Same pass-through shape as createScopeChangeRequest, routed to the manager's requirement
        // creation.
        return manager.createRequirement(sessionId,projectId,parentId,parentType,requirementNames,CQResourceNames,CQDBIds,CQIds,states,recordType,mapName);
    }


    /**
     * creating a new defect item in rpm
     * scope interface
     * */
    public static String[] createScopeDefect(String sessionId,
                                       String projectId,
                                       String parentId,
                                       int parentType,
                                       String[] defectNames,
                                       String[] CQResourceNames,
                                       String[] CQDBIds,
                                       String[] CQIds,
                                       String[] states,
                                       String recordType,
                                       String mapName)
    {
        // Same pass-through shape, routed to the manager's defect creation.
        return manager.createDefect(sessionId,projectId,parentId,parentType,defectNames,CQResourceNames,CQDBIds,CQIds,states,recordType,mapName);
    }

    /**
     * creating a new servicerequest item in rpm
     * scope interface
     * */
    public static String[] createScopeServiceRequest(String sessionId,
                                                String projectId,
                                                String parentId,
                                                int parentType,
                                                String[] srNames,
                                                String[] CQResourceNames,
                                                String[] CQDBIds,
                                                String[] CQIds,
                                                String[] states,
                                                String recordType,
                                                String mapName)
    {
        // Same pass-through shape, routed to the manager's service request creation.
        return manager.createServiceRequest(sessionId,projectId,parentId,parentType,srNames,CQResourceNames,CQDBIds,CQIds,states,recordType,mapName);
    }

    /**
     * creating a new issue item in rpm
     * */
    public static String[] createScopeIssue(String sessionId,
                                      String projectId,
                                      String parentId,
                                      int parentType,
                                      String[] issueNames,
                                      String[] CQResourceNames,
                                      String[] CQDBIds,
                                      String[] CQIds,
                                      String[] states,
                                      String recordType,
                                      String mapName)
    {
        // Same pass-through shape, routed to the manager's issue creation.
        return manager.createIssue(sessionId,projectId,parentId,parentType,issueNames,CQResourceNames,CQDBIds,CQIds,states,recordType,mapName);
    }

    /**
     * Creates action items through the manager with the same argument layout as the other scope
     * creators and no error handling.
     */
    public static String[] createScopeAction(String sessionId,
                                         String projectId,
                                         String parentId,
                                         int parentType,
                                         String[] actionNames,
                                         String[] CQResourceNames,
                                         String[] CQDBIds,
                                         String[] CQIds,
                                         String[] states,
                                         String recordType,
                                         String mapName)
    {
        return manager.createAction(sessionId,projectId,parentId,parentType,actionNames,CQResourceNames,CQDBIds,CQIds,states,recordType,mapName);
    }

    /**
     * Creates risk items through the manager with the same argument layout as the other scope
     * creators and no error handling.
     */
    public static String[] createScopeRisk(String sessionId,
                                     String projectId,
                                     String parentId,
                                     int parentType,
                                     String[] riskNames,
                                     String[] CQResourceNames,
                                     String[] CQDBIds,
                                     String[] CQIds,
                                     String[] states,
                                     String recordType,
                                     String mapName)
    {
        return manager.createRisk(sessionId,projectId,parentId,parentType,riskNames,CQResourceNames,CQDBIds,CQIds,states,recordType,mapName);
    }

    /**
     * Synchronizes a project's scope elements and always returns a non-empty message.
     */
    public static String updateProjectScopeElements(String SessionId, String ProjectId, String MappingProfile)
    {
        String retMsg =  manager.updateProjectScopeElementsFromScopeView(SessionId,ProjectId,MappingProfile);
        // The null check runs first so trim is never called on null, and trim makes
        // whitespace-only text count as empty; for example, a reply of "  " with ProjectId 42 and
        // profile P1 becomes "Synchronization of Scope Elements for Project(ID:42) Completed,
        // Using Mapping Profile: P1".
        if(retMsg == null || retMsg.trim().length() == 0) retMsg = "Synchronization of Scope Elements for Project(ID:"+ProjectId+") Completed, Using Mapping Profile: "+MappingProfile;
        return retMsg;
    }


}
