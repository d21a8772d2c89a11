package com.ibm.rpm.financial.util;

import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.types.BudgetType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is a utility class for converting between the BudgetType-enum and integers
 * representing the budget types in the database.
 * Some integers stand for different BudgetTypes depending on the table used (worksheet or WBS),
 * so the conversion from BudgetType to integer needs to know which table is meant.
 */
public class BudgetTypeToDBMap
{
	/**
	 * Keys are BudgetType values and values are the Integer codes stored in the worksheet /
	 * BC_TIME_PHASE_DATA table; the reverse lookup list below is built from this map.
	 */
	private static final HashMap BUDGETTYPEMAP_WORKSHEET = new HashMap();
	/**
	 * Upper bound on any budget type code; the reverse lookup lists have this many slots, so every
	 * code put into either map must be below 30 or the static initializer fails with
	 * IndexOutOfBoundsException.
	 */
	private static final int BUDGETTYPES_ARRAY_SIZE = 30;

	/**
	 * Reverse lookup indexed by code: slot 4 holds Actual, slot 3 Estimate and so on, and unused
	 * slots stay null.
	 */
	private static final ArrayList BUDGETTYPEARRAY_WORKSHEET = 
		new ArrayList(BUDGETTYPES_ARRAY_SIZE);

		// initalizing map and array for budget types for Worksheet / BCTimePhaseData
	static {
			// for workSheet table / BC_TIME_PHASE_DATA table
		BUDGETTYPEMAP_WORKSHEET.put(BudgetType.Actual, new Integer(4));
		BUDGETTYPEMAP_WORKSHEET.put(BudgetType.Estimate, new Integer(3));
		BUDGETTYPEMAP_WORKSHEET.put(BudgetType.Baseline, new Integer(5));
		BUDGETTYPEMAP_WORKSHEET.put(BudgetType.BaselineInitial, new Integer(7));
		BUDGETTYPEMAP_WORKSHEET.put(BudgetType.BaselinePrevious, new Integer(6));
		BUDGETTYPEMAP_WORKSHEET.put(BudgetType.Billed, new Integer(14));
		BUDGETTYPEMAP_WORKSHEET.put(BudgetType.GL, new Integer(16));
		
			//initalize ArrayList with null
		for (int i = 0; i < BUDGETTYPES_ARRAY_SIZE; ++i)
		{
			// The list must be padded first because set() only replaces existing slots; without
			// the nulls, set(14, ...) on an empty list throws.
			BUDGETTYPEARRAY_WORKSHEET.add(null);
		}
			
		Iterator keys = BUDGETTYPEMAP_WORKSHEET.keySet().iterator();
		while (keys.hasNext())
		{
			BudgetType bt = (BudgetType) keys.next();
			// If two budget types shared a code, the later one in hash order would overwrite the
			// earlier, so codes within one table must stay unique.
			BUDGETTYPEARRAY_WORKSHEET.set(((Integer)BUDGETTYPEMAP_WORKSHEET.get(bt)).intValue(), bt);
		}
	}
	

	/**
	 * Same layout as the worksheet pair but with WBS / WBSBC codes; these codes never coincide
	 * with the worksheet codes, which is what lets getBudgetTypeFromInt search both lists.
	 */
	private static final HashMap BUDGETTYPEMAP_WBS = new HashMap();
	private static final ArrayList BUDGETTYPEARRAY_WBS = 
		new ArrayList(BUDGETTYPES_ARRAY_SIZE);
		
		// initalizing map and array for budget types for WBS / WBSBC
	static {
			// for WBS table / WBSBC table
		BUDGETTYPEMAP_WBS.put(BudgetType.Actual, new Integer(1));
		BUDGETTYPEMAP_WBS.put(BudgetType.Estimate, new Integer(2));
		BUDGETTYPEMAP_WBS.put(BudgetType.Baseline, new Integer(8));
		BUDGETTYPEMAP_WBS.put(BudgetType.BaselineInitial, new Integer(10));
		BUDGETTYPEMAP_WBS.put(BudgetType.BaselinePrevious, new Integer(9));
		BUDGETTYPEMAP_WBS.put(BudgetType.Billed, new Integer(13));
		BUDGETTYPEMAP_WBS.put(BudgetType.GL, new Integer(15));

			//initalize ArrayList with null
		for (int i = 0; i < BUDGETTYPES_ARRAY_SIZE; ++i)
		{
			BUDGETTYPEARRAY_WBS.add(null);
		}
			
		Iterator keys = BUDGETTYPEMAP_WBS.keySet().iterator();
		while (keys.hasNext())
		{
			BudgetType bt = (BudgetType) keys.next();
			BUDGETTYPEARRAY_WBS.set(((Integer)BUDGETTYPEMAP_WBS.get(bt)).intValue(), bt);
		}
	}
	/**
	 * 
	 * This method converts a BudgetType to the corresponding Integer value used in the database.
	 * 
	 * @param isWorksheet indicates for what class we check the budgettype:
	 *   					WorksheetFinancial or WBSFinancial 
	 * 
	 * @param type the BudgetType
	 * @return the corresponding Integer value for the parameter type or null if it 
	 * 						cannot ba parsed
	 */
	public static Integer getIntegerBudgetType(boolean isWorksheet, BudgetType type)
	{
		Integer budgetType = null;
		// Calendar is checked before the maps because it is in neither map and has the same code 0
		// for both tables.
		if (type != null && type.equals(BudgetType.Calendar))
			{
				//the BudgetType Calendar is always represented by 0
				return new Integer(0);
			}
			
		//use a different map for retrieval of the integer-id for a budget type depending 
		//on the input parameter boolean isWorksheet.
		if (isWorksheet)
			{
				// Returns null for a null type or for any type not in the map.
				budgetType = ((Integer)BUDGETTYPEMAP_WORKSHEET.get(type));
			}
		else
			{
				budgetType = ((Integer)BUDGETTYPEMAP_WBS.get(type));
			}
				
		return budgetType;
	}
	/**
	 * This method converts an Integer value to the corresponding BudgetType used in the database.
	 * 
	 * 		This method can only parse Integer values without respect to the boolean 
	 * 		isWorksheet, so the worksheet notation is checked first, then the WBS notation.
	 *  
	 * @param value the Integer value
	 * @return the corresponding BudgetType for the parameter value or null if it 
	 * 					cannot be parsed
	 */
	public static BudgetType getBudgetTypeFromInt(final Integer value)
	{
		BudgetType budgetType = null;
		if (value != null)
		{
			// A negative value or one of 30 or more makes the list get() below throw
			// IndexOutOfBoundsException instead of returning null.
			final int index = value.intValue();
				//the BudgetType Calendar is always represented by 0
			if (index == 0) return BudgetType.Calendar;
			
			// check if we parse an integer representing a budgettype of the table
			// workSheet / BCTimePhaseData
			budgetType = (BudgetType) BUDGETTYPEARRAY_WORKSHEET.get(index);
			
			// if the budgettype has no notation in worksheet table, check if it
			// has a notation in WBS table / WBSBC table
			if (budgetType == null)
			{
				// Falls back to the WBS list only when the worksheet slot is empty, e.g. 8 finds
				// nothing in the worksheet list and returns Baseline from the WBS list.
				budgetType = (BudgetType) BUDGETTYPEARRAY_WBS.get(index);
			}
		}
		
		return budgetType;
	}

	
	/**
	 * Indicates whether the value denotes a budget type of the worksheet table.
	 * @param value the Integer value
	 * @return <code>true</code> if the value is a worksheet budget type
	 */
	public static boolean isWorksheetBudgetType(final Integer value)
	{
		boolean isWorksheetBudgetType = false;
		// The size check keeps get() in range for large values, but a negative value still throws.
		if (value != null && value.intValue() < BUDGETTYPES_ARRAY_SIZE)
		{
			// get(value) auto-unboxes to get(int), so this is an index lookup, not a search for
			// the Integer.
			isWorksheetBudgetType = (BUDGETTYPEARRAY_WORKSHEET.get(value) != null);
		}
		return isWorksheetBudgetType;
	}

	/**
	 * Indicates whether the value denotes a budget type of the WBS table.
	 * @param value the Integer value
	 * @return <code>true</code> if the value is a WBS budget type
	 */
	public static boolean isWBSBudgetType(final Integer value)
	{
		boolean isWBSBudgetType = false;
		if (value != null && value.intValue() < BUDGETTYPES_ARRAY_SIZE)
		{
			isWBSBudgetType = (BUDGETTYPEARRAY_WBS.get(value) != null);
		}
		return isWBSBudgetType;
	}

	/**
	 * This method converts a Fieldname to the corresponding BudgetType and returns
	 * its Integer value.
	 * 
	 * @param financial the financial class, used to choose the worksheet or WBS notation
	 * @param fieldname the time phased field name
	 * @return the Integer value of the budget type, or null if fieldname is null
	 */
	public static Integer getIntegerBudgetTypeFromFieldname(final Class financial, final String fieldname)
	{
		// Any class other than WorksheetFinancial, including null, selects the WBS codes.
		final boolean isWorksheet = financial == WorksheetFinancial.class;
		BudgetType budgetType = null;
		Integer integerBudgetType = null;

		if (fieldname != null)
		{
			if (fieldname.equalsIgnoreCase("actualTimePhased"))
			{
				budgetType = BudgetType.Actual;
			}
			else if (fieldname.equalsIgnoreCase("baselineTimePhased"))
			{
				budgetType = BudgetType.Baseline;
			}
			else if (fieldname.equalsIgnoreCase("baselineInitialTimePhased"))
			{
				budgetType = BudgetType.BaselineInitial;
			}
			else if (fieldname.equalsIgnoreCase("baselinePreviousTimePhased"))
			{
				budgetType = BudgetType.BaselinePrevious;
			}
			else if (fieldname.equalsIgnoreCase("billedTimePhased"))
			{
				budgetType = BudgetType.Billed;
			}
			else if (fieldname.equalsIgnoreCase("estimateTimePhased"))
			{
				budgetType = BudgetType.Estimate;
			}
			else if (fieldname.equalsIgnoreCase("GLTimePhased"))
			{
				budgetType = BudgetType.GL;
			}
				
			// An unrecognised field name leaves budgetType null, so null is returned rather than
			// an exception.
			integerBudgetType = getIntegerBudgetType(isWorksheet, budgetType);
			
		}
			
		return integerBudgetType;
	}
	
}
