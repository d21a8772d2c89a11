/*
 * Holds an invoice's values (currency, conversion rate and converted total, date, number, status,
 * location, payment type, subtotal, taxes, Total, task assignment, tracking number and vendor)
 * plus an array of expense items, and tracks changes field by field. Each tracked field follows
 * one pattern: the setter stores the value silently, the delta method raises the field's flag when
 * a supplied old value differs from the current one, and the test method reads that flag.
 * resetIsModified clears every flag along with the inherited state, while setModified raises the
 * flag of each tracked field that is non-null. The expense item array has no flag and is left out
 * of both.
 */
package com.ibm.rpm.expense.containers;

import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.PaymentType;
import com.ibm.rpm.expense.types.InvoiceStatus;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.util.Calendar;

/**
 * Container: Invoice
 */
public class Invoice extends RPMObject {

	/**
	 * Handed to assignTypeID in the constructor; ExpenseItem uses a different fixed number, so the
	 * two container kinds carry distinct type numbers.
	 */
	public static final int TYPE_ID = 107;

	public Invoice() {
		assignTypeID(new Integer(TYPE_ID));
	}

	// Property: ConversionRate
	private Double conversionRate;

	public Double getConversionRate() {
		return conversionRate;
	}

	/**
	 * Only assigns; callers that need the change recorded must keep the previous rate, set the new
	 * one, then call deltaConversionRate with the previous rate. Every other setter in this class
	 * behaves the same way.
	 */
	public void setConversionRate(Double value) {
		this.conversionRate = value;
	}

	/**
	 * Can raise the flag but never lower it, so a later return to the old rate still reports
	 * modified until resetIsModified runs.
	 */
	public void deltaConversionRate(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.conversionRate)) {
            this.conversionRate_is_modified = true;
        }
    }

	private boolean conversionRate_is_modified = false;

	public boolean testConversionRateModified() {
		return this.conversionRate_is_modified;
	}

	// Property: ConvertedTotal
	private Double convertedTotal;

	public Double getConvertedTotal() {
		return convertedTotal;
	}

	public void setConvertedTotal(Double value) {
		this.convertedTotal = value;
	}

	public void deltaConvertedTotal(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.convertedTotal)) {
            this.convertedTotal_is_modified = true;
        }
    }

	private boolean convertedTotal_is_modified = false;

	public boolean testConvertedTotalModified() {
		return this.convertedTotal_is_modified;
	}

	// Property: Currency
	private Currency currency;

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency value) {
		this.currency = value;
	}

	public void deltaCurrency(Currency oldValue) {
        if (!CompareUtil.equals(oldValue, this.currency)) {
            this.currency_is_modified = true;
        }
    }

	private boolean currency_is_modified = false;

	public boolean testCurrencyModified() {
		return this.currency_is_modified;
	}

	// Property: Date
	private Calendar date;

	/**
	 * Returns the stored Calendar itself, so changing it in place alters this invoice's date
	 * without going through setDate or deltaDate and without raising date_is_modified.
	 */
	public Calendar getDate() {
		return date;
	}

	public void setDate(Calendar value) {
		this.date = value;
	}

	/**
	 * Must run after setDate, so that the supplied old date is compared against the new one rather
	 * than against itself.
	 */
	public void deltaDate(Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.date)) {
            this.date_is_modified = true;
        }
    }

	private boolean date_is_modified = false;

	public boolean testDateModified() {
		return this.date_is_modified;
	}

	// Property: ExpenseItems
	private ExpenseItem[] expenseItems;

	/**
	 * Returns the stored array itself, so edits to its slots or elements act on this invoice
	 * directly.
	 */
	public ExpenseItem[] getExpenseItems() {
		return expenseItems;
	}

	/**
	 * There is no matching delta or test method, so replacing the items raises no modified flag,
	 * and neither resetIsModified nor setModified touches them.
	 */
	public void setExpenseItems(ExpenseItem[] value) {
		this.expenseItems = value;
	}

	// Property: InvoiceNumber
	private String invoiceNumber;

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String value) {
		this.invoiceNumber = value;
	}

	public void deltaInvoiceNumber(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.invoiceNumber)) {
            this.invoiceNumber_is_modified = true;
        }
    }

	private boolean invoiceNumber_is_modified = false;

	public boolean testInvoiceNumberModified() {
		return this.invoiceNumber_is_modified;
	}

	// Property: InvoiceStatus
	private InvoiceStatus invoiceStatus;

	public InvoiceStatus getInvoiceStatus() {
		return invoiceStatus;
	}

	public void setInvoiceStatus(InvoiceStatus value) {
		this.invoiceStatus = value;
	}

	public void deltaInvoiceStatus(InvoiceStatus oldValue) {
        if (!CompareUtil.equals(oldValue, this.invoiceStatus)) {
            this.invoiceStatus_is_modified = true;
        }
    }

	private boolean invoiceStatus_is_modified = false;

	public boolean testInvoiceStatusModified() {
		return this.invoiceStatus_is_modified;
	}

	// Property: Location
	private String location;

	public String getLocation() {
		return location;
	}

	public void setLocation(String value) {
		this.location = value;
	}

	public void deltaLocation(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.location)) {
            this.location_is_modified = true;
        }
    }

	private boolean location_is_modified = false;

	public boolean testLocationModified() {
		return this.location_is_modified;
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

	// Property: PaymentType
	private PaymentType paymentType;

	public PaymentType getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(PaymentType value) {
		this.paymentType = value;
	}

	public void deltaPaymentType(PaymentType oldValue) {
        if (!CompareUtil.equals(oldValue, this.paymentType)) {
            this.paymentType_is_modified = true;
        }
    }

	private boolean paymentType_is_modified = false;

	public boolean testPaymentTypeModified() {
		return this.paymentType_is_modified;
	}

	// Property: SubTotal
	private Double subTotal;

	public Double getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(Double value) {
		this.subTotal = value;
	}

	public void deltaSubTotal(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.subTotal)) {
            this.subTotal_is_modified = true;
        }
    }

	private boolean subTotal_is_modified = false;

	public boolean testSubTotalModified() {
		return this.subTotal_is_modified;
	}

	// Property: TaskAssignment
	private TaskAssignment taskAssignment;

	public TaskAssignment getTaskAssignment() {
		return taskAssignment;
	}

	public void setTaskAssignment(TaskAssignment value) {
		this.taskAssignment = value;
	}

	/**
	 * Old and new assignments are compared through CompareUtil.equals, so whether the flag rises
	 * depends on how that utility judges two TaskAssignment objects, not on a field-by-field check
	 * here.
	 */
	public void deltaTaskAssignment(TaskAssignment oldValue) {
        if (!CompareUtil.equals(oldValue, this.taskAssignment)) {
            this.taskAssignment_is_modified = true;
        }
    }

	private boolean taskAssignment_is_modified = false;

	public boolean testTaskAssignmentModified() {
		return this.taskAssignment_is_modified;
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

	// Property: Total
	private Double Total;

	/**
	 * The backing field and its flag are named with a capital T, unlike the other fields;
	 * getTotal, setTotal, deltaTotal and testTotalModified reach them by that name.
	 */
	public Double getTotal() {
		return Total;
	}

	public void setTotal(Double value) {
		this.Total = value;
	}

	/**
	 * Example: Total set from 100.0 to 115.0, then deltaTotal(100.0) raises Total_is_modified; a
	 * later setTotal(100.0) followed by deltaTotal(115.0) keeps it true, since nothing here lowers
	 * it.
	 */
	public void deltaTotal(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.Total)) {
            this.Total_is_modified = true;
        }
    }

	private boolean Total_is_modified = false;

	public boolean testTotalModified() {
		return this.Total_is_modified;
	}

	// Property: TrackingNumber
	private String trackingNumber;

	public String getTrackingNumber() {
		return trackingNumber;
	}

	public void setTrackingNumber(String value) {
		this.trackingNumber = value;
	}

	public void deltaTrackingNumber(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.trackingNumber)) {
            this.trackingNumber_is_modified = true;
        }
    }

	private boolean trackingNumber_is_modified = false;

	public boolean testTrackingNumberModified() {
		return this.trackingNumber_is_modified;
	}

	// Property: Vendor
	private String vendor;

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String value) {
		this.vendor = value;
	}

	public void deltaVendor(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.vendor)) {
            this.vendor_is_modified = true;
        }
    }

	private boolean vendor_is_modified = false;

	public boolean testVendorModified() {
		return this.vendor_is_modified;
	}


	/**
	 * Clears the inherited state and then all sixteen field flags; afterwards every test method
	 * returns false until a delta call or setModified raises one.
	 */
	public void resetIsModified() {
		super.resetIsModified();
		this.conversionRate_is_modified = false;
		this.convertedTotal_is_modified = false;
		this.currency_is_modified = false;
		this.date_is_modified = false;
		this.invoiceNumber_is_modified = false;
		this.invoiceStatus_is_modified = false;
		this.location_is_modified = false;
		this.note_is_modified = false;
		this.paymentType_is_modified = false;
		this.subTotal_is_modified = false;
		this.taskAssignment_is_modified = false;
		this.tax1_is_modified = false;
		this.tax2_is_modified = false;
		this.Total_is_modified = false;
		this.trackingNumber_is_modified = false;
		this.vendor_is_modified = false;
	}

	/**
	 * Raises flags by presence, not by comparing with old values: each of the sixteen tracked
	 * fields that is non-null gets its flag set, while null fields keep their current flag.
	 * Example: starting from clear flags, an invoice with only invoiceNumber and vendor set ends
	 * with just those two flags raised. The expense item array is not examined.
	 */
	public void setModified() {
		super.setModified();
		if (conversionRate != null) {
			this.conversionRate_is_modified = true;
		}
		if (convertedTotal != null) {
			this.convertedTotal_is_modified = true;
		}
		if (currency != null) {
			this.currency_is_modified = true;
		}
		if (date != null) {
			this.date_is_modified = true;
		}
		if (invoiceNumber != null) {
			this.invoiceNumber_is_modified = true;
		}
		if (invoiceStatus != null) {
			this.invoiceStatus_is_modified = true;
		}
		if (location != null) {
			this.location_is_modified = true;
		}
		if (note != null) {
			this.note_is_modified = true;
		}
		if (paymentType != null) {
			this.paymentType_is_modified = true;
		}
		if (subTotal != null) {
			this.subTotal_is_modified = true;
		}
		if (taskAssignment != null) {
			this.taskAssignment_is_modified = true;
		}
		if (tax1 != null) {
			this.tax1_is_modified = true;
		}
		if (tax2 != null) {
			this.tax2_is_modified = true;
		}
		if (Total != null) {
			this.Total_is_modified = true;
		}
		if (trackingNumber != null) {
			this.trackingNumber_is_modified = true;
		}
		if (vendor != null) {
			this.vendor_is_modified = true;
		}
	}
}
