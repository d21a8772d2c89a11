package com.ibm.rpm.metadata.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Specifies metadata for a scope
 */
public class Scope implements MetadataInfo, FieldContainer, Serializable, DocumentationSource
{
    /**
     * serial version uid
     */
    public static final long serialVersionUID = -6675299721684736523L;

    /**
     * Every field exists in fields and in either the declared or the inherited list, each list
     * paired with a map keyed by the lower-cased field name.
     */
    private static Log log = LogFactory.getLog( Scope.class );

    private String type;
    private String superClass;
    private boolean abstractClass = false;
    private String documentation;
    /**
     * All fields, declared and inherited, in insertion order; the declared and inherited lists are
     * subsets of it.
     */
    private List fields = new ArrayList();
    private Map fieldsMapLowerCaseKeys;
    private List declaredFields;
    private Map declaredFieldsMapLowerCaseKeys;
    private List inheritedFields;
    private Map inheritedFieldsMapLowerCaseKeys;
    private List childInheritedContainerList = new ArrayList();

    /**
     * for internal use only - lazy instantiation
     */
    private Class javaClass;

    /** 
     * for internal use only - lazy instantiation
     */
    private Scope superClassMetadata;

    public Scope()
    {
        this.declaredFields = new ArrayList();
        this.inheritedFields = new ArrayList();
        this.fieldsMapLowerCaseKeys = new HashMap();
        this.declaredFieldsMapLowerCaseKeys = new HashMap();
        this.inheritedFieldsMapLowerCaseKeys = new HashMap();
    }

    /* (non-Javadoc) 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return type;
    }

    /**
     * add a container to list of children that inherit from this Scope
     */
    public void addChildInheritance( FieldContainer childClass )
    {
        childInheritedContainerList.add( childClass );
    }

    /**
     * adds Field as a declared field
     *
     * @param aField declared aField to add
     */
    public void addDeclaredField( Field aField )
    {
        fields.add( aField );
        declaredFields.add( aField );
        // Lookups are case-insensitive; a second field whose name differs only by case replaces
        // the first in the maps but both stay in the lists.
        fieldsMapLowerCaseKeys.put( aField.getName().toLowerCase(), aField );
        declaredFieldsMapLowerCaseKeys.put( aField.getName().toLowerCase(), aField );
    }

    /**
     * removes a Field from the declared field list
     *
     * @param aField field to remove
     */
    public void removeDeclaredField( Field aField )
    {
        fields.remove( aField );
        declaredFields.remove( aField );
        // Removes by lower-cased name, so it also drops a different field with the same
        // case-insensitive name from the map.
        fieldsMapLowerCaseKeys.remove( aField.getName().toLowerCase() );
        declaredFieldsMapLowerCaseKeys.remove( aField.getName().toLowerCase() );
    }

    /**
     * adds Field as an inherited field
     *
     * @param aField inherited aField to add
     */
    public void addInheritedField( Field aField )
    {
        fields.add( aField );
        inheritedFields.add( aField );
        // An inherited field with the same case-insensitive name as a declared one replaces it in
        // the combined map, so getField then returns the inherited one.
        fieldsMapLowerCaseKeys.put( aField.getName().toLowerCase(), aField );
        inheritedFieldsMapLowerCaseKeys.put( aField.getName().toLowerCase(), aField );
    }

    /**
     * removes a Field from the inherited field list
     *
     * @param aField field to remove
     */
    public void removeInheritedField( Field aField )
    {
        fields.remove( aField );
        inheritedFields.remove( aField );
        fieldsMapLowerCaseKeys.remove( aField.getName().toLowerCase() );
        inheritedFieldsMapLowerCaseKeys.remove( aField.getName().toLowerCase() );
    }

    /**
     * checks the declared fields of this class to see if any are not arrays
     *
     * @return true if the scope has declared fields that are not arrays
     */
    public boolean hasNonArrayFields()
    {
        boolean hasNonArrayFields = false;

        // An empty list returns false.
        if ( declaredFields != null && declaredFields.size() > 0 )
        {
            for ( Iterator it = declaredFields.iterator(); it.hasNext(); )
            {
                Field aField = (Field)it.next();
                // Array fields are recognised only by a type name ending in "[]", for example
                // "String[]".
                if ( !aField.getType().endsWith( "[]" ) )
                {
                    hasNonArrayFields = true;
                    break;
                }
            }
        }

        return hasNonArrayFields;
    }

    /**
     * @return Returns the abstractClass.
     */
    public boolean isAbstractClass()
    {
        return abstractClass;
    }

    /**
     * @param abstractClass The abstractClass to set.
     */
    public void setAbstractClass( boolean abstractClass )
    {
        this.abstractClass = abstractClass;
    }

    /**
     * @return Returns the declaredFields.
     */
    public List getDeclaredFields()
    {
        return declaredFields;
    }

    /**
     * @return Returns the inheritedFields.
     */
    public List getInheritedFields()
    {
        return inheritedFields;
    }

    /**
     * @return Returns all fields, declared and inherited.
     */
    public List getFields()
    {
        return fields;
    }

    /**
     * @return Returns the childInheritedContainerList.
     */
    public List getChildInheritedContainerList()
    {
        return childInheritedContainerList;
    }

    /**
     * retrieves a Field by name from either declared or inherited Field list
     *
     * @return Field matching specified name
     */
    public Field getField( String name )
    {
        // A null name throws NullPointerException; an unknown name returns null.
        return (Field)fieldsMapLowerCaseKeys.get( name.toLowerCase() );
    }

    /**
     * @param name of field to retrieve
     *
     * @return Field matching specified name
     */
    public Field getDeclaredField( String name )
    {
        return (Field)declaredFieldsMapLowerCaseKeys.get( name.toLowerCase() );
    }

    /**
     * @param name name of field to retrieve
     *
     * @return Field matching specified name
     */
    public Field getInheritedField( String name )
    {
        return (Field)inheritedFieldsMapLowerCaseKeys.get( name.toLowerCase() );
    }

    /**
     * @return Returns the superClassAsPath.
     */
    public String getSuperClassAsPath()
    {
        // For example "a.b.C" becomes "a/b/C"; throws NullPointerException when no superclass is
        // set.
        return superClass.replace( '.', '/' );
    }
    
    /**
     * @return Returns the superClass.
     */
    public String getSuperClass()
    {
        return superClass;
    }

    /**
     * @param superClass The superClass to set.
     */
    public void setSuperClass( String superClass )
    {
        this.superClass = superClass;
    }

    /* (non-Javadoc) 
     * @see com.ibm.rpm.metadata.model.MetadataInfo#getType()
     */
    public String getType()
    {
        return type;
    }

    /* (non-Javadoc) 
     * @see com.ibm.rpm.metadata.model.MetadataInfo#getShortTypeName()
     */
    public String getShortTypeName()
    {
        return MetadataUtility.extractShortTypeName( this.getType() );
    }

    /**
     * @param type The type to set.
     */
    public void setType( String type )
    {
        this.type = type;
    }

    /* (non-Javadoc) 
     * @see com.ibm.rpm.metadata.model.MetadataInfo#getJavaClass()
     */
    public Class getJavaClass()
    {
        // Loaded on first call and cached; if the type is null or the class is not found, null is
        // returned and the lookup is repeated on the next call.
        if ( this.javaClass == null )
        {
            try
            {
                String tempType = this.getType();
                if ( tempType != null )
                {
                    this.javaClass = Class.forName( tempType );
                }
            }
            catch ( ClassNotFoundException e )
            {
                log.error( "Failed to match scope class.", e );
            }
        }

        return this.javaClass;
    }

    /**
     * @return Returns the superClassMetadata.
     */
    public Scope getSuperClassMetadata()
    {
        // Resolved from the MetadataStore on first use and cached; a failed match is logged and
        // retried on the next call.
        if ( this.superClassMetadata == null && this.superClass != null )
        {
            this.superClassMetadata = MetadataStore.getInstance().getScope( this.superClass );
            if ( this.superClassMetadata == null )
            {
                log.error( "Failed to match parent scope metadata. Child Class:" + type + ", Super Class: " + superClass );
            }
        }

        return this.superClassMetadata;
    }

    /**
     * @return Returns the documentation.
     */
    public String getDocumentation()
    {
        return documentation;
    }

    /**
     * @param documentation The documentation to set.
     */
    public void setDocumentation( String documentation )
    {
        this.documentation = documentation;
    }

    /* (non-Javadoc) 
     * @see com.ibm.rpm.metadata.model.FieldContainer#isScopeContainer()
     */
    public boolean isScopeContainer()
    {
        return true;
    }

}
