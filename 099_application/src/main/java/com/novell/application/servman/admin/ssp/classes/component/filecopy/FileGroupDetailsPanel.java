/*
 * Binds a file group tree node to a form. setFileTreeNode builds the controls on its first call
 * and fills them from the node with writing switched off; after that every checkbox click or text
 * change writes the whole form back into the node and marks the parent FileCopyPanel modified. The
 * three lock options are separate bits of the node's flags, and any other bits pass through
 * unchanged.
 */
package com.novell.application.servman.admin.ssp.classes.component.filecopy;

import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.utility.localization.Loc;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Shows and edits the selected file group: its target path and what to do when a file of the
 * group is locked (retry a number of times, kill the connections holding it open, fail with an
 * error; the FileGroupEntry lock flags).
 */
public class FileGroupDetailsPanel extends JPanel
    implements ActionListener, DocumentListener
{
    /**
     * Receives setModified after each write.
     */
    private FileCopyPanel       m_parentPanel;
    /**
     * Null until the first setFileTreeNode; writeChanges does nothing while it is null.
     */
    private FileGroupTreeNode   m_node;

    private JTextField          m_tfTargetPath;
    private JCheckBox           m_cbRetry;
    private JTextField          m_tfRetries;
    private JCheckBox           m_cbKillConnection;
    private JCheckBox           m_cbFail;

    /**
     * False while setFileTreeNode fills the controls, because setText on the fields fires document
     * events that would otherwise write half-filled values back into the node.
     */
    private boolean             m_writeChanges;
    /**
     * Guards layoutControls, which is called on every setFileTreeNode.
     */
    private boolean             m_initialized;

    public FileGroupDetailsPanel(FileCopyPanel parent)
    {
        m_parentPanel = parent;
        m_writeChanges = true;
        m_initialized = false;
    }

    /**
     * Builds the controls once, on the first setFileTreeNode call.
     */
    private void layoutControls()
    {
        if (m_initialized)
        {
            return;
        }
        m_initialized = true;
        setLayout(new GridBagLayout());

        m_tfTargetPath = new JTextField();
        JLabel pathLabel = new JLabel();
        Loc.setText(pathLabel, m_tfTargetPath, Res.getString(Res.GROUP_PATH));
        add(pathLabel, NGridBag.getConstraints(0, 0, 0));
        add(m_tfTargetPath, NGridBag.getConstraints(1, 2, 0));

        add(new JLabel(Res.getString(Res.IF_LOCKED)), NGridBag.getConstraints(0, 3, 1));
        m_cbRetry = new JCheckBox();
        Loc.setText(m_cbRetry, Res.getString(Res.RETRY_COPY));
        // Four columns wide, enough for a small retry count.
        m_tfRetries = new JTextField(4);
        JLabel times = new JLabel();
        Loc.setText(times, m_tfRetries, Res.getString(Res.TIMES));
        JPanel retry = new JPanel();
        retry.add(new JLabel(Res.getString(Res.ITEM_ONE_LABEL)));
        retry.add(m_cbRetry);
        retry.add(m_tfRetries);
        retry.add(times);
        add(retry, NGridBag.getConstraints(0, 3, 2));

        m_cbKillConnection = new JCheckBox();
        Loc.setText(m_cbKillConnection, Res.getString(Res.CLOSE_CONNECTION));
        JPanel kill = new JPanel();
        kill.add(new JLabel(Res.getString(Res.ITEM_TWO_LABEL)));
        kill.add(m_cbKillConnection);
        add(kill, NGridBag.getConstraints(0, 3, 3));

        m_cbFail = new JCheckBox();
        Loc.setText(m_cbFail, Res.getString(Res.FAIL_WITH_ERROR));
        JPanel fail = new JPanel();
        fail.add(new JLabel(Res.getString(Res.ITEM_THREE_LABEL)));
        fail.add(m_cbFail);
        add(fail, NGridBag.getConstraints(0, 3, 4));

        add(new JLabel(), NGridBag.getConstraints(0, 3, 5));

        // Listeners are attached only after every control exists, since writeChanges reads all of
        // them.
        m_tfTargetPath.getDocument().addDocumentListener(this);
        m_tfRetries.getDocument().addDocumentListener(this);
        m_cbRetry.addActionListener(this);
        m_cbKillConnection.addActionListener(this);
        m_cbFail.addActionListener(this);
    }

    /**
     * Shows the group. Filling the controls in code writes nothing back to it.
     */
    public void setFileTreeNode(FileGroupTreeNode node)
    {
        layoutControls();
        m_node = node;
        m_writeChanges = false;
        // Each lock option is tested as its own bit of the flags.
        int flags = node.getFlags();
        m_tfTargetPath.setText(node.getTargetPath());
        m_cbRetry.setSelected((flags & FileGroupEntry.FLAG_FILE_LOCK_RETRY) != 0);
        m_tfRetries.setText(Integer.toString(node.getRetryCount()));
        // The retry count can be edited only while retry is checked; writeChanges keeps this in
        // step.
        m_tfRetries.setEnabled(m_cbRetry.isSelected());
        m_cbKillConnection.setSelected((flags & FileGroupEntry.FLAG_FILE_LOCK_KILL_CONN) != 0);
        m_cbFail.setSelected((flags & FileGroupEntry.FLAG_FILE_LOCK_ERROR) != 0);
        // Turned back on only after all the controls hold the node's values.
        m_writeChanges = true;
    }

    /**
     * Writes the controls into the group: the path, the lock flags (other bits kept) and the
     * retry count (0 when it is not a number).
     */
    private void writeChanges()
    {
        if (!m_writeChanges || m_node == null)
        {
            return;
        }
        // The three lock bits are cleared and set again from the checkboxes. If the flags hold the
        // retry bit and one other bit and retry is unchecked, only the other bit remains.
        int flags = m_node.getFlags() & ~(FileGroupEntry.FLAG_FILE_LOCK_RETRY
            | FileGroupEntry.FLAG_FILE_LOCK_KILL_CONN | FileGroupEntry.FLAG_FILE_LOCK_ERROR);
        if (m_cbRetry.isSelected())
            flags |= FileGroupEntry.FLAG_FILE_LOCK_RETRY;
        if (m_cbKillConnection.isSelected())
            flags |= FileGroupEntry.FLAG_FILE_LOCK_KILL_CONN;
        if (m_cbFail.isSelected())
            flags |= FileGroupEntry.FLAG_FILE_LOCK_ERROR;
        m_node.setFlags(flags);
        // The path is stored as typed, with no checking.
        m_node.setTargetPath(m_tfTargetPath.getText());
        try
        {
            // The text is trimmed first, so " 5 " stores 5; empty or non-numeric text stores 0.
            m_node.setRetryCount(Integer.parseInt(m_tfRetries.getText().trim()));
        }
        catch (NumberFormatException e)
        {
            m_node.setRetryCount(0);
        }
        // Follows the retry checkbox after each click.
        m_tfRetries.setEnabled(m_cbRetry.isSelected());
        // Called on every write, even when the values did not change.
        m_parentPanel.setModified();
    }

    /**
     * Reached from the three checkboxes.
     */
    public void actionPerformed(ActionEvent e)
    {
        writeChanges();
    }

    /**
     * Reached from the path and retry count fields; each event rewrites the whole form.
     */
    public void insertUpdate(DocumentEvent e)
    {
        writeChanges();
    }

    public void removeUpdate(DocumentEvent e)
    {
        writeChanges();
    }

    /**
     * Handles attribute changes of the documents the same way as text changes.
     */
    public void changedUpdate(DocumentEvent e)
    {
        writeChanges();
    }
}
