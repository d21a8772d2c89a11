/*
 * Inherits the scope-element saving behaviour unchanged.
 */
package com.ibm.rpm.rest.updaters.savers;

public class ScopeElementTreeSaver extends ScopeElementSaver
{
}
