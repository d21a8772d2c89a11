package com.ibm.rpm.rest.util;

import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.document.containers.Software;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.util.LoggingUtil;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkOrganization;

import org.apache.commons.logging.Log;

/**
 * Utility class for creating trees.
 */
public class TreeUtil
{
    /**
     * Utility method to create a tree structure from the object
     * passed in and add it to the operation context.
     *
     * @param rpmObject the rpm object to translate into tree
     * @param treeType the type of tree to create
     * @param treeName  the name of tree
     * @param topNode   the top node in the tree
     * @param context   the operation context to hold the tree
     * @param log   the log to use for messages
     */
    public static void createTree(RPMObjectInfo rpmObject, String treeType,
                                  String treeName, String topNode, OperationContext context, Log log)
    {
        // A null input object produces no tree and adds nothing to the context.
        if(rpmObject != null)
        {
            long treeStartTime = System.currentTimeMillis();
            RPMObjectInfo root = new RPMObjectInfo(treeType);
            root.setRpmField(false);
    
            // Every object's ancestors are inserted before the object itself, so that each object
            // can find its parent's node by id when it is added.
            RPMObjectInfo tree = new RPMObjectInfo(topNode);
            tree.setRpmField(false);
            tree.setArray(true);
            RPMObjectInfo[] objects = rpmObject.getRpmObjects();
            for(int i=0; i<objects.length; i++)
            {
                if(objects[i] != null)
                {
                    // Both calls return the same tree passed in, because it is non-null; the
                    // reassignment only matters when a null tree is passed.
                    tree = addParentsToTree(tree, objects[i], treeType, context);
                    tree = addObjectToTree(tree, objects[i], treeType, context);
                }
            }
            // The top node is added to the root only after all objects are merged, and the root is
            // the single object placed in the context.
            root.addRpmObject(tree);
            context.addObject(root);
            long treeEndTime = System.currentTimeMillis();
            log.debug(LoggingUtil.getDebugMessage("Consolidated the tree in " +
                    (treeEndTime - treeStartTime) + " millis"));
        }
    }

    /**
     * Add the object's parents to the tree.
     *
     * @param tree   the tree to modify
     * @param currentObject  the object whose parents are added
     * @param treeType  the type of tree to create if none is given
     * @param context   the operation context
     * @return the tree with the information added
     */
    public static RPMObjectInfo addParentsToTree(RPMObjectInfo tree,
                                                 RPMObjectInfo currentObject,
                                                 String treeType,
                                                 OperationContext context)
    {
        if(tree == null)
        {
            tree = new RPMObjectInfo(treeType);
        }
        if(currentObject == null)
        {
            return tree;
        }
        // Walks up by one level: the parent is taken from the children of the current object, and
        // the recursion below adds the grandparents first, so ancestors are always inserted
        // top-down before their descendants.
        currentObject = getParentObject(currentObject.getRpmObjects());

        if(currentObject != null)
        {
            // Recursing before inserting this object guarantees that the lookup of its own parent
            // by id below can find a node added by a deeper call.
            tree = addParentsToTree(tree, currentObject, treeType, context);
            FieldInfo nameField = currentObject.getField(
                    "name");
            FieldInfo idField = currentObject.getField(
                    "id");
            // A parent without a "name" field is skipped entirely, but its ancestors have already
            // been added by the recursive call above.
            if(nameField == null)
            {
                return tree;
            }
            // The "parent" reference here is only used for its "id"; the real node it points to is
            // looked up in the tree being built, so attachment always happens to the tree's copy
            // and not to the source object.
            RPMObjectInfo parent = currentObject.getRpmObjects().length > 0 ? 
                    currentObject.getRpmObject("parent") :
                    null;
            if(parent != null)
            {
                FieldInfo parentIdField = parent.getField(
                        "id");
                // If the parent id is not found in the tree, parent becomes null and the bucket is
                // searched from the tree root instead, so an orphan still lands in the top-level
                // bucket.
                parent = findObject(tree, "id",
                        parentIdField.getValues()[0]);
            }
            String objectType = getFilteredObjectType(currentObject.getType());
            // The bucket node is named by the plural of the filtered type, e.g. a Proposal is
            // filtered to "Project" and goes into a "Projects" node.
            String nodeType = (new StringBuffer(objectType)).append("s").
                    toString();
            RPMObjectInfo packageNode = null;
            // Under a known parent only its direct children are searched, so two parents each get
            // their own bucket of the same name; without a parent the whole tree is searched.
            if(parent != null)
            {
                packageNode = findObject(parent,
                        "name", nodeType, false);
            }
            else
            {
                packageNode = findObject(tree,
                        "name", nodeType);
            }
            if(packageNode == null)
            {
                // A new bucket is linked under its parent below when there is one; a new
                // top-level bucket with no parent is attached to the tree here.
                packageNode = new RPMObjectInfo(nodeType);
                packageNode.setArray(true);
                packageNode.setRpmField(false);
                if(parent == null)
                {
                    tree.addRpmObject(packageNode);
                }
            }
            // An object already present in its bucket by id is not added again, which keeps
            // repeated ancestors shared by several objects from being duplicated.
            RPMObjectInfo node = findObject(packageNode,
                "id", idField.getValues()[0]);
            if(node != null)
            {
                return tree;
            }
            objectType = currentObject.getType();
            RPMObjectInfo tmp = new RPMObjectInfo(objectType);

            RPMObjectInfo scopeInfo = currentObject.getRpmObject(
                        "scopeElement");
            if(scopeInfo != null && objectType.equals(StringUtil.
                        getShortClassName(Task.class)))
            {
                objectType = scopeInfo.getType();
            }
            tmp.setType(objectType);
            tmp.setRpmField(false);
            tmp.addField(nameField);
            if(idField != null)
            {
                tmp.addField(idField);
            }
            packageNode.addRpmObject(tmp);
            if(parent != null)
            {
                parent.addRpmObject(packageNode, true);
            }
        }
        return tree;
    }

    /**
     * Add the object to the tree.
     *
     * @param workPackageTree   the tree to add the object to
     * @param currentObject     the object to add to the
     *          tree
     * @param treeType  the type of tree to create if none is given
     * @param context   the operation context
     * @return the tree with the information added
     */
    public static RPMObjectInfo addObjectToTree(RPMObjectInfo
                           workPackageTree, RPMObjectInfo currentObject,
                           String treeType, OperationContext context)
    {
        if(workPackageTree == null)
        {
            workPackageTree = new RPMObjectInfo(treeType);
        }
        if(currentObject == null)
        {
            return workPackageTree;
        }
        FieldInfo nameField = currentObject.getField(
            "name");
        FieldInfo idField = currentObject.getField(
            "id");
        // Checking the child count first avoids asking for "parent" on an object with no children.
        RPMObjectInfo parent = currentObject.getRpmObjects().length > 0 ?
            currentObject.getRpmObject("parent") : null;
        if(parent != null)
        {
            FieldInfo parentIdField = parent.getField("id");
            // As in addParentsToTree, the parent is resolved by id in the tree under construction;
            // addParentsToTree must have run first for the object's parents to be found here.
            parent = findObject(workPackageTree, "id",
                    parentIdField.getValues()[0]);
        }
        String objectType = getFilteredObjectType(currentObject.getType());
        String nodeType = (new StringBuffer(objectType)).append("s").toString();
        RPMObjectInfo workPackageNode = null;
        if(parent != null)
        {
            workPackageNode = findObject(parent, "name", nodeType, false);
        }
        else
        {
            workPackageNode = findObject(workPackageTree, "name", nodeType);
        }
        if(workPackageNode == null)
        {
            workPackageNode = new RPMObjectInfo(nodeType);
            workPackageNode.setArray(true);
            workPackageNode.setRpmField(false);
            if(parent == null)
            {
                workPackageTree.addRpmObject(workPackageNode);
            }
        }
        RPMObjectInfo node = findObject(workPackageNode, "id",
                idField.getValues()[0]);
        if(node != null)
        {
            return workPackageTree;
        }
        objectType = currentObject.getType();
        RPMObjectInfo tmp = new RPMObjectInfo(objectType);

        // Same Task handling as for parents: a Task with a scope element is stored under the scope
        // element's type.
        RPMObjectInfo scopeInfo = currentObject.getRpmObject(
                "scopeElement");
        if(scopeInfo != null && objectType.equals(StringUtil.
                getShortClassName(Task.class)))
        {
            objectType = scopeInfo.getType();
        }
        tmp.setType(objectType);
        tmp.setRpmField(false);
        tmp.addField(nameField);
        if(idField != null)
        {
            tmp.addField(idField);
        }
        // The leaf node holds only the name and id fields of the source object, not its other
        // fields or children.
        workPackageNode.addRpmObject(tmp);
        if(parent != null)
        {
            parent.addRpmObject(workPackageNode, true);
        }
        return workPackageTree;
    }

    /**
     * Returns parent rpm abstract object.
     *
     * @param objects array of abstract object
     * @return Parent abstract object
     */
    private static RPMObjectInfo getParentObject(RPMObjectInfo objects[])
    {
        RPMObjectInfo parentObject = null;
        // Only the first child named "parent", compared without case, is returned; null when none
        // exists.
        for(int j = 0; j < objects.length && parentObject == null; j++)
        {
            if(objects[j].getName().equalsIgnoreCase("parent"))
            {
                parentObject = objects[j];
            }
        }
        return parentObject;
    }

    /**
     * Find the rpm object in the tree by matching the value of the given
     * field name. Search will be performed recursively.
     *
     * @param object    tree of rpm objects
     * @param fieldName field name
     * @param value     field value
     * @return rpm object in the tree
     */
    private static RPMObjectInfo findObject(RPMObjectInfo object,
                                                   String fieldName,
                                                   String value)
    {
        return findObject(object, fieldName, value, true);
    }

    /**
     * Find the rpm object in the tree by matching the value of the given
     * field name.
     *
     * @param object    tree of rpm objects
     * @param fieldName field name
     * @param value     field value
     * @param recursive flag used to set search recursively
     * @return rpm object in the tree
     */
    private static RPMObjectInfo findObject(RPMObjectInfo object,
                                            String fieldName,
                                            String value,
                                            boolean recursive)
    {
        // Any null argument gives null, so a missing id value simply means "not found".
        if(object == null || fieldName == null || value == null)
        {
            return null;
        }
        RPMObjectInfo restRPMObject = null;
        boolean moreObjects = true;

        // This loop runs at most once per level: every path through its body either finds a match
        // or sets moreObjects to false.
        while(object != null && moreObjects && restRPMObject == null)
        {
            restRPMObject = findObjectBasedOnFields(object, fieldName, value);
            if(restRPMObject == null)
            {
                RPMObjectInfo objects[] = object.getRpmObjects();
                if(objects == null || objects.length == 0)
                {
                    moreObjects = false;
                }
                for(int i = 0; moreObjects && restRPMObject == null &&
                        i < objects.length; i++)
                {
                    // In recursive mode each child's whole subtree is searched depth-first before
                    // the next child; otherwise only the direct children are compared.
                    if(recursive)
                    {
                        restRPMObject = findObject(objects[i], fieldName, value, recursive);
                    }
                    else
                    {
                        restRPMObject = findObjectBasedOnFields(
                                objects[i], fieldName, value);  
                    }
                }

                if(restRPMObject == null)
                {
                    moreObjects = false;
                }
            }
        }
        return restRPMObject;
    }

    /**
     * Find the object in the tree based on matching the fields passed in.
     *
     * @param object    the object to search
     * @param fieldName the field to search with
     * @param value the value to search with
     * @return the object in the tree.
     */
    private static RPMObjectInfo findObjectBasedOnFields(RPMObjectInfo object,
                                            String fieldName,
                                            String value)
    {
        if(object == null || fieldName == null || value == null)
        {
            return null;
        }
        // For "name" the object's own name is compared first, which is how bucket nodes such as
        // "Projects" are found; the field of the same name is still checked if that fails.
        if(fieldName.equalsIgnoreCase("name"))
        {
            String objectName = object.getName();
            if(objectName != null && objectName.equals(value))
            {
                return object;
            }
        }
        FieldInfo field = object.getField(fieldName);
        // Only the first value of a multi-valued field is compared, with exact case.
        if(field != null && field.getValues() != null &&
                field.getValues().length > 0 && value.equals(field.getValues()[0]))
        {
            return object;
        }

        return null;
    }

    /**
     * Returns the filtered object type
     *
     * @param objectType type of the object
     * @return filtered object type
     */
    private static String getFilteredObjectType(String objectType)
    {
        // Proposals and work organizations share the project bucket, scope-management types share
        // the scope element bucket, and document types share the document bucket; any other type
        // is returned unchanged.
        if(objectType.equals(StringUtil.getShortClassName(Proposal.class)) ||
               objectType.equals(StringUtil.getShortClassName(WorkOrganization.class)))
        {
            objectType = StringUtil.getShortClassName(Project.class);
        }
        if(objectType.equals(StringUtil.getShortClassName(ScopeFolder.class)) ||
           objectType.equals(StringUtil.getShortClassName(Action.class)) ||
           objectType.equals(StringUtil.getShortClassName(ChangeRequest.class)) ||
           objectType.equals(StringUtil.getShortClassName(Defect.class)) ||
           objectType.equals(StringUtil.getShortClassName(Issue.class)) ||
           objectType.equals(StringUtil.getShortClassName(Requirement.class)) ||
           objectType.equals(StringUtil.getShortClassName(Risk.class)) ||
           objectType.equals(StringUtil.getShortClassName(ServiceRequest.class)) ||
           objectType.equals(StringUtil.getShortClassName(ScopeDeliverable.class)) ||
           objectType.equals(StringUtil.getShortClassName(ScopeMilestone.class)) ||
           objectType.equals(StringUtil.getShortClassName(ScopeSummaryTask.class)) ||
           objectType.equals(StringUtil.getShortClassName(ScopeTask.class)))
        {
            objectType = StringUtil.getShortClassName(ScopeElement.class);
        }
        if(objectType.equals(StringUtil.getShortClassName(DocumentFolder.class)) ||
           objectType.equals(StringUtil.getShortClassName(DelDoc.class)) ||
           objectType.equals(StringUtil.getShortClassName(Document.class)) ||
           objectType.equals(StringUtil.getShortClassName(Software.class)) ||
           objectType.equals(StringUtil.getShortClassName(UrlDocument.class)) ||
           objectType.equals(StringUtil.getShortClassName(WPDoc.class)) ||
           objectType.equals(StringUtil.getShortClassName(NoteMinutes.class)))
        {
            objectType = StringUtil.getShortClassName(Document.class);
        }
        return objectType;
    }

}
