/*
 * Modal dialog that reads one code from a text field and, when OK is pressed, compares it
 * case-insensitively against fixed codes to either mark products as fully licensed or restart
 * their evaluation period. The constructor builds the controls, focuses the field and packs.
 * actionPerformed handles OK, the Cancel button and the registered "CANCEL" keystroke. Each
 * accepting path saves state through ZENLicensing, shows a message box, sets upgradesuccess and
 * hides the dialog, while a rejected code shows a failure message and leaves the dialog open.
 * Callers read upgradesuccess after the dialog returns.
 */
package com.novell.zenworks.licensing;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

class EditLicenseDlg extends NDialog implements ActionListener
{
	/**
	 * Entry passed to ZENLicensing when saving activation codes and install dates and when reading
	 * per-product license info.
	 */
	private ObjectEntry oe;
	private NTextField licenseNumber;
	private JButton okButton;
	private JButton cancelButton;
	/**
	 * Read by the caller once the dialog is hidden. It is set true only on an accepted code, and
	 * reset to false by Cancel, the keystroke or closing the window.
	 */
	public boolean upgradesuccess = false;
	/**
	 * Decides which single product-specific code is accepted. The all-products code and the
	 * extension code are accepted whatever its value.
	 */
	private int product;
	/**
	 * Key under which writeProductLicense stores the rewritten license records.
	 */
	private String treeName;

	public EditLicenseDlg (Frame parent, ObjectEntry theOE, int theProduct, String theTreeName)
	{
		super(parent, Licensing.getString("ID_EVAL_UPGRADE_TITLE"), true);
		oe = theOE;
		product = theProduct;
		treeName = theTreeName;

		// Closing the window takes the same path as Cancel, so a caller never sees a stale true
		// flag after a close.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				upgradesuccess = false;
				setPressedButton(2);
				hide();
			}
		});

		// layoutControls must run first because it creates licenseNumber and okButton. Without it,
		// the focus, caret and enable calls below would throw NullPointerException.
		layoutControls();
		licenseNumber.requestFocus();
		licenseNumber.setCaretPosition(0);
		enableControls();
		pack();
	}

	private void layoutControls()
	{
		// The label goes north, the code field centre and the buttons south.
		getContentPane().setLayout(new BorderLayout());

		// Create the label and place at the top
		JLabel dlgLabel = new JLabel();
		dlgLabel.setBorder(new EmptyBorder(0,5,0,0));
		getContentPane().add(dlgLabel, BorderLayout.NORTH);

		//create and add License Number text field
		licenseNumber = new NTextField("", 30);
		JPanel dlgPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		dlgPanel.add(licenseNumber);
		getContentPane().add(dlgPanel, BorderLayout.CENTER);

		Loc.setText(dlgLabel, licenseNumber, Licensing.getString("ID_EVAL_UPGRADE_LABEL"));

		// Create and place the OK and CANCEL buttons at the bottom
		okButton = new JButton(Licensing.getString("ID_OK"));
		okButton.addActionListener(this);
		cancelButton = new JButton(Licensing.getString("ID_CANCEL"));
		cancelButton.addActionListener(this);
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		btnPanel.add(okButton);
		btnPanel.add(cancelButton);
		btnPanel.setBorder(new EmptyBorder(10, 0, 0, 0));
		getContentPane().add(btnPanel, BorderLayout.SOUTH);
		// OK is the default button, so pressing Enter in the field runs the same checks as
		// clicking OK.
		getRootPane().setDefaultButton(okButton);

		// Register the cancel key handler so that the dialog can be cancelled from the keyboard
		KeyStroke cancelStroke = KeyStroke.getKeyStroke(KeyEvent.VK_CANCEL, 0);
		// This dialog is registered as the listener with action command "CANCEL". actionPerformed
		// matches this keystroke by that command, because its source is not one of the buttons.
		getRootPane().registerKeyboardAction(this, "CANCEL", cancelStroke, JComponent.WHEN_IN_FOCUSED_WINDOW );
	}

	// ActionListener Interface Implementation

	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();

		if (src == okButton)
		{
			String licenseText = getLicense();
			// Held in a local so the last accepting branch below can compare against it.
			String ninetyDayExtension = new String("<EVAL_EXTENSION_CODE>");
			ZENProductLicenseInfo productLicense;

			// The all-products code is tested first and does not look at product, so it is
			// accepted from any product's dialog. A result of 0 from compareToIgnoreCase means the
			// text matches apart from letter case.
			if (licenseText.compareToIgnoreCase("<FULL_ACTIVATION_CODE>") == 0)
			{
				// Full version code for all products.
				ZENLicensing.saveActivationCode(oe, "<FULL_ACTIVATION_CODE>", 1);
				ZENLicensing.saveActivationCode(oe, "<FULL_ACTIVATION_CODE>", 2);
				ZENLicensing.saveActivationCode(oe, "<FULL_ACTIVATION_CODE>", 3);

				// Write out the updated license information.
				productLicense = new ZENProductLicenseInfo();
				productLicense.timeOfLastNag = System.currentTimeMillis();
				productLicense.isEvaluationVersion = false;
				productLicense.timeInfoLastRead = System.currentTimeMillis();
				productLicense.numberOfDaysSinceEvalInstall = 0;
				productLicense.configError = false;
				productLicense.timeOfEvalStart = 0;
				ZENLicensing.writeProductLicense(treeName, 1, productLicense);
				ZENLicensing.writeProductLicense(treeName, 2, productLicense);
				ZENLicensing.writeProductLicense(treeName, 3, productLicense);

				// The success box is shown before the dialog hides.
				NMsgBox msg = new NMsgBox(this, Licensing.getString("ID_EVAL_UPGRADE_TITLE"), Licensing.getString("ID_EVAL_UPGRADE_SUCCESS"),1);
				msg.setVisible(true);

				upgradesuccess = true;
				// The pressed button is recorded as 1 before hiding.
				setPressedButton(1);
				hide();
			}
			else if (product == 1 && licenseText.compareToIgnoreCase("<ZFD_ACTIVATION_CODE>") == 0)
			{
				// Full version code.
				ZENLicensing.saveActivationCode(oe, "<ZFD_ACTIVATION_CODE>", 1);

				// Write out the updated license information.
				productLicense = new ZENProductLicenseInfo();
				productLicense.timeOfLastNag = System.currentTimeMillis();
				productLicense.isEvaluationVersion = false;
				productLicense.timeInfoLastRead = System.currentTimeMillis();
				productLicense.numberOfDaysSinceEvalInstall = 0;
				productLicense.configError = false;
				productLicense.timeOfEvalStart = 0;
				// Only this dialog's product record is rewritten.
				ZENLicensing.writeProductLicense(treeName, product, productLicense);

				NMsgBox msg = new NMsgBox(this, Licensing.getString("ID_EVAL_UPGRADE_TITLE"), Licensing.getString("ID_EVAL_UPGRADE_SUCCESS"),1);
				msg.setVisible(true);

				upgradesuccess = true;
				setPressedButton(1);
				hide();
			}
			else if (product == 2 && licenseText.compareToIgnoreCase( "<ZFS_ACTIVATION_CODE>") == 0)
			{
				// Full version code.
				ZENLicensing.saveActivationCode(oe, "<ZFS_ACTIVATION_CODE>", 2);

				// Write out the updated license information.
				productLicense = new ZENProductLicenseInfo();
				productLicense.timeOfLastNag = System.currentTimeMillis();
				productLicense.isEvaluationVersion = false;
				productLicense.timeInfoLastRead = System.currentTimeMillis();
				productLicense.numberOfDaysSinceEvalInstall = 0;
				productLicense.configError = false;
				productLicense.timeOfEvalStart = 0;
				ZENLicensing.writeProductLicense(treeName, product, productLicense);

				NMsgBox msg = new NMsgBox(this, Licensing.getString("ID_EVAL_UPGRADE_TITLE"), Licensing.getString("ID_EVAL_UPGRADE_SUCCESS"),1);
				msg.setVisible(true);

				upgradesuccess = true;
				setPressedButton(1);
				hide();
			}
			else if (product == 3 && licenseText.compareToIgnoreCase( "<ZFH_ACTIVATION_CODE>") == 0)
			{
				// Full version code.
				ZENLicensing.saveActivationCode(oe, "<ZFH_ACTIVATION_CODE>", 3);

				// Write out the updated license information.
				productLicense = new ZENProductLicenseInfo();
				productLicense.timeOfLastNag = System.currentTimeMillis();
				productLicense.isEvaluationVersion = false;
				productLicense.timeInfoLastRead = System.currentTimeMillis();
				productLicense.numberOfDaysSinceEvalInstall = 0;
				productLicense.configError = false;
				productLicense.timeOfEvalStart = 0;
				ZENLicensing.writeProductLicense(treeName, product, productLicense);

				NMsgBox msg = new NMsgBox(	this, Licensing.getString("ID_EVAL_UPGRADE_TITLE"), Licensing.getString("ID_EVAL_UPGRADE_SUCCESS"),1);
				msg.setVisible(true);

				upgradesuccess = true;
				setPressedButton(1);
				hide();
			}
			else if (licenseText.compareToIgnoreCase(ninetyDayExtension) == 0)
			{
				// Evaluation 90 day extension code.

				// Restart the evaluation period.
				productLicense = new ZENProductLicenseInfo();
				productLicense.timeOfLastNag = System.currentTimeMillis();
				productLicense.isEvaluationVersion = true;
				productLicense.timeInfoLastRead = System.currentTimeMillis();
				productLicense.numberOfDaysSinceEvalInstall = 0;
				productLicense.configError = false;
				productLicense.timeOfEvalStart = System.currentTimeMillis();

				// We need to re-write the new start date for each product that isn't licensed already.
				ZENLicenseInfo info;
				info = ZENLicensing.getLicenseInfo(oe, 1);
				if ((info.configError == false) && (info.isLicensed == false))
				{
					ZENLicensing.saveEvaluationInstallDate(oe, 1);
					ZENLicensing.writeProductLicense(treeName, 1, productLicense);
				}
				info = ZENLicensing.getLicenseInfo(oe, 2);
				if ((info.configError == false) && (info.isLicensed == false))
				{
					ZENLicensing.saveEvaluationInstallDate(oe, 2);
					ZENLicensing.writeProductLicense(treeName, 2, productLicense);
				}
				info = ZENLicensing.getLicenseInfo(oe, 3);
				if ((info.configError == false) && (info.isLicensed == false))
				{
					ZENLicensing.saveEvaluationInstallDate(oe, 3);
					ZENLicensing.writeProductLicense(treeName, 3, productLicense);
				}

				NMsgBox msg = new NMsgBox(this, Licensing.getString("ID_EVAL_UPGRADE_TITLE"), Licensing.getString("ID_EVAL_UPGRADE_SUCCESS"),1);
				msg.setVisible(true);

				upgradesuccess = true;
				setPressedButton(1);
				hide();
			}
			else
			{
				// The flag and pressed button are left unchanged and the dialog stays open, so the
				// user can retry.
				NMsgBox msg = new NMsgBox( this, Licensing.getString("ID_EVAL_UPGRADE_TITLE"), Licensing.getString("ID_EVAL_UPGRADE_FAILED"),3);
				msg.setVisible(true);
			}
		}
		else if (src == cancelButton || e.getActionCommand().equals("CANCEL"))
		{
			upgradesuccess = false;
			setPressedButton(2);
			hide();
		}
		return;
	}

	/**
	 * Returns the raw field text without trimming, so a code with leading or trailing spaces fails
	 * every comparison.
	 */
	public String getLicense()
	{
		return licenseNumber.getText();
	}

	/**
	 * Only OK is touched, and it is enabled unconditionally.
	 */
	private void enableControls()
	{
		okButton.setEnabled(true);
	}
}
