package com.ibm.rpm.financial.util;

import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.framework.RPMException;

import java.util.HashMap;
import java.util.Map;

/**
 * This utility class maintains the mapping information between the financial categories 
 * and the constants used to represent those values in the database, as well as the
 * valid associations between financial categories.
 */
public class FinancialCategoryUtil
{
	/**
	 * Kept in step with dbToFinancialCategoryMap by addToDBMap, so each category and code appear
	 * once in both directions.
	 */
	private static Map financialCategoryToDBMap = new HashMap();
	private static Map dbToFinancialCategoryMap = new HashMap();
	/**
	 * Maps a category to the categories it may be associated with; only the five non-system
	 * categories have an entry here.
	 */
	private static Map financialCategoryToAssociatedMap = new HashMap();

	// DB codes less than 10 are not system defined chargecode as they represent the types of 
	// resources without the quantity, or no resource at all.
	// DB codes of 10 or greater are the system defined chargecodes.
	private static int EXPENSE_CATEGORY = 0;
	/**
	 * Each system code is the group code plus 10 times one: expense 11 to 14, capital 21 to 24,
	 * benefit 31 to 34; the range checks below depend on this layout.
	 */
	private static int CAPITAL_CATEGORY = 1;
	private static int BENEFIT_CATEGORY = 2;
	private static int EXPENSE_AVG = 12;
	private static int EXPENSE_FTE = 13;
	private static int EXPENSE_HOUR = 11;
	private static int EXPENSE_LABOR = 14;
	private static int CAPITAL_AVG = 22;
	private static int CAPITAL_FTE = 23;
	private static int CAPITAL_HOUR = 21;
	private static int CAPITAL_LABOR = 24;
	private static int BENEFIT_AVG = 32;
	private static int BENEFIT_FTE = 33;
	private static int BENEFIT_HOUR = 31;
	private static int BENEFIT_LABOR = 34;
	
	static
	{
		addToDBMap(FinancialCategory.Benefit, BENEFIT_CATEGORY);
		addToDBMap(FinancialCategory.BenefitAverageCost, BENEFIT_AVG);
		addToDBMap(FinancialCategory.BenefitFTE, BENEFIT_FTE);
		addToDBMap(FinancialCategory.BenefitHour, BENEFIT_HOUR);
		addToDBMap(FinancialCategory.BenefitLabor, BENEFIT_LABOR);
		addToDBMap(FinancialCategory.Capital, CAPITAL_CATEGORY);
		addToDBMap(FinancialCategory.CapitalAverageCost, CAPITAL_AVG);
		addToDBMap(FinancialCategory.CapitalFTE, CAPITAL_FTE);
		addToDBMap(FinancialCategory.CapitalHour, CAPITAL_HOUR);
		addToDBMap(FinancialCategory.CapitalLabor, CAPITAL_LABOR);
		addToDBMap(FinancialCategory.Contingency, 4);
		addToDBMap(FinancialCategory.Elimination, 3);
		addToDBMap(FinancialCategory.Expense, EXPENSE_CATEGORY);
		addToDBMap(FinancialCategory.ExpenseAverageCost, EXPENSE_AVG);
		addToDBMap(FinancialCategory.ExpenseFTE, EXPENSE_FTE);
		addToDBMap(FinancialCategory.ExpenseHour, EXPENSE_HOUR);
		addToDBMap(FinancialCategory.ExpenseLabor, EXPENSE_LABOR);
		// Code 10 is 10 or greater, so TimePhaseCalendar counts as a system category but falls in
		// none of the expense, capital or benefit ranges.
		addToDBMap(FinancialCategory.TimePhaseCalendar, 10);
		
		// Associations are not symmetric: Capital lists Benefit, but Benefit lists both Capital
		// and Expense, and Elimination lists only Expense.
		addToAssociatedMap(FinancialCategory.Benefit, 
				new FinancialCategory[]
				            {
								FinancialCategory.Capital,
								FinancialCategory.Expense
				            });
		addToAssociatedMap(FinancialCategory.Capital, 
				new FinancialCategory[]
   				{
					FinancialCategory.Benefit
   				});
		// An empty array means Contingency has no valid associations; a missing entry likewise
		// gives false in isValidAssociatedFinancialCategory.
		addToAssociatedMap(FinancialCategory.Contingency, new FinancialCategory[0]);
		addToAssociatedMap(FinancialCategory.Elimination, 
				new FinancialCategory[]
   				{
					FinancialCategory.Expense
   				});
		addToAssociatedMap(FinancialCategory.Expense, 
				new FinancialCategory[]
   				{
					FinancialCategory.Benefit,
					FinancialCategory.Elimination
   				});
	}
	
	private static void addToDBMap(FinancialCategory fc, int dbCode)
	{
		Integer codeObject = new Integer(dbCode);
		
		financialCategoryToDBMap.put(fc, codeObject);
		// Reusing a code for a second category would make the reverse map return only the last
		// one, so codes must stay unique.
		dbToFinancialCategoryMap.put(codeObject, fc);
	}
	
	private static void addToAssociatedMap(FinancialCategory fc, FinancialCategory[] validAssociation)
	{
		financialCategoryToAssociatedMap.put(fc, validAssociation);
	}
	
	/**
	 * Returns the database code corresponding to the given <code>FinancialCategory</code>. There
	 * is a one to one mapping.
	 * @param fc The financial category.
	 * @return The database code.
	 * @throws RPMException When the given FinancialCategory is unknown.
	 */
	public static Integer toDBCode(FinancialCategory fc) throws RPMException
	{
		// A null category is not a key, so it also gives the "Unknown" exception.
		Integer value = (Integer)financialCategoryToDBMap.get(fc);
		
		if (value == null)
		{
			throw new RPMException("Unknown FinancialCategory " + fc);
		}
		
		return value;
	}
	
	/**
	 * Returns the <code>FinancialCategory</code> corresponding to the given database code. There
	 * is a one to one mapping.
	 * @param dbCode The database code.
	 * @return The financial category.
	 * @throws RPMException When the given FinancialCategory is unknown.
	 */
	public static FinancialCategory toFinancialCategory(int dbCode) throws RPMException
	{
		Integer key = new Integer(dbCode);
		FinancialCategory value = (FinancialCategory)dbToFinancialCategoryMap.get(key);
		
		if (value == null)
		{
			throw new RPMException("Unknown FinancialCategory code " + dbCode);
		}
		
		return value;
	}
	
	/**
	 * Indicates whether the <code>FinancialCategory</code> represents one of the system defined 
	 * categories. This is determined by the value of the <code>FinancialCategory</code>'s
	 * database code.
	 * @param fc The financial category.
	 * @return <code>true</code> if the database code of the given category is 10 or greater.
	 * @throws RPMException When the given FinancialCategory is unknown.
	 */
	public static boolean isSystemFinancialCategory(FinancialCategory fc) 
		throws RPMException
	{
		// Throws for categories missing from the map instead of returning false.
		return isSystemFinancialCategory(toDBCode(fc).intValue());
	}
	/**
	 * Indicates whether the database code represents one of the system defined 
	 * categories.
	 * @param dbCode The database code.
	 * @return <code>true</code> if the database code is 10 or greater.
	 */
	public static boolean isSystemFinancialCategory(int dbCode)
	{
		return dbCode >= 10;
	}

	/**
	 * Indicates if the financial code represents a Benefit system category of financial 
	 * category.
	 * @param fc The <code>financialCategory</code>.
	 * @return <code>true</code> if the given financial category is a Benefit system category,
	 * false otherwise.
	 * @throws RPMException When the given FinancialCategory is unknown.
	 */
	public static boolean isBenefitFinancialCategory(FinancialCategory fc) 
		throws RPMException
	{
		return isBenefitFinancialCategory(toDBCode(fc).intValue());
	}

	/**
	 * Indicates if the financial database code represents a Benefit system category.
	 * @param dbCode The database code.
	 * @return <code>true</code> if the given financial category is a Benefit system category,
	 * false otherwise.
	 */
	public static boolean isBenefitFinancialCategory(int dbCode)
	{
		// Covers codes 31 to 34, the four benefit system codes.
		return dbCode >= 31 && dbCode <= 34;
	}
	
	/**
	 * Indicates if the financial code represents a Expense system category of financial 
	 * category.
	 * @param fc The <code>FinancialCategory</code> to check.
	 * @return <code>true</code> if the given financial category is an Expense system category,
	 * false otherwise.
	 * @throws RPMException When the given FinancialCategory is unknown.
	 */
	public static boolean isExpenseFinancialCategory(FinancialCategory fc) 
		throws RPMException
	{
		return isExpenseFinancialCategory(toDBCode(fc).intValue());
	}	
	/**
	 * Indicates if the financial database code represents a Expense system category.
	 * @param dbCode The database code.
	 * @return <code>true</code> if the given financial category is a Expense system category,
	 * false otherwise.
	 */
	public static boolean isExpenseFinancialCategory(int dbCode)
	{
		// Covers codes 11 to 14, the four expense system codes.
		return dbCode >= 11 && dbCode <= 14;
	}

	
	/**
	 * Indicates if the financial code represents a Capital system category of financial 
	 * category.
	 * @param fc The <code>FinancialCategory</code> to check.
	 * @return <code>true</code> if the given financial category is a Capital system category,
	 * false otherwise.
	 * @throws RPMException When the given FinancialCategory is unknown.
	 */
	public static boolean isCapitalFinancialCategory(FinancialCategory fc) 
		throws RPMException
	{
		return isCapitalFinancialCategory(toDBCode(fc).intValue());
	}	
	/**
	 * Indicates if the financial database code represents a capital system category.
	 * @param dbCode The database code.
	 * @return <code>true</code> if the given financial category is a capital system category,
	 * false otherwise.
	 */
	public static boolean isCapitalFinancialCategory(int dbCode)
	{
		// Covers codes 21 to 24, the four capital system codes.
		return dbCode >= 21 && dbCode <= 24;
	}
	
	/**
	 * Indicates if the association between the two financial categories is valid.
	 * @param originFC The originating financial category.
	 * @param targetFC The target financial category.
	 * @return <code>true</code> if the association is valid, <code>false</code> otherwise.
	 */
	public static boolean isValidAssociatedFinancialCategory(FinancialCategory originFC, 
																			   FinancialCategory targetFC)
	{
		// Only origins with an association entry are covered; any other origin, such as a system
		// category, gives null here and returns false.
		FinancialCategory[] validTargets = 
			(FinancialCategory[])financialCategoryToAssociatedMap.get(originFC);
		if (validTargets == null)
		{
			return false;
		}
		
		for (int i = 0; i < validTargets.length; i++)
		{
			// A null targetFC simply never matches and gives false.
			if (validTargets[i].equals(targetFC))
			{
				return true;
			}
		}
		return false;
	}
	
	/***
	 * Checks if any one of the Worksheet Resource (ChargeCode) belongs to an Expense system category.
	 * @param wf
	 * @return <code>true</code> if the any one of the Worksheet Resource (ChargeCode) belongs to
	 * 					an Expense system category, otherwise <code>false</code>.
	 * @throws RPMException
	 */
	public static boolean containsExpenseCategory (WorksheetFinancial[] wf)
		throws RPMException
	{
			FinancialCategory fc  = null;
			boolean expenseChargeCodePresent = false;
			if (wf!= null)
			{
				for (int i=0; i < wf.length; i++)
				{
					// Entries without a charge code or category are skipped, but a null element in
					// the array itself throws.
					if (wf[i].getChargeCode()!= null && wf[i].getChargeCode().getFinancialCategory() != null)
					{
						fc = null;
						fc  = wf[i].getChargeCode().getFinancialCategory();
						if (isExpenseFinancialCategory(fc))
						{
							expenseChargeCodePresent = true;
							// One expense charge code is enough, so the scan stops at the first
							// match.
							break;
						}				 
					}
				}	
			} 
		
		return expenseChargeCodePresent;
	}	
	
	/**
	 * Checks that the all the four (ChargeCodes)Resources of each class and belonging to 
	 * Expense Category are present
	 * @param wfArray Workseet Financials Array
	 * @return <code>true</code> if all four (ChargeCodes)Resources of each class and
	 *  belonging to Expense Category are present,otherwise <code>false</code>.
	 * @throws RPMException
	 */
	public static boolean isValidSystemExpenseChargeCodeCategory(AbstractFinancial[] wfArray)
	throws RPMException
	{
		FinancialCategory fc  = null;
		boolean expenseChargeCodePresent = false;
		Integer value = null;
		
		boolean avgPresent = false;
		boolean hourPresent = false;
		boolean elPresent = false;
		boolean ftePresent = false;

		// Fewer than three entries returns false straight away, although four distinct codes are
		// needed for true, so arrays of length 3 are also always false.
		if (wfArray!= null && wfArray.length >= 3)
		{
			for (int i=0; i < wfArray.length; i++)
 			{
				if (wfArray[i].getChargeCode() != null && wfArray[i].getChargeCode().getFinancialCategory() != null)
				{
					fc = null;
					fc  = wfArray[i].getChargeCode().getFinancialCategory();
					// Looked up directly in the map so that an unknown category is skipped rather
					// than thrown.
					value =  (Integer)financialCategoryToDBMap.get(fc);
					if (value != null)
					{
						if (value.intValue() == (FinancialCategoryUtil.EXPENSE_AVG))
						{
							avgPresent = true;
						}
						else
						if ( value.intValue() == (FinancialCategoryUtil.EXPENSE_FTE))
						{
							ftePresent = true;
						}
						else
						if (value.intValue() == (FinancialCategoryUtil.EXPENSE_HOUR))
						{
							hourPresent = true;
						}
						else 
						if ( value.intValue() == (FinancialCategoryUtil.EXPENSE_LABOR))
						{
							elPresent = true;
						}   
					}
				}			
			}		
		}
		// True only if all four expense codes 11, 12, 13 and 14 were seen; duplicates and other
		// categories make no difference.
		expenseChargeCodePresent = avgPresent && hourPresent && elPresent && ftePresent;
		return expenseChargeCodePresent;
	}
	
	
	/**
	 * Checks that the all the four (ChargeCodes)Resources of each class and belonging to
	 *  Capital Category are present
	 * @param wfArray array of Workseet Financials
	 * @return <code>true</code> if all four (ChargeCodes)Resources of each class and
	 *  belonging to Capital Category are present,otherwise <code>false</code>.
	 * @throws RPMException
	 */
	public static boolean isValidSystemCapitalChargeCodeCategory(WorksheetFinancial[] wfArray)
	throws RPMException
	{
		FinancialCategory fc  = null;
		boolean capitalChargeCodePresent  = false;
		Integer value = null;
		boolean avgPresent = false;
		boolean hourPresent = false;
		boolean elPresent = false;
		boolean ftePresent = false;
		
		// As in the expense check, at least four entries are needed to find all four capital
		// codes.
		if (wfArray!= null &&  wfArray.length >= 3)
		{
				
			for (int i=0; i < wfArray.length; i++)
			{
				if (wfArray[i].getChargeCode()!= null &&  wfArray[i].getChargeCode().getFinancialCategory() != null)
				{
					fc = null;
					fc  = wfArray[i].getChargeCode().getFinancialCategory();
					value =  (Integer)financialCategoryToDBMap.get(fc);
					if (value != null)
					{
						if (value.intValue() == (FinancialCategoryUtil.CAPITAL_AVG))
						{
							avgPresent = true;
						}
						else
						if ( value.intValue() == (FinancialCategoryUtil.CAPITAL_FTE))
						{
							ftePresent = true;
						}
						else
						if (value.intValue() == (FinancialCategoryUtil.CAPITAL_HOUR))
						{
							hourPresent = true;
						}
						else
						if ( value.intValue() == (FinancialCategoryUtil.CAPITAL_LABOR))
						{
							elPresent = true;
						}
					}
				 }					 
			} 
			
		}
		// True only if capital codes 21, 22, 23 and 24 all occur.
		capitalChargeCodePresent = avgPresent && hourPresent && elPresent && ftePresent ;
		return capitalChargeCodePresent;
	}
	
	/**
	 * Checks that the all the four (ChargeCodes)Resources of each class and belonging to 
	 * Benefit Category are present
	 * @param wfArray Workseet Financial Array
	 * @return <code>true</code> if all four (ChargeCodes)Resources of each class and 
	 * belonging to Benefit Category are present,otherwise <code>false</code>.
	 * @throws RPMException
	 */
	public static boolean isValidSystemBenefitChargeCodeCategory(WorksheetFinancial[] wfArray)
	throws RPMException
	{
		FinancialCategory fc  = null;
		boolean benefitChargeCodePresent = false;
		Integer value = null;
		
		boolean avgPresent = false;
		boolean hourPresent = false;
		boolean elPresent = false;
		boolean ftePresent = false;
		// At least four entries are needed to find all four benefit codes.
		if (wfArray!= null && wfArray.length >= 3)
 		{
			for(int i=0; i < wfArray.length; i++)
			{
				if (wfArray[i].getChargeCode() != null && wfArray[i].getChargeCode().getFinancialCategory() != null)
				{
					fc = null;
					fc  = wfArray[i].getChargeCode().getFinancialCategory();
					value =  (Integer)financialCategoryToDBMap.get(fc);
					if (value != null)
					{
						if (value.intValue() == (FinancialCategoryUtil.BENEFIT_AVG))
						{
							avgPresent = true;
						}
						else
						if ( value.intValue() == (FinancialCategoryUtil.BENEFIT_FTE))
						{
							ftePresent = true;
						}
						else
						if (value.intValue() == (FinancialCategoryUtil.BENEFIT_HOUR))
						{
							hourPresent = true;
						}
						else
						if ( value.intValue() == (FinancialCategoryUtil.BENEFIT_LABOR))
						{
							elPresent = true;
						}    	
					}		
				}					 
			}
		}
		// True only if benefit codes 31, 32, 33 and 34 all occur.
		benefitChargeCodePresent = avgPresent && hourPresent && elPresent && ftePresent;
		return benefitChargeCodePresent;
	}    
}
