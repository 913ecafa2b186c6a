package com.novell.beans.NWDir;

/**
 * Text helpers of the schema classes' debug listings.
 */
class db
{
    /**
     * @return s cut or filled with blanks to width characters (blanks after the text when
     *         leftAligned, else before it)
     */
    static String stringToWideString(String s, int width, boolean leftAligned)
    {
        if (s == null)
            s = "";
        if (s.length() >= width)
            return s.substring(0, width);
        StringBuffer blanks = new StringBuffer();
        for (int i = s.length(); i < width; i++)
            blanks.append(' ');
        return leftAligned ? s + blanks : blanks + s;
    }
}
