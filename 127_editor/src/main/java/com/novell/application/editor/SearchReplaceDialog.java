/*
 * Builds and runs a small AWT dialog that collects a search string, an optional replacement string
 * and a case-sensitivity flag for the main frame. The title picks the mode: only when it equals
 * MainFrame.SEARCH_REPLACE are the replace row and Replace button added. Search, Enter in the
 * search field, or Replace copies the entries into the frame's LastSearchString, LastReplaceString
 * and bSearchCaseSensitive, records the choice in operation, and disposes the dialog. Cancel and
 * closing the window dispose it without changing operation.
 */
package com.novell.application.editor;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class SearchReplaceDialog extends Dialog implements ActionListener
{
	Panel	panel1=new Panel();
	Panel	panel2=new Panel();

	final static int 	CANCEL_BTN=0;
	final static int 	SEARCH_BTN=1;
	final static int 	REPLACE_BTN=2;

	BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * Stays CANCEL_BTN unless Search or Replace is pressed, so a caller can read it after the
	 * dialog closes to learn what was chosen.
	 */
	int		operation=CANCEL_BTN;
	boolean doReplace,
			doCaseSensitive = false;

	MainFrame	frame;
	String		btnSelected = null;

	JTextField 	tfSearch,
				tfReplace;

	JButton		searchBtn,
				replaceBtn;
	Checkbox	cbCaseSensitive;


	public SearchReplaceDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		// The owner must be a MainFrame or null; any other Frame makes this cast throw.
		this.frame = (MainFrame)frame;

		doReplace = (title.compareTo(MainFrame.SEARCH_REPLACE) == 0);

		try
		{
			jbInit();
			pack();
			tfSearch.requestFocus();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public SearchReplaceDialog()
	{
		// A null owner with an empty title gives a search-only dialog whose actions touch no frame
		// fields.
		this(null, "", false);
	}

	void jbInit() throws Exception
	{
		MyInternalFrame aFrame = (frame != null) ? frame.activeFrame : null;

		int numRows = doReplace? 6 : 5;

		JLabel lblSearch = new JLabel(MainFrame.SEARCH + ": ");
		tfSearch = new JTextField(20);

		JLabel lblReplace = new JLabel(MainFrame.REPLACE_BTN + ": ");
		tfReplace = new JTextField(20);

		cbCaseSensitive = new Checkbox(MainFrame.CASE_SENSITIVE);

		JButton cancelBtn = new JButton(MainFrame.CANCEL);
		searchBtn = new JButton(MainFrame.SEARCH);
		replaceBtn = new JButton(MainFrame.REPLACE_BTN);
		
		// The fields are prefilled with the last strings only when the main frame has an active
		// file window.
		if (aFrame != null)
		{
			// initialize the dialog with current search and replace
			// strings.
			tfSearch.setText(frame.LastSearchString);
			if (doReplace)
				tfReplace.setText(frame.LastReplaceString);

			tfSearch.selectAll();
		}

    	double horizontalWeight,
    		   columnWeight = 0.0;

		horizontalWeight = 0.5;
		
		// In replace mode the three columns of the replace and button rows each get a weight of
		// about a third. Every row weight is 0.0, so extra height is not handed to any row.
		if (doReplace)
		{
			horizontalWeight = 0.3333;
		}

    	setLayout(new GridBagLayout());

    	makeButton(this, lblSearch, 0, 0, 1, 1, 0.3, columnWeight);
		// A gridwidth of 2 lets the search field span columns 1 and 2, under both Replace and
		// Cancel.
		makeButton(this, tfSearch, 1, 0, 2, 1, 0.7, columnWeight);

		if (doReplace)
		{
			makeButton(this, lblReplace, 0, 1, 1, 1, horizontalWeight, columnWeight);
	 	 	makeButton(this, tfReplace, 1, 1, 2, 1, horizontalWeight, columnWeight);
		}

		makeButton(this, cbCaseSensitive, 0, 2, 1, 1, 0.3, columnWeight);
		makeButton(this, searchBtn, 0, 3, 1, 1, 0.3, columnWeight);

		if (doReplace)
		{
			makeButton(this, replaceBtn, 1, 3, 1, 1, horizontalWeight, columnWeight);
			makeButton(this, cancelBtn, 2, 3, 1, 1, horizontalWeight, columnWeight);
		}
		else
		{
			makeButton(this, cancelBtn, 1, 3, 1, 1, 0.7, columnWeight);
		}

		searchBtn.addActionListener(this);
    	cancelBtn.addActionListener(this);
		// Listening on the search field makes Enter there act exactly like the Search button.
		tfSearch.addActionListener(this);

	    this.addWindowListener(new WindowEventHandler(this));

		if (doReplace)
		{
			replaceBtn.addActionListener(this);
		}
	}

	/**
	 * The container must already use a GridBagLayout or the cast below throws. A String argument
	 * becomes a new JButton that has no listener attached.
	 */
	static void makeButton(Container ctnrParm, Object componentParm, int xParm, int yParm, int wdthParm, int hgthParm,
						   double rowWt, double colWt)
	{
      GridBagLayout  gbaglyt = (GridBagLayout)ctnrParm.getLayout();
      GridBagConstraints gbconstr = new GridBagConstraints();

      gbconstr.fill = gbconstr.BOTH;
      gbconstr.gridx = xParm;
      gbconstr.gridy = yParm;
      gbconstr.gridwidth = wdthParm;
      gbconstr.gridheight = hgthParm;
      gbconstr.weightx = rowWt;
      gbconstr.weighty = colWt;

      Object componentToAdd = null;

      // A plain string becomes a new button; anything else is added as given.
      if (componentParm instanceof String)
      {
        componentToAdd = new JButton((String)componentParm);
      }
      else
      {
        componentToAdd = (Component)componentParm;
      }

      ctnrParm.add((Component)componentToAdd);
      gbaglyt.setConstraints((Component)componentToAdd, gbconstr);
   		}

	public void actionPerformed(ActionEvent e)
	{
		Component btnSource = (Component)e.getSource();

		if (btnSource == this.searchBtn || btnSource == this.tfSearch)
		{
			//Search Button.
			if (frame != null)
			{
				frame.LastSearchString = tfSearch.getText();
				frame.bSearchCaseSensitive = cbCaseSensitive.getState();
			}
			operation = SEARCH_BTN;
		}
		else if (btnSource == replaceBtn)
		{
			if (frame != null)
			{
				frame.LastSearchString = tfSearch.getText();
				frame.LastReplaceString = tfReplace.getText();
				frame.bSearchCaseSensitive = cbCaseSensitive.getState();
			}
			operation = REPLACE_BTN;
		}

		// Every action, Cancel included, closes the dialog.
		dispose();
	}

  static class WindowEventHandler extends WindowAdapter
  {
  	private final SearchReplaceDialog	dlg;

    WindowEventHandler( SearchReplaceDialog dialog )
    {
		super();
		dlg = dialog;
    }

    public void windowClosing(WindowEvent e)
    {
      // Closing the window leaves operation unchanged, so the caller sees the same result as
      // Cancel.
      this.dlg.dispose();
    }

  }//end class WindowEventHandler
}
