/*
 * Modal notice shown for a product in evaluation. It centres on the screen, picks a splash image
 * by product number, and says whether the configuration is invalid, the evaluation has expired, or
 * how many days have passed. It offers Upgrade and OK buttons, and launch shows it and returns
 * rval once it closes. Upgrade opens EditLicenseDlg with the same entry, product and tree name,
 * and closes this dialog only when that dialog reports success. The static getNewAttrObject helper
 * builds a single-valued directory attribute apart from the dialog flow.
 */
package com.novell.zenworks.licensing;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EvaluationVersionDlg extends JDialog implements ActionListener, KeyListener
{
	/**
	 * Shared by all instances, it resolves image names under the package's images path.
	 */
	private static final LicensingImageLoader imageLoader =
		new LicensingImageLoader("/com/novell/zenworks/licensing/images/");

	public static int					ID_OK		= 1;
	private int							rval;
	private JButton						upgradeButton;
	private JButton						okButton;
	private JButton						helpButton;
	private boolean						paintCalled	= false;
	private Component					parent;
	private Shell						shell;
	private ZENProductLicenseInfo		productLicense = null;
	private ObjectEntry 				oe;
	private int							product;
	private String						treeName;

	/**
	 * The true flag to JDialog makes the dialog modal. Controls are built before enableControls
	 * because the buttons are created there. Centring follows pack because the size is known only
	 * then, e.g. a 400x300 window on a 1024x768 screen lands at (312, 234).
	 */
	public EvaluationVersionDlg(Shell theShell, ObjectEntry theOE, ZENProductLicenseInfo theInfo, int theProduct, String theTreeName)
	{
		super(theShell.getShellFrame(), Licensing.getString("ID_EVAL_VERSION_HEADER"), true);
		shell = theShell;
		oe = theOE;
		productLicense = theInfo;
		product = theProduct;
		treeName = theTreeName;
		layoutControls();
		enableControls();
		pack();

		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension winDim = this.getSize();
		int x = (screenDim.width - winDim.width)/2;
		int y = (screenDim.height - winDim.height)/2;
		this.setLocation(x,y);
	}

	/**
	 * show blocks on this modal dialog until dispose is called from actionPerformed, and only then
	 * returns rval.
	 */
	public int launch()
	{
		show();
		return rval;
	}

	/**
	 * OK closes the dialog straight away. Upgrade runs EditLicenseDlg, disposes it once it
	 * returns, and closes this dialog only if its upgradesuccess flag is true, so a cancelled
	 * upgrade leaves this notice open.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();

		if (src == okButton)
		{
			dispose();
		}
		else if (src == upgradeButton)
		{
			EditLicenseDlg dlg = new EditLicenseDlg(shell.getShellFrame(), oe, product, treeName);
			dlg.show();
			dlg.dispose();
			if (dlg.upgradesuccess)
			{
				dispose();
			}
		}
	}

	public void paint(Graphics g)
	{
		if (!paintCalled)
		{
			paintCalled = true;
		}

		super.paint(g);
	}

	public void keyReleased(KeyEvent e)
	{
		e.getSource();
	}

	public void keyTyped(KeyEvent e)
	{
	}

	public void keyPressed(KeyEvent e)
	{
	}

	private void enableControls()
	{
		okButton.setEnabled(true);
		upgradeButton.setEnabled(true);
	}

	/**
	 * Fixed margins of 20 top, 20 left, 7 bottom and 5 right replace the container's own insets.
	 */
	public Insets getInsets()
	{
		return new Insets(20, 20, 7, 5);
	}

	private void layoutControls()
	{
		getContentPane().setLayout(new BorderLayout(10, 10));
		// Children stack vertically in the order added: image, message lines, then buttons.
		JPanel wholePage = new JPanel(new NVerticalFlowLayout(true, 10));
		JPanel buttonPanel;
		JLabel labelText;

		getContentPane().add(new JLabel(" "), BorderLayout.NORTH);
		getContentPane().add(new JLabel(" "), BorderLayout.EAST);
		getContentPane().add(wholePage, BorderLayout.CENTER);

		// Pick the splash image for the product
		Image img;
		// Products 1, 2 and 3 each get their own splash image, and any other value falls back to
		// the general one.
		if (product == 1)
		{
			img = imageLoader.get("ZFDSplash.gif");
		}
		else if (product == 2)
		{
			img = imageLoader.get("ZFSSplash.gif");
		}
		else if (product == 3)
		{
			img = imageLoader.get("ZFHSplash.gif");
		}
		else
		{
			img = imageLoader.get("ZENworksSplash.gif");
		}
		JLabel picLabel = new JLabel(new ImageIcon(img));
		wholePage.add(picLabel);

		buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 0));
		JPanel gridPanel = new JPanel(new GridLayout(1, 2, 5, 0));

		upgradeButton = new JButton();
		Loc.setText(upgradeButton, Licensing.getString("ID_EVAL_UPGRADE"));
		okButton = new JButton();
		Loc.setText(okButton, Licensing.getString("ID_OK"));
		okButton.addActionListener(this);
		upgradeButton.addActionListener(this);
		gridPanel.add(upgradeButton);
		gridPanel.add(okButton);
		// configError is checked first. Next comes expiry, which needs an evaluation record with
		// more than 89 days, so 90 or more. Everything else, including a non-evaluation record,
		// shows a day count.
		if (productLicense.configError == true)
		{
			labelText = new JLabel(Licensing.getString("ID_EVAL_VERSION_INVALID"), JLabel.LEFT);
			wholePage.add(labelText);
		}
		else
		{
			if ((productLicense.isEvaluationVersion == true) && (productLicense.numberOfDaysSinceEvalInstall > 89))
			{
				labelText = new JLabel(Licensing.getString("ID_EVAL_VERSION_EXPIRED"), JLabel.LEFT);
				wholePage.add(labelText);
				labelText = new JLabel(Licensing.getString("ID_EVAL_VERSION_LICENSE"), JLabel.LEFT);
				wholePage.add(labelText);
			}
			else
			{
				// Adding 1 makes the install day count as day 1: 0 shows 1 and 89 shows 90. A
				// negative count such as -5 becomes -4 and is then clamped to 0.
				long numberOfDays = productLicense.numberOfDaysSinceEvalInstall + 1;
				if (numberOfDays < 0)
				{
					numberOfDays = 0;
				}
				labelText = new JLabel(Licensing.getString("ID_EVAL_VERSION_DAYS_PRE") + numberOfDays + Licensing.getString("ID_EVAL_VERSION_DAYS_POST"), JLabel.LEFT);
				wholePage.add(labelText);
				labelText = new JLabel(Licensing.getString("ID_EVAL_VERSION_LICENSE"), JLabel.LEFT);
				wholePage.add(labelText);
			}
		}
		// These two lines are added in every case.
		labelText = new JLabel(Licensing.getString("ID_EVAL_VERSION_PURCHASE"), JLabel.LEFT);
		wholePage.add(labelText);
		labelText = new JLabel(Licensing.getString("ID_EVAL_VERSION_2"), JLabel.LEFT);
		wholePage.add(labelText);

		buttonPanel.add(gridPanel);
		wholePage.add(buttonPanel);
	}

	/**
	 * Looks up attrName's definition for OE and creates one value component from valType using its
	 * syntax. It wraps that component in an NDSObjectAttribute. The three caught exceptions are
	 * printed and give null, so callers must check the result, while a failed cast still throws.
	 */
	public static ObjectAttribute getNewAttrObject(String attrName, Object valType, ObjectEntry OE, NDSNamespace nds)
	{
		ObjectAttribute objAttr = null;
		try
		{
			AttributeDefinition attrDef = ((AdminNamespace) nds).getAttributeDefinition(OE, attrName);
			NDSSyntax syntax = (NDSSyntax) attrDef.getSyntax();
			ValueComponent valueComponents[] = new ValueComponent[1];
			valueComponents[0] = ((Syntax) syntax).createValueComponent(valType);
			objAttr = new NDSObjectAttribute(attrDef, valueComponents);
			return (objAttr);
		}
		catch (SPIException spiException)
		{
  			System.out.println( spiException );
		}
		catch (ComponentCreationException componentCreationException)
		{
  			System.out.println( componentCreationException );
		}
		catch (NamespaceException namespaceException)
		{
  			System.out.println( namespaceException );
		}
		return(null);
	}
}
