/*
 * Lists the servers from the earlier server search whose DS 7 version is 762 or later, lets the
 * user tick which ones to patch, and then patches each ticked server. The constructor and
 * updateList fill ds7servers from the search panel's results, and the anonymous table model and
 * ServerInfoRowRenderer both read that shared vector of row vectors. When Next is pressed, onNext
 * handles each ticked row that is not yet updated: copyFilesTo copies the script and NLM files to
 * the server, and then launchScript restarts nwconfig on its console with that script. A row that
 * succeeds is marked updated, turns grey and can no longer be ticked. The next and notUpdated
 * fields decide whether a later return to this panel searches again or only redraws the table.
 */
package com.novell.application.install.updatends;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Wizard panel that acts as its own listener for the Select All and Deselect All buttons.
 */
public class Ds7NssPatchUI extends PropertyPanel implements ActionListener {
    // The parent product node - provides the server search panel this panel reads from.
    private UpdateNDSProduct productNode;

    private NDSTree ndsTree = new NDSTree();

    private MultiLineFocusLabel jlbIntro;
    private MultiLineFocusLabel jlbServerCount = new MultiLineFocusLabel();
    private JTable tblServers;
    private FeButton btnSelectAll;
    private FeButton btnDeselectAll;

    PropertiesMsgFile messageFile;
    private InstallLocale displayLocale;
    private InstallLog log;

    private boolean updateNeeded = false;

    // Holds the list of servers found by the server search panel
    private Vector serversToUpdate = null;

    /**
     * Not read or written by any code here.
     */
    private Vector selectedServers = new Vector(25, 5);

    /**
     * Each element is a five-element Vector built by findDS7Servers: elements 0 to 2 are copied
     * from the search result row (element 2 is a Long version), 3 is the Boolean tick shown in the
     * last column and 4 is a hidden Boolean that is set once the server has been patched.
     */
    Vector ds7servers = new Vector(25, 5);
    /**
     * Table model over ds7servers; created after the first findDS7Servers call, so rows exist
     * before the table is first drawn.
     */
    private AbstractTableModel model;

    private String startingContext = "";
    /**
     * Last starting context that triggered a search; starts empty, so onTop searches again only
     * once the search panel's context differs from it, compared without regard to case.
     */
    private String oldContext = "";

    /**
     * Count of rows whose element 4 is still false; findDS7Servers resets it to the row count and
     * onNext lowers it once for each server that succeeds.
     */
    private int notUpdated;

    /**
     * True once the user has confirmed Next; onTop then only redraws the table instead of
     * re-reading the search panel, and onBack clears it.
     */
    private boolean next = false;

    private NetWareDos netwareDos;
    private CopyEngine ce;
    private String currentDirectory;
    /**
     * scriptSource and nlmSource are file URLs built from the process's current directory plus the
     * relative paths below.
     */
    private String scriptSource;
    private String nlmSource;

    private static final String SCRIPT_FILE = "nds7nss.ips";
    private static final String SCRIPT_LOC = "\\..\\..\\install\\nds7nss";
    private static final String NLM_LOC = "\\..\\..\\ni\\products\\nds7nss";
    /**
     * The b= path is the same sys:/system location that copyFilesTo writes SCRIPT_FILE to, so the
     * copy must succeed before this command can find the script.
     */
    private static final String COMMAND = "nwconfig.nlm b=sys:\\system\\nds7nss.ips s=sys:/ni/products e=sys:/system/nds7nss.log";

    Ds7NssPatchUI(UpdateNDSProduct parent) {
        super("Update NDS7 with NSS Volume", "NDS7NSS.html", "Ds7NssPatchUI");
        productNode = parent;

        displayLocale = new InstallLocale();
        messageFile = new PropertiesMsgFile(displayLocale, "UpdateNDS", null);
        log = ToolKit.getDefaultToolKit().getLogFile();
        ce = new CopyEngine();
        NINativeRoutines niNat = new NINativeRoutines();
        currentDirectory = niNat.getCurrentDirectory();
        niNat = null;
        scriptSource = "file:///" + currentDirectory + SCRIPT_LOC;
        nlmSource = "file:///" + currentDirectory + NLM_LOC;

        // Set the title - this comes free with PropertyPanel
        setTitle(messageFile.getMessage("Ds7NssPatchUI.Title"));

        // The search panel must already hold results here, because findDS7Servers iterates
        // serversToUpdate without a null check.
        serversToUpdate = productNode.getServerSearchUI().getServers();

        findDS7Servers();

        model = new AbstractTableModel() {
                // Four headers, so only row elements 0 to 3 appear as columns and the updated flag
                // in element 4 stays hidden.
                String[] columnNames = { messageFile.getMessage("UpdateNDS.ColumnHeader0"),
                                         messageFile.getMessage("UpdateNDS.ColumnHeader1"),
                                         messageFile.getMessage("UpdateNDS.ColumnHeader2"),
                                         messageFile.getMessage("UpdateNDS.ColumnHeader3") };
                public int getRowCount() {
                    return ds7servers.size();
                }

                public int getColumnCount() {
                    return columnNames.length;
                }

                public Object getValueAt(int row, int col) {
                    Vector v = (Vector)ds7servers.elementAt(row);
                    return v.elementAt(col);
                }

                public String getColumnName(int columnIndex) {
                     return columnNames[columnIndex];
                }

                // Returns the class of the value in row 0, so the Boolean tick column gets a
                // checkbox renderer and editor; this needs at least one row to be present.
                public Class getColumnClass(int columnIndex) {
                    System.out.println(" columnIndex=" + columnIndex);
                    return getValueAt(0, columnIndex).getClass();
                }

                // Only the tick column is editable, and only for rows not yet patched, so a
                // patched server cannot be ticked again.
                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    Vector v = (Vector)ds7servers.elementAt(rowIndex);

                    if (columnIndex == 3) {
                        return !((Boolean)v.elementAt(4)).booleanValue();
                    }

                    return false;
                }

                // Values that are not Boolean, or that target other columns, are silently ignored.
                public void setValueAt(Object value, int rowIndex, int columnIndex) {
                    if ((value instanceof Boolean) && (columnIndex == 3)) {
                        ((Vector)ds7servers.elementAt(rowIndex)).setElementAt(value, columnIndex);
                        fireTableCellUpdated(rowIndex, columnIndex);
                    }
                }

        };

        tblServers = new JTable(model);
        tblServers.removeAll();
        tblServers.setRowSelectionAllowed(false);
        tblServers.setColumnSelectionAllowed(false);

        int columnCount = tblServers.getColumnCount();

        // Installs a separate ServerInfoRowRenderer on every column so that patched rows can be
        // greyed out across the whole row.
        for (int i = 0; i < (columnCount); i++) {
            TableColumn column = tblServers.getColumn(tblServers.getColumnName(i));
            column.setCellRenderer(new ServerInfoRowRenderer(this));
        }

        // Form constraints: the intro label, the table and the count label stack downward, and the
        // two buttons sit under the count label, right-aligned with Deselect All placed just left
        // of Select All; the names must match the ones passed to add below.
        String[] constraints = {"jlbIntro.top=form.top+5",
                                "jlbIntro.left=form.left+5",
                                "jlbIntro.right=form.right-5",
                                "jlbIntro.bottom=jlbIntro.top+40",
                                "tblServers.top=jlbIntro.bottom+3",
                                "tblServers.bottom=tblServers.top+200",
                                "tblServers.left=jlbIntro.left",
                                "tblServers.right=jlbIntro.right",
                                "jlbServerCount.top=tblServers.bottom+3",
                                "jlbServerCount.bottom=jlbServerCount.top+40",
                                "jlbServerCount.left=jlbIntro.left",
                                "jlbServerCount.right=jlbIntro.right",
                                "btnSelectAll.top=jlbServerCount.bottom+3",
                                "btnSelectAll.right=jlbServerCount.right",
                                "btnDeselectAll.top=jlbServerCount.bottom+3",
                                "btnDeselectAll.right=btnSelectAll.left-3"
        };

        setLayout(new XmFormLayout(constraints));

        jlbIntro = new MultiLineFocusLabel(messageFile.getMessage("Ds7NssPatchUI.IntroMessage"));
        jlbIntro.setFont(getFont());

        jlbServerCount.setFont(getFont());
        btnSelectAll = new FeButton(messageFile.getMessage("UpdateNDS.SelectAll"));
        btnDeselectAll = new FeButton(messageFile.getMessage("UpdateNDS.DeselectAll"));
        btnSelectAll.addActionListener(this);
        btnDeselectAll.addActionListener(this);

        JScrollPane jsp = new JScrollPane(tblServers);
        jsp.setBackground(Color.white);

        add("jlbIntro", jlbIntro);
        add("tblServers", jsp);
        add("jlbServerCount", jlbServerCount);
        add("btnDeselectAll", btnDeselectAll);
        add("btnSelectAll", btnSelectAll);

        btnSelectAll.setEnabled(true);
        btnDeselectAll.setEnabled(true);
    }

    public void actionPerformed(ActionEvent event) {
        Object src = event.getSource();

        // Ticks every row whose tick cell is editable, which means only servers not yet patched;
        // setValueAt fires the cell update so each checkbox repaints.
        if (src == btnSelectAll && btnSelectAll.isEnabled()) {
            int rowCount = model.getRowCount();

            for (int i = 0; i < rowCount; ++i) {
                if (model.isCellEditable(i, 3))
                model.setValueAt(new Boolean(true), i, 3);
            }

            return;
        }
        else if (src == btnDeselectAll && btnDeselectAll.isEnabled()) {
            int rowCount = model.getRowCount();

            for (int i = 0; i < rowCount; ++i) {
                if (model.isCellEditable(i, 3))
                model.setValueAt(new Boolean(false), i, 3);
            }

            return;
        }
    }

    public void addServer(String serverName, String dsVersion, String osVersion) {
    }

    /**
     * Before Next has been confirmed, a fresh search is run only when the starting context has
     * changed; after Next, the table is only redrawn so that rows patched by onNext appear greyed.
     */
    public void onTop(boolean topPanelManager) {
        super.onTop(topPanelManager);

        if (!next) {
            startingContext = productNode.getServerSearchUI().getStartingContext();

            if (!startingContext.equalsIgnoreCase(oldContext)) {
                oldContext = startingContext;
                updateList(true);
            }
        }
        else
        updateList(false);
    }

     /**
      * With findServers true, rebuilds the rows from the search panel and updates the count label
      * and its accessible text; either way it refreshes the table and then sets the buttons from
      * notUpdated.
      */
     private void updateList(boolean findServers) {
        if (findServers) {
            serversToUpdate = productNode.getServerSearchUI().getServers();
            findDS7Servers();
            jlbServerCount.setText(messageFile.getMessage("Ds7NssPatchUI.ServerCount") +
                                   " "
                                   + ds7servers.size());
            jlbServerCount.getAccessibleContext().setAccessibleDescription(
                messageFile.getMessage("Ds7NssPatchUI.ServerCount") +
                                   " "
                                   + ds7servers.size());
        }

        model.fireTableDataChanged();
        // No servers left to update: relabel Next as Finished, disable the selection
        // buttons and tell the user
        if (notUpdated == 0) {
            ToolKit.getDefaultToolKit().getPanelManager().setNextLabel(messageFile.getMessage("UpdateNDS.Finished"));
            btnSelectAll.setEnabled(false);
            btnDeselectAll.setEnabled(false);
            new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                           messageFile.getMessage("Ds7NssPatchUI.Information"),
                           messageFile.getMessage("Ds7NssPatchUI.NoNDS7ServerFound"));
        }
        else {
            btnSelectAll.setEnabled(true);
            btnDeselectAll.setEnabled(true);
        }
    }

    /**
     * Undoes the Finished label that updateList may have set and clears next, so the next onTop is
     * free to search again.
     */
    public boolean onBack() {
        super.onBack();

        // Set the next button label back to Next
        ToolKit.getDefaultToolKit().getPanelManager().setNextLabel(messageFile.getMessage("UpdateNDS.Next"));

        // The next button has not been pressed - basically just reset it.
        next = false;

        return true;
    }

    /**
     * Runs only after the user confirms the warning box; returning false keeps the wizard on this
     * panel.
     */
    public boolean onNext() {
        super.onNext();

        int button;

        MessageBox box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                                        messageFile.getMessage("Ds7NssPatchUI.UpdateWarning"),
                                        messageFile.getMessage("Ds7NssPatchUI.UpdateWarningText"),
                                        4,
                                        0);

        button = box.display();
        box.dispose();

        if (button == 2) {
            // The user declined the update
            return false;
        }

        // Indicate that the next button has been pressed.
        next = true;

        // With nothing left to patch, Next simply moves on without touching any server.
        if (notUpdated == 0) {
            // There are no more servers to update.
            return true;
        }

        int rowCount = model.getRowCount();
        int succeeded = 0;
        int selected = 0;
        Vector v;
        String serverName = "";

        for (int i = 0; i < rowCount; ++i) {


            // Rows already patched are skipped, so each confirmed Next only retries servers that
            // are ticked and not yet done.
            v = (Vector)ds7servers.elementAt(i);

            // Do not update any servers that were successfully updated
            if (!((Boolean)v.elementAt(4)).booleanValue()) {

                if ( (((Boolean)model.getValueAt(i, 3)).equals(Boolean.TRUE)) ) {

                    ++selected;
                    serverName = (String) model.getValueAt(i, 0);

                    // The && means launchScript runs only after every file has copied, and on
                    // success both flags are set, which greys the row and locks its tick.
                    if (copyFilesTo(serverName) && launchScript(serverName)) {
                        ((Vector)ds7servers.elementAt(i)).setElementAt(Boolean.TRUE, 3);
                        ((Vector)ds7servers.elementAt(i)).setElementAt(Boolean.TRUE, 4);
                        ++succeeded;
                        --notUpdated;
                    }
                }
            }
        }

        // Example: 3 rows ticked and 2 patched gives 2 < 3, so the user is told not all succeeded
        // and can stay on the panel; the failed row keeps its tick for a retry.
        if (succeeded < selected) {
            box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                                 messageFile.getMessage("UpdateNDS.descriptiveName"),
                                 messageFile.getMessage("Ds7NssPatchUI.NotAllSecceeded"),
                                 4,
                                 1);

            button = box.display();
            box.dispose();

            if (button == 2) {
                return false;
            }
        }

        return true;
    }

   /**
    * Copies the script into sys/system and then every entry that FileLocation lists under the NLM
    * source into sys/ni/products/nds7nss; the first failure stops the copy and returns false,
    * leaving any files already copied in place.
    */
   boolean copyFilesTo(String serverName) {

        FileLocation fl;
        String destPrefix = new String("netware://Servers/" + serverName + "/FileSystem/sys");
        String dest = destPrefix + "/ni/products/nds7nss/";

        try {
            if (!copyFile(SCRIPT_FILE,scriptSource, destPrefix + "/system/"))
                return false;

            fl = new FileLocation(nlmSource);

            for (Enumeration en = fl.list(); en.hasMoreElements(); ) {
                if (!copyFile((String)en.nextElement(), nlmSource, dest)) {
                    return false;
                }
            }
        }
        catch(InstallException e) {
                new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                                                        messageFile.getMessage("UpdateNDS.CopyDSFileErrTitle"),
                                                        "Exception" + e);
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Copies one file under the same name and treats a return of 0 as success; a return of 4
     * prompts the user, and other non-zero returns fail without a prompt.
     */
    private boolean copyFile(String file, String src, String dest) throws InstallException {
        int ret;
        int button;
        boolean retCode = true; //assume success

        ret = ce.copy(file, file, src, dest, 3);

        if (ret == 4) {
            Object localObj[] = new Object[2];
            localObj[0] = file;
            localObj[1] = dest;
            MessageBox box = new MessageBox(
                                   Driver.getInstance().getPM().getCurrentFrame(),
                                   messageFile.getMessage("UpdateNDS.descriptiveName"),
                                   messageFile.getMessage("Ds7NssPatchUI.Retry",localObj),
                                   9,
                                   1);
            button = box.display();
            box.dispose();

            // This answer allows up to three more attempts, stopping at the first that returns 0,
            // so a file gets at most four attempts in total; any other answer leaves ret at 4 and
            // the copy fails.
            if (button == 6) {
               // Retry the copy up to three times
               for (int i = 0; i < 3; i++) {
                  ret = ce.copy(file, file, src,
                                dest, 3);
                  if (ret == 0) {
                     break;
                  }
               }
            }
        }

        if (ret != 0) {
            retCode = false;
        }

        return retCode;
    }

    /**
     * Returns the console command's result, or false if any step throws, including an interrupted
     * sleep, which falls to the generic catch.
     */
    boolean launchScript(String serverName) {
        RemoteNLMProxy rp;

        try {

            rp = new RemoteNLMProxy(serverName);

            // If nwconfig is already loaded, unload it so it can be restarted with the script.
            if (rp.isNLMLoaded("nwconfig.nlm")) {

                rp.unloadRemoteNLM("nwconfig.nlm");

                // Give nwconfig time to unload.
                Thread.sleep(500);
            }

            // COMMAND loads nwconfig with the copied script, so this needs the server's
            // sys:/system copy made by copyFilesTo.
            return rp.executeConsoleCommand(COMMAND);
        }
        catch(InstallException e) {
            e.printStackTrace();
        }
        catch(Exception e) {}

        return false;
    }

    /**
     * Rebuilds ds7servers from scratch and resets notUpdated, so any ticks and updated flags from
     * a previous search are discarded.
     */
    void findDS7Servers() {
        ds7servers.removeAllElements();
        Enumeration e = serversToUpdate.elements();

        // Find the servers that have a DS 7.x version of 762 or later.
        while (e.hasMoreElements()) {
            Vector v = (Vector)e.nextElement();
            long version = ((Long)v.elementAt(2)).longValue();

            // Integer division keeps only 7xx versions: 762 gives 7 and passes, 761 is below the
            // minimum, and 800 gives 8 and fails, so 762 to 799 pass.
            if (((version / 100) == 7) && (version >= 762)) {
                Vector v1 = new Vector(5, 0);
                v1.addElement(v.elementAt(0));
                v1.addElement(v.elementAt(1));
                v1.addElement(v.elementAt(2));
                v1.addElement(Boolean.FALSE);
                v1.addElement(Boolean.FALSE);
                ds7servers.addElement(v1);
            }
        }

        notUpdated = ds7servers.size();
    }

    /**
     * Wraps the table's default renderer for each column's class and only changes the text colour.
     */
    static class ServerInfoRowRenderer extends DefaultTableCellRenderer {
        TableCellRenderer r;
        private final Ds7NssPatchUI owner;

        ServerInfoRowRenderer(Ds7NssPatchUI o) {
            owner = o;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int col) {

            // Looking up the default renderer by column class keeps the tick column drawn as a
            // checkbox even with this renderer set on it.
            r = table.getDefaultRenderer(table.getColumnClass(col));

            Component c = r.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

            Vector v = (Vector)owner.ds7servers.elementAt(row);

            // The table has four columns, so every cell of a patched row (element 4 true) is drawn
            // light grey and every other cell black.
            if (col < 4) {
                if (((Boolean)v.elementAt(4)).booleanValue())
                    c.setForeground(Color.lightGray);
                else
                    c.setForeground(Color.black);
            }

            return c;
        }
    }
}
