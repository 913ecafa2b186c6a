/*
 * Shows a modal dialog that lists CSR file names read from an XML string and asks a server to sign
 * the selected ones. The constructor builds the widgets, fills the list from the XML, sizes the
 * window and then sets whether Sign is enabled. Each selection change re-runs that enabling step,
 * so Sign can only be pressed while at least one name is selected. Pressing Sign sends one signed
 * XML-RPC "TED.signCSR" call per selected name and then shows a single success or failure box for
 * the whole batch.
 */
package com.novell.application.zenworks.ted.ui;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import daldetec.xmlrpc.security.SignedXmlRpcClient;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.StringReader;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class SignCSRDlg extends NDialog implements ActionListener, ListSelectionListener 
{
	private JButton signButton;
	private JButton closeButton;
	private JButton helpButton;

	private NList list;

	private Shell shell;
	private JFrame parentFrame;
	/**
	 * XML whose root element's direct Name children each supply one file name; null or an empty
	 * string leaves the list empty.
	 */
	private String csrXmlList;
	/**
	 * Carries every sign request; one call is made per selected file.
	 */
	private SignedXmlRpcClient client;


	public SignCSRDlg(Shell shell, String csrXmlList, SignedXmlRpcClient client) throws JDOMException 
	{
		// The final true makes the dialog modal over the shell frame.
		super(shell.getShellFrame(), uiRes.getString("signCSRCaptionKey"), true);
		this.parentFrame = shell.getShellFrame();
		this.csrXmlList = csrXmlList;
		this.client = client;
		this.shell = shell;
		// Widgets must exist before readData runs, because readData adds nodes to the list.
		layoutControls();
		readData();
		pack();
		// Runs after pack, so the fixed 400x300 size replaces the packed size.
		setSize(400, 300);

		// Runs last: a freshly filled list has no selection, so Sign starts disabled.
		enableControls();
	}

	private void layoutControls()
	{

		setLayout(new BorderLayout(0, 5));

		// create a panel for the description caption.
		JPanel descPanel = new JPanel(new BorderLayout(0, 2));
		// our main panel for the list.
		list = new NList();
		list.getList().addListSelectionListener(this);
		// Multiple-interval selection lets one Sign press cover several files.
		list.getList().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		JLabel descLabel = new JLabel();
		Loc.setText(descLabel, list, uiRes.getString("availableCSRFilesKey"));
		descPanel.add(descLabel, BorderLayout.NORTH);
		descPanel.add(list, BorderLayout.CENTER);

		this.add(descPanel, BorderLayout.CENTER);

		// build the buttons

		JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// One row of three equal-width cells with 5 px gaps, right-aligned by the FlowLayout that
		// holds it.
		JPanel buttonPanel = new JPanel(new GridLayout(1, 3, 5, 0));

		signButton = new JButton();
		Loc.setText(signButton, uiRes.getString("signKey"));
		signButton.addActionListener(this);
		buttonPanel.add(signButton);

		closeButton = new JButton(uiRes.getString("closeKey"));
		closeButton.addActionListener(this);
		buttonPanel.add(closeButton);

		helpButton = new JButton();
		Loc.setText(helpButton, uiRes.getString("helpWithMnemonicKey"));
		helpButton.addActionListener(this);
		buttonPanel.add(helpButton);

		bottomPanel.add(buttonPanel);
		this.add(bottomPanel, BorderLayout.SOUTH);
		
	}
	
	/**
	 * Parses without validation. Only the root's direct Name children are read, so deeper Name
	 * elements are ignored; for example <R><Name>a.csr</Name><Name>b.csr</Name></R> adds two
	 * nodes. A parse error propagates and makes the constructor throw.
	 */
	private void readData() throws JDOMException
	{
		if (csrXmlList != null && csrXmlList.length() > 0)
		{
			SAXBuilder builder = new SAXBuilder(false);
			// do not resolve external entities in the received XML
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc;
			try
			{
				doc = builder.build(new StringReader(csrXmlList));
			}
			catch (java.io.IOException e)
			{
				// Wraps the IOException so callers only need to handle JDOMException.
				throw new JDOMException(e.getMessage(), e);
			}
			Element root = doc.getRootElement();
			List nameList = root.getChildren("Name");

			for (int i = 0 ; i < nameList.size(); i++)		
			{
				Element nameEl = (Element)nameList.get(i);
				NListNode node = new NListNode(nameEl.getText());
				list.addNode(node);
			}
		}

		return;
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		// Passes the event to the NDialog base before the dialog's own handling.
		super.actionPerformed(ae);

		Object source = ae.getSource();
		if ( source == signButton )
		{
			boolean success = true;
			NListNode[] nodes = list.getSelectedNodes();

			for (int i = 0; i < nodes.length ; i++)
			{
				try {
					// get the name of the file to sign
					String fileName = ((JLabel)nodes[i]).getText();
					Vector vec = new Vector(1);
					vec.addElement(fileName);
					// The file name is the only argument. The reply must be a String, and it is
					// only printed.
					String results = (String)client.execute("TED.signCSR", vec );
					System.out.println("Sign CSR XML Results = " + results );
				}
				catch (Exception e)
				{
					// A failure does not stop the loop. For example, if three files are selected
					// and the second fails, all three are still sent and the failure box is shown.
					e.printStackTrace();
					success = false;
				}
			}

			if (success)
			{
				NMsgBox msg = new NMsgBox(parentFrame, uiRes.getString("signCSRCaptionKey"), uiRes.getString("signCSRSuccessKey"), 1);
				msg.show();
			}
			else
			{
				// The message does not say which files failed.
				NMsgBox msg = new NMsgBox(parentFrame, uiRes.getString("signCSRCaptionKey"), uiRes.getString("signCSRFailureKey"), 3);
				msg.show();
			}

		}
		else if (source == closeButton)
		{
			dispose();
		}
		else if (source == helpButton )
		{
			help();
		}

	}

	private void enableControls()
	{
		// Called at construction and on every selection change.
		if (list.getNumSelectedNodes() > 0)
		{
			signButton.setEnabled(true);
		}
		else
		{
			signButton.setEnabled(false);
		}
	}

	public void valueChanged(ListSelectionEvent e)
	{
		enableControls();
	}

	public void help()
	{
		// Opens the dialog's topic in the TED help set.
		shell.launchHelp("novellzfsted", "ted.signcsr", this);
	}
}
