/*
 * Turns Java values and directory attribute values into NWValue objects chosen by the field's
 * syntax number, and reads and writes one attribute of one entry through JNDI. The static
 * instantiateValue overloads look the field up in the NWFieldTypes and take its syntax number, an
 * index into NWSyntax.NAMES. They build the matching NWValue subclass, or show a message and
 * return null. getValues reads the attribute from the entry's own context and maps each value by
 * syntax name through ndsValToNWVal. The change methods build ModificationItems from
 * NWValue.getValue and send them through modify, and the file methods join both paths.
 */
package com.novell.beans.NWDir;

import com.novell.service.nds.NdsAttributeValue;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * One field of a directory entry: reads and changes its values in the directory. The field type
 * (from the schema) gives the syntax, and so the NWValue class, of the values.
 */
class NWField
{
    /**
     * Cast to NWDir whenever values are built, so it must be an NWDir instance at run time.
     */
    private NWDSSchema dsSchema;
    /**
     * Together with shortName, this is where changes go when ctxWrapper is null: the entry named
     * shortName relative to this context.
     */
    private DirContext parentCtx;
    /**
     * Wraps the entry's own context; reads need it, and changes use it before parentCtx.
     */
    private ContextWrapper ctxWrapper;
    private String shortName;
    /**
     * Attribute id used to read and write, to look up the field type, and in messages.
     */
    private String fieldName;
    private NWFieldTypes fieldTypes;

    NWField(NWDSSchema aSchema, DirContext aParentCtx, ContextWrapper aCtxWrapper, String aShortName,
            String aFieldName, NWFieldTypes someFieldTypes)
    {
        dsSchema = aSchema;
        parentCtx = aParentCtx;
        ctxWrapper = aCtxWrapper;
        shortName = aShortName;
        fieldName = aFieldName;
        fieldTypes = someFieldTypes;
    }

    // ------------------------------------------------------------------ values from Java values

    /** @return the number of the syntax of the field fieldName, or -1 when it is unknown */
    private static int syntaxOf(NWFieldTypes someFieldTypes, String aFieldName)
    {
        // A null type list or an unknown name both end in the message and -1, which matches no
        // case in any caller's switch.
        NWFieldType fieldType = (someFieldTypes == null) ? null : someFieldTypes.getElement(aFieldName);
        NWSyntax syntax = (fieldType == null) ? null : fieldType.getSyntax();
        if (syntax == null)
        {
            NWDir.showErrorMsg("Unknown field: " + aFieldName);
            return -1;
        }
        // NWSyntax keeps its number within 0..27, the indexes of NWSyntax.NAMES.
        return syntax.getType();
    }

    /**
     * Shows the message and returns null, which is what every instantiateValue overload gives for
     * a syntax it can't build.
     */
    private static NWValue unsupported(String aFieldName, String given)
    {
        NWDir.showErrorMsg("A " + given + " is no value of the field " + aFieldName + ".");
        return null;
    }

    /**
     * Picks the class by the field's syntax number: a field of syntax 8 ("Integer") and the text
     * "42" give NWValueInteger(dir, "42"). Syntaxes with no case, such as 7 ("Boolean"), and
     * unknown fields (-1) fall through to unsupported, so an unknown field shows two messages.
     */
    static NWValue instantiateValue(NWDSSchema aSchema, NWFieldTypes someFieldTypes, String aFieldName, String s)
    {
        // Throws ClassCastException when the schema is not an NWDir, even before the field is
        // looked up.
        NWDir dir = (NWDir) aSchema;
        switch (syntaxOf(someFieldTypes, aFieldName))
        {
            case 1: return new NWValueDistinguishedName(dir, s);
            case 2: return new NWValueCaseExactString(dir, s);
            case 3: return new NWValueCaseIgnoreString(dir, s);
            case 4: return new NWValuePrintableString(dir, s);
            case 5: return new NWValueNumericString(dir, s);
            case 6: return new NWValueCaseIgnoreList(dir, s);
            case 8: return new NWValueInteger(dir, s);
            case 10: return new NWValueTelephoneNumber(dir, s);
            case 11: return new NWValueFaxNumber(dir, s);
            case 12: return new NWValueNetAddress(dir, s);
            case 14: return new NWValueEmailAddress(dir, s);
            case 15: return new NWValuePath(dir, s);
            case 16: return new NWValueReplicaPointer(dir, s);
            case 18: return new NWValuePostalAddress(dir, s);
            case 20: return new NWValueClassName(dir, s);
            // The cast makes Java pick the constructor taking an Object.
            case 21: return new NWValueStream(dir, (Object) s);
            case 22: return new NWValueCounter(dir, s);
            case 24: return new NWValueTime(dir, s);
            case 26: return new NWValueHold(dir, s);
            case 27: return new NWValueInterval(dir, s);
        }
        return unsupported(aFieldName, "text");
    }

    /**
     * Only the Integer, Counter and Interval syntaxes (8, 22, 27) take a number; any other syntax
     * gives null.
     */
    static NWValue instantiateValue(NWDSSchema aSchema, NWFieldTypes someFieldTypes, String aFieldName, int i)
    {
        NWDir dir = (NWDir) aSchema;
        switch (syntaxOf(someFieldTypes, aFieldName))
        {
            case 8: return new NWValueInteger(dir, i);
            case 22: return new NWValueCounter(dir, i);
            case 27: return new NWValueInterval(dir, i);
        }
        return unsupported(aFieldName, "number");
    }

    /**
     * Always returns null after the message; syntaxOf runs here only for its own message about an
     * unknown field.
     */
    static NWValue instantiateValue(NWDSSchema aSchema, NWFieldTypes someFieldTypes, String aFieldName, boolean b)
    {
        syntaxOf(someFieldTypes, aFieldName);
        return unsupported(aFieldName, "boolean");
    }

    /**
     * A list of texts fits only Case Ignore List (6) and Postal Address (18).
     */
    static NWValue instantiateValue(NWDSSchema aSchema, NWFieldTypes someFieldTypes, String aFieldName, String[] list)
    {
        NWDir dir = (NWDir) aSchema;
        switch (syntaxOf(someFieldTypes, aFieldName))
        {
            case 6: return new NWValueCaseIgnoreList(dir, list);
            case 18: return new NWValuePostalAddress(dir, list);
        }
        return unsupported(aFieldName, "list of texts");
    }

    /**
     * Raw bytes go only to Stream (21), the syntax for which the text and InputStream overloads
     * also build NWValueStream.
     */
    static NWValue instantiateValue(NWDSSchema aSchema, NWFieldTypes someFieldTypes, String aFieldName, byte[] bytes)
    {
        if (syntaxOf(someFieldTypes, aFieldName) == 21)
            return new NWValueStream((NWDir) aSchema, (Object) bytes);
        return unsupported(aFieldName, "byte array");
    }

    static NWValue instantiateValue(NWDSSchema aSchema, NWFieldTypes someFieldTypes, String aFieldName, int type,
                                    String address)
    {
        if (syntaxOf(someFieldTypes, aFieldName) == 14)
            return new NWValueEmailAddress((NWDir) aSchema, type, address);
        return unsupported(aFieldName, "type and address");
    }

    static NWValue instantiateValue(NWDSSchema aSchema, NWFieldTypes someFieldTypes, String aFieldName,
                                    String number, long bitCount, byte[] params)
    {
        if (syntaxOf(someFieldTypes, aFieldName) == 11)
            return new NWValueFaxNumber((NWDir) aSchema, number, bitCount, params);
        return unsupported(aFieldName, "fax number");
    }

    static NWValue instantiateValue(NWDSSchema aSchema, NWFieldTypes someFieldTypes, String aFieldName, String objName,
                                    long amount)
    {
        if (syntaxOf(someFieldTypes, aFieldName) == 26)
            return new NWValueHold((NWDir) aSchema, objName, amount);
        return unsupported(aFieldName, "name and amount");
    }

    static NWValue instantiateValue(NWDSSchema aSchema, NWFieldTypes someFieldTypes, String aFieldName, long type,
                                    byte[] address)
    {
        if (syntaxOf(someFieldTypes, aFieldName) == 12)
            return new NWValueNetAddress((NWDir) aSchema, type, address);
        return unsupported(aFieldName, "network address");
    }

    static NWValue instantiateValue(NWDSSchema aSchema, NWFieldTypes someFieldTypes, String aFieldName, String volume,
                                    String path, long nameSpace)
    {
        if (syntaxOf(someFieldTypes, aFieldName) == 15)
            return new NWValuePath((NWDir) aSchema, volume, path, nameSpace);
        return unsupported(aFieldName, "path");
    }

    /**
     * Like the boolean overload, this always ends in null and the message.
     */
    static NWValue instantiateValue(NWDSSchema aSchema, NWFieldTypes someFieldTypes, String aFieldName, byte[][] list)
    {
        syntaxOf(someFieldTypes, aFieldName);
        return unsupported(aFieldName, "list of byte arrays");
    }

    static NWValue instantiateValue(NWDSSchema aSchema, NWFieldTypes someFieldTypes, String aFieldName, String server,
                                    int type, int number, NWValueNetAddress[] addresses)
    {
        if (syntaxOf(someFieldTypes, aFieldName) == 16)
            return new NWValueReplicaPointer((NWDir) aSchema, server, type, number, addresses);
        return unsupported(aFieldName, "replica");
    }

    /**
     * Time stamp values, and typed name values in the next overload, are never built here: both
     * always return null.
     */
    static NWValue instantiateValue(NWDSSchema aSchema, NWFieldTypes someFieldTypes, String aFieldName, long seconds,
                                    int replica, int event)
    {
        syntaxOf(someFieldTypes, aFieldName);
        return unsupported(aFieldName, "time stamp");
    }

    static NWValue instantiateValue(NWDSSchema aSchema, NWFieldTypes someFieldTypes, String aFieldName, String objName,
                                    long level, long interval)
    {
        syntaxOf(someFieldTypes, aFieldName);
        return unsupported(aFieldName, "typed name");
    }

    static NWValue instantiateValue(NWDSSchema aSchema, NWFieldTypes someFieldTypes, String aFieldName, Date date)
    {
        if (syntaxOf(someFieldTypes, aFieldName) == 24)
            return new NWValueTime((NWDir) aSchema, date);
        return unsupported(aFieldName, "date");
    }

    static NWValue instantiateValue(NWDSSchema aSchema, NWFieldTypes someFieldTypes, String aFieldName,
                                    InputStream in)
    {
        if (syntaxOf(someFieldTypes, aFieldName) == 21)
            return new NWValueStream((NWDir) aSchema, (Object) in);
        return unsupported(aFieldName, "stream");
    }

    // ------------------------------------------------------------------ values from the directory

    /**
     * @return the directory value wrapped in the NWValue class of the syntax named syntaxName, or
     *         null for a syntax without one
     */
    NWValue ndsValToNWVal(NdsAttributeValue ndsValue, String syntaxName)
    {
        // Every case hands the NdsAttributeValue itself, as an Object, to the class's constructor.
        NWDir dir = (NWDir) dsSchema;
        Object v = ndsValue;
        int syntax = -1;
        // Matches the name against each entry, ignoring case; since the names differ, at most one
        // matches. "case ignore string" gives 3 and so NWValueCaseIgnoreString, and a name in no
        // entry leaves -1.
        for (int i = 0; i < NWSyntax.NAMES.length; i++)
            if (NWSyntax.NAMES[i].equalsIgnoreCase(syntaxName))
                syntax = i;
        switch (syntax)
        {
            case 1: return new NWValueDistinguishedName(dir, v);
            case 2: return new NWValueCaseExactString(dir, v);
            case 3: return new NWValueCaseIgnoreString(dir, v);
            case 4: return new NWValuePrintableString(dir, v);
            case 5: return new NWValueNumericString(dir, v);
            case 6: return new NWValueCaseIgnoreList(dir, v);
            case 8: return new NWValueInteger(dir, v);
            case 10: return new NWValueTelephoneNumber(dir, v);
            case 11: return new NWValueFaxNumber(dir, v);
            case 12: return new NWValueNetAddress(dir, v);
            case 14: return new NWValueEmailAddress(dir, v);
            case 15: return new NWValuePath(dir, v);
            case 16: return new NWValueReplicaPointer(dir, v);
            case 18: return new NWValuePostalAddress(dir, v);
            case 20: return new NWValueClassName(dir, v);
            case 21: return new NWValueStream(dir, v);
            case 22: return new NWValueCounter(dir, v);
            case 24: return new NWValueTime(dir, v);
            case 26: return new NWValueHold(dir, v);
            case 27: return new NWValueInterval(dir, v);
        }
        // Reached for names without a class, such as "Boolean" or "Octet String", and for unknown
        // names; getValues skips the null.
        NWDir.showErrorMsg("No value class for the syntax " + syntaxName + " of " + fieldName);
        return null;
    }

    /**
     * @return the values of the field, as NWValues (none when it can't be read)
     */
    Enumeration getValues()
    {
        Vector values = new Vector();
        // The syntax is looked up once per call, and its name is passed along for each value.
        NWFieldType fieldType = (fieldTypes == null) ? null : fieldTypes.getElement(fieldName);
        NWSyntax syntax = (fieldType == null) ? null : fieldType.getSyntax();
        // Returns an empty enumeration when the field's syntax can't be found or there is no entry
        // context; changes can still go through parentCtx.
        if ((syntax == null) || (ctxWrapper == null))
            return values.elements();
        try
        {
            // Asks for just this attribute of the entry itself (empty name); get returns null when
            // the entry has no such attribute.
            Attribute attr = ((DirContext) ctxWrapper.getContext()).getAttributes("", new String[] { fieldName }).get(fieldName);
            if (attr != null)
                for (NamingEnumeration e = attr.getAll(); e.hasMore(); )
                {
                    // Each directory value must be an NdsAttributeValue, or the cast throws
                    // ClassCastException.
                    NWValue v = ndsValToNWVal((NdsAttributeValue) e.next(), syntax.getName());
                    if (v != null)
                        values.addElement(v);
                }
        }
        catch (NamingException e)
        {
            // Values read before the error stay in the result.
            NWDir.showErrorMsg("Unable to read " + fieldName + ": " + e);
        }
        return values.elements();
    }

    /**
     * @return the first value of the field, or null
     */
    Object getFirstValue()
    {
        // Reads and converts all values from the directory on each call, then keeps only the
        // first.
        Enumeration values = getValues();
        return values.hasMoreElements() ? values.nextElement() : null;
    }

    // ------------------------------------------------------------------ changes

    private boolean modify(ModificationItem[] mods)
    {
        try
        {
            // The entry's own context is used with the empty name; without it, the entry is named
            // by shortName under parentCtx.
            if (ctxWrapper != null)
                ((DirContext) ctxWrapper.getContext()).modifyAttributes("", mods);
            else if (parentCtx != null)
                parentCtx.modifyAttributes(shortName, mods);
            else
                return false;
            return true;
        }
        catch (NamingException e)
        {
            // Any naming error is shown and turned into false, so callers only see the boolean.
            NWDir.showErrorMsg("Unable to change " + fieldName + ": " + e);
            return false;
        }
    }

    private ModificationItem item(int op, NWValue v)
    {
        // Each item carries a single value, the directory form from NWValue.getValue; a null v
        // throws NullPointerException here.
        return new ModificationItem(op, new BasicAttribute(fieldName, v.getValue()));
    }

    /** Makes v the only value of the field. */
    boolean setValue(NWValue v)
    {
        // REPLACE_ATTRIBUTE with one value drops all old values: a field holding a and b, set to
        // c, holds only c.
        return modify(new ModificationItem[] { item(DirContext.REPLACE_ATTRIBUTE, v) });
    }

    boolean addValue(NWValue v)
    {
        return modify(new ModificationItem[] { item(DirContext.ADD_ATTRIBUTE, v) });
    }

    boolean removeValue(NWValue v)
    {
        return modify(new ModificationItem[] { item(DirContext.REMOVE_ATTRIBUTE, v) });
    }

    boolean replaceValue(NWValue oldValue, NWValue newValue)
    {
        // Both items go in one modifyAttributes call and are applied in array order, so the old
        // value is removed before the new one is added.
        return modify(new ModificationItem[] { item(DirContext.REMOVE_ATTRIBUTE, oldValue),
                                               item(DirContext.ADD_ATTRIBUTE, newValue) });
    }

    // ------------------------------------------------------------------ files

    /**
     * Writes the values of the field to a file, one value's text a line.
     */
    boolean saveValuesToFile(String fileName)
    {
        // PrintWriter swallows write errors, so checkError, which also flushes, is what reports
        // them; only opening the file throws IOException here.
        try (PrintWriter out = new PrintWriter(new FileWriter(fileName)))
        {
            // A field with no readable values writes an empty file and still returns true.
            for (Enumeration e = getValues(); e.hasMoreElements(); )
                out.println(e.nextElement().toString());
            // The writer is closed by try-with-resources after this result is taken.
            return !out.checkError();
        }
        catch (IOException e)
        {
            NWDir.showErrorMsg("Unable to write " + fileName + ": " + e);
            return false;
        }
    }

    /**
     * Reads values of the field from a file, one value's text a line, and makes them the values
     * of the field.
     *
     * @return the values read
     */
    Enumeration loadValuesFromFile(String fileName)
    {
        Vector values = new Vector();
        try (BufferedReader in = new BufferedReader(new FileReader(fileName)))
        {
            for (String line = in.readLine(); line != null; line = in.readLine())
            {
                // Each line is parsed as the text form of the field's syntax; a line that gives
                // null is skipped after its message.
                NWValue v = instantiateValue(dsSchema, fieldTypes, fieldName, line);
                if (v != null)
                    values.addElement(v);
            }
        }
        catch (IOException e)
        {
            NWDir.showErrorMsg("Unable to read " + fileName + ": " + e);
            // A read error writes nothing to the directory and returns the values parsed before
            // it.
            return values.elements();
        }
        // The first value replaces all old ones and each later one is added: lines "a" and "b"
        // give REPLACE a, then ADD b. An empty file changes nothing. The first failing change
        // stops the loop, yet the returned enumeration still holds every parsed value.
        for (int i = 0; i < values.size(); i++)
        {
            NWValue v = (NWValue) values.elementAt(i);
            if (!((i == 0) ? setValue(v) : addValue(v)))
                break;
        }
        return values.elements();
    }
}
