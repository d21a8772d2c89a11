/*
 * Base class for the resource package's container controllers. It fixes how other container
 * controllers are looked up and the category identifier that all subclasses share.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController;

/**
 * Container security controller for Resource package
 */
abstract class ResourceBasedContainerSecurityController extends ContainerSecurityController {

	/**
	 * @see ContainerSecurityController#getContainerSecurityController(Class)
	 */
	protected final ContainerSecurityController getContainerSecurityController(Class targetClass) {
		// The method is final, so every subclass resolves related containers through the
		// resource-based registry.
		return ResourceBasedSecurityControllerImpl
				.getResourceBasedContainerSecurityController(targetClass);
	}

	/**
	 * @see SecurityController#getCategoryIdentifier()
	 */
	public Object getCategoryIdentifier() {
		// Returning this base class rather than getClass() gives every subclass the same category.
		return ResourceBasedContainerSecurityController.class;
	}

}
