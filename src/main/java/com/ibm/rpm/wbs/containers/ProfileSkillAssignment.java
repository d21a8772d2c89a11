package com.ibm.rpm.wbs.containers;

/**
 * This class corresponds to the ProfileSkillAssignment entity and extends the
 * ProfileResourceAttributeAssignment class.
 */
public class ProfileSkillAssignment extends ProfileResourceAttributeAssignment
{
}
