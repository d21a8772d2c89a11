/*
 * Wraps a container checkout mode name (None, Parent or Self) and compares modes by name without
 * regard to case. getContainerCheckoutModeType builds a new instance from the container metadata
 * of an object's class. Its results must therefore be compared with the equals overloads, not with
 * ==, against the shared constants.
 */
package com.ibm.rpm.framework;

import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.MetadataStore;

public class ContainerCheckoutModeType {

    private String value;

    public static final String None = "None";
    public static final String Parent = "Parent";
    public static final String Self = "Self";

    public static final ContainerCheckoutModeType NoneType = new ContainerCheckoutModeType(None);
    public static final ContainerCheckoutModeType ParentType = new ContainerCheckoutModeType(Parent);
    public static final ContainerCheckoutModeType SelfType = new ContainerCheckoutModeType(Self);


    protected ContainerCheckoutModeType(String value) {
        this.value = value;
    }

    public static ContainerCheckoutModeType getContainerCheckoutModeType(RPMObject rpmObject) {
        MetadataStore store = MetadataStore.getInstance();
        Container container = store.getContainerByJavaClass(rpmObject.getClass());

        String mode = container.getCheckoutModeType();
        return new ContainerCheckoutModeType(mode);
    }


    public String getValue() {
        return value;
    }

    /**
     * These overloads do not override equals(Object), so collections and callers typed as Object
     * fall back to identity.
     */
    public boolean equals(ContainerCheckoutModeType obj) {
        return this.value.equalsIgnoreCase(obj.getValue());
    }

    public boolean equals(String mode) {
        return this.value.equalsIgnoreCase(mode);
    }

    public String toString() {
        return value;
    }


}
