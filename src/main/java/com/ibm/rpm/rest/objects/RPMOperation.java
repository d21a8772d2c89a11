package com.ibm.rpm.rest.objects;

/** 
 * <p>This is the holder for an operation informational elements. The operation cannot be performed 
 * by default.</p>
 * 
 */

public class RPMOperation {

    /**
     * <p>The name of the operation, like submit, reject, insert etc.</p>
     */
    private String _name = null;

    /**
     * <p>This is the flag which is <code>true</code> when this operation can be performed and 
     * <code>false</code> otherwise.</p>
     */
    private boolean _canPerform = false;

    /**
     * <p>Construct an instance of this class. Here the two attributes are given as parameters.</p>
     * 
     * @param name This is the name of the operation.
     * @param canPerform  This is the flag inidcates if the operation can be perform.
     */
    public RPMOperation(String name, boolean canPerform) {

        // Both constructors go through the setters, so any override of the setters also applies
        // during construction.
        setName(name);

        setCanPerform(canPerform);

    }

    /**
     * <p>Construct an instance of this class. Here the <code>name</code> is set to <code>null</code> 
     * and the <code>canPerform</code> parameter to <code>false</code>.</p>
     * 
     */
    public RPMOperation() {

        // A null name is allowed. An operation built this way cannot be performed until
        // setCanPerform(true) is called.
        this(null, false);

    }

    /**
     * <p>Is this operation can be performed' flag.</p>
     * 
     * @return boolean The boolean is <code>true</code> if the operation can be performed, otherwise 
     *                 it is <code>false</code>.
     */
    public boolean canPerform() {

        // This only reports the stored flag. Nothing in this class checks whether the operation
        // can actually run.
        return _canPerform;

    }

    /**
     * <p>Set the flag, which indicates that this operation can be performed.</p>
     * 
     * @param canPerform
     *            The boolean given as <code>true</code> if the operation can be perform, otherwise 
     *            it is <code>false</code>.
     */
    public void setCanPerform(boolean canPerform) {

        _canPerform = canPerform;

    }

    /**
     * <p>The name of the operation, like submit, reject, insert etc. is returned.</p>
     * 
     * @return String This is the name of the operation.
     */
    public String getName() {

        return _name;

    }

    /**
     * <p>Set the name of the operation, like submit, reject, insert etc.</p>
     *
     * @param name This is the name of the operation.
     */
    public void setName(String name) {

        _name = name;

    }

}
