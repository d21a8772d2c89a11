/*
 * Translates between context names, numeric table types, numeric type IDs and the container
 * classes used as workflow attachments, using four static maps built once when the class loads.
 * The two getTableType methods go from an attachment object or a context name to a table type. The
 * two create methods go from a table type or a type ID to a class, then build a new instance
 * through its no-argument constructor. Every lookup returns null for an unknown key, and
 * construction failures are passed to an optional message context instead of being thrown.
 */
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
	 * The maps are filled once here and only read afterwards.
	 */
	static
	{
		tableTypeByContext = new HashMap();
		tableTypeByTypeId = new HashMap();
		attachmentByTableType = new HashMap();
		attachmentByTypeId = new HashMap();
		
		// Each context name maps to one table type, and that table type maps to a generic
		// container class. This lets a caller chain getTableType(String) with
		// createAttachmentInstanceFromTableType; for example "Scope" gives 3, and 3 gives a new
		// ScopeElement.
		tableTypeByContext.put("WBS",new Integer(SC_TABLE_WBS));
		attachmentByTableType.put(new Integer(SC_TABLE_WBS),com.ibm.rpm.wbs.containers.WorkElement.class);
		
		tableTypeByContext.put("Scope",new Integer(SC_TABLE_CRI));
		attachmentByTableType.put(new Integer(SC_TABLE_CRI),com.ibm.rpm.scopemanagement.containers.ScopeElement.class);
		
		tableTypeByContext.put("Document",new Integer(SC_TABLE_DOC));
		attachmentByTableType.put(new Integer(SC_TABLE_DOC),com.ibm.rpm.document.containers.GenericDocument.class);
		
		tableTypeByContext.put("Resource",new Integer(SC_TABLE_RES));
		attachmentByTableType.put(new Integer(SC_TABLE_RES),com.ibm.rpm.resource.containers.Resource.class);
		
		// These type IDs are a separate key space from the table-type constants and map to
		// specific container subtypes. No Resource class is listed here, so
		// createAttachmentInstanceFromTypeId never returns a Resource.
		attachmentByTypeId.put(new Integer(2),com.ibm.rpm.wbs.containers.Deliverable.class);
		attachmentByTypeId.put(new Integer(1),com.ibm.rpm.wbs.containers.Project.class);
		attachmentByTypeId.put(new Integer(154),com.ibm.rpm.wbs.containers.Proposal.class);
		attachmentByTypeId.put(new Integer(60),com.ibm.rpm.wbs.containers.SummaryTask.class);
		attachmentByTypeId.put(new Integer(288),com.ibm.rpm.wbs.containers.WorkOrganization.class);
		attachmentByTypeId.put(new Integer(58),com.ibm.rpm.wbs.containers.WorkProduct.class);
		
		attachmentByTypeId.put(new Integer(257),com.ibm.rpm.scopemanagement.containers.Action.class);
		attachmentByTypeId.put(new Integer(4),com.ibm.rpm.scopemanagement.containers.ChangeRequest.class);
		attachmentByTypeId.put(new Integer(226),com.ibm.rpm.scopemanagement.containers.Defect.class);
		attachmentByTypeId.put(new Integer(35),com.ibm.rpm.scopemanagement.containers.ScopeDeliverable.class);
		attachmentByTypeId.put(new Integer(6),com.ibm.rpm.scopemanagement.containers.Issue.class);
		attachmentByTypeId.put(new Integer(213),com.ibm.rpm.scopemanagement.containers.Requirement.class);
		attachmentByTypeId.put(new Integer(5),com.ibm.rpm.scopemanagement.containers.Risk.class);
		attachmentByTypeId.put(new Integer(227),com.ibm.rpm.scopemanagement.containers.ServiceRequest.class);
		attachmentByTypeId.put(new Integer(244),com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask.class);
		
		attachmentByTypeId.put(new Integer(64),com.ibm.rpm.document.containers.DocumentFolder.class);
		attachmentByTypeId.put(new Integer(61),com.ibm.rpm.document.containers.DelDoc.class);
		attachmentByTypeId.put(new Integer(14),com.ibm.rpm.document.containers.Document.class);
		attachmentByTypeId.put(new Integer(242),com.ibm.rpm.document.containers.NoteMinutes.class);
		attachmentByTypeId.put(new Integer(63),com.ibm.rpm.document.containers.Software.class);
		attachmentByTypeId.put(new Integer(140),com.ibm.rpm.document.containers.UrlDocument.class);
		attachmentByTypeId.put(new Integer(62),com.ibm.rpm.document.containers.WPDoc.class);

		// Keys here are Class objects. They cover every class stored in the two maps above, so any
		// instance the create methods return can be mapped back to a table type. For example, a
		// Defect maps to 3, and a WPDoc maps to 4.
		tableTypeByTypeId.put(com.ibm.rpm.wbs.containers.Deliverable.class,new Integer(SC_TABLE_WBS));
		tableTypeByTypeId.put(com.ibm.rpm.wbs.containers.Project.class,new Integer(SC_TABLE_WBS));
		tableTypeByTypeId.put(com.ibm.rpm.wbs.containers.Proposal.class,new Integer(SC_TABLE_WBS));
		tableTypeByTypeId.put(com.ibm.rpm.wbs.containers.SummaryTask.class,new Integer(SC_TABLE_WBS));
		tableTypeByTypeId.put(com.ibm.rpm.wbs.containers.WorkOrganization.class,new Integer(SC_TABLE_WBS));
		tableTypeByTypeId.put(com.ibm.rpm.wbs.containers.WorkProduct.class,new Integer(SC_TABLE_WBS));
		tableTypeByTypeId.put(com.ibm.rpm.wbs.containers.WorkElement.class,new Integer(SC_TABLE_WBS));
		
		tableTypeByTypeId.put(com.ibm.rpm.scopemanagement.containers.Action.class,new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(com.ibm.rpm.scopemanagement.containers.ChangeRequest.class,new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(com.ibm.rpm.scopemanagement.containers.Defect.class,new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(com.ibm.rpm.scopemanagement.containers.ScopeDeliverable.class,new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(com.ibm.rpm.scopemanagement.containers.Issue.class,new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(com.ibm.rpm.scopemanagement.containers.Requirement.class,new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(com.ibm.rpm.scopemanagement.containers.Risk.class,new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(com.ibm.rpm.scopemanagement.containers.ServiceRequest.class,new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask.class,new Integer(SC_TABLE_CRI));
		tableTypeByTypeId.put(com.ibm.rpm.scopemanagement.containers.ScopeElement.class,new Integer(SC_TABLE_CRI));
		
		tableTypeByTypeId.put(com.ibm.rpm.document.containers.DocumentFolder.class,new Integer(SC_TABLE_DOC));
		tableTypeByTypeId.put(com.ibm.rpm.document.containers.DelDoc.class,new Integer(SC_TABLE_DOC));
		tableTypeByTypeId.put(com.ibm.rpm.document.containers.Document.class,new Integer(SC_TABLE_DOC));
		tableTypeByTypeId.put(com.ibm.rpm.document.containers.NoteMinutes.class,new Integer(SC_TABLE_DOC));
		tableTypeByTypeId.put(com.ibm.rpm.document.containers.Software.class,new Integer(SC_TABLE_DOC));
		tableTypeByTypeId.put(com.ibm.rpm.document.containers.UrlDocument.class,new Integer(SC_TABLE_DOC));
		tableTypeByTypeId.put(com.ibm.rpm.document.containers.WPDoc.class,new Integer(SC_TABLE_DOC));
		tableTypeByTypeId.put(com.ibm.rpm.document.containers.GenericDocument.class,new Integer(SC_TABLE_DOC));
		
		tableTypeByTypeId.put(com.ibm.rpm.resource.containers.Resource.class,new Integer(SC_TABLE_RES));
	}
	
	
	
	/**
	 * Returns tabletype associated with the attachment
	 * @param attachment
	 * @return
	 */
	public static Integer getTableType(RPMObject attachment)
	{
		// The lookup uses the exact runtime class, so an instance of an unlisted subclass of a
		// listed container yields null. A null attachment throws NullPointerException at
		// getClass().
		return (Integer)tableTypeByTypeId.get(attachment.getClass());
	}
	
	/**
	 * Returns tabletype associated with the specified context
	 * @param contextName
	 * @return
	 */
	public static Integer getTableType(String contextName)
	{
		// Every context that ContextUtil classifies as a document context is folded into
		// "Document", so those contexts all share table type 4. Any other name must match a key
		// exactly, including case, or the method returns null.
		if (ContextUtil.getInstance().isDocumentContext(contextName))
		{
			contextName = "Document";
		}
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
		// An unknown or null table type finds no class, so the method returns null without adding
		// any message.
		Class clazz = (Class) attachmentByTableType.get(tableType);
		RPMObject attachment = null;
		if (clazz != null)
		{
			try
			{
				// Class.newInstance needs an accessible no-argument constructor. It also passes on
				// any exception the constructor itself throws, and unchecked ones are not caught
				// by the handlers below.
				attachment = (RPMObject) clazz.newInstance();
			}
			catch (InstantiationException e)
			{
				// The exception is recorded without being thrown. If messageManager is null, the
				// exception is dropped and the caller sees only the null result.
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
		// A null result can mean either that no class is mapped or that construction failed. Only
		// the messages in messageManager tell the two cases apart.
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
		// This follows the same steps as createAttachmentInstanceFromTableType, but it is keyed by
		// type ID and yields specific subtypes rather than generic containers. For example, ID 4
		// gives a new ChangeRequest, and ID 140 gives a new UrlDocument.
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
				// As with the table-type path, a null messageManager means the failure leaves no
				// record beyond the null return.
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
		// The returned object is freshly constructed, so the caller owns it and must fill in any
		// fields it needs. Its class is always a key of tableTypeByTypeId, so
		// getTableType(RPMObject) on it gives a table type.
		return attachment;
	}


}
