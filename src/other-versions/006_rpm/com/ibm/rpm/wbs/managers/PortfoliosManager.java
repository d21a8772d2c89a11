/*
 * Maps rows of the TMT_PORTFOLIOS table to Portfolio objects and back, as a concrete manager under
 * AbstractRPMObjectManager. A static block registers Portfolio with RPMManagerFactory and builds
 * the column list. Reads go through decodeRow and decodeRelatedFields by column position, then
 * loadRelatedObjects resolves the parent, sub-portfolios and projects that the scope asks for.
 * Writes call stored procedures: createObject inserts and links, updateObject renames and saves
 * children, and doDelete removes sub-portfolios and projects before the portfolio row. The
 * join-condition methods build the SQL linking this table to itself, to TMT_WBS and to modules.
 */
package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.PortfolioScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class PortfoliosManager extends AbstractRPMObjectManager {

	/**
	 * Maps the property names ID and NAME to their qualified column names; filled in the static
	 * block and handed to the framework through getPropertiesMap.
	 */
	private static final HashMap FIELDPROPERTYMAP = new HashMap();
	/**
	 * Class names of the containers this manager serves; only Portfolio is added, and each entry
	 * is registered with the factory when the class loads.
	 */
	private static final HashSet CONTAINERS = new HashSet();    
    
    
	/**
	 * Each ID_ value equals its column's 1-based position in FIELD_NAMES, and the result-set reads
	 * below pass ID_ values as column indexes, so reordering FIELD_NAMES without renumbering
	 * breaks every read.
	 */
	public static final int ID_LEVEL_ID = 1;
	public static final int TYPE_LEVEL_ID = 4;

	public static final String NAME_LEVEL_ID = "TMT_PORTFOLIOS.LEVEL_ID";

	public static final int ID_TYPE_ID = 2;
	public static final int TYPE_TYPE_ID = 4;

	public static final String NAME_TYPE_ID = "TMT_PORTFOLIOS.TYPE_ID";

	public static final int ID_MAX_RANK = 3;
	public static final int TYPE_MAX_RANK = 4;

	public static final String NAME_MAX_RANK = "TMT_PORTFOLIOS.MAX_RANK";

	public static final int ID_CHILD_COUNT = 4;
	public static final int TYPE_CHILD_COUNT = 4;

	public static final String NAME_CHILD_COUNT = "TMT_PORTFOLIOS.CHILD_COUNT";

	public static final int ID_DELETED_COUNT = 5;
	public static final int TYPE_DELETED_COUNT = 4;

	public static final String NAME_DELETED_COUNT = "TMT_PORTFOLIOS.DELETED_COUNT";

	public static final int ID_PARENT_ID = 6;
	public static final int TYPE_PARENT_ID = 1;

	public static final String NAME_PARENT_ID = "TMT_PORTFOLIOS.PARENT_ID";

	public static final int ID_ELEMENT_ID = 7;
	public static final int TYPE_ELEMENT_ID = 1;

	public static final String NAME_ELEMENT_ID = "TMT_PORTFOLIOS.ELEMENT_ID";
	/**
	 * Property keys for FIELDPROPERTYMAP; only ID and NAME have a property mapping, the other
	 * columns are reached only through their NAME_ constants.
	 */
	public static final String PROPERTY_ELEMENT_ID = "ID";    

	public static final int ID_ELEMENT_NAME = 8;
	public static final int TYPE_ELEMENT_NAME = 12;

	public static final String NAME_ELEMENT_NAME = "TMT_PORTFOLIOS.ELEMENT_NAME";
	public static final String PROPERTY_ELEMENT_NAME = "NAME";

	public static final int ID_RESOURCE_ID = 9;
	public static final int TYPE_RESOURCE_ID = 1;

	public static final String NAME_RESOURCE_ID = "TMT_PORTFOLIOS.RESOURCE_ID";

	public static final int ID_REC_STATUS = 10;
	public static final int TYPE_REC_STATUS = 1;

	public static final String NAME_REC_STATUS = "TMT_PORTFOLIOS.REC_STATUS";

	public static final int ID_RANK = 11;
	public static final int TYPE_RANK = 12;

	public static final String NAME_RANK = "TMT_PORTFOLIOS.RANK";

	public static final String TABLE_NAME = "TMT_PORTFOLIOS";

	/**
	 * Order here fixes both ALL_FIELDS and the column positions the ID_ constants rely on.
	 */
	private static final String[] FIELD_NAMES = {

	NAME_LEVEL_ID, NAME_TYPE_ID, NAME_MAX_RANK, NAME_CHILD_COUNT, NAME_DELETED_COUNT, NAME_PARENT_ID, NAME_ELEMENT_ID, NAME_ELEMENT_NAME, NAME_RESOURCE_ID, NAME_REC_STATUS, NAME_RANK };

	/**
	 * Comma-joined FIELD_NAMES, built once in the static block.
	 */
	private static final String ALL_FIELDS;
    
    static {
        // add this class information to map
        CONTAINERS.add(Portfolio.class.getName());

		// concrete manager creating
		String[] objs = new String[CONTAINERS.size()];
		
		// The set is copied to an array so each container class name can be mapped to this manager
		// class in the factory.
		CONTAINERS.toArray(objs);
		for (int i = 0; i < objs.length; i++) {
			RPMManagerFactory.getInstance().addContainerToMap(objs[i],
					PortfoliosManager.class);
		}
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);

		// comma separated list of all the columns
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
		// Starts at index 1 because index 0 seeded the buffer, giving
		// "TMT_PORTFOLIOS.LEVEL_ID,TMT_PORTFOLIOS.TYPE_ID,..." with no trailing comma.
		for (int i = 1; i < FIELD_NAMES.length; i++) {
			fieldcat.append(",");
			fieldcat.append(FIELD_NAMES[i]);
		}
		ALL_FIELDS = fieldcat.toString();
    }

	public String getTableName() {
		return TABLE_NAME;
	}

	protected String[] getFieldsNames() {
		return FIELD_NAMES;
	}

	protected String getAllFields() {
		return ALL_FIELDS;
	}

	public String getPrimaryKey() {
		return NAME_ELEMENT_ID;
	}

	/**
	 * Reads column position 2 (TYPE_ID) as the container type that createContainer later receives.
	 */
	protected Integer getContainerType(ResultSet resultSet) throws RPMException,
			SQLException {

		int typeId = resultSet.getInt(ID_TYPE_ID);

		return new Integer(typeId);
	}

	protected HashMap getPropertiesMap() {
		return FIELDPROPERTYMAP;
	}

	/**
	 * A Portfolio is always built; any type id other than 64 is reported through
	 * ExceptionUtil.handleUnsupportedTypeId, and what follows depends on that helper.
	 */
	protected RPMObject createContainer(int typeId) throws RPMException {
		RPMObject obj = new Portfolio();

		if (typeId != 64) {
			ExceptionUtil.handleUnsupportedTypeId(this, typeId);
		}

		return obj;
	}

	/**
	 * Tests for the same type id 64 that createContainer accepts; it unboxes retrieveTypeID, so
	 * the object needs a type id set.
	 */
	private boolean isPortfolio(RPMObject rpmObject) {
		return rpmObject.retrieveTypeID().intValue() == 64;
	}

	private boolean isGenericProject(RPMObject rpmObject) {
        return rpmObject instanceof GenericProject;
	}

	/**
	 * Only objects with type id 64 are written; others pass through with no database call. The id
	 * returned by SP_I_WBS is stored first because SP_M_WBS passes that id to link the new row
	 * under its parent.
	 */
	public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException,
			RPMException, ParseException {
		if(isPortfolio(rpmObject)) {
			rpmObject.setID(SP_I_WBS(rpmObject, messageContext));
			
			if(rpmObject.getParent() != null) {
				SP_M_WBS(rpmObject, messageContext);
			}
		}
	}

	/**
	 * Fills only id, trimmed name and type id; in delta mode the delta setters are used instead of
	 * the plain ones so the object can record old values. The parent id is read separately by
	 * decodeRelatedFields.
	 */
	protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject,
			boolean isDelta) throws RPMException, SQLException, ParseException {
		Portfolio temp = (Portfolio) rpmObject;

		temp.setID(rs.getString(ID_ELEMENT_ID));

		String name = rs.getString(ID_ELEMENT_NAME);
		if (name != null) {
			name = name.trim();
		}

		if (isDelta) {
			temp.deltaName(name);
			temp.deltaTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
		} else {
			temp.setName(name);
			temp.assignTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
		}

		return rpmObject;
	}

	/**
	 * Deletes children before the portfolio: sub-portfolios through delete, projects through the
	 * project manager, and finally the portfolio row through SP_D_WBS.
	 */
	protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException {

		if(rpmObject != null) {
			Portfolio portfolio = (Portfolio) rpmObject;
			
			// Only the first exception from any child is kept; later ones are dropped after their
			// child was attempted.
			Exception failure = null;
			Portfolio[] subPorfolios = (Portfolio[]) portfolio.getPortfolios();
			if(subPorfolios != null) {
				for(int i = 0; i < subPorfolios.length; i++) {
					try {
						// Sub-portfolios go first, recursively, so a nested tree is removed
						// bottom-up before this portfolio's own row; an exception from one child
						// is set aside so its siblings are still deleted.
						delete(subPorfolios[i], messageContext);
					} catch (Exception e) {
						// go on with the remaining sub-portfolios
						if (failure == null) {
							failure = e;
						}
					}
				}
			}
			
			GenericProject[] genericProjects = (GenericProject[]) portfolio.getProjects();
			if(genericProjects != null) {
				// The manager registered for Project is cast to WbsManager, so the factory mapping
				// must keep returning a WbsManager for that class.
				WbsManager wbsManager = (WbsManager) getManagerInstance(Project.class.getName());
				for(int i = 0; i < genericProjects.length; i++) {
					try {
						// Each project is removed through the project manager's own delete, and a
						// failure is set aside so the rest are still tried; the portfolio row
						// itself is deleted afterwards only if nothing failed here.
						wbsManager.doDelete(genericProjects[i], messageContext);
					} catch (Exception e) {
						// go on with the remaining projects
						if (failure == null) {
							failure = e;
						}
					}
				}
			}
			
			// The portfolio row stays when any child failed, and the first failure surfaces to the
			// caller.
			if (failure != null) {
				rethrow(failure);
			}
			
			SP_D_WBS(rpmObject, messageContext);
		}
	}

	/**
	 * Restores the checked exception types doDelete declares so callers see the original type;
	 * anything else that is not a RuntimeException is wrapped in one.
	 */
	private static void rethrow(Exception e) throws RPMException, SQLException, ParseException {
		if (e instanceof RPMException) {
			throw (RPMException) e;
		}
		if (e instanceof SQLException) {
			throw (SQLException) e;
		}
		if (e instanceof ParseException) {
			throw (ParseException) e;
		}
		if (e instanceof RuntimeException) {
			throw (RuntimeException) e;
		}
		throw new RuntimeException(e);
	}

	/**
	 * Builds the WHERE part when rows of this table are fetched for a related object whose id
	 * fills the single "?". For a portfolio, matching rows have type 64 and a PARENT_ID taken from
	 * a sub-select on that id; for a WBS element, ELEMENT_ID is matched against a sub-select of
	 * PARENT_ID; for a module, rows with LEVEL_ID 1 plus the caller's extra condition.
	 */
	protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
			String extraWhere, String contextName) throws RPMException {
		JoinCondition joinCondition = null;

		if (manager instanceof PortfoliosManager) {
			joinCondition = new JoinCondition(TABLE_NAME);
			joinCondition.appendEqual(NAME_TYPE_ID, 64);
			// TODO we shouldn't rely on the fact that the parent id table is
			// itself so we should create a real sub-select here
			joinCondition.appendSubSelect(NAME_PARENT_ID, NAME_ELEMENT_ID, 
					TABLE_NAME, NAME_ELEMENT_ID + "=?");
		} else if (manager instanceof WbsManager) {
			joinCondition = new JoinCondition(TABLE_NAME);
			joinCondition.appendSubSelect(NAME_ELEMENT_ID, NAME_PARENT_ID,
					TABLE_NAME, NAME_ELEMENT_ID + "=?" );
		} else if (manager instanceof WbsModuleManager) {
			joinCondition = new JoinCondition(TABLE_NAME);
			joinCondition.appendEqual(NAME_LEVEL_ID, 1);

			joinCondition.appendCondition(extraWhere);
		} else {
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
					ExceptionUtil.FOREIGN_KEY);
		}

		return joinCondition;
	}

	/**
	 * A null manager means a query that starts at portfolios, so only type and caller conditions
	 * apply; for a related manager the condition is wrapped as a sub-select over this table on the
	 * container's condition.
	 */
	protected JoinCondition getJoinCondition(RPMObjectManager manager, XPathContainer container,
			String contextName) throws RPMException {
		JoinCondition joinCondition = null;

		if (manager == null) {
			joinCondition = new JoinCondition(TABLE_NAME);
			appendFinalCondition(joinCondition, container);
		} else if (manager instanceof PortfoliosManager) {
			joinCondition = JoinCondition.createSubSelect(NAME_PARENT_ID,
					NAME_ELEMENT_ID, TABLE_NAME, container.getCondition());
		} else if (manager instanceof WbsManager) {
			// For WBS elements this nests two sub-selects: TMT_WBS.ELEMENT_ID against this table's
			// ELEMENT_ID, then, after appendWhere, PARENT_ID against this table filtered by the
			// container's condition.
			joinCondition = JoinCondition.createSubSelect(
					"TMT_WBS.ELEMENT_ID", NAME_ELEMENT_ID, TABLE_NAME,
					null);
			joinCondition.appendWhere();

			joinCondition.appendSubSelect(NAME_PARENT_ID, NAME_ELEMENT_ID,
					TABLE_NAME, container.getCondition());

		} else {
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
					ExceptionUtil.JOIN);
		}

		return joinCondition;
	}

	/**
	 * Same nesting as getJoinCondition for WBS elements, but for portfolios the columns are
	 * swapped, ELEMENT_ID against PARENT_ID, reversing the parent/child direction.
	 */
	protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
			XPathContainer container, String contextName) throws RPMException {
		JoinCondition joinCondition = null;

		if (manager instanceof WbsManager) {
			joinCondition = JoinCondition.createSubSelect(
					"TMT_WBS.ELEMENT_ID", NAME_ELEMENT_ID, TABLE_NAME,
					null);

			joinCondition.appendWhere();
			joinCondition.appendSubSelect(NAME_PARENT_ID, NAME_ELEMENT_ID, TABLE_NAME, container.getCondition());
		} else if (manager instanceof PortfoliosManager) {
			joinCondition = JoinCondition.createSubSelect(
					NAME_ELEMENT_ID, NAME_PARENT_ID, TABLE_NAME, container.getCondition());
		} else {
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
					ExceptionUtil.SUB_TABLE_JOIN);
		}

		return joinCondition;
	}

	private void appendFinalCondition(JoinCondition joinCondition,
			XPathContainer container) {
		// if that is a pure query without callbacks then we don't have the
		// container type id
		if (container.getTypeId() == null) {
			joinCondition.appendCondition(this.getFilter());
		} else {
			joinCondition.appendEqual(NAME_TYPE_ID, container.getTypeId());
		}

		// The container's own condition is appended in both branches, after the type filter.
		joinCondition.appendCondition(container.getCondition());
	}

	/**
	 * Yields "TMT_PORTFOLIOS.ELEMENT_ID IS NOT NULL  AND TMT_PORTFOLIOS.REC_STATUS != 'D'", so
	 * rows with status D are left out of queries that have no type id.
	 */
	public String getFilter() {
		StringBuffer filter = new StringBuffer();
		filter.append(NAME_ELEMENT_ID).append(" IS NOT NULL ");
		filter.append(" AND ").append(NAME_REC_STATUS).append(" != 'D'");

		return filter.toString();
	}

	/**
	 * The name procedure runs only when the name was modified; children are saved only when a
	 * scope is given, and that scope must be a PortfolioScope or the cast fails.
	 */
	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope scope,
			MessageContext messageContext) throws SQLException, RPMException, ParseException {
		Portfolio temp = (Portfolio) rpmObject;
		if (temp.testNameModified()) {
			// Save name
			SP_U_WBS_NAME(temp, messageContext);
		}
		if (scope != null) {
			rpmObject = updateChildren(rpmObject, (PortfolioScope)scope, messageContext);
		}
		return rpmObject;
	}

	protected RPMObject updateChildren(RPMObject rpmObject, PortfolioScope scope, MessageContext messageContext)
			throws RPMException, SQLException, ParseException {
		if(isPortfolio(rpmObject)) {
			Portfolio portfolio = (Portfolio) rpmObject;
			
			// Each child list is saved only when both its scope and its array are present, so a
			// missing scope leaves stored children as they are.
			if (canSaveChildren(scope.getPortfolios(), portfolio.getPortfolios())) {
				Portfolio[] children = (Portfolio[])saveChildren(portfolio, portfolio.getPortfolios(), scope.getPortfolios(), messageContext);
				portfolio.setPortfolios(children);
			}
			
			// Sub-portfolios are saved before projects; each list's saved result replaces the list
			// on the portfolio.
			GenericProject[] children = null;
			if (canSaveChildren(scope.getProjects(), portfolio.getProjects())) {
				children = (GenericProject[])saveChildren(portfolio, portfolio.getProjects(), scope.getProjects(), messageContext);
				portfolio.setProjects(children);
			}
		}
		
		return rpmObject;
	}

	private boolean canSaveChildren(RPMObjectScope childrenScope, RPMObject[] children) {
		return (childrenScope != null) && (children != null);
	}

	/**
	 * Projects get this portfolio as their portfolio and are saved by the manager for Proposal;
	 * other children get it as parent and are saved here. Null entries are dropped, so [a, null,
	 * b] comes back as [a, b]; if every entry is null the input array is returned unchanged.
	 */
	private RPMObject[] saveChildren(RPMObject parent, RPMObject[] children, RPMObjectScope childrenScope, MessageContext messageContext) 
		throws RPMException, SQLException, ParseException {
		ArrayList temp = new ArrayList();
		WbsManager wbsMgr = (WbsManager)RPMManagerFactory.getInstance().getRPMObjectManager(Proposal.class.getName());
		for (int i = 0; i < children.length; i++) {
			if (children[i] != null) {
				if(isGenericProject(children[i])) {
					((GenericProject) children[i]).setPortfolio((Portfolio) parent);
                    wbsMgr.internalSave(children[i], childrenScope, messageContext);
                }
				else {
					children[i].setParent(parent);
					internalSave(children[i], childrenScope, messageContext);
				}
                
				temp.add(children[i]);
			}
		}
		if (temp.size() > 0) {
			// The array type follows the first surviving child, so the list is expected to hold
			// one kind of child.
			children = instantiateChildrenArray((RPMObject)temp.get(0), temp.size());
			temp.toArray(children);
		}
		return children;
	}
	
	private RPMObject[] instantiateChildrenArray(RPMObject child, int length) {
		if(isPortfolio(child)) {
			return new Portfolio[length];
		}
		else if (isGenericProject(child)){
			return new GenericProject[length];			
		}
        return null;
	}

	protected RPMObject loadRelatedObjects(RPMObject rpmObject,
			RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, 
			int index, boolean isDelta) throws RPMException, SQLException, ParseException {
		// With a null scope nothing related is loaded and the object is returned as decoded.
		PortfolioScope scope = (PortfolioScope) rpmScope;

		if (scope != null) {
			if (scope.getParent() != null) {
				// The parent id stored by decodeRelatedFields under the same row index.
				String oldParentId = (String) relatedFields.get(index, ID_PARENT_ID);
				RPMObject newParent = null;
				// In delta mode the object keeps its current parent and records the stored one as
				// the old parent: when ids match, the current parent is reloaded with the parent
				// scope; otherwise a bare Portfolio with that id is loaded without scope.
				if (isDelta) {
					newParent = rpmObject.getParent();
					RPMObject oldParent = null;
					if (oldParentId != null) {
						oldParent = new Portfolio();
						oldParent.setID(oldParentId);
						if (newParent != null &&
							newParent.getID() != null &&
							newParent.getID().equals(oldParentId)) {
							oldParent = loadByPrimaryKey(newParent, scope.getParent(), messageContext, true);
						}
						else {
							oldParent = loadByPrimaryKey(oldParent, null, messageContext, false);
						}
					}

					rpmObject.deltaParent(oldParent);
				}
				else {
					if (oldParentId != null) {
						// A parent already cached in the message context is reused, so siblings
						// share one parent object instead of each loading it again.
						newParent = messageContext.getContainerInCache(this, oldParentId);
						if (newParent == null) {
							newParent = new Portfolio();
							newParent.setID(oldParentId);
							newParent = loadByPrimaryKey(newParent, scope.getParent(), messageContext, false);
						}
						rpmObject.setParent(newParent);
					}
				}
			}

			if (isPortfolio(rpmObject)) {
                Portfolio portfolio = (Portfolio) rpmObject;

                if (scope.getPortfolios() != null) {
                	loadPortfolios(portfolio, portfolio.getPortfolios(), scope.getPortfolios(), messageContext, isDelta);
                }
                
                if(scope.getProjects() != null) {
                	int[] types = new int[] {1, 288, 154};                	
                	loadGenericProjects(portfolio, portfolio.getProjects(), scope.getProjects(), messageContext, types, isDelta);
                }
			}
		}

		return rpmObject;
	}

	private void loadGenericProjects(Portfolio portfolio, GenericProject[] oldChildren,
			WorkElementScope scope, MessageContext messageContext, int[] typeIds, boolean isDelta) 
			throws RPMException, SQLException, ParseException {
		// Projects are fetched by the manager registered for Proposal, with this manager as the
		// related side and the portfolio id as the single argument.
		WbsManager wbsManager = (WbsManager) RPMManagerFactory.getInstance().getRPMObjectManager(Proposal.class.getName());
		ArrayList temp = wbsManager.loadByForeignKey(oldChildren, scope, messageContext, this, 
													 new Object[]{portfolio.getID()}, null, null, isDelta);
		
		// An empty or null result leaves the portfolio's existing projects in place; a non-empty
		// one replaces them and points each project back at the portfolio.
		if (temp != null && !temp.isEmpty()) {
			GenericProject[] children = new GenericProject[temp.size()];
			temp.toArray(children);

			for (int i = 0; i < children.length; i++) {
				children[i].setPortfolio(portfolio);
			}
			portfolio.setProjects(children);
		}
	}

	private void loadPortfolios(Portfolio portfolio, Portfolio[] oldChildren,
			RPMObjectScope scope, MessageContext messageContext, boolean isDelta) 
			throws RPMException, SQLException, ParseException {
		// Loads sub-portfolios through this manager's own foreign-key path, with the portfolio id
		// as the single argument.
		ArrayList temp = loadByForeignKey(oldChildren, scope, messageContext, this, 
										  new Object[]{portfolio.getID()}, null, null, isDelta);
		
		// Unlike projects, any non-null result, even an empty one, replaces the children, leaving
		// an empty array when none match.
		if (temp != null) {
            Portfolio[] children = new Portfolio[temp.size()];
			temp.toArray(children);

			for (int i = 0; i < children.length; i++) {
				children[i].setParent(portfolio);
			}
			portfolio.setPortfolios(children);
		}
	}

	protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
			FieldValueMap relatedFields, int index) throws RPMException, SQLException {
		// Kept aside by row index so loadRelatedObjects can resolve the parent after the row
		// itself is decoded.
		String parentId = resultSet.getString(ID_PARENT_ID);

		relatedFields.put(index, ID_PARENT_ID, parentId);

		return relatedFields;
	}
	
	// --------------------------------------------------------
	// Stored procedures implementation
	// --------------------------------------------------------
	
	private String SP_I_WBS(RPMObject rpmObject, MessageContext messageContext) 
		throws SQLException, RPMException {
		// Arguments in order: name, parent id (null when there is no parent), type id, user id;
		// the procedure's result is returned and createObject uses it as the new id.
		String name = "SP_I_WBS";

        Object[] args = new Object[4];

        args[0] = ((Portfolio)rpmObject).getName();

		if(rpmObject.getParent() != null) {
			args[1] = rpmObject.getParent().getID();	
		}
		
        args[2] = rpmObject.retrieveTypeID();
        args[3] = getUser(messageContext).getID();

		return executeProcedure(messageContext, name, args);
	}

	/**
	 * Requires a parent and an id already set, which createObject guarantees by calling SP_I_WBS
	 * first and then only when a parent exists.
	 */
	private void SP_M_WBS(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		String name = "SP_M_WBS";

        Object[] args = new Object[4];

		args[0] = rpmObject.getParent().getID();	
		args[1] = ((Portfolio)rpmObject).getID();
		args[2] = new Integer(6);
		args[3] = getUser(messageContext).getID();
        
		executeProcedure(messageContext, name, args);
	}
	
	private void SP_D_WBS(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
		String name = "SP_D_WBS";
		
		Object[] args = new Object[4];

		// Arguments in order: element id, parent or user id, the literal "X", and the trimmed user
		// id.
		args[0] = rpmObject.getID();

		if(rpmObject.getParent() != null) {
			args[1] = rpmObject.getParent().getID();	
		} else {
			// By convention when there is no root element to be passed we will
			// pass the user which invoked the delete
			args[1] = getUser(messageContext).getID().trim();
		}

		args[2] = "X";

		if (getUser(messageContext) != null) {
			args[3] = getUser(messageContext).getID().trim();
		}

		executeProcedure(messageContext, name, args);
	}

	/**
	 * Arguments: id, new name, user id; the procedure's result is returned, though updateObject
	 * does not use it.
	 */
	private String SP_U_WBS_NAME(Portfolio portfolio, MessageContext messageContext)
		 throws java.sql.SQLException, RPMException {
		String elementId = null;
		String name = "SP_U_WBS_NAME";
		Object args[] = new Object[3];
		args[0] = portfolio.getID();
		args[1] = portfolio.getName();
		args[2] = getUser(messageContext).getID();

		elementId = executeProcedure(messageContext, name, args);

		return elementId;
	}
}
