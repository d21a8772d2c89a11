package com.ibm.rpm.financial.containers;

/**
 * Represents the financial for WBS.<br>
 */
public class WbsFinancial extends AbstractFinancial {
}
