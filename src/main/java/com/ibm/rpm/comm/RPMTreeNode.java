package com.ibm.rpm.comm;

import com.ibm.rpm.servutil.NameValue;
import com.ibm.rpm.servutil.NameValueList;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * RPMTreeNode represents a tree node object. Each tree node resides in cache,
 * and has an index in that cache. It may also have other columns in the cache,
 * not specified in the original request. Also, the node may be shadowed -
 * its cache record has changed before it has been sent to server for DB
 * update.
 */
public class RPMTreeNode
{

	/** record is cached */
	public static int CACHED = 0x01;

	/** record is shadowed (cached object has changed) */
	public static int SHADOWED = 0x02;

	/** record should be deleted from cache */
	public static int DELETED = 0x04;

	/** RPM tree to which this node belongs */
	protected RPMTree tree;

	/** business object unique id for this node */
	protected String uid;

	/** element name */
	protected String name;

	/** cache index */
	protected int cacheIndex;

	/** node status mask */
	protected int status;

	/** pointer to parent node */
	protected RPMTreeNode mParent;

	/** first child of this node */
	protected RPMTreeNode firstChild;

	/** last child of this node */
	protected RPMTreeNode lastChild;

	/** next sibling of this node */
	protected RPMTreeNode mSibling;

	/** Logger for logging */
	static Log logger = LogFactory.getLog(RPMTreeNode.class);

	/** hidden attributes. This list in included in getColumn() search. */
	protected NameValueList nvlHidden;

	/**
	 * Constructor
	 *@param uid Business object unique id
	 *@param status Cached/shadowed status
	 */
	public RPMTreeNode(String uid, int status)
	{
		// The cache index is not a constructor argument, so it starts at 0 until setCacheIndex is
		// called.
		this.uid = uid;
		this.status = status;
		this.cacheIndex = this.cacheIndex;
	}
	
	/**
	 * Reset cache index
	 *@param index Cache index
	 */
	public final void setCacheIndex(int index)
	{
		this.cacheIndex = index;
	}
	
	/**
	 * Check the node status against a mask
	 *@param status  mask to check.
	 *@return true if the node matches the specified mask, false otherwise.
	 */
	public final boolean isStatus(int status)
	{
		// True if any bit of the mask is set, not all of them. For example, isStatus(CACHED |
		// SHADOWED) is true for a node that is only CACHED.
		return (this.status & status) != 0;
	}
	
	/**
	 * Set the node status
	 *@param status  mask to set.
	 */
	public final void setStatus(int status)
	{
		// Replaces the whole mask. Use addStatus or removeStatus to change a single flag and keep
		// the others.
		this.status = status;
	}
	
	/** Reset the node status to 0.*/
	public final void resetStatus()
	{
		this.status = 0;
	}
	
	/** 
	 * Add bits to the node status
	 * @param status status to add
	 */
	public final void addStatus(int status)
	{
		this.status |= status;
	}
	
	/** 
	 * Removes bits from the node status
	 * @param status status to remove
	 */
	public final void removeStatus(int status) 
	{ 
		this.status &= ~status; 
	}

	/**
	 * Adds the specified name=value column to the list of hidden attributes.
	 * Hidden elements are included in getColumn() search (e.g. for tree view).
	 * @param ele NameValue object
	 */
	public void addHiddenElement(NameValue ele)
	{
		// The list is created on first use, so nodes without hidden columns allocate nothing.
		if (nvlHidden == null) nvlHidden = new NameValueList();
		nvlHidden.add(ele);
	}

	/**
	 * Get a column, by name. Hidden elements are searched first; if the node
	 * is shadowed, the shadowed value is returned, otherwise the cached one.
	 *@param colName Column name
	 *@return Column value. If the column name does not exist, returns null.
	 */
	public final String getColumn(String colName)
	{
		// The lookup order is hidden list, then shadow queue, then cache row. The first hit wins.
		String value = null;
		if (nvlHidden != null) {
			value = nvlHidden.get(colName);
			if (value != null) return value;
		}
		// The tree must be set before a SHADOWED or CACHED node is queried. Without it,
		// tree.getShadow() or getCache() throws NullPointerException.
		if (isStatus(SHADOWED)) {

			// check queue for this node
			Vector shadow = tree.getShadow();
			if (shadow != null) {
				boolean found = false;
				for (int i = 0; i < shadow.size(); i++) {
					RPMSPRequest req = (RPMSPRequest)shadow.elementAt(i);
					// Requests are matched on the business object id. The string comparison throws
					// if this node's uid is null.
					if (uid.equals(req.getId())) {
						// action 3 returns at once; for action 2 the last matching request wins
						if (req.getAction() == DEFINES.ACTIONS.UPDATE) {
							int idx = req.getNameValues().find(colName);
							if (idx > -1)
								return req.getNameValues().get(idx).getValue();
						}
						else if (req.getAction() == DEFINES.ACTIONS.INSERT) {
							int idx = req.getNameValues().find(colName);
							if (idx > -1) {
								value = req.getNameValues().get(idx).getValue();
								found = true;
							}
						}
					} // node matches
				} // for

				// An action-2 value is only returned after the full scan, so a later matching
				// request overrides an earlier one.
				if (found) return value;
			} // shadow
		} // shadowed

		// A node that is neither shadowed with a match nor cached falls through to null.
		if (isStatus(CACHED)) {
			RPMCache cache = tree.getCache();
			if (cache != null) {
				return cache.getColumn(colName, cacheIndex);
			}
		}

		logger.debug("getColumn(): column '" + colName + "' not found in cache or shadow!");
		return null;
	}

	/**
	 * Get a column, by name, parsed as integer.
	 *@param colName Column name
	 *@return Column value, parsed as integer. If the column name does not exist, returns 0.
	 * @see #getColumn
	 */
	public final int getIntColumn(String colName)
	{
		String val = getColumn(colName);
		// An empty or non-numeric column value throws NumberFormatException. Only a missing column
		// gives 0.
		return (val != null) ? Integer.parseInt(val) : 0;
	}

	/**
	 * Get the business object unique id
	 *@return Unique id
	 */
	public final String getUid()
	{
		return this.uid;
	}

	/**
	 * Get this node name. If the node name has been overridden, that name is
	 * returned, otherwise ELEMENT_NAME is returned.
	 *@return Element name
	 */
	public final String getName()
	{
		// An explicit name set through setName takes precedence over the stored ELEMENT_NAME
		// column.
		return (name != null) ? name : getColumn("ELEMENT_NAME");
	}

	/**
	 * Set node name
	 *@param name Element name.
	 */
	public final void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Get BO type id for this node (TYPE_ID).
	 *@return BO type id for this node (TYPE_ID)
	 */
	public final int getTypeId()
	{
		String type = getColumn("TYPE_ID");
		if (type != null) return Integer.parseInt(type);
		// A missing TYPE_ID is treated as an error, unlike the other numeric getters, which return
		// 0.
		throw new RPMException(100100);
	}
	
	/**
	 * Get number of children for this node
	 *@return Number of children
	 */
	public final int getChildCount()
	{
		String count = getColumn("CHILD_COUNT");
		return (count != null) ? Integer.parseInt(count) : 0;
	}
	
	/**
	 * Get the node parent. If no parent is defined, null is returned
	 *@return Node parent
	 */
	public final RPMTreeNode getParent()
	{
		return mParent;
	}
	
	/**
	 * Get sibling of this node
	 *@return Sibling node
	 */
	public final RPMTreeNode next()
	{
		return mSibling;
	}
	
	/**
	 * Get this node first child
	 *@return First child
	 */
	public final RPMTreeNode getChild()
	{
		return firstChild;
	}
	
	/** 
	 * Get the underlying tree for this node
	 *@return RPMTree object
	 */
	public final RPMTree getTree()
	{
		return tree;
	}
	
	/** 
	 * Set the underlying tree for this node
	 *@param tree RPMTree object
	 */
	public final void setTree(RPMTree tree)
	{
		this.tree = tree;
	}
	
	/**
	 * Adds the specified node to the receiver's children.
	 * The new child node is added after the last child.
	 * @param node node to append
	 */
	public final void appendChild(RPMTreeNode node) {
		// The child list is singly linked through mSibling, with lastChild kept for O(1) append.
		// The appended node's own mSibling is not cleared, so it should not still be linked
		// elsewhere.
		if (firstChild != null) {
			lastChild.mSibling = node;
			node.mParent = this;
		} else {
			firstChild = node;
			node.mParent = this;  
		}
		lastChild = node;
	} 
	
	/**
	 * Removes this node from the tree.
	 */
	public final void remove() {
		// This requires a parent. Calling it on a root node throws NullPointerException.
		if (mParent.firstChild == this) {
			if (mParent.lastChild == this) {
				mParent.firstChild = null;
				mParent.lastChild = null;			
			} else {
				mParent.firstChild = mSibling;
			}
			mSibling = null;
			mParent = null;
		} else {
			RPMTreeNode prevSibling;
			prevSibling = mParent.firstChild;
			// The walk is linear over the siblings, since there is no back pointer to the previous
			// node.
			while (prevSibling.next() != this)
				prevSibling = prevSibling.next();
			// When the last child is removed, the predecessor becomes the new tail and its link is
			// cut.
			if (mParent.lastChild == this) {
				mParent.lastChild = prevSibling;
				prevSibling.mSibling = null;			
			} else {
				prevSibling.mSibling = mSibling;
			}
			mSibling = null;
			mParent = null;			
		}	
	}
	
	/**
	 * Deletes the cache line for this node. This method should be called for
	 * each node that has been deleted from the originating tree.   
	 */
	public final void deleteFromCache() {
		RPMCache cache = tree.getCache();
		// The row slot is nulled rather than removed, so the cache indexes of other nodes stay
		// valid.
		if (cache != null) cache.setRow(cacheIndex, null);	
	}	
	
	/**
	 * Detaches all children of this node.
	 */
	public final void removeChildren() {
			// Only firstChild is cleared. lastChild and the children's parent and sibling links
			// are left as they were.
			firstChild = null;
	} 
	
} // RPMTreeNode
