package com.ibm.rpm.communications.util;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.ContextUtil;

import java.util.HashMap;
import java.util.Map;

public class WorkflowAttachmentUtil
{
	/**
	 * Constants table type: WBS
	 */
	private static final int SC_TABLE_WBS = 1;

	/**
	 * Constants table type: Scope
	 */
	private static final int SC_TABLE_CRI = 3;

	/**
	 * Constants table type: Document
	 */
	private static final int SC_TABLE_DOC = 4;

	/**
	 * Constants table type: Resource
	 */
	private static final int SC_TABLE_RES = 7;	
	
	/**
	 * "contextName" to "tableType" mapping
	 */
	private static Map tableTypeByContext;
	
	/**
	 * "attachment class" to "tableType" mapping
	 */
	private static Map tableTypeByTypeId;
	
	/**
	 * "tableType" to "attachment class" mapping
	 */
	private static Map attachmentByTableType;
	
	/**
	 * "typeID" to "attachment class" mapping
	 */
	private static Map attachmentByTypeId;
	
	
	/**
	 * Any container class that cannot be loaded makes this block fail with NoClassDefFoundError,
	 * and every later use of this class then fails too. The maps are filled once here and only
	 * read afterwards.
	 */
	static
	{
		tableTypeByContext = new HashMap();
		tableTypeByTypeId = new HashMap();
		attachmentByTableType = new HashMap();
		attachmentByTypeId = new HashMap();
		
		// Each context also gets a generic container for its table type, which is used when only
		// the table type is known.
		tableTypeByContext.put("WBS",new Integer(SC_TABLE_WBS));
		attachmentByTableType.put(new Integer(SC_TABLE_WBS),loadClass("com.ibm.rpm.wbs.containers.WorkElement"));
		
		tableTypeByContext.put("Scope",new Integer(SC_TABLE_CRI));
		attachmentByTableType.put(new Integer(SC_TABLE_CRI),loadClass("com.ibm.rpm.scopemanagement.containers.ScopeElement"));
		
		tableTypeByContext.put("Document",new Integer(SC_TABLE_DOC));
		attachmentByTableType.put(new Integer(SC_TABLE_DOC),loadClass("com.ibm.rpm.document.containers.GenericDocument"));
		
		tableTypeByContext.put("Resource",new Integer(SC_TABLE_RES));
		attachmentByTableType.put(new Integer(SC_TABLE_RES),loadClass("com.ibm.rpm.resource.containers.Resource"));
		
		// Type IDs exist only for the WBS, Scope and Document tables; no Resource type ID is
		// registered, so Resource attachments can only be created by table type.
		attachmentByTypeId.put(new Integer(2),loadClass("com.ibm.rpm.wbs.containers.Deliverable"));
		attachmentByTypeId.put(new Integer(1),loadClass("com.ibm.rpm.wbs.containers.Project"));
		attachmentByTypeId.put(new Integer(154),loadClass("com.ibm.rpm.wbs.containers.Proposal"));
		attachmentByTypeId.put(new Integer(60),loadClass("com.ibm.rpm.wbs.containers.SummaryTask"));
		attachmentByTypeId.put(new Integer(288),loadClass("com.ibm.rpm.wbs.containers.WorkOrganization"));
		attachmentByTypeId.put(new Integer(58),loadClass("com.ibm.rpm.wbs.containers.WorkProduct"));
		
		attachmentByTypeId.put(new Integer(257),loadClass("com.ibm.rpm.scopemanagement.containers.Action"));
		attachmentByTypeId.put(new Integer(4),loadClass("com.ibm.rpm.scopemanagement.containers.ChangeRequest"));
		attachmentByTypeId.put(new Integer(226),loadClass("com.ibm.rpm.scopemanagement.containers.Defect"));
		attachmentByTypeId.put(new Integer(35),loadClass("com.ibm.rpm.scopemanagement.containers.ScopeDeliverable"));
		attachmentByTypeId.put(new Integer(6),loadClass("com.ibm.rpm.scopemanagement.containers.Issue"));
		attachmentByTypeId.put(new Integer(213),loadClass("com.ibm.rpm.scopemanagement.containers.Requirement"));
		attachmentByTypeId.put(new Integer(5),loadClass("com.ibm.rpm.scopemanagement.containers.Risk"));
		attachmentByTypeId.put(new Integer(227),loadClass("com.ibm.rpm.scopemanagement.containers.ServiceRequest"));
		attachmentByTypeId.put(new Integer(244),loadClass("com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask"));
		
		attachmentByTypeId.put(new Integer(64),loadClass("com.ibm.rpm.document.containers.DocumentFolder"));
		attachmentByTypeId.put(new Integer(61),loadClass("com.ibm.rpm.document.containers.DelDoc"));
		attachmentByTypeId.put(new Integer(14),loadClass("com.ibm.rpm.document.containers.Document"));
		attachmentByTypeId.put(new Integer(242),loadClass("com.ibm.rpm.document.containers.NoteMinutes"));
		attachmentByTypeId.put(new Integer(63),loadClass("com.ibm.rpm.document.containers.Software"));
		attachmentByTypeId.put(new Integer(140),loadClass("com.ibm.rpm.document.containers.UrlDocument"));
		attachmentByTypeId.put(new Integer(62),loadClass("com.ibm.rpm.document.containers.WPDoc"));

		// Every class registered by type ID is also registered here, together with the four
		// generic containers, so an instance made by either factory method maps back to a table
		// type.
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.wbs.containers.Deliverable"),new Integer(SC_TABLE_WBS));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.wbs.containers.Project"),new Integer(SC_TABLE_WBS));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.wbs.containers.Proposal"),new Integer(SC_TABLE_WBS));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.wbs.containers.SummaryTask"),new Integer(SC_TABLE_WBS));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.wbs.containers.WorkOrganization"),new Integer(SC_TABLE_WBS));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.wbs.containers.WorkProduct"),new Integer(SC_TABLE_WBS));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.wbs.containers.WorkElement"),new Integer(SC_TABLE_WBS));
		
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.scopemanagement.containers.Action"),new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.scopemanagement.containers.ChangeRequest"),new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.scopemanagement.containers.Defect"),new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.scopemanagement.containers.ScopeDeliverable"),new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.scopemanagement.containers.Issue"),new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.scopemanagement.containers.Requirement"),new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.scopemanagement.containers.Risk"),new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.scopemanagement.containers.ServiceRequest"),new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask"),new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.scopemanagement.containers.ScopeElement"),new Integer(SC_TABLE_CRI));
		
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.document.containers.DocumentFolder"),new Integer(SC_TABLE_DOC));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.document.containers.DelDoc"),new Integer(SC_TABLE_DOC));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.document.containers.Document"),new Integer(SC_TABLE_DOC));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.document.containers.NoteMinutes"),new Integer(SC_TABLE_DOC));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.document.containers.Software"),new Integer(SC_TABLE_DOC));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.document.containers.UrlDocument"),new Integer(SC_TABLE_DOC));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.document.containers.WPDoc"),new Integer(SC_TABLE_DOC));
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.document.containers.GenericDocument"),new Integer(SC_TABLE_DOC));
		
		tableTypeByTypeId.put(loadClass("com.ibm.rpm.resource.containers.Resource"),new Integer(SC_TABLE_RES));
	}
	
	
	
	/**
	 * Returns tabletype associated with the attachment
	 * @param attachment
	 * @return
	 */
	public static Integer getTableType(RPMObject attachment)
	{
		// Keyed by the exact runtime class, so a subclass of a mapped container is not found and
		// null is returned; a null attachment throws NullPointerException.
		return (Integer)tableTypeByTypeId.get(attachment.getClass());
	}
	
	/**
	 * Returns tabletype associated with the specified context
	 * @param contextName
	 * @return
	 */
	public static Integer getTableType(String contextName)
	{
		// Every document context name is folded into the single "Document" key, so one entry
		// covers all of them.
		if (ContextUtil.getInstance().isDocumentContext(contextName))
		{
			contextName = "Document";
		}
		// Returns null for a context name with no entry, including null when the context util does
		// not treat it as a document context.
		return (Integer)tableTypeByContext.get(contextName);
	}
	
	/**
	 * Returns an attachment instance where the attachment's class is associated
	 * with the specified table type
	 * @param tableType
	 * @return
	 */
	public static RPMObject createAttachmentInstanceFromTableType(
			Integer tableType, MessageContext messageManager)
	{
		// An unknown or null table type gives no class, and the method returns null without
		// reporting anything.
		Class clazz = (Class) attachmentByTableType.get(tableType);
		RPMObject attachment = null;
		if (clazz != null)
		{
			try
			{
				// Needs a public no-argument constructor; a class without one ends up in the
				// catches below and null is returned.
				attachment = (RPMObject) clazz.newInstance();
			}
			catch (InstantiationException e)
			{
				// With no message context the failure is dropped silently, so callers must treat a
				// null return as "could not create".
				if (messageManager != null)
				{
					messageManager.addExceptionNoThrow(e);
				}
			}
			catch (IllegalAccessException e)
			{
				if (messageManager != null)
				{
					messageManager.addExceptionNoThrow(e);
				}
			}
		}
		return attachment;
	}
	
	/**
	 * Returns an attachment instance where the attachment's class is associated
	 * with the specified type ID
	 * @param typeID
	 * @return
	 */
	public static RPMObject createAttachmentInstanceFromTypeId(Integer typeID,
			MessageContext messageManager)
	{
		// Same lookup-and-instantiate rules as the table-type variant: an unknown or null type ID,
		// or a failed construction, gives null.
		Class clazz = (Class) attachmentByTypeId.get(typeID);
		RPMObject attachment = null;
		if (clazz != null)
		{
			try
			{
				attachment = (RPMObject) clazz.newInstance();
			}
			catch (InstantiationException e)
			{
				// Reported without throwing, so the caller keeps running and sees only the null
				// result.
				if (messageManager != null)
				{
					messageManager.addExceptionNoThrow(e);
				}
			}
			catch (IllegalAccessException e)
			{
				if (messageManager != null)
				{
					messageManager.addExceptionNoThrow(e);
				}
			}
		}
		return attachment;
	}
	
	/**
	 * Loads the named class; a missing class is reported as NoClassDefFoundError
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Turns the checked exception into an Error so it can escape the static initializer,
			// keeping the original as the cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}


}
