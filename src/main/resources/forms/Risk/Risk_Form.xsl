<?xml version="1.0" encoding="UTF-8"?><xsl:stylesheet xmlns:xsl="http://www.w3.org/1999/XSL/Transform" version="1.0"><xsl:output encoding="UTF-8" indent="yes" version="1.0"/><xsl:template match="/"><xsl:text disable-output-escaping="yes">&lt;?mso-application progid="Excel.Sheet"?&gt;</xsl:text><Workbook xmlns="urn:schemas-microsoft-com:office:spreadsheet" xmlns:o="urn:schemas-microsoft-com:office:office" xmlns:ss="urn:schemas-microsoft-com:office:spreadsheet" xmlns:x="urn:schemas-microsoft-com:office:excel" xmlns:x2="http://schemas.microsoft.com/office/excel/2003/xml">
 <Worksheet ss:Name="Risk">
  <Table>
   <Row ss:Index="1">
    <Cell ss:Index="1"><Data ss:Type="String">ID</Data></Cell>
    <Cell ss:Index="2"><xsl:choose><xsl:when test="/ResultSet/RPMObjects/Risk/ID/value"><xsl:choose><xsl:when test="/ResultSet/RPMObjects/Risk/ID/value = ''"/><xsl:otherwise><Data ss:Type="String"><xsl:value-of select="/ResultSet/RPMObjects/Risk/ID/value"/></Data></xsl:otherwise></xsl:choose></xsl:when></xsl:choose></Cell>
   </Row>
   <Row ss:Index="2">
    <Cell ss:Index="1"><Data ss:Type="String">Name</Data></Cell>
    <Cell ss:Index="2"><xsl:choose><xsl:when test="/ResultSet/RPMObjects/Risk/name/value"><xsl:choose><xsl:when test="/ResultSet/RPMObjects/Risk/name/value = ''"/><xsl:otherwise><Data ss:Type="String"><xsl:value-of select="/ResultSet/RPMObjects/Risk/name/value"/></Data></xsl:otherwise></xsl:choose></xsl:when></xsl:choose></Cell>
   </Row>
   <Row ss:Index="3">
    <Cell ss:Index="1"><Data ss:Type="String">Description</Data></Cell>
    <Cell ss:Index="2"><xsl:choose><xsl:when test="/ResultSet/RPMObjects/Risk/description/value"><xsl:choose><xsl:when test="/ResultSet/RPMObjects/Risk/description/value = ''"/><xsl:otherwise><Data ss:Type="String"><xsl:value-of select="/ResultSet/RPMObjects/Risk/description/value"/></Data></xsl:otherwise></xsl:choose></xsl:when></xsl:choose></Cell>
   </Row>
  </Table>
 </Worksheet>
 <x2:MapInfo x2:HideInactiveListBorder="false">
  <x2:Map x2:ID="ResultSet_Map" x2:RootElement="ResultSet">
   <x2:Entry x2:ID="ID" x2:Type="single">
    <x2:Range>Risk!R1C2</x2:Range>
    <x2:XPath>/ResultSet/RPMObjects/Risk/ID/value</x2:XPath>
    <x2:Field x2:ID="ID">
     <x2:XPath>/ResultSet/RPMObjects/Risk/ID/value</x2:XPath>
     <x2:XSDType>string</x2:XSDType>
    </x2:Field>
   </x2:Entry>
   <x2:Entry x2:ID="name" x2:Type="single">
    <x2:Range>Risk!R2C2</x2:Range>
    <x2:XPath>/ResultSet/RPMObjects/Risk/name/value</x2:XPath>
    <x2:Field x2:ID="name">
     <x2:XPath>/ResultSet/RPMObjects/Risk/name/value</x2:XPath>
     <x2:XSDType>string</x2:XSDType>
    </x2:Field>
   </x2:Entry>
   <x2:Entry x2:ID="description" x2:Type="single">
    <x2:Range>Risk!R3C2</x2:Range>
    <x2:XPath>/ResultSet/RPMObjects/Risk/description/value</x2:XPath>
    <x2:Field x2:ID="description">
     <x2:XPath>/ResultSet/RPMObjects/Risk/description/value</x2:XPath>
     <x2:XSDType>string</x2:XSDType>
    </x2:Field>
   </x2:Entry>
  </x2:Map>
 </x2:MapInfo>
</Workbook></xsl:template></xsl:stylesheet>
