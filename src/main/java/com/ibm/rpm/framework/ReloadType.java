package com.ibm.rpm.framework;

/**
 * Represents different levels of reload of an RPMObject when save is to be performed.
 *
 * @see RPMObjectManager#save(RPMObject, RPMObjectScope, MessageContext)
 *
 */
public class ReloadType implements java.io.Serializable {
    private String _value_;
    /**
     * Every instance registers itself under its value in the constructor, so fromValue finds the
     * three constants.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // No reload of the object is to be performed on save.
    public static final String _None = "None";
    // Saved object is to be reloaded into a container which does not contain
    // the newly saved object.
    public static final String _SavedResult = "SavedResult";
    // Saved object is to be reloaded and swapped into updated container.
    public static final String _ReloadResult = "ReloadResult";

    /**
     * Protected so subclasses can add values; each new instance replaces any earlier one with the
     * same value in the table.
     */
    protected ReloadType(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final ReloadType None = new ReloadType("None");
    public static final ReloadType SavedResult = new ReloadType("SavedResult");
    public static final ReloadType ReloadResult = new ReloadType("ReloadResult");

    public String getValue() { return _value_;}

    public static ReloadType fromValue(String value) throws java.lang.IllegalStateException {
        ReloadType enumeration = (ReloadType)
            _table_.get(value);
        // An unknown or null value throws IllegalStateException rather than returning null.
        if(enumeration==null) throw new java.lang.IllegalStateException();
        return enumeration;
    }

    public static ReloadType fromString(String value) throws java.lang.IllegalStateException {

        return fromValue(value);
    }

    /**
     * Identity equality is correct because each value is kept once in the table; hashCode uses the
     * value string.
     */
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
}
