package com.novell.zenworks.desktop.snapins;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.table.TableModel;

/**
 * Writes the rows of a table model, after a line of the column names, to a file with the given
 * separator between the fields. A field holding the separator, a quote or a line break is quoted.
 */
public class CsvExporter implements Runnable
{
    private TableModel model;
    private File file;
    private String separator;

    public CsvExporter(TableModel model, File file, String separator)
    {
        this.model = model;
        this.file = file;
        this.separator = separator;
    }

    public void run()
    {
        try(Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))
        {
            int columns = model.getColumnCount();
            for(int col = 0; col < columns; col++)
                out.write((col > 0 ? separator : "") + field(model.getColumnName(col)));
            out.write(System.getProperty("line.separator"));
            for(int row = 0; row < model.getRowCount(); row++)
            {
                for(int col = 0; col < columns; col++)
                    out.write((col > 0 ? separator : "") + field(model.getValueAt(row, col)));
                out.write(System.getProperty("line.separator"));
            }
        }catch(IOException e)
        {
            System.out.println("Export to " + file + " failed: " + e);
        }
    }

    private String field(Object value)
    {
        String text = value == null ? "" : value instanceof Date
            ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format((Date)value) : value.toString();
        if(text.indexOf(separator) >= 0 || text.indexOf('"') >= 0 || text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0)
            text = "\"" + text.replace("\"", "\"\"") + "\"";
        return text;
    }
}
