package com.ibm.rpm.forms.util;

/**
 * One SpreadsheetML range in R1C1 notation, as the Range of a MapInfo entry or a data
 * validation holds it, e.g. <code>Sheet1!R3C2</code> for a single cell or
 * <code>'My Sheet'!R3C2:R10C5</code> for a table. The worksheet name is kept as written
 * (quotes included); row and cell numbers are available as text and as int.
 */
public class SSMLRangeMap
{
    private String worksheetName = "";

    private String rowStart = "";

    private String cellStart = "";

    private String rowEnd = "";

    private String cellEnd = "";

    /**
     * @param range   the range text, with the worksheet name before the '!'
     * @param isTable true for the range of a table (start and end cell separated by ':'),
     *                false for a single cell, whose end is its start
     */
    public SSMLRangeMap(String range, boolean isTable)
    {
        String cells = range.trim();
        // The last '!' separates the sheet, so a '!' inside a quoted sheet name stays part of the
        // name; e.g. "'My Sheet'!R3C2:R10C5" gives worksheet "'My Sheet'" and cells "R3C2:R10C5".
        int sheetEnd = cells.lastIndexOf('!');
        if (sheetEnd != -1)
        {
            worksheetName = cells.substring(0, sheetEnd);
            cells = cells.substring(sheetEnd + 1);
        }
        // Without ':' the whole text is the start cell.
        int colon = cells.indexOf(':');
        String start = colon == -1 ? cells : cells.substring(0, colon);
        rowStart = part(start, 'R');
        cellStart = part(start, 'C');
        // For a single cell, or for a table range with no ':', the end equals the start; e.g.
        // "R3C2:R10C5" as a table gives rows 3 to 10 and cells 2 to 5.
        if (isTable && colon != -1)
        {
            String end = cells.substring(colon + 1);
            rowEnd = part(end, 'R');
            cellEnd = part(end, 'C');
        }
        else
        {
            rowEnd = rowStart;
            cellEnd = cellStart;
        }
    }

    /**
     * The digits that follow the letter (R or C) in one cell reference such as R3C2.
     */
    private static String part(String cell, char letter)
    {
        // Uses the first occurrence of the letter, which in "R3C2" is the row before the column.
        int i = cell.indexOf(letter);
        if (i == -1)
        {
            return "";
        }
        // Only digits are taken, so a missing letter or a relative reference such as "R[1]C" gives
        // "".
        int j = i + 1;
        while (j < cell.length() && Character.isDigit(cell.charAt(j)))
        {
            j++;
        }
        return cell.substring(i + 1, j);
    }

    private static int toInt(String number)
    {
        // An empty part reads as 0, a number that R1C1 references, which start at 1, do not use;
        // more digits than fit in an int make parseInt throw NumberFormatException.
        return number.length() == 0 ? 0 : Integer.parseInt(number);
    }

    public String getWorksheetName()
    {
        return worksheetName;
    }

    public String getRowStart()
    {
        return rowStart;
    }

    public String getCellStart()
    {
        return cellStart;
    }

    public String getRowEnd()
    {
        return rowEnd;
    }

    public String getCellEnd()
    {
        return cellEnd;
    }

    public int getRowStartInt()
    {
        return toInt(rowStart);
    }

    public int getCellStartInt()
    {
        return toInt(cellStart);
    }

    public int getRowEndInt()
    {
        return toInt(rowEnd);
    }

    public int getCellEndInt()
    {
        return toInt(cellEnd);
    }
}
