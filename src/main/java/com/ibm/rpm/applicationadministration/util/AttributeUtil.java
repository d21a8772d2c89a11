package com.ibm.rpm.applicationadministration.util;

import com.ibm.rpm.applicationadministration.containers.GenericAttribute;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.clientcostcenters.containers.ClientModule;
import com.ibm.rpm.document.containers.DocumentModule;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.resource.containers.PoolModule;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.wbs.containers.WbsModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class maps the constants with the relevant values for 
 * each context.
 */
public class AttributeUtil
{
  /** Map containing table name for each context attribute */
  private Map tableNameByContext = new HashMap();

  /** Map containing table type for each context attribute */
  private Map tableTypeByContext = new HashMap();

  /** A list of the valid attribute roots. */
  private static final List VALID_ATTRIBUTE_ROOT_LIST = new ArrayList();
  
  /** The table type for the task attribute values table. */
  public static final Integer TYPE_ID_TASK_ATTRIBUTE = new Integer(3);

  /** The table type for the summary task attribite values table. */
  public static final Integer TYPE_ID_SUMMARYTASK_ATTRIBUTE = new Integer(2);

  /** The table type for the deliverable attribute value table. */
  public static final Integer TYPE_ID_DELIVERABLE_ATTRIBUTE = new Integer(2);

  /**
   * Created during static initialization, after the root list above exists.
   */
  private static AttributeUtil singleton = new AttributeUtil();

  /**
   * Default constructor. Note sole constructor is private
   */
  private AttributeUtil()
  {
    // The maps and the shared root list are filled once here; this is the only instance created.
    init();
  }

  /**
   * Gets the singleton instance of this class.
   *
   * @return The singleton instance.
   */
  public synchronized static AttributeUtil getInstance()
  {
    return singleton;
  }

  /**
   * Initialisation method
   */
  private void init()
  {
    // Each context key needs an entry in both maps; a key missing from one gives null from that
    // getter only.
    tableNameByContext.put("Asset", "TMT_ASSET_ATTRIBUTES");
    tableTypeByContext.put("Asset", new Integer(228));
    tableNameByContext.put("Client", "TMT_CLIENT_ATTRIBUTES");
    tableTypeByContext.put("Client", new Integer(229));
    tableNameByContext.put("Document", "TMT_DOCUMENT_ATTRIBUTES");
    tableTypeByContext.put("Document", new Integer(14));
    tableNameByContext.put("Pool", "TMT_POOL_ATTRIBUTES");
    tableTypeByContext.put("Pool", new Integer(11));
    tableNameByContext.put("Scope", "TMT_CRI_ATTRIBUTES");
    tableTypeByContext.put("Scope", new Integer(4));
    tableNameByContext.put("WBS", "TMT_WBS_ATTRIBUTES");
    tableTypeByContext.put("WBS", new Integer(1));
    
    // Resource shares the WBS attribute table but is told apart by its own type id, 13.
    tableNameByContext.put("Resource", "TMT_WBS_ATTRIBUTES");
    tableTypeByContext.put("Resource", new Integer(13));
    
    // Every document context under another module resolves to the document table with type 14.
    tableNameByContext.put("Asset_Document", "TMT_DOCUMENT_ATTRIBUTES");
    tableTypeByContext.put("Asset_Document", new Integer(14));
  
    tableNameByContext.put("Client_Document", "TMT_DOCUMENT_ATTRIBUTES");
    tableTypeByContext.put("Client_Document", new Integer(14));
    
    tableNameByContext.put("Resource_Document", "TMT_DOCUMENT_ATTRIBUTES");
    tableTypeByContext.put("Resource_Document", new Integer(14));
    
    tableNameByContext.put("Scope_Document", "TMT_DOCUMENT_ATTRIBUTES");
    tableTypeByContext.put("Scope_Document", new Integer(14));
    
    tableNameByContext.put("Wbs_Document", "TMT_DOCUMENT_ATTRIBUTES");
    tableTypeByContext.put("Wbs_Document", new Integer(14));
    
    tableNameByContext.put("Pool_Document", "TMT_DOCUMENT_ATTRIBUTES");
    tableTypeByContext.put("Pool_Document", new Integer(14));
    
    // Each call to init appends to the static list; with the single instance it holds six classes.
    VALID_ATTRIBUTE_ROOT_LIST.add(AssetModule.class);
    VALID_ATTRIBUTE_ROOT_LIST.add(ClientModule.class);
    VALID_ATTRIBUTE_ROOT_LIST.add(DocumentModule.class);
    VALID_ATTRIBUTE_ROOT_LIST.add(PoolModule.class);
    VALID_ATTRIBUTE_ROOT_LIST.add(ScopeManagementModule.class);
    VALID_ATTRIBUTE_ROOT_LIST.add(WbsModule.class);
  }

  /**
   * For the given context name returns the database table in which the
   * context values are stored
   *
   * @param contextName The context name.
   *
   * @return The table name.
   */
  public String getTableName(String contextName)
  {
    return (String)tableNameByContext.get(contextName);
  }

  /**
   * For the given context name returns the database table type id in which the
   * context values are stored
   *
   * @param contextName The context name.
   *
   * @return The table type id.
   */
  public Integer getTableType(String contextName)
  {
    return (Integer)tableTypeByContext.get(contextName);
  }

  /**
   * Finds the top of the hierarchy for the current object.
   * @param attribute The attribute. Object for which top of the hierarchy
   * will be retrieved.
   * @return The top of the hierarchy.
   */
  public RPMObject getAttributeRoot(GenericAttribute attribute)
  {
    // Find the top of the hierarchy.
    RPMObject parent = attribute.getParent();
    // Climbs until the next parent is null, returning the highest ancestor. It returns null if the
    // attribute has no parent.
    while (parent != null)
    {
      RPMObject grandParent = parent.getParent();
      if (grandParent == null)
      {
        break;
      } 
      // Same object as grandParent, fetched again.
      parent = parent.getParent();
    }
    return parent;
  }
  
  /**
   * Gets the context using the top-most parent. 
   * @param attribute The attribute the context of which is determined. 
   * @return The context name or null if no context can be found.
   */
  public String getContextNameFromModule(GenericAttribute attribute)
  {
    // Get the top-most parent of this attribute.
    RPMObject moduleObject = getAttributeRoot(attribute);
    // Throws NullPointerException when the attribute has no parent, because the root is then null.
    String contextName = moduleObject.getContextName();
    if (contextName == null)   
    {
      // Falls back to the root's type only when the root gives no context name of its own.
      contextName = getContextNameFromModule(moduleObject);
    }
    return contextName;
  }
  
  /**
   * Gets the context using <code>RPMobject</code>.
   * @param moduleObject  <code>RPmObject</code>
   * @return The context name.
   */
  public String getContextNameFromModule(RPMObject moduleObject)
  {
    String contextName = null;
    if (moduleObject == null)
    {
      return contextName;
    }
    
    // Only these six module types map to a name; any other root gives null.
    if (moduleObject instanceof WbsModule)
    {
      contextName = "WBS";      
    } 
    else if (moduleObject instanceof AssetModule)
    {
      contextName = "Asset";
    }  
    else if (moduleObject instanceof ClientModule)
    {
      contextName = "Client";
    }  
    else if (moduleObject instanceof DocumentModule)
    {
      contextName = "Document";
    } 
    else if (moduleObject instanceof PoolModule)
    {
      contextName = "Pool";      
    } 
    else if (moduleObject instanceof ScopeManagementModule)
    {
      contextName = "Scope";      
    } 
    
    return contextName;
  }

  /**
   * Create a AbstractModule from the context name.
   * @param contextName The context name from which the AbstractModule created.
   * @return AbstractModule.
   */
  public AbstractModule getModuleFromContextName(String contextName)
  {
    AbstractModule moduleObject = null;
    // contextName must not be null. Any name other than these six, including the document-specific
    // keys, returns null.
    if (contextName.equals("WBS"))
    {
      moduleObject = new WbsModule();      
    } 
    else if (contextName.equals("Asset"))
    {
      moduleObject = new AssetModule();
    }  
    else if (contextName.equals("Client"))
    {
      moduleObject = new ClientModule();
    }  
    else if (contextName.equals("Document"))
    {
      moduleObject = new DocumentModule();
    } 
    else if (contextName.equals("Pool"))
    {
      moduleObject = new PoolModule();      
    } 
    else if (contextName.equals("Scope"))
    {
      moduleObject = new ScopeManagementModule();      
    } 
    return moduleObject;
  }

  /**
   * Returns the list of the classes that are considered valid attribute roots.
   *    
   * @return A List of classes.
   */
  public List getValidAttributeRoot()
  {
    // Returns the shared list itself, so changes made by a caller affect every later caller.
    return VALID_ATTRIBUTE_ROOT_LIST;
  }
}
