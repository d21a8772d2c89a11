/*
 * Defines one int mask for each bit position from 0 to 31, plus an array that finds a mask by its
 * position. A flag number n is stored as word n / 32 of a clearance-level array, at bit
 * MASK_ARRAY[n % 32], and is tested with (word & mask) == mask.
 */
package com.ibm.rpm.security.managers;

public interface SecurityMask
{
	public final static int MASK_BIT0  = 1;
	public final static int MASK_BIT1  = 2;
	public final static int MASK_BIT2  = 4;
	public final static int MASK_BIT3  = 8;
	/**
	 * From here on the masks are written as shifts, with the same values the literal 1, 2, 4, 8
	 * pattern would give.
	 */
	public final static int MASK_BIT4  = 1 << 4;
	public final static int MASK_BIT5  = 1 << 5;
	public final static int MASK_BIT6  = 1 << 6;
	public final static int MASK_BIT7  = 1 << 7;

	public final static int MASK_BIT8  = 1 << 8;
	public final static int MASK_BIT9  = 1 << 9;
	public final static int MASK_BIT10 = 1 << 10;
	public final static int MASK_BIT11 = 1 << 11;
	public final static int MASK_BIT12 = 1 << 12;
	public final static int MASK_BIT13 = 1 << 13;
	public final static int MASK_BIT14 = 1 << 14;
	public final static int MASK_BIT15 = 1 << 15;

	public final static int MASK_BIT16 = 1 << 16;
	public final static int MASK_BIT17 = 1 << 17;
	public final static int MASK_BIT18 = 1 << 18;
	public final static int MASK_BIT19 = 1 << 19;
	public final static int MASK_BIT20 = 1 << 20;
	public final static int MASK_BIT21 = 1 << 21;
	public final static int MASK_BIT22 = 1 << 22;
	public final static int MASK_BIT23 = 1 << 23;

	public final static int MASK_BIT24 = 1 << 24;
	public final static int MASK_BIT25 = 1 << 25;
	public final static int MASK_BIT26 = 1 << 26;
	public final static int MASK_BIT27 = 1 << 27;
	public final static int MASK_BIT28 = 1 << 28;
	public final static int MASK_BIT29 = 1 << 29;
	public final static int MASK_BIT30 = 1 << 30;
	/**
	 * 1 << 31 sets the sign bit, so this mask equals Integer.MIN_VALUE and is negative.
	 */
	public final static int MASK_BIT31 = 1 << 31;

	/**
	 * Entry i equals 1 << i. For example, flag number 40 maps to word 1 and MASK_ARRAY[8], which
	 * is 256.
	 */
	public final static int MASK_ARRAY[] = {
		MASK_BIT0,
		MASK_BIT1,
		MASK_BIT2,
		MASK_BIT3,
		MASK_BIT4,
		MASK_BIT5,
		MASK_BIT6,
		MASK_BIT7,

		MASK_BIT8,
		MASK_BIT9,
		MASK_BIT10,
		MASK_BIT11,
		MASK_BIT12,
		MASK_BIT13,
		MASK_BIT14,
		MASK_BIT15,

		MASK_BIT16,
		MASK_BIT17,
		MASK_BIT18,
		MASK_BIT19,
		MASK_BIT20,
		MASK_BIT21,
		MASK_BIT22,
		MASK_BIT23,

		MASK_BIT24,
		MASK_BIT25,
		MASK_BIT26,
		MASK_BIT27,
		MASK_BIT28,
		MASK_BIT29,
		MASK_BIT30,
		MASK_BIT31,
	};
	
	/**
	 * This is bit 8 of a clearance-level word, value 256.
	 */
	public final static int MASK_CAN_USE_WEB_SERVICES_API = MASK_BIT8;

}
