package com.ibm.rpm.wbs.containers;

/**
 * This class corresponds to the ProfileCompetencyAssignment entity and extends the
 * ProfileResourceAttributeAssignment class.
 */
public class ProfileCompetencyAssignment extends ProfileResourceAttributeAssignment
{
}
