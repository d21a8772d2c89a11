/*
 * Holds the editable values of an expense item (billing and reimburse flags, charge code, note,
 * quantity, unit price, subtotal and two taxes) and tracks, field by field, whether each one
 * changed. Each field has a getter and a setter that never touch the tracking state, a delta
 * method that raises the field's flag when a given old value differs from the current one, and a
 * test method that reads that flag. Flags only go from false to true until resetIsModified clears
 * them all, and setModified raises every flag whose field is non-null.
 */
package com.ibm.rpm.expense.containers;

import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Container: ExpenseItem
 */
public class ExpenseItem extends RPMObject {

	/**
	 * Passed to assignTypeID in the constructor, so every instance is tagged with this fixed type
	 * number.
	 */
	public static final int TYPE_ID = 108;

	public ExpenseItem() {
		assignTypeID(new Integer(TYPE_ID));
	}

	// Property: Billable
	private Boolean billable;

	public Boolean getBillable() {
		return billable;
	}

	/**
	 * Stores the value without raising billable_is_modified; to record a change, keep the previous
	 * value, call this setter, then pass that previous value to deltaBillable. Every other setter
	 * in this class works the same way.
	 */
	public void setBillable(Boolean value) {
		this.billable = value;
	}

	/**
	 * Compares the supplied old value with the already stored one, so it must run after
	 * setBillable; called before it, the old value would be compared with the unchanged field and
	 * nothing would be flagged. It never lowers the flag, so reverting to the old value later
	 * still leaves it true.
	 */
	public void deltaBillable(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, this.billable)) {
            this.billable_is_modified = true;
        }
    }

	/**
	 * Stays true once raised until resetIsModified runs; testBillableModified only reads it.
	 */
	private boolean billable_is_modified = false;

	public boolean testBillableModified() {
		return this.billable_is_modified;
	}

	// Property: ChargeCode
	private ChargeCode chargeCode;

	public ChargeCode getChargeCode() {
		return chargeCode;
	}

	public void setChargeCode(ChargeCode value) {
		this.chargeCode = value;
	}

	public void deltaChargeCode(ChargeCode oldValue) {
        if (!CompareUtil.equals(oldValue, this.chargeCode)) {
            this.chargeCode_is_modified = true;
        }
    }

	private boolean chargeCode_is_modified = false;

	public boolean testChargeCodeModified() {
		return this.chargeCode_is_modified;
	}

	// Property: Note
	private String note;

	public String getNote() {
		return note;
	}

	public void setNote(String value) {
		this.note = value;
	}

	public void deltaNote(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.note)) {
            this.note_is_modified = true;
        }
    }

	private boolean note_is_modified = false;

	public boolean testNoteModified() {
		return this.note_is_modified;
	}

	// Property: Quantity
	private Integer quantity;

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer value) {
		this.quantity = value;
	}

	public void deltaQuantity(Integer oldValue) {
        if (!CompareUtil.equals(oldValue, this.quantity)) {
            this.quantity_is_modified = true;
        }
    }

	private boolean quantity_is_modified = false;

	public boolean testQuantityModified() {
		return this.quantity_is_modified;
	}

	// Property: Reimburse
	private Boolean reimburse;

	public Boolean getReimburse() {
		return reimburse;
	}

	public void setReimburse(Boolean value) {
		this.reimburse = value;
	}

	public void deltaReimburse(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, this.reimburse)) {
            this.reimburse_is_modified = true;
        }
    }

	private boolean reimburse_is_modified = false;

	public boolean testReimburseModified() {
		return this.reimburse_is_modified;
	}

	// Property: SubTotal
	private Double subTotal;

	public Double getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(Double value) {
		this.subTotal = value;
	}

	/**
	 * Example: subTotal changed from 10.0 to 12.5, then deltaSubTotal(10.0) raises
	 * subTotal_is_modified, while deltaSubTotal(12.5) leaves the flag as it was.
	 */
	public void deltaSubTotal(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.subTotal)) {
            this.subTotal_is_modified = true;
        }
    }

	private boolean subTotal_is_modified = false;

	public boolean testSubTotalModified() {
		return this.subTotal_is_modified;
	}

	// Property: Tax1
	private Double tax1;

	public Double getTax1() {
		return tax1;
	}

	public void setTax1(Double value) {
		this.tax1 = value;
	}

	public void deltaTax1(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.tax1)) {
            this.tax1_is_modified = true;
        }
    }

	private boolean tax1_is_modified = false;

	public boolean testTax1Modified() {
		return this.tax1_is_modified;
	}

	// Property: Tax2
	private Double tax2;

	public Double getTax2() {
		return tax2;
	}

	public void setTax2(Double value) {
		this.tax2 = value;
	}

	public void deltaTax2(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.tax2)) {
            this.tax2_is_modified = true;
        }
    }

	private boolean tax2_is_modified = false;

	public boolean testTax2Modified() {
		return this.tax2_is_modified;
	}

	// Property: UnitPrice
	private Double unitPrice;

	public Double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Double value) {
		this.unitPrice = value;
	}

	public void deltaUnitPrice(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.unitPrice)) {
            this.unitPrice_is_modified = true;
        }
    }

	private boolean unitPrice_is_modified = false;

	public boolean testUnitPriceModified() {
		return this.unitPrice_is_modified;
	}


	/**
	 * Clears the inherited state first, then all nine field flags, so every test method here
	 * returns false until a delta call or setModified raises one again.
	 */
	public void resetIsModified() {
		super.resetIsModified();
		this.billable_is_modified = false;
		this.chargeCode_is_modified = false;
		this.note_is_modified = false;
		this.quantity_is_modified = false;
		this.reimburse_is_modified = false;
		this.subTotal_is_modified = false;
		this.tax1_is_modified = false;
		this.tax2_is_modified = false;
		this.unitPrice_is_modified = false;
	}

	/**
	 * Marks fields by presence, not by comparison: each non-null field gets its flag raised, and
	 * null fields keep whatever flag they already had. Example: with quantity 3 and note null,
	 * testQuantityModified becomes true and testNoteModified is unchanged.
	 */
	public void setModified() {
		super.setModified();
		if (billable != null) {
			this.billable_is_modified = true;
		}
		if (chargeCode != null) {
			this.chargeCode_is_modified = true;
		}
		if (note != null) {
			this.note_is_modified = true;
		}
		if (quantity != null) {
			this.quantity_is_modified = true;
		}
		if (reimburse != null) {
			this.reimburse_is_modified = true;
		}
		if (subTotal != null) {
			this.subTotal_is_modified = true;
		}
		if (tax1 != null) {
			this.tax1_is_modified = true;
		}
		if (tax2 != null) {
			this.tax2_is_modified = true;
		}
		if (unitPrice != null) {
			this.unitPrice_is_modified = true;
		}
	}
}
