package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object AttributeCategory.
 *
 */
public class AttributeCategory extends GenericAttribute
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 56;

	/**
	 * Nested categories and classifications have no modified flags and are left alone by
	 * resetIsModified and setModified.
	 */
	private AttributeCategory[] categories;
	private AttributeClassification[] classifications;

	/**
	 * Constructor.
	 *
	 */
	public AttributeCategory()
	{
		// The constructor assigns TYPE_ID 56 to every instance.
		assignTypeID(new Integer(TYPE_ID));
	}

	/**
	 * Returns the associated categories.
	 *
	 * @return AttributeCategory[]
	 */
	public AttributeCategory[] getCategories()
	{
		// Returns the stored array itself, or null if none was set.
		return categories;
	}

	/**
	 * Sets the categories.
	 *
	 * @param value AttributeCategory[]
	 */
	public void setCategories(AttributeCategory[] value)
	{
		this.categories =value;
	}

	/**
	 * Returns the associated classifications.
	 *
	 * @return AttributeClassification[]
	 */
	public AttributeClassification[] getClassifications()
	{
		return classifications;
	}

	/**
	 * Sets the classifications.
	 *
	 * @param value AttributeClassification[]
	 */
	public void setClassifications(AttributeClassification[] value)
	{
		this.classifications =value;
	}

}
