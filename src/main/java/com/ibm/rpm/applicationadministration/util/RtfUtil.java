package com.ibm.rpm.applicationadministration.util;

import com.ibm.rpm.framework.util.ContextUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class maps the constants with the relevant values for each context.
 */
public class RtfUtil
{
  /**
   * Log for this class.
   */
  private static Log logger = LogFactory.getLog(RtfUtil.class);

  /**
   * Map containing table name for each context attribute
   */
  private Map tableNameByContext = new HashMap();

  /**
   * Map containing table type for each context attribute
   */
  private Map tableTypeByContext = new HashMap();

  /**
   * Asset is the only context whose table name is held in a constant.
   */
  private static final String ASSET_ATT_TABLE = "ASSET_RTF";

  /**
   * Obtained while the singleton is being built; it is not used in the code of this class.
   */
  private ContextUtil contextUtil = ContextUtil.getInstance();

  /**
   * Built during class initialization, after the logger and the table-name constant have been set.
   */
  private static RtfUtil singleton = new RtfUtil();

  /**
   * Default constructor Note: As this is a Singleton implementation the sole constructor is
   * private
   */
  private RtfUtil()
  {
    init();
  }

  /**
   * Gets the singleton instance of this class
   * 
   * @return The Singleton instance
   */
  public static synchronized RtfUtil getInstance()
  {
    return singleton;
  }

  /**
   * Initialisation method
   */
  private void init()
  {
    // Each key goes into both maps. The type ids here are separate from those in AttributeUtil:
    // WBS is 1 in both, but Document is 4 here and 14 there.
    tableNameByContext.put("Asset", ASSET_ATT_TABLE);
    tableTypeByContext.put("Asset", new Integer(9));
    tableNameByContext.put("Client", "CLIENT_RTF");
    tableTypeByContext.put("Client", new Integer(11));
    tableNameByContext.put("Document", "DOC_RTF");
    tableTypeByContext.put("Document", new Integer(4));
    tableNameByContext.put("WBS", "WBS_RTF");
    tableTypeByContext.put("WBS", new Integer(1));
    tableNameByContext.put("Scope", "CRI_RTF");
    tableTypeByContext.put("Scope", new Integer(3));

    // All document contexts under another module share the document table and type 4.
    tableNameByContext.put("Asset_Document", "DOC_RTF");
    tableTypeByContext.put("Asset_Document", new Integer(4));

    tableNameByContext.put("Client_Document", "DOC_RTF");
    tableTypeByContext.put("Client_Document", new Integer(4));

    tableNameByContext.put("Wbs_Document", "DOC_RTF");
    tableTypeByContext.put("Wbs_Document", new Integer(4));

    tableNameByContext.put("Resource_Document", "DOC_RTF");
    tableTypeByContext.put("Resource_Document", new Integer(4));

    tableNameByContext.put("Pool_Document", "DOC_RTF");
    tableTypeByContext.put("Pool_Document", new Integer(4));
  }

  /**
   * For the given context name returns the database table in which the context values are stored
   * 
   * @param contextName The context name.
   * @return The table name.
   */
  public String getTableName(String contextName)
  {
    // Returns null for unmapped contexts; Pool and Resource have entries only as document
    // contexts.
    return (String) tableNameByContext.get(contextName);
  }

  /**
   * For the given context name returns the database table type id in which the context values are
   * stored
   * 
   * @param contextName The context name.
   * @return The table type id.
   */
  public Integer getTableType(String contextName)
  {
    return (Integer) tableTypeByContext.get(contextName);
  }

}
