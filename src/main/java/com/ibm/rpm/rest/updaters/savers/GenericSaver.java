package com.ibm.rpm.rest.updaters.savers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.metadata.MetadataException;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.metadata.model.Scope;
import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.rest.updaters.AbstractRestUpdater;
import com.ibm.rpm.rest.updaters.objectstatus.GenericObjectStatusUpdater;
import com.ibm.rpm.rest.updaters.objectstatus.ViewToObjectStatusUpdaterMapping;
import com.ibm.rpm.rest.util.MetadataUtil;
import com.ibm.rpm.rest.util.SecuredResult;
import com.ibm.rpm.util.LoggingUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Generic saver. This saver doesn't implement any additional web services rules.
 * Object will be detected from http request attributes/parameters.
 * Object will be loaded to determine it's current state.
 */
public class GenericSaver extends AbstractRestUpdater {
	/** List of updated objects. */
	private List updatedObjects = null;
	/** List of saved objects. */
	private List savedObjects = null;

    /**
     * Initializes the updater.
     * @param operationContext the operation context
     */
    protected void onInitialize(OperationContext operationContext) {
        super.onInitialize(operationContext);
        // Lists from an earlier operation are emptied so that saved and updated objects never
        // carry over between operations.
        clearObjects();
    }

	/**
	 * Does save operation.
	 */
	public void performOperation() {
		save(); 
	}

	/**
	 * Saves all objects.
	 */
	protected final void save() {
		HttpServletRequest request = getContext().getRequest();
		// Each index in the range is saved in turn, and the objects are collected in that order.
		for (int i = maxIndex; i <= minIndex; i++) {
			saveObject(i, request);
		}
	}

	/**
	 * Checks in the objects.
	 */
	protected void checkIn() {
		GenericObjectStatusUpdater updater =
			ViewToObjectStatusUpdaterMapping.getUpdater(getContext());
		updater.performOperation("checkIn", getUpdatedObjects());
	}

	/**
	 * Saves the object.
	 *
	 * @param index	number that exists in names of the request attributes
	 * @param request	http server request
	 *
	 * @return the saved object
	 */
	protected RPMObject saveObject(int index, HttpServletRequest request) {
		// A null object means the request holds no object for this index, so nothing is loaded or
		// saved.
		RPMObject object = createObject(index, request.getParameterNames());
		if (object == null) {
		    return null;
		}
		
		object = setPrimaryKeys(index, request, object);
		
		Container container = MetadataUtil.getContainer(object);
		RPMObjectScope loadScope = createLoadScope(index, request, container);
        // Loading the stored object tells an update from an insert, and its descriptor controls
        // which fields may be written.
        SecuredResult result = secureLoad(object, loadScope, true);
        ContainerSecurityDescriptor securityDescriptor = null;
        RPMObject loadedObject = null;
        if (result != null) {
            loadedObject = result.getRpmObject();
            securityDescriptor = result.getDescriptor();
        }
		
		boolean isExistingObject = loadedObject != null;
		if (isExistingObject) {
			// For an existing object, request values are applied over the loaded state, not over
			// the bare request object.
			object = loadedObject;
		}
		
	    object = updateFieldsValues(index,
                                    request,
                                    object,
                                    securityDescriptor);
		
		// Subclass rules run after the field values are applied, so a rule can override a
		// submitted value, such as the parent.
		applyWebServicesRules(object);
        RPMObjectScope saveScope = createSaveScope(index,
                                                   request,
                                                   container,
                                                   object,
                                                   loadScope);
        
        long saveStartTime = System.currentTimeMillis();
        doSave(object, saveScope);
        long saveEndTime = System.currentTimeMillis();
        log.debug(LoggingUtil.getDebugMessage(
                        "WS: Saved " +
                        StringUtil.getShortClassName(object.getClass()) +
                        "[" + index + "] in " + (saveEndTime - saveStartTime) +
                        " millis"));
	    // Only objects that were already stored count as updated; this is the list checkIn passes
	    // on.
	    addObject(object, !isExistingObject);
		return object;
	}
	
	/**
	 * This method contains the logic for saving the given object in the given scope.
	 * @param object object to save
	 * @param saveScope scope to save
	 */
	protected void doSave(RPMObject object, RPMObjectScope saveScope) {
		SingleResult singleResult = getContext().getAppApi().save(
				getContext().getSessionId(), object, saveScope, 
				ReloadType.None);
		// Save errors are recorded on the context and are not thrown, so the remaining indexes are
		// still saved.
		getContext().addExceptions(singleResult, "save");
	}
	
	/**
	 * Updates the field values.
	 * In this generic updater, the field values will be those submitted on the view 
	 * @param index Index of the object in request.
	 * @param request Request.
	 * @param object Object.
	 * @param securityDescriptor Security descriptor for this object.
	 * @return Returns updated object.
	 */
	public RPMObject updateFieldsValues(int index,
			                            HttpServletRequest request,
                                        RPMObject object,
	                                    ContainerSecurityDescriptor securityDescriptor) {
	    List processedSubObjects = new ArrayList();
        Enumeration paramNames = request.getParameterNames();
        while (paramNames.hasMoreElements()) {
            String paramName = (String) paramNames.nextElement();
            // Names follow "className_index_field[_suffix]"; a non-numeric second segment makes
            // Integer.parseInt throw NumberFormatException.
            String[] strings = paramName.split("_");
            if (strings.length < 3) {
                // need at least className_n_fieldName
                continue;
            }
            if (strings.length > 1) {
                int n = Integer.parseInt(strings[1]);
                if (n != index) {
                    // ignore fieldName entries that are not for the index
                    continue;
                }
            }
            String fieldToSubObject = strings[2];
            // Each field is applied only once per index, even when several parameters such as
            // "_old" and "_new" name it.
            if (processedSubObjects.contains(fieldToSubObject)) {
                continue;
            } else {
                processedSubObjects.add(fieldToSubObject);
            }
            
            object = updateFieldsValue(request, object, securityDescriptor, paramName, index, false);
        }
	    return object;
	}
	
	/**
	 * Creates load scope.
	 * If everything is correct, scope for loading will have only fields that have 
	 * present request attributes.
	 * @param index	Index of the object in request.
	 * @param request Request.
	 * @param container Container.
	 * @return Returns load scope.
	 */
	protected RPMObjectScope createLoadScope(int index, 
			                                 HttpServletRequest request, 
			                                 Container container) {
		if (container == null) {
			return null;
		}
		
		Scope scopeInfo = MetadataUtil.getMetadataStore()
		        .getScope(container.getScope());
		if (scopeInfo == null) {
			return null;
		}

	    RPMObjectScope scope = null;
		try {
		    // The scope class must have a public no-argument constructor; any reflection failure
		    // becomes an IllegalStateException.
		    Class scopeClass = Class.forName(container.getScope());
		    scope = (RPMObjectScope) scopeClass
                    .getConstructor(null)
		            .newInstance(null);
		} catch (Exception e) {
			throw new IllegalStateException(
			        "Cannot instantiate: " + container.getScope());
		}
		
		Enumeration paramNames = request.getParameterNames();
		while (paramNames.hasMoreElements()) {
		    String paramName = (String) paramNames.nextElement();
		    String[] strings = paramName.split("_");
		    if (strings.length > 1) {
		        int n = Integer.parseInt(strings[1]);
		        if (n != index) {
		            // ignore fieldName entries that are not for the index
		            continue;
		        }
		    }
		    // Only four-part names select fields to load; the primaryKey, old and new suffixes
		    // carry values, not sub-scopes.
		    if (strings.length > 3 && 
		    		(! (strings[3].equalsIgnoreCase("primaryKey") ||
		    		    strings[3].equalsIgnoreCase("old") ||
		    		    strings[3].equalsIgnoreCase("new")))) {
		        // consider only className_n_fieldName_x entries
		        // where x is not primaryKey, old or new
		    	Field field = container.getField(strings[2]);
		    	// Fields unknown to the container or without a scope name are skipped instead of
		    	// failing the load.
		    	if (field == null) {
		    		continue;
		    	}
		    	String scopeFieldName = field.getScopeName();
		    	if (scopeFieldName == null) {
		    		continue;
		    	}
		    	Field scopeField = scopeInfo.getField(scopeFieldName);
		    	if (scopeField != null) {
		    		Object value = createScopeObject(scopeField.getType());
		    		try {
						scopeField.setValue(scope, value);
		    		} catch (MetadataException e) {
		    			throw new IllegalStateException(
		    			        "Cannot set value: " + scope);
		    		}
		    	}
		    }
		}
		
		return scope;
	}

	/**
	 * Creates save scope.
	 * @param index Index of the object in request.
	 * @param request Request.
	 * @param container Container.
	 * @param object Object just loaded from database.
	 * @param loadScope Scope for loading object.
	 * @return Returns scope.
	 */
	protected RPMObjectScope createSaveScope(int index, 
			HttpServletRequest request, 
			Container container, RPMObject object, RPMObjectScope loadScope) {
		// By default the save covers exactly the fields that were loaded.
		return loadScope;
	}

	/**
	 * Action will be performed before the save is executed.
	 *
	 * @param object	object that is saved
	 */
	protected void applyWebServicesRules(RPMObject object) {
		// nothing to do here
	}
	
	/**
	 * Returns saved objects.
	 * @return Returns saved objects.
	 */
	public final List getSavedObjects() {
		if (savedObjects == null) {
			savedObjects = new ArrayList();
		} 
		return savedObjects;
	}

	/**
	 * Returns updated objects.
	 * @return Returns updated objects.
	 */
	private List getUpdatedObjects() {
		if (updatedObjects == null) {
			updatedObjects = new ArrayList();
		} 
		return updatedObjects;
	}
	/**
	 * Adds new object to the list
	 * @param rpmObject Object.
	 * @param isNew Is object new.
	 */
	private void addObject(RPMObject rpmObject, boolean isNew) {
		getSavedObjects().add(rpmObject);
		if (!isNew) {
			// New objects go only to the saved list, since there is nothing of theirs to check in.
			getUpdatedObjects().add(rpmObject);
		}
	}

	/**
	 * Clears all the objects.
	 */
	private final void clearObjects() {
		if (updatedObjects != null) {
			updatedObjects.clear();
		}
		if (savedObjects != null) {
			savedObjects.clear();
		}
	}
}
