package com.ibm.rpm.init;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.ContainerFieldInfoMap;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.metadata.model.MetadataStore;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class that registers the RPMObject fields of the metadata
 * containers in the container field info map.
 * 
 */
public class ContainerChecker {

	private static ContainerFieldInfoMap map = ContainerFieldInfoMap
			.getInstance();

	private static MetadataStore store = MetadataStore.getInstance();

	private static Log logger = LogFactory.getLog(ContainerChecker.class);

	/**
	 * Does the actual work, iterating over all the containers and adding their
	 * fields to the map
	 */
	public static void init() {

		List containerList = store.getContainers();

		Iterator containerIterator = containerList.iterator();

		int containerCounter = 0;

		Container container = null;

		while (containerIterator.hasNext()) {
			container = (Container) containerIterator.next();
			addContainer(container);
			containerCounter++;
		}

		logger.debug("Number of containers loaded from metadata "
						+ containerCounter);

		logger.debug("--- Finished loading the metadata ---");

	}

	/**
	 * Adds the container to the map
	 * 
	 * @param container
	 */
	private static void addContainer(Container container) {

		List containerFields = container.getFields();

		Iterator containerFieldsIterator = containerFields.iterator();

		// Reassigned on every matching field, so no value carries over from a previous field.
		Method scopeGetterMethod = null;

		while (containerFieldsIterator.hasNext()) {

			Field field = (Field) containerFieldsIterator.next();

			// Fields named "parent" in any letter case are skipped, so they are never registered
			// in the map.
			if (!field.getName().equalsIgnoreCase("parent")) {
				// For array fields the element type is tested, so arrays of RPMObject are
				// registered too.
				if (RPMObject.class.isAssignableFrom(field
						.getJavaTypeNoArray())) {
					// without a scope getter the field is always created in scope
					Field fieldScope = field.getScopeField();
					if (fieldScope != null) {
						scopeGetterMethod = fieldScope.getGetterMethod();
					} else {
						scopeGetterMethod = null;
					}

					// createAlwaysInScope is true exactly when the field has no scope field or
					// that scope field has no getter.
					boolean createAlwaysInScope = false;
					if (scopeGetterMethod == null) {
						createAlwaysInScope = true;
					}
					map.addFieldInfo(container.getJavaClass(), field.getName(),
							field.getGetterMethod(), scopeGetterMethod, field
									.getComposite(), createAlwaysInScope);
				}
			}
		}

	}

	/**
	 * Main function
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		init();
	}

}
