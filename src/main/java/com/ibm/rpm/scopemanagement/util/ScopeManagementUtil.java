package com.ibm.rpm.scopemanagement.util;

import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.WbsUtil;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.List;

/**
 * Class which gathers all the utility methods needed for scope management.
 *  
 */
public class ScopeManagementUtil
{
	
	/**
	 * Returns true if there is a scope element in the cri table with ID = ID associated with work element in wbs table
	 * @param scopeElement - the scope element that is checked
	 * @param messageContext - MessageContext object.
	 * @return boolean
	 * @throws RPMException
	 */
	public static boolean isTransferredScopeElement(ScopeElement scopeElement, MessageContext messageContext) throws RPMException
	{
		// Holds WBS_ID read from the row; the element counts as transferred only if it equals the
		// element's own ID.
		String wbsId = null;
		String wbsCri = null;
		boolean isTransferred = false;
		if (scopeElement == null || scopeElement.getID() == null)
		{
			return isTransferred;
		}
		else
		{
			wbsCri = scopeElement.getID();
		}
		ScopeManager scopeManager = new ScopeManager();
		SqlBuffer stmt = new SqlBuffer();
		stmt.appendSelect();
		stmt.append("TMT_CRI.WBS_ID");
		stmt.appendFrom(scopeManager.getTableName());
		stmt.appendWhere();
		stmt.appendEqualQuestionMark("TMT_CRI.ELEMENT_ID");
		List result = null;
		try
		{
			// Query failures are handled and turned into a null result, so a database error reads
			// as "not transferred" rather than propagating.
			result = ManagerUtil.select(new Class[]{String.class}, null, null, stmt, new Object[]{wbsCri}, messageContext);
		}
		catch (RPMException e)
		{
			ExceptionUtil.handleException(WbsUtil.class, e);
			result = null;
		}
		// Takes only the first column of the first row; a missing row or a null WBS_ID leaves
		// wbsId null.
		if (result != null && !result.isEmpty() && result.get(0) != null && ((List) result.get(0)).get(0) != null)
		{
			wbsId = ((String) ((List) result.get(0)).get(0)).toString();
		}
		// Example: element ID "X" with WBS_ID "X" gives true; WBS_ID "Y" or null gives false.
		if (wbsId != null && wbsId.equals(wbsCri))
		{
			isTransferred = true;
		}
		else
		{
			isTransferred = false;
		}
		
		return isTransferred;
	}
	
	/**
	 * Returns the project ID for the scope element.
	 * @param scopeElement - the scope element that is checked
	 * @param messageContext - MessageContext object.
	 * @return String
	 * @throws RPMException
	 */
	public static String getScopeElementProjectId(ScopeElement scopeElement, MessageContext messageContext) throws RPMException
	{
		String projectId = null;
		String elementId = null;
		// A null element or ID returns null without touching the database.
		if (scopeElement == null || scopeElement.getID() == null)
		{
			return null;
		}
		else
		{
			elementId = scopeElement.getID();
		}
		ScopeManager scopeManager = new ScopeManager();
		SqlBuffer stmt = new SqlBuffer();
		stmt.appendSelect();
		stmt.append("TMT_CRI.PROJECT_ID");
		stmt.appendFrom(scopeManager.getTableName());
		stmt.appendWhere();
		stmt.appendEqualQuestionMark("TMT_CRI.ELEMENT_ID");
		List result = null;
		try
		{
			result = ManagerUtil.select(new Class[]{String.class}, null, null, stmt, new Object[]{elementId}, messageContext);
		}
		catch (RPMException e)
		{
			// Errors are swallowed here, so a failed query and a missing project both return null.
			ExceptionUtil.handleException(WbsUtil.class, e);
			result = null;
		}
		if (result != null && !result.isEmpty() && result.get(0) != null && ((List) result.get(0)).get(0) != null)
		{
			projectId = ((String) ((List) result.get(0)).get(0)).toString();
		}
			
		return projectId;
	}
	
	/**
	 * Determines whether scope element exists with specified ID.
	 * @param elementId - scope element id
	 * @param messageContext - MessageContext object.
	 * @return boolean
	 * @throws RPMException
	 */
	public static boolean scopeElementExists(String elementId, MessageContext messageContext) throws RPMException
	{
		boolean exists = false;
		ScopeManager scopeManager = new ScopeManager();
		SqlBuffer stmt = new SqlBuffer();
		stmt.appendSelect();
		stmt.append("TMT_CRI.ELEMENT_ID");
		stmt.appendFrom(scopeManager.getTableName());
		stmt.appendWhere();
		stmt.appendEqualQuestionMark("TMT_CRI.ELEMENT_ID");
		List result = null;
		try
		{
			// Null column types are passed since only whether a row exists matters, not its value.
			result = ManagerUtil.select(null, null, null, stmt, new Object[]{elementId}, messageContext);
		}
		catch (RPMException e)
		{
			ExceptionUtil.handleException(WbsUtil.class, e);
			result = null;
		}
		// True only when the first row's first value is non-null; query errors are handled and
		// give false.
		if (result != null && !result.isEmpty() && result.get(0) != null && ((List) result.get(0)).get(0) != null)
		{
			exists = true;
		}
		
		return exists;
	}
	
	/***
	 * Gets the task type ID for the abstract scope.
	 * @param abstractScope - AbstractScope object
	 * @return Integer
	 */
	public static Integer getAbstractScopeTaskTypeID(AbstractScope abstractScope)
	{
		// Unknown subclasses and null yield null. ChangeRequest must be checked by its own branch;
		// order matters if one listed type extends another.
		Integer typeId = null;
		if (abstractScope instanceof ChangeRequest)
		{
			typeId = new Integer(65);
		}
		else if (abstractScope instanceof Risk)
		{
			typeId = new Integer(66);
		}
		else if (abstractScope instanceof Issue)
		{
			typeId = new Integer(67);
		}
		else if (abstractScope instanceof Defect)
		{
			typeId = new Integer(233);
		}
		else if (abstractScope instanceof ServiceRequest)
		{
			typeId = new Integer(234);
		}
		else if (abstractScope instanceof Requirement)
		{
			typeId = new Integer(235);
		}
		else if (abstractScope instanceof Action)
		{
			typeId = new Integer(258);
		}
		
		return typeId;
	}
	
	/***
	 * Gets the scope type ID for task for an abstract scope.
	 * @param abstractScope - AbstractScope object
	 * @return Integer
	 */
	public static Integer getAbstractScopeTypeIDFromTask(AbstractScope abstractScope)
	{
		// Same type order as getAbstractScopeTaskTypeID, but returns the paired scope type codes,
		// e.g. Risk gives 5 here and 66 there.
		Integer typeId = null;
		if (abstractScope instanceof ChangeRequest)
		{
			typeId = new Integer(4);
		}
		else if (abstractScope instanceof Risk)
		{
			typeId = new Integer(5);
		}
		else if (abstractScope instanceof Issue)
		{
			typeId = new Integer(6);
		}
		else if (abstractScope instanceof Defect)
		{
			typeId = new Integer(226);
		}
		else if (abstractScope instanceof ServiceRequest)
		{
			typeId = new Integer(227);
		}
		else if (abstractScope instanceof Requirement)
		{
			typeId = new Integer(213);
		}
		else if (abstractScope instanceof Action)
		{
			typeId = new Integer(257);
		}
		
		return typeId;
	}
	
	
	/**
	 * Determines if abstract scope entity is a transferred entity from a task in WBS or not.
	 * @param abstractScope - AbstractScope object
	 * @param messageContext - MessageContext object.
	 * @return boolean
	 * @throws RPMException
	 */
	public static boolean isAbstractScopeTask(AbstractScope abstractScope, MessageContext messageContext) throws RPMException
	{
		Integer typeId = null;
		boolean isTask = false;
		// Returns false without a query when there is no element or ID.
		if (abstractScope == null || abstractScope.getID() == null)
		{
			return isTask;
		}
		ScopeManager scopeManager = new ScopeManager();
		SqlBuffer stmt = new SqlBuffer();
		stmt.appendSelect();
		stmt.append("TMT_CRI.TYPE_ID");
		stmt.appendFrom(scopeManager.getTableName());
		stmt.appendWhere();
		stmt.appendEqualQuestionMark("TMT_CRI.ELEMENT_ID");
		List result = null;
		try
		{
			result = ManagerUtil.select(new Class[]{Integer.class}, null, null, stmt, new Object[]{abstractScope.getID()}, messageContext);
		}
		catch (RPMException e)
		{
			ExceptionUtil.handleException(WbsUtil.class, e);
			result = null;
		}
		
		if (result != null && !result.isEmpty() && result.get(0) != null && ((List) result.get(0)).get(0) != null)
		{
			typeId = (Integer) ((List) result.get(0)).get(0);
			// The element counts as a task only if its stored TYPE_ID is in
			// ScopeManager.abstractScopeTaskIds; query errors give false.
			if (ScopeManager.abstractScopeTaskIds.contains(typeId))
			{
				isTask = true;
			}
		}
		
		return isTask;
	}
	
	/**
	 * Load ScopeElement for WorkElement that has scope element relation,
	 * only if the work element is a transferred scope entity.
	 * 
	 * @param parent
	 * 		work element without scope element
	 * @param messageContext
	 * 		message context
	 * @return work element
	 * @throws RPMException
	 * 		thrown by the loadByPrimaryKey method
	 * @throws ParseException 
	 */
	public static RPMObject loadScopeElement(RPMObject parent, MessageContext messageContext) throws RPMException, ParseException, SQLException
	{
		// Loads only for a work element not yet linked to a scope element and passing the type
		// heuristic, which avoids repeated or pointless lookups.
		if (parent instanceof WorkElement && ((WorkElement)parent).getScopeElement() == null 
				&& isPotentialTransferedScopeElement(parent))
		{
			try
			{
				ScopeElement scopeElement = new ScopeElement();
				scopeElement.setID(parent.getID());
				//Only query the database when an ID is available.
				if (scopeElement.getID() != null)
				{
					ScopeManager manager = (ScopeManager) RPMManagerFactory.getInstance().getRPMObjectManager(ScopeElement.class.getName());
					// The scope element shares the work element's ID, so it is looked up by that
					// same key.
					ScopeElement tmp = (ScopeElement) manager.loadByPrimaryKey(scopeElement, null, messageContext, false);
					if (tmp != null)
					{
						((WorkElement)parent).setScopeElement(tmp);
					}
				}
			}
			//Error 400520 is tolerated, all other errors are rethrown.
			catch (RPMException e)
			{
				// Error 400520 is swallowed, leaving the work element unlinked; any other
				// RPMException propagates.
				if (e.getErrorID() == ErrorCodes.AM_INVALID_RPMOBJECTID)
				{
					//do nothing
				}
				else
				{
					throw e;
				}
			}
		}
		// Always returns the same object passed in, changed in place at most.
		return parent;
	}
	
	/**
	 * Load GenericProject if passed scope element has project id populated.
	 * 
	 * @param scopeElement
	 * 		scope element for which to get the project ID
	 * @param workElementScope
	 * 		work element manager scope
	 * @param msgCtx
	 * 		message context
	 * @return loaded generic project, or null if none could be loaded
	 */
	public static GenericProject loadScopeProject(ScopeElement scopeElement, WorkElementScope workElementScope, MessageContext msgCtx)
	{
		GenericProject loadedGenericProject = null;
        try
        {
        	GenericProject genericProject = new GenericProject();
            // A null project ID means nothing is loaded and the method returns null.
            genericProject.setID(getScopeElementProjectId(scopeElement, msgCtx));
            if (genericProject.getID() != null)
            {
                RPMObjectManager manager = RPMManagerFactory.getInstance()
					.getRPMObjectManager(GenericProject.class);
    
                loadedGenericProject = (GenericProject) manager.loadByPrimaryKey(genericProject, workElementScope, msgCtx, false);
            }
        }
        catch (Exception e)
        {
            // Any failure is recorded on the message context against the scope element instead of
            // being thrown, and null is returned.
            RPMException rpmException = new RPMException(e);
            rpmException.assignContainer(scopeElement);
            msgCtx.addExceptionNoThrow(rpmException);
        }
        
        return loadedGenericProject;
	}
	
	/**
	 * Use heuristics to decide if there may be transferred scope element corresponding to given work element.
	 * Objects without a type ID, SummaryTasks with a type ID other than 60 and Tasks with a type ID
	 * other than 3 imply scope elements may exist.  
	 * 
	 * @param rpmObject
	 * 		object to check
	 * @return boolean
	 * 		indication if scope elements may exists for rpmObject
	 */
	private static boolean isPotentialTransferedScopeElement(RPMObject rpmObject)
	{
		if (rpmObject == null)
		{
			return false;
		}
		
		// An object with no type ID is always treated as a potential transferred element.
		if (rpmObject.retrieveTypeID() != null)
		{
			// Example: a SummaryTask with type 60 or a Task with type 3 gives false; any other
			// type on those classes gives true.
			if (rpmObject instanceof SummaryTask && rpmObject.retrieveTypeID().intValue() != 60)
			{
				return true;
			}
			if (rpmObject instanceof Task && rpmObject.retrieveTypeID().intValue() != 3)
			{
				return true;
			}
			// Typed objects that are neither SummaryTask nor Task are never considered.
			return false;
		}
		
		return true;
	}
	
}
