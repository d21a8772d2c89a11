package com.ibm.rpm.scopemanagement.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.scopemanagement.containers.ReqProConnection;
import com.ibm.rpm.scopemanagement.containers.ReqProImportStatus;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.util.ReqProUtil;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.Collection;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Object manager for the ReqPro integration records of the REQPRO_CRI table.
 */
public class ReqProManager extends AbstractRPMObjectManager
{
	private static ContainerMap containerMap = new ContainerMap(ReqProManager.class );
	
	private static final HashMap FIELDPROPERTYMAP;
		
    public static final int ID_CRI_ID = 1;
    public static final int TYPE_CRI_ID = Types.CHAR ;
    public static final String NAME_CRI_ID = "REQPRO_CRI.CRI_ID";
    public static final String PROPERTY_CRI_ID = "ID";
    public static final int ID_REQPRO_ID = 2;
    public static final int TYPE_REQPRO_ID = Types.CHAR ;
    public static final String NAME_REQPRO_ID = "REQPRO_CRI.REQPRO_ID";
    public static final String PROPERTY_REQPRO_ID = "REQPROID";
    public static final int ID_REQPRO_SERVERURL = 3;
    public static final int TYPE_REQPRO_SERVERURL = Types.VARCHAR ;
    public static final String NAME_REQPRO_SERVERURL = "REQPRO_CRI.REQPRO_SERVERURL";
    public static final int ID_REQPRO_PROJECTPATH = 4;
    public static final int TYPE_REQPRO_PROJECTPATH = Types.VARCHAR ;
    public static final String NAME_REQPRO_PROJECTPATH = "REQPRO_CRI.REQPRO_PROJECTPATH";
    public static final int ID_LOGON = 5;
    public static final int TYPE_LOGON = Types.VARCHAR ;
    public static final String NAME_LOGON = "REQPRO_CRI.LOGON";
    public static final int ID_PASSWORD = 6;
    public static final int TYPE_PASSWORD = Types.VARCHAR ;
    public static final String NAME_PASSWORD = "REQPRO_CRI.PASSWORD";
    public static final int ID_REQPRO_LASTIMPORTEDDATETIME = 7;
    public static final int TYPE_REQPRO_LASTIMPORTEDDATETIME = Types.TIMESTAMP ;
    public static final String NAME_REQPRO_LASTIMPORTEDDATETIME = "REQPRO_CRI.REQPRO_LASTIMPORTEDDATETIME";
    public static final int ID_SUB_TYPE_ID = 8;
    public static final int TYPE_SUB_TYPE_ID = Types.INTEGER ;
    public static final String NAME_SUB_TYPE_ID = "REQPRO_CRI.SUB_TYPE_ID";
    public static final int ID_REQPRO_PARENT_ID = 9;
    public static final int TYPE_REQPRO_PARENT_ID = Types.CHAR ;
    public static final String NAME_REQPRO_PARENT_ID = "REQPRO_CRI.REQPRO_PARENT_ID";
    public static final String PROPERTY_REQPRO_PARENT_ID = "REQPROPARENTID";
    public static final int ID_REQPRO_VERSION_NUMBER = 10;
    public static final int TYPE_REQPRO_VERSION_NUMBER = Types.VARCHAR ;
    public static final String NAME_REQPRO_VERSION_NUMBER = "REQPRO_CRI.REQPRO_VERSION_NUMBER";
    public static final int ID_CREATE_ON_UPDATE = 11;
    public static final int TYPE_CREATE_ON_UPDATE = Types.CHAR ;
    public static final String NAME_CREATE_ON_UPDATE = "REQPRO_CRI.CREATE_ON_UPDATE";
    public static final int ID_DELETE_ON_REMOVED = 12;
    public static final int TYPE_DELETE_ON_REMOVED = Types.CHAR ;
    public static final String NAME_DELETE_ON_REMOVED = "REQPRO_CRI.DELETE_ON_REMOVED";
    /** The table name */
    public static final String TABLE_NAME = "REQPRO_CRI";    
    /** all field names of the table */
    private static final String[] FIELD_NAMES = {NAME_CRI_ID, NAME_REQPRO_ID, NAME_REQPRO_SERVERURL, NAME_REQPRO_PROJECTPATH, NAME_LOGON, NAME_PASSWORD, NAME_REQPRO_LASTIMPORTEDDATETIME, NAME_SUB_TYPE_ID, NAME_REQPRO_PARENT_ID, NAME_REQPRO_VERSION_NUMBER, NAME_CREATE_ON_UPDATE, NAME_DELETE_ON_REMOVED  };
    /** all fields of the table */
    private static final String ALL_FIELDS;
    
    static
    {

		// add entries to the containermap
		containerMap.add( ReqProConnection.class );
		containerMap.add( ReqProImportStatus.class );		
		
        //mapping of the property names to the column names
        FIELDPROPERTYMAP = new HashMap();
        FIELDPROPERTYMAP.put(PROPERTY_CRI_ID, NAME_CRI_ID);
        FIELDPROPERTYMAP.put(PROPERTY_REQPRO_ID, NAME_REQPRO_ID);
        FIELDPROPERTYMAP.put(PROPERTY_REQPRO_PARENT_ID, NAME_REQPRO_PARENT_ID);

        //create the string with all field names which looks like "filedname1,fieldname2,..., fieldnameN
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }
    

    /**
     * @see com.ibm.rpm.framework.util.Manager#getTableName()
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }
    
    /**
     * @see com.ibm.rpm.framework.util.Manager#getFieldsNames()
     */
    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }
  
    /**
     * @see com.ibm.rpm.framework.util.Manager#getAllFields()
     */
    protected String getAllFields()
    {
        return ALL_FIELDS;
    }


    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPrimaryKey()
     */
    public String getPrimaryKey()
    {
        return ReqProManager.NAME_CRI_ID;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getContainerType(ResultSet resultSet)
     */
    protected Integer getContainerType(ResultSet resultSet) throws SQLException
    {
        int typeId = 0;
        return new Integer(typeId);
    }

    /**
     * Gets the object properties names map
     * @return properties names map
     */
    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }
    
    /**
     * Gets condition for joining the table with the given object manager
     * @param joinObjectManager
     * @param element the actual element of the xpath
     * @param propertyName property
     * @return join
     */
    public JoinCondition getJoinCondition(RPMObjectManager joinObjectManager, 
            XPathContainer element, String propertyName) throws RPMException
    {
        SqlBuffer baseCondition = new SqlBuffer();         
        // connections use the integration folder sub type, import statuses
        // use the scope folder and requirement sub types
        if ( element.getType().equals( ReqProConnection.class ))
        {
        	baseCondition.appendEqual(NAME_SUB_TYPE_ID, new Integer(1));               
        }
        else
        {            
        	Collection subTypeIds = new TreeSet();
        	subTypeIds.add( new Integer(2) );
        	subTypeIds.add( new Integer(3) );
        	baseCondition.appendIn(NAME_SUB_TYPE_ID, subTypeIds);
        }
       
        JoinCondition joinCondition = null;
        // no join condition needed
        if( joinObjectManager == null )
        {
            joinCondition = new JoinCondition( TABLE_NAME, baseCondition.toString() );
        } 
        else
        {            
            ExceptionUtil.handleUnsupportedJoinCondition(this, joinObjectManager, ExceptionUtil.JOIN);
        }
        
        return( joinCondition );
    }
    
    
    
    
    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getSubTableJoinCondition(
     * RPMObjectManager, XPathContainer, String)
     */
    public JoinCondition getSubTableJoinCondition(RPMObjectManager joinObjectManager, 
            XPathContainer element, String propertyName) throws RPMException
    {
        JoinCondition join = null;
        if( joinObjectManager instanceof ScopeManager )
        {
            join = new JoinCondition();
	        StringBuffer where = new StringBuffer();
	        where.append("ELEMENT_ID IN (");
	        //select the CRI_ID values of the table
	        where.append(" SELECT ").append(NAME_CRI_ID);
			where.append(" FROM ").append(getTableName());
	        join.setCondition(where.toString());
        } 
        else
        {            
            ExceptionUtil.handleUnsupportedJoinCondition(this, joinObjectManager, ExceptionUtil.JOIN);
        }
        return join;
    }
            
    /**
     * Creates the object and sets its first properties.
     * @param resultSet the ResultSet from which the data is get
     * @param messageContext the MessageContext object
     * @return container
     */
    protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext) 
        throws RPMException, SQLException
    {
        
        int subTypeID = resultSet.getInt(ID_SUB_TYPE_ID);
        if( subTypeID != 0 )
        {
        	Integer iSubTypeID = new Integer(subTypeID);
	        if( ReqProUtil.isReqProIntegrationFolder( iSubTypeID )  )
	        {
	            return (new ReqProConnection());	        
	        }
	        else
	        if ( ReqProUtil.isReqProScopeFolder( iSubTypeID ) ||	        	 
	        	 ReqProUtil.isReqProRequirement( iSubTypeID ) )
	        {
	            return (new ReqProImportStatus());
	        }            
        }

        ExceptionUtil.handleUnsupportedSubTypeId(this, subTypeID);
        return( null );
    }
    
    /**
     * Decodes a row of data.
     * @param resultSet the ResultSet from which the data is get
     * @param container container that is being modified
     * @param isDelta true if modified fields are stored in delta fields, false otherwise
     * @return decoded container
     * @exception SQLException if a SQL error occurs
     */
    public RPMObject decodeRow( ResultSet rs, RPMObject container, boolean isDelta )
    	throws SQLException
    {
    	// get the ID
    	container.setID( rs.getString( 1 ) );
    	
        String reqProID = rs.getString( 2 );
        if( reqProID != null )
        {
            reqProID = reqProID.trim();
        }
    	
    	if (container instanceof ReqProConnection)
    	{
    		ReqProConnection reqProConnection = ( ReqProConnection )container;
    		if( isDelta )
    		{
    			reqProConnection.deltaReqProID( reqProID );
	    		reqProConnection.deltaReqProLogon( rs.getString( 5 ));
	    		reqProConnection.deltaReqProPassword( rs.getString( 6 ));    		
	    		reqProConnection.deltaReqProProjectPath( rs.getString( 4 ));
	    		reqProConnection.deltaReqProServerURL( rs.getString( 3 ));
	    		reqProConnection.deltaCreateNewWhenUpdated( decodeCreateNewWhenUpdated( rs ));
	    		reqProConnection.deltaDeleteOnServerRemoval( decodeDeleteOnServerRemoval( rs ));
    		}
	    	else
	    	{
	    		reqProConnection.setReqProID( reqProID );
	    		reqProConnection.setReqProLogon( rs.getString( 5 ));
	    		reqProConnection.setReqProPassword( rs.getString( 6 ));    		
	    		reqProConnection.setReqProProjectPath( rs.getString( 4 ));
	    		reqProConnection.setReqProServerURL( rs.getString( 3 ));
	    		reqProConnection.setCreateNewWhenUpdated( decodeCreateNewWhenUpdated( rs ));
	    		reqProConnection.setDeleteOnServerRemoval( decodeDeleteOnServerRemoval( rs ));
	    	}
    	}
    	else
    	{
    		ReqProImportStatus reqProImportStatus = ( ReqProImportStatus )container;
    		if( isDelta )
    		{
    			reqProImportStatus.deltaReqProID( reqProID );
    			reqProImportStatus.deltaReqProLastImportedDateTime(Manager.getTimestamp(rs, 7));
    			reqProImportStatus.deltaReqProParentID( rs.getString( 9 ));
    			reqProImportStatus.deltaReqProVersion( rs.getString( 10 ));
    		}
    		else
    		{
    			reqProImportStatus.setReqProID( reqProID );
    			reqProImportStatus.setReqProLastImportedDateTime(Manager.getTimestamp(rs, 7));
    			reqProImportStatus.setReqProParentID( rs.getString( 9 ));
    			reqProImportStatus.setReqProVersion( rs.getString( 10 ));
    		}
    	}

    	return container;
    }
    
    /**
     * Decodes the fields needed for retrieving related objects
     * @param resultSet the ResultSet from which the data is get
     * @param relatedFields Map for keeping the data needed for retrieving related object
     * @param rowIndex the row index of relatedFields for the objects of the given type (logical sequence number)  
     * @return relatedFields Map for keeping the data needed for retrieving related object
     * @throws RPMException
     * @throws SQLException
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, 
        FieldValueMap relatedFields, int rowIndex) throws RPMException, SQLException
    {        
        // parent container id
        String parentId = resultSet.getString( 1 );
        
        relatedFields.put(rowIndex, 1, parentId);
        
        return relatedFields;
    }

    /**
     * @see AbstractRPMObjectManager#loadRelatedObjects(RPMObject, 
     *          RPMObjectScope, MessageContext, FieldValueMap, int, boolean)
     */
    protected RPMObject loadRelatedObjects(RPMObject container, RPMObjectScope scope,
            MessageContext messageContext, FieldValueMap relatedFields, 
            int rowIndex, boolean isDeltaMode) throws RPMException, SQLException, 
            ParseException
    {        
        if( container instanceof ReqProConnection )
        {
            ReqProConnection iRTCConnection = (ReqProConnection) container; 
            String password = decodePassword( iRTCConnection, messageContext );
        	if( isDeltaMode )
        	{
        		iRTCConnection.deltaReqProPassword( password );
        	}
        	else
        	{
        		iRTCConnection.setReqProPassword( password );                
        	}
        }

        if( scope != null && scope.getParent() != null )
    	{
            ScopeManager parentManager = (ScopeManager)getManagerInstance(ScopeElement.class.getName());                
            String newParentId = (String) relatedFields.get(rowIndex, 1);
            // get the old parent of the container
            RPMObject newParent = null;
            
        	if( isDeltaMode )
        	{
                newParent = container.getParent();
                RPMObject oldParent = null;
                if (newParentId != null)
                {
                    oldParent = new ScopeElement();
                    oldParent.setID(newParentId);
                    if ((newParent != null) && (newParent.getID() != null) && (newParent.getID().equals(newParentId)))
                    {
                        oldParent = parentManager.loadByPrimaryKey(newParent, scope.getParent(), messageContext, true);
                    }
                    else
                    {
                        oldParent = parentManager.loadByPrimaryKey(oldParent, scope.getParent(), messageContext, false);
                    }
                }
                
                container.deltaParent(oldParent);
        	}
        	else if (newParentId != null)
            {
        	    if (newParent == null)
        	    {
        	        newParent = new ScopeElement();
        	        newParent.setID(newParentId);
        	        newParent = parentManager.loadByPrimaryKey(newParent, scope.getParent(), messageContext, false);
        	    }        	    
                container.setParent(newParent);
            }            
    	}

        return container;
    }
        
    private Boolean decodeDeleteOnServerRemoval( ResultSet rs ) 
    	throws SQLException
    {
    	Boolean retVal = Boolean.FALSE;
    	String dbVal = rs.getString( 12 );
    	
    	if( "Y".equalsIgnoreCase( dbVal ))
    	{
    		retVal = Boolean.TRUE;
    	}
    	
    	return retVal;
    }
    
    private Boolean decodeCreateNewWhenUpdated( ResultSet rs ) 
		throws SQLException
	{
		Boolean retVal = Boolean.FALSE;
		String dbVal = rs.getString( 11 );
		
		if( "Y".equalsIgnoreCase( dbVal ))
		{
			retVal = Boolean.TRUE;
		}
		
		return retVal;
	}
                    
    /**
     * Creates an object
     * @param container data object
     * @param messageContext the context
     * @throws RPMException any exception from the framework
     * @throws SQLException if error occurs
     */
    public void createObject(RPMObject container, MessageContext messageContext) 
    	throws SQLException, RPMException
    {
    	if( container instanceof ReqProConnection )
    	{
    		container.setID( SP_I_REQPRO_CRI_INTEGRATION( 
    				( ReqProConnection )container, messageContext));
    	}
    	else
    	if( container instanceof ReqProImportStatus )
    	{
    		container.setID( SP_I_REQPRO_CRI_ELEMENT(
    				( ReqProImportStatus )container, messageContext));
    	}
    }

    /**
     * Updates the object
     * @param container data object
     * @param scope the scope
     * @param messageContext the context
     * @throws RPMException any exception from the framework
     * @throws SQLException if error occurs
     * @throws ParseException if error occurs
     * @return container
     */
    public RPMObject updateObject(RPMObject container, RPMObjectScope scope, 
    	MessageContext messageContext) 
    	throws SQLException, RPMException, ParseException
    {
    	if( container instanceof ReqProConnection )
    	{
    		updateReqProConnection( ( ReqProConnection )container, messageContext );	
    	}
    	else
    	if( container instanceof ReqProImportStatus )
    	{
    		updateReqProImportStatus( ( ReqProImportStatus )container, messageContext );
    	}
        
        return( container );
    }

    /**
     * Updates the reqpro connection container.
     * @param reqProConnection The reqpro container to update.
     * @param messageContext Contains info about user, locale and so on.
     * @throws SQLException
     * @throws RPMException
     */
    private void updateReqProConnection( ReqProConnection reqProConnection, 
    	MessageContext messageContext ) throws SQLException, RPMException
    {
    	if( reqProConnection.testReqProServerURLModified() ||
    		reqProConnection.testReqProProjectPathModified() ||
    		reqProConnection.testReqProLogonModified() ||
    		reqProConnection.testReqProPasswordModified() )
    	{
	    	SP_U_CRI_REQPRO_INTEGRATION( reqProConnection, messageContext );    	
    	}
    }
    
    /**
     * Updates the reqpro element container.
     * @param reqProImportStatus The reqpro container to update.
     * @param messageContext Contains info about user, locale and so on.
     * @throws SQLException
     * @throws RPMException
     */
    private void updateReqProImportStatus( ReqProImportStatus reqProImportStatus, 
    	MessageContext messageContext ) throws SQLException, RPMException
    {
    	if( reqProImportStatus.testReqProLastImportedDateTimeModified() ||
    		reqProImportStatus.testReqProVersionModified() )
    	{
    		SP_U_CRI_REQPRO_ELEMENT( reqProImportStatus, messageContext );
    	}
    }

    /**
     * Deletes the object
     * @param container data object
     * @param messageContext the context
     * @throws RPMException any exception from the framework
     * @throws SQLException if error occurs
     */
    protected void doDelete(RPMObject container, MessageContext messageContext) 
    	throws RPMException, SQLException
    {
        //deletion is not supported
    	ExceptionUtil.handleNoDelete(this, container);
    }
    
    /**
     * Create a new integration. 
     * 
     * @param reqProConnection ReqPro connection. 
     * @param messageContext
     * @throws SQLException if error occures while connecting to database 
     * @throw RPMException if error occures while creating the object
     * @return id of the newly created object
     */
    private String SP_I_REQPRO_CRI_INTEGRATION( ReqProConnection reqProConnection, 
    	MessageContext messageContext ) throws SQLException, RPMException
    {
        String name = "SP_I_REQPRO_CRI_INTEGRATION";
        
        Object[] args = new Object[9];                
        
        args[0] = reqProConnection.getParent().getID(); 
        args[1] = reqProConnection.getReqProID();
        args[2] = ReqProUtil.getSubTypeIDFromParent( reqProConnection );                                                                
        args[3] = reqProConnection.getReqProServerURL();
        args[4] = reqProConnection.getReqProProjectPath();
        args[5] = reqProConnection.getReqProLogon();
        args[6] = reqProConnection.getReqProPassword();
        args[7] = null;
        args[8] = getUser( messageContext ).getID();
        
        return executeProcedure( messageContext, name, args );        
    }
    
    /**
     * Create a new reqpro requirement or scope.
     * 
     * @param reqProImportStatus container.
     * @param messageContext
     * @throws SQLException if error occures while connecting to database 
     * @throw RPMException if error occures while creating the object
     * @return id of the newly created object
     */
    private String SP_I_REQPRO_CRI_ELEMENT( ReqProImportStatus reqProImportStatus, 
    	MessageContext messageContext ) throws SQLException, RPMException
    {
        String name = "SP_I_REQPRO_CRI_ELEMENT";
        
        Object[] args = new Object[7];                
        
        args[0] = reqProImportStatus.getParent().getID(); 
        args[1] = reqProImportStatus.getReqProID();
        args[2] = reqProImportStatus.getReqProParentID(); 
        args[3] = ReqProUtil.getSubTypeIDFromParent( reqProImportStatus );                                                                
        args[4] = null;
        args[5] = reqProImportStatus.getReqProVersion();
        args[6] = getUser( messageContext ).getID();
        
        return executeProcedure( messageContext, name, args );        
    }
    
    /**
     * Update reqpro connection folder.
     * @param reqProConnection The reqpro connection to update.
     * @param messageContext
     * @throws SQLException
     * @throws RPMException
     */
    private void SP_U_CRI_REQPRO_INTEGRATION( ReqProConnection reqProConnection, 
    	MessageContext messageContext ) throws SQLException, RPMException
    {
    	String name = "SP_U_REQPRO_CRI_INTEGRATION";
    	
    	Object[] args = new Object[6];
    	                
    	args[0] = reqProConnection.getID();
    	args[1] = reqProConnection.getReqProServerURL(); 
    	args[2] = reqProConnection.getReqProProjectPath();
    	args[3] = reqProConnection.getReqProLogon();
    	args[4] = reqProConnection.getReqProPassword();
        args[5] = getUser( messageContext ).getID();
    	
    	executeProcedure( messageContext, name, args );    	
    }
    
    /**
     * Update reqpro requirement/scope folder.
     * @param reqProImportStatus The container to update.
     * @param messageContext
     * @throws SQLException
     * @throws RPMException
     */
    private void SP_U_CRI_REQPRO_ELEMENT( ReqProImportStatus reqProImportStatus, 
    	MessageContext messageContext ) throws SQLException, RPMException
    {
    	String name = "SP_U_REQPRO_CRI_ELEMENT";
    	
    	Object[] args = new Object[4];
    	                
    	args[0] = reqProImportStatus.getID();
    	args[1] = DateUtil.convertToStringWithTime( reqProImportStatus.getReqProLastImportedDateTime());
    	args[2] = reqProImportStatus.getReqProVersion();
        args[3] = getUser( messageContext ).getID();
    	
    	executeProcedure( messageContext, name, args );	
    }
    
    
    /**
     * Select the reqpro password.
     * @param reqProConnection ReqPro connection. 
     * @param messageContext
     * @throw RPMException if error occures while reading the password
     * @return the stored password, or null if no row was found
     */
    private String decodePassword( ReqProConnection reqProConnection, MessageContext messageContext ) 
    	throws SQLException, RPMException
    {
    	String name = "SP_REQPRO_SELECT";
		String value = null;        
		Object[] args = new Object[1];
		
		args[0] = reqProConnection.getID();

		Connection c = null;
		ResultSet rs = null;
		try
		{
			//read the connection row through the stored procedure
			c = Manager.getConnection(messageContext);
			rs = Manager.executeStoredProcedure( c, name, args, true, messageContext );
			if (rs.next())
			{
				// 7 corresponds to the password field in the stored procedure
				value = rs.getString( 7 );
			}
		}
		finally
		{
			Manager.close( messageContext, rs );
			Manager.releaseConnection( messageContext, c );
		}
		
		return( value );
    }

    
}
