package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object Datafield.
 *
 */
public class Datafield extends GenericDatafield
{
}
