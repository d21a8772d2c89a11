package com.ibm.rpm.framework.security;

import com.ibm.rpm.framework.RPMException;

/**
 * Class which is extended by all security descriptors classes, there are two subtypes of this
 * classes:
 * <ol>
 * <li> Atomic security descriptors, which contains security information about one container</li>
 * <li> Composite security descriptors which contains maps based on atomic security descriptors
 * </li>
 * </ol>
 */
public abstract class AbstractSecurityDescriptor {

    /**
     * Combines security descriptors of other instance of same class with descriptors of this - the
     * combination ends up as intersection or union of those descriptors according to value of
     * boolean attribute usingUnion
     * @param usingUnion if true the union of those descriptors is returned, if false the
     *        intersection is returned
     * @param other descriptors to be combined with descriptors of this
     * @return result of the combination operation
     * @throws RPMException in case of failure
     */
    abstract AbstractSecurityDescriptor combine(AbstractSecurityDescriptor other, 
            boolean usingUnion) throws RPMException;

}
