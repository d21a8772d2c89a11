/*
 * Builds the role-based security mapping tables for AbstractAggregateScope containers. Each
 * generator method first lets the parent aggregate-scope controller fill the map, then adds
 * entries for this container class. Creation entries are keyed by the child class and name the
 * role flag needed to create that kind of child. Field entries are keyed by field name and carry
 * the role flags for reading and writing that field. Because Map.put replaces an existing value,
 * an entry added here under a key the parent already used replaces the parent's entry.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;

import java.util.Map;

/**
 * Role based implementation of security controller for container
 * AbstractAggregateScope.
 */
class RoleBasedAbstractAggregateScopeSecurityController extends RoleBasedAggregateScopeSecurityController
{
        
    /**
     * Every entry built below records this class as its container, so a subclass that overrides
     * this method changes the container stored in each entry.
     */
    public Class getContainerClass()
    {
        return AbstractAggregateScope.class;
    }

    protected void doGenerateCreationOperationMappingEntries(
            Map mappingEntryMap)
    {
        // The parent's entries go in first, so any entry below with the same child-class key takes
        // their place.
        super.doGenerateCreationOperationMappingEntries(mappingEntryMap);
        
        CreationOperationMappingEntry creationInfo = null;
        
        // Initialize the CreateAttributeAssignment operation mapping entry
        creationInfo = new CreationOperationMappingEntry("create attribute assignments", getContainerClass(), 
                AttributeAssignment.class);
        // Creating an AttributeAssignment child needs the same CanAddRemoveAttributes flag that
        // guards writing the attributeAssignments field below.
        creationInfo.securityFlag = SecurityFlags.ROLE.CanAddRemoveAttributes;        
        // Keying by the child class allows one creation entry per child type; putting a second
        // entry for the same class replaces the first.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);   
        
        // Initialize the CreateResourceTaskAssignment operation mapping entry
        creationInfo = new RoleBasedCreateScopeElementTaskAssignmentMappingEntry("CreateResourceTaskAssignment", getContainerClass(), 
                ResourceTaskAssignment.class);
        // No securityFlag is assigned on this entry, unlike the attribute-assignment entry above;
        // its checks come from the RoleBasedCreateScopeElementTaskAssignmentMappingEntry class
        // itself.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);     
    }
    
    protected void doGenerateFieldMappingEntries(Map mappingEntryMap)
    {
        // The parent's field entries are added first so that same-named fields below take their
        // place.
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        
        FieldMappingEntry fieldInfo = null;

        // closedByDate and closedByName use the same view and edit flags, so a role that can see
        // one of them can see both.
        fieldInfo = new FieldMappingEntry("closedByDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewClosedBy};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditClosedBy};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Reading uses CanViewAttributes, but writing uses the add/remove flag, the same one the
        // AttributeAssignment creation entry checks.
        fieldInfo = new FieldMappingEntry("attributeAssignments", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewAttributes};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanAddRemoveAttributes};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // No flag arrays are assigned to this entry; the same applies to wbsFinancials,
        // statusUpdates, rtfAssignments, worksheetFinancials and transferedUnderWbsRoot.
        fieldInfo = new FieldMappingEntry("estimatedDurationInMinutes", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // proposedByName and proposedByDate share the ProposedBy flag pair.
        fieldInfo = new FieldMappingEntry("proposedByName", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewProposedBy};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditProposedBy};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("closedByName", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewClosedBy};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditClosedBy};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("proposedByDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewProposedBy};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditProposedBy};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        

        fieldInfo = new FieldMappingEntry("wbsFinancials", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);        
        
        // Estimated start and finish dates share a single flag pair, so access to them is granted
        // or refused together.
        fieldInfo = new FieldMappingEntry("estimatedFinishDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewESTStartAndESTFinish};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditESTStartAndESTFinish};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("estimatedStartDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewESTStartAndESTFinish};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditESTStartAndESTFinish};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("statusUpdates", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("rtfAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);        
        
        fieldInfo = new FieldMappingEntry("worksheetFinancials", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);        
       
        fieldInfo = new FieldMappingEntry("transferedUnderWbsRoot", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);        
        
        // proposedDate uses the baseline-dates flags, not the ProposedBy flags used by
        // proposedByName and proposedByDate.
        fieldInfo = new FieldMappingEntry("proposedDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewDatesBaseline};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditDatesBaseline};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Only a read flag is set for referenceNumber here; no write array is assigned.
        fieldInfo = new FieldMappingEntry("referenceNumber", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewReferenceNumber};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // priority has separate view and edit flags, so a role may see the priority without being
        // able to change it.
        fieldInfo = new FieldMappingEntry("priority", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewPriority};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditPriority};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);             
    }
    
}
