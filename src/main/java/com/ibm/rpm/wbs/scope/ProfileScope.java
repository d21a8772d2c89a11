package com.ibm.rpm.wbs.scope;

import com.ibm.rpm.applicationadministration.scope.GeographicalScope;
import com.ibm.rpm.applicationadministration.scope.OrganizationalScope;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.scope.PoolScope;

/**
 * Profile Scope
 * 
 */
public class ProfileScope extends RPMObjectScope {

    /**
     * Every object field here starts null and every flag starts false. A new ProfileScope
     * therefore holds no sub-scope until a setter is called.
     */
    private GeographicalScope geographical;

    private OrganizationalScope organizational;

    /**
     * PoolScope comes from the resource scope package, while the geographical and organizational
     * scopes come from application administration. All three are set on their own, independently.
     */
    private PoolScope pool;

    /**
     * The two assignment flags are primitive booleans, so there is no unset state: "not set" and
     * false are the same value.
     */
    private boolean profileCompetencyAssignments;

    private boolean profileSkillAssignments;

    /**
     * Getter for 'geographical'
     * 
     * @return GeographicalScope instance, may be null
     */
    public GeographicalScope getGeographical() {
        return geographical;
    }

    /**
     * Setter for 'geographical'
     * 
     * @param geographical
     */
    public void setGeographical(GeographicalScope geographical) {
        this.geographical = geographical;
    }

    /**
     * Getter for 'organizational'
     * 
     * @return OrganizationalScope instance, may be null
     */
    public OrganizationalScope getOrganizational() {
        return organizational;
    }

    /**
     * Setter for 'organizational'
     * 
     * @param organizational
     */
    public void setOrganizational(OrganizationalScope organizational) {
        this.organizational = organizational;
    }

    /**
     * Getter for 'pool'
     * 
     * @return PoolScope instance, may be null
     */
    public PoolScope getPool() {
        return pool;
    }

    /**
     * Setter for 'pool'
     * 
     * @param pool
     */
    public void setPool(PoolScope pool) {
        // The reference is stored as given. The same PoolScope instance may also be shared with
        // other scopes, and any change to it is seen by all of them.
        this.pool = pool;
    }

    /**
     * Getter for 'profileCompetencyAssignments'
     * 
     * @return 'profileCompetencyAssignments'
     */
    public boolean isProfileCompetencyAssignments() {
        return profileCompetencyAssignments;
    }

    /**
     * Setter for 'profileCompetencyAssignments'
     * 
     * @param profileCompetencyAssignments New value
     */
    public void setProfileCompetencyAssignments(boolean profileCompetencyAssignments) {
        this.profileCompetencyAssignments = profileCompetencyAssignments;
    }

    /**
     * Getter for 'profileSkillAssignments'
     * 
     * @return 'profileSkillAssignments'
     */
    public boolean isProfileSkillAssignments() {
        return profileSkillAssignments;
    }

    /**
     * Setter for 'profileSkillAssignments'
     * 
     * @param profileSkillAssignments New value
     */
    public void setProfileSkillAssignments(boolean profileSkillAssignments) {
        this.profileSkillAssignments = profileSkillAssignments;
    }

}
