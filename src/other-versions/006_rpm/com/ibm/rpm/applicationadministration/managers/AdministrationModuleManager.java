/*
 * Registers the AdministrationModule container with RPMManagerFactory, then builds, loads and
 * saves that module's child collections: currencies, calendars, organizational and geographical
 * entries, and datafield categories. loadChildren and updateObject each check the
 * AdministrationModuleScope field for a collection and only touch that collection when the field
 * is set. Each collection goes through the inherited loadElements or saveElements, and the
 * returned array replaces the module's current one. Class objects for each container are looked up
 * once through loadClass and cached in the static Class fields.
 */
package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.containers.AdministrationModule;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.Geographical;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.AdministrationModuleScope;
import com.ibm.rpm.framework.AbstractModuleManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manager for the Administration module
 */
public class AdministrationModuleManager extends AbstractModuleManager {

    /**
     * Logger for this manager
     */
    private static Log logger = LogFactory.getLog(AdministrationModuleManager.managerClass != null ? AdministrationModuleManager.managerClass : (AdministrationModuleManager.managerClass = loadClass("com.ibm.rpm.applicationadministration.managers.AdministrationModuleManager")));
    /**
     * Set of containers from this module
     */
    private static final HashSet CONTAINERS = new HashSet(); 
    /**
     * Caches the Class for this manager; the logger initializer fills it first, so the static
     * block below reuses it instead of looking it up again.
     */
    static Class managerClass;
    /**
     * Each of these cached Class fields starts null and is set the first time a ternary at its use
     * site calls loadClass; later uses read the cached value.
     */
    static Class administrationModuleClass;
    static Class currencyClass;
    static Class rpmCalendarClass;
    static Class organizationalClass;
    static Class geographicalClass;
    static Class datafieldCategoryClass;
    
    static {
        // Only the AdministrationModule name is added, so the loop below maps exactly one
        // container name to this manager in the factory.
        CONTAINERS.add((administrationModuleClass != null ? administrationModuleClass : (administrationModuleClass = loadClass("com.ibm.rpm.applicationadministration.containers.AdministrationModule"))).getName());
        // The set is copied to an array so the loop can index it; an empty set would register
        // nothing.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++)
        {
            RPMManagerFactory.getInstance().addContainerToMap(
                    objs[i],
                    managerClass != null ? managerClass : (managerClass = loadClass("com.ibm.rpm.applicationadministration.managers.AdministrationModuleManager")));
        }

    }

    /**
     * Sets the inherited context name to ContextUtil.NONE for every instance.
     */
    public AdministrationModuleManager()
    {
        localContextName = ContextUtil.NONE;
    }

    @Override
    protected Log getLogger()
    {
        return logger;
    }

    @Override
    protected RPMObject createContainer(int typeId)
        throws RPMException
    {
        // typeId is ignored: every call returns a fresh, empty AdministrationModule for the
        // loaders to fill.
        return new AdministrationModule();
    }

    @Override
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String containerName,
                                             String contextName)
        throws RPMException
    {
        // Stays null unless a branch below assigns it, so an unsupported manager gets null back if
        // the handler call returns instead of throwing.
        JoinCondition joinCondition = null;

        // A null manager and the five child manager types all get a new JoinCondition with no
        // arguments. Any other manager type goes to ExceptionUtil.handleUnsupportedJoinCondition.
        if (manager == null)
            joinCondition = new JoinCondition();
        else
        if (manager instanceof DatafieldManager)
            joinCondition = new JoinCondition();
        else
        if (manager instanceof CurrencyManager)
            joinCondition = new JoinCondition();
        else
        if (manager instanceof RPMCalendarManager)
            joinCondition = new JoinCondition();
        else
        if (manager instanceof OrganizationalManager)
            joinCondition = new JoinCondition();
        else
        if (manager instanceof GeographicalManager)
            joinCondition = new JoinCondition();
        else
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);

        return joinCondition;
    }

    @Override
    protected void loadChildren(AbstractModule abstractModule, RPMObjectScope rpmScope, MessageContext messageContext,
                                boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        // The casts require callers to pass an AdministrationModule and an
        // AdministrationModuleScope; anything else throws ClassCastException.
        AdministrationModule module = (AdministrationModule)abstractModule;
        AdministrationModuleScope scope = (AdministrationModuleScope)rpmScope;
        // Each block runs only when its scope field is non-null, so a scope with nothing set
        // leaves every collection unchanged.
        if (scope.getCurrencies() != null)
        {
            // The SQL fragment goes to loadElements as extra WHERE text to filter the currency
            // rows; currencies get a null child scope, unlike calendars.
            String extraWhere = "LEVEL_ID=2 AND TYPE_ID=37 AND DESCRIPTION IS NOT NULL ";
            Currency currency[] = (Currency[])loadElements(module, module.getCurrencies(), null, currencyClass != null ? currencyClass : (currencyClass = loadClass("com.ibm.rpm.applicationadministration.containers.Currency")), null, extraWhere, messageContext, isDelta);
            module.setCurrencies(currency);
        }
        if (scope.getRpmCalendars() != null)
        {
            // Columns here are qualified with the TMT_CALENDARS table name, while the other
            // fragments use bare LEVEL_ID.
            String extraWhere = "TMT_CALENDARS.TYPE_ID=27 AND TMT_CALENDARS.LEVEL_ID=0";
            // The scope's own calendar sub-scope is passed on, so nested calendar data follows
            // that sub-scope; the loaded array then replaces the module's calendars.
            RPMCalendar rpmCalender[] = (RPMCalendar[])loadElements(module, module.getRpmCalendars(), scope.getRpmCalendars(), rpmCalendarClass != null ? rpmCalendarClass : (rpmCalendarClass = loadClass("com.ibm.rpm.applicationadministration.containers.RPMCalendar")), null, extraWhere, messageContext, isDelta);
            module.setRpmCalendars(rpmCalender);
            
        }
        if (scope.getOrganizationals() != null )
        {
            // Organizational and geographical entries use the same LEVEL_ID = 0 filter, and each
            // passes its own sub-scope from the scope.
            String extraWhere = " LEVEL_ID = 0";
            Organizational orgnizational[] = (Organizational[]) loadElements(module, module.getOrganizationals(), scope.getOrganizationals(), organizationalClass != null ? organizationalClass : (organizationalClass = loadClass("com.ibm.rpm.applicationadministration.containers.Organizational")), null, extraWhere, messageContext, isDelta);
            module.setOrganizationals(orgnizational);
        }
        if(scope.getGeographicals() != null)
        {
            String extraWhere = " LEVEL_ID = 0";
            Geographical geographical[] = (Geographical[]) loadElements(module, module.getGeographicals(), scope.getGeographicals(), geographicalClass != null ? geographicalClass : (geographicalClass = loadClass("com.ibm.rpm.applicationadministration.containers.Geographical")), null, extraWhere, messageContext, isDelta);
            module.setGeographicals(geographical);

        }
        // Datafield categories are controlled by a boolean flag rather than a sub-scope object, so
        // a null child scope is passed to loadElements.
        if(scope.isDatafieldCategories())
        {
         String extraWhere = " LEVEL_ID = 1";
         DatafieldCategory[] datafieldCategories = (DatafieldCategory[]) loadElements(module, module.getDatafieldCategories(), 
        		 null, datafieldCategoryClass != null ? datafieldCategoryClass : (datafieldCategoryClass = loadClass("com.ibm.rpm.applicationadministration.containers.DatafieldCategory")), 
        		 null, extraWhere, messageContext, isDelta);
         module.setDatafieldCategories(datafieldCategories);

        } 
    }

    @Override
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
        throws SQLException, RPMException, ParseException
    {
        // A null scope skips every save and returns the module as received.
        AdministrationModuleScope scope = (AdministrationModuleScope)rpmScope;
        AdministrationModule module = (AdministrationModule)rpmObject;
        if(scope != null)
        {
            // Collections are saved in order: calendars, organizationals, geographicals, then
            // datafield categories. Each saveElements result replaces the module's array so later
            // reads see the saved state. Currencies are not saved by this method.
            if (scope.getRpmCalendars() != null)
            {
                RPMCalendar rpmCalendar[] = (RPMCalendar[])saveElements(module, module.getRpmCalendars(), scope.getRpmCalendars(), messageContext, rpmCalendarClass != null ? rpmCalendarClass : (rpmCalendarClass = loadClass("com.ibm.rpm.applicationadministration.containers.RPMCalendar")));
                module.setRpmCalendars(rpmCalendar);
            }

            if( scope.getOrganizationals() != null )
            {
                Organizational organizational[] = (Organizational[]) saveElements(module, module.getOrganizationals(), scope.getOrganizationals(), messageContext, organizationalClass != null ? organizationalClass : (organizationalClass = loadClass("com.ibm.rpm.applicationadministration.containers.Organizational")));
                module.setOrganizationals(organizational);
            }

            if(scope.getGeographicals() != null )
            {
                Geographical geographical[] = (Geographical[]) saveElements(module, module.getGeographicals(), scope.getGeographicals(), messageContext, geographicalClass != null ? geographicalClass : (geographicalClass = loadClass("com.ibm.rpm.applicationadministration.containers.Geographical")));
                module.setGeographicals(geographical);
            }
            
            if( scope.isDatafieldCategories())
            {
                DatafieldCategory categories[] = (DatafieldCategory[]) saveElements(module, module.getDatafieldCategories(), scope.isDatafieldCategories(), messageContext, datafieldCategoryClass != null ? datafieldCategoryClass : (datafieldCategoryClass = loadClass("com.ibm.rpm.applicationadministration.containers.DatafieldCategory")));
                module.setDatafieldCategories(categories);
            }
        }
        // Returns the same module instance, now holding the arrays returned by saveElements.
        return module;
    }

	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError
	 */
	static Class loadClass(String className) {
		// Class.forName finds the class through the caller's class loader and initializes it.
		try {
			return Class.forName(className);
		}
		catch(ClassNotFoundException e) {
			// initCause returns Throwable, so the cast is needed to rethrow it as
			// NoClassDefFoundError with the original ClassNotFoundException as its cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
