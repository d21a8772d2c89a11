package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.scopemanagement.util.ReqProConnectionFieldSecurityDescriptorHandler;
import com.ibm.rpm.scopemanagement.util.ReqProIntegrationFolderFieldSecurityDescriptorHandler;
import com.ibm.rpm.scopemanagement.util.ReqProRequirementFieldSecurityDescriptorHandler;
import com.ibm.rpm.scopemanagement.util.ReqProScopeFolderFieldSecurityDescriptorHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Metadata rules helper for performing restrictions based on metadata field rules
 */
public class MetadataRulesUtility
{

	/**
	 * Keyed by RPMObject class. Lookups use the exact runtime class, so a subclass does not share
	 * its parent class's handler.
	 */
	private static Map HANDLERS_MAP = new HashMap();

	//static initializer of Handlers Map
	static
	{
		FieldSecurityDescriptorHandler handler = new ReqProRequirementFieldSecurityDescriptorHandler();
		// Each handler is registered under its own rpmObjectClass, so the key always matches the
		// class the handler was built for.
		HANDLERS_MAP.put(handler.rpmObjectClass, handler);
		 
		handler = new ReqProIntegrationFolderFieldSecurityDescriptorHandler();
		HANDLERS_MAP.put(handler.rpmObjectClass, handler);

		handler = new ReqProConnectionFieldSecurityDescriptorHandler();
        HANDLERS_MAP.put(handler.rpmObjectClass, handler);

        handler = new ReqProScopeFolderFieldSecurityDescriptorHandler();
        HANDLERS_MAP.put(handler.rpmObjectClass, handler);
		
    }

	/**
	 * Private constructor for controlling object instantiation
	 */
	private MetadataRulesUtility()
	{
	}

	/**
	 * Returns a field security descriptor handler for the provided RPMObject class.
	 * @param rpmObjectClass RPMObject for which the field security descriptor is
	 * being retrieved
	 * @return field security descriptor handler
	 */
	private static FieldSecurityDescriptorHandler getFieldSecurityDescriptorHandler(Class rpmObjectClass)
	{
		FieldSecurityDescriptorHandler handler = (FieldSecurityDescriptorHandler) HANDLERS_MAP.get(rpmObjectClass);
		if (handler == null)
		{
			// Classes without a specific handler get a generic one. It is cached, so later lookups
			// for the same class reuse it.
			handler = new FieldSecurityDescriptorHandler(rpmObjectClass);
			HANDLERS_MAP.put(handler.rpmObjectClass, handler);
		}

		return handler;
	}

	/**
	 * Applies readOnly restrictions on existing ContainerSecurityDescriptors
	 * @param containerSecurityDescriptorsMap Map where key is some RPMObject and
	 * value is container security descriptor generated for that RPMObject
	 */
	public static void applyReadOnlyRestrictions(Map containerSecurityDescriptorsMap)
	{
		Iterator iterator = containerSecurityDescriptorsMap.entrySet().iterator();

		while (iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterator.next();
			// The handler is chosen by the key's runtime class, so every key must be non-null.
			FieldSecurityDescriptorHandler handler = getFieldSecurityDescriptorHandler(entry.getKey().getClass());
			// Each value must be a ContainerSecurityDescriptor, otherwise the cast fails.
			handler.applyReadOnlyRestrictions((ContainerSecurityDescriptor) entry.getValue());
		}
	}

}
