/*
 * Holds a context name together with an ordered list of joins. setProperties fills in only the
 * parts still unset from another instance, so values that are already present win.
 */
package com.ibm.rpm.metadata.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the metadta model for join conditions.
 *
 */
public class JoinConditions implements Serializable {
    private static final long serialVersionUID = 3681599271195674374L;
    private String contextName;
	private List joins = new ArrayList();
	
	/**
	 * The context name is copied only while null, and the joins only while the list is empty; the
	 * same Join objects are shared, not copied.
	 */
	public void setProperties(JoinConditions aJoinConditions) {
		if (this.contextName == null) {
			this.contextName = aJoinConditions.contextName;
		}

		if (this.joins.size() == 0) {
			this.joins.addAll(aJoinConditions.joins);
		}
	}
	
	public String getContextName() {
		return contextName;
	}
	public void setContextName(String contextName) {
		this.contextName = contextName;
	}
	public List getJoins() {
		return joins;
	}
	public void addJoin(Join aJoin) {
		this.joins.add(aJoin);
	}
}
