package com.novell.application.console.widgets;

import com.novell.application.console.testing.C1Hooks;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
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
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * Standard wizard implementation, optionally showing an imported graphic to
 * the left of the pages. Makes use of the card layout, so individual pages can
 * be implemented using any layout manager. The goal of this wizard is to make
 * it as easy as possibe for a user to implement a wizard. All one should have
 * to do is construct the object and add pages to it.
 */
public class NWizard extends NDialog implements ActionListener {
	/*-- instance data members --*/
	protected JButton backButton;
	protected JButton nextButton;
	protected JButton cancelButton;
	protected JButton finishButton;
	protected JButton helpButton;
	private JPanel buttonPanel;
	private JPanel pagePanel;
	private JPanel sunkenPanel;
	private JPanel bottomPanel;
	private boolean paintCalled = false;
	private CardLayout pagePanelLayout;
	protected JFrame parentFrame;
	private int rval;
	protected Image wizardImage;
	// should be set to a common size by all pages
	protected Dimension pageSize = new Dimension(350, 300);
	private Stack visitOrder;
	private int totalPages, currentPage;
	private Vector pageList;

	/*-- class data members --*/
	// id's returned when dialog is closed
	public static final int ID_OK = 0;
	public static final int ID_CANCEL = 1;

	// direction passed to a page's onActivate()
	public static final int NEXT = 0;
	public static final int BACK = 1;

	/*-- constructors --*/
	/**
	 * Constructor initializing the wizard. Note that the size of the wizard
	 * will be adjusted based on the dimensions of the image which should be
	 * used.
	 * 
	 * @param parent
	 *            frame which should own this wizard
	 * @param title
	 *            title of the wizard frame
	 * @param wizardImage
	 *            image to be shown to the left of the pages, or null for none
	 * @param isModal
	 *            true if the wizard should be modal, false if it should not be
	 *            modal
	 */
	public NWizard(JFrame parent, String title, Image wizardImage,
			boolean isModal) {
		// The wizard starts on page 1. The page list is indexed from 0, so page n is pageList
		// element n-1, and its card is named n.
		super(parent, title, isModal);

		this.wizardImage = wizardImage;
		// set up the content pane
		getContentPane().setLayout(new BorderLayout(15, 10));

		totalPages = 0;
		currentPage = 1;
		parentFrame = parent;
		// Only the Cancel button changes this value, so a Finish or any other close leaves ID_OK.
		rval = ID_OK;
		// Starts with room for 15 pages and grows by 5 at a time.
		pageList = new Vector(15, 5);

		// set up the visit stack
		visitOrder = new Stack();

		/*-- initialize widgets --*/
		backButton = new JButton();
		Loc.setText(backButton, widgets.getString("backKey"));
		nextButton = new JButton();
		Loc.setText(nextButton, widgets.getString("nextKey"));
		cancelButton = new JButton(widgets.getString("cancelKey"));
		finishButton = new JButton(widgets.getString("finishKey"));
		helpButton = new JButton();
		Loc.setText(helpButton, widgets.getString("helpKey"));
		// Buttons are right-aligned with a 1 pixel gap between them.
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

		// create the page panel
		pagePanelLayout = new CardLayout();
		pagePanel = new JPanel(pagePanelLayout);

		// add an image to the west if one is being used
		if (this.wizardImage != null) {
			ImageIcon wizIcon = new ImageIcon(this.wizardImage);
			JLabel imageLabel = new JLabel(wizIcon);
			imageLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
			imageLabel.setVerticalAlignment(SwingConstants.TOP);
			JPanel tmp = new JPanel(new BorderLayout());
			tmp.add(imageLabel, BorderLayout.NORTH);
			getContentPane().add(BorderLayout.WEST, tmp);
		}

		// bottomPanel will handle layout of the sunkenPanel bar and the buttons
		bottomPanel = new JPanel(new BorderLayout(0, 5));
		// tmp panel to set preferred height to 4, could only get it to work by
		// subclassing an anonymous class
		sunkenPanel = new JPanel() {
			public Dimension getPreferredSize() {
				// A 4 pixel preferred height makes a thin sunken separator bar. The width of 0 is
				// ignored because the NORTH slot of BorderLayout stretches the bar across the
				// panel.
				return new Dimension(0, 4);
			}

		};
		sunkenPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));

		bottomPanel.add(BorderLayout.NORTH, sunkenPanel);
		bottomPanel.add(BorderLayout.SOUTH, buttonPanel);
		getContentPane().add(BorderLayout.CENTER, pagePanel);
		getContentPane().add(BorderLayout.SOUTH, bottomPanel);

		// Back and Finish start disabled, which matches the state setupButtons gives page 1 of a
		// wizard with more than one page.
		setBackButton(false);
		setFinishButton(false);

		/*-- set names for Test Win --*/
		setName("Wizzard");
		C1Hooks.registerWindow(this);
		backButton.setName("Back");
		nextButton.setName("Next");
		cancelButton.setName("Cancel");
		finishButton.setName("Finish");
		helpButton.setName("Help");

		// set the size of the dialog based on the image size and button panel
		// size.
		pack();
	}

	/*-- methods --*/
	/**
	 * Get the size of the page panels. DEFAULT size is 350w X 300h.
	 * 
	 * @return a dimension object holding size
	 */
	public Dimension getWizardPageSize() {
		return pageSize;
	}

	/**
	 * Set the size of the page panels. NOTE: this value is set to a default of
	 * 350W, 300H.
	 * 
	 * @param wizPageSize
	 *            dimension object holding size
	 */
	public void setWizardPageSize(Dimension wizPageSize) {
		pageSize = wizPageSize;
	}

	/**
	 * Add a page to the wizard. Pages will be displayed in the order which they
	 * are added to the wizard. The pages should all be of the same dimensions
	 * so as to not cause any display problems. If a page is of different
	 * dimensions, the buttons will be moved around according to the way the
	 * page is tightly packed.
	 * 
	 * @param page
	 *            an NWizardPage object representing the page to be added to the
	 *            wizard.
	 */
	public void addPage(NWizardPage page) {
		totalPages++;
		// Cards are named "1".."n" in the order pages are added. gotoPage and the Back handler
		// show pages by these names, so pages must not be removed or reordered.
		pagePanel.add(page, Integer.toString(totalPages));
		pageList.addElement(page);
	}

	/**
	 * Called to get back insets of this object. Override so that frame can
	 * display an empty border to give the window some padding.
	 * 
	 * @return return information about the container-borders, subclassed to add
	 *         some space.
	 */
	public Insets getInsets() {
		Insets global = super.getInsets();
		// Adds 10 pixels on every side. For example, inherited insets of 30/5/5/5 become
		// 40/15/15/15.
		return (new Insets(global.top + 10, global.left + 10, global.bottom + 10,
				global.right + 10));
	}

	/**
	 * The recommended way of bring up the wizard.
	 * @return a value indicating the user exited with a cancel or ok.
	 */
	public int launch() {
		// For a modal wizard, show() blocks until Cancel or Finish hides the dialog, so rval holds
		// the user's choice. For a non-modal wizard it returns at once with ID_OK.
		show();
		return rval;
	}
	/**
	 * Although this is "public" it should be used only on occasions in which
	 * one may want to get the size of something BEFORE it is actually shown. In
	 * most cases, the "launch()" method should be what is used. The "launch()"
	 * method will call this method.  This method also activates the first page.
	 */
	public void show() {
		// pack to lay out the components so the proper preferred size can
		// be determined. a pack called in the constructor will not cause
		// it to show properly.
		pack();
		setupButtons(currentPage);
		((NWizardPage) pageList.elementAt(currentPage - 1)).onActivate(NEXT);
		// At least one page must have been added: the line above reads the current page from the
		// list. That page's onActivate result is not used here, so the first page cannot skip
		// itself.
		super.show();
	}

	/*
	 * Help method used internally for the wizard. Tell the current page to send
	 * the user to a page with the specified page number. The value of
	 * recordMove determines if the move should be recorded in the stack, so if
	 * back() is later encountered, it is knows what page was left last.
	 */
	private void gotoPage(int pageNumber, boolean recordMove) {
		// push the current page onto the stack
		if (recordMove)
			visitOrder.push(new Integer(currentPage));

		// Buttons are set before onActivate runs. A page can therefore override the default button
		// state from inside its onActivate.
		setupButtons(pageNumber);
		// if the next page wishes to be skipped, then skipping it
		int x = ((NWizardPage) pageList.elementAt(pageNumber - 1))
				.onActivate(NEXT);
		// -1 means "show this page". Any other value is taken as a page number to jump to instead.
		if (x == -1) {
			currentPage = pageNumber;
			pagePanelLayout
					.show(pagePanel, Integer.toString(currentPage));
		} else {
			currentPage = x;
			// The skip is not recorded on the stack. Back from the target page returns to the page
			// where Next was pressed, not to the skipped one.
			gotoPage(currentPage, false);
		}
	}

	/*
	 * Help method used internally for the wizard. Enables and disables buttons
	 * so it is always clear which of the buttons are "available" should absorb
	 * the proper activity.
	 */
	private void setupButtons(int pageNumber) {
		// Page 1 is tested first, so in a one-page wizard Next is disabled and Finish enabled
		// here unless a page changes them.
		if (pageNumber == 1) {
			setBackButton(false);
			setNextButton(totalPages > 1);
			setFinishButton(totalPages == 1);
		} else if (pageNumber == totalPages) {
			setBackButton(true);
			setNextButton(false);
			setFinishButton(true);
		} else {
			setBackButton(true);
			setNextButton(true);
			setFinishButton(false);
		}
	}

	/**
	 * Set whether the back button is currently active or not. Note, that the
	 * back button will currently toggle off based on where the user is in the
	 * page sequence. For example, if the user is on the first page, the back
	 * button would be set inactive even if this was called to set it active.
	 * This was made public to allow a user to manipulate the setting on
	 * his/her own.
	 * 
	 * @param active
	 *            a boolean true or false indicating whether the button should
	 *            be active or not.
	 */
	public void setBackButton(boolean active) {
		// enable or disable the back button
		backButton.setEnabled(active);
	}

	/**
	 * Set whether the next button is active or not. The next button may be
	 * toggled on or off depending on whether there is additional information
	 * needing to be entered by the user, so that the user has to make a choice
	 * before proceeding.
	 * 
	 * @param active
	 *            a boolean true or false indicating whether the button should
	 *            be active or not.
	 */
	public void setNextButton(boolean active) {
		nextButton.setEnabled(active);
	}

	/**
	 * Set whether the finish button is active or not. It is inactive when the
	 * wizard is created and becomes active on the last page. If it is not
	 * desired to have the user be allowed to finish the wizard, for example, if
	 * all of the information has not been gathered, then a call to this method
	 * would cause the button to be visible, but inactive.
	 * 
	 * @param active
	 *            a boolean true or false indicating whether the button should
	 *            be active or not.
	 */
	public void setFinishButton(boolean active) {
		finishButton.setEnabled(active);
	}

	/**
	 * The parent frame of the wizard. Be sure to use this for parenting any
	 * dialogs that are called from within a wizard page.
	 * 
	 * @return the frame owning this wizard, for use as the parent when
	 *         constructing dialogs.
	 */
	public Frame getWizardParent() {
		return (parentFrame);
	}

	/*-- event handlers --*/
	private void backButtonPressed() {
		// This relies on the stack holding an entry whenever Back is enabled. Back is disabled on
		// page 1, and every later page is reached through a recorded Next.
		int temp = ((Integer) visitOrder.pop()).intValue();
		currentPage = temp;
		setupButtons(currentPage);
		// The card is shown before onActivate(BACK), and that call's result is not used, so a page
		// cannot skip itself when reached by Back.
		pagePanelLayout.show(pagePanel, Integer.toString(currentPage));
		((NWizardPage) pageList.elementAt(currentPage - 1)).onActivate(BACK);
	}

	private void nextButtonPressed() {
		int nextPage = ((NWizardPage) pageList.elementAt(currentPage - 1))
				.nextPage();

		// The valid results of nextPage() are 0 (the following page), -1 (stay on this page) and
		// 1..totalPages (that page). Anything else is logged and ignored.
		if ((nextPage > totalPages) || (nextPage < -1)) {
			System.out
					.println(new StringBuffer(
							"Invalid next page returned by page: ").append(
							currentPage).toString());
			return;
		}

		switch (nextPage) {
		// This relies on Next being disabled on the last page. Otherwise currentPage + 1 would be
		// past the end of the page list.
		case 0:
			// goto the next page
			gotoPage(currentPage + 1, true);
			break;
		case -1:
			// stay on the current page
			break;
		default:
			// goto the specified page
			gotoPage(nextPage, true);
			break;
		}

	}

	// event handler for action events
	/**
	 * Implementation method used to take care of button events. There are five
	 * different buttons currently included:
	 * 
	 * <p>
	 * <b>back</b> - send the user to the previous page
	 * </p>
	 * 
	 * <p>
	 * <b>next</b> - send the user to the next page
	 * </p>
	 * 
	 * <p>
	 * <b>help</b> - send the user to the help related to the current page (if
	 * any).
	 * </p>
	 * 
	 * <p>
	 * <b>cancel</b> - cancel the wizard, causing control to be returned to the
	 * called as if dismissed.
	 * </p>
	 * 
	 * <p>
	 * <b>finish</b> - pull the data by querying the last page and hide itself,
	 * returning control to the caller.
	 * </p>
	 * 
	 */
	public void actionPerformed(ActionEvent event) {
		// The inherited handler runs first, for every button.
		super.actionPerformed(event);
		if (event.getSource() == backButton) {
			backButtonPressed();
		} else if (event.getSource() == nextButton) {
			nextButtonPressed();
		} else if (event.getSource() == cancelButton) {
			// tell the caller the user hit cancel
			rval = ID_CANCEL;
			// rval is set before the dialog is hidden, so launch() returns ID_CANCEL when the
			// modal show() comes back.
			setVisible(false);
			// and get outta here
			dispose();
		} else if (event.getSource() == finishButton) {
			// go to the last panel for the final checks in
			// case something was entered that needs checking
			// and the page it was being entered on did not handle.
			// if so, just don't go bye-bye
			if (((NWizardPage) pageList.elementAt(currentPage - 1))
					.finish()) {
				// This runs only when the current page's finish() returns true. Otherwise the
				// wizard stays open on that page.
				setVisible(false);
				// exit the wizard and return control
				dispose();
			}
		} else if (event.getSource() == helpButton) {
			((NWizardPage) pageList.elementAt(currentPage - 1)).help();
		}
	}

	/**
	 * May be overridden by subclass to handle the presentation of help.
	 */
	protected void help() {
		// This goes through actionPerformed, so help is delegated to the current page's help().
		helpButton.doClick();
	}

	/**
	 * default paint method for the dialog. Gives the next button the focus on
	 * the first paint.
	 */
	public void paint(Graphics context) {
		// Focus moves to Next on the first paint only, so later repaints do not pull focus away
		// from page fields.
		if (!paintCalled) {
			nextButton.requestFocus();
			paintCalled = true;
		}
		super.paint(context);
	}

}
