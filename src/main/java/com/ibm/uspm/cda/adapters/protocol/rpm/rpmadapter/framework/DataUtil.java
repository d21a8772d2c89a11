package com.ibm.uspm.cda.adapters.protocol.rpm.rpmadapter.framework;

///////////////////////////////////////////////////////////////////////////////
//
// DataUtil
//
///////////////////////////////////////////////////////////////////////////////

public class DataUtil 
{
	///////////////////////////////////////////////////////////////////////////////
	//
	// Divide()
	//
	// Returns 0.0 when the divisor is zero, so +Infinity cannot occur.  
	//
	///////////////////////////////////////////////////////////////////////////////
	public static double Divide(double numerator, double divisor) 
	{
		// Zero is matched exactly. A tiny nonzero divisor still yields a huge result, and a NaN
		// divisor is not treated as zero.
		if (divisor == 0) 
			return 0.0;
		else 
			return numerator / divisor;		
	}
	
	///////////////////////////////////////////////////////////////////////////////
	//
	// Divide_10000()
	//
	// Returns Divide (numerator, divisor) * 10000.0
	//
	///////////////////////////////////////////////////////////////////////////////
	public static double Divide_10000(double numerator, double divisor) 
	{
		// This scales the ratio by 10000. For example, 3 divided by 4 gives 7500.0, and a zero
		// divisor gives 0.0.
		return Divide(numerator, divisor) * 10000.0;
	}
	
	///////////////////////////////////////////////////////////////////////////////
	//
	// AsTotal()
	//
	// Returns a total value for the estimated and scheduled values, based on a
	// summary mode specific to the field.
	//
	// Parameters:
	//
	//		estimatedValue		The estimate value	
	//		scheduledValue		The scheduled value	
	//		totalMode			0 = estimate, 1 = schedule, 2 = estimate, 
	//								3 = estimate + schedule
	//
	// Returns the result for a known mode, zero otherwise.
	//	
	///////////////////////////////////////////////////////////////////////////////
	public static double AsTotal(double estimatedValue, double scheduledValue, int totalMode) 
	{
		switch (totalMode) 
		{
			// Estimate
			case 0:
				return estimatedValue;
			
			// Schedule
			case 1:
				return scheduledValue;
			
			// Estimated
			case 2:
				// Mode 2 deliberately matches mode 0 here, unlike AsTotalActual, where mode 2 is
				// estimate plus schedule.
				return estimatedValue;
			
			// Estimate+Schedule
			case 3:
				return estimatedValue + scheduledValue;
			
			// Unknown mode
			default:
				// Any unknown mode gives 0.0 rather than an error, so a bad mode silently totals
				// to zero.
				return 0.0;
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////
	//
	// AsTotalActual()
	//
	// Returns a total value for the estimated and scheduled values, based on a
	// summary mode specific to the field.
	//
	// Parameters:
	//
	//		estimatedValue		The estimate value	
	//		scheduledValue		The scheduled value	
	//		totalMode			0 = estimate, 1 = schedule, 2 = estimate + schedule, 
	//								3 = estimate + schedule
	//
	// Returns the result for a known mode, zero otherwise.
	//	
	///////////////////////////////////////////////////////////////////////////////
	public static double AsTotalActual(double estimatedValue, double scheduledValue, int totalMode) 
	{
		switch (totalMode) 
		{
			// Estimate
			case 0:
				return estimatedValue;
			
			// Schedule
			case 1:
				return scheduledValue;
			
			// Estimate + Schedule
			case 2:
				// In this variant, modes 2 and 3 give the same sum.
				return estimatedValue + scheduledValue;
			
			// Estimate + Schedule
			case 3:
				return estimatedValue + scheduledValue;
			
			// Unknown mode
			default:
				return 0.0;
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////
	//
	// AsTotalLeveled()
	//
	// Returns a total value for the estimated, scheduled and actual values,
	// based on a summary mode specific to the field.
	//
	// Parameters:
	//
	//		estimatedValue		The estimate value	
	//		scheduledValue		The schedule value	
	//		aactual				The actual value	
	//		totalMode			0 = estimate, 1 = schedule, 2 = estimate + actual, 
	//								3 = estimate + schedule
	//
	// Returns the result for a known mode, zero otherwise.
	//	
	///////////////////////////////////////////////////////////////////////////////
	public static double AsTotalLeveled(double estimatedValue, double scheduledValue, double aactual, int totalMode) 
	{
		switch (totalMode) 
		{
			// Estimate
			case 0:
				return estimatedValue;
			
			// Schedule
			case 1:
				return scheduledValue;
			
			// Estimate + Actual
			case 2:
				// Only mode 2 uses the actual value. With estimate 5 and actual 3, the result is
				// 8.
				return estimatedValue + aactual;
			
			// Estimate + Schedule
			case 3:
				return estimatedValue + scheduledValue;
			
			// Unknown mode
			default:
				return 0.0;
		}
	}

	
	///////////////////////////////////////////////////////////////////////////////
	//
	// AsTotalETC()
	//
	// Returns a total value for the ETC values, based on a summary mode
	// specific to the field.
	//
	// Parameters:
	//
	//		EETC				The estimate ETC value	
	//		SETC				The schedule ETC value	
	//		EREM				The estimate remaining value	
	//		TREM				The scheduled remaining value	
	//		totalMode			0 = EETC, 1 = SETC, 2 = EETC - EREM + TREM, 
	//								3 = EETC + SETC
	//
	// Returns the "As Total" expression above, or 0.0 for an unknown mode.
	//	
	///////////////////////////////////////////////////////////////////////////////
	public static double AsTotalETC(double EETC, double SETC, double EREM, double TREM, int totalMode) 
	{
		switch (totalMode) 
		{
			// Estimate ETC
			case 0:
				return EETC;
			
			// Schedule ETC
			case 1:
				return SETC;
			
			// EETC - EREM + TREM 
			case 2:
				// For example, EETC 10, EREM 4 and TREM 6 give 12.
				return EETC - EREM + TREM;
			
			// EETC + SETC
			case 3:
				return EETC + SETC;
			
			// Unknown mode
			default:
				return 0.0;
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////
	//
	// NumericVar()
	//
	// Returns the floating-point difference between the two parameter values.
	//
	// Parameters:
	//
	//		value
	//		B1
	//
	// Returns value - B1
	//
	///////////////////////////////////////////////////////////////////////////////
	public static double NumericVar(double value, double B1) 
	{
		return value - B1;
	}
	
	///////////////////////////////////////////////////////////////////////////////
	//
	// Abs()
	//
	// Returns the absolute value of the floating-point parameter.
	//
	///////////////////////////////////////////////////////////////////////////////
	public static double Abs(double d) 
	{
		return Math.abs(d);	
	}
}
