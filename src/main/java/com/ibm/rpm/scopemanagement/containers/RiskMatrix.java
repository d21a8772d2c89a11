/*
 * Holds the cost, percentage, impact, probability, precision and color values of a risk matrix,
 * each with a private dirty flag. A field's flag goes true when its delta method sees a difference
 * from the old value passed in, or when setModified runs while that field is non-null.
 * resetIsModified clears all eight flags. Setters never touch flags, so each set must be paired
 * with a delta call to record the change.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.scopemanagement.types.PrecisionType;

/**
 * Risk matrix data object.
 */
public class RiskMatrix extends RPMObject {
	/**
	 * Object is RiskMatrix - The consequenceCost for the risk matrix.
	 */
	private Double consequenceCost;

	public Double getConsequenceCost() {
		return consequenceCost;
	}

	public void setConsequenceCost(Double value) {
		consequenceCost = value;
	}

	/**
	 * Call after setConsequenceCost with the value it replaced. For example, if CompareUtil finds
	 * an old 100.0 and a current 250.0 unequal, the flag is raised. The same set-then-delta order
	 * holds for every field below.
	 */
	public void deltaConsequenceCost(Double oldValue) {
		if (!CompareUtil.equals(oldValue, consequenceCost)) {
			consequenceCost_is_modified = true;
		}
	}

	/**
	 * Once raised, this stays true until resetIsModified runs; no delta call lowers it.
	 */
	private boolean consequenceCost_is_modified = false;

	/**
	 * Reports only this local flag and does not consult the superclass's modified state.
	 */
	public boolean testConsequenceCostModified() {
		return consequenceCost_is_modified;
	}

	/**
	 * Object is RiskMatrix - The exposurePercent for the risk matrix.
	 */
	private Integer exposurePercent;

	public Integer getExposurePercent() {
		return exposurePercent;
	}

	public void setExposurePercent(Integer value) {
		exposurePercent = value;
	}

	public void deltaExposurePercent(Integer oldValue) {
		if (!CompareUtil.equals(oldValue, exposurePercent)) {
			exposurePercent_is_modified = true;
		}
	}

	private boolean exposurePercent_is_modified = false;

	public boolean testExposurePercentModified() {
		return exposurePercent_is_modified;
	}

	/**
	 * Object is RiskMatrix - The impact for the risk matrix.
	 */
	private Integer impact;

	public Integer getImpact() {
		return impact;
	}

	/**
	 * Stores the reference only. Without a following deltaImpact or setModified call,
	 * testImpactModified keeps returning its previous answer.
	 */
	public void setImpact(Integer value) {
		impact = value;
	}

	public void deltaImpact(Integer oldValue) {
		if (!CompareUtil.equals(oldValue, impact)) {
			impact_is_modified = true;
		}
	}

	private boolean impact_is_modified = false;

	public boolean testImpactModified() {
		return impact_is_modified;
	}

	/**
	 * Object is RiskMatrix - The mitigationCost for the risk matrix.
	 */
	private Double mitigationCost;

	public Double getMitigationCost() {
		return mitigationCost;
	}

	public void setMitigationCost(Double value) {
		mitigationCost = value;
	}

	public void deltaMitigationCost(Double oldValue) {
		if (!CompareUtil.equals(oldValue, mitigationCost)) {
			mitigationCost_is_modified = true;
		}
	}

	private boolean mitigationCost_is_modified = false;

	public boolean testMitigationCostModified() {
		return mitigationCost_is_modified;
	}

	/**
	 * Object is RiskMatrix - The precision for the risk matrix.
	 */
	private PrecisionType precision;

	public PrecisionType getPrecision() {
		return precision;
	}

	public void setPrecision(PrecisionType value) {
		precision = value;
	}

	public void deltaPrecision(PrecisionType oldValue) {
		if (!CompareUtil.equals(oldValue, precision)) {
			precision_is_modified = true;
		}
	}

	private boolean precision_is_modified = false;

	public boolean testPrecisionModified() {
		return precision_is_modified;
	}

	/**
	 * Object is RiskMatrix - The probability for the risk matrix.
	 */
	private Integer probability;

	public Integer getProbability() {
		return probability;
	}

	public void setProbability(Integer value) {
		probability = value;
	}

	public void deltaProbability(Integer oldValue) {
		if (!CompareUtil.equals(oldValue, probability)) {
			probability_is_modified = true;
		}
	}

	private boolean probability_is_modified = false;

	public boolean testProbabilityModified() {
		return probability_is_modified;
	}

	/**
	 * Object is RiskMatrix - The probabilityCost for the risk matrix.
	 */
	private Double probabilityCost;

	public Double getProbabilityCost() {
		return probabilityCost;
	}

	public void setProbabilityCost(Double value) {
		probabilityCost = value;
	}

	/**
	 * probabilityCost has its own flag, separate from probability's, so changing one never marks
	 * the other.
	 */
	public void deltaProbabilityCost(Double oldValue) {
		if (!CompareUtil.equals(oldValue, probabilityCost)) {
			probabilityCost_is_modified = true;
		}
	}

	private boolean probabilityCost_is_modified = false;

	public boolean testProbabilityCostModified() {
		return probabilityCost_is_modified;
	}

	/**
	 * Object is RiskMatrix - The riskMatrixColor for the risk matrix.
	 */
	private String riskMatrixColor;

	public String getRiskMatrixColor() {
		return riskMatrixColor;
	}

	public void setRiskMatrixColor(String value) {
		riskMatrixColor = value;
	}

	public void deltaRiskMatrixColor(String oldValue) {
		if (!CompareUtil.equals(oldValue, riskMatrixColor)) {
			riskMatrixColor_is_modified = true;
		}
	}

	private boolean riskMatrixColor_is_modified = false;

	public boolean testRiskMatrixColorModified() {
		return riskMatrixColor_is_modified;
	}

	/**
	 * Clears the superclass flags first, then each of the eight field flags. A field added to this
	 * class needs its flag reset here too, or it would stay dirty across resets.
	 */
	public void resetIsModified() {
		super.resetIsModified();
		consequenceCost_is_modified = false;
		exposurePercent_is_modified = false;
		impact_is_modified = false;
		mitigationCost_is_modified = false;
		precision_is_modified = false;
		probability_is_modified = false;
		probabilityCost_is_modified = false;
		riskMatrixColor_is_modified = false;
	}

	/**
	 * Flags only fields that hold a value. With consequenceCost at 5.0 and impact null,
	 * consequenceCost's flag becomes true while impact's keeps its prior value, since nothing here
	 * sets a flag to false.
	 */
	public void setModified() {
		super.setModified();
		if (consequenceCost != null) {
			consequenceCost_is_modified = true;
		}
		if (exposurePercent != null) {
			exposurePercent_is_modified = true;
		}
		if (impact != null) {
			impact_is_modified = true;
		}
		if (mitigationCost != null) {
			mitigationCost_is_modified = true;
		}
		// precision is an object reference, so any non-null PrecisionType marks it, whatever its
		// contents.
		if (precision != null) {
			precision_is_modified = true;
		}
		if (probability != null) {
			probability_is_modified = true;
		}
		if (probabilityCost != null) {
			probabilityCost_is_modified = true;
		}
		// An empty color string is non-null and so is still flagged.
		if (riskMatrixColor != null) {
			riskMatrixColor_is_modified = true;
		}
	}
}
