package com.ibm.rpm.xpathparser;

/**
 * This class is a helper class that can be used to create a stack of
 * 'tableMetadata' objects for mapping a XPath query to the RPM data model.
 */
public class Table implements Cloneable
{
	/**
	 * Public constructor for the Table Object.
	 * @param objectName a String containing the name of a Data Object
	 * like: Location, PhysicalVolume, etc
	 * @param parent The immediate parent table for this one.
	 */
	public Table (String objectName, Table parent)
	{
		this.objectName = objectName;
		this.parent = parent;
	}

	//These are the nodes that are set by the constructor
	private String objectName = null;
	/**
	 * A null parent marks the bottom of a Table stack.
	 */
	private Table parent = null;

	//These are the components that get set throughout the generation of the Table Objects
	private com.ibm.rpm.xpathparser.Predicate predicate = null;
	/**
	 * Null means no conditions were set. toString prints the predicate only in that case.
	 */
	private java.util.ArrayList conditions = null;
	private String fieldName = null;
    private java.lang.Class objectType = null;

	/**
	 * Getter for the object name of the current Table
	 * @return a String containing object name of the current Table
	 */
	public String getObjectName () 
	{
		return this.objectName;
	}

	/**
	 * Getter for the parent Table
	 * @return a Table containing the parent or null if this table has no parent
	 * (this table will then be the root of a Table stack)
	 */
	public Table getParent ()
	{
		return this.parent;
	}

	/**
	 * Output thre contents of this Table is a String printable
	 * for debug purposes
	 * @return a String representing the contents of this Table
	 */
	public String toString ()
	{
		StringBuffer buffer = new StringBuffer ("\n***Object:");
		buffer.append (this.objectName).append ("***");
		buffer.append ("\nType:");
		if (this.objectType != null)
		{
			buffer.append (this.objectType.getName());
		}
		buffer.append ("\nField:");
		if (this.fieldName != null)
		{
			buffer.append (this.fieldName);
		}
		buffer.append ("\nParent:");
		if (this.parent != null)
		{
			buffer.append (this.parent.getObjectName());
		}
		buffer.append ("\nPredicates:");
		if (this.predicate != null)
		{
			// Once conditions exist the predicate is not printed, only a pointer to the
			// conditions.
			if (this.conditions == null)
			{
				buffer.append (this.predicate.toString());
			}
			else
			{
				buffer.append ("see Conditions.");
			}
		}
		buffer.append ("\nConditions:");
		if (this.conditions != null)
		{
			buffer.append (this.conditions.toString());
		}
		buffer.append ("\n");
		return buffer.toString();
	}

	/**
	 * Sets thr predicate object that is applied to this
	 * Table
	 * @param currentPredicate Predicate object that represents the XPath
	 * predicate that is applied to this table in the query
	 */
	public void setPredicate (Predicate currentPredicate)
	{
		this.predicate = currentPredicate;
	}

	/**
	 * Getter fot the Predicate being applied to the current
	 * Table in the Stack
	 * @return a Predicate Object
	 */
	public Predicate getPredicate()
	{
		return this.predicate;
	}

	/**
	 * Overides clone in the superclass to retun a clone
	 * of the current Table
	 * @return a Clone of the current Object
	 */
	public Object clone ()
	{
		Table t = null;
		try
		{
			// Object.clone is shallow. The copy shares parent, objectName, fieldName and
			// objectType with this Table.
			t = (Table)super.clone();
			if (predicate != null)
			{
				t.predicate = (Predicate)predicate.clone();
			}
			if (conditions != null)
			{
				java.util.ArrayList newConditions = new java.util.ArrayList();
				java.util.Iterator iter = conditions.iterator();
				while (iter.hasNext())
				{
					Condition condition = (Condition)iter.next();
					Condition newCondition = (Condition)condition.clone();
					newConditions.add (newCondition);
				}
				t.conditions = newConditions;
			}
		}
		catch (java.lang.CloneNotSupportedException cnse)
		{
			//we know this will not happen
		}
		// Null only if CloneNotSupportedException is thrown, which Object.clone does not do here
		// because Table implements Cloneable.
		return t;
	}

    /**
     * Convenience static routine for creating a new Stack that is a copy
     * of the passed in stack.
     * @param initialStack a java.util.Stack to clone
     * @return a new Stack containing a clone of the Table Objects in the passed in Stack
     */
	public static java.util.Stack cloneTableStack (java.util.Stack initialStack)
	{
    	java.util.Stack newStack = new java.util.Stack();
    	// An empty stack yields a new empty stack. A null stack throws NullPointerException.
    	if (!initialStack.isEmpty())
    	{
    		java.util.Iterator iterator = initialStack.iterator();
    		while (iterator.hasNext())
    		{
    			// Every element must be a Table, or a ClassCastException is thrown.
    			Table initial = (Table)iterator.next();
    			Table t = (Table)initial.clone();
    			// Inserting at size() appends. Stack iterates from bottom to top, so the copy
    			// keeps the same order, with the same top element.
    			newStack.insertElementAt (t, newStack.size());
    		}
    	}
    	return newStack;
	}

	/**
	 * Getter to return the name of the field in the current table
	 * @return a String with the field name
	 */
	public String getFieldName ()
    {
        return this.fieldName;
    }
    
	/**
	 * Setter for the name of the field in the current table
	 * @param fieldName the name of the field
	 */
    public void setFieldName (String fieldName)
    {
        this.fieldName = fieldName;
    }

    /**
     * Getter for the data model type (java.lang.Class) of the current
     * table
     * @return the java.lang.Class that reflects the type for the current table
     */
    public java.lang.Class getObjectType ()
    {
        return this.objectType;
    }
    
    /**
     * Setter fot the data model type (java.lang.class) of the current
     * table
     * @param objectType the java.lang.Class that reflects the type of the current table
     */
    public void setObjectType (java.lang.Class objectType)
    {
        this.objectType = objectType;
        // Replaces the name given to the constructor with the short class name of objectType.
        objectName = com.ibm.rpm.framework.util.StringUtil.getShortClassName (objectType);
    }
    
    /**
     * Gettter for the conditions that are applied to the current table
     * @return a java.util.ArrayList containing the conditions
     *
     */
    public java.util.ArrayList getConditions ()
    {
        // Returns the stored list itself, so changes made by the caller affect this Table.
        return this.conditions;
    }

    /**
     * Setter for the conditions that are applied to the current table
     * @param conditions a java.util.ArrayList containing the conditions
     */
    public void setConditions (java.util.ArrayList conditions)
    {
        this.conditions = conditions;
    }
}
