package com.novell.admin.snapins.WmPolicies;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.util.Hashtable;

/**
 * Splits one section of an ADM file into tokens: words, quoted strings (without their quotes) and
 * !!name references, which are replaced from the [Strings] table. A ';' starts a comment up to the
 * end of the line. Reading past the end throws EOFException.
 */
class AdmTokenizer implements AdmSyntax
{
    private Reader in;
    private Hashtable strings;
    private int line;
    private int pushback = -2;
    private String current;

    AdmTokenizer(Reader in, Hashtable strings, int firstLine)
    {
        this.in = in;
        this.strings = strings;
        this.line = firstLine;
    }

    private int read() throws IOException
    {
        int c = pushback != -2 ? pushback : in.read();
        pushback = -2;
        if (c == '\n')
        {
            line++;
        }
        return c;
    }

    public String nextAdmToken() throws IOException
    {
        int c = read();
        while (c != -1 && (c <= ' ' || c == ';'))
        {
            if (c == ';')
            {
                while (c != -1 && c != '\n')
                {
                    c = read();
                }
            }
            c = read();
        }
        if (c == -1)
        {
            throw new EOFException();
        }
        StringBuffer token = new StringBuffer();
        if (c == '"')
        {
            for (c = read(); c != -1 && c != '"'; c = read())
            {
                token.append((char) c);
            }
            current = token.toString();
            return current;
        }
        for (; c > ' ' && c != '"'; c = read())
        {
            token.append((char) c);
        }
        pushback = c == '\n' ? -2 : c;
        current = token.toString();
        if (current.startsWith("!!") && strings != null)
        {
            String text = (String) strings.get(current.substring(2).toUpperCase());
            if (text != null)
            {
                current = text;
            }
        }
        return current;
    }

    public String currentAdmToken()
    {
        return current;
    }

    public int lineno()
    {
        return line;
    }
}
