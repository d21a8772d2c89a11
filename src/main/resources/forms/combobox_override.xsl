<?xml version="1.0" encoding="UTF-8"?>
<!-- A scope element's drop-down lists (ResultSet/RPMObjects, one a list) as one Combobox each,
     one child a value, "name:ID" as a drop-down field's value is read back. -->
<xsl:stylesheet xmlns:xsl="http://www.w3.org/1999/XSL/Transform" version="1.0">
 <xsl:template match="/">
  <RPMObjects>
   <xsl:for-each select="ResultSet/RPMObjects">
    <Combobox>
     <xsl:for-each select="*">
      <xsl:element name="{name()}"><xsl:value-of select="concat(name/value, value/value, ':', ID/value)"/></xsl:element>
     </xsl:for-each>
    </Combobox>
   </xsl:for-each>
  </RPMObjects>
 </xsl:template>
</xsl:stylesheet>
