package com.ibm.rpm.wbs.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Portfolio Scope
 * 
 */
public class PortfolioScope extends RPMObjectScope {

    /**
     * This field has the type of its own class, so portfolio scopes nest one inside another as
     * deep as the caller links them. A null field ends the chain.
     */
    private PortfolioScope portfolios;

    /**
     * A WorkElementScope has a portfolio field of type PortfolioScope, so scopes can lead from
     * portfolio to project and back again.
     */
    private WorkElementScope projects;

    /**
     * Getter for 'portfolios'
     * 
     * @return PortfolioScope instance, may be null
     */
    public PortfolioScope getPortfolios() {
        return portfolios;
    }

    /**
     * Setter for 'portfolios'
     * 
     * @param portfolios
     */
    public void setPortfolios(PortfolioScope portfolios) {
        this.portfolios = portfolios;
    }

    /**
     * Getter for 'projects'
     * 
     * @return WorkElementScope instance, may be null
     */
    public WorkElementScope getProjects() {
        return projects;
    }

    /**
     * Setter for 'projects'
     * 
     * @param projects
     */
    public void setProjects(WorkElementScope projects) {
        this.projects = projects;
    }

}
