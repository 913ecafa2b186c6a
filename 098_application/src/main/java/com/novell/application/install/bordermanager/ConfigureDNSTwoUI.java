/*
 * Builds the second DNS wizard page, which lists up to three DNS server addresses and lets the
 * user add, remove and reorder them. The constructor seeds the list from resolvNames entries after
 * the domain name left at index 0 by the first page. Every edit changes the listData vector and
 * then hands it back to addrList.setListData, so the view and the vector stay in step. Button
 * presses reach doAdd, doRemove, doUp and doDown through actionPerformed; a click on the list
 * enables Remove. onNext copies the list into server1 to server3 and writes those three values
 * into resolvNames at indices 1 to 3.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ConfigureDNSTwoUI extends PropertyPanel
    implements ActionListener,
               ListSelectionListener, FocusListener, MouseListener {

    MultiLineLabel headerLabel;
    MultiLineLabel dnsLabel;
    BMList addrList;
    JPanel x;
    JPanel p;
    JPanel q;
    FeButton up;
    FeButton down;
    FeButton add;
    FeButton remove;
    BMDialog create;
    Font font;

    DNSConfiguration productNode;
    PropertiesMsgFile mf;
    ToolKit tk;
    Enumeration rEnum;
    static String bmMsgFile = "bm";
    String temp = null;
    String listedString = null;
    String addString = null;

    boolean addPressed = false;
    boolean removePressed = false;
    boolean upPressed = false;
    boolean downPressed = false;

    boolean displayed = false;

    /**
     * Becomes true after the first onNext, so later calls first remove the three server entries
     * that call inserted.
     */
    private boolean serversInserted = false;

    /**
     * Backing store for addrList. The up and down methods read neighbours from the list model but
     * write into this vector, so both must hold the same order.
     */
    protected Vector listData = new Vector();

    ConfigureDNSTwoUI(DNSConfiguration node,
                      String name,
                      String title,
                      String subTitle,
                      String helpText) {

        super(title, subTitle, helpText);
        this.productNode = node;

        tk = new ToolKit();
        font = tk.getFont();
        mf = new PropertiesMsgFile(Driver.getInstance().getLocale(),
                                   this.bmMsgFile, null);
        headerLabel = new MultiLineLabel(mf.getMessage("DnsMsg.DnsIpInfoText"));
        headerLabel.setFont(font);

        dnsLabel = new MultiLineLabel(mf.getMessage("DnsMsg.DnsIpText"));
        dnsLabel.setSize(300, 25);
        dnsLabel.setFont(font);

        addrList = new BMList();
        addrList.setFont(font);

        System.out.println("Total resolved names =" + this.productNode.resolvNames.size());

        // Entries after the first are trimmed, and blank ones are dropped. When the first entry is
        // null, null entries are passed over; otherwise each entry must be a non-null String,
        // because it is cast and trimmed without a check.
        if (this.productNode.resolvNames.size() != 0) {
            rEnum = this.productNode.resolvNames.elements();

            // The first entry holds the domain name; it is skipped unless it is null
            if (this.productNode.resolvNames.elementAt(0) == null) {
                while (rEnum.hasMoreElements()) {
                    temp = (String)rEnum.nextElement();
                    if (temp == null) continue;
                    temp = temp.trim();
                    if (temp.length() != 0) {
                        listData.addElement(temp);
                        // setListData runs after each accepted entry; the list ends up showing all
                        // of listData once the loop finishes.
                        addrList.setListData(listData);
                    }
                }
            } else {
                rEnum.nextElement();
                while (rEnum.hasMoreElements()) {
                    temp = (String)rEnum.nextElement();
                    temp = temp.trim();
                    if (temp.length() != 0) {
                        listData.addElement(temp);
                        addrList.setListData(listData);
                    }
                }
            }
            System.out.println("Registered  the UI successfully -- 1");

        } else {
            // The empty vector is still installed so that later edits through listData refresh the
            // same list.
            addrList.setListData(listData);

        }

        addrList.addMouseListener(this);
        addrList.addFocusListener(this);
        addrList.addListSelectionListener(this);

        this.add = new FeButton(mf.getMessage("BorderManager.add"));
        this.add.setFont(font);
        this.add.addActionListener(this);
        this.add.setEnabled(true);

        this.remove = new FeButton(mf.getMessage("BorderManager.remove"));
        this.remove.setFont(font);
        this.remove.addActionListener(this);
        // Remove starts disabled. mouseClicked enables it when the list is clicked, and doRemove
        // disables it again after each removal.
        this.remove.setEnabled(false);

        this.up = new FeButton(mf.getMessage("BorderManager.up"));
        this.up.setFont(font);
        this.up.addActionListener(this);
        // Up and Down stay enabled; doUp and doDown check the selection and position themselves
        // and warn when a move is not possible.
        this.up.setEnabled(true);

        this.down = new FeButton(mf.getMessage("BorderManager.down"));
        this.down.setFont(font);
        this.down.addActionListener(this);
        this.down.setEnabled(true);

        // At most three servers may be listed; disable Add once that is reached.
        if (addrList.getModel().getSize() >= 3)
            this.add.setEnabled(false);
        else
            this.add.setEnabled(true);

        this.setLayout(new XmFormLayout(mf.getMessage("ConfigureDNSTwoUI.LayoutConstraints")));
        this.add("Title", headerLabel);
        this.add("DnsLabel", dnsLabel);
        this.add("AddrList", addrList);
        this.add("AddButton", add);
        this.add("RemoveButton", remove);
        this.add("UpButton", up);
        this.add("DownButton", down);

        System.out.println("Registered  the UI successfully -- 2");
    }

    /**
     * No limit or duplicate check is made here; doAdd checks both before calling this.
     */
    public void addAndUpdateList(String str) {
        listData.addElement(str);
        addrList.setListData(listData);
    }

    /**
     * index must lie within listData, or Vector throws ArrayIndexOutOfBoundsException.
     */
    public void removeAndUpdateList(int index) {
        listData.removeElementAt(index);
        addrList.setListData(listData);
    }

    public boolean checkNames(String name) {
        boolean doo = false;
        String name1 = null;
        int size = addrList.getModel().getSize();
        for (int i = 0; i < size; i++) {
            name1 = (String)addrList.getModel().getElementAt(i);
            if (name1.equals(name)) {
                doo = true;
                return doo;
            }
        }
        return doo;
    }

    public void doAdd() {
        tk = new ToolKit();
        mf = new PropertiesMsgFile(Driver.getInstance().getLocale(),
                                   this.bmMsgFile, null);
        WizardFrame wizardFrame = tk.getDriverUI();
        JFrame frame = wizardFrame;
        if (wizardFrame == null) {
            frame = new JFrame();
        }

        // The okPressed and cancelPressed flags are read as soon as setVisible(true) returns.
        create = new BMDialog( frame);
        create.setTitle(mf.getMessage("DnsMsg.addserverIPAddress"));
        create.setVisible(true);

        if (create.okPressed) {
            addString = create.getServerAddress();
            // Trimming makes input of only whitespace count as empty and lets the duplicate check
            // compare trimmed forms.
            addString = addString.trim();
            create.setVisible(false);
            create.dispose();

            // An empty address triggers a warning and a return, so nothing is added.
            if (addString.equals(null) || addString.equals("")) {
                tk = new ToolKit();
                mf = new PropertiesMsgFile(Driver.getInstance().getLocale(),
                                           this.bmMsgFile, null);
                wizardFrame = tk.getDriverUI();
                frame = wizardFrame;
                if (wizardFrame == null) {
                    frame = new JFrame();
                }
                MessageBox mb = new MessageBox( frame,
                                               mf.getMessage("BorderManager.warning"),
                                               mf.
                                               getMessage("ErrorMsg.enterednulldnsip"),
                                               3,
                                               3);
                return;
            }

        } else if (create.cancelPressed) {
            addString = null;
            create.setVisible(false);
            create.dispose();

        }
        if (addString != null) {
            // The limit is checked before adding. With three entries already listed, the address
            // is dropped without a message and Add is disabled.
            if (addrList.getModel().getSize() >= 3) {
                this.add.setEnabled(false);
                return;
            }

            if (checkNames(addString) == false) {
                addAndUpdateList(addString);

                // Add is re-evaluated after the insertion. For example, two entries plus one gives
                // three, so Add is disabled.
                if (addrList.getModel().getSize() >= 3) {
                    this.add.setEnabled(false);
                } else {
                    this.add.setEnabled(true);
                }
            } else {
                tk = new ToolKit();
                mf = new PropertiesMsgFile(Driver.getInstance().getLocale(),
                                           this.bmMsgFile, null);
                wizardFrame = tk.getDriverUI();
                frame = wizardFrame;
                if (wizardFrame == null) {
                    frame = new JFrame();
                }
                MessageBox mb = new MessageBox( frame,
                                               mf.getMessage("BorderManager.warning"),
                                               mf.
                                               getMessage("ErrorMsg.alreadypresent"),
                                               3,
                                               3);
            }
        }
    }

    public void doRemove() {
        // An index of -1 means nothing is selected, so the user gets a warning instead.
        int index = addrList.getSelectedIndex();
        if ( (index != -1)) {
            listedString = (String)addrList.getModel().getElementAt(index);
            if (listedString != null) {
                removeAndUpdateList(index);

                // After a removal at most two entries remain, so this always enables Add. Remove
                // is disabled until the list is clicked again.
                if (addrList.getModel().getSize() >= 3) {
                    this.add.setEnabled(false);
                } else {
                    this.add.setEnabled(true);
                }

                this.remove.setEnabled(false);
            }
        } else {
            tk = new ToolKit();
            mf = new PropertiesMsgFile(Driver.getInstance().getLocale(),
                                       this.bmMsgFile, null);
            WizardFrame wizardFrame = tk.getDriverUI();
            JFrame frame = wizardFrame;
            if (wizardFrame == null) {
                frame = new JFrame();
            }
            MessageBox mb = new MessageBox( frame,
                                           mf.getMessage("BorderManager.warning"),
                                           mf.getMessage("ErrorMsg.mustselectone"),
                                           3,
                                           3);
        }
    }

    public void doUp() {
        // Resolves the selection and delegates to upList. With no selection, a warning is shown.
        int index = addrList.getSelectedIndex();
        if ( (index != -1)) {
            listedString = (String)addrList.getModel().getElementAt(index);
            if (listedString != null) {
                upList(listedString, index);
            }
        } else {
            tk = new ToolKit();
            mf = new PropertiesMsgFile(Driver.getInstance().getLocale(),
                                       this.bmMsgFile, null);
            WizardFrame wizardFrame = tk.getDriverUI();
            JFrame frame = wizardFrame;
            if (wizardFrame == null) {
                frame = new JFrame();
            }
            MessageBox mb = new MessageBox( frame,
                                           mf.getMessage("BorderManager.warning"),
                                           mf.getMessage("ErrorMsg.mustselectone"),
                                           3,
                                           3);
        }
    }

    public void doDown() {
        // Resolves the selection and delegates to downList. With no selection, a warning is shown.
        int index = addrList.getSelectedIndex();
        if ( (index != -1)) {
            listedString = (String)addrList.getModel().getElementAt(index);
            if (listedString != null) {
                downList(listedString, index);
            }
        } else {
            tk = new ToolKit();
            mf = new PropertiesMsgFile(Driver.getInstance().getLocale(),
                                       this.bmMsgFile, null);
            WizardFrame wizardFrame = tk.getDriverUI();
            JFrame frame = wizardFrame;
            if (wizardFrame == null) {
                frame = new JFrame();
            }
            MessageBox mb = new MessageBox( frame,
                                           mf.getMessage("BorderManager.warning"),
                                           mf.getMessage("ErrorMsg.mustselectone"),
                                           3,
                                           3);
        }
    }

    /**
     * Swaps the entry at index with the one above it in listData and then refreshes the list. For
     * example, [a, b, c] at index 2 becomes [a, c, b]. At index 0 there is nothing above, so a
     * warning is shown.
     */
    public void upList(String listedString, int index) {

        if (index != 0) {
            String prev = (String)addrList.getModel().getElementAt(index - 1);
            listData.setElementAt(prev, index);
            listData.setElementAt(listedString, index - 1);
            addrList.setListData(listData);
        } else {
            tk = new ToolKit();
            mf = new PropertiesMsgFile(Driver.getInstance().getLocale(),
                                       this.bmMsgFile, null);
            WizardFrame wizardFrame = tk.getDriverUI();
            JFrame frame = wizardFrame;
            if (wizardFrame == null) {
                frame = new JFrame();
            }
            MessageBox mb = new MessageBox( frame,
                                           mf.getMessage("BorderManager.warning"),
                                           mf.getMessage("ErrorMsg.cannotgoup"),
                                           3,
                                           3);
        }
    }

    /**
     * Swaps the entry at index with the one below it. For example, [a, b, c] at index 0 becomes
     * [b, a, c]. For the last entry, such as index 1 of a two-item list where 1 < 1 fails, or for
     * index 2, a warning is shown.
     */
    public void downList(String listedString, int index) {

        if ( (index != 2) &&
            (index < addrList.getModel().getSize() - 1)) {
            String next = (String)addrList.getModel().getElementAt(index + 1);
            listData.setElementAt(next, index);
            listData.setElementAt(listedString, index + 1);
            addrList.setListData(listData);
        } else {
            tk = new ToolKit();
            mf = new PropertiesMsgFile(Driver.getInstance().getLocale(),
                                       this.bmMsgFile, null);
            WizardFrame wizardFrame = tk.getDriverUI();
            JFrame frame = wizardFrame;
            if (wizardFrame == null) {
                frame = new JFrame();
            }
            MessageBox mb = new MessageBox( frame,
                                           mf.getMessage("BorderManager.warning"),
                                           mf.getMessage("ErrorMsg.cannotgodown"),
                                           3,
                                           3);
        }
    }

    /**
     * Clears the four pressed flags.
     */
    public void resetButtons() {
        downPressed = false;
        upPressed = false;
        removePressed = false;
        addPressed = false;
    }

    /**
     * Dispatches by comparing the event source with each button reference.
     */
    public void actionPerformed(ActionEvent e) {
        Object target = e.getSource();
        if (target == add) {
            doAdd();
        } else if (target == remove) {
            doRemove();
        } else if (target == up) {
            doUp();
        } else if (target == down) {
            doDown();
        }
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Only addrList registers this mouse listener. A click whose source is a JList enables Remove
     * so doRemove can act on the selection.
     */
    public void mouseClicked(MouseEvent e) {
        Object target = e.getSource();
        if (target instanceof JList) {
            this.remove.setEnabled(true);
        }
        if (target == add) {
            doAdd();
        } else if (target == remove) {
            doRemove();
        }
        if (target instanceof JTextField) {
            if (addrList.getModel().getSize() >= 3) {
                this.add.setEnabled(false);
            } else {
                this.add.setEnabled(true);
            }
        }
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void focusLost(FocusEvent e) {
    }

    public void focusGained(FocusEvent e) {
        Object ob = e.getSource();
        if (ob == addrList) {
            Object[] obs = addrList.getSelectedValues();
        }
    }

    public void valueChanged(ListSelectionEvent e) {

        if (e.getSource() == addrList) {
            if (e.getValueIsAdjusting() == false) {
                if ((String)addrList.getSelectedValue() != null) {
                }
            }
        }
    } // The end of ValueChanged

    /**
     * Each list slot maps to server1 to server3, and missing slots become empty strings. For
     * example, [x, y] gives server1 x, server2 y and server3 "".
     */
    public boolean onNext() {
        boolean flag = true;
        int listitems = addrList.getModel().getSize();
        System.out.println("ConfigureDNSTwoUI onNext: " + listitems);
        if ( (listitems == 3)) {
            System.out.println("listitems: " + listitems);
            this.productNode.server1 = (String)addrList.getModel().getElementAt(0);
            this.productNode.server2 = (String)addrList.getModel().getElementAt(1);
            this.productNode.server3 = (String)addrList.getModel().getElementAt(2);
        }
        if ( (listitems == 2)) {
            System.out.println("listitems: " + listitems);
            this.productNode.server1 = (String)addrList.getModel().getElementAt(0);
            this.productNode.server2 = (String)addrList.getModel().getElementAt(1);
            this.productNode.server3 = "";
        }
        if ( (listitems == 1)) {
            System.out.println("listitems: " + listitems);
            this.productNode.server1 = (String)addrList.getModel().getElementAt(0);
            this.productNode.server2 = "";
            this.productNode.server3 = "";
        }
        // With no servers, a message box is shown. Only a display() result of 3 lets onNext return
        // true, and any other result returns false. The empty server values are still written into
        // resolvNames below.
        if ( (listitems == 0)) {
            System.out.println("listitems: " + listitems);
            this.productNode.server1 = "";
            this.productNode.server2 = "";
            this.productNode.server3 = "";
            tk = new ToolKit();
            mf = new PropertiesMsgFile(Driver.getInstance().getLocale(),
                                       this.bmMsgFile, null);
            WizardFrame wizardFrame = tk.getDriverUI();
            JFrame frame = wizardFrame;
            if (wizardFrame == null) {
                frame = new JFrame();
            }
            MessageBox mb1 = new MessageBox( frame,
                                            mf.getMessage("BorderManager.warning"),
                                            mf.
                                            getMessage("ErrorMsg.nodnsserver"),
                                            6,
                                            1);
            int result = mb1.display();
            mb1.dispose();
            if (result == 3) {
                flag = true;
            } else {
                flag = false;
            }
        }

        // The three server values go right after the domain name at index 0, empty strings
        // included, so indices 1 to 3 always hold server1 to server3. Entries from an earlier call
        // are replaced; any others after index 0 shift further back. resolvNames must hold at
        // least one entry, or inserting at index 1 throws ArrayIndexOutOfBoundsException.
        if (serversInserted) {
            // Removing index 1 three times deletes the three earlier server entries, because each
            // removal shifts the next entry down to index 1. For example, [d, s1, s2, s3, x]
            // becomes [d, x] and then [d, n1, n2, n3, x] after the inserts.
            for (int i = 0; i < 3; i++) {
                this.productNode.resolvNames.removeElementAt(1);
            }
        }
        this.productNode.resolvNames.insertElementAt(this.productNode.server1,1);
        this.productNode.resolvNames.insertElementAt(this.productNode.server2,2);
        this.productNode.resolvNames.insertElementAt(this.productNode.server3,3);
        serversInserted = true;


        // displayed2 is set whatever value flag holds.
        productNode.displayed2 = true;
        System.out.println("At the end of Onnext");

        return flag;
    }

    public boolean hasBeenDisplayed() {
        return displayed;
    }

}
