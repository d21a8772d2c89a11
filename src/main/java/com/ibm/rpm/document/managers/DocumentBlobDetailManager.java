/*
 * Maps rows of the DOCUMENT_BLOBS table to DocumentBlobDetails containers for the framework's
 * generic object manager. A static block registers the container class with RPMManagerFactory and
 * maps property names to column names. A second block builds a comma-joined column list once from
 * FIELD_NAMES. decodeRow then reads each result row by column position, in that same order.
 */
package com.ibm.rpm.document.managers;

import com.ibm.rpm.document.containers.DocumentBlobDetails;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.text.ParseException;

public class DocumentBlobDetailManager extends AbstractRPMObjectManager {

    public static final String TABLE_NAME = "DOCUMENT_BLOBS";

    private static final java.util.HashMap FIELDPROPERTYMAP = new java.util.HashMap();
    private static final java.util.HashSet CONTAINERS = new java.util.HashSet();
    public static final int ID_ELEMENT_ID = 1;
    public static final int TYPE_ELEMENT_ID = 1;
    public static final String NAME_ELEMENT_ID = "ELEMENT_ID";

    public static final String PROPERTY_ELEMENT_ID = "ID";

    public static final int ID_ATTACHMENT = 2;
    public static final int TYPE_ATTACHMENT = 1;
    public static final String NAME_ATTACHMENT = "ATTACHEMENT";

    public static final String PROPERTY_ATTACHMENT = "FILENAME";


    static {

        CONTAINERS.add(DocumentBlobDetails.class.getName());
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        // Registers each container class in CONTAINERS with the factory, so a lookup for
        // DocumentBlobDetails resolves to this manager; the set holds one class, so the loop runs
        // once.
        for (int i = 0; i < objs.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], DocumentBlobDetailManager.class);
        }

        // "ID" maps to the element id column, "FILENAME" to the attachment column.
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ATTACHMENT, NAME_ATTACHMENT);
    }

    private static final String[] FIELD_NAMES = {
            NAME_ELEMENT_ID,
            NAME_ATTACHMENT
    };


    private static final String ALL_FIELDS;

    static {
        // This block runs after FIELD_NAMES is initialized because static initializers execute in
        // textual order. It joins the two names with commas, giving ELEMENT_ID,ATTACHEMENT.
        // Seeding with element 0 and looping from 1 avoids a leading comma but requires
        // FIELD_NAMES to be non-empty.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",").append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    protected java.util.HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    protected RPMObject createContainer(int typeId)
            throws RPMException {
        RPMObject object = new DocumentBlobDetails();
        return object;
    }

    public void createObject(RPMObject rpmObject, MessageContext messageContext)
            throws java.sql.SQLException, RPMException, ParseException {
    }

    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, java.sql.SQLException, ParseException {
    }

    protected String getAllFields() {
        return ALL_FIELDS;
    }

    public String getPrimaryKey()
            throws RPMException {
        // The element id column serves as the key for this table.
        return NAME_ELEMENT_ID;
    }

    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
            throws java.sql.SQLException, RPMException, ParseException {

        return null;
    }

    protected RPMObject decodeRow(java.sql.ResultSet rs, RPMObject rpmObject, boolean isDelta)
            throws RPMException, java.sql.SQLException, ParseException {

        DocumentBlobDetails file = new DocumentBlobDetails();

        // Columns are read by position, 1 then 2, so the select must list them in FIELD_NAMES
        // order. The passed rpmObject and isDelta are not used, and a new container is built for
        // each row.
        file.setID(rs.getString(ID_ELEMENT_ID));
        file.setFilename(rs.getString(ID_ATTACHMENT));

        return file;
    }

}
