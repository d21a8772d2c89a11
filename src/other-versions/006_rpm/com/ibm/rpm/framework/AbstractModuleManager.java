/*
 * Loads and saves a module, the root container of a server implementation, through hooks supplied
 * by subclasses. Both load entry points call loadModule, which builds a fresh container and stamps
 * it with localContextName. It then calls the subclass's loadChildren only when a scope is given.
 * Saving stamps the same context name on the parent and its children before passing them to
 * updateChildren. doUpdateChildren reloads each child that has an ID before saving it through one
 * shared child manager. The table-oriented hooks return null or report an error, because a module
 * is not decoded from a row of its own.
 */
package com.ibm.rpm.framework;

import com.ibm.rpm.framework.checkpoints.ScopeCheckpoint;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.stats.StatsUtil;
import com.ibm.rpm.xpathparser.Table;

import java.lang.reflect.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.apache.commons.logging.Log;

public abstract class AbstractModuleManager extends AbstractRPMObjectManager {
	/**
	 * Name given to every root module and passed to child loads; this class only reads it.
	 */
	protected String localContextName;

  protected abstract Log getLogger();

  /**
   * Called from loadModule only when a scope is present, always with isDelta false.
   */
  protected abstract void loadChildren(AbstractModule abstractModule, RPMObjectScope rpmObjectScope,
			MessageContext context, boolean isDelta)
	throws RPMException, SQLException, ParseException;

  public String getTableName(){
    return null;
  }
  protected String getAllFields(){
    return null;
  }
  protected String[] getFieldsNames (){
    return null;
  }
  protected HashMap getPropertiesMap (){
    return null;
  }
  protected Integer getContainerType(ResultSet rs)
		throws RPMException, SQLException{
    // Reports error 400512 through ExceptionUtil; null is returned only if that call does not
    // throw.
    ExceptionUtil.handleMethodException(this, 400512,
        ExceptionUtil.GET_CONTAINER_TYPE);
    return null;
  }
  protected RPMObject decodeRow(ResultSet rs, RPMObject parent, boolean delta)
		throws RPMException, SQLException, ParseException{
    ExceptionUtil.handleMethodException(this, 400512,
        ExceptionUtil.DECODE_ROW);
    return null;
  }
  protected JoinCondition getForeignKeyCondition(RPMObjectManager requestorManager,
		String fktTableAlias, String fkTableAlias)
	throws RPMException {
    ExceptionUtil.handleMethodException(this, 400512,
        ExceptionUtil.FOREIGN_KEY);
    return null;
  }

	/**
	 * Loades module with all its children taking into account scope element
	 */
	public final ArrayList load(Stack tableStack, RPMObjectScope rpmScope, MessageContext context)
			throws RPMException, SQLException, ParseException {
		if (context == null) {
			ExceptionUtil.handleRPMException(this, 400508);
		}

		ArrayList retVal = null;

    // The object name on top of the stack is checked against the scope before any loading.
    String objectName = ((Table)tableStack.peek()).getObjectName();

    ScopeCheckpoint.getInstance().isValid(objectName,rpmScope);

    if (!tableStack.isEmpty()) {
		  Table table = (Table) tableStack.peek();
		  // check if there are any conditions defined in supplied table element
		  if (table.getConditions() != null) {
        // Conditions on a module's table element are rejected with error 400316, naming the
        // object.
        String[] args = new String[1];
        args[0] = table.getObjectName();
        ExceptionUtil.handleRPMException(this, 400316, args);
		  }
			// The list holds at most the single loaded module; an empty list is turned into null.
			retVal = new ArrayList();

			AbstractModule abstractModuleSubClass = (AbstractModule)loadModule(rpmScope,
					context);

			if(abstractModuleSubClass != null) {
				retVal.add(abstractModuleSubClass);
			}

			if (retVal.isEmpty()) {
				retVal = null;
			}
		}
		return retVal;
	}

	/**
	 * loads module with specified key and its children
	 * @param key module key
	 */
	public RPMObject load(RPMObject key, RPMObjectScope rpmScope, MessageContext context)
				throws RPMException, SQLException, ParseException {

    // The key is used only for this scope check; the returned module is built fresh rather than
    // looked up by key.
    ScopeCheckpoint.getInstance().isValid(key, rpmScope);

    if (context == null) {
			ExceptionUtil.handleRPMException(this, 400508);
		}

    // Asks RPMObjectCache to reset this context's loaded containers before the module is built.
    context.resetLoadedContainers();

		return (RPMObject)loadModule(rpmScope, context);
	}

	/**
	 * loads module and its children
	 */
	private RPMObject loadModule(RPMObjectScope rpmScope, MessageContext context)
			throws RPMException, SQLException, ParseException {

		// Always a new container; its context name is set before children are loaded so they can
		// inherit it.
		AbstractModule module = (AbstractModule)createContainer(0);

		// The root module in each server implementation should have the same contextName
		module.setContextName(localContextName);

		// Without a scope the bare module is returned with no children loaded.
		if (rpmScope != null) {
			loadChildren(module, rpmScope, context, false);
		}

    return module;
	}

  public void createObject(RPMObject createObject, MessageContext context)
      throws SQLException, RPMException {
	}

  protected void doDelete(RPMObject containerToDelete, MessageContext context)
      throws RPMException, SQLException {
    // Modules cannot be deleted; the request is handed to ExceptionUtil.handleNoDelete.
    ExceptionUtil.handleNoDelete(this, containerToDelete);
  }
  protected RPMObject[] saveElements(AbstractModule parent, RPMObject[]  children, RPMObjectScope rpmScope,
			MessageContext context,	Class childrenBaseClass)
			throws RPMException, SQLException, ParseException {

		// The root module in each server implementation should
		// have the same contextName
		parent.setContextName(localContextName);
		
		// propagate contextName in children elements
		propagateContextName(parent, children);

		// Context names are set and propagated before the update, so children carry them while
		// being saved.
		RPMObject[] updatedChildren= updateChildren(parent, children, rpmScope, context, childrenBaseClass);
		return updatedChildren;
	}

	/**
	 * saves updated elements
	 * @param parent module
	 * @param children children elements to be saved
	 * @param isDelta mandatory delta flag
	 * @param context context
	 * @param childrenBaseClass class of one of possible children types
	 * @return set of children elements
	 */
	protected RPMObject[] saveElements(AbstractModule parent, RPMObject[]  children, boolean isDelta,
			MessageContext context,	Class childrenBaseClass)
			throws RPMException, SQLException, ParseException {

		// The root module in each server implementation should
		// have the same contextName
		parent.setContextName(localContextName);
		
		// propagate contextName in children elements
		propagateContextName(parent, children);

		// Same order as the scoped overload, but the delta flag is passed instead of a scope.
		RPMObject[] updatedChildren= updateChildren(parent, children, isDelta, context, childrenBaseClass);
		return updatedChildren;
	}

	protected RPMObject[] loadElements(AbstractModule parent, RPMObject[] oldChildren, RPMObjectScope rpmScope,
			Class childrenBaseClass, Object[] relations, String extraWhere, MessageContext context, boolean isDelta)
			throws RPMException, SQLException, ParseException {
		// The child manager is found by the child class name and loads by foreign key, with this
		// manager as requestor plus the given relations and extra where clause.
		AbstractRPMObjectManager manager = (AbstractRPMObjectManager) getManagerInstance(childrenBaseClass.getName());
		ArrayList tmp = manager.loadByForeignKeyWithSpecifiedParent(parent, oldChildren,
				rpmScope, context, this, relations, extraWhere, localContextName, isDelta);
		RPMObject[] children = null;
		if (tmp != null) {
			// The array takes childrenBaseClass as its element type, so callers can cast it to the
			// specific type; three results give an array of three.
			children = (RPMObject[]) Array.newInstance(childrenBaseClass, tmp.size());
			tmp.toArray(children);
		}
		return children;
	}
	
	protected RPMObject[] doUpdateChildren(RPMObject parent, RPMObject[] children,
			RPMObjectScope childrenScope, MessageContext context, Class childrenBaseClass)
			throws RPMException, SQLException, ParseException {
		if (children != null) {
			RPMManagerFactory managerFactory = RPMManagerFactory.getInstance();
			RPMObjectManager manager = null;
			ArrayList updatedChildren = new ArrayList();
			for (int i = 0; i < children.length; i++) {

				RPMObject child = children[i];
				if (child != null) {
					// The manager comes from the first non-null child and is reused for all later
					// children.
					if (manager == null) {
						manager = managerFactory.getRPMObjectManager(child);
					}
					child.setParent(parent);

					// A child with an ID is first reloaded by primary key in delta mode, clearing
					// loaded containers before each load. The time spent is recorded as preload
					// duration.
					if (child.getID() != null) {
		  	    long beginPreLoadTime = System.currentTimeMillis();

						context.resetLoadedContainers();
						child = manager.loadByPrimaryKey(child, childrenScope, context, true);

						long endPreLoadTime = System.currentTimeMillis();
			      StatsUtil.setPreloadDuration(context, endPreLoadTime - beginPreLoadTime);
					}
					RPMObject updatedChild = manager.internalSave(child, childrenScope, context);
					// Children whose save returns null are left out of the result.
					if (updatedChild != null) {
						updatedChildren.add(updatedChild);
					}
				}
			}
			int updatedChildrenSize = updatedChildren.size();
			// If nothing was saved, the original array is returned unchanged, nulls included. Of
			// three children, one null and one saving to null, the result holds one element.
			if (updatedChildrenSize > 0) {
				if (childrenBaseClass == null) {
					// With no base class given, the first saved child's runtime class becomes the
					// array type.
					childrenBaseClass = updatedChildren.get(0).getClass();
				}
				children = (RPMObject[]) Array.newInstance(childrenBaseClass, updatedChildrenSize);
				updatedChildren.toArray(children);
			}
		}
		return children;
	}
}
