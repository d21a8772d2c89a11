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
import com.ibm.rpm.framework.util.ExceptionUtil;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manager class for Administration Module objects. Descendant of Abstract Module Manager.
 * 
 */
public class AdministrationModuleManager extends AbstractModuleManager 
{
    
    
    private static Log logger = LogFactory.getLog(AdministrationModuleManager.class);


    /**
     * Constructor of the class AdministrationModuleManager.
     */
    public AdministrationModuleManager() {
    	// This manager has no local context of its own, so a fixed placeholder name is used
    	// instead.
    	this.localContextName = "NotApplicable";
    }
    
    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.RPMManager#getLogger()
     */
    protected Log getLogger() {
        return logger;
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.RPMObjectManager#createContainer(int)
     */
    protected RPMObject createContainer(int typeID) 
        throws RPMException
    {
        // The typeID is ignored; this manager only ever builds AdministrationModule containers.
        return new AdministrationModule();
    }


    /**
     * This method returns join condition for AdministrationModule objects.
     *  
     * @param   manager         Manager of the object to be joined with current Object.
     * @param   where           Conditional statement of the SQL when the table is used.
     * @param   level           Joining level in the query.
     * @param   containerName  Joined class table name.
     * @param   contextName           Context name.
     * @return  Join condition for this manager or top parent manager.
     * @throws  RPMException    Exception thrown if problem is encountered.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String where,
            int level, String containerName, String contextName) throws RPMException {
            // Stays null only when handleUnsupportedJoinCondition returns instead of throwing.
            JoinCondition jc = null;
            // With no calling manager this object is the top of the query, so a default join
            // condition is returned.
            if (manager == null) { // Is top manager, so return default join
                                   // condition
                    jc = new JoinCondition();
            } else { // Lower manager: only the supported child managers get a join condition
                    // Only these four child manager types are accepted; each gets a plain default
                    // join condition.
                    if (manager instanceof DatafieldManager) {
                            jc = new JoinCondition();
                    } else if (manager instanceof RPMCalendarManager) {
                            jc = new JoinCondition();
                    } else if (manager instanceof OrganizationalManager) {
                            jc = new JoinCondition();
                    } else if (manager instanceof GeographicalManager) {
                            jc = new JoinCondition();
                    } else {
                            // Any other manager type is passed to the shared unsupported-join
                            // handler.
                            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
                    }
            }
            return jc;
    }
    
    
    
    /**
     *  This method will load all lower containers, which are defined as children
     * of this administration module container, from database.
     *
     * All loaded lower containers will be assigned to its administartion module container
     * instance.
     *
     * @param 	rpmObject            Current administartion module container.
     * @param   rpmScope             Current container low level structure description.
     * @param   messageContext 		 Context of messages this method will use.
     * @param   isDelta              Whether is this delta load or brand new.
     * @throws 	RPMException         Any error will be encapsulated by this Exception Class.
     * @throws 	SQLException         Any error will be encapsulated by this Exception Class.
     * @throws 	ParseException       Any error will be encapsulated by this Exception Class.
     */
    protected void loadChildren(AbstractModule rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext, boolean isDelta)
            throws RPMException, SQLException, ParseException 
    {
    	AdministrationModule administrationModule = (AdministrationModule) rpmObject;
        AdministrationModuleScope administrationModuleScope = (AdministrationModuleScope) rpmScope;

        // Currencies and datafield categories are switched on by a boolean scope flag and load
        // with a null child scope, so none of their own children are loaded.
        if (administrationModuleScope.isCurrencies())
        {
        	// The filter narrows rows to currency entries at level 2 with type 37 and a non-null
        	// description.
        	String extraWhere = "LEVEL_ID=2 AND TYPE_ID=37 AND DESCRIPTION IS NOT NULL ";
           	Currency[] rpmArray = (Currency[]) loadElements(administrationModule, administrationModule.getCurrencies(),
                    null, Currency.class, null,
                    extraWhere, messageContext, isDelta);
           	administrationModule.setCurrencies(rpmArray);
        }

        // Calendars, organizationals and geographicals load only when a child scope object is
        // given, and that scope controls how deep they load.
        if (administrationModuleScope.getRpmCalendars() != null) {
        	// Column names are qualified with TMT_CALENDARS here, unlike the other filters.
        	String extraWhere = "TMT_CALENDARS.TYPE_ID=27 AND TMT_CALENDARS.LEVEL_ID=0";
            RPMCalendar[] rpmArray = (RPMCalendar[]) loadElements(administrationModule, administrationModule.getRpmCalendars(),
                    administrationModuleScope.getRpmCalendars(), RPMCalendar.class, null,
                    extraWhere, messageContext, isDelta);
            administrationModule.setRpmCalendars(rpmArray);
        }
        if (administrationModuleScope.getOrganizationals() != null) {
        	// Only level 0 rows are loaded, so lower levels are left to the loaded elements' own
        	// children.
        	String extraWhere = " LEVEL_ID = 0";
            Organizational[] rpmArray = (Organizational[]) loadElements(administrationModule, administrationModule.getOrganizationals(),
            		administrationModuleScope.getOrganizationals(), Organizational.class, null,
                    extraWhere, messageContext, isDelta);
            administrationModule.setOrganizationals(rpmArray);
        }
        if (administrationModuleScope.getGeographicals() != null) 
        {
        	String extraWhere = " LEVEL_ID = 0";
            Geographical[] rpmArray = (Geographical[]) loadElements(administrationModule, administrationModule.getGeographicals(),
            		administrationModuleScope.getGeographicals(), Geographical.class, null,
                    extraWhere, messageContext, isDelta);
            administrationModule.setGeographicals(rpmArray);
        }
        if (administrationModuleScope.isDatafieldCategories()) 
        {
        	// Datafield categories are read from level 1 rather than 0.
        	String extraWhere = " LEVEL_ID = 1";
        	DatafieldCategory[] rpmArray = (DatafieldCategory[]) loadElements(administrationModule, administrationModule.getDatafieldCategories(),
            		null, DatafieldCategory.class, null,
                    extraWhere, messageContext, isDelta);
            administrationModule.setDatafieldCategories(rpmArray);
        }
    }
    
 

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.rpm.framework.RPMObjectManager#updateObject(com.ibm.rpm.framework
     * .RPMObject, com.ibm.rpm.framework.RPMObjectScope,
     * com.ibm.rpm.framework.MessageContext)
     */
    public RPMObject updateObject(RPMObject rpmObject,
            RPMObjectScope rpmObjectScope,
            MessageContext context) throws SQLException, RPMException, ParseException {
    	// A null scope is allowed and means nothing is saved; the module is returned as passed in.
    	AdministrationModuleScope scope = (AdministrationModuleScope) rpmObjectScope;
        
        AdministrationModule module = (AdministrationModule) rpmObject;
        // Each child collection is saved only when its scope part is present, and the saved array
        // replaces the module's array.
        if (scope != null) 
        {
        	if (scope.getRpmCalendars() != null)
            {
                RPMCalendar[] rpmCalendar = (RPMCalendar[]) saveElements(module, module.getRpmCalendars(), scope.getRpmCalendars(), context, RPMCalendar.class);
                module.setRpmCalendars(rpmCalendar);
            }
        	
        	if (scope.getOrganizationals() != null) 
        	{
            	Organizational[] organizational = (Organizational[]) saveElements(module, module.getOrganizationals(), scope.getOrganizationals(), context, Organizational.class);
                module.setOrganizationals(organizational);
        	}
        	
        	if (scope.getGeographicals() != null) 
        	{
                Geographical[] geographical = (Geographical[]) saveElements(module, module.getGeographicals(), scope.getGeographicals(), context, Geographical.class);
                module.setGeographicals(geographical);
            }
        	
            // Datafield categories take the boolean scope flag itself instead of a child scope
            // object, matching how they are loaded.
            if (scope.isDatafieldCategories()) {
                DatafieldCategory[] datafieldCategories = (DatafieldCategory[])
                        saveElements(module, module.getDatafieldCategories(), scope
                                .isDatafieldCategories(), context, DatafieldCategory.class);
                module.setDatafieldCategories(datafieldCategories);
            }
        }
        // Currencies are never saved here, even though loadChildren can load them.
        return module;
    }
    
    /**
     * Holds container class names that are registered with the factory once, when the class is
     * loaded.
     */
    private static final HashSet CONTAINERS = new HashSet();

    static {
        CONTAINERS.add(AdministrationModule.class.getName());        
        // The set is copied into an array before looping, so registration walks a fixed snapshot
        // of the names.
        String[] Con = new String[CONTAINERS.size()];
        CONTAINERS.toArray(Con);
        
        for (int i = 0; i < Con.length; i++) {
            // Registers each container name so the factory routes AdministrationModule objects to
            // this manager.
            RPMManagerFactory.getInstance().addContainerToMap(Con[i], AdministrationModuleManager.class);
        }
    }
}
