/*
 * Maps a document context name, either a document context such as "Wbs_Document" or a parent
 * context such as "WBS", to its document table name, a numeric table type and, for some contexts,
 * a history table name. One shared instance fills three maps once when the class loads, and the
 * getters only read them afterwards.
 */
package com.ibm.rpm.document.managers;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumentUtil {

    private static Log logger = LogFactory.getLog(DocumentUtil.class);

    /**
     * Each document context and its matching parent context hold the same values, for example
     * "Asset" and "Asset_Document" both give "TMT_ASSET_DOCUMENTS" and 14.
     */
    private Map tableNameByContext = new HashMap();
    private Map tableTypeByContext = new HashMap();
    private Map historyTableNameByContext = new HashMap();

    /**
     * Created eagerly when the class initializes, so getInstance never builds or fills anything.
     */
    private static DocumentUtil singleton = new DocumentUtil();

    /**
     * Field initializers run before this body, so the three maps already exist when init fills
     * them.
     */
    private DocumentUtil() {
        init();
    }

    public static synchronized DocumentUtil getInstance() {
        return singleton;
    }

    private void init() {
        // "NotApplicable" gets a table name but no type, so getTableType returns null for it.
        tableNameByContext.put("NotApplicable", "TMT_DOCUMENTS");
        tableNameByContext.put("Asset_Document", "TMT_ASSET_DOCUMENTS");
        tableTypeByContext.put("Asset_Document", new Integer(14));
        tableNameByContext.put("Client_Document", "TMT_CLIENT_DOCUMENTS");
        tableTypeByContext.put("Client_Document", new Integer(15));
        tableNameByContext.put("Document", "TMT_DOCUMENTS");
        tableTypeByContext.put("Document", new Integer(4));
        tableNameByContext.put("Scope_Document", "TMT_DOCUMENTS");
        tableTypeByContext.put("Scope_Document", new Integer(4));
        tableNameByContext.put("Wbs_Document", "TMT_DOCUMENTS");
        tableTypeByContext.put("Wbs_Document", new Integer(4));
        tableNameByContext.put("Resource_Document", "TMT_RESOURCE_DOCUMENTS");
        tableTypeByContext.put("Resource_Document", new Integer(13));
        tableNameByContext.put("Pool_Document", "TMT_POOL_DOCUMENTS");
        tableTypeByContext.put("Pool_Document", new Integer(12));
        // parent context
        tableNameByContext.put("Asset", "TMT_ASSET_DOCUMENTS");
        tableTypeByContext.put("Asset", new Integer(14));
        tableNameByContext.put("Client", "TMT_CLIENT_DOCUMENTS");
        tableTypeByContext.put("Client", new Integer(15));
        tableNameByContext.put("Scope", "TMT_DOCUMENTS");
        tableTypeByContext.put("Scope", new Integer(4));
        tableNameByContext.put("WBS", "TMT_DOCUMENTS");
        tableTypeByContext.put("WBS", new Integer(4));
        tableNameByContext.put("Resource", "TMT_RESOURCE_DOCUMENTS");
        tableTypeByContext.put("Resource", new Integer(13));
        tableNameByContext.put("Pool", "TMT_POOL_DOCUMENTS");
        tableTypeByContext.put("Pool", new Integer(12));

        // history table
        historyTableNameByContext.put("Asset_Document", "HISTORY_ASSET_DOCUMENTS");
        historyTableNameByContext.put("Client_Document", "HISTORY_CLIENT_DOCUMENTS");
        historyTableNameByContext.put("Document", "HISTORY_DOCUMENTS");
        historyTableNameByContext.put("Scope_Document", "HISTORY_DOCUMENTS");
        historyTableNameByContext.put("Wbs_Document", "HISTORY_DOCUMENTS");
        historyTableNameByContext.put("Resource_Document", "HISTORY_RESOURCE_DOCUMENTS");

    }

    /**
     * Keys match exactly and case-sensitively: "Wbs_Document" gives "TMT_DOCUMENTS", while
     * "wbs_document" or any unknown or null name gives null.
     */
    public String getTableName(String contextName)
    {
        return (String) tableNameByContext.get(contextName);
    }

    public Integer getTableType(String contextName)
    {
        return (Integer) tableTypeByContext.get(contextName);
    }

    public String getHistoryTableName(String contextName) {
        return (String) historyTableNameByContext.get(contextName);
    }
}
