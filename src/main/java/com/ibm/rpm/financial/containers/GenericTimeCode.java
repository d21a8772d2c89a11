package com.ibm.rpm.financial.containers;

/**
 * Generic super class of TimeCodeCategory and TimeCode.<br>
 */
public class GenericTimeCode extends AbstractTimeCode {
}
