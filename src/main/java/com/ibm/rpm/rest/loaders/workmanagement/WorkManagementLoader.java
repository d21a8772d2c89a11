package com.ibm.rpm.rest.loaders.workmanagement;

import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.rest.loaders.AbstractGridLoader;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.rest.util.DatabaseUtil;
import com.ibm.rpm.rest.util.LoaderUtil;
import com.ibm.rpm.rest.util.StoredProcResult;
import com.ibm.rpm.rest.util.StoredProcs;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * <p>The WorkManagementLoader loads the work elements displayed in the work management grid.</p>
 * <p>For each loaded Task/SummaryTask, the information whether it is shown in the timesheet
 * is added so that the client can show it in the grid.</p>
 * @see WorkElementLoader
 */
public class WorkManagementLoader
    extends AbstractGridLoader
{
    /** Map to store information if task is shown in Timesheet. */
    private Map isShownInTimesheetMap;
    
    /** String with object type ids of summary tasks */
    protected static String summaryTaskAllTypeIds =
    	"60, 36, 37, 39, 225, 230, 231, 259";

    /** String with object type ids of tasks */
    protected static String taskAllTypeIds =
        "3, 236, 237, 238, 239, 240, 241, 260";

    /**
     * <p>Translate the type of <code>Task</code> and <code>SummaryTask</code> objects to the type of their scope element,
     * with the suffix <code>_Task</code> for tasks.</p>
     * @param onlyObjects Load only objects or not
     */
    public void buildRestObject(boolean onlyObjects)
    {
        // The base load runs first; the renaming below only touches objects it produced, and it is
        // skipped when errors were recorded.
        super.buildRestObject(onlyObjects);

        OperationContext context = getContext();
        List errors = context.getErrors();
        if (null != errors && 0 < errors.size())
        {
            return;
        }

        RPMObjectInfo[] gridObjects = context.getObjects();
        if (null == gridObjects || 0 >= gridObjects.length)
        {
            return;
        }

        // Only the children of the first grid object are renamed.
        RPMObjectInfo[] rpmObjectInfos = gridObjects[0].getRpmObjects();
        for (int i = 0; i < rpmObjectInfos.length; i++)
        {
            String type = rpmObjectInfos[i].getType();

            String append = "";
            // For example, a Task whose scope element type is Defect becomes "Defect_Task", while
            // a SummaryTask becomes just "Defect". Every other type is left as it is.
            if ("Task".equalsIgnoreCase(type))
            {
                append = "_Task";
            }
            else if ("SummaryTask".equalsIgnoreCase(type))
            {
                append = "";
            }
            else
            {
                continue;
            }
            
            RPMObjectInfo scopeElement = rpmObjectInfos[i].getRpmObject("scopeElement");
            if (null != scopeElement)
            {
                rpmObjectInfos[i].setType(scopeElement.getType() + append);
            }
        }
    }
    
    /**
     * <p>Call the stored procedure.</p>
     * @return Stored procedure result
     */
    protected StoredProcResult callStoredProc()
    {
        // View type 4 means "my" and 0 means "all", as given by getViewType, which also checks the
        // tree load context.
        int viewType = getViewType().intValue();
        return StoredProcs.SP_S_WBS_PAGES(
            1, null, null, getContext().getUserId(), viewType,
            0, 0, null, 96, null, null, _startIndex, _endIndex,
            getContext().isDebugging());
    }

    /**
     * <p>Get view type.
     * If user is following a container, the view type is All (0).</p>
     * <p>Otherwise the view type is My (4) when user selected "my", else All (0).</p>
     * @return view type
     */
    protected Integer getViewType()
    {
        // When the tree load context is 's' or 'c', the view type is always All (0), whatever the
        // "my" setting.
        int viewType = (_treeLoadContext == 's' || _treeLoadContext == 'c') ? 0 : (_showMy ? 4 : 0); 

        return new Integer(viewType);
    }
    
    /**
     * Create scope
     * @param layoutInfo Layout
     * @return Scope
     */
    protected RPMObjectScope createScope(Layout layoutInfo)
    {
    	WorkElementScope workElementScope =  (WorkElementScope) super.createScope(layoutInfo);
    	// The scope element is always loaded because buildRestObject needs its type for the
    	// renaming.
    	workElementScope.setScopeElement(new ScopeElementScope());
    	workElementScope.setContainingProject(new WorkElementScope());
    	workElementScope.setScheduleDates(true);
    	//load all resource task assignments
    	workElementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());        
        return workElementScope;
    }    
    
    /* loads RPMObject array according to the retrieved xpath and view of the current context.
     * 
     * @param xpath xpath
     * @param view view
     * @param layoutInfo Layout
     * 
     * @return ArrayResult load result
     */
    protected ArrayResult loadRPMObjects(String xpath, String view, Layout layoutInfo)
    {
        ArrayResult result = super.loadRPMObjects(xpath, view, layoutInfo);

        if (result != null)
        {
            //prepare a show in timesheet map
            RPMObject[] taskArray = result.getRpmObjectList();

            List tasks = (taskArray == null) ? null : Arrays.asList(taskArray);
            
            // The map is kept in a field for addRPMData, so loadRPMObjects must run before it for
            // the same request.
            isShownInTimesheetMap = DatabaseUtil.loadIsShownInTimesheet(getContext(), tasks);
        }

        return result;
    }

    /**
     * Populate RPM object.
     * Add the showInTimesheet field to the object.
     * 
     * @param viewName Response view name
     * @param layoutInfo Layout info
     * @param rootNode Object info to populate
     * @param rpmParentObject RPM object
     * @param securityDescriptors Security descriptors
     * @return RPM object info
     */
    protected RPMObjectInfo addRPMData(String viewName, Layout layoutInfo, RPMObjectInfo rootNode,
        RPMObject rpmParentObject, Map securityDescriptors)
    {
        rootNode = super.addRPMData(viewName, layoutInfo, rootNode, rpmParentObject, securityDescriptors);

        //add whether the Task/SummaryTask is shown in the timesheet
        LoaderUtil.addShowInTimesheet(rootNode, isShownInTimesheetMap, rpmParentObject);

        return rootNode;
    }
    
    /**
     * <p>Force include some fields to scope even if they are not included in layout</p>
     * @param fieldInfo field info
     */
    protected boolean mustIncludeField(Field fieldInfo)
    {
        // scopeElement is forced in for the same reason it is set in createScope.
        return super.mustIncludeField(fieldInfo) || "scopeElement" .equals(fieldInfo.getName());
    }
    
    /**
     * Determine if a container can change WBS item type
     * @param securityDescriptor Security descriptor
     * @param rpmObject Container
     * @return true if the WBS item type may be changed
     * @throws Exception Failed to check security descriptor
     */
    protected boolean canConvert(
        ContainerSecurityDescriptor securityDescriptor, RPMObject rpmObject)
        throws Exception
    {
        return canPerformOperation(securityDescriptor, "canChangeWBSItemTypes", rpmObject);
    }

	/**
	 * Method createAdditionalWhereClause.
	 * @return String additional where clause for search
	 */
	protected String createAdditionalWhereClause()
	{
		RestWBSManager restWBSManager = RestWBSManager.getInstance(); 
		StringBuffer additionalWhereClause = new StringBuffer();
		
		// When the tree load context is 's', no filter is added and the clause stays empty.
		if (_treeLoadContext != 's')
		{
			//user is not following the container
			//because when user is following the container we load all objects
			
			if (_searchProjectID != null && _searchProjectID.trim().length() != 0)
	        {
	        	String projectColumnName = restWBSManager.getTableName()+".PROJECT_ID";	        		
	            // The project id is trimmed and its quotes are doubled because it sits inside a
	            // string literal.
	            additionalWhereClause.append("  AND (" + projectColumnName + " = '" + escapeSql(_searchProjectID.trim()) + "') ");	            
	        }
						
			if (_searchTypeID != null && _searchTypeID.trim().length() != 0)
	        {
	        	String typeColumnName = restWBSManager.getTableName()+".TYPE_ID";	        		
	            // The unparsed text is checked as a number before the trimmed text is inserted
	            // unquoted, so a non-numeric value throws NumberFormatException.
	            int type = Integer.parseInt(_searchTypeID);
	            
	            switch (type)
	            {
	            default:
	                additionalWhereClause.append("  AND (" + typeColumnName + " = " + _searchTypeID.trim() + ") ");
	                break;
		        }
	        }
			
			if (_searchStateID != null && _searchStateID.trim().length() != 0)
	        {
	        	String stateColumnName = restWBSManager.getTableName()+".STAGE_ID";	        		
	        	//the state id is inserted unquoted, so it must be numeric
	        	Long.parseLong(_searchStateID.trim());
	            additionalWhereClause.append("  AND (" + stateColumnName + " = " + _searchStateID.trim() + ") ");	            
	        }
			
	        if (_searchCriteria != null && _searchCriteria.trim().length() != 0)
	        {
	        	String columnName1 = restWBSManager.getQualifiedColumnName("NAME");
	        	
	        	String columnName2 = restWBSManager.getQualifiedColumnName("REFERENCENUMBER");
	        	
	        	String columnName3 = restWBSManager.getQualifiedColumnName("EXTERNALID");
	        	
	        	String columnName4 = restWBSManager.getQualifiedColumnName("CLOSEDBYNAME");
	        	
	        	// Date columns are matched as their text form, so a criterion such as "2010-05"
	        	// matches any date in that month.
	        	String columnName5 = getColumnName("planDate.startDate");
	        	String columnName6 = getColumnName("planDate.finishDate");
	        	String columnName7 = getColumnName("actualDate.startDate");
	        	String columnName8 = getColumnName("actualDate.finishDate");

	        	// The criterion is upper-cased to match the UPPER columns; % and _ are not escaped
	        	// and still act as LIKE wildcards.
	        	String criteria = escapeSql(_searchCriteria.toUpperCase());

	            additionalWhereClause.append(" AND (" + "(UPPER(" + columnName1 + ") LIKE '%" + criteria + "%') OR ");
	            additionalWhereClause.append("(UPPER(" + columnName2 + ") LIKE '%" + criteria + "%') OR ");
	            additionalWhereClause.append("(UPPER(" + columnName3 + ") LIKE '%" + criteria + "%') OR ");
	            additionalWhereClause.append("(UPPER(" + columnName4 + ") LIKE '%" + criteria + "%') OR ");
	            
	            additionalWhereClause.append("(TO_CHAR(" + columnName5 + ", 'YYYY-MM-DD HH24:MI:SS') LIKE '%" + criteria + "%') OR ");
	            additionalWhereClause.append("(TO_CHAR(" + columnName6 + ", 'YYYY-MM-DD HH24:MI:SS') LIKE '%" + criteria + "%') OR ");	            
	            additionalWhereClause.append("(TO_CHAR(" + columnName7 + ", 'YYYY-MM-DD HH24:MI:SS') LIKE '%" + criteria + "%') OR ");	            
	            additionalWhereClause.append("(TO_CHAR(" + columnName8 + ", 'YYYY-MM-DD HH24:MI:SS') LIKE '%" + criteria + "%'))");
	        }						
		}

        if (log.isDebugEnabled())
        {
            log.debug("WBS: " + additionalWhereClause.toString());
        }
		
		return additionalWhereClause.toString();
	}

	/**
	 * Escapes single quotes so the value can be placed inside an SQL string literal.
	 * @param value value to escape
	 * @return escaped value
	 */
	private static String escapeSql(String value)
	{
		// For example, O'Brien becomes O''Brien.
		return value.replace("'", "''");
	}
}
