package com.novell.application.installwizard.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.testing.C1Hooks;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.installwizard.ZFSInstallWizardPage;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Stack;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Dialog that shows ZFSInstallWizardPage panels in a CardLayout. Each card is named by its 1-based
 * page number.
 */
public class NWizard extends NDialog implements ActionListener
{
    private JPanel buttonPanel, sunkenPanel, bottomPanel;
    private JPanel pagePanel;

    protected JButton backButton, nextButton, cancelButton, finishButton, helpButton;

    /**
     * Set to ID_CANCEL only by the Cancel button. Finish and any other close leave ID_OK.
     */
    private int rval;

    public static final int ID_OK = 0;
    public static final int ID_CANCEL = 1;

    private CardLayout pagePanelLayout;
    private int totalPages;

    protected int currentPage;

    protected Vector pageList;
    /**
     * Pages left through Next, popped by Back. Redirect hops are not pushed.
     */
    private Stack visitOrder;
    protected JFrame parentFrame;

    protected Image wizardImages[];
    protected int currImage;
    protected ImageIcon imageIcon;
    protected JLabel imageLabel;


    protected java.awt.Dimension pageSize = new Dimension(350,300);
    /**
     * Creates a new installation wizard.
     * @param parentFrame the JFrame that is parent of the wizard.
     * @param title the string for the title of the wizard window.
     * @param images the series of images to show at the side of each page.
     * @param modal whether the wizard dialog is modal
     */
    public NWizard(JFrame parentFrame, String title, Image images[], boolean modal)
    {
        super(parentFrame, title, modal);
        NConeFactory.novellJDialog(this, title, "This is a Dialog Box");

        // Null entries are dropped, so wizardImages is either null or non-empty with no nulls.
        // Later code indexes it and cycles through it without checks.
        this.wizardImages = null;
        if (images != null && images.length > 0) {
            Vector nonNullImages = new Vector(images.length);
            for (int i = 0; i < images.length; i++) {
                if (images[i] != null)
                    nonNullImages.addElement(images[i]);
            }
            if (nonNullImages.size() > 0) {
                this.wizardImages = new Image[nonNullImages.size()];
                nonNullImages.toArray(this.wizardImages);
            }
        }

        getContentPane().setLayout(new BorderLayout(15,10));

        totalPages = 0;
        // currentPage is 1-based. The matching pageList index is currentPage - 1.
        currentPage = 1;
        this.parentFrame = parentFrame;
        rval = ID_OK;

        pageList = new Vector(15, 5);
        visitOrder = new Stack();

        backButton   = new JButton();
        Loc.setText(backButton, Res.getString("BACK"));
        nextButton   = new JButton();
        Loc.setText(nextButton, Res.getString("NEXT"));
        cancelButton = new JButton(Res.getString("CANCEL"));
        finishButton = new JButton(Res.getString("FINISH"));
        helpButton   = new JButton();
        Loc.setText(helpButton, Res.getString("HELP"));

        buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 1, 0));
        buttonPanel.add(backButton);
        buttonPanel.add(nextButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(finishButton);
        buttonPanel.add(helpButton);

        backButton.addActionListener(this);
        nextButton.addActionListener(this);
        cancelButton.addActionListener(this);
        finishButton.addActionListener(this);
        helpButton.addActionListener(this);

        pagePanelLayout = new CardLayout();
        pagePanel = new JPanel(pagePanelLayout);

        if (this.wizardImages != null) {

            this.imageIcon = new ImageIcon(this.wizardImages[0]);
            this.currImage = 0;

            this.imageLabel = new JLabel(imageIcon);
            this.imageLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
            this.imageLabel.setVerticalAlignment(this.imageLabel.TOP);

//          we add the image label within another panel so that the BorderLayout
//          will leave it with it's preferred height.

            JPanel aLabelPanel = new JPanel(new BorderLayout());
            aLabelPanel.add(this.imageLabel, BorderLayout.NORTH);
            getContentPane().add(BorderLayout.WEST, aLabelPanel);
        }

        bottomPanel = new JPanel(new BorderLayout(0,5));
        sunkenPanel = new JPanel() {
            public java.awt.Dimension getPreferredSize()
            {
                return new Dimension(0, 4);
            }
        };
        sunkenPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        bottomPanel.add(BorderLayout.NORTH, sunkenPanel);
        bottomPanel.add(BorderLayout.SOUTH, buttonPanel);

        getContentPane().add(BorderLayout.CENTER, pagePanel);
        getContentPane().add(BorderLayout.SOUTH, bottomPanel);

        // Next stays enabled here even for a one-page wizard. Only setupButtons, called on show and
        // on a page change, adjusts it.
        setBackButton(false);
        setFinishButton(false);

        setName("Wizzard");
        C1Hooks.registerWindow(this);

        backButton.setName("Back");
        nextButton.setName("Next");
        cancelButton.setName("Cancel");
        finishButton.setName("Finish");
        helpButton.setName("Help");

        pack();
    }

    public java.awt.Dimension getWizardPageSize()
    {
        return pageSize;
    }

    public void setWizardPageSize(java.awt.Dimension size)
    {
        pageSize = size;
    }

    public void addPage(JPanel page)
    {
        // Other panels are ignored, because every page is later cast to ZFSInstallWizardPage. The
        // card name is the page's 1-based position.
        if (page instanceof ZFSInstallWizardPage) {
            totalPages++;
            pagePanel.add(page, Integer.toString(totalPages));
            pageList.addElement(page);
        }
    }

    public Insets getInsets() {
        // Adding insets to the dialog makes it look nicer.
        Insets i = super.getInsets();
        return (new Insets(i.top + 10, i.left + 10, i.bottom + 10, i.right + 10));
    }

    public int launch()
    {
        // show() blocks only for a modal dialog. A non-modal wizard returns ID_OK at once.
        show();
        return rval;
    }

    public void show()
    {
        pack();

        // At least one page must be added first. The first page's onActivate return value is
        // ignored, so it cannot redirect.
        // Buttons are set before activation, as in gotoPage, so the page can still adjust them.
        setupButtons(currentPage);
        ZFSInstallWizardPage page = (ZFSInstallWizardPage) pageList.elementAt(currentPage - 1);
        page.onActivate(NWizard.NEXT);
        if (this.imageIcon != null) {
            page.setWizardImage(this.imageIcon.getImage());
        }

        super.show();
    }

    /**
     * This function performs the actual transition from page to page
     * @param pageToGoTo An integer specifying which page to go to (counting
     *	from 1).
     * @param rememberTransition If true, the transition will be remembered.
     */
    protected void gotoPage(int pageToGoTo, boolean rememberTransition)
    {
        // Pushed before moving, so Back returns to this page.
        if (rememberTransition)
            visitOrder.push(new Integer(currentPage));

        // Buttons are set for the target before activation. After a redirect, the recursive call
        // sets them again for the final page.
        setupButtons(pageToGoTo);

        ZFSInstallWizardPage page;

        page = (ZFSInstallWizardPage) pageList.elementAt(pageToGoTo - 1);

        // the page may redirect to another page instead of being shown
        int next = page.onActivate(NEXT);
        // -1 means show this page. Any other value is a 1-based page to show instead.
        if (next == -1) {
            currentPage = pageToGoTo;
            pagePanelLayout.show(pagePanel, Integer.toString(currentPage));
            if (this.imageIcon != null) {
                Image image = page.getWizardImage();
                if (image == null) {
                    currImage++;
                    // Pages without their own image cycle, and a wrap skips index 0. With images
                    // A, B, C, the first page shows A and later pages show B, C, B, C. With a
                    // single image it stays at 0.
                    if (currImage >= this.wizardImages.length)
                        currImage = (this.wizardImages.length > 1 ? 1 : 0);
                    image = this.wizardImages[currImage];
                    // Stored on the page, so a revisit shows the same image.
                    page.setWizardImage(image);
                }
                this.imageIcon.setImage(image);
                this.imageLabel.repaint();
            }
        } else {
            currentPage = next;
            // The redirecting page is not pushed, so Back from the final page returns to the page
            // where Next was pressed.
            gotoPage(currentPage, false);
        }
    }


    /**
     * Enables or disabled buttons based on the page to which we are about to
     * switch.
     */
    private void setupButtons(int pageToGoTo)
    {
        // Page 1 of a one-page wizard is also the last page, so it enables Finish.
        if (pageToGoTo == 1 && totalPages > 1) {
            setBackButton(false);
            setNextButton(true);
            setFinishButton(false);
        } else
            if (pageToGoTo == totalPages) {
                setBackButton(pageToGoTo > 1);
                setNextButton(false);
                setFinishButton(true);
            } else {
                setBackButton(true);
                setNextButton(true);
                setFinishButton(false);
            }
    }

    /**
     * Turns the back button on or off.
     */
    public void setBackButton(boolean enabled)
    {
        backButton.setEnabled(enabled);
    }

    /**
     * Turns the next button on or off.
     */
    public void setNextButton(boolean enabled)
    {
        nextButton.setEnabled(enabled);
    }

    /**
     * Turns the finish button on or off.
     */
    public void setFinishButton(boolean enabled)
    {
        finishButton.setEnabled(enabled);
    }

    /**
     * Returns the frame that is the parent of the wizard.
     */
    public Frame getWizardParent()
    {
        return parentFrame;
    }

    /**
     * Brings the user to the previous page that was visited before they arrived
     * at the current page.
     */
    private void backButtonPressed()
    {
        //rember the user came BACK... don't needlessly add to the visitOrder
        Integer prevDid = (Integer)visitOrder.pop();

        // The page being left gets no hook. The returning page gets onActivate(BACK) after it is
        // shown, and that return value is ignored.
        currentPage = prevDid.intValue();

        //show the page change
        setupButtons(prevDid.intValue());
        pagePanelLayout.show(pagePanel, prevDid.toString());

        // reset the image to be whatever the wizard page sets it to be
        ZFSInstallWizardPage page = (ZFSInstallWizardPage) pageList.elementAt(this.currentPage - 1);
        // The image changes only if the page has its own. Pages reached through gotoPage always
        // get one.
        if (this.imageIcon != null && page.getWizardImage() != null) {
            this.imageIcon.setImage(page.getWizardImage());
            this.imageLabel.repaint();
        }

        //notify the page that we're comming back
        ((ZFSInstallWizardPage) pageList.elementAt(currentPage - 1)).onActivate(BACK);
    }

    public final static int NEXT = 0;
    public final static int BACK = 1;

    /**
     * Brings the user to the next page, that is expected to be visited after
     * the current page. The idea here is to allow the developer of the
     * layout to explicitly provide this information.
     */
    private void nextButtonPressed()
    {
        // Contract for nextPage: -1 stays here, 0 goes to the next page, and 1 to totalPages jumps
        // to that page. Other values are logged and ignored.
        int next = ((ZFSInstallWizardPage) pageList.elementAt(currentPage - 1)).nextPage();

        if (next > totalPages || next < -1){
            //this is bad!
            System.out.println("Invalid next page returned by page: " + currentPage);
            return;
        }

        switch (next) {
            case -1: //do nothing
                break;
            case 0: gotoPage(currentPage + 1, true);
                break;
            default : gotoPage(next, true);
        }
    }

    /**
     * Closes the wizard if the current page accepts finishing. It is up to
     * the page to retrieve the information from the wizard.
     */
    public void finishButtonPressed()
    {
        // Closes only when the page accepts. rval stays ID_OK.
        if ( ((ZFSInstallWizardPage) pageList.elementAt(currentPage - 1)).finish() ) {
            this.setVisible(false);
            this.dispose();
        }
    }

    /**
     * catches the user's interaction with the wizard dialog and adjusts
     * properly
     */
    public void actionPerformed(ActionEvent evt)
    {

        // The superclass sees every event before the wizard's own dispatch.
        super.actionPerformed(evt);

        if (evt.getSource() == backButton)
            backButtonPressed();
        else
            if (evt.getSource() == nextButton)
                nextButtonPressed();
            else
                if (evt.getSource() == cancelButton) {
                    // Cancel closes without consulting the current page.
                    rval = ID_CANCEL;
                    this.setVisible(false);
                    this.dispose();
                } else
                    if (evt.getSource() == finishButton) {
                        finishButtonPressed();
                    } else
                        if (evt.getSource() == helpButton) {
                            ((ZFSInstallWizardPage) pageList.elementAt(currentPage - 1)).help();
                        }
    }

    /**
     * Simulates a click on the help button.
     */
    protected void help()
    {
        helpButton.doClick();
    }

    private boolean paintCalled = false;

    /**
     * Intercepts all paint commands.
     */
    public void paint(Graphics g)
    {
        if (!paintCalled) {
            paintCalled = true;
        }
        super.paint(g);
    }

}
