/*
 * Runs on its own thread. It reads each object's status log with ZENStatusLog and turns every
 * message the selections mask allows into a five-column row. Rows collect in chunks of chunkSize.
 * Each full chunk, and the last partial one, is appended to the shared Vector before the
 * SynchReadWrite read count is incremented. stopReading ends the loop between objects or records.
 * An object whose log can't be read is skipped.
 */
package com.novell.zenworks.desktop.snapins;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusLog;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusMessage;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusParameter;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusRecord;

import java.text.MessageFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Reads the status log attribute of each object of the enumeration and hands the messages of the
 * selected types to the viewer in chunks: each chunk is a Vector of table rows (object, time,
 * module, message type, message) added to the shared Vector, after which the read count rises.
 */
public class ReadStatusAttributes implements Runnable
{
    /** The message types the services log: 0 a status message, 15 an error; others warn. */
    public static final int TYPE_INFORMATION = 0;
    public static final int TYPE_ERROR = 15;

    /**
     * Indexed by the message's getSeverity() value. Any value outside 0..14 shows the "UnKnown"
     * text, through text().
     */
    private static final String[] MODULES = {"Key_string_Scanner", "Key_string_Strorer", "Key_string_Publisher",
        "Key_string_Subscriber", "Key_string_Selector", "Key_string_NDS_Accessor", "Key_string_ServiceLoader",
        "Key_string_ScanCollector", "Key_string_InventorySyncScheduler", "Key_string_TCPReceiver",
        "Key_string_UpgradeService", "Key_string_InventorySyncService", "Key_string_InventoryRemovalService",
        "Key_string_DictionaryProvider", "Key_string_DictionaryConsumer"};
    /**
     * Indexed by the 0..2 type computed in run(), which is also the message's bit position in the
     * filter mask.
     */
    private static final String[] TYPES = {"Key_string_Information", "Key_string_Warning", "Key_string_Error"};

    private NDSNamespace ns;
    private ObjectEntryEnumeration objects;
    private String attribute;
    private Vector sharedVector;
    private int chunkSize;
    private SynchReadWrite sync;
    private int selections;
    /**
     * It is volatile so that the loop in run() sees a flag set by stopReading on another thread.
     */
    private volatile boolean stop = false;

    public ReadStatusAttributes(NDSNamespace ns, ObjectEntryEnumeration objects, ObjectEntry currentUser,
        String attribute, Vector sharedVector, int chunkSize, SynchReadWrite sync, int selections)
    {
        this.ns = ns;
        this.objects = objects;
        this.attribute = attribute;
        this.sharedVector = sharedVector;
        this.chunkSize = chunkSize;
        this.sync = sync;
        this.selections = selections;
    }

    public void stopReading()
    {
        stop = true;
    }

    public void run()
    {
        Vector chunk = new Vector();
        while(!stop && objects.hasMoreElements())
        {
            ObjectEntry entry = objects.next();
            String dn = ns.getUnrootedName(entry);
            ZENStatusRecord[] records;
            try
            {
                // Any exception here, not only a missing log, skips the object after printing its
                // name.
                records = new ZENStatusLog(entry.getRoot().getName(), dn, null, attribute).getStatusRecords();
            }catch(Exception e)
            {
                System.out.println("Unable to read the status log of " + dn);
                continue;
            }
            for(int i = 0; i < records.length && !stop; i++)
            {
                ZENStatusMessage[] messages = records[i].getMessages();
                for(int j = 0; messages != null && j < messages.length; j++)
                {
                    // Example: category 0 gives type 0, 15 gives 2, and any other value, such as
                    // 3, gives 1, a warning. With selections 5, a warning tests 5 & 2 = 0 and is
                    // skipped.
                    int type = messages[j].getCategory() == TYPE_INFORMATION ? 0
                        : messages[j].getCategory() == TYPE_ERROR ? 2 : 1;
                    // The filter bits follow the order of TYPES: 1 information, 2 warning, 4 error.
                    if((selections & (1 << type)) == 0)
                        continue;
                    Vector row = new Vector();
                    row.addElement(dn);
                    row.addElement(new Date(records[i].getTimeStamp()));
                    row.addElement(text(MODULES, messages[j].getSeverity()));
                    row.addElement(text(TYPES, type));
                    row.addElement(messageText(messages[j]));
                    chunk.addElement(row);
                    // A chunkSize of 0 or less never matches, so all rows go out in the one final
                    // publish.
                    if(chunk.size() == chunkSize)
                    {
                        publish(chunk);
                        // A fresh Vector is needed because the published one now sits in the
                        // shared Vector; reusing it would change rows already handed over.
                        chunk = new Vector();
                    }
                }
            }
        }
        // This also runs after a stop, so rows gathered before stopReading are still published.
        if(chunk.size() > 0)
            publish(chunk);
    }

    private void publish(Vector chunk)
    {
        // Adding before incrementing means the count never exceeds the number of chunks in the
        // shared Vector.
        sharedVector.addElement(chunk);
        sync.incrementReadCount();
    }

    private static String text(String[] keys, int index)
    {
        return StatusSupportUtil.getString(index >= 0 && index < keys.length ? keys[index] : "UnKnown");
    }

    /**
     * The text of the message's code from the status message bundle, with its parameters filled
     * in; the code itself where the bundle has no text for it.
     */
    static String messageText(ZENStatusMessage message)
    {
        // The parameter values become the MessageFormat arguments {0}, {1}, ... in order.
        ZENStatusParameter[] params = message.getParameters();
        Object[] values = new Object[params == null ? 0 : params.length];
        for(int i = 0; i < values.length; i++)
            values[i] = params[i].getValue();
        String code = String.valueOf(message.getCode());
        try
        {
            // A missing bundle and a missing key both raise MissingResourceException. Example:
            // code 1234 with parameters "PC1" and "x" falls back to "1234 PC1 x".
            ResourceBundle bundle = ResourceBundle.getBundle("com.novell.zenworks.desktop.inventory.statuslog.ZENStatusMessageBundle");
            return MessageFormat.format(bundle.getString(code), values);
        }catch(MissingResourceException e)
        {
            StringBuffer text = new StringBuffer(code);
            for(int i = 0; i < values.length; i++)
                text.append(' ').append(values[i]);
            return text.toString();
        }
    }
}
