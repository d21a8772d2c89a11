/*
 * Translates FinancialCategory values to integer database codes and back, and records which
 * categories may be associated with which others. A static initializer fills all three maps once.
 * It does so through addToDBMap, which writes each pair into both directions so the two lookup
 * maps stay in step. The lookups throw RPMException for anything that was not registered. The
 * system check compares a category's code against a fixed threshold.
 */
package com.ibm.rpm.financial.util;

import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.framework.RPMException;

import java.util.HashMap;
import java.util.Map;

public class FinancialCategoryUtil {
	/**
	 * Category to Integer code; filled only by addToDBMap, together with the reverse map.
	 */
	private static Map financialCategoryToDBMap = new HashMap();

	private static Map dbToFinancialCategoryMap = new HashMap();
	
	/**
	 * Origin category to the array of categories it may be associated with.
	 */
	private static Map financialCategoryToAssociatedMap = new HashMap();
	
	static {
		// Each pair is registered in both directions, so a repeated code would make the reverse
		// map keep only the later category. Codes 10 and above mark system categories, for example
		// ExpenseHour at 11 and CapitalLabor at 24.
		addToDBMap(FinancialCategory.Benefit, 2);
		addToDBMap(FinancialCategory.BenefitAverageCost, 32);
		addToDBMap(FinancialCategory.BenefitFTE, 33);
		addToDBMap(FinancialCategory.BenefitHour, 31);
		addToDBMap(FinancialCategory.BenefitLabor, 34);
		addToDBMap(FinancialCategory.Capital, 1);
		addToDBMap(FinancialCategory.CapitalAverageCost, 22);
		addToDBMap(FinancialCategory.CapitalFTE, 23);
		addToDBMap(FinancialCategory.CapitalHour, 21);
		addToDBMap(FinancialCategory.CapitalLabor, 24);
		addToDBMap(FinancialCategory.Contingency, 4);
		addToDBMap(FinancialCategory.Elimination, 3);
		addToDBMap(FinancialCategory.Expense, 0);
		addToDBMap(FinancialCategory.ExpenseAverageCost, 12);
		addToDBMap(FinancialCategory.ExpenseFTE, 13);
		addToDBMap(FinancialCategory.ExpenseHour, 11);
		addToDBMap(FinancialCategory.ExpenseLabor, 14);
		addToDBMap(FinancialCategory.TimePhaseCalendar, 10);
		
		// Contingency maps to an empty array, so no target is valid for it. Categories with no
		// entry here, such as BenefitHour, also yield no valid targets.
		addToAssociatedMap(FinancialCategory.Benefit, new FinancialCategory[] {FinancialCategory.Capital, FinancialCategory.Expense});
		addToAssociatedMap(FinancialCategory.Capital, new FinancialCategory[] {FinancialCategory.Benefit});
		addToAssociatedMap(FinancialCategory.Contingency, new FinancialCategory[] {});
		addToAssociatedMap(FinancialCategory.Elimination, new FinancialCategory[] {FinancialCategory.Expense});
		addToAssociatedMap(FinancialCategory.Expense, new FinancialCategory[] {FinancialCategory.Benefit, FinancialCategory.Elimination});
	}

	private static void addToDBMap(FinancialCategory fc, int dbCode) {
		// The code is boxed so it can serve as a map key; equal int values produce equal Integer
		// keys.
		Integer codeObject = new Integer(dbCode);
		financialCategoryToDBMap.put(fc, codeObject);
		dbToFinancialCategoryMap.put(codeObject, fc);
	}

	private static void addToAssociatedMap(FinancialCategory fc, FinancialCategory[] validAssociation) {
		financialCategoryToAssociatedMap.put(fc, validAssociation);
	}

	public static Integer toDBCode(FinancialCategory fc) throws RPMException {
		Integer value = (Integer) financialCategoryToDBMap.get(fc);

		// A null or unregistered category finds no entry and is reported as an exception rather
		// than returned as null.
		if (value == null) {
			throw new RPMException("Unknown FinancialCategory " + fc);
		} else {
			return value;
		}
	}

	public static FinancialCategory toFinancialCategory(int dbCode) throws RPMException {
		Integer key = new Integer(dbCode);
		// For example, code 12 yields ExpenseAverageCost, while code 5 has no entry and throws.
		FinancialCategory value = (FinancialCategory) dbToFinancialCategoryMap.get(key);

		if (value == null) {
			throw new RPMException("Unknown FinancialCategory code " + dbCode);
		} else {
			return value;
		}
	}

	public static boolean isSystemFinancialCategory(FinancialCategory fc) throws RPMException {
		// Resolves the code first, so an unregistered category throws instead of returning false.
		// Benefit gives 2 (false); BenefitHour gives 31 (true).
		return isSystemFinancialCategory(toDBCode(fc).intValue());
	}

	public static boolean isSystemFinancialCategory(int dbCode) {
		// Any code from 10 upward counts as system, including TimePhaseCalendar at 10.
		return (dbCode >= 10);
	}
	
	/**
	 * Verify if targetFC belongs to associateFinancialCategories list of originFC.
	 */
	public static boolean isValidAssociatedFinancialCategory(FinancialCategory originFC, FinancialCategory targetFC) {
		if (originFC != null && targetFC != null) { //null parameters means not valid

			FinancialCategory[] validTargets = (FinancialCategory[]) financialCategoryToAssociatedMap.get(originFC);
			if (validTargets != null ) {
				for (int i=0; i < validTargets.length ; i++) {
					// Returns at the first match; if origin has no entry or nothing matches, the
					// result is false.
					if (validTargets[i].equals(targetFC))  {
						return true;
					}
				}
			}
		}
		return false;
	}

}
