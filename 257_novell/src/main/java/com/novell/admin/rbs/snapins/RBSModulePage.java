/*
 * Property page that shows and edits an RBS module's URL, type and description through an
 * RBSModule wrapper around the page's object. checkRights fills rights in the order returned by
 * getHandledAttributeNames, and layoutControls reads them by index, so rights must be set before
 * layoutControls runs. readData loads the stored values and attaches the combo's action listener
 * only afterwards, so loading does not mark the page modified. The first key press marks the
 * property book modified and detaches the key listeners, and saveData reattaches them. saveData
 * writes only the fields that changed, commits them with one update call, and returns false after
 * errors it reports to the user.
 */
package com.novell.admin.rbs.snapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.rbs.RBSModule;
import com.novell.admin.rbs.RBSUtil;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NSizedTextArea;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.PlainDocument;

public final class RBSModulePage extends AdminPage implements FocusListener, KeyListener, ActionListener
{
    /**
     * Static, so every instance shares these values; layoutControls sets them from resources, and
     * the anonymous combo box and scroll pane read them whenever their preferred size is asked
     * for.
     */
    public static int RIGHT_PANEL_WIDTH;
    public static int DESCRIPTION_HEIGHT;

    private NSizedTextArea descriptionTA;
    private JComboBox rbsTypeCB;
    private NTextField rbsUrlTF;

    private RBSModule rbsModule;

    /**
     * Index of the type selection as last loaded or saved; saveData compares it with the current
     * selection to detect a type change. It stays 0, the blank item, when no type is stored.
     */
    private int cbIndex;

    /**
     * Effective rights per handled attribute: index 0 is URL, 1 is Type, 2 is Description.
     */
    private Rights[] rights;

    public RBSModulePage(final InitSnapinInfo info, final AdminPageSnapin pageSnapin, final NSObject nsObj)
    {
        super(info, pageSnapin, nsObj);

        rbsModule = new RBSModule(nsObj);

        setLayout(new BorderLayout());
    }//constructor

    public void setActive(boolean flag)
    {
        super.setActive(flag);
    }//setActive

    public boolean killActive()
    {
        return super.killActive();
    }//killActive

    public void focusGained(final FocusEvent event)
    {
    }//focusGained

    public void focusLost(final FocusEvent event)
    {
        // Moving the caret back to 0 scrolls a long description back to its start when the user
        // leaves the field.
        if (event.getSource() == descriptionTA)
            descriptionTA.setCaretPosition(0);

    }//focusLost

    public void shutdownSnapin()
    {
        super.shutdownSnapin();
    }//shutdownSnapin

    /**
 	 * Performs action.
 	 */
	public void actionPerformed(final ActionEvent event)
	{
		if (event.getSource() == rbsTypeCB)
		{
			// Only the type combo marks the page here; text fields are tracked through key events
			// and their own modified flags.
			propertyBook.setModified(true, pageSnapin);
		}
	}//actionPerformed

    public String[] getHandledAttributeNames()
    {
        // The order matters: checkRights passes this array, and layoutControls indexes the
        // resulting rights by position.
        final String[] names = {"RBS:URL", "RBS:Type", "Description"};
        return names;
    }//getHandledAttributeNames

    public void keyPressed(final KeyEvent event)
    {
        // Removing the listeners after the first key press stops repeated setModified calls. Both
        // fields lose the listener whichever one was typed in, and saveData adds them back.
        propertyBook.setModified(true, pageSnapin);
		descriptionTA.removeKeyListener(this);
		rbsUrlTF.removeKeyListener(this);
    }//keyPressed

    public void keyReleased(final KeyEvent event)
    {
    }//keyReleased

    public void keyTyped(final KeyEvent event)
    {
    }//keyTyped

	protected void checkRights() throws SPIException
	{
		final ObjectEntry oe = nsObj.getObjectEntry();
		final NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
        // Asks for the authenticated identity's effective rights on the three handled attributes.
        // The casts assume the object's namespace is an NDS namespace that also implements the
        // admin and authentication interfaces; otherwise a ClassCastException is thrown.
        rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe, ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe), getHandledAttributeNames());
	}//checkRights()

    protected void layoutControls()
    {
        // The resources must hold Integer objects, or the casts throw ClassCastException.
        RIGHT_PANEL_WIDTH = ((Integer) rbs.getObject("rightPanelWidth")).intValue();
        DESCRIPTION_HEIGHT = ((Integer) rbs.getObject("descriptionHeight")).intValue();

        final NVerticalFlowLayout layoutMgr = new NVerticalFlowLayout(true, 10);

        final JPanel mainPanel = new JPanel(layoutMgr); // main

        // main panel
        // begin
        rbsUrlTF = new NTextField();
        final JLabel urlLabel = new JLabel(rbs.getString("url"));

        rbsUrlTF.addFocusListener(this);
        rbsUrlTF.addKeyListener(this);

        rbsTypeCB = new JComboBox()
                    {
                        public Dimension getPreferredSize()
                        {
                            // Fixed preferred size: the shared panel width and 21 pixels high.
                            return new Dimension(RIGHT_PANEL_WIDTH, 21);
                        }
                    };

        rbsTypeCB.setMaximumRowCount(4);
        // The blank first entry at index 0 stands for "no type". Because the combo is not
        // editable, readData's setSelectedItem only matches these exact strings; for example,
        // stored "Java byte code" selects index 3.
        rbsTypeCB.addItem("                   ");
        rbsTypeCB.addItem("Windows Exe - Windows executable");
        rbsTypeCB.addItem("Windows DLL - Windows DLL");
        rbsTypeCB.addItem("Java byte code");
        rbsTypeCB.addItem("Java Jar - Java jar file");
        rbsTypeCB.setLightWeightPopupEnabled(false);

        descriptionTA = new NSizedTextArea(new PlainDocument(), 1024);
        descriptionTA.addKeyListener(this);
        final JLabel descriptionLabel = new JLabel(rbs.getString("description"));

        final JScrollPane descScrollPane =
            new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER)
            {
                public Dimension getPreferredSize()
                {
                    return new Dimension(RIGHT_PANEL_WIDTH, DESCRIPTION_HEIGHT);
                }

                public float getAlignmentX()
                {
                    // Zero alignment keeps the scroll pane flush left in the vertical flow layout.
                    return 0;
                }
            };

        descScrollPane.getViewport().add(descriptionTA);

        rbsUrlTF.setName("RbsUrl");
        rbsTypeCB.setName("RbsType");
        descriptionTA.setName("Description");
        descriptionTA.addFocusListener(this);

        // add panels
        // begin
        mainPanel.add(RBSUtil.createPanel(urlLabel, rbsUrlTF), "Left");
        mainPanel.add(RBSUtil.createPanel(new JLabel(rbs.getString("type")), rbsTypeCB), "Left");
        mainPanel.add(RBSUtil.createPanel(descriptionLabel, descScrollPane), "Left");
        // main panel
        // end

        add(mainPanel, BorderLayout.CENTER);
        // add panels
        // end

        // rights are in the order of getHandledAttributeNames(): URL, Type, Description
        if (!((NDSPropertyRights) rights[1]).canModify())
        {
            // Rights index 1 is Type; without modify rights, the combo is disabled and painted in
            // the page background colour.
            rbsTypeCB.setEnabled(false);
            rbsTypeCB.setBackground(uicommon.bgColor);
        }

        if (!((NDSPropertyRights) rights[0]).canModify())
        {
            rbsUrlTF.setEnabled(false);
            rbsUrlTF.setBackground(uicommon.bgColor);
        }

        if (!((NDSPropertyRights) rights[2]).canModify())
        {
            // The description uses setEditable rather than setEnabled, so read-only text can still
            // be scrolled and selected.
            descriptionTA.setEditable(false);
            descriptionTA.setBackground(uicommon.bgColor);
        }
    }//layoutControls

    protected void readData()
    {
        String data = "";
        URL url = null;

        // The description and URL fields are cleared first, so a value that is null or fails to
        // load shows as empty rather than stale.
        descriptionTA.setText("");
        rbsUrlTF.setText("");

        try
        {
            data = rbsModule.getDescription();

            if (data != null)
            {
                descriptionTA.setText(data);
            }

            data = rbsModule.getType();
            if (data != null)
            {
                // If the stored type matches none of the items, the selection is left unchanged
                // and cbIndex records that index instead.
                rbsTypeCB.setSelectedItem(data);
                cbIndex = rbsTypeCB.getSelectedIndex();
            }

            // only listen for changes after the data has been initially set
            rbsTypeCB.addActionListener(this);

            url = rbsModule.getURL();
            if (url == null)
            {
                // A missing URL leaves the field empty; the combo listener has already been added
                // by this point.
                return;
            }

            rbsUrlTF.setText(url.toString());
        }
        catch(final SPIException e)
        {
            final NSPIExceptionMsgBox box =
                new NSPIExceptionMsgBox(super.shell,
                                      e,
                                      rbs.getString("errorReadingKey"));

            box.setVisible(true);
            fixFocus();
        }
        catch(final NamespaceException nse)
        {
            // NamespaceException is turned into an unchecked AdminError with code 0.
            throw new AdminError(0, getClass().getName());
        }
        catch(final MalformedURLException me)
        {
            // A stored URL that cannot be parsed is reported, and the URL field stays empty.
            final NMsgBox box =
                new NMsgBox(super.parentFrame,
                            rbs.getString("error"),
                            rbs.getString("malformedURL"),
                            3);
            box.setVisible(true);
            fixFocus();
        }
    }//readData

    public boolean saveData()
    {
        String data;
        boolean modified = false;

        try
        {
			// Removing and then adding each listener leaves exactly one registration, whether or
			// not keyPressed already removed it, because removing an absent listener does nothing.
			descriptionTA.removeKeyListener(this);
			descriptionTA.addKeyListener(this);
			rbsUrlTF.removeKeyListener(this);
			rbsUrlTF.addKeyListener(this);

            if (descriptionTA.isModified())
            {
                rbsModule.setDescription(descriptionTA.getText());
                descriptionTA.setModified(false);
                modified = true;
            }

			if (rbsUrlTF.isModified())
			{
				// Empty text clears the URL by storing null. Any other text must parse as a URL;
				// if it does not, the MalformedURLException skips setModified(false) and update,
				// so the field still counts as modified on the next save.
				if (rbsUrlTF.getText().equals(""))
				{
					rbsModule.setURL(null);
				}
				else
				{
					final URL url = new URL(rbsUrlTF.getText());
					rbsModule.setURL(url);
				}
				rbsUrlTF.setModified(false);
				modified = true;
			}

			// A type change is found by comparing indexes. For example, if cbIndex is 3 and the
			// selection is now 4, setType receives "Java Jar - Java jar file".
			if (cbIndex != rbsTypeCB.getSelectedIndex())
			{
				data = (String) rbsTypeCB.getSelectedItem();
				rbsModule.setType(data);
				modified = true;
			}

			if (modified)
			{
				// All changes are committed together, and cbIndex is refreshed only after update
				// succeeds, so a failed save still sees the type difference next time.
				rbsModule.update();
				cbIndex = rbsTypeCB.getSelectedIndex();
			}
		}
		catch (SPIException e)
		{
			NSPIExceptionMsgBox box = new NSPIExceptionMsgBox(super.shell,
					                                  e,
					                                  rbs.getString("errorWritingKey"));

			box.setVisible(true);
			fixFocus();
			// Returning false tells the caller the save did not go through.
			return false;
		}
		catch(NamespaceException nse)
		{
		    throw new AdminError(0, getClass().getName());
		}
		catch(ComponentCreationException ce)
		{
		    // ComponentCreationException maps to AdminError code 1, as opposed to code 0 for
		    // namespace errors.
		    throw new AdminError(1, getClass().getName());
		}
		catch(SnapinVetoException ve)
		{
		    NMsgBox box = new NMsgBox(super.parentFrame,
		    					 rbs.getString("error"),
		    					 rbs.getString("changesVetoedKey"),
		    					 3);
		    box.setVisible(true);
		    fixFocus();
		    return false;
		}
		catch(MalformedURLException me)
		{
		    NMsgBox box = new NMsgBox(super.parentFrame,
		    					 rbs.getString("error"),
		    					 rbs.getString("malformedURL"),
		    					 3);
		    box.setVisible(true);
		    fixFocus();
		    return false;
		}

        return true;
    }//saveData

}//class RBSModulePage
