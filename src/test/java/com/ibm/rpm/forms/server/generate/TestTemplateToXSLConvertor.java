/*
 * The template is a small SpreadsheetML workbook whose map entries tie cells, written as
 * sheet!RrowCcol, to XPaths into REST result data, each with an XSD type. TemplateToXSLConvertor
 * turns the template into an XSL document; RestUtils serialises it, applies it to a result
 * document and parses the output, whose cells the tests then read by XPath. A third test reads
 * range strings directly with SSMLRangeMap, for a table range and for a single cell.
 */
package com.ibm.rpm.forms.server.generate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.transform.stream.StreamSource;

import junit.framework.TestCase;

import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;
import com.ibm.rpm.forms.util.SSMLRangeMap;

/**
 * Converts a SpreadsheetML form template to XSL and fills the form with REST result data through
 * that XSL, as the forms server does when it generates a form.
 */
public class TestTemplateToXSLConvertor extends TestCase
{
    /**
     * One worksheet of two rows, each with a label in column 1 and an empty column 2 that the map
     * entries fill.
     */
    private static final String TEMPLATE =
        "<?xml version=\"1.0\"?>"
        + "<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\""
        + " xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\""
        + " xmlns:x2=\"http://schemas.microsoft.com/office/excel/2003/xml\">"
        + "<Worksheet ss:Name=\"Risk\"><Table>"
        + "<Row><Cell><Data ss:Type=\"String\">Name</Data></Cell><Cell/></Row>"
        + "<Row><Cell><Data ss:Type=\"String\">Probability</Data></Cell><Cell/></Row>"
        + "</Table></Worksheet>"
        + "<x2:MapInfo><x2:Map x2:ID=\"Risk_Map\">"
        + entry("Risk!R1C2", "/ResultSet/RPMObjects/Risk/name/value", "string")
        + entry("Risk!R2C2", "/ResultSet/RPMObjects/Risk/probability/value", "decimal")
        + "</x2:Map></x2:MapInfo>"
        + "</Workbook>";

    /**
     * Builds one single-cell map entry; the XPath appears twice, on the entry and inside its
     * field, next to the XSD type.
     */
    private static String entry(String range, String xpath, String type)
    {
        return "<x2:Entry x2:Type=\"single\"><x2:Range>" + range + "</x2:Range>"
            + "<x2:XPath>" + xpath + "</x2:XPath>"
            + "<x2:Field><x2:XPath>" + xpath + "</x2:XPath><x2:XSDType>" + type + "</x2:XSDType></x2:Field>"
            + "</x2:Entry>";
    }

    public TestTemplateToXSLConvertor(String name)
    {
        super(name);
    }

    public void testConvertAndGenerate() throws Exception
    {
        TemplateToXSLConvertor convertor = new TemplateToXSLConvertor(new ByteArrayInputStream(TEMPLATE.getBytes("UTF-8")));
        DOMXPath xsl = convertor.convert();
        // The XSL is serialised to bytes so it can be read back as a StreamSource for the
        // transform.
        byte[] xslBytes = RestUtils.convertToByte(xsl.getDoc());

        DOMXPath data = RestUtils.prepareDomPath(("<ResultSet><RPMObjects><Risk>"
            + "<name><value>Supplier fails</value></name>"
            + "<probability><value>0.25</value></probability>"
            + "</Risk></RPMObjects></ResultSet>").getBytes("UTF-8"));
        // The cast relies on xslTransform returning a ByteArrayOutputStream.
        ByteArrayOutputStream out = (ByteArrayOutputStream) RestUtils.xslTransform(
            new StreamSource(new ByteArrayInputStream(xslBytes)), data);

        DOMXPath form = RestUtils.prepareDomPath(out.toByteArray());
        String cells = "/Workbook/Worksheet[@Name='Risk']/Table/Row";
        // Rows and cells count from 1, so the map's R1C2 is Row[1]/Cell[2].
        assertEquals("Supplier fails", form.getValue(cells + "[1]/Cell[2]/Data"));
        assertEquals("0.25", form.getValue(cells + "[2]/Cell[2]/Data"));
        // The entry typed decimal gives its cell the Number data type.
        assertEquals("Number", form.getValue(cells + "[2]/Cell[2]/Data/@Type"));
        // The label cell is in no map entry and keeps its text, so the output keeps unmapped
        // cells.
        assertEquals("Name", form.getValue(cells + "[1]/Cell[1]/Data"));
    }

    /** the rows of a second worksheet are numbered from 1 again, so its cells are filled too */
    public void testSecondWorksheet() throws Exception
    {
        // The template has one worksheet, so each replaceAll matches once: a Notes sheet is added
        // after Risk, and a Notes!R1C2 entry is added to the map with the same name XPath.
        String template = TEMPLATE.replaceAll("</Worksheet>",
            "</Worksheet><Worksheet ss:Name=\"Notes\"><Table><Row><Cell/><Cell/></Row></Table></Worksheet>")
            .replaceAll("</x2:Map>", entry("Notes!R1C2", "/ResultSet/RPMObjects/Risk/name/value", "string") + "</x2:Map>");
        DOMXPath xsl = new TemplateToXSLConvertor(new ByteArrayInputStream(template.getBytes("UTF-8"))).convert();

        DOMXPath data = RestUtils.prepareDomPath("<ResultSet><RPMObjects><Risk><name><value>Supplier fails</value></name></Risk></RPMObjects></ResultSet>".getBytes("UTF-8"));
        ByteArrayOutputStream out = (ByteArrayOutputStream) RestUtils.xslTransform(
            new StreamSource(new ByteArrayInputStream(RestUtils.convertToByte(xsl.getDoc()))), data);

        DOMXPath form = RestUtils.prepareDomPath(out.toByteArray());
        assertEquals("Supplier fails", form.getValue("/Workbook/Worksheet[@Name='Notes']/Table/Row[1]/Cell[2]/Data"));
    }

    public void testTableRangeAndSingleCell()
    {
        // A quoted sheet name keeps its quotes; R3C2:R10C5 gives row start 3, cell start "2", row
        // end 10 and cell end 5.
        SSMLRangeMap table = new SSMLRangeMap("'Week 1'!R3C2:R10C5", true);
        assertEquals("'Week 1'", table.getWorksheetName());
        assertEquals(3, table.getRowStartInt());
        assertEquals("2", table.getCellStart());
        assertEquals(10, table.getRowEndInt());
        assertEquals(5, table.getCellEndInt());

        // For the single cell R4C7 the row and cell are read through the end getters, "4" and 7.
        SSMLRangeMap single = new SSMLRangeMap("Risk!R4C7", false);
        assertEquals("Risk", single.getWorksheetName());
        assertEquals("4", single.getRowEnd());
        assertEquals(7, single.getCellEndInt());
    }
}
