/*
 * Shows a modal login dialog that collects a tree or server name, a user name and a password, and
 * exposes them through getters after it closes. The full constructor builds one GridBagLayout
 * panel per row (tree, user, password, optional description, buttons) and then shows the dialog
 * itself. Because the dialog is modal, the constructor does not return until the dialog is
 * disposed. A tree or user that is non-null and not editable is shown as a fixed label with a null
 * text field, so later reads keep the constructor value. With domain login on, OK authenticates
 * and stays open on failure; with it off, OK just copies the fields and closes; Cancel or closing
 * the window sets the cancel flag.
 */
package com.novell.application.install;

import com.shafir.jct.Jct3DPanel;
import com.shafir.jct.JctDialog;
import com.shafir.jct.JctGroupBox;
import com.shafir.jct.JctLabelArea;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class LoginDialog extends JctDialog implements ActionListener,
        WindowListener

{
    private static final boolean debug = false;

    /**
     * Stored description, or null when the constructor got null or an empty string; null
     * suppresses the description box and its grid row.
     */
    String description;

    String treeName;

    String userName;

    /**
     * Password text; stays null until OK copies the password field.
     */
    String pswd;

    Frame frame;

    private PropertiesMsgFile mf;

    private FeButton okay;

    private FeButton cancel;

    private Separator separator;

    private Panel panel1;

    private Panel panel2;

    private Panel panel3;

    private Panel panel4;

    private Jct3DPanel buttonpanel;

    /**
     * Set only by Cancel or window closing; a failed or successful OK leaves it unchanged.
     */
    private boolean isCancel;

    /**
     * True makes OK authenticate before closing, false makes OK close without any check; the three
     * shorter constructors all pass true.
     */
    private boolean callLoginToDomain;

    /**
     * Null when the tree is fixed by the constructor; every read of this field and of userTF is
     * guarded for that case.
     */
    protected TextField treeTF;

    protected TextField userTF;

    protected TextField passwordTF;

    private JctLabelArea descriptionLabel;

    JctGroupBox descriptionBox;

    /**
     * Line estimate for the description, computed in the constructor and used both for the
     * description box height and for the dialog height.
     */
    int numOfDescLines;

    /**
     * One layout instance is shared by every panel and by the dialog itself; GridBagLayout keeps
     * constraints per component, so sharing works while each component is added to just one
     * container.
     */
    private GridBagLayout gridbag = new GridBagLayout();

    public LoginDialog(String tree, String user, Frame frame)
    {
        // Tree and user are passed as not editable, so each shows as a fixed label when non-null;
        // there is no description and domain login is on.
        this("Novell Login", null, tree, false, user, false, frame, true);
    }

    public LoginDialog(String description, String tree, boolean treeEditable,
            String user, boolean userEditable, Frame frame)
    {
        this("Novell Login", description, tree, treeEditable, user,
                userEditable, frame, true);
    }

    public LoginDialog(String title, String description, String tree,
            boolean treeEditable, String user, boolean userEditable, Frame frame)
    {
        this(title, description, tree, treeEditable, user, userEditable, frame,
                true);
    }

    public LoginDialog(String title, String description, String tree,
            boolean treeEditable, String user, boolean userEditable,
            Frame frame, boolean callLoginToDomain)
    {

        // true - modal dialog
        super(frame, title, true);

        if (description != null && !description.equals(""))
        {
            this.description = description;
        }
        else
        {
            this.description = null;
        }

        this.treeName = tree;
        this.userName = user;
        this.frame = frame;
        this.callLoginToDomain = callLoginToDomain;

        mf = new PropertiesMsgFile();

        isCancel = false;

        okay = new FeButton(mf.getMessage("FeButton.Ok"));

        cancel = new FeButton(mf.getMessage("FeButton.Cancel"));

        separator = new Separator();

        // A null name forces an editable field even when treeEditable is false, so a value can
        // still be entered.
        if ((treeName != null) && (!treeEditable))
        {
            treeTF = null;
        }
        else
        {
            treeTF = new TextField(70);
            treeTF.setEditable(true);
            if (treeName != null)
            {
                treeTF.setText(treeName);
            }
        }

        if ((userName != null) && (!userEditable))
        {
            userTF = null;
        }
        else
        {
            userTF = new TextField(70);
            userTF.setEditable(true);
            if (userName != null)
            {
                userTF.setText(userName);
            }
        }

        // The echo character masks what is shown; getText still returns the typed password.
        passwordTF = new TextField(48);
        passwordTF.setEditable(true);
        passwordTF.setEchoChar('*');

        panel1 = new Panel();
        panel1.setLayout(gridbag);
        // Each row panel puts its label in column 0 and the value (label or text field) in column
        // 1; only the value column gets horizontal weight, so it takes any extra width.
        constrain(this.panel1, new Label(mf.getMessage("LoginDialog.TreeOrServer")), 0, 0, 1, 1);

        if ((treeName != null) && (!treeEditable))
        {
            // The left inset (7 here, 53 and 28 for the user and password rows) sets each row's
            // gap between label and value.
            constrain(panel1, new Label(treeName), 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                    GridBagConstraints.NORTHWEST, 1, 0, 0, 7, 0, 0);
        }
        else
        {
            constrain(panel1, treeTF, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                    GridBagConstraints.NORTHWEST, 1, 0, 0, 7, 0, 0);
        }

        panel2 = new Panel();
        panel2.setLayout(gridbag);

        constrain(this.panel2, new Label(mf.getMessage("Browser.userLabel")), 0, 0, 1, 1);
        if ((userName != null) && (!userEditable))
        {
            constrain(this.panel2, new Label(userName), 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                    GridBagConstraints.NORTHWEST, 1, 0, 0, 53, 0, 0);
        }
        else
        {
            constrain(this.panel2, userTF, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                    GridBagConstraints.NORTHWEST, 1, 0, 0, 53, 0, 0);
        }

        panel3 = new Panel();
        panel3.setLayout(gridbag);

        constrain(this.panel3, new Label(mf.getMessage("LoginVerifier.passwordLabel")), 0, 0,
                1, 1);
        constrain(this.panel3, passwordTF, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.NORTHWEST, 1, 0, 0, 28, 0, 0);

        // Add description only if present
        if (this.description != null)
        {
            descriptionLabel = new JctLabelArea();
            descriptionBox = new JctGroupBox(1,
                    1,
                    2,
                    1,
                    0,
                    mf.getMessage("Column.Description", "Description"));

            descriptionBox.setLayout(null);
            descriptionBox.add(descriptionLabel);

            // Calculate the number of lines needed for the given string.
            // Assume that it will take 50 characters in a single line.
            int len = description.length();
            // Assumes 50 characters per line, rounds up, then adds one spare line. For 120
            // characters: 120/50 = 2, remainder 20 makes 3, plus one gives 4; for 100 characters:
            // 2, no remainder, plus one gives 3; anything under 50 characters gives 2.
            numOfDescLines = len / 50; // 50 is assumed lenght of the line
            if (numOfDescLines == 0)
                numOfDescLines = 1;
            else if ((len % 50) > 0)
                numOfDescLines = numOfDescLines + 1;
            numOfDescLines = numOfDescLines + 1;

            // At 14 pixels per line, 4 lines give a box 4*14+28 = 84 high, with the label placed
            // 14 down inside the null-layout box and 56 high.
            descriptionBox.setSize(360, (numOfDescLines * 14) + 28);
            descriptionLabel.setBounds(10, 14, 340, (numOfDescLines * 14));

            descriptionLabel.setText(description);

            panel4 = new Panel();
            panel4.setLayout(gridbag);
            constrain(this.panel4, descriptionBox, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                    GridBagConstraints.NORTHWEST, 1, 0, 0, 0, 0, 0);
        }

        buttonpanel = new Jct3DPanel(2, 0, 2, 0, 0, "");
        buttonpanel.setLayout(gridbag);
        // OK in column 0 and Cancel in column 1, both kept at preferred size and anchored east.
        constrain(this.buttonpanel, okay, 0, 0, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.EAST, 0, 0, 10, 2, 5, 2);
        constrain(this.buttonpanel, cancel, 1, 0, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.EAST, 0, 0, 10, 2, 5, 1);

        // The dialog's layout must be set before the constrain calls below, since constrain casts
        // the container's layout to GridBagLayout.
        this.setLayout(gridbag);

        constrain(this, panel1, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.NORTHWEST, 1, 0, 10, 10, 5, 5);
        constrain(this, panel2, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.NORTHWEST, 1, 0, 5, 10, 5, 5);
        constrain(this, panel3, 0, 3, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.NORTHWEST, 1, 0, 5, 10, 5, 5);
        // With a description, the box takes row 4 and the buttons move to row 5; without it, the
        // buttons sit directly in row 4.
        if (this.description != null)
        {
            constrain(this, panel4, 0, 4, 1, 1, GridBagConstraints.HORIZONTAL,
                    GridBagConstraints.NORTHWEST, 1, 0, 20, 10, 5, 5);
            constrain(this, buttonpanel, 0, 5, 1, 1, GridBagConstraints.NONE,
                    GridBagConstraints.EAST, 0, 0, 5, 1, 10, 5);
        }
        else
        {
            constrain(this, buttonpanel, 0, 4, 1, 1, GridBagConstraints.NONE,
                    GridBagConstraints.EAST, 0, 0, 0, 1, 10, 5);
        }

        // Enter in a text field fires an ActionEvent whose source is the field, which matches
        // neither button in actionPerformed, so it has no effect.
        if (treeTF != null)
        {
            treeTF.addActionListener(this);
        }
        if (userTF != null)
        {
            userTF.addActionListener(this);
        }
        passwordTF.addActionListener(this);

        okay.addActionListener(this);
        cancel.addActionListener(this);
        this.addWindowListener(this);
        this.setBackground(SystemColor.control);
        this.setFont(getDefaultFont());

        // Height grows by 14 pixels per description line: 4 lines give 230 + 56 = 286.
        if (this.description == null)
            this.setSize(375, 170);
        else
            this.setSize(375, 230 + (numOfDescLines * 14));

        // Centers through the overridden setVisible and, the dialog being modal, blocks here until
        // dispose; callers read the getters after the constructor returns.
        this.setVisible(true);
        this.requestFocus();

    }

    /**
     * Builds constraints from the arguments, registers them for the component in the container's
     * layout and adds the component. The container's layout must already be a GridBagLayout or the
     * cast fails. Insets are set only when the four values sum above zero; otherwise the default
     * zero insets stay.
     */
    private void constrain(Container targetContainer, // Container
    Component targetComponent, // Component
            int grid_x, // x - coord
            int grid_y, // y - coord
            int grid_width, // width
            int grid_height, // height
            int fill, int anchor,
            double weightx, // weight in x
            double weighty, int top, int left, int bottom, int right)
    {

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = grid_x;
        gbc.gridy = grid_y;
        gbc.gridwidth = grid_width;
        gbc.gridheight = grid_height;
        gbc.fill = fill;
        gbc.anchor = anchor;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        if ((top + bottom + left + right) > 0)
        {
            gbc.insets = new Insets(top, left, bottom, right); // top, left,
            // bottom, right
        }
        // Set the constraint on the component
        ((GridBagLayout) targetContainer.getLayout())
                .setConstraints(targetComponent, gbc);

        // Add it to the container
        targetContainer.add(targetComponent);

    }

    private void constrain(Container targetContainer, // Container

    Component targetComponent, // Component
            int grid_x, // x - coord
            int grid_y, // y - coord
            int grid_width, // width
            int grid_height // height
    )
    {
        // No fill, northwest anchor, zero weights and no insets, so the component keeps its
        // preferred size; the row labels use this form.
        constrain(targetContainer, targetComponent, grid_x, grid_y, grid_width,
                grid_height, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
                0, 0, 0, 0, 0, 0);

    }

    // Simplified constrain with offsets
    private void constrain(Container targetContainer, // Container

    Component targetComponent, // Component
            int grid_x, // x - coord
            int grid_y, // y - coord
            int grid_width, // width
            int grid_height, // height
            int top, int left, int bottom, int right)
    {
        // Same defaults as the short form, but with caller-given insets.
        constrain(targetContainer, targetComponent, grid_x, grid_y, grid_width,
                grid_height, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
                0, 0, top, left, bottom, right);

    }

    /**
     * Centers on the screen from the current bounds, so the size must be set first. For a 1024x768
     * screen and the 375x170 dialog, the location is (324, 299).
     */
    public void setVisible(boolean b)
    {
        if (b == true)
        {
            Rectangle frame = this.getBounds();
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            this
                    .setLocation(((d.width - frame.width) / 2),
                            ((d.height - frame.height) / 2));
        }
        super.setVisible(b);
    }

    // Handles the OK and Cancel buttons.
    public void actionPerformed(ActionEvent e)
    {

        // The wait cursor covers the blocking authentication call; success closes the dialog,
        // failure shows an error box and leaves the dialog open for another try.
        if (e.getSource() == okay)
        {
            if (this.callLoginToDomain)
            {
                this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                boolean loggedIn = attemptToLogin();
                this.setCursor(Cursor
                        .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                if (loggedIn)
                {
                    this.dispose();
                }
                else
                {
                    new MessageBox(frame, mf.getMessage("LoginDialog.authenticateErrTitle"), mf.getMessage("LoginDialog.authenticateErrMsg"));
                }
            }
            else
            {
                // Without domain login, the entered values are taken unverified and the dialog
                // closes.
                if (treeTF != null)
                {
                    this.treeName = treeTF.getText();
                }
                if (userTF != null)
                {
                    this.userName = userTF.getText();
                }

                this.pswd = passwordTF.getText();
                this.dispose();
                return;
            }
        }

        if (e.getSource() == cancel)
        {
            this.isCancel = true;
            this.dispose();
            return;
        }
    }

    /**
     * Copies the current field values into the stored tree, user and password before
     * authenticating, so after a failed attempt the getters already hold the rejected values. A
     * fixed tree or user keeps its constructor value, and the literal "TREE" is passed as the
     * first argument.
     */
    private boolean attemptToLogin()
    {
        if (treeTF != null)
        {
            this.treeName = treeTF.getText();
        }
        if (userTF != null)
        {
            this.userName = userTF.getText();
        }

        this.pswd = passwordTF.getText();

        return NSIAuthenticator.loginToDomain("TREE",treeName, userName, pswd);
    }

    /**
     * Returns the constructor's tree until OK copies the field; with a fixed tree it stays the
     * constructor value.
     */
    public String getTree()
    {
        return this.treeName;
    }

    public String getUser()
    {
        return this.userName;
    }

    public String getPassword()
    {
        return this.pswd;
    }

    /**
     * True after Cancel or closing the window; a successful OK leaves it false.
     */
    public boolean getCancel()
    {
        return isCancel;
    }

    /**
     * Closing the window counts as Cancel.
     */
    public void windowClosing(WindowEvent evt)
    {
        this.setVisible(false);
        this.isCancel = true;
        this.dispose();
    }

    public void windowClosed(WindowEvent evt)
    {
    }

    public void windowOpened(WindowEvent evt)
    {
    }

    public void windowDeiconified(WindowEvent evt)
    {
    }

    public void windowIconified(WindowEvent evt)
    {
    }

    public void windowActivated(WindowEvent evt)
    {
    }

    public void windowDeactivated(WindowEvent evt)
    {
    }

    /**
     * Uses the driver's font when a driver instance exists, otherwise a 10-point plain Dialog
     * font.
     */
    private Font getDefaultFont()
    {
        Font font = null;
        Driver driver = Driver.getInstance();
        if (driver != null)
        {
            font = driver.getFont();
        }
        else // create some font.
        {
            font = new Font("Dialog", Font.PLAIN, 10);
        }
        return font;
    }

}
