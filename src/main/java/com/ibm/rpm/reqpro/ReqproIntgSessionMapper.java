/*
 * Keeps a process-wide table from integration session id to per-session settings. Those settings
 * are the ReqPro web service handle, URL, credentials and project path, two behaviour flags, and
 * the RPM session and resource ids. Callers reach the table through getInstance, but the map
 * itself is static and shared. A session must be registered with addSession first: every update
 * and getter goes through getSession, which throws INTG_SESSION_NOT_EXIST for an unregistered id.
 * The update methods fetch the stored entry, change some of its fields and put it back under the
 * same id.
 */
package com.ibm.rpm.reqpro;

import com.ibm.reqpro.interfaces.RequisiteProWebservice;
import com.ibm.rpm.comm.RPMException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ReqproIntgSessionMapper {

	private static final Log logger =
		LogFactory.getLog(ReqproIntgSessionMapper.class);
	
	/**
	 * Wrapped with synchronizedMap, so each containsKey, get, put and remove is atomic on its own.
	 * Values are untyped and are cast to ReqproIntgSession in getSession.
	 */
	private static Map sessionMapper =
		Collections.synchronizedMap(new HashMap());

	private static ReqproIntgSessionMapper INSTANCE =
		new ReqproIntgSessionMapper();

	private ReqproIntgSessionMapper() {
		super();
	}

	public static ReqproIntgSessionMapper getInstance() {
		return INSTANCE;
	}

	/**
	 * Tests only whether the key is present. It does not check whether any fields have been set.
	 */
	public boolean isSessionExists(String sessionid) {
	    boolean isSessionExists=true;
		if(!sessionMapper.containsKey(sessionid))
		{
			isSessionExists=false;
		}
		return  isSessionExists;

	}

	/**
	 * Stores an entry with every field null, replacing any earlier entry for the same id. The flag
	 * getters throw INTG_SESSION_FLAGS_NOT_SET until updateSessionFlags is called.
	 */
	public void addSession(String sessionid) {
		
		sessionMapper.put(sessionid, new ReqproIntgSession());
	}

	/**
	 * Replaces any existing entry entirely. The two flags are left null, so updateSessionFlags is
	 * still needed before reading them.
	 */
	public void addSession(
		String sessionid,
		RequisiteProWebservice reqproWS,
		String reqproURL,
		String reqpro_username,
		String reqpro_password,
		String reqpro_project_path,
		String rpm_sessionid,
		String rpm_resourceId) {
		ReqproIntgSession sessionValue = new ReqproIntgSession();
		sessionValue.reqproWS = reqproWS;
		sessionValue.reqproURL = reqproURL;
		sessionValue.reqpro_username = reqpro_username;
		sessionValue.reqpro_password = reqpro_password;
		sessionValue.reqpro_project_path = reqpro_project_path;
		sessionValue.rpm_sessionId = rpm_sessionid;
		sessionValue.rpm_resourceId = rpm_resourceId;
		sessionMapper.put(sessionid, sessionValue);
	}

	public void updateSession(
		String sessionid,
		RequisiteProWebservice reqproWS,
		String reqproURL,
		String reqpro_username,
		String reqpro_password,
		String reqpro_project_path)
		throws RPMException {
		// getSession throws for an unregistered id, so this method cannot create a session. The
		// flags and the RPM ids already stored are kept.
		ReqproIntgSession sessionValue = getSession(sessionid);
		if (sessionValue == null)
			sessionValue = new ReqproIntgSession();
		sessionValue.reqproWS = reqproWS;
		sessionValue.reqproURL = reqproURL;
		sessionValue.reqpro_username = reqpro_username;
		sessionValue.reqpro_password = reqpro_password;
		sessionValue.reqpro_project_path = reqpro_project_path;
		sessionMapper.put(sessionid, sessionValue);
	}

	/**
	 * Changes only the web service handle and URL. The other fields are untouched.
	 */
	public void updateSessionReqproWS(
		String sessionid,
		RequisiteProWebservice reqproWS,
		String reqproURL)
		throws RPMException {
		ReqproIntgSession sessionValue = getSession(sessionid);
		if (sessionValue == null)
			sessionValue = new ReqproIntgSession();
		sessionValue.reqproWS = reqproWS;
		sessionValue.reqproURL = reqproURL;
		sessionMapper.put(sessionid, sessionValue);
	}

	/**
	 * Changes only the stored username and password.
	 */
	public void updateSessionReqproAuthetication(
		String sessionid,
		String reqpro_username,
		String reqpro_password)
		throws RPMException {
		ReqproIntgSession sessionValue = getSession(sessionid);
		if (sessionValue == null)
			sessionValue = new ReqproIntgSession();
		sessionValue.reqpro_username = reqpro_username;
		sessionValue.reqpro_password = reqpro_password;
		sessionMapper.put(sessionid, sessionValue);
	}

	/**
	 * Changes only the project path.
	 */
	public void updateSessionReqproProjectPath(
		String sessionid,
		String reqpro_project_path)
		throws RPMException {
		ReqproIntgSession sessionValue = getSession(sessionid);
		if (sessionValue == null)
			sessionValue = new ReqproIntgSession();
		sessionValue.reqpro_project_path = reqpro_project_path;
		sessionMapper.put(sessionid, sessionValue);
	}

	public void updateSessionFlags(
		String sessionid,
		boolean deleteOnDeleteFlag,
		boolean createNewOnUpdateFlag)
		throws RPMException {
		ReqproIntgSession sessionValue = getSession(sessionid);
		if (sessionValue == null)
			sessionValue = new ReqproIntgSession();
		// Boxing the flags lets the getters tell "never set" (null) apart from false.
		sessionValue.deleteOnDeleteFlag = new Boolean(deleteOnDeleteFlag);
		sessionValue.createNewOnUpdateFlag = new Boolean(createNewOnUpdateFlag);
		sessionMapper.put(sessionid, sessionValue);
	}

	/**
	 * Changes only the RPM resource id.
	 */
	public void updateSessionRPMResourceID(String sessionid,String rpm_resourceId) throws RPMException {
		ReqproIntgSession sessionValue = getSession(sessionid);
		if (sessionValue == null)
			sessionValue = new ReqproIntgSession();
		sessionValue.rpm_resourceId = rpm_resourceId;
		sessionMapper.put(sessionid, sessionValue);

	}
	/**
	 * Changes only the RPM session id. removeRPMSession clears it again.
	 */
	public void updateSessionRPMSessionid(String sessionid,String rpm_sessionid) throws RPMException {
		ReqproIntgSession sessionValue = getSession(sessionid);
		if (sessionValue == null)
			sessionValue = new ReqproIntgSession();
		sessionValue.rpm_sessionId = rpm_sessionid;
		sessionMapper.put(sessionid, sessionValue);

	}
	public RequisiteProWebservice getReqproWS(String sessionid)
		throws RPMException {
		// An unregistered id throws INTG_SESSION_NOT_EXIST from getSession. The result can be null
		// if the handle was never set, for example after addSession(id).
		ReqproIntgSession sessionValue = getSession(sessionid);
		RequisiteProWebservice reqProWS=null;
		if (sessionValue == null) {
			logger.error("The ReqPro WS value for this session "+sessionid+"not set");
			throw new RPMException(ReqProIntg_ERRORS.INTG_SESSION_REQPRO_VALUES_NOT_SET);
		}
		else
		{
			reqProWS = sessionValue.reqproWS;
		}
		return reqProWS;
	}
	/**
	 * Returns null, rather than throwing, when the URL was never set.
	 */
	public String getReqproURL(String sessionid)
		throws RPMException {
		ReqproIntgSession sessionValue = getSession(sessionid);
		String reqProURL=null;
		if (sessionValue == null) {
			logger.error("The ReqPro URL value for this session "+sessionid+"not set");
			throw new RPMException(ReqProIntg_ERRORS.INTG_SESSION_REQPRO_VALUES_NOT_SET);
		}
		reqProURL = sessionValue.reqproURL;
		return reqProURL;
	}

	public String getReqproUsername(String sessionid)
			throws RPMException {
			ReqproIntgSession sessionValue = getSession(sessionid);
			String reqProUserName=null;
			if (sessionValue == null) {
				logger.error("The Username value for this session "+sessionid+"not set");
				throw new RPMException(ReqProIntg_ERRORS.INTG_SESSION_REQPRO_VALUES_NOT_SET);
			}
			reqProUserName = sessionValue.reqpro_username;
			return reqProUserName;
		}

	public String getReqproPassword(String sessionid)
			throws RPMException {
			ReqproIntgSession sessionValue = getSession(sessionid);
			String reqProPassword=null;
			if (sessionValue == null) {
				logger.error("The Password value for this session "+sessionid+"not set");
				throw new RPMException(ReqProIntg_ERRORS.INTG_SESSION_REQPRO_VALUES_NOT_SET);
			}
			reqProPassword = sessionValue.reqpro_password;
			return reqProPassword;
		}

	public String getReqproProjectPath(String sessionid)
			throws RPMException {
			ReqproIntgSession sessionValue = getSession(sessionid);
			String projectPath=null;
			if (sessionValue == null) {
				logger.error("The Project Path value for this session "+sessionid+"not set");
				throw new RPMException(ReqProIntg_ERRORS.INTG_SESSION_REQPRO_VALUES_NOT_SET);
			}
			projectPath = sessionValue.reqpro_project_path;
			return projectPath;
		
		}
	/**
	 * Throws INTG_SESSION_FLAGS_NOT_SET when the flag is null. For example, a session created by
	 * addSession(id) and not yet given flags throws here instead of returning false.
	 */
	public boolean isDeleteOnDelete(String sessionid)
			throws RPMException {
			ReqproIntgSession sessionValue = getSession(sessionid);
			 
			if (sessionValue == null) {
					logger.error("The Delete on Delete Flag for this session "+sessionid+"not set");
					throw new RPMException(ReqProIntg_ERRORS.INTG_SESSION_FLAGS_NOT_SET);
			}
			 if(sessionValue.deleteOnDeleteFlag==null)
			 { 	logger.error("The Delete on Delete Flag for this session "+sessionid+"not set");
				throw new RPMException(ReqProIntg_ERRORS.INTG_SESSION_FLAGS_NOT_SET);
			 }
			return sessionValue.deleteOnDeleteFlag.booleanValue();
		}
    /**
     * Follows the same rules as isDeleteOnDelete, applied to the create-new-on-update flag.
     */
    public boolean isCreateNewOnUpdate(String sessionid)
			throws RPMException {
			ReqproIntgSession sessionValue = getSession(sessionid);
			if (sessionValue == null) {
					logger.error("The Create New on Update Flag for this session "+sessionid+"not set");
				throw new RPMException(ReqProIntg_ERRORS.INTG_SESSION_FLAGS_NOT_SET);
			}
			if(sessionValue.createNewOnUpdateFlag==null)
			{
					logger.error("The Create New on Update Flag for this session "+sessionid+"not set");
			   	throw new RPMException(ReqProIntg_ERRORS.INTG_SESSION_FLAGS_NOT_SET);
			
			}
			return sessionValue.createNewOnUpdateFlag.booleanValue();
		}
    /**
     * Returns null after removeRPMSession or when the id was never set.
     */
    public String getRPMSessionid(String sessionid)
			throws RPMException {
			ReqproIntgSession sessionValue = getSession(sessionid);
			String rpmSessionId=null;
			if (sessionValue == null) {
					logger.error("The RPM Session id value for this session "+sessionid+"not set");
					throw new RPMException(ReqProIntg_ERRORS.INTG_SESSION_RPMSESSION_NOTSET);
			}
			rpmSessionId = sessionValue.rpm_sessionId;
			return rpmSessionId;
		}

	/**
	 * Returns null if no resource id was stored.
	 */
	public String getRPMResourceId(String sessionid)
			throws RPMException {
				ReqproIntgSession sessionValue = getSession(sessionid);
				String rpmResourceId=null;
			if (sessionValue == null) {
				logger.error("The RPM Resource id value for this session "+sessionid+"not set");
				throw new RPMException(ReqProIntg_ERRORS.INTG_SESSION_RPM_RESOURCE_NOT_SET);
			}
			else
			{	rpmResourceId = sessionValue.rpm_resourceId;
			}
			return rpmResourceId;
	}

	/**
	 * Removing an unregistered id throws INTG_SESSION_NOT_EXIST instead of being ignored.
	 */
	public void removeSession(String sessionid) throws RPMException {
	
		if(!sessionMapper.containsKey(sessionid))
		{
			logger.error("Session "+sessionid+"deosnot exist");
						
				throw new RPMException(ReqProIntg_ERRORS.INTG_SESSION_NOT_EXIST);
				
		}
		else
		{
			sessionMapper.remove(sessionid);
		}
	} 

	/**
	 * Keeps the entry and all its other fields, and clears only the RPM session id. An
	 * unregistered id still throws from getSession.
	 */
	public void removeRPMSession(String sessionid) throws RPMException {
		ReqproIntgSession sessionValue = getSession(sessionid);
		if (sessionValue != null) {
			sessionValue.rpm_sessionId = null;
			sessionMapper.put(sessionid, sessionValue);
		}
	}
	
	/**
	 * Central lookup used by every update and getter. The containsKey and get are two separate
	 * locked calls, and an unregistered id is logged and thrown as INTG_SESSION_NOT_EXIST.
	 */
	private ReqproIntgSession getSession(String sessionid) throws RPMException{
		
		if(!sessionMapper.containsKey(sessionid))
		{
			logger.error("Session "+sessionid+"deosnot exist");
		
				throw new RPMException(ReqProIntg_ERRORS.INTG_SESSION_NOT_EXIST);
		
		}
		else
		{
			return (ReqproIntgSession) sessionMapper.get(sessionid);

		}
	}

	/**
	 * Per-session record, changed in place by the outer class. Every field starts null. A null
	 * Boolean flag means the flag has not been set, which the flag getters report as an error.
	 */
	private final class ReqproIntgSession {

		private RequisiteProWebservice reqproWS = null;
		private String reqproURL = null;
		private String reqpro_username = null;
		private String reqpro_password = null;
		private String reqpro_project_path = null;
		private Boolean deleteOnDeleteFlag = null;
		private Boolean createNewOnUpdateFlag = null;
		private String rpm_sessionId = null;
		private String rpm_resourceId = null;

	}

}
