/*
 * Loads a single resource for a personal record and flattens its document folder tree. createScope
 * replaces any requested document folder scope with a new DocumentScope that is its own children
 * scope. loadRPMObjects then checks that at most one object came back, and when that object is a
 * Resource it passes the resource's document folder to LoaderUtil.flattenDocumentTree.
 */
package com.ibm.rpm.rest.loaders;

import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.rest.util.LoaderUtil;

public class PersonalRecordLoader  extends GenericLoader {
	protected RPMObjectScope createScope(Layout layoutInfo) {
		ResourceScope resourceScope = (ResourceScope)super.createScope(layoutInfo);
		if (resourceScope.getDocumentFolder() != null) {
			DocumentScope newScope = new DocumentScope();
			// The new scope is set as its own children scope.
			newScope.setChildren(newScope);
			resourceScope.setDocumentFolder(newScope);
		}
		return resourceScope;
	}

	protected ArrayResult loadRPMObjects(String xpath, String view, Layout layoutInfo) {
		ArrayResult result = super.loadRPMObjects(xpath, view, layoutInfo);
		RPMObject[] rpmObjectList = result.getRpmObjectList();
		if (rpmObjectList != null && rpmObjectList.length > 0) {
			// More than one object throws; zero objects return the result unchanged.
			if (rpmObjectList.length > 1) {
				throw new IllegalStateException(
						"The loader '" + StringUtil.getShortClassName(this.getClass()) +
						"' should not load more than one object");
			} else {
				RPMObject object = rpmObjectList[0];
				// An object that is not a Resource is returned untouched.
				if (object instanceof Resource) {
					Resource resource = (Resource)object;
					LoaderUtil.flattenDocumentTree(resource.getDocumentFolder());
				}
			}
		}
		return result;
	}
}
