/*
 * Connects a ClearQuest (CQ) database to RPM. It logs on through the native cqjniproxy library,
 * runs saved and prompted CQ queries into string tables, and keeps XML mapping profiles as
 * RPMCQMappingProfile records. It also copies CQ records into RPM work and scope elements and
 * writes RPM link fields such as RPM_TASKID, RPM_PROJECTID and RPM_SYNC_FLAG back onto those
 * records. All state is static, so every instance from getInstance or getInstanceForScheduler
 * shares one logged-on local session, the operator-name map and a cache of sessions to other
 * replica sites, and each new instance replaces them. Writes follow one pattern: find the site
 * that masters the record, open it with the record type's modify action, set fields, then Validate
 * and either Commit or Revert. CQ failures are routed into handleCQException, which logs on again
 * and throws RPMCQException.
 */
package com.ibm.rpmcq.cq;

import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpmcq.config.Config;
import com.ibm.rpmcq.exception.RPMCQException;
import com.ibm.rpmcq.rpm.RPMManager;
import com.rational.clearquest.cqjni.CQAdminSession;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldFilter;
import com.rational.clearquest.cqjni.CQFieldFilters;
import com.rational.clearquest.cqjni.CQFilterNode;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFilterNode;
import com.rational.clearquest.cqjni.CQResultSet;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQUser;
import com.rational.clearquest.cqjni.CQUsers;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CQManager {   
    
    /**
     * The local session used by every method that does not take CQ user credentials. Each
     * construction replaces it, and handleCQException logs it on again after a CQ failure.
     */
    private static CQSession session = null;
    /**
     * Maps operator names sent by callers, such as "COMP_OP_LIKE", to the numeric strings that
     * fillDynamicFilterValues passes to SetCompOp. It is public and static and is rebuilt by
     * initialize.
     */
    public static HashMap m_comOpMap = null;
    private static String m_dbset = null;
    private static String m_password = null;
    /**
     * Cache of sessions to other replica sites, keyed by the connection-set string read from
     * Config. getMasterSiteSession fills it and handleCQException reuses it for re-logon; every
     * new instance empties it.
     */
    private static HashMap cqSessionsmap = null;   
    /**
     * Prefix for document link names; a link for a record is named this prefix followed by "(" +
     * CQ id + ")".
     */
    private static String m_cqdocurlname;
    private static String m_weburl;
    private static String m_dbname = null;
    private static String m_username = null;
    
    private static final Log logger = LogFactory.getLog(CQManager.class);
    /**
     * Formats RPM schedule start and finish dates into the CQ estimated-date fields in the task
     * import. It is shared by all instances.
     */
    private static SimpleDateFormat sd = new SimpleDateFormat(Config.DATE_FORMAT);
    /**
     * Used by getInstance, so the connection settings come from Config.
     */
    private CQManager() throws RPMCQException{
       
        initialize(false,null);
    }
    
    /**
     * Used by getInstanceForScheduler, so the settings come from the supplied map, keyed by the
     * same Config property names.
     */
    private CQManager(HashMap schedulerProperties) throws RPMCQException{
       
        initialize(true,schedulerProperties);
    }
    
    private void readProperties(){
        // Settings are reloaded only when the database, user, connection set or password is still
        // missing. Once all four are set, later instances keep the values loaded first, including
        // the web URL and the document-link prefix. A password that is already held is never
        // replaced here.
        if((m_dbname == null) || (m_username == null) ||
		    (m_dbset == null) || (m_password == null)){
		    m_weburl = Config.getProperty(Config.CQWEB_URL);
		    m_dbname = Config.getProperty(Config.CQDATABASE_PROPERTY);
		    m_username = Config.getProperty(Config.CQUSER_PROPERTY);
		    m_dbset =  Config.getProperty(Config.CQDBSET_PROPERTY);
            
            m_cqdocurlname = Config.getProperty(Config.CQDOC_URL_NAME);
			if(m_password == null){
			    m_password = Config.getCQPassword();
			}
		}
    }
    
    /**
     * Same rule as readProperties, but values come from the scheduler map and the password sits
     * under CQPASSWORD_PROPERTY. A key missing from the map leaves its field null, so the next
     * construction reads the settings again.
     */
    private void readPropertiesForScheduler(HashMap schedulerProperties){
        if((m_dbname == null) || (m_username == null) ||
		    (m_dbset == null) || (m_password == null)){
		    m_weburl = (String)schedulerProperties.get(Config.CQWEB_URL);
		    m_dbname = (String)schedulerProperties.get(Config.CQDATABASE_PROPERTY);
		    m_username = (String)schedulerProperties.get(Config.CQUSER_PROPERTY);
		    m_dbset =  (String)schedulerProperties.get(Config.CQDBSET_PROPERTY);
            
            m_cqdocurlname = (String)schedulerProperties.get(Config.CQDOC_URL_NAME);
			if(m_password == null){
			    m_password = (String)schedulerProperties.get(Config.CQPASSWORD_PROPERTY);
			}
		}
    }
    /**
     * Creates or overwrites the RPMCQMappingProfile record whose MAPID equals mapid. A failed
     * validation on overwrite reverts and throws. A failed validation on create also reverts and
     * throws.
     */
    public void setMappingProfile(String mapid,String xml) throws RPMCQException{
        // master_site stays null, so any CQException here makes handleCQException log on the local
        // session before it throws.
        String master_site = null;
        try{
            if(ifExists(mapid)){
                System.out.println("profile already exists , overwrite it");
                // The record is fetched by its MAPID display name and opened with the "modify"
                // action. An empty string from Validate means the new XML passed and can be
                // committed.
                CQEntity ent = session.GetEntity("RPMCQMappingProfile",mapid);
                session.EditEntity(ent,"modify");
                ent.SetFieldValue("MAPXML",xml);
                if((ent.Validate().length()) == 0){
                    ent.Commit();
                }else{
		            ent.Revert();
                    logger.info("Could not modify Mapping profile : " + mapid);
                    throw new RPMCQException("Could not modify Mapping profile : " + mapid);
               }
		
            }else{
                logger.info("Mapid "+ mapid + " doesnot exists , create a new profile");
                CQEntity ent = session.BuildEntity("RPMCQMappingProfile");
                ent.SetFieldValue("MAPID",mapid);
                ent.SetFieldValue("MAPXML",xml);
                String result = ent.Validate();
                if(result.length() == 0){
                    ent.Commit();
                }else{
                    ent.Revert();
                    logger.info("Could not set mapprofile  : "+result);
                    throw new RPMCQException("Could not set mapprofile  : "+result);
                }
            }
        }catch(CQException e){
          logger.error(e);
          handleCQException(master_site,e);
        }
    }
    /**
     * Counts RPMCQMappingProfile records whose MAPID matches map_id, using comparison code 1,
     * which m_comOpMap lists as COMP_OP_EQ. A CQException never yields false: handleCQException
     * always throws, so false means only that no record matched.
     */
    private boolean ifExists(String map_id) throws RPMCQException{
        long cnt = 0;
        try{
            CQQueryDef qdef = session.BuildQuery("RPMCQMappingProfile");
            
            qdef.BuildField("MAPID");
            long op = 1;
            String[] strarray = new String[1];
            strarray[0] = map_id;
            CQQueryFilterNode filterop = qdef.BuildFilterOperator(op);
            filterop.BuildFilter("MAPID",op,new String[]{map_id});
            CQResultSet resultset = session.BuildResultSet(qdef);
            cnt = resultset.ExecuteAndCountRecords();
            resultset.detach();
	    
        }catch(CQException e){
            handleCQException(null,e);
        }
        
        if(cnt > 0)
            return true;
    
        return false;
    }
    
    /**
     * Deletes a mapping profile through the site that masters it. If the local replica has
     * mastership, the local session deletes it. Otherwise ratl_mastership names the master site,
     * getMasterSiteSession opens a session there, and the record is read again from that session
     * by type and display name so the delete runs there. Every failure ends in an exception, so a
     * return value of true means the delete was issued.
     */
    public boolean deleteMappingProfile(String mapid)throws RPMCQException{
        String master_site = null;
        try{
            CQEntity cqentity = (CQEntity) session.GetEntity("RPMCQMappingProfile", mapid);
            CQEntity ent = null;
            CQSession msession = null;
            if(cqentity.SiteHasMastership()){
                ent = cqentity;
                msession = session;
            }else{
                // Setting master_site here makes handleCQException log on again through that
                // site's cached session instead of the local one.
                master_site = cqentity.GetFieldValue("ratl_mastership").GetValue();
                try{
                    msession = getMasterSiteSession(master_site);
                }catch(RPMCQException e1){
                    throw e1;    
                }
                CQEntity mcqentity = (CQEntity)msession.GetEntity(cqentity.GetEntityDefName(), cqentity.GetDisplayName());
                ent = mcqentity;
            }
            msession.DeleteEntity(ent,"Delete");
        }catch(CQException e){
            logger.error(e.getMessage(), e);
            handleCQException(master_site,e); 
        }
        return true;
    }
    
    /**
     * The native bridge library is loaded first, and any failure becomes an RPMCQException before
     * settings are read; an UnsatisfiedLinkError arrives as an Error. Settings are then read and
     * the shared static session logs on, and a failed logon throws. The operator map and
     * replica-session cache are replaced only after a successful logon, so a failed construction
     * leaves the earlier maps in place.
     */
    private void initialize(boolean initializeForSceduler,HashMap schedulerProperties) throws RPMCQException{
        
        try{
            System.loadLibrary("cqjniproxy");            
        }catch(RuntimeException e2){
            e2.printStackTrace();
            throw new RPMCQException("Exception while loading 'cqjniproxy' dll. " + e2.getMessage());
        }catch(Error cqerr){
            cqerr.printStackTrace();
            throw new RPMCQException("Exception while loading 'cqjniproxy' dll. " + cqerr.getMessage());
        }catch(Exception cqexp){
            cqexp.printStackTrace();
            throw new RPMCQException("Exception while loading 'cqjniproxy' dll. " + cqexp.getMessage());
        }
        
        if(initializeForSceduler){
            this.readPropertiesForScheduler(schedulerProperties);
        }else{
            this.readProperties();
        }
	    // The new CQSession replaces the shared one, so instances created earlier also use it from
	    // now on.
	    session = new CQSession();
        try{
            session.UserLogon(m_username,m_password,m_dbname,m_dbset);
            
        }catch(CQException e){
            logger.error(e.getMessage(), e);
            throw new RPMCQException("Could not login to database " + m_dbname + "." + e.getMessage());
        }
        m_comOpMap = new HashMap();
        // Resetting the cache drops sessions to other sites opened by earlier instances;
        // getMasterSiteSession logs on again when it next needs them.
        cqSessionsmap = new HashMap();
        
        // Codes are stored as strings because fillDynamicFilterValues runs them through
        // Integer.parseInt before SetCompOp. Other methods here pass the same numbers directly,
        // for example 12 (COMP_OP_IS_NOT_NULL), 13 (COMP_OP_IN) and 11 (COMP_OP_IS_NULL).
        m_comOpMap.put("COMP_OP_EQ","1");                // EQUAL
        m_comOpMap.put("COMP_OP_NEQ","2");                //NOT EQUAL
        m_comOpMap.put("COMP_OP_LT","3");                 //LESS THAN
        m_comOpMap.put("COMP_OP_LTE","4");                //LESS THAN EQUAL
        m_comOpMap.put("COMP_OP_GT","5");
        m_comOpMap.put("COMP_OP_GTE","6");
        
        m_comOpMap.put("COMP_OP_LIKE","7");                 
        m_comOpMap.put("COMP_OP_NOT_LIKE","8");                
        m_comOpMap.put("COMP_OP_BETWEEN","9");                 
        m_comOpMap.put("COMP_OP_NOT_BETWEEN","10");                                         
        m_comOpMap.put("COMP_OP_IS_NULL","11");                
        m_comOpMap.put("COMP_OP_IS_NOT_NULL","12");
        m_comOpMap.put("COMP_OP_IN","13");
        m_comOpMap.put("COMP_OP_NOT_IN","14"); 

        
    }
    /**
     * Opens a separate session for the caller's CQ user against the same database and connection
     * set. It is never cached, so each query method logs on again, and a failed logon becomes an
     * RPMCQException naming the database.
     */
    public CQSession logInCQUser(String cquser,String cqpasswd) throws RPMCQException{
        CQSession userSession = new CQSession();
        try{
            userSession.UserLogon(cquser,cqpasswd,m_dbname,m_dbset);
            logger.info("CQUser: " + cquser + " Logged in.");
            return userSession;
        }catch(CQException e){
            logger.error(e.getMessage(), e);
            throw new RPMCQException("Could not login to database " + m_dbname + "." + e.getMessage());
        }
    }
    /**
     * Logs on as the given user and takes the workspace list from GetQueryList(3). With no mapping
     * profile (a null array, an empty array or a single empty id) the full list is returned.
     * Otherwise the record types of all given profiles are merged, using the scope or system list
     * per isScopeView, and only queries whose primary record type is in that union are kept. For
     * example, profiles covering Defect and Enhancement keep queries on either type.
     */
    public   String[] getAllCQQueries(String sessionid,String cquser,String cqpasswd,String[] mapprofileid,boolean isScopeView)throws RPMCQException{
        String[] queries = null;
        CQSession userSession = null;
        userSession = logInCQUser(cquser,cqpasswd);
        try{
            CQWorkSpaceMgr wrkspace = userSession.GetWorkSpace();
            queries = wrkspace.GetQueryList(3);
            if((mapprofileid == null)||(mapprofileid.length == 0)||((mapprofileid.length == 1)&&(mapprofileid[0].length()==0)))
               return queries;
            Vector rectypes = new Vector();
            for(int i=0;i<mapprofileid.length;i++){
                // A profile id with no record makes the whole call return null rather than a
                // partial list.
                String mapxml = getMappingProfile(mapprofileid[i]); 
	        if(mapxml == null){
		        return null; 
		    }
                MappingProfile mapprofile = null;
                try{
                    mapprofile = new MappingProfile(mapxml);
                }catch(RPMCQException e1){
                    throw e1;
                }
                // The vector is passed in and returned, so record types accumulate across every
                // selected profile.
                if(isScopeView)
                    //for scope view , combine all rec types for selected mapprofs.
                    rectypes = mapprofile.getRecordTypesVectorForScope(rectypes);
                else
                    // for system view , combine all rec types for selected mapprofs.
                    rectypes = mapprofile.getRecordTypesVector(rectypes);
            }
            Vector validqueriesvector = new Vector();
            for(int i=0;i<queries.length;i++){
                // Each query definition is loaded only to read its primary record type.
                String rectype = wrkspace.GetQueryDef(queries[i]).GetPrimaryEntityDefName();
                if(isQueryRectype(rectype,rectypes))
                    validqueriesvector.addElement(queries[i]);
            }
            String[] result = new String[validqueriesvector.size()];
            for(int i=0;i<validqueriesvector.size();i++)
                result[i] = (String)validqueriesvector.elementAt(i);
            return result;
        }catch(CQException e){
            handleCQException(null,e);
        }
        return queries;
    }
    /**
     * Returns false for a null record type or a null list; otherwise it is a plain membership
     * test.
     */
    private boolean isQueryRectype(String rectype,Vector rectypevector){
        if((rectype == null)||(rectypevector == null))
            return false;
        return rectypevector.contains(rectype);
    }
    /**
     * Runs a saved query as the caller's CQ user. If any filter has a prompt, nothing is executed:
     * the result describes the prompts so the caller can fill them and call executeDynamicQuery.
     * Otherwise the records are returned. In both cases row 0 is a header holding the kind
     * ("dynamic" or "static"), the primary record type, the separator "," and "rows,columns".
     */
    public String[][] executeQuery(String sessionid,String query,String cquser,String cqpasswd,String mapid,String[] projids)throws RPMCQException{
        String[][] res = null;
        CQSession userSession = null;
        userSession = logInCQUser(cquser,cqpasswd);
        try{
            CQWorkSpaceMgr wrkspace = userSession.GetWorkSpace();
            CQQueryDef qdef = wrkspace.GetQueryDef(query);
            CQFilterNode filternode = qdef.GetQueryFilter();
            // isDynamic walks the whole filter tree, so prompts inside nested filter groups are
            // counted too.
            int nfilters = isDynamic(filternode,0); 
            CQResultSet resultset = null;
            if(nfilters > 0){
                logger.info(query + " is a dynamic query, no. of dynamic filters:" + nfilters );
                // One header row plus one row per prompt, each with five cells: prompt text, field
                // path, field type, comma-joined legal operators and comma-joined choice list.
                int nrows = nfilters + 1;
                res = new String[nrows][5];
                res[0][0] = "dynamic";
                res[0][1] = qdef.GetPrimaryEntityDefName();
                res[0][2] = ",";
                res[0][3] = nrows+ "," + 5;
                // getAllPrompts fills rows 1 to n in the same depth-first order in which isDynamic
                // counted them, so the array is exactly full.
                nfilters = getAllPrompts(filternode,res,0);
            }else{
                logger.info("The Query : " + query + " is not a dynamic query");
	        // With a mapping profile, five columns are appended after the saved ones. They are the
	        // profile's task-name and owner fields, or "id" twice when the profile has no details
	        // for this record type, then RPM_TASKID, id and State, so callers find them at the end
	        // of each row.
	        if((mapid != null) && mapid.length() != 0){
		    String mapxml = getMappingProfile(mapid);
		    if(mapxml == null){
                logger.error("Invalid map profile '"+mapid+" to execute query '"+query+"'");
		        throw new RPMCQException("Invalid map profile '"+mapid+" to execute query '"+query+"'"); 
                 }
		    MappingDetails md = null;
		    try{
		        md = new MappingProfile(mapxml).getMappingDetails(qdef.GetPrimaryEntityDefName());
		    }catch(RPMCQException e1){
		        logger.error("Error Parsing MappingProfile XML String",e1); 
		        throw new RPMCQException("Error Parsing MappingProfile XML String : "+e1.getMessage());
		    }
		    if(md != null){
		        String tasknamefield = md.getM_TasknameField();
		        String ownerfield = md.getM_OwnerField();
		        qdef.BuildField(tasknamefield);
		        qdef.BuildField(ownerfield);
		    }else{
		        qdef.BuildField("id");
		        qdef.BuildField("id");
		    }
		        qdef.BuildField("RPM_TASKID");
		        qdef.BuildField("id");
		        qdef.BuildField("State");
		    }
                // With project ids, records are limited to those whose RPM_PROJECTID matches them,
                // using code 1 (COMP_OP_EQ). With no ids and no profile, code 12
                // (COMP_OP_IS_NOT_NULL) keeps only records already linked to some project. With a
                // profile but no ids, no project filter is added.
                if((projids != null) && (projids.length > 0)){
		        CQQueryFilterNode queryFilterNode = qdef.BuildFilterOperator(1);
			queryFilterNode.BuildFilter("RPM_PROJECTID", 1, projids);
			
		}
                else if((mapid == null)|| mapid.length() == 0){
			CQQueryFilterNode queryFilterNode = qdef.BuildFilterOperator(1);
				queryFilterNode.BuildFilter("RPM_PROJECTID", 12, projids);
		}
                resultset = userSession.BuildResultSet(qdef);
                long cnt = resultset.ExecuteAndCountRecords();
            
                // The row count is the number of records plus the header row and the column-label
                // row. For example, 3 records with 6 columns give nrows 5 and ncols 7, and
                // res[0][3] becomes "5,6".
                int nrows = (int) (cnt+2);
            
                // At least four columns are allocated so the header row's four cells fit even when
                // the query returns fewer than three columns.
                int ncols = (int) Math.max(4,resultset.GetNumberOfColumns()+1);
                res = new String[nrows][ncols];
                res[0][0] = "static";
                res[0][1] = qdef.GetPrimaryEntityDefName();
                
                res[0][2] = ",";
                res[0][3] = ""+nrows + "," + resultset.GetNumberOfColumns();
            
                // CQ column indexes start at 1 and are stored at i-1. Row 1 holds "label,type" for
                // each column, and data rows start at row 2.
                for(int i=1;i<=resultset.GetNumberOfColumns();i++){
                    logger.debug(resultset.GetColumnLabel(i)+","+resultset.GetColumnType(i)+"    ");
                    res[1][i-1] = resultset.GetColumnLabel(i)+","+resultset.GetColumnType(i);
                }
            
            //Iterating over the Result set
                int nrow = 2;
                while(resultset.MoveNext() == 1){
                    for(int i=1;i<=resultset.GetNumberOfColumns();i++){
                        logger.debug(resultset.GetColumnValue(i)+"    ");
                        res[nrow][i-1] = resultset.GetColumnValue(i);
                    }
                    nrow++;
                }
                resultset.detach();
            }
        }catch(CQException e){
            logger.error("Could not execute Query '" + query + "'.",e);
            handleCQException(null,e);
        }
        return res;
    }
    /**
     * Recursive count of the prompted filters in a subtree. cnt carries the total from nodes
     * already visited, so the value returned for the root covers every prompted filter. For
     * example, a root with one prompt and a child group with two prompts returns 3.
     */
    private int isDynamic(CQFilterNode fnode,int cnt) throws RPMCQException{
        int nfilters = cnt;
        try{
            CQFieldFilters filters = fnode.GetFieldFilters();
            long childcount = fnode.GetChildCount();
            for(int j=0;j<filters.Count();j++){
                CQFieldFilter filter = filters.Item(j);
                if(filter.GetPrompt().length() != 0){
                    nfilters++;
                }
            }
            for(long j=0;j<childcount;j++){
                nfilters = isDynamic(fnode.GetChild(j),nfilters);
            }
        }catch(CQException e){
            logger.error(e.getMessage(), e);
            handleCQException(null,e);
        }
        return nfilters;
    }
    /**
     * Writing counterpart of isDynamic. nfilters is both the running count and the index of the
     * row just written, so the first prompt lands in row 1 and the header row is left alone. Cells
     * 3 and 4 stay null when a filter has no legal operators or no choices.
     */
    private int getAllPrompts(CQFilterNode fnode,String[][] result,int cnt) throws RPMCQException{
        int nfilters = cnt;
        try{
            CQFieldFilters filters = fnode.GetFieldFilters();
            long count = fnode.GetChildCount();
            for(int j=0;j<filters.Count();j++){
                CQFieldFilter filter = filters.Item(j);
                if(filter.GetPrompt().length() != 0){
                    logger.info(filter.GetPrompt());
                    String[] chlst = filter.GetChoiceList();
                    nfilters++;
                    result[nfilters][0] =filter.GetPrompt();
                    result[nfilters][1] = filter.GetFieldPath();
                    result[nfilters][2] = "" + (filter.GetFieldType());
                    String[] legalCompOps = filter.GetLegalCompOps();
                    if(legalCompOps.length >0){
                        String csvlegalCompOps = legalCompOps[0];
                        for(int i=1;i<legalCompOps.length;i++){
                            csvlegalCompOps = csvlegalCompOps+","+legalCompOps[i] ;
                        }
                        logger.info("Leagal ops are : "+ csvlegalCompOps);
                        result[nfilters][3] = csvlegalCompOps;
                    }
                    if(chlst.length >0){  
                        String chlistcsv = chlst[0];
                        for(int i=1;i<chlst.length;i++){
                            chlistcsv = chlistcsv+","+chlst[i] ;
                        }
                        result[nfilters][4] = chlistcsv;
                    }
                }
            }
            for(long j=0;j<count;j++){
                nfilters = getAllPrompts(fnode.GetChild(j),result,nfilters);
            }
        }catch(CQException e){
            logger.error(e.getMessage(), e);
            handleCQException(null,e);
        }
        return nfilters;
    }      
     /**
      * Fills two lookups keyed by field path, one with the value string and one with the operator
      * name, in the form fillDynamicFilterValues reads them. A field named twice keeps the later
      * value and operator.
      */
     private void fillHashMap(String[] fields, String[] vals,String[] ops,HashMap queryDetails,HashMap queryOps)
     throws RPMCQException{
        if((fields.length != vals.length) && (fields.length != ops.length)){
            throw new RPMCQException("Error: Fieldarray, Fieldvalarray , FieldOps array not of same length");
        }    
        for(int i=0;i<fields.length;i++){
            queryDetails.put(fields[i],vals[i]);
            queryOps.put(fields[i],ops[i]);
            logger.info("Fields["+i+"]: "+fields[i]);
            logger.info("Ops["+i+"]: "+ops[i]);
            logger.info("Vals["+i+"]: "+vals[i]);
        }
    }
    /**
     * Runs a saved prompted query after filling its prompts from the parallel arrays. fields[i]
     * must equal a prompt's field path, vals[i] holds comma-separated values, and ops[i] holds an
     * operator name from m_comOpMap. Prompts without an operator keep their saved values. The
     * result has the same layout as the static branch of executeQuery, except that row 0 says
     * "dynamic".
     */
    public String[][] executeDynamicQuery(String sessionid,String query,String cquser,String cqpasswd,String[] fields, String[] vals,String[] ops, String mapid, String[] projids)throws RPMCQException{
        String[][] res = null;
        CQSession userSession = null;
        userSession = logInCQUser(cquser,cqpasswd);
        HashMap querydetails = new HashMap();
        HashMap queryOps = new HashMap();
        fillHashMap(fields,vals,ops,querydetails,queryOps);
        try{
            CQWorkSpaceMgr wrkspace = userSession.GetWorkSpace();
            CQQueryDef qdef = wrkspace.GetQueryDef(query);
            CQFilterNode filternode = qdef.GetQueryFilter();
            // Prompt values are filled before the project filter and the extra columns are added,
            // and all of this happens before BuildResultSet.
            fillDynamicFilterValues(filternode,querydetails,queryOps);
            // Same project-filter rules as executeQuery: code 1 (COMP_OP_EQ) against the given
            // ids, or code 12 (COMP_OP_IS_NOT_NULL) when there are neither ids nor a profile.
            if((projids != null) && (projids.length > 0)){
		        CQQueryFilterNode queryFilterNode = qdef.BuildFilterOperator(1);
			    queryFilterNode.BuildFilter("RPM_PROJECTID", 1, projids);			
		    }
            else if((mapid == null)|| mapid.length() == 0){
			CQQueryFilterNode queryFilterNode = qdef.BuildFilterOperator(1);
				queryFilterNode.BuildFilter("RPM_PROJECTID", 12, projids);
		}
            // The mapped columns are added first, so the result set built afterwards includes them.
            if((mapid != null) && mapid.length() != 0){
                String mapxml = getMappingProfile(mapid);
                MappingProfile mapprofile = null;
                try{
                    mapprofile = new MappingProfile(mapxml);
                }catch(RPMCQException e1){
                    logger.error("Error Parsing MappingProfile XML String",e1); 
                    throw new RPMCQException("Error Parsing MappingProfile XML String");
                }
                MappingDetails md = mapprofile.getMappingDetails(qdef.GetPrimaryEntityDefName());
                if(md != null){
                    String tasknamefield = md.getM_TasknameField();
                    String ownerfield = md.getM_OwnerField();
                    qdef.BuildField(tasknamefield);
                    qdef.BuildField(ownerfield);
                }else{
                    qdef.BuildField("id");
                    qdef.BuildField("id");
                }
                qdef.BuildField("RPM_TASKID");
                qdef.BuildField("id");
                qdef.BuildField("State");
            }
            CQResultSet resultset = userSession.BuildResultSet(qdef);
            //Executing the Query
            long cnt = resultset.ExecuteAndCountRecords();
            
            // Sized as in executeQuery: record count plus two rows, and at least four columns.
            int nrows = (int) (cnt+2);
            
            int ncols = (int) Math.max(4,resultset.GetNumberOfColumns()+1);
            res = new String[nrows][ncols];
            res[0][0] = "dynamic";
            res[0][1] = qdef.GetPrimaryEntityDefName();
			
            res[0][2] = ",";
            res[0][3] = ""+nrows + "," + resultset.GetNumberOfColumns();
            
            for(int i=1;i<=resultset.GetNumberOfColumns();i++){
                System.out.print(resultset.GetColumnLabel(i)+","+resultset.GetColumnType(i)+"    ");
                 res[1][i-1] = resultset.GetColumnLabel(i)+","+resultset.GetColumnType(i);
            }
            System.out.print("\n");
            
            //Iterating over the Result set
            int nrow = 2;
            while(resultset.MoveNext() == 1){
                for(int i=1;i<=resultset.GetNumberOfColumns();i++){
                    System.out.print(resultset.GetColumnValue(i)+"    ");
                    res[nrow][i-1] = resultset.GetColumnValue(i);
                }
                nrow++;
                logger.info("\n");
            }
            resultset.detach();
        }catch(CQException e){
            logger.error("Could not execute query '" + query + "'.",e);
            handleCQException(null,e);
        }
        return res;
    }
    /**
     * Walks the filter tree depth-first. Each prompted filter looks up its field path; when an
     * operator name is present, the filter's values and comparison operator are replaced. For
     * example, val "Open,Assigned" with op "COMP_OP_IN" gives values {"Open","Assigned"} and
     * SetCompOp(13).
     */
    private void fillDynamicFilterValues(CQFilterNode fnode, HashMap querydetails,HashMap queryOps)
    throws RPMCQException{
        try{
            CQFieldFilters filters = fnode.GetFieldFilters();
            long count = fnode.GetChildCount();
            logger.info("In fill dynamic filters");
            for(int j=0;j<filters.Count();j++){
                CQFieldFilter filter = filters.Item(j);
                if(filter.GetPrompt().length() != 0){
                    String val = (String)querydetails.get(filter.GetFieldPath());
                    String operator = (String)queryOps.get(filter.GetFieldPath());
                    if((operator != null)&&(operator.length()>0)){
                        // StringTokenizer skips empty tokens, so "a,,b" yields two values.
                        StringTokenizer st = new StringTokenizer(val,",");
                        Vector v = new Vector();
                        while(st.hasMoreElements()){
                            String tmp = st.nextToken();
                            v.addElement(tmp);
                            logger.info("token is : "+tmp);
                        }
                        String[] values = new String[v.size()];
                        for(int i=0;i<v.size();i++){
                            values[i] = (String)v.elementAt(i);
                        }
                        filter.SetValues(values);
                        // An operator name missing from m_comOpMap makes parseInt fail. That
                        // NumberFormatException is caught below and rethrown as RPMCQException,
                        // so the query is not run.
                        int op = Integer.parseInt((String)m_comOpMap.get(operator));
                        logger.info("Operator is :" + op);
                        filter.SetCompOp(op);        
                    }
                }
            }
            for(long j=0;j<count;j++){
                fillDynamicFilterValues(fnode.GetChild(j),querydetails,queryOps);
            }
        }catch(CQException e){
            logger.error(e.getMessage(), e);
            handleCQException(null,e);
        }catch(NumberFormatException ne){
            logger.error("Number format Exception while filling Dynamic filter values :"+ne.getMessage(), ne);
            throw new RPMCQException("Invalid operator while filling Dynamic filter values :"+ne.getMessage());
        }
    }
    /**
     * Loads a record by type and numeric dbid on the shared local session. A non-numeric id or a
     * failed CQ lookup is only logged and gives null, so callers must check for null.
     */
    public CQEntity getEntityById(String type,String id) throws RPMCQException{
        CQEntity entity = null;
        try{
            entity = (CQEntity)session.GetEntityByDbId(type, Long.parseLong(id)); 	    
        }catch(CQException e){
            logger.error(" Caught exception while retrieving CQRecord with id '"+id+"'.",e);
        }catch(NumberFormatException e){
            logger.error("Invalid record id :"+id,e);
        }
        return entity;
    }

    /**
     * Same as getEntityById, but looks the record up by its display id, such as the value of its
     * id field; a CQ failure is logged and gives null.
     */
    public CQEntity getEntityByCQId(String type,String id) throws RPMCQException{
        CQEntity entity = null;
        try{
            entity = (CQEntity)session.GetEntity(type, id); 	    
        }catch(CQException e){
            logger.error(" Caught exception while retrieving CQRecord with id '"+id+"'.",e);
        }catch(NumberFormatException e){
            logger.error("Invalid record id :"+id,e);
        }
        return entity;
    }
    
    /**
     * Imports a batch in which cqdbid[i] is the dbid of the record for tasks[i]; the mapping
     * details come from the profile entry for recordtype. Each record goes through importCQRecord,
     * and the saved RPM element it returns replaces the array entry. Errors are collected and
     * thrown once after the loop, and records handled before the failing one stay committed in CQ
     * and saved in RPM.
     */
    public  WorkElement[] importFromCQ(String sessionid, String projid, WorkElement[] tasks,String[] cqdbid,String recordtype, String mappingId,boolean isEffort,String parentId,String RPMParentCqId)
    throws RPMCQException{
        logger.info("importFromCQ: Begin");
        String errMsg = "";
            //1. Get the mapping profile
        String mapxml = getMappingProfile(mappingId);
        MappingProfile mapprofile = new MappingProfile(mapxml);
        MappingDetails mapdetails = mapprofile.getMappingDetails(recordtype);
        logger.info("importFromCQ: After reading mapping details");
        for (int i=0; i<tasks.length; i++){
            //Get the corresponding CQ Entity
            CQEntity cqentity = null;
            try{
				cqentity = (CQEntity)session.GetEntityByDbId(recordtype, Long.parseLong(cqdbid[i])); 	    								
            }catch(NumberFormatException e1){
                // An unparsable dbid is recorded, and the record is skipped by the null check
                // below while the loop continues.
                errMsg += "Not a valid CQ dbid for summary task :"+cqdbid[i];
            }catch(CQException e1){
                logger.error("Caught CQException: ",e1);
                errMsg += e1.getMessage();                    
            }
            try{
                logger.info("importFromCQ: Before getting CQ record for" + tasks[i].getID());
                // A failed dbid lookup leaves cqentity null, and that element is skipped.
                if(cqentity == null)
                    continue;
                tasks[i] = importCQRecord(sessionid,projid,cqentity,tasks[i],mapdetails, isEffort, parentId, RPMParentCqId);
                logger.info("importFromCQ: After getting CQ record for" + tasks[i].getID());
            }catch(RPMCQException e){
                errMsg = e.getErrMsg() + "\n";
                logger.error("importFromCQ: "+errMsg);
            }
        }
        if(errMsg.length()>0)
            throw new RPMCQException(errMsg);
        return tasks;
    }
    /**
     * Scope-element counterpart of the task import, using the parallel arrays scopeElements,
     * cqdbid and CQIds and the single element type ScopeElementType. Custom-field and RTF
     * definitions are created once per batch before the loop and passed to every record.
     * Per-record errors are gathered and thrown together at the end.
     */
    public  AbstractScope[] importFromCQ(String sessionid, String projid, AbstractScope[] scopeElements,int ScopeElementType, String[] cqdbid,String[] CQIds,String recordtype, String mappingId,String parentId)
    throws RPMCQException, Exception{
            if (sessionid == null || projid == null || cqdbid == null || CQIds == null)
        {
            RPMCQException rpmcqEx = new RPMCQException("\nimportFromCQ: Invalid Parameters. Cannot Import CQ Records\nSessionId - " +
                sessionid + "\nProjectId - " + projid + "\nCQDBIDs Length " + cqdbid.length + "\nCQIDs Length - " + CQIds.length);
            throw rpmcqEx;
        }
        
        
        String errMsg = "";
            //1. Get the mapping profile
        String mapxml = getMappingProfile(mappingId);
        MappingProfile mapprofile = new MappingProfile(mapxml);
        
        HashMap mapProf = mapprofile.getMappingProfileScope(recordtype);
        // The profile's scope mapping is a map keyed by the scope-type name from
        // RPMManager.getScopeTypeStringName, and the entry for this element type supplies the
        // field mappings.
        MappingDetails mapdetails = (MappingDetails)mapProf.get(RPMManager.getScopeTypeStringName(ScopeElementType,true));
        CQEntity cqentity = null;
        HashMap mapRPMUsersToCQ = new HashMap();
        HashMap mapRPMResourceToCQ = new HashMap();
        Vector customfieldvector = mapdetails.getM_customFields();
        CustomField[] cFields = null;
        String[] cfieldnames = null;
        // Custom field names get the "CQ_" prefix, the same naming the scope importCQRecord uses
        // when it assigns values.
        if((customfieldvector != null)&&(customfieldvector.size()>0)){
            cfieldnames = new String[customfieldvector.size()];
            for (int i=0;i<customfieldvector.size();i++){
                cfieldnames[i] = (String)customfieldvector.elementAt(i);
                cfieldnames[i] = "CQ_" + cfieldnames[i];
            }    
        }
        // A failure to create the definitions is only logged; cFields then stays null and is
        // passed on as null.
        try{
            cFields = RPMManager.createScopeElementCustomFields(sessionid,cfieldnames);
        }catch (Exception ex){
            logger.error("Exception while creating Custom Fields. Failed To Create Custom Fields");
        }
        HashMap rtfMap = mapdetails.getM_RtfMapping();
        RtfAssignment[] rtfFields = null;
        if (rtfMap != null) {
            try {
                rtfFields = RPMManager.createScopeElementRTF(sessionid,ScopeElementType,rtfMap);
            } catch (Exception ex) {
                logger.error("Exception while creating RTF Fields. Failed To Create RTF Fields");
            }
        }
          // cqentity is declared outside the loop and cleared for each element, so a failed
          // lookup leaves it null.
          for (int i=0; i<scopeElements.length; i++) {
            cqentity = null;
            //Get the corresponding CQ Entity
            try{
				cqentity = (CQEntity)session.GetEntityByDbId(recordtype, Long.parseLong(cqdbid[i]));
            }catch(NumberFormatException e1){
				errMsg += "\nNot a valid CQ dbid: "+cqdbid[i];
            }catch(CQException e1){
                logger.error("Caught CQException while loading CQ Entity:\n"+e1.getMessage());
                errMsg += "\nCQ Exception:\n"+e1.getMessage();                    
            }
            catch (Exception ex){
                errMsg += "\nFailed to get CQEntity by DBID: "+cqdbid[i];
            }
            try{
                if(cqentity != null){
                    //Check For USER And RESOURCE MAPPING
                    String cqUser = "";
                    HashMap sfMap = mapdetails.getM_SFMapping();
                    if (sfMap != null) {
                        String cqUserMap = (String) sfMap.get("Owner");
                        if (cqUserMap != null && cqUserMap.length() > 0) {
                            cqUser  = cqentity.GetFieldValue(cqUserMap).GetValue();
                            if (cqUser  != null && cqUser .length() > 0) {
                                if (!mapRPMUsersToCQ.containsKey(cqUser)) {
                                    HashMap rpmResourceMap = RPMManager.getRPMResourceForCQUser(sessionid,cqUser);
                                    String rpmOwner = (String)rpmResourceMap.get("USER");
                                    Resource rpmResource = (Resource)rpmResourceMap.get("RESOURCE");
                                    mapRPMUsersToCQ.put(cqUser,rpmOwner);
                                    mapRPMResourceToCQ.put(cqUser,rpmResource);
                                }
                            }
                        }
                        cqUserMap = (String) sfMap.get("Proposed by Name");
                        if (cqUserMap != null && cqUserMap.length() > 0) {
                            cqUser  = cqentity.GetFieldValue(cqUserMap).GetValue();
                            if (cqUser  != null && cqUser .length() > 0) {
                                if (!mapRPMUsersToCQ.containsKey(cqUser)) {
                                    HashMap rpmResourceMap = RPMManager.getRPMResourceForCQUser(sessionid,cqUser);
                                    String rpmOwner = (String)rpmResourceMap.get("USER");
                                    Resource rpmResource = (Resource)rpmResourceMap.get("RESOURCE");
                                    mapRPMUsersToCQ.put(cqUser,rpmOwner);
                                    mapRPMResourceToCQ.put(cqUser,rpmResource);
                                }
                            }
                        }
                        cqUserMap = (String) sfMap.get("Approved by Name");
                        if (cqUserMap != null && cqUserMap.length() > 0) {
                            cqUser  = cqentity.GetFieldValue(cqUserMap).GetValue();
                            if (cqUser  != null && cqUser .length() > 0) {
                                if (!mapRPMUsersToCQ.containsKey(cqUser)) {
                                    HashMap rpmResourceMap = RPMManager.getRPMResourceForCQUser(sessionid,cqUser);
                                    String rpmOwner = (String)rpmResourceMap.get("USER");
                                    Resource rpmResource = (Resource)rpmResourceMap.get("RESOURCE");
                                    mapRPMUsersToCQ.put(cqUser,rpmOwner);
                                    mapRPMResourceToCQ.put(cqUser,rpmResource);
                                }
                            }
                        }
                    }
                    // CQIds[i] supplies the document link name and URL for this record.
                    scopeElements[i] = importCQRecord(sessionid,projid,cqentity,scopeElements[i],ScopeElementType,CQIds[i],mapdetails,parentId,recordtype,mapRPMUsersToCQ,mapRPMResourceToCQ,cFields,rtfFields);
                }else{
                    logger.error("Failed to load CQ Entity Object for DBID: "+cqdbid[i]);
                    errMsg += "Failed to load CQ Entity Object for DBID: "+cqdbid[i];
                }
            }catch(RPMCQException e){
                errMsg += "\nRPMCQException:\n"+e.getErrMsg() ;
                logger.error("importFromCQ: RPMCQException:\n"+e.getErrMsg()); 
            }catch (Exception ex){
                errMsg += "\nException:\n"+ex.getMessage() ;
                logger.error("importFromCQ: Exception:\n"+ex.getMessage()); 
            } 
        }
            
        if(errMsg.length()>0)
            throw new RPMCQException(errMsg);
            
        return scopeElements; 
    }
    /**
     * Writes the RPM task and project ids and "sync_done" on the master-site copy of the record,
     * opened with the modify action from getModifyActionTypeName. Validation problems revert the
     * edit and throw.
     */
    public void flagImportedInMaster(CQEntity cqentity,String taskid,String projid)throws RPMCQException{
        String modifyaction = null;
        String master_site = null;
        try{
            modifyaction = getModifyActionTypeName(cqentity.GetEntityDefName());
            CQEntity ent = null;
            CQSession msession = null;
            if(cqentity.SiteHasMastership()){
                ent = cqentity;
                msession = session;
            }else{
                master_site = cqentity.GetFieldValue("ratl_mastership").GetValue();
                try{
                    msession = getMasterSiteSession(master_site);
                }catch(RPMCQException e1){
                    throw e1;    
                }
                CQEntity mcqentity = (CQEntity)msession.GetEntity(cqentity.GetEntityDefName(), cqentity.GetDisplayName());
                ent = mcqentity;
            }
            msession.EditEntity(ent,modifyaction);
            ent.SetFieldValue("RPM_TASKID",taskid);
            ent.SetFieldValue("RPM_PROJECTID",projid);
            ent.SetFieldValue("RPM_SYNC_FLAG","sync_done");
            // Validate returns a description of the problems; only null or an empty string counts
            // as success.
            String err =ent.Validate();
            if(err == null || err.length() == 0 ){
                ent.Commit();
                logger.info("Committed the Entity fields");
            }else{
                ent.Revert();
                logger.error("Error while validating cq inputs.");
                throw new RPMCQException("Error while validating cq inputs.");
            }
        }catch(CQException e){
            logger.error("Error while flagging import in CQ Master-Site",e);
            handleCQException(null,e);
        }
    }
    /**
     * Links a record to a task, marks it "need_sync" and clears RPM_ELEMENT_TYPE at the master
     * site. A validation failure reverts the edit and is only logged, so the caller sees no error.
     * getExportedCQRecords calls it after saving the task's CQ attributes.
     */
    public void updateCQRecord(String sessionid,String projid,CQEntity cqentity,Task task) throws RPMCQException{
        String errMsg = "";
        String modifyaction = null;
        String master_site = null;
        try{
            modifyaction = getModifyActionTypeName(cqentity.GetEntityDefName());
        }catch(CQException e3){
            logger.error("Caught exception :",e3);
            handleCQException(null,e3);
        } 
        //for master site
        CQEntity ent = null;
        CQSession msession = null;
        try{
            if(cqentity.SiteHasMastership()){
                ent = cqentity;
                msession = session;
            }else{
                master_site = cqentity.GetFieldValue("ratl_mastership").GetValue();
                try{
	            msession = getMasterSiteSession(master_site);
		    }catch(RPMCQException e1){
                    errMsg += e1.getErrMsg()+"\n";
                throw e1;     
                }
                CQEntity mcqentity = (CQEntity)msession.GetEntity(cqentity.GetEntityDefName(), cqentity.GetDisplayName());
                ent = mcqentity;
            }
            msession.EditEntity(ent,modifyaction);
            ent.SetFieldValue("RPM_TASKID",task.getID());
            ent.SetFieldValue("RPM_PROJECTID",projid);
            ent.SetFieldValue("RPM_SYNC_FLAG","need_sync");
            ent.SetFieldValue("RPM_ELEMENT_TYPE", "");
            String err =ent.Validate();
            if(err == null || err.length() == 0 ){
                ent.Commit();
                logger.info("Committed the Entity fields");
            }else{
                ent.Revert();
                errMsg += "Error while validating cq inputs. Message : " + err;
                logger.error(errMsg);
            }
        }catch(CQException e){
            handleCQException(master_site,e);
        }
    }
    
    /**
     * Links one CQ record to one RPM work element and copies data both ways. CQ custom fields,
     * state-based percent complete, RTF values and proposed dates go into the RPM task, which is
     * saved; the resulting RPM schedule then goes back into the CQ estimated-date and duration
     * fields. Edits go to the master copy ent, while values are read from the local cqentity. The
     * CQ commit is the last step, after the RPM save.
     */
    private WorkElement importCQRecord(String sessionid,String projid, CQEntity cqentity, WorkElement task,MappingDetails mapdetails,boolean isEffort,String parentId,String RPMParentCqId) throws RPMCQException{
        logger.info("importCQRecord: Begin");
        String errMsg = "";
        String modifyaction = null;
        String master_site = null;
        try{
            modifyaction = getModifyActionTypeName(cqentity.GetEntityDefName());
        }catch(CQException e3){
            logger.error("Caught exception :",e3);
            handleCQException(null,e3);
        } 
        // A SummaryTask gets element type "60", no percent complete, and its dates from the plan,
        // proposed or expected schedule.
        boolean isSummaryTask = task instanceof SummaryTask;
        logger.info("importCQRecord: CQ record - Modify action");
    	//for master site
        CQEntity ent = null;
        CQSession msession = null;
        try{
            if(cqentity.SiteHasMastership()){
                ent = cqentity;
                msession = session;
            }else{
                master_site = cqentity.GetFieldValue("ratl_mastership").GetValue();
                try{
	            msession = getMasterSiteSession(master_site);
	        }catch(RPMCQException e1){
                    errMsg += e1.getErrMsg()+"\n";
                    throw e1;     
                }
                CQEntity mcqentity = (CQEntity)msession.GetEntity(cqentity.GetEntityDefName(), cqentity.GetDisplayName());
                ent = mcqentity;
            }

            //Making Entity editable
            msession.EditEntity(ent,modifyaction);
            logger.info("importCQRecord: After making entity editable");
            ent.SetFieldValue("RPM_TASKID",task.getID());
            ent.SetFieldValue("RPM_PROJECTID",projid);
            ent.SetFieldValue("RPM_SYNC_FLAG","sync_done");
            if(isSummaryTask)
                ent.SetFieldValue("RPM_ELEMENT_TYPE", "60");
            ent.SetFieldValue("RPM_WBS_PARENT_ID", parentId);
            // The parent CQ id is written only when supplied, and its requiredness for the current
            // action is changed first.
            if (RPMParentCqId != null){
                logger.info("importCQRecord: Setting parent CQ id as: "+RPMParentCqId);
				ent.SetFieldRequirednessForCurrentAction("RPM_PARENT_CQID", 2);
				ent.SetFieldValue("RPM_PARENT_CQID", RPMParentCqId);
			}
            logger.info("importCQRecord: After setting attribute fields");
            // Custom field values are read from the local record, cut to Config.MAX_LENGTH
            // characters, and given names with the "CQ_" prefix. For example, the CQ field
            // "Severity" is assigned to the RPM custom field "CQ_Severity".
            Vector customfieldvector = mapdetails.getM_customFields();
            String[] cfields = new String[customfieldvector.size()];
            String[] cvals = new String[customfieldvector.size()];
            logger.info("importCQRecord:Size of custom fields is "+mapdetails.getM_customFields().size());
            //Custom field values cannot exceed the maximum length and are truncated
            for (int i=0; i<mapdetails.getM_customFields().size(); i++){
                cfields[i] = (String)customfieldvector.elementAt(i);
                String cusVal = cqentity.GetFieldValue(cfields[i]).GetValue();
                cvals[i] = (cusVal.length() > Config.MAX_LENGTH ? cusVal.substring(0,Config.MAX_LENGTH) : cusVal);
                cfields[i] = "CQ_" + cfields[i]; 
                logger.info("importCQRecord: Custom field value truncated if length > 399: length - " + cusVal.length());
                logger.info("importCQRecord - C F : "+ cfields[i]+"\t C V : "+cvals[i]);
            }
            logger.info("importCQRecord: cfields length is :"+cfields.length);
            // Percent duration completed comes from the profile's state mapping; for example,
            // State "Resolved" mapped to "90" gives 90.0. It is skipped for effort tasks, for
            // unmapped states, and for mapped values that are not numbers, which are only logged.
            if(!isSummaryTask){
		    String cqstate = cqentity.GetFieldValue("State").GetValue();
		    String pdc = (String)mapdetails.getM_StateMapping().get(cqstate);
		    Double dpdc = null;
                    if((!isEffort) && (pdc != null) && (pdc.length() >0)){
                        try{
                            dpdc = Double.valueOf(pdc);
                            ((Task)task).setPercentageDurationCompleted(dpdc);
                        }catch(NumberFormatException e1){
                            e1.printStackTrace();
                            logger.error("Couldn't set the %DC for task '"+task.getName()+"'. Invalid %DC map in mapping profile");
                        }
                    }
            }
            boolean rtfSet = false;
            try{
	        	// An RTF failure is added to errMsg and the import continues. rtfSet tells
	        	// saveTask whether RTF values must be saved.
	        	rtfSet = RPMManager.updateRTFValues(sessionid, ent, task, mapdetails);
            }catch(Exception e){
		        errMsg += "Could not set the RTF fields for summary task '"+task.getName()+"'. Exception : "+e.getMessage();
                logger.error(errMsg,e);
   	    	 }
	        //Update the proposed values for tasks and milestones
    	    String expectedStartDate = cqentity.GetFieldValue("RPM_ESTIMATED_START_DATE").GetValue();
	        String durationHrs = cqentity.GetFieldValue("RPM_DURATION_HRS").GetValue(); 
    	    String expectedFinishDate = null;
            errMsg += RPMManager.updateProposedDatesWithoutSave(expectedStartDate,expectedFinishDate,durationHrs,task, isEffort);
            //updating customFields
            try{
                boolean bCustomFields = false;
                // Custom field values are applied only when the profile maps at least one field,
                // and bCustomFields tells saveTask to include them.
                if(cfields.length > 0){
                    task = RPMManager.updateTaskCustomFieldAssignmentWithoutSave(sessionid, task , cfields, cvals);
                    bCustomFields = true;
                }
                task = RPMManager.saveTask(sessionid, task, bCustomFields, false, false, rtfSet, false);
                // Effort tasks also get a resource assignment built from the CQ start date and
                // duration hours.
                if(!isSummaryTask){
                    if(isEffort)
                        task = RPMManager.createResourceTaskAssignmentForEffortTask(sessionid,task,expectedStartDate,durationHrs);
                }
// Set values for Schedular Tab including ESC
                WbsScheduleDate schDate = null;
                logger.info("importCQRecord: Before setting values for RPM Schedule Tab Values");
                String eStartDate = "";
                String eFinishDate = "";
                String days = "";
                String work = "";
                String estRemWork = "";
                String duration = "";
                boolean isPlanned = false;
                
                // Chooses the schedule sent back to CQ. Summary tasks use plan, then proposed,
                // then expected. Other tasks use plan only when they are duration-based, and
                // otherwise use proposed. isPlanned marks plan dates, which makes the CQ record
                // read-only below.
                if(isSummaryTask){
                    if(task.getPlanDate() != null){
                        schDate = task.getPlanDate();
			isPlanned = true;
		    }else if(task.getProposedDate() != null){
                        schDate = task.getProposedDate();
                    }else if(task.getExpectedDate() != null){
                        schDate = task.getExpectedDate();
                    }
                }else{
                    if((!isEffort) && (task.getPlanDate() != null)){
                        logger.info("importCQRecord: Setting dates in CQ for Duration based task");
                        schDate = task.getPlanDate();
                        isPlanned = true;
                    }else if(task.getProposedDate() != null){
                        schDate = task.getProposedDate();
                    }
                }
                if(schDate != null){
                    Calendar tcal = schDate.getStartDate();
                    if(tcal != null)
                        eStartDate = sd.format(tcal.getTime());
                    tcal = schDate.getFinishDate();
                    if(tcal != null)
                        eFinishDate = sd.format(tcal.getTime());
                    // Days and work hours pass through intValue. Duration goes back as whole
                    // hours, so 150 minutes gives "2" by integer division, and zero minutes leaves
                    // it empty. Remaining work of 0 becomes an empty string, and work itself is
                    // always sent empty.
                    days = Integer.toString(schDate.getDays().intValue());
                    estRemWork = Integer.toString(schDate.getWorkHours().intValue());
                    if(schDate.getDurationInMinutes().intValue() > 0)
                        duration = Integer.toString(schDate.getDurationInMinutes().intValue()/60);
                
                    if(estRemWork.equals("0"))
                        estRemWork = "";
                }
                // Each RPM_* field has its requiredness for the current action set just before it
                // is written, as elsewhere in this class.
                ent.SetFieldRequirednessForCurrentAction("RPM_ESTIMATED_START_DATE", 2);
                ent.SetFieldValue("RPM_ESTIMATED_START_DATE", eStartDate);
                logger.info("Modifiying StartDate in CQ :"+ eStartDate);
		        ent.SetFieldRequirednessForCurrentAction("RPM_ESTIMATED_END_DATE", 2);
                ent.SetFieldValue("RPM_ESTIMATED_END_DATE", eFinishDate);
                logger.info("Modifiying EndDate in CQ :"+ eFinishDate);
                ent.SetFieldRequirednessForCurrentAction("RPM_DURATION_HRS", 2);
		        ent.SetFieldValue("RPM_DURATION_HRS", duration);
                ent.SetFieldRequirednessForCurrentAction("RPM_DURATION_DAYS", 2);
                ent.SetFieldValue("RPM_DURATION_DAYS", days);
		ent.SetFieldRequirednessForCurrentAction("RPM_ESTIMATED_WORK", 2);
                ent.SetFieldValue("RPM_ESTIMATED_WORK", work);
	        ent.SetFieldRequirednessForCurrentAction("RPM_ESTIMATED_REM_WORK", 2);
                ent.SetFieldValue("RPM_ESTIMATED_REM_WORK", estRemWork);
		// Records built from plan dates, and all summary tasks, are flagged RPM_ISREADONLY "1".
		if(isPlanned || isSummaryTask){
		   ent.SetFieldRequirednessForCurrentAction("RPM_ISREADONLY", 2);
                    ent.SetFieldValue("RPM_ISREADONLY", "1");
		}
                
//Update Document URL
			    String strDocURLName = null;
                String docURLVal = null;
                try{
                    String cqRecType = cqentity.GetFieldValue("record_type").GetValue();
                    String cqID = cqentity.GetFieldValue("id").GetValue();
                    // The link is the CQ web URL with the GetEntity command, the connection set,
                    // the database name, the record type and the record id. It is added only when
                    // both type and id are non-empty, and any failure is only logged.
                    docURLVal = m_weburl + "?schema=" + m_dbset + "&contextid=" + m_dbname + "&shortcut=true&command=GetEntity&entityDefName=" + cqRecType + "&entityId=" + cqID;
                    strDocURLName = m_cqdocurlname + "(" + cqID + ")";
                    if((cqRecType != null) && (cqRecType.length() > 0) && (cqID != null) && (cqID.length() > 0) && (strDocURLName != null) &&(strDocURLName.length() > 0)){
                        task = RPMManager.updateWorkElementDocs(sessionid,task,strDocURLName,docURLVal);
                    }
                }catch (Exception ex){
                    logger.error("Exception While Creating Document URL:\nName: " + strDocURLName + "\nURL:  " +docURLVal + "\n" + ex.getMessage());
                }				
            
            // The RPM task was already saved at this point, so a failed validation reverts only
            // the CQ side before throwing.
            String err =ent.Validate();
            if(err == null || err.length() == 0 ){
                ent.Commit();
            }else{
                ent.Revert();
                errMsg += "Error while validating cq inputs. Message : " + err;
                logger.error(errMsg);
                throw new RPMCQException(errMsg);
            }
           }catch(Exception e2){
                if(e2 instanceof RPMException){
                    logger.error("RPM Exception"+((RPMException)e2).getRpmMessage(),e2);
                    e2.printStackTrace();
                    throw new RPMCQException("RPMWebService: Error"+((RPMException)e2).getRpmMessage());
                }
                e2.printStackTrace();
                throw new RPMCQException("RPMWebService error : "+e2.getMessage());
            } 
        }catch(CQException e){
            handleCQException(master_site,e);
        }
        return task;
    }
    
    
    /**
     * Imports one record into a scope element. It writes link fields including the numeric element
     * type, assigns custom fields and RTF values, turns the mapped Owner into a resource
     * assignment, and sets standard fields and the document link. It then marks the record
     * read-only and commits. Custom-field and RTF failures are only logged, a missing
     * standard-field map throws, and a validation failure is reverted and logged but not thrown.
     */
    private AbstractScope importCQRecord(String sessionid,String projid, CQEntity cqentity, AbstractScope scopeElement,int ScopeElementType,String cqID,MappingDetails mapdetails, String parentId,String cqRecType,HashMap mapRPMUsersToCQ,HashMap mapRPMResourceToCQ,CustomField[] cFields,RtfAssignment[] rtfFields) throws RPMCQException{
        String errMsg = "";
        String modifyaction = null;
        String master_site = null;
        CQEntity ent = null;
        CQSession msession = null;
        try{
            modifyaction = getModifyActionTypeName(cqentity.GetEntityDefName());
            //for master site
            if(cqentity.SiteHasMastership()){
                ent = cqentity;
                msession = session;
            }else{
                master_site = cqentity.GetFieldValue("ratl_mastership").GetValue();
                msession = getMasterSiteSession(master_site);
                CQEntity mcqentity = (CQEntity)msession.GetEntity(cqentity.GetEntityDefName(), cqentity.GetDisplayName());
                ent = mcqentity;
            }

            //Making Entity editable
            msession.EditEntity(ent,modifyaction);
            ent.SetFieldValue("RPM_TASKID",scopeElement.getID());
            ent.SetFieldValue("RPM_PROJECTID",projid);
            ent.SetFieldValue("RPM_SYNC_FLAG","sync_done");
            ent.SetFieldValue("RPM_WBS_PARENT_ID", parentId);
            ent.SetFieldValue("RPM_ELEMENT_TYPE", Integer.toString(ScopeElementType));
            
            // Uses the same truncation and "CQ_" prefix as the task import. When the profile has
            // no custom fields, both arrays stay null and are passed to RPMManager as null.
            Vector customfieldvector = mapdetails.getM_customFields();
            String[] cfieldnames = null;
            String[] cvals = null;
            try{
                if((customfieldvector != null)&&(customfieldvector.size()>0)){
                    cfieldnames = new String[customfieldvector.size()];
                    cvals = new String[customfieldvector.size()];
                    String cusVal = "";
                    for (int i=0;i<customfieldvector.size();i++){
                        cfieldnames[i] = (String)customfieldvector.elementAt(i);
                        cusVal = cqentity.GetFieldValue(cfieldnames[i]).GetValue();
                        cvals[i] = (cusVal.length() > Config.MAX_LENGTH ? cusVal.substring(0,Config.MAX_LENGTH) : cusVal);
                        cfieldnames[i] = "CQ_" + cfieldnames[i];
                    }    
                }
                scopeElement = RPMManager.createScopeElementCustomFieldAssignments(sessionid,scopeElement,cfieldnames,cFields,cvals);
            }
            catch (Exception ex){
			    logger.error("\nException While creating Custom Fields:\n" + ex.getMessage());
            }
            try{
                HashMap rtfMap = mapdetails.getM_RtfMapping();
                if((rtfMap != null)&&(rtfFields != null)){
                    // RTF mapping keys are numeric strings, and only indexes below 11 are read.
                    // For example, key "3" stores that CQ field's value under "3", while key "12"
                    // is ignored. A non-numeric key throws, and the catch below skips the whole
                    // RTF step.
                    Iterator keyIterator = rtfMap.keySet().iterator();
                    HashMap mapRTF = new HashMap();
                    String index = "";
                    String cqField = "";
                    String value = "";
                    while(keyIterator.hasNext()){
                        index = (String)keyIterator.next();
                        cqField = (String)rtfMap.get(index);
                        int i = Integer.parseInt(index);
                        if (i < 11) {
                            value = cqentity.GetFieldValue(cqField).GetValue();
                            mapRTF.put(index, value);
                        }
                    }
                    scopeElement = RPMManager.updateScopeElementRTFValues(sessionid,scopeElement,rtfFields,mapRTF);
                }
            }catch (Exception ex){
                logger.error("\nException While creating RTF Fields:\n" + ex.getMessage());
            }
            HashMap sfMap = mapdetails.getM_SFMapping();
            if (sfMap == null) {
		        RPMCQException rpmcqEx = new RPMCQException("Failed to get Standard Field Mappings from the Mapping Profile");
                throw rpmcqEx;
            }
	    String cqUserMap = (String) sfMap.get("Owner");
            // wscope records which parts setSEStandardFields must save: resource assignments when
            // an owner was assigned, and RTF and custom-field assignments when they are present.
            ScopeElementScope wscope = new ScopeElementScope();
            if (cqUserMap != null && cqUserMap.length() > 0) {
     		    String cqUser  = cqentity.GetFieldValue(cqUserMap).GetValue();
                if (cqUser  != null && cqUser .length() > 0) {
                    // Uses the resource cached during the batch pre-pass; a null result means no
                    // assignment was made and the element stays as it was.
                    AbstractScope tmpSE = RPMManager.checkAndAssignResource(sessionid,scopeElement,ScopeElementType,cqUser ,mapRPMResourceToCQ);
                    if (tmpSE != null) {
                        scopeElement = tmpSE;
                        ResourceTaskAssignmentScope rtascope = new ResourceTaskAssignmentScope();
                        rtascope.setResource(new ResourceScope());
                        rtascope.setAssignmentStatus(true);
                        wscope.setResourceTaskAssignments(rtascope);
                    }
                    
                }
            }
            if (scopeElement.getRtfAssignments() != null){
               wscope.setRtfAssignments(true);
            }
            if (scopeElement.getCustomFieldAssignments()  != null){
               wscope.setCustomFieldAssignments(true);
            }
            scopeElement = setSEStandardFields(sessionid,cqentity,mapdetails,scopeElement,wscope,mapRPMUsersToCQ);
            scopeElement = setSEDocumentURL(sessionid, scopeElement, sfMap,cqID,cqRecType); 
            // Imported scope records are always flagged read-only, whatever their plan state.
            ent.SetFieldRequirednessForCurrentAction("RPM_ISREADONLY", 2);
            ent.SetFieldValue("RPM_ISREADONLY", "1");
            String err = ent.Validate();
            if(err == null || err.length() == 0 ){
                ent.Commit();
            }else{
                ent.Revert();
                errMsg += "Error while validating cq inputs. Message : " + err;
                logger.error(errMsg);
            }
           }catch(CQException e){
            handleCQException(master_site,e);
           }catch(Exception e2){
                if(e2 instanceof RPMException){
                    logger.error("RPM Exception"+((RPMException)e2).getRpmMessage(),e2);
                    e2.printStackTrace();
                    throw new RPMCQException("RPMWebService: Error"+((RPMException)e2).getRpmMessage());
                }
                e2.printStackTrace();
                throw new RPMCQException("RPMWebService error : "+e2.getMessage());
            }
        return scopeElement;
    }
    /**
     * Adds a document link only when the profile's "CqWebURL" entry parses to a non-zero integer;
     * a missing or non-numeric entry counts as 0 and nothing is added. For example, "1" adds a
     * link with the usual GetEntity URL. Failures are logged, and the element is returned as it
     * was.
     */
    private AbstractScope setSEDocumentURL(String sessionid, AbstractScope scopeElement, HashMap sfMap, String cqID,String cqRecType) {
        String strDocURLMap = (String) sfMap.get("CqWebURL");
        String strDocURLName = m_cqdocurlname + "(" + cqID + ")";
        int docURL = 0;
        try{
            docURL = Integer.parseInt(strDocURLMap);
        }catch (Exception ex){
            logger.error("Error While Parsing DocURL value from Map");
        }
        if (docURL != 0){
            String docURLVal = m_weburl + "?schema=" + m_dbset + "&contextid=" + m_dbname + "&shortcut=true&command=GetEntity&entityDefName=" + cqRecType + "&entityId=" + cqID;
            try{
                scopeElement = RPMManager.updateScopeElementDocs(sessionid,scopeElement, strDocURLName, docURLVal);
            }catch(Exception ex){
                logger.error("Exception While Creating Document URL:\n" +ex.getMessage());
            }
        } 
        return scopeElement;
    }
    /**
     * Scans the record type's actions and returns the first one of type 2, the modify type, or
     * null when there is none. An unknown record type is reported as an RPMCQException naming it.
     * Every writer in this class uses the result to open records for edit.
     */
    public String getModifyActionTypeName(String strentdef)throws RPMCQException{
        try{
            CQEntityDef entdef;
            try{
            	entdef = session.GetEntityDef(strentdef);
            }catch(CQException e1){
                throw new RPMCQException( strentdef+"  is not a valid CQ record type");
            }
            String[] actions = entdef.GetActionDefNames();
            for(int i=0;i<actions.length;i++){
                // 2 is the modify action type
                if(entdef.GetActionDefType(actions[i]) == 2) 
                    return actions[i];
            }    
        }catch(CQException e){
            handleCQException(null,e);
        }
        return null;
    }
    /**
     * Adds a dbid-to-recordType entry to the caller's map for each record of the project flagged
     * "need_sync", the flag updateCQRecord sets. Because the map is passed in, several record
     * types can be gathered into one map. Missing input returns without touching it.
     */
    public  void getModifiedCQRecords(String projid, String recordType,HashMap cqdbidmap) throws RPMCQException{
        if((cqdbidmap == null)||(recordType == null)||(recordType.length() == 0)||(projid == null)||(projid.length() == 0))
            return;
        
        try{
            CQQueryDef qdef = session.BuildQuery(recordType);
            qdef.BuildField("dbid");
            // Both filters, the project id and the sync flag, hang under one operator node and use
            // code 1 (COMP_OP_EQ).
            CQQueryFilterNode filternode = qdef.BuildFilterOperator(1);
            filternode.BuildFilter("RPM_PROJECTID",1,new String[]{projid});
			filternode.BuildFilter("RPM_SYNC_FLAG", 1, new String[] {"need_sync"});
            CQResultSet resultset = session.BuildResultSet(qdef);
            resultset.ExecuteAndCountRecords();
            while(resultset.MoveNext() == 1){
                cqdbidmap.put(resultset.GetColumnValue(1),recordType);
                logger.info("Found CQ dbid : "+resultset.GetColumnValue(1));
            }
            resultset.detach();
        }catch(CQException e){
            handleCQException(null,e);
        }
    }
    /**
     * Returns the master-site copy of a record, opened for edit with the given action when it is
     * non-null and only fetched otherwise. CQExceptions reach the caller unchanged. The caller
     * must then set fields and commit or revert, which is what modifyMasterCQEntityDates and
     * setSyncDone expect.
     */
    public  CQEntity getMasterCQEntityForEdit(CQEntity cqentity,String action)throws RPMCQException, CQException{
        CQSession msession = null;
        CQEntity ent = null;
        String master_site = null;
        if(cqentity.SiteHasMastership()){
            ent = cqentity;
            msession = session;
        }else{
            master_site = cqentity.GetFieldValue("ratl_mastership").GetValue();
            try{
                msession = getMasterSiteSession(master_site);
            }catch(RPMCQException e1){
                throw e1;    
            }
            CQEntity mcqentity = (CQEntity)msession.GetEntity(cqentity.GetEntityDefName(), cqentity.GetDisplayName());
            ent = mcqentity;
        }
        if(msession == null){
            throw new RPMCQException("Could not get master CQ session");
        }
        if(action != null)
            msession.EditEntity(ent,action);
        return ent;
    }
 
    /**
     * The Config property named after the replica site gives its connection set, and a missing
     * entry throws. Sessions are cached by connection set and logged on with the main user,
     * password and database, and later writes and handleCQException reuse them. A failed logon is
     * not cached, so the next call tries again.
     */
    private CQSession getMasterSiteSession(String master_site) throws RPMCQException{
        String dbset = Config.getProperty(master_site);
        if(dbset == null){
            logger.error("Error : No connection string found in configuration properties file for replica : " +master_site);
            throw new RPMCQException("Error : No connection string found in configuration properties file for replica : " +master_site);
        }
        CQSession msession = null;
        try{
            msession = (CQSession)cqSessionsmap.get(dbset);
            if(msession == null){
                msession = new CQSession();
                msession.UserLogon(m_username,m_password,m_dbname,dbset);
                cqSessionsmap.put(dbset,msession);
            }
        }catch(CQException e){
            logger.error(e.getMessage(), e);
            throw new RPMCQException("Error : Could not log to the site : " +  master_site + " Check configuration details");
        }
        return msession;        
    }
 
    /**
     * Removes RPM links from CQ records whose RPM project no longer exists. It gathers the
     * distinct project ids on linked records and blanks those whose project still exists. It then
     * fetches the dbids of records pointing at the remaining ids and clears their RPM fields. It
     * returns null when there is nothing to do and a summary message otherwise, and an RPM lookup
     * failure throws before any CQ change.
     */
    public String deleteCQRecordsScope(String sessionid, String recordType) throws RPMCQException{
        String []  recordlist = null;
        String master_site = null;
        String msg = "";
        recordlist = getRPMProjectIdsForLinkedCQRecords(recordType);
        if(recordlist == null){
            return null;
        }
        if(recordlist.length == 0){
            return null;
        }
        //blank out the ids of projects that still exist in RPM
        try {
            for (int i=0;i<recordlist.length;i++) {
                logger.info("deleteCQRecordsScope : Checking project - "+ i);
                GenericProject project = RPMManager.checkRPMProjectExists(sessionid, recordlist[i]);
                if (project != null) {
                    // Entries are blanked with the literal "", which getCQdbIdsForProjectIds
                    // detects by reference comparison; Java interns string literals, so the two
                    // match.
                    recordlist[i] = "";
                    project = null;
                }
            }
        } catch (Exception e1) {
            msg += "RPMWebService Exception while loading Project";
            logger.error("RPMWebservice: Couldnt get the ProjectID : "+e1);
            throw new RPMCQException("RPMWebService :Could not get Project : "+e1.getMessage());
        }
        recordlist = getCQdbIdsForProjectIds(recordType,recordlist);
        if(recordlist == null){
            return null;
        }
        logger.info("deleteCQRecordsScope : No of CQ records loaded - "+recordlist.length);
        for(int i=0;i<recordlist.length;i++){
            try{
				CQEntity cqentity = (CQEntity)session.GetEntityByDbId(recordType, Long.parseLong(recordlist[i]));
				if(cqentity != null){
                    String cqProjectID = cqentity.GetFieldValue("RPM_PROJECTID").GetValue();
                    // Records whose project id is already empty are skipped; only records still
                    // linked are cleared.
                    if((cqProjectID == null) || (cqProjectID.length() == 0)){
                        cqProjectID = null;
                        cqentity = null;
                        continue;
                    }else{
                        logger.debug("deleteCQRecordsScope : Loop "+ i + " && cqProjectID: "+cqProjectID);
                        cqProjectID = null;
                        deleteRPMFieldsForCQRecord(sessionid,cqentity);
                        cqentity = null;
                    }
                }
            }catch(CQException e){
                handleCQException(master_site,e);
            }
        }
        msg += "Broken links deleted for RecordType: "+recordType+" . \n";
        recordlist = null;
        return msg;
    }

    /**
     * No EditEntity call is made here, so the entity must already be open for edit, for example
     * from getMasterCQEntityForEdit with an action. A failed validation reverts the edit and is
     * only logged, while CQExceptions reach the caller.
     */
    public void setSyncDone(CQEntity entity) throws CQException{
        entity.SetFieldValue("RPM_SYNC_FLAG","sync_done");	
	String result = entity.Validate();
        if(result.length() == 0){
	    entity.Commit();
	    logger.info("Committed to CQ");
	}else{
	    entity.Revert();
	    logger.error("Could not modify CQ record"+result);
	}
    }
    
    /**
     * Returns the MAPXML of the profile, or null when no profile has that id. It makes two round
     * trips: a count query, then a fetch by display name.
     */
    public String getMappingProfile(String mapid) throws RPMCQException{
        if(ifExists(mapid)){
            CQEntity ent = null;
            try{
                ent = (CQEntity)session.GetEntity("RPMCQMappingProfile",mapid);
                return ent.GetFieldValue("MAPXML").GetValue();
            }catch(CQException e){
                logger.error(e.getMessage(), e);
                handleCQException(null,e);
            }
        }
        return null;
    }
	/**
	 * Lists the record types, from GetReqEntityDefNames, that have at least one field referring to
	 * users and an RPM_TASKID field. Each type's field definitions are read twice, once here and
	 * once through hasOwnerfield.
	 */
	public String[] getAllCQRecordTypes()throws RPMCQException{
		String[] result = null;
		Vector v = new Vector();
		try{
			String[] entdefs = session.GetReqEntityDefNames();
			for(int i=0;i<entdefs.length;i++){
				CQEntityDef edef = session.GetEntityDef(entdefs[i]);
                if(hasOwnerfield(entdefs[i]) && edef.IsFieldDefName("RPM_TASKID")) 
				    v.addElement(entdefs[i]);
			}
			result = new String[v.size()];
			for(int i=0;i<v.size();i++) 
				result[i] = (String)v.elementAt(i);
		}catch(CQException e){
            logger.error(e.getMessage(), e);
			handleCQException(null,e);
		}
		return result;
	}
    /**
     * True when any field refers to the "users" record type, which getAllCQFields marks "U"; the
     * field's name does not matter.
     */
    private boolean hasOwnerfield(String entdef) throws RPMCQException{
        String[][] cqflds = getAllCQFields(entdef);
        for(int i=0;i<cqflds.length;i++){
            if(cqflds[i][1].compareTo("U") == 0)
                return true;
        }
        return false;
    }
	/**
	 * Returns [field name, letter] pairs. Type 1 gives "S", 2 gives "R", 3 gives "I" and 4 gives
	 * "D". Type 5, a reference, gives "U" when it points at "users" and "O" otherwise, and any
	 * other type gives "O". For example, a field referring to users named Owner yields
	 * {"Owner","U"}. A null or empty record type returns null.
	 */
	public String[][] getAllCQFields(String recordType)throws RPMCQException{
        String[][] result = null;
		if((recordType == null)||(recordType.length() == 0))
			return null;
		CQEntityDef entdef = null;
		try{ 
			entdef = session.GetEntityDef(recordType);
            String[] fields = entdef.GetFieldDefNames();
			result = new String[fields.length][2];
			for(int i=0;i<fields.length;i++){
				result[i][0] = fields[i];
				long fieldtype = entdef.GetFieldDefType(fields[i]);
				if(fieldtype == 1)
					result[i][1] = "S";
				else if(fieldtype == 5){
					String reftype = entdef.GetFieldReferenceEntityDef(fields[i]).GetName();
					if(reftype.compareTo("users") == 0)
						result[i][1] = "U";
					else
						result[i][1] = "O";
				}else if(fieldtype == 4)
					result[i][1] = "D";
				else if(fieldtype == 3)
					result[i][1] = "I";
                else if(fieldtype == 2)
                    result[i][1] = "R";
				else
					result[i][1] = "O";
			}
		}catch(CQException e){
            logger.error(e.getMessage(), e);
			handleCQException(null,e);
		}
		return result;
	}
	public String[] getAllCQStates(String rectype) throws RPMCQException{
		try{
			return session.GetEntityDef(rectype).GetStateDefNames();
		}catch(CQException e){
            logger.error(e.getMessage(), e);
			handleCQException(null,e);
		}
		return null;
	}
	/**
	 * Each call builds a new manager, which reloads the library, logs the shared session on again
	 * and empties the replica-session cache, so this is not a cheap accessor.
	 */
	public static CQManager getInstance()throws RPMCQException{
		CQManager cqmanager = new CQManager();
		return cqmanager;
	}
    
     /**
      * Same as getInstance, but the map supplies settings only when some of them are not already
      * loaded.
      */
     public static CQManager getInstanceForScheduler(HashMap schedulerProperties)throws RPMCQException{
		CQManager cqmanager = new CQManager(schedulerProperties);
		return cqmanager;
	}
	/**
	 * Counts the project's records whose element type is "3" or "60", or has no value (code 11,
	 * COMP_OP_IS_NULL), using the three filters in the nested node. It returns 0 both when nothing
	 * matches and when CQ reports an error.
	 */
	public int getCQLinkedCountForProjectTasksAndSummaryTasks(String projectId, String recordType){
		int cnt = 0;
		CQQueryDef qdef = null;
		try{
			qdef = session.BuildQuery(recordType);
			qdef.BuildField("dbid");
			CQQueryFilterNode filterNode1 = qdef.BuildFilterOperator(1);
			filterNode1.BuildFilter("RPM_PROJECTID", 1, new String[] {projectId});
			CQQueryFilterNode filterNode2 = filterNode1.BuildFilterOperator(2);
			filterNode2.BuildFilter("RPM_ELEMENT_TYPE", 1, new String[] {"3"});
			filterNode2.BuildFilter("RPM_ELEMENT_TYPE", 1, new String[] {"60"});
			filterNode2.BuildFilter("RPM_ELEMENT_TYPE", 11, new String[] {"0"});
			CQResultSet resultset = session.BuildResultSet(qdef);
			cnt = (int) resultset.ExecuteAndCountRecords();
			resultset.detach();
			return cnt;
		}catch(CQException e){
                logger.error("Exception getCQCountForProject() : when getting integration enabled cq records with proj id :"+projectId,e);
		}
		return 0;
	}
    /**
     * Counts records of the type linked to both the given project and the given task; the two
     * equality filters share one operator node. It returns 0 on no match or on a CQ error.
     */
    public int getCQCountForExportedTask(String projid,String recordType, String taskid) {
        int cnt = 0;
        CQQueryDef qdef = null;
        try{
            qdef = session.BuildQuery(recordType);
            qdef.BuildField("dbid");
            CQQueryFilterNode filternode = qdef.BuildFilterOperator(1);
            filternode.BuildFilter("RPM_PROJECTID",1,new String[]{projid});
            filternode.BuildFilter("RPM_TASKID",1,new String[]{taskid});
            CQResultSet resultset = session.BuildResultSet(qdef);
            cnt = (int) resultset.ExecuteAndCountRecords();
            resultset.detach();
            return cnt;
        }catch(CQException e){
            logger.error("Exception getCQCountForExportedTask() : when getting CQ record for given taskid :"+taskid,e);
        }
        return 0;
    }    
    /**
     * Counts every record of the type with no filter; a CQ error gives 0.
     */
    public int getTotalCQCount(String recordType){
		int cnt = 0;
		CQQueryDef qdef = null;
		try{
			qdef = session.BuildQuery(recordType);
			qdef.BuildField("dbid");
			CQResultSet resultset = session.BuildResultSet(qdef);
			cnt = (int)resultset.ExecuteAndCountRecords();
			resultset.detach();
			return cnt;
		}catch(CQException e){
			logger.error("Exception caught when getting integration enabled total cq records",e);
		}
		return 0;
	}
    /**
     * Collects the distinct non-empty RPM_PROJECTID values, in order of first appearance, from
     * records where that field is set (code 12, COMP_OP_IS_NOT_NULL). The "0" is only an operand
     * array for that operator. Empty ids never reach the result, which getCQdbIdsForProjectIds
     * relies on.
     */
    private String[] getRPMProjectIdsForLinkedCQRecords(String recordType)throws RPMCQException{
        int cnt = 0;
        String[] result = null;
        CQQueryDef qdef = null;
        logger.info("getRPMLinkedCQRecords : Getting project ids for - "+ recordType);
        try{
            qdef = session.BuildQuery(recordType);
            qdef.BuildField("RPM_PROJECTID");
            CQQueryFilterNode filternode = qdef.BuildFilterOperator(1);
            filternode.BuildFilter("RPM_PROJECTID", 12, new String[] {"0"});
            CQResultSet resultset = session.BuildResultSet(qdef);
            cnt = (int)resultset.ExecuteAndCountRecords();      
            Vector projIdsVector = new Vector();
            while(resultset.MoveNext() == 1){
                String id = resultset.GetColumnValue(1);
                if((id != null) && (id.length() != 0) && !projIdsVector.contains(id)){
                    projIdsVector.add(id);
                }
            }
            resultset.detach();
            result = new String[projIdsVector.size()];
            result = (String[])projIdsVector.toArray(result);
            int i = result.length;
            logger.info("getRPMLinkedCQRecords : Total project ids - "+i);
            return result;
        }catch(CQException e){
            logger.error("Exception caught when getting CQ records for recordType :"+recordType+".",e);
            handleCQException(null,e);
        }
        return null;
    }
    /**
     * Keeps only non-blank entries, then fetches the dbids of records whose RPM_PROJECTID is in
     * that list (code 13, COMP_OP_IN). For example, {"", "P7", ""} gives a query on {"P7"}. It
     * returns null when every entry is blank.
     */
    private String[] getCQdbIdsForProjectIds(String recordType,String[] projectList)throws RPMCQException{
        String[] result = null;
        CQQueryDef qdef = null;
        logger.info("getCQdbIdsForProjectIds : Getting project ids for RecordType : "+ recordType);
        int cnt = 0;
        for (int i=0;i<projectList.length;i++) {
            // This reference comparison matches exactly the entries that deleteCQRecordsScope set
            // to the literal "".
            if (projectList[i] != "") {
                cnt++;
            }
        }
        if (cnt == 0) {
            logger.info("getCQdbIdsForProjectIds -- nothing to clear");
            return null;
        }
        result = new String[cnt];
        cnt = 0;
        for (int i=0;i<projectList.length;i++) {
            if (projectList[i] != "") {
                logger.debug("getCQdbIdsForProjectIds -- check pid "+projectList[i]);
                result[cnt++] = projectList[i];
            }
        }

        try{
            qdef = session.BuildQuery(recordType);
            qdef.BuildField("dbid");
            CQQueryFilterNode filternode = qdef.BuildFilterOperator(2);
            filternode.BuildFilter("RPM_PROJECTID",13, result);
            CQResultSet resultset = session.BuildResultSet(qdef);
            cnt = (int)resultset.ExecuteAndCountRecords();      
            result = new String[cnt];
            int i = 0;
            while(resultset.MoveNext() == 1){
                result[i++] = resultset.GetColumnValue(1);
            }
            resultset.detach();
            logger.info("getCQdbIdsForProjectIds : Total project ids : "+i);
            return result;
        }catch(CQException e){
            logger.error("Exception caught when getting CQ records for recordType :"+recordType+".",e);
            handleCQException(null,e);
        }
        return null;
    }
    /**
     * Always ends by throwing. It first logs on again, using the local session when master_site is
     * null and otherwise the cached session for that site, then throws an RPMCQException carrying
     * the CQ message. If the re-logon itself fails, the message says which login failed. Code
     * after a call to this method in a catch block never runs.
     */
    public void handleCQException(String master_site,CQException cqe)throws RPMCQException{
        String errMsg = null;
        if(master_site == null){
            try{
                session.UserLogon(m_username,m_password,m_dbname,m_dbset);
            }catch(CQException e){
                logger.error("Could not login to Local CQ database",e);
                throw new RPMCQException("Could not login to Local CQ database");
            }
        }else{
            try{
                String dbset = Config.getProperty(master_site);
                CQSession msession = (CQSession)cqSessionsmap.get(dbset);
                msession.UserLogon(m_username,m_password,m_dbname,dbset);
            }catch(CQException e){
                errMsg = "\nCould not login to CQ site : " + master_site + "\n";
                logger.error(errMsg,e);
                throw new RPMCQException("Error reported from CQ : "+cqe.getMessage()+errMsg+e.getMessage());
            }  
        }
	    logger.error("\nCQ Exception:\n",cqe);
        throw new RPMCQException("Error reported from CQ : "+cqe.getMessage());
    }
    /**
     * Uses an admin logon to build a map from a key made of the chosen user properties to the
     * login name. Each recognised field name adds its bit, for example {"NAME","EMAIL"} gives 6.
     * Keys join the values with ":" in the fixed order login, name, email, phone, whatever the
     * order of fields. Users that produce the same key overwrite one another.
     */
    public HashMap getCQUserFieldMap(String[] fields)throws RPMCQException{
        // bit flags: LOGIN = 1, NAME = 2, EMAIL = 4, PHONE = 8
        HashMap htable = new HashMap();
        CQAdminSession adminsession = new CQAdminSession();
        try{
            adminsession.Logon(m_username,m_password,m_dbset);
            CQUsers users = adminsession.GetUsers();
            int type = 0;
            for(int i=0;i<fields.length;i++){
                if(fields[i].equals("LOGIN")){
                    type += 1;
                }
                if(fields[i].equals("NAME")){
                    type += 2;
                }
                if(fields[i].equals("EMAIL")){
                    type += 4;
                }
                if(fields[i].equals("PHONE")){
                    type += 8;
                }
            }
            for(int i=0;i<users.Count();i++){
                CQUser user = users.Item(i);
                String username = user.GetName();
                String key = null;
                if((type & 1) != 0)
                    key = (key == null)?user.GetName():key+":"+user.GetName();
                if((type & 2) != 0)
                    key = (key == null)?user.GetFullName():key+":"+user.GetFullName();
                if((type & 4) != 0)
                    key = (key == null)?user.GetEmail():key+":"+user.GetEmail();
                if((type & 8) != 0)
                    key = (key == null)?user.GetPhone():key+":"+user.GetPhone();
                logger.info("KEY: "+key+".\tUser : "+ username);
                htable.put(key,username);
            }
        }catch(CQException e){
            handleCQException(null,e);
        }
        return htable;
    }
	/**
	 * Builds a table where row 0 holds login names from index 1 and row i holds fields[i-1] in
	 * cell 0 followed by each user's value. For example, fields {"EMAIL"} with two users give row
	 * 0 [null, login1, login2] and row 1 ["EMAIL", email1, email2]. Unknown field names leave
	 * their cells null.
	 */
	public String[][] getCQUserFieldMaps(String[] fields)throws RPMCQException{
        String[][] retVals = new String[fields.length+1][];
        CQAdminSession adminsession = new CQAdminSession();
        try{
            adminsession.Logon(m_username,m_password,m_dbset);
            CQUsers users = adminsession.GetUsers();
            int userCount = (int)users.Count();
            logger.info("CQUsers count:" + userCount);
            retVals[0] = new String[userCount+1];
            for(int i=1;i<=fields.length;i++){
                retVals[i] = new String[userCount+1];
                retVals[i][0] = fields[i-1];
                for(int j=0;j<userCount;j++){
                    CQUser user = users.Item(j);
                    retVals[0][j+1] = user.GetName();
                    if(fields[i-1].equals("LOGIN")){
                        retVals[i][j+1] = user.GetName();
                    }
                    if(fields[i-1].equals("NAME")){
                        retVals[i][j+1] = user.GetFullName();
                    }
                    if(fields[i-1].equals("EMAIL")){
                        retVals[i][j+1] = user.GetEmail();
                    }
                    if(fields[i-1].equals("PHONE")){
                        retVals[i][j+1] = user.GetPhone();
                    }
                }
            }
        }catch(CQException e){
            handleCQException(null,e);
        }
        return retVals;
	}
    /**
     * Returns every CQ login name through an admin logon, in the order the user list gives them.
     */
    public String[] getAllCQUsers() throws RPMCQException{
        String[] cqusers = null;
        CQAdminSession adminsession = new CQAdminSession();
        try{
            adminsession.Logon(m_username,m_password,m_dbset);
            CQUsers users = adminsession.GetUsers();
            cqusers = new String[(int)users.Count()];
            for(int i=0;i<users.Count();i++){
                CQUser user = users.Item(i);
                cqusers[i] = user.GetName();
            }
            
        }catch(CQException e){
            handleCQException(null,e);
        }
        return cqusers;
    }
    /**
     * Returns the MAPID of every mapping profile, in an array sized by the record count.
     */
    public  String[] getAllMappingProfiles()throws RPMCQException{
        String[] mapNames = null;
        long mapCount = 0;
        int nrow = 0;
		try{
			CQQueryDef qdef = session.BuildQuery("RPMCQMappingProfile");
            qdef.BuildField("MAPID");
            CQResultSet resultset = session.BuildResultSet(qdef);
            mapCount = resultset.ExecuteAndCountRecords();
            mapNames = new String[(int)mapCount];
            while(resultset.MoveNext() == 1){
                mapNames[nrow] = resultset.GetColumnValue(1);
                nrow++;
            }
            resultset.detach();
        }catch(CQException e){
            logger.error("getAllMappingProfiles Error : " + e.getMessage());
			handleCQException(null,e);
		}
		return mapNames;
    }
     /**
      * Writes only the non-null values into an entity already open for edit, setting each field's
      * requiredness for the current action first, and bPlanned sets RPM_ISREADONLY to "1". It
      * returns true when a date or the duration was written; the read-only flag alone does not
      * count. Nothing is validated or committed, so the caller must do both.
      */
     public boolean modifyMasterCQEntityDates(CQEntity ent, String expectedStartDate, String expectedFinishDate, String durationHrs, boolean bPlanned) throws RPMCQException{

         logger.info("modifyMasterCQEntityDates() PARAMS : expectedStartDate : "+expectedStartDate +  "expectedFinishDate : "+expectedFinishDate + "durationHrs : "+ durationHrs +     "bPlanned :"+ bPlanned);

        boolean dirty = false;
        try{
                if(expectedStartDate != null){
                    ent.SetFieldRequirednessForCurrentAction("RPM_ESTIMATED_START_DATE",2);
                    ent.SetFieldValue("RPM_ESTIMATED_START_DATE", expectedStartDate);
                    logger.info("Modifiying StartDate in CQ :"+ expectedStartDate);
                    dirty = true;
                }
                if(expectedFinishDate != null){
                    ent.SetFieldRequirednessForCurrentAction("RPM_ESTIMATED_END_DATE",2);
                    ent.SetFieldValue("RPM_ESTIMATED_END_DATE", expectedFinishDate);
                    logger.info("Modifiying EndDate in CQ :"+ expectedFinishDate);
                    dirty = true;
                }
                if(durationHrs != null){
                    ent.SetFieldRequirednessForCurrentAction("RPM_DURATION_HRS",2);
                    ent.SetFieldValue("RPM_DURATION_HRS", durationHrs);
                    logger.info("Modifiying RPM_DURATION_HRS in CQ :"+ durationHrs);
                    dirty = true;
                }
                if(bPlanned){
                    ent.SetFieldRequirednessForCurrentAction("RPM_ISREADONLY",2);
                    ent.SetFieldValue("RPM_ISREADONLY", "1");
                }
          
        }catch(CQException e){
            logger.error("Exception while modifying master records in CQ :", e);
            throw new RPMCQException("Exception while modifying master records in CQ : "+e.getMessage());
        }
        return dirty;
     }
     /**
      * Returns two rows: row 0 holds trimmed logins, and row 1 holds the chosen value, which is
      * the email for "EMAIL", the full name for "USERNAME" and the login for "LOGIN". Any other
      * field leaves row 1 null, and a null field returns null.
      */
     public String[][] getAllCQUserDetails(String field)throws RPMCQException{
         if(field == null)
             return null;
         String[][] cqusers = new String[2][];
         CQAdminSession adminsession = new CQAdminSession();
         try{
             adminsession.Logon(m_username,m_password,m_dbset);
             CQUsers users = adminsession.GetUsers();
             cqusers[0] = new String[(int)users.Count()];
             cqusers[1] = new String[(int)users.Count()];
             for(int i=0;i<users.Count();i++){
                 CQUser user = users.Item(i);
                 String name = user.GetName().trim();
                 String fieldVal = null;
                 if(field.equals("EMAIL"))
                     fieldVal = user.GetEmail().trim();
                 else if(field.equals("USERNAME"))
                     fieldVal = user.GetFullName().trim();
                 else if(field.equals("LOGIN"))
                     fieldVal = name;
                 cqusers[0][i] = name;
                 cqusers[1][i] = fieldVal;
                 logger.info("Name : " + name + " Field : " + fieldVal);
             }
         }catch(CQException e){
             handleCQException(null,e);
         }
         return cqusers;
     }
	 /**
	  * Same selection as getAllCQRecordTypes, but requires an RPM_PROJECTID field instead of
	  * RPM_TASKID.
	  */
	 public String[] getAllCQRecordTypesWithRPMProjField() throws RPMCQException{
		String[] result = null;
		Vector v = new Vector();
		try{
			String[] entdefs = session.GetReqEntityDefNames();
			for(int i=0;i<entdefs.length;i++){
				CQEntityDef edef = session.GetEntityDef(entdefs[i]);
                if((hasOwnerfield(entdefs[i]) && edef.IsFieldDefName("RPM_PROJECTID"))) 
				    v.addElement(entdefs[i]);
			}
			result = new String[v.size()];
			for(int i=0;i<v.size();i++) 
				result[i] = (String)v.elementAt(i);
		}catch(CQException e){
            logger.error(e.getMessage(), e);
			handleCQException(null,e);
		}
		return result;
	}
	 /**
	  * Merges the distinct non-empty project ids across every record type from
	  * getAllCQRecordTypesWithRPMProjField. Execute is used without a count because rows are only
	  * iterated. A CQ failure on any type throws through handleCQException and ends the loop.
	  */
	 public String[] getAllRPMProjectIds() throws RPMCQException{
		 String[] projIds = null;                 
		 String[] recordTypes = getAllCQRecordTypesWithRPMProjField();
		 Vector projIdsVector = new Vector();
         CQQueryDef cqQueryDef = null;
		 CQResultSet resultSet = null;
		 String id = null;
		 logger.info("==========getAllRPMProjectIds============");
		 if (recordTypes != null) {
			 for (int i=0;i<recordTypes.length;i++) {
				 try {
					 cqQueryDef = (CQQueryDef)session.BuildQuery(recordTypes[i]);
					 logger.info("RECORD NAME - " + recordTypes[i]);
					 cqQueryDef.BuildField("RPM_PROJECTID");
					 resultSet = (CQResultSet) session.BuildResultSet(cqQueryDef);
					 resultSet.Execute();
					 while ((long)resultSet.MoveNext() == 1) {
						 id = resultSet.GetColumnValue(1);
						 if ((id != null) && (id.length() != 0)) {
							 if (!projIdsVector.contains(id)) {
								 projIdsVector.add(id);
								 logger.info("PROJECT ID - " + id);
							 }
						 }
					 }
				} catch (CQException e) {
					logger.error(e.getMessage(), e);
					handleCQException(null,e);
				}
			 }
			 logger.info("=======================================");
			 projIds = new String[projIdsVector.size()];
			 projIds = (String[])projIdsVector.toArray(projIds);
		 }
		 return projIds;
	 }
	 
/**
 * Builds a CQ record from the parallel name and value arrays plus the RPM link fields, leaving
 * RPM_ELEMENT_TYPE blank. Arrays of different lengths throw before any CQ work. The returned {id,
 * dbid, State, Owner, recordType, ""} is read before Validate, so it reflects the built record.
 */
public String[] createNewCQRecord(String projectId, String parentId,
				      String taskId, String mappingProfile,
				      String recordType, String[] CQFieldName,
				      String[] CQFieldValues, String[] futureUse)
  throws RPMCQException {
    String[] returnValues = null;
    
    logger.info("createNewCQRecord: Validating inputs");
    if (CQFieldName.length != CQFieldValues.length) {
        logger.error("createNewCQRecord: Error while validating inputs");
        throw new RPMCQException("createNewCQRecord: Error while validating inputs");
    }
    //create new cq record
    try {
	CQEntity cqentity = session.BuildEntity(recordType);
	//Setting all cq record related values in cq entity
        for (int i = 0; i < CQFieldName.length; i++) {
	    cqentity.SetFieldValue(CQFieldName[i],CQFieldValues[i]);
	}
	//Set RPM param values in CQ record
        cqentity.SetFieldValue("record_type",recordType);
        cqentity.SetFieldValue("RPM_PROJECTID", projectId);
        cqentity.SetFieldValue("RPM_TASKID", taskId);
        cqentity.SetFieldValue("RPM_WBS_PARENT_ID", parentId);
        cqentity.SetFieldValue("RPM_ELEMENT_TYPE", "");
	logger.info("createNewCQRecord: After setting all the values");
        String cqId = null;
        String cqDbid = null;
        String state = null;
        String aRes = "";
        String owner = null;
        cqDbid =  cqentity.GetDbId() + "";
        cqId = cqentity.GetFieldValue("id").GetValue();
        state = cqentity.GetFieldValue("State").GetValue();
        owner = cqentity.GetFieldValue("Owner").GetValue();
        
	logger.info("createNewCQRecord: Before saving cq record");
	//cq entity values validation before commit
        returnValues = new String[6];
        returnValues[0] = cqId;
        returnValues[1] = cqDbid;
        returnValues[2] = state;
        returnValues[3] = owner;
        returnValues[4] = recordType;
        returnValues[5] = aRes;
	String err =cqentity.Validate();
	logger.info("createNewCQRecord: After validating");
    	if(err == null || err.length() == 0 ){
        	cqentity.Commit();
        	logger.info("Committed the Entity fields");
	}else{
            cqentity.Revert();
            err = err+"Error while validating cq inputs. Message : " + err;
            logger.error(err);
            // The validation failure is thrown as a CQException so that the catch below passes it
            // to handleCQException, which throws the RPMCQException the caller sees.
            throw new CQException("Error while validating cq inputs. Message : " + err);
    	}
	logger.info("createNewCQRecord: New CQ record created");
    }catch(CQException e){
        logger.error(e.getMessage(), e);
        handleCQException(null, e);
    }
    return returnValues;
}
    /**
     * Lists the fields required at submit. It takes the first action of type 1, the submit type,
     * asks each field's requiredness for that action, and collects those whose value is 1. Errors
     * for single fields are printed and skipped. When no field qualifies, toArray reuses the
     * one-slot array, so the result is a single null entry.
     */
    public String[] getMandatoryFields2(String recordType, String[] actionList,String[] futureUse)throws RPMCQException{
    
	     try{
	         CQEntityDef cqEntityDef = session.GetEntityDef(recordType);
	         String[] actionNames = cqEntityDef.GetActionDefNames();
	         String SubmitActionName = "";
	         // 1 is the submit action type
	         for (int i=0; i<actionNames.length; i++)
	             if (cqEntityDef.GetActionDefType(actionNames[i]) == 1) {
	                 SubmitActionName = actionNames[i];
	                 break;
	             }

	         String[] CQFields = cqEntityDef.GetFieldDefNames();
	         logger.info("getMandatoryFields: After reading all field names : " +SubmitActionName);
	         ArrayList mandatory = new ArrayList();
	         for (int i=0; i<CQFields.length; i++){
	             try{
	            	 logger.info("getMandatoryFields: check field: " + CQFields[i]);
		             if (cqEntityDef.GetFieldRequiredness(CQFields[i], SubmitActionName) == 1)
		             	mandatory.add(CQFields[i]);
	             }catch (Exception ecq){
	            	ecq.printStackTrace();
	            }
 	         }
	         logger.info("getMandatoryFields: Mandatory values populated");
	         String[] cqMandates = new String[1]; 
	         return (String[])mandatory.toArray(cqMandates);
	     }catch(CQException e){
	         logger.error(e.getMessage(), e);
	         handleCQException(null,e);
	     }
        return null;
    }

    /**
     * Collects fields whose current requiredness on a freshly built, uncommitted record is 1. An
     * empty result is the one-slot array holding null, as in getMandatoryFields2.
     */
    public String[] getMandatoryFields(String recordType, String[] actionList,String[] futureUse) throws RPMCQException{
        String[] CQFields = null;
        try{
	      	CQEntity cqentity = session.BuildEntity(recordType);
		    CQFields = cqentity.GetFieldNames();
               logger.info("getMandatoryFields: After reading all field names");
		    ArrayList mandatory = new ArrayList();
		    for (int i=0; i<CQFields.length; i++){
		        if (cqentity.GetFieldRequiredness(CQFields[i]) == 1)
		                mandatory.add(CQFields[i]);
		    }
		    logger.info("getMandatoryFields: Mandatory values populated");
		    String[] cqMandates = new String[1]; 
		    return (String[])mandatory.toArray(cqMandates);
	    }catch(CQException e){
	        logger.error(e.getMessage(), e);
		    handleCQException(null,e);
	    }
	    return null;
    }
  /**
   * Finishes exporting RPM tasks to CQ for project records whose element type is "999". For each
   * record it copies the CQ id, dbid, state, owner and record type into RPM task attributes,
   * blanks CQ_A_RES and CQ_EXPORT, and saves the task. updateCQRecord then marks the record
   * "need_sync" and clears its element type, so it no longer matches this filter. It returns "" on
   * success and null for invalid input, and any failure stops the remaining rows and throws.
   */
  public String getExportedCQRecords(String sessionid,String projid,String recordType) throws RPMCQException{
        String err = "";
        if((projid != null)&&(recordType != null)&&(recordType.length() != 0)&&
              (projid != null)&&(projid.length() != 0)){
        try{
            CQQueryDef qdef = session.BuildQuery(recordType);
            qdef.BuildField("RPM_TASKID");
            qdef.BuildField("id");
            qdef.BuildField("dbid");
            qdef.BuildField("State");
            qdef.BuildField("Owner");
            CQQueryFilterNode filternode = qdef.BuildFilterOperator(1);
            filternode.BuildFilter("RPM_PROJECTID", 1, new String[] {projid});
            filternode.BuildFilter("RPM_ELEMENT_TYPE", 1, new String[] {"999"});
	    CQResultSet resultset = session.BuildResultSet(qdef);
            long cnt = resultset.ExecuteAndCountRecords();
             // Result columns are 1 RPM_TASKID, 2 id, 3 dbid, 4 State and 5 Owner; MoveNext is
             // called once for each counted record.
             for(int i=0;i<cnt;i++){
		    resultset.MoveNext();
		    Task task = RPMManager.getTaskWithSchedules(sessionid,resultset.GetColumnValue(1),false,true,false);
            task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_ID_____",resultset.GetColumnValue(2));
            logger.info("createNewCQRecord : CQ ID updated");
            task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_DBID___",resultset.GetColumnValue(3));
            logger.info("createNewCQRecord : CQ DBID updated");
            task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_STATE__",resultset.GetColumnValue(4));
            logger.info("createNewCQRecord : CQ STATE updated");
            task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_OWNER__",resultset.GetColumnValue(5));
            logger.info("createNewCQRecord : CQ OWNER updated");
            // Set record type in task
            task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_RECTYPE",recordType);
            logger.info("createNewCQRecord : CQ RECORDTYPE updated");
            //Set assignment resource in task
            task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_A_RES__","");
            logger.info("createNewCQRecord : CQ ASSGND RES updated");
            //Set isExported in task
            task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_EXPORT_","");
            logger.info("createNewCQRecord : CQ ISEXPORTED updated");
            RPMManager.saveTaskBrokenLinks(sessionid,task,null,true);
            CQEntity cqentity = session.GetEntityByDbId(recordType,Long.parseLong(resultset.GetColumnValue(3)));
            updateCQRecord(sessionid,projid,cqentity,task);
         }
            return err;
         }catch(Exception e2){
            if(e2 instanceof RPMException){
                logger.error("RPM Exception"+((RPMException)e2).getRpmMessage(),e2);
                e2.printStackTrace();
                throw new RPMCQException("RPMWebService: Error"+((RPMException)e2).getRpmMessage());
            }
            e2.printStackTrace();
            throw new RPMCQException("RPMWebService error : "+e2.getMessage());
        } 
    }else{
           logger.error("getExportedCQRecords: Error while validating input records");
           err = "getExportedCQRecords: Error while validating input records";
           return null;
  }
}
    /**
     * Sets RPM_WBS_PARENT_ID and RPM_PARENT_CQID on the master copy and marks it "sync_done". It
     * returns cqdbid on success, and null when the record, its modify action or the master session
     * is missing. A failed validation throws, and a non-numeric dbid becomes an RPMCQException.
     */
    public String clearParentDetails(String cqdbid,String recordType,String wbsid,String pcqid) throws RPMCQException{
       String master_site = null;
       CQEntity ent = null;
       CQSession msession = null;
       try{
           CQEntity cqentity = session.GetEntityByDbId(recordType,Long.parseLong(cqdbid));
           if(cqentity == null)
               return null;
           String modifyaction = getModifyActionTypeName(cqentity.GetEntityDefName());
           if(modifyaction == null)
               return null;
           if(cqentity.SiteHasMastership()){
                ent = cqentity;
                msession = session;
           }else{
               master_site = cqentity.GetFieldValue("ratl_mastership").GetValue();
               try{
                   msession = getMasterSiteSession(master_site);
               }catch(RPMCQException e1){
                   throw e1;    
               }
               CQEntity mcqentity = (CQEntity)msession.GetEntity(cqentity.GetEntityDefName(), cqentity.GetDisplayName());
               ent = mcqentity;
          }
          if((msession == null)||(ent == null))
               return null;
          msession.EditEntity(ent,modifyaction);
          ent.SetFieldRequirednessForCurrentAction("RPM_WBS_PARENT_ID",2);
          ent.SetFieldValue("RPM_WBS_PARENT_ID", wbsid);
          ent.SetFieldRequirednessForCurrentAction("RPM_PARENT_CQID",2);
          ent.SetFieldValue("RPM_PARENT_CQID", pcqid); 
          ent.SetFieldValue("RPM_SYNC_FLAG","sync_done");
          String err =ent.Validate();
          if(err == null || err.length() == 0 ){
             ent.Commit();
         }else{
              ent.Revert();
              logger.error("Error while validating cq inputs.");
              throw new RPMCQException("Error while validating cq inputs.");
         }
          logger.info("clearParentDetails: Entity with dbid "+ent.GetDbId()+" is commited");
      }catch(CQException e){
          handleCQException(master_site,e);
      }catch(NumberFormatException e){
          logger.error("Exception while modifying parent details in CQ :", e);
          throw new RPMCQException("Exception while modifying parent details in CQ : "+e.getMessage());
      }
      return cqdbid;
    }

	// scope element sync
   public String getExportedCQRecordsScope(String sessionid,String projid,String recordType,HashMap mapProf) throws RPMCQException{
        String err = "";
        if((projid != null)&&(recordType != null)&&(recordType.length() != 0)&&
              (projid != null)&&(projid.length() != 0)){
        try{
            CQQueryDef qdef = session.BuildQuery(recordType);
            qdef.BuildField("RPM_TASKID");
            qdef.BuildField("id");
            qdef.BuildField("dbid");
            qdef.BuildField("State");
            qdef.BuildField("RPM_ELEMENT_TYPE");
            CQQueryFilterNode filternode = qdef.BuildFilterOperator(1);
            filternode.BuildFilter("RPM_PROJECTID", 1, new String[] {projid});
             filternode.BuildFilter("RPM_ELEMENT_TYPE", 13,  new String[]{
                                                                   Integer.toString(257),
                                                                   Integer.toString(4),
                                                                   Integer.toString(226),
                                                                   Integer.toString(6),
                                                                   Integer.toString(213),
                                                                   Integer.toString(5),
                                                                   Integer.toString(227)});
            CQResultSet resultset = session.BuildResultSet(qdef);
            long cnt = resultset.ExecuteAndCountRecords();
            CQEntity cqentity = null;
            HashMap mapRPMUsersToCQ = new HashMap();
            HashMap mapRPMResourceToCQ = new HashMap();
            // RTF definitions are created once per scope type and reused for the rest of the call,
            // keyed by the Integer type.
            HashMap mapRTFFieldsToScopeType = new HashMap();
            for(int i=0;i<cnt;i++){
		    resultset.MoveNext();
		    String cqID = resultset.GetColumnValue(2);
		    String szRPMScopeType = resultset.GetColumnValue(5);
			int iRPMScopeType = Integer.parseInt(szRPMScopeType);
                    cqentity = session.GetEntityByDbId(recordType,Long.parseLong(resultset.GetColumnValue(3)));                    		        
		    AbstractScope task = RPMManager.getScopeElement(sessionid,resultset.GetColumnValue(1),iRPMScopeType,true,true,true);
                    if(task == null){
                        // retArr[0] is the converted element and retArr[1] its new type as an
                        // Integer. That type drives the mapping lookup and the CQ element-type
                        // stamp that follow.
                        Object[] retArr = RPMManager.getConvertedScopeElement(sessionid,resultset.GetColumnValue(1),iRPMScopeType,false,true,false);
                        if((retArr == null)||(retArr[0] == null)){
                            deleteRPMFieldsForCQRecord(sessionid,cqentity);
                            logger.debug("Could not load ScopeElement. Deleted RPM Links in CQ");
                            continue;
			}		
                        task = (AbstractScope)retArr[0];
			iRPMScopeType = ((Integer)retArr[1]).intValue();
                        }
                        
		    MappingDetails mapdetails = (MappingDetails)mapProf.get(RPMManager.getScopeTypeStringName(iRPMScopeType,true)); 
            if(mapdetails != null){
            	task = RPMManager.updateSEAttributeWithoutSave(sessionid,task,"RPM_CQ_SCOPE_ATTR_VALUE_CQ_STATE",resultset.GetColumnValue(4));
                // Writes "sync_done" and the element type actually found, which can differ from
                // the stored one after a conversion.
                updateCQRecord(sessionid,projid,cqentity,task, iRPMScopeType);
                Vector customfieldvector = mapdetails.getM_customFields();
                String[] cfields = new String[customfieldvector.size()];
                String[] cvals = new String[customfieldvector.size()];
                for (int v=0; v<mapdetails.getM_customFields().size(); v++){
                    cfields[v] = (String)customfieldvector.elementAt(v);
                    String cusVal = cqentity.GetFieldValue(cfields[v]).GetValue();
                    cvals[v] = (cusVal.length() > Config.MAX_LENGTH ? cusVal.substring(0,Config.MAX_LENGTH) : cusVal);
                    cfields[v] = "CQ_" + cfields[v];
                }
                if(cfields.length > 0){
                	task = RPMManager.updateScopeElementCustomFieldAssignment(sessionid,task, cfields, cvals);
                }
                    ScopeElementScope wscope = new ScopeElementScope();
                    wscope.setAttributeAssignments(true);
                try{
                    HashMap rtfMap = mapdetails.getM_RtfMapping();
                    Iterator keyIterator = rtfMap.keySet().iterator();
                    HashMap mapRTF = new HashMap();
                    while(keyIterator.hasNext()){
                            String index = (String)keyIterator.next();
                            String cqField = (String)rtfMap.get(index);
                            int indx = Integer.parseInt(index);
                            // Same rule as the scope import: only RTF indexes below 11 are copied.
                            if (indx < 11) {
                                    String value = cqentity.GetFieldValue(cqField).GetValue();
                                    mapRTF.put(index, value);
                            }
                    }    
                    RtfAssignment[] rtfFieldsNew = (RtfAssignment[])mapRTFFieldsToScopeType.get(new Integer(iRPMScopeType));
                    if(rtfFieldsNew == null){
                        rtfFieldsNew = RPMManager.createScopeElementRTF(sessionid,iRPMScopeType,mapRTF);
                        mapRTFFieldsToScopeType.put(new Integer(iRPMScopeType),rtfFieldsNew);
                    }
                    if (rtfFieldsNew != null)
                        task = RPMManager.synchScopeElementRTF(sessionid, task, mapRTF,rtfFieldsNew);
                    if (task.getRtfAssignments() != null)
                        wscope.setRtfAssignments(true);
                    if (task.getCustomFieldAssignments() != null)
                        wscope.setCustomFieldAssignments(true);	                    
                }catch(Exception e){
                    err = "Could not set the RTF fields for task '"+task.getName()+"'. Exception : "+e.getMessage();
                    logger.error(err, e);
                }	
                HashMap sfMap = mapdetails.getM_SFMapping();
    	        if ((sfMap != null)){
                	// Set the Standard Fields from the given columns with MAP information.
                	String cqUser ="";
                	// Only the Owner gets a resource assignment and the CQ_OWNER attribute. The
                	// proposer and approver are only resolved into the cache for
                	// setSEStandardFields.
                	String cqUserMap = (String)sfMap.get("Owner");
                	if (cqUserMap != null && cqUserMap.length() > 0) {
                		cqUser  = cqentity.GetFieldValue(cqUserMap).GetValue();
                		if (cqUser  != null && cqUser .length() > 0) {
                			if (!mapRPMUsersToCQ.containsKey(cqUser)) {
                    			HashMap rpmResourceMap = RPMManager.getRPMResourceForCQUser(sessionid,cqUser);
                    			String rpmOwner = (String)rpmResourceMap.get("USER");
                    			Resource rpmResource = (Resource)rpmResourceMap.get("RESOURCE");
                    			mapRPMUsersToCQ.put(cqUser,rpmOwner);
                    			mapRPMResourceToCQ.put(cqUser,rpmResource);
                			}
                		}
                		if (cqUser  != null && cqUser .length() > 0) {
                    		AbstractScope tmpSE = RPMManager.checkAndAssignResource(sessionid,task,iRPMScopeType,cqUser ,mapRPMResourceToCQ);
                    		if (tmpSE != null) {
                      			task = tmpSE;
                      			logger.info("Assignred The RTA");
                      			//Update RTA Scope
                      			ResourceTaskAssignmentScope rtascope = new ResourceTaskAssignmentScope();
                      			rtascope.setResource(new ResourceScope());
                      			rtascope.setAssignmentStatus(true);
                      			wscope.setResourceTaskAssignments(rtascope);
                    		}
                			task = RPMManager.updateSEAttributeWithoutSave(sessionid,task,"RPM_CQ_SCOPE_ATTR_VALUE_CQ_OWNER",cqUser);
                		}
                	}
                	cqUserMap = (String)sfMap.get("Proposed by Name");
                	if (cqUserMap != null && cqUserMap.length() > 0) {
    		    	cqUser  = cqentity.GetFieldValue(cqUserMap).GetValue();
                    	if (cqUser  != null && cqUser .length() > 0) {
                        	if (!mapRPMUsersToCQ.containsKey(cqUser)) {
                        		HashMap rpmResourceMap = RPMManager.getRPMResourceForCQUser(sessionid,cqUser);
                        		String rpmOwner = (String)rpmResourceMap.get("USER");
                        		Resource rpmResource = (Resource)rpmResourceMap.get("RESOURCE");
                        		mapRPMUsersToCQ.put(cqUser,rpmOwner);
                        		mapRPMResourceToCQ.put(cqUser,rpmResource);
                        	}
                    	}
                	}
                	cqUserMap = (String)sfMap.get("Approved by Name");
                	if (cqUserMap != null && cqUserMap.length() > 0) {
    		    	cqUser  = cqentity.GetFieldValue(cqUserMap).GetValue();
                    	if (cqUser  != null && cqUser .length() > 0) {
                			if (!mapRPMUsersToCQ.containsKey(cqUser)) {
                    			HashMap rpmResourceMap = RPMManager.getRPMResourceForCQUser(sessionid,cqUser);
                    			String rpmOwner = (String)rpmResourceMap.get("USER");
                    			Resource rpmResource = (Resource)rpmResourceMap.get("RESOURCE");
                    			mapRPMUsersToCQ.put(cqUser,rpmOwner);
                    			mapRPMResourceToCQ.put(cqUser,rpmResource);
                			}
                    	}
                	}
                    	}
		                    task = setSEStandardFields(sessionid,cqentity,mapdetails,task,wscope,mapRPMUsersToCQ);
	                        task = setSEDocumentURL(sessionid, task, sfMap,cqID,recordType); 
		      	}
		    	}
            return err;
         }catch(Exception e2){
            if(e2 instanceof RPMException){
                logger.error("RPM Exception"+((RPMException)e2).getRpmMessage(),e2);
                e2.printStackTrace();
                throw new RPMCQException("RPMWebService: Error"+((RPMException)e2).getRpmMessage());
            }
            e2.printStackTrace();
            throw new RPMCQException("RPMWebService error : "+e2.getMessage());
        } 
    }else{
           logger.error("getExportedCQRecords: Error while validating input records");
           err = "getExportedCQRecords: Error while validating input records";
           return err;
    
    }
}
/**
 * Repairs the project's records whose element type is "60", "3" or "999" (code 13, COMP_OP_IN) or
 * empty (code 11, COMP_OP_IS_NULL). An empty type is stored as 3. A type-60 record whose RPM
 * element is now a Task is relabelled 3, and one that is neither a Task nor a SummaryTask is
 * unlinked. A type 3 or 999 record whose element is a SummaryTask becomes 60, and one that is not
 * a Task is unlinked. Exceptions are only logged.
 */
public String clearRPMCQBrokenLinks(String sessionid,String projid,String recordType) throws RPMCQException{
        String err = "";
        if((recordType != null)&&(recordType.length() != 0)&&
              (projid != null)&&(projid.length() != 0)){
        try{
            CQQueryDef qdef = session.BuildQuery(recordType);
            qdef.BuildField("RPM_TASKID");
            qdef.BuildField("id");
            qdef.BuildField("dbid");
            qdef.BuildField("RPM_ELEMENT_TYPE");
            CQQueryFilterNode filternode = qdef.BuildFilterOperator(1);
            filternode.BuildFilter("RPM_PROJECTID", 1, new String[] {projid});
            CQQueryFilterNode filternode2 = filternode.BuildFilterOperator(2);
           filternode2.BuildFilter("RPM_ELEMENT_TYPE", 13,new String[]{Integer.toString(60),
																						Integer.toString(3),
                                                                                        Integer.toString(999)});
            filternode2.BuildFilter("RPM_ELEMENT_TYPE", 11, new String[] {"0"});
            CQResultSet resultset = session.BuildResultSet(qdef);
            logger.info("Executing Query for ClearBrokenLinksScope");
            long cnt = resultset.ExecuteAndCountRecords();
            CQEntity cqentity = null;
            for(int i=0;i<cnt;i++){
		     resultset.MoveNext();
             String szRPMScopeType = resultset.GetColumnValue(4);
             // Defaults to 3 so an empty element type is handled through the task branch below.
             int iRPMScopeType = 3;
             if((szRPMScopeType != null)&&(szRPMScopeType.length() > 0))   
			    iRPMScopeType = Integer.parseInt(szRPMScopeType);
             cqentity = session.GetEntityByDbId(recordType,Long.parseLong(resultset.GetColumnValue(3)));                    		        
             // records without an element type are treated as tasks
             if((szRPMScopeType == null)||(szRPMScopeType.length() == 0)){
                 updateRPMElementTypeInCQ(sessionid,cqentity,3);
		    	 iRPMScopeType = 3; 
             }
		    	if((iRPMScopeType != 3)&&(iRPMScopeType != 999)){
		    		if(iRPMScopeType == 60){
			    		WorkElement we = RPMManager.getWorkElement(sessionid,resultset.GetColumnValue(1),false,false,false);
                     	if(we instanceof Task){
                     		iRPMScopeType = 3;
                     		updateRPMElementTypeInCQ(sessionid, cqentity,iRPMScopeType);
			    		}else if(we == null || !(we instanceof SummaryTask)){
                            deleteRPMFieldsForCQRecord(sessionid,cqentity);
                        }
		    		}
			    	}else{
				    		WorkElement we = RPMManager.getWorkElement(sessionid,resultset.GetColumnValue(1),false,false,false);
                               if(we != null && we instanceof SummaryTask){
                                	iRPMScopeType = 60;
                                	updateRPMElementTypeInCQ(sessionid, cqentity,iRPMScopeType);
 				    			}else if(we == null || !(we instanceof Task)){
                                	deleteRPMFieldsForCQRecord(sessionid,cqentity);
                               }
			    }     
            }
        }catch(Exception ex){
            logger.error("Exception While Clearing Broken Links.\n"+ex.getMessage());
        }
    return err;
    }
    else{
           logger.error("getExportedCQRecords: Error while validating input records");
           err = "getExportedCQRecords: Error while validating input records";
           return err;
    
    }
}
    /**
     * Reads the mapped standard fields from the local record and passes them to
     * setScopeElementSFValues with wscope and the user map. These are Name, proposer and approver
     * names, External Ref # and Priority, plus the proposed and approved dates. Any failure is
     * logged and the element comes back as passed in.
     */
    private AbstractScope setSEStandardFields(String sessionid, CQEntity cqentity, MappingDetails mapdetails, AbstractScope task,ScopeElementScope wscope, HashMap mapRPMUsersToCQ) {
        try{
            String cqSEName = "";
            String cqUser_ProposedBy = "";
            String cqUser_ApprovedBy = "";
            String strExtRefNo = "";
            int priority = -1;
            Calendar cal_ProposedBy = null;
            Calendar cal_ApprovedBy = null;
            HashMap sfMap = mapdetails.getM_SFMapping();
            String cqSENameMap = (String)sfMap.get("Name");
            if (cqSENameMap != null && cqSENameMap.length() > 0) {
                    cqSEName = cqentity.GetFieldValue(cqSENameMap).GetValue();
            }
            String cqUserMap = (String)sfMap.get("Proposed by Name");
            if (cqUserMap != null && cqUserMap.length() > 0) {
                    cqUser_ProposedBy = cqentity.GetFieldValue(cqUserMap).GetValue();
            }
            String cqUserMapAB = (String)sfMap.get("Approved by Name");
            if (cqUserMapAB != null && cqUserMapAB.length() > 0) {
                    cqUser_ApprovedBy = cqentity.GetFieldValue(cqUserMapAB).GetValue();
            }
            String strExtRefMap = (String)sfMap.get("External Ref #");
            if (strExtRefMap != null && strExtRefMap.length() > 0) {
                    strExtRefNo = cqentity.GetFieldStringValue(strExtRefMap);
            }
            String strPriorityMap = (String)sfMap.get("Priority");
            if (strPriorityMap != null && strPriorityMap.length() > 0) {
                    String strPriority = cqentity.GetFieldStringValue(strPriorityMap);
                    if (strPriority != null && strPriority.length() > 0) {
                        try{
                            // Priority is the first character as a digit, so "3 High" gives 3; a
                            // non-digit leaves -1.
                            priority = Integer.parseInt(strPriority.substring(0,1));
                        }catch (Exception ex)
		    	        {logger.error("Exception While Parsing the String for 'Priority'");
		    	    }
                    }
            }
            String strProposedDate = (String)sfMap.get("Proposed by Date");
            // A local formatter parses both dates with Config.DATE_FORMAT, and an unparsable date
            // leaves that Calendar null.
            SimpleDateFormat format = new SimpleDateFormat(Config.DATE_FORMAT);  
            if (strProposedDate != null && strProposedDate.length() > 0) {
                String strDt = cqentity.GetFieldStringValue(strProposedDate);
                cal_ProposedBy = Calendar.getInstance();
                try{
                    Date dt = format.parse(strDt);
                    cal_ProposedBy.setTime(dt);
                }catch (Exception ex){
                    cal_ProposedBy = null;
		    		logger.error("Exception While Parsing the String for 'Date'");
                }
            }
            String strApprovedDate = (String)sfMap.get("Approved by Date");
            if (strApprovedDate != null && strApprovedDate.length() > 0) {
                String strDt = cqentity.GetFieldStringValue(strApprovedDate);
                format = new SimpleDateFormat(Config.DATE_FORMAT);  
                cal_ApprovedBy = Calendar.getInstance();
                try{
                    Date dt = format.parse(strDt);
                    cal_ApprovedBy.setTime(dt);
                }catch (Exception ex){
                    cal_ApprovedBy = null;
		    		logger.error("Exception While Parsing the String for 'Approved By Date'");
                }
            }
    		task = RPMManager.setScopeElementSFValues(sessionid, task,cqUser_ProposedBy,cqUser_ApprovedBy,cal_ProposedBy,
			   																cal_ApprovedBy,strExtRefNo,priority,cqSEName,wscope,mapRPMUsersToCQ);
        }catch (Exception ex)
		{logger.error("\nException While Updating Scope Element Standard Fields:\n" + ex.getMessage());
        }
        return task;
    }
    /**
     * Scope counterpart of updateCQRecord: it writes "sync_done" and the element type as a string,
     * so 4 becomes "4". A failed validation is reverted and only logged.
     */
    public void updateCQRecord(String sessionid,String projid,CQEntity cqentity,AbstractScope task, int iRPMScopeType) throws RPMCQException{
        String errMsg = "";
        String modifyaction = null;
        String master_site = null;
        try{
            modifyaction = getModifyActionTypeName(cqentity.GetEntityDefName());
        }catch(CQException e3){
            logger.error("Caught exception :",e3);
            handleCQException(null,e3);
        } 
        CQEntity ent = null;
        CQSession msession = null;
        try{
            if(cqentity.SiteHasMastership()){
                ent = cqentity;
                msession = session;
            }else{
                master_site = cqentity.GetFieldValue("ratl_mastership").GetValue();
                try{
                    msession = getMasterSiteSession(master_site);
                }catch(RPMCQException e1){
                    errMsg += e1.getErrMsg()+"\n";
                throw e1;     
                }
                CQEntity mcqentity = (CQEntity)msession.GetEntity(cqentity.GetEntityDefName(), cqentity.GetDisplayName());
                ent = mcqentity;
            }
            msession.EditEntity(ent,modifyaction);
            ent.SetFieldValue("RPM_SYNC_FLAG","sync_done");
            ent.SetFieldValue("RPM_ELEMENT_TYPE", Integer.toString(iRPMScopeType));
            String err =ent.Validate();
            if(err == null || err.length() == 0 ){
                ent.Commit();
                logger.info("Committed the Entity fields");
            }else{
                ent.Revert();
                errMsg += "Error while validating cq inputs. Message : " + err;
                logger.error(errMsg);
            }
        }catch(CQException e){
            handleCQException(master_site,e);
        }
    }
    /**
     * Writes only RPM_ELEMENT_TYPE at the master site; clearRPMCQBrokenLinks uses it to relabel
     * records. A failed validation is only logged.
     */
    public void updateRPMElementTypeInCQ(String sessionid,CQEntity cqentity, int iRPMScopeType) throws RPMCQException{
        String errMsg = "";
        String modifyaction = null;
        String master_site = null;
        try{
            modifyaction = getModifyActionTypeName(cqentity.GetEntityDefName());
        }catch(CQException e3){
            logger.error("Caught exception :",e3);
            handleCQException(null,e3);
        } 
        CQEntity ent = null;
        CQSession msession = null;
        try{
            if(cqentity.SiteHasMastership()){
                ent = cqentity;
                msession = session;
            }else{
                master_site = cqentity.GetFieldValue("ratl_mastership").GetValue();
                try{
                    msession = getMasterSiteSession(master_site);
                }catch(RPMCQException e1){
                    errMsg += e1.getErrMsg()+"\n";
                throw e1;     
                }
                CQEntity mcqentity = (CQEntity)msession.GetEntity(cqentity.GetEntityDefName(), cqentity.GetDisplayName());
                ent = mcqentity;
            }
            msession.EditEntity(ent,modifyaction);
            ent.SetFieldValue("RPM_ELEMENT_TYPE", Integer.toString(iRPMScopeType));
            String err =ent.Validate();
            if(err == null || err.length() == 0 ){
                ent.Commit();
            }else{
                ent.Revert();
                errMsg += "Error while validating cq inputs. Message : " + err;
                logger.error(errMsg);
            }
        }catch(CQException e){
            handleCQException(master_site,e);
        }
    }
    /**
     * Unlinks a record by blanking its RPM link, schedule and actuals fields and the sync flag,
     * and sets RPM_ISREADONLY to "0" so it can be edited again. A missing modify action, a missing
     * master session or entity, or a failed validation all throw.
     */
    public void deleteRPMFieldsForCQRecord(String sessionid,CQEntity cqentity) throws RPMCQException{
        String errMsg = "";
        String modifyaction = null;
        String master_site = null;
        try{
            modifyaction = getModifyActionTypeName(cqentity.GetEntityDefName());
            if(modifyaction == null)
                throw new RPMCQException("Failed to get Modify Action for CQEntity");
        }catch(CQException e3){
            handleCQException(null,e3);
        } 
        CQEntity ent = null;
        CQSession msession = null;
        try{
            if(cqentity.SiteHasMastership()){
                ent = cqentity;
                msession = session;
            }else{
                master_site = cqentity.GetFieldValue("ratl_mastership").GetValue();
                try{
                    msession = getMasterSiteSession(master_site);
                }catch(RPMCQException e1){
                    errMsg += e1.getErrMsg()+"\n";
                    throw e1;     
                }
                CQEntity mcqentity = (CQEntity)msession.GetEntity(cqentity.GetEntityDefName(), cqentity.GetDisplayName());
                ent = mcqentity;
            }
            if((msession == null)||(ent == null))
                throw new RPMCQException("Failed to get Master Site Session or CQEntity From Master Site");
            msession.EditEntity(ent,modifyaction);
            ent.SetFieldValue("RPM_TASKID","");
            ent.SetFieldValue("RPM_PROJECTID","");
            ent.SetFieldValue("RPM_ELEMENT_TYPE", "");
			ent.SetFieldValue("RPM_WBS_PARENT_ID", "");

            // Requiredness for the current action is changed before each of these fields is
            // blanked.
            ent.SetFieldRequirednessForCurrentAction("RPM_PARENT_CQID",2);
			ent.SetFieldValue("RPM_PARENT_CQID", "");
			ent.SetFieldRequirednessForCurrentAction("RPM_OWNER", 2);
			ent.SetFieldValue("RPM_OWNER", "");
			ent.SetFieldValue("RPM_SYNC_FLAG","");

			ent.SetFieldRequirednessForCurrentAction("RPM_ACTUAL_END_DATE",2);
			ent.SetFieldValue("RPM_ACTUAL_END_DATE" ,"");
			ent.SetFieldRequirednessForCurrentAction("RPM_ACTUAL_START_DATE",2);
			ent.SetFieldValue("RPM_ACTUAL_START_DATE", "");
			ent.SetFieldValue("RPM_ACTUALS_HISTORY", "");
			ent.SetFieldRequirednessForCurrentAction("RPM_DURATION_DAYS", 2);
			ent.SetFieldValue("RPM_DURATION_DAYS" ,"");
			ent.SetFieldRequirednessForCurrentAction("RPM_DURATION_HRS", 2);
			ent.SetFieldValue("RPM_DURATION_HRS", "");
			ent.SetFieldRequirednessForCurrentAction("RPM_ESTIMATED_END_DATE",2);
			ent.SetFieldValue("RPM_ESTIMATED_END_DATE" ,"");
			ent.SetFieldRequirednessForCurrentAction("RPM_ESTIMATED_REM_WORK", 2);
			ent.SetFieldValue("RPM_ESTIMATED_REM_WORK", "");
			ent.SetFieldRequirednessForCurrentAction("RPM_ESTIMATED_START_DATE", 2);
			ent.SetFieldValue("RPM_ESTIMATED_START_DATE" ,"");
			ent.SetFieldRequirednessForCurrentAction("RPM_ESTIMATED_WORK", 2);
			ent.SetFieldValue("RPM_ESTIMATED_WORK", "");
			ent.SetFieldValue("RPM_ISREADONLY" ,"0");
			ent.SetFieldRequirednessForCurrentAction("RPM_ACTUAL_WORK_DONE", 2);
			ent.SetFieldValue("RPM_ACTUAL_WORK_DONE", "");	
			ent.SetFieldRequirednessForCurrentAction("RPM_ACTUAL_ETC", 2);
			ent.SetFieldValue("RPM_ACTUAL_ETC", "");
			
            String err =ent.Validate();
            if(err == null || err.length() == 0 ){
                ent.Commit();
                logger.info("Committed the Entity fields");
            }else{
                ent.Revert();
                errMsg += "Error while validating cq inputs. Message : " + err;
                logger.error(errMsg);
                throw new RPMCQException("Failed to Commit CQEntity."+errMsg);
            }
        }catch(CQException e){
            handleCQException(master_site,e);
        }
    }
	/**
	 * Sets RPM_PARENT_CQID and "sync_done" on the master copy of the record with this dbid. It
	 * returns the validation or master-session text when there is any. Other exceptions are only
	 * logged, so an empty result does not prove the update happened.
	 */
	public String updateParentCQID(String recordType, String dbid, String parentCQid){
	    String errMsg = "";
        CQEntity cqEntity = null;
        CQEntity ent = null;
        CQSession msession = null;
        String master_site = "";
        try{
	    cqEntity = getEntityById(recordType,dbid);
            String modifyaction = getModifyActionTypeName(cqEntity.GetEntityDefName());
            
            if(cqEntity.SiteHasMastership()){
                ent = cqEntity;
                msession = session;
            }else{
                master_site = cqEntity.GetFieldValue("ratl_mastership").GetValue();
                try{
                    msession = getMasterSiteSession(master_site);
                }catch(RPMCQException e1){
                    errMsg += e1.getErrMsg()+"\n";
                throw e1;     
                }
                CQEntity mcqentity = (CQEntity)msession.GetEntity(cqEntity.GetEntityDefName(), cqEntity.GetDisplayName());
                ent = mcqentity;
            }
            msession.EditEntity(ent,modifyaction);
            
            ent.SetFieldRequirednessForCurrentAction("RPM_PARENT_CQID",2);
			ent.SetFieldValue("RPM_PARENT_CQID", parentCQid);
			ent.SetFieldValue("RPM_SYNC_FLAG","sync_done");
            String err =ent.Validate();
            if(err == null || err.length() == 0 ){
                ent.Commit();
                logger.info("Committed for Validate Parent Details : "+parentCQid);
            }else{
                ent.Revert();
                errMsg += "Error while validating cq inputs. Message : " + err;
                logger.error(errMsg);
            }
	    }catch(Exception ex){
                logger.error("Failed to update the parentCQid in ClearQuest");
            }
	    return errMsg;
 	   }
 	
 	/**
 	 * Points the record's RPM_PROJECTID at projId after a move. It returns "" on success and null
 	 * when the record, its modify action or the master session is missing. It returns message text
 	 * on a failed validation or any exception.
 	 */
 	public String updateCQRecordsForMovedScopeElements(String sessionid,String projId,String recordType,String sDBID)
	{
		String errMsg = "";
 		String modifyaction = null;
 		String master_site = null;
 		//for master site
 		CQEntity ent = null;
 		CQSession msession = null;
		try
		{
			long dbid = Long.parseLong(sDBID);
			CQEntity cqentity = (CQEntity)session.GetEntityByDbId(recordType,dbid);
			if(cqentity == null)
			{
				return null;
			}
			modifyaction = getModifyActionTypeName(cqentity.GetEntityDefName());
			if(modifyaction == null)
			{
				return null;
			}
			if(cqentity.SiteHasMastership())
			{
				ent = cqentity;
				msession = session;
			}
			else
			{
				master_site = cqentity.GetFieldValue("ratl_mastership").GetValue();
			    try
			    {
				    msession = getMasterSiteSession(master_site);
				}
				catch(RPMCQException e1)
				{
					throw e1;
				}
				CQEntity mcqentity = (CQEntity)msession.GetEntity(cqentity.GetEntityDefName(), cqentity.GetDisplayName());
				ent = mcqentity;
			}
			if((msession == null) || (ent == null))
			{
			    return null;
			}
			else
			{
		 		msession.EditEntity(ent,modifyaction);
		 		ent.SetFieldValue("RPM_PROJECTID",projId);
		 		String err =ent.Validate();
		 		if(err == null || err.length() == 0 )
		 		{
		 			ent.Commit();
		 		}
		 		else
		 		{
		 			ent.Revert();
		 			errMsg += "Error Validating CQ Inputs While Updating CQ Record for Moved Scope Element Message.\n" + err;
		 			logger.error(errMsg);
		 		}
			}
		}
		catch(Exception e)
		{
			errMsg = "Exception Occurred While Updating CQ Record for Moved Scope Element. \n" + e.getMessage();
 			logger.error(errMsg);
		}
 		return errMsg;
 	}
}
