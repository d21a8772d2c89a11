package com.ibm.rpm.rest.util;

import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.util.RPMDataUtil;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class LoaderUtil
{
	protected static Log log = LogFactory.getLog(LoaderUtil.class);
	
	/**
	 * True only when the layout defines the view and that view's object declares a
	 * "documentFolder" sub-object; a missing view gives false.
	 */
	public static boolean documentsAreInLayout(Layout layout, String view) {
		boolean result = false;
		RPMObjectInfo taskInfo = layout.getRpmObject(view);
		if (taskInfo != null) {
			RPMObjectInfo documentFolderInfo = taskInfo.getRpmObject("documentFolder");
			result = documentFolderInfo != null;
		}
		return result;
	}
	
	/**
	 * Loads objects for the given xpath with security, using the operation context cache.
	 * If the xpath was already loaded for the same scope, the cached objects are returned.
	 * 
	 * @param xpath load base xpath in RPM query language (e.g. work(id=10002)/task())
	 * @param rpmObjectScope which level of fields on objects should be loaded (with relationships)
	 * @param context operation context
	 * @return result object containing results and warnings
	 */
	public static ArrayResult loadFromXPath(String xpath, RPMObjectScope rpmObjectScope,
			OperationContext context) 
	{
		if (StringUtil.isBlank(xpath)) {
			throw new IllegalStateException("xpath cannot be empty");
		}
		
		// Cache entries are keyed by both xpath and scope, so the same xpath loaded at a different
		// scope misses and is loaded again.
		ContainerCache cache = context.getCache();
		SecuredResult xpathResult = cache.get(xpath, rpmObjectScope);
		ArrayResult result = new ArrayResult();
        if (xpathResult == null) {
			result = RPMDataUtil.loadFromXpathWithSecurity(context.getSessionId(), xpath,
					rpmObjectScope);
			// Only a fresh load reaches the context's exception list; a cache hit below reports
			// success and no warnings regardless of what the first load returned.
			xpathResult = new SecuredResult(result);
			// record exceptions from the result in the context
			context.addExceptions(result, "loadFromXpath");
			cache.put(xpath, xpathResult, rpmObjectScope);
		} else {
			// A cache hit builds a new result around the cached objects, so any warnings from the
			// original load are not repeated.
			result.setSuccessful(true);
			result.setWarningFree(true);
			result.setRpmObjectList(xpathResult.getRpmObjects());
		}

        return result;
	}
	
	public static void addShowInTimesheet(RPMObjectInfo objectInfo, Map isShownInTimesheetMap,
			RPMObject object)
	{
		// The map is keyed by object ID; objects absent from it get no timesheetStatus child at
		// all.
		Boolean isShownObject = (Boolean) isShownInTimesheetMap.get(object.getID());
		if (isShownObject != null) {
			boolean canShow = true;
			boolean isShown;
			if (object instanceof WorkElement) {
				WorkElement workElement = (WorkElement) object;
				// With && binding tighter than ||, this reads: has a plan date, or has a non-null,
				// non-empty assignment array.
				boolean isCopiedToPlan = workElement.getPlanDate() != null
										  || workElement.getResourceTaskAssignments() != null
										  && workElement.getResourceTaskAssignments().length > 0;
				canShow &= isCopiedToPlan;
			}
			
			// Flags are only added when true, so readers must treat a missing field as false.
			RPMObjectInfo status = new RPMObjectInfo("timesheetStatus");
			String trueStr = Boolean.TRUE.toString();
			if (canShow) {
				FieldInfo canShowField = new FieldInfo("canShowInTimesheet");
				canShowField.setType(StringUtil.getShortClassName(Boolean.class));
				canShowField.addValue(trueStr);
				status.addField(canShowField);
			}
			isShown = isShownObject.booleanValue();
			if (isShown) {
				FieldInfo isShownField = new FieldInfo("shownInTimesheet");
				isShownField.setType(StringUtil.getShortClassName(Boolean.class));
				isShownField.addValue(trueStr);	
				status.addField(isShownField);
			}
			objectInfo.addRpmObject(status);
		}
	}
	
	/**
	 * Replaces the children of the root folder with all documents found in its subtree.
	 * @param rootDocumentFolder
	 */
	public static void flattenDocumentTree(DocumentElement rootDocumentFolder) {
		if (rootDocumentFolder != null) {
			 // Documents are collected depth-first in pre-order, so the flattened order follows
			 // the original tree order.
			 ArrayList flattenList = new ArrayList();
			 addDocumentsToList(rootDocumentFolder, flattenList);
			 DocumentElement[] flattenArray = (DocumentElement[]) ArrayUtil.listToArray(
					 DocumentElement.class, flattenList);
			 // Folders are dropped; only GenericDocument nodes remain as direct children of the
			 // root.
			 rootDocumentFolder.setChildren(flattenArray);
		}
	}

	private static void addDocumentsToList(DocumentElement current, List list) {
		if (current != null) {
			// A GenericDocument's own children are still walked, so nested documents are kept too.
			if (current instanceof GenericDocument) {
				list.add(current);
			}
			DocumentElement[] children = current.getChildren();
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					addDocumentsToList(children[i], list);
				}
			}
		}
	}
}
