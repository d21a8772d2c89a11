package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * Base risk.
 */
public class Risk extends AbstractScope {
	/**
	 * Type code assigned by the constructor for every Risk.
	 */
	public static final int TYPE_ID = 5;

	/**
	 * Object is Risk - An array that stores the MitigationFactor objects that match risks.
	 */
	private MitigationFactor[] mitigationFactors;

	public Risk() {
		assignTypeID(new Integer(TYPE_ID));
	}

	public MitigationFactor[] getMitigationFactors() {
		return mitigationFactors;
	}

	public void setMitigationFactors(MitigationFactor[] value) {
		mitigationFactors = value;
	}

	/**
	 * Object is Risk - The date and time that the risk occured.
	 */
	private Calendar occuredDateTime;

	public Calendar getOccuredDateTime() {
		return occuredDateTime;
	}

	public void setOccuredDateTime(Calendar value) {
		occuredDateTime = value;
	}

	/**
	 * Calendar values are compared through CompareUtil; a differing earlier value raises the flag
	 * until it is reset.
	 */
	public void deltaOccuredDateTime(Calendar oldValue) {
		if (!CompareUtil.equals(oldValue, occuredDateTime)) {
			occuredDateTime_is_modified = true;
		}
	}

	private boolean occuredDateTime_is_modified = false;

	public boolean testOccuredDateTimeModified() {
		return occuredDateTime_is_modified;
	}

	/**
	 * Object is Risk - The risk matrix that defines the values for the risk factors.
	 */
	private RiskMatrix riskMatrix;

	public RiskMatrix getRiskMatrix() {
		return riskMatrix;
	}

	public void setRiskMatrix(RiskMatrix value) {
		riskMatrix = value;
	}

	/**
	 * The whole matrix is compared as one value; changes inside RiskMatrix are tracked by its own
	 * flags.
	 */
	public void deltaRiskMatrix(RiskMatrix oldValue) {
		if (!CompareUtil.equals(oldValue, riskMatrix)) {
			riskMatrix_is_modified = true;
		}
	}

	private boolean riskMatrix_is_modified = false;

	public boolean testRiskMatrixModified() {
		return riskMatrix_is_modified;
	}

	/**
	 * Both own flags are cleared after the inherited ones; a new tracked field must be added here
	 * too.
	 */
	public void resetIsModified() {
		super.resetIsModified();
		occuredDateTime_is_modified = false;
		riskMatrix_is_modified = false;
	}

	/**
	 * Each non-null field is flagged on its own, so a null date leaves only the matrix marked.
	 */
	public void setModified() {
		super.setModified();
		if (occuredDateTime != null) {
			occuredDateTime_is_modified = true;
		}
		if (riskMatrix != null) {
			riskMatrix_is_modified = true;
		}
	}
}
