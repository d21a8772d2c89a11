/*
 * Wraps each mapping entry that a role-based container controller generates in a decorator
 * carrying the subclass's super flag. Each final generate method first calls its doGenerate hook,
 * which subclasses override to produce the plain entries. It then wraps the result with
 * getSuperFlag(). The map-based methods let the hook fill the caller's map and then replace each
 * value in place. The single-entry methods wrap whatever their hook returns, which by default is
 * the parent class's entry.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.CheckOutOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;

import java.util.Iterator;
import java.util.Map;

abstract class RoleBasedContainerSecurityControllerWithSuperFlag extends RoleBasedContainerSecurityController {

    /**
     * Called once per wrapped entry, so the flag is read again for every entry rather than cached.
     */
    protected abstract Integer getSuperFlag();
    
    protected final void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        doGenerateCreationOperationMappingEntries(mappingEntryMap);
        
        // Wraps every value in the map, including any the caller put there before the hook ran.
        // Replacing values through setValue does not change the map's structure, so doing it while
        // iterating the entry set is allowed.
        for (Iterator iterator = mappingEntryMap.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Each value must be a CreationOperationMappingEntry, or the cast throws
            // ClassCastException.
            entry.setValue(new CreationOperationMappingEntryWithSuperFlag(getSuperFlag(), (CreationOperationMappingEntry) entry.getValue()));
        }
    }
    
    /**
     * Adds nothing by default, so only entries already in the map get wrapped.
     */
    protected void doGenerateCreationOperationMappingEntries(Map mappingEntryMap) {

    }
    
    protected final ViewOperationMappingEntry generateViewOperationMappingEntry() {
        return new ViewOperationMappingEntryWithSuperFlag(getSuperFlag(), doGenerateViewOperationMappingEntry());
    }
    
    protected ViewOperationMappingEntry doGenerateViewOperationMappingEntry() {
        return super.generateViewOperationMappingEntry();
    }
    
    /**
     * Unlike the other single-entry generators this one is not final, so a subclass can override
     * it and skip the super-flag wrapper.
     */
    protected CheckOutOperationMappingEntry generateCheckOutOperationMappingEntry() {
        return new CheckOutOperationMappingEntryWithSuperFlag(getSuperFlag(), doGenerateCheckOutOperationMappingEntry());
    }
    
    protected CheckOutOperationMappingEntry doGenerateCheckOutOperationMappingEntry() {
        return super.generateCheckOutOperationMappingEntry();
    }
    
    protected final DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        return new DeletionOperationMappingEntryWithSuperFlag(getSuperFlag(), doGenerateDeletionOperationMappingEntry());
    }
    
    protected DeletionOperationMappingEntry doGenerateDeletionOperationMappingEntry() {
        return super.generateDeletionOperationMappingEntry();
    }
    
    protected final void generateFieldMappingEntries(Map mappingEntryMap) {
        doGenerateFieldMappingEntries(mappingEntryMap);
        
        for (Iterator iterator = mappingEntryMap.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            entry.setValue(new FieldMappingEntryWithSuperFlag(getSuperFlag(), (FieldMappingEntry) entry.getValue()));
        }
    }
    
    protected void doGenerateFieldMappingEntries(Map mappingEntryMap) {

    }
    
    protected final void generateOperationMappingEntries(Map mappingEntryMap) {
        doGenerateOperationMappingEntries(mappingEntryMap);
        
        for (Iterator iterator = mappingEntryMap.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            entry.setValue(new OperationMappingEntryWithSuperFlag(getSuperFlag(), (OperationMappingEntry) entry.getValue()));
        }
    }
    
    protected void doGenerateOperationMappingEntries(Map mappingEntryMap) {
        
    }
}
