/*
 * Shows the deployment options as a JTree built from TreeInformation, and keeps a description box
 * beside it in step with hovering and selection. The tree and the description box go into a
 * caller's background panel, while this panel only holds a scroll pane whose content showFile
 * replaces with HTML pages. A single click, Space or Enter runs findSelectedNode and then acts on
 * the selected leaf. Leaves of type "HTML File" are shown in place, and other leaves advance the
 * wizard through dk_main's onNext. findSelectedNode also sets the Next and web-link controls on
 * dk_main, and startBrowser opens the selected leaf's web link.
 */
package com.novell.application.install.deploy;

import com.novell.application.install.BrowserLauncher;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.ToolTipManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Window to display all the deployment options.
 */
public class Launch extends JPanel implements MouseListener, ItemListener, KeyListener
{
	/**
	 * The tree and description box are added to backgroundPanel under the names "desc" and "nav",
	 * so that panel's layout must accept those names; this panel itself only gets the scroll pane
	 * sp.
	 */
	public Launch(TreeInformation _treeInformation, JPanel backgroundPanel)
	{
		treeInformation = _treeInformation;

		// Read in the message strings
        PropertiesMsgFile mf = new PropertiesMsgFile("DeployMsg");
        PropertiesMsgFile mfNIS = new PropertiesMsgFile("NIMsg");
		new MultiLineLabel(mf.getMessage("Launch.Instructions"));

		DefaultTreeModel treeRoot = treeInformation.getTreeRoot();
		tree = new JTree(treeRoot);
		// With the root hidden and no root handles, the categories appear as the top-level rows.
		tree.setRootVisible(false);
		tree.setOpaque(false);
		tree.setShowsRootHandles(false);
		tree.setCellRenderer(new TreeDataCellRenderer());

		// This property makes the lines between items angled instead of straight
		tree.putClientProperty("JTree.lineStyle", "Angled");

		// Only one item can be selected at a time.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		// Row 0 is selected before the selection listener is added at the next steps, so no
		// description update runs now; descriptionLabel is still null at this point.
		TreePath path = tree.getPathForRow(0);
		tree.setSelectionPath(path);

		// This is required in order for ToolTips to be drawn
		ToolTipManager.sharedInstance().registerComponent(tree);

		tree.addMouseListener(new MouseAdapter()
		{
		    public void mouseClicked(MouseEvent e)
		    {
				tree_mouseClicked(e);
		    }
		});

		tree.addMouseMotionListener(new MouseMotionAdapter()
		{
		    public void mouseMoved(MouseEvent e)
		    {
				tree_mouseMoved(e);
		    }
		});

		tree.addTreeSelectionListener(new TreeSelectionListener()
		{
			public void valueChanged(TreeSelectionEvent _treeSelectionEvent)
			{
				// When the selection is cleared the node is null, and the previous description
				// text stays.
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();

				if (node != null)
					descriptionLabel.setText(treeInformation.getDescription(tree.getSelectionPath()));
			}
		});

		tree.addKeyListener(this);

		JScrollPane launchOptions = new JScrollPane( tree );

		// Each scroll-arrow step moves 28 pixels instead of the scroll bar's default.
		launchOptions.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		launchOptions.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		launchOptions.setOpaque(false);

		JViewport port = launchOptions.getViewport();
		port.setOpaque(false);

		DescriptionPanel descriptionBox = new DescriptionPanel( mfNIS.getMessage("Column.Description") );
		descriptionBox.setLayout(new BorderLayout(0,0));
		descriptionLabel = new MultiLineLabel();
		descriptionBox.add(descriptionLabel, BorderLayout.CENTER);

		backgroundPanel.add("desc", descriptionBox);
		backgroundPanel.add("nav", launchOptions);

		// Initially hide the next and back buttons
		dk_main.getCurrentInstance().setNextVisible(false);
		dk_main.getCurrentInstance().setBackVisible(false);

		data = new MultiLineLabel();
		doc = new HTMLDocument();

		tmp.setLayout(new BorderLayout());

		// sp wraps tmp, so any pane that showFile puts into tmp scrolls inside this panel.
		sp = new JScrollPane(tmp);
		sp.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		sp.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);

		// The component added as "Text" is pinned to the form edges with gaps of 5 at the top, 4
		// at the left and right, and 6 at the bottom.
		String constraints = "Text.top=form.top+5,"+"Text.left=form.left+4,"+"Text.right=form.right-4,"+"Text.bottom=form.bottom-6";
		setLayout( new XmFormLayout(constraints) );
		add("Text", sp);
	}

	public Insets getInsets()
	{
		// Top 2, left 6, bottom 2, right 2.
		return new Insets(2, 6, 2, 2);
	}

	void onTop()
	{
	}

	/**
		Updates the description and the selected object from the current tree
		selection; only leaf nodes become the selected object.
	*/
	public void findSelectedNode()
	{
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();

		if (node == null)
			return;

		descriptionLabel.setText(treeInformation.getDescription(tree.getSelectionPath()));

		// Every tree node's user object must implement TreeInformationInterface, or this cast
		// throws ClassCastException.
		if (((TreeInformationInterface)node.getUserObject()).isLeaf())
		{
			selectedObject = (TreeInformationInterface)node.getUserObject();

			if (selectedObject.getWebLink() != null)
				dk_main.getCurrentInstance().setWebLinkEnabled(true);
			else
				dk_main.getCurrentInstance().setWebLinkEnabled(false);
		}
		else
		{
			selectedObject = null;
			dk_main.getCurrentInstance().setWebLinkEnabled(false);
			dk_main.getCurrentInstance().setNextEnabled(false);
		}

		// This last call decides Next for both branches: Next is enabled exactly when a leaf is
		// selected.
		dk_main.getCurrentInstance().setNextEnabled(selectedObject != null);
	}

	void tree_mouseClicked(MouseEvent e)
	{
		// The first click of a double click has count 1, so a double click still runs the action
		// only once.
		if (e.getClickCount() == 1)
			handleTreeAction();
	}

	private void handleTreeAction()
	{
		findSelectedNode();
		if (selectedObject == null)
			return;
		// A selected leaf must have a non-null type here. The test ignores case, so "html file"
		// also counts as an HTML page.
		String type = selectedObject.getType();
		if (type.equalsIgnoreCase("HTML File"))
			showFile(selectedObject.getFileName());
		else
			dk_main.getCurrentInstance().onNext();
	}

	/**
	 * Help method used to start the browser with a web site.
	 */
	public void startBrowser()
	{
		// selectedObject must not be null here; only findSelectedNode sets it, and only for a
		// leaf. A failure to open the browser is printed, not thrown.
		String webLink = selectedObject.getWebLink();

		if (webLink != null)
		{
			try
			{
				BrowserLauncher.openURL(webLink);
			}
			catch(Exception e)
			{
				System.out.println("Could not load " +webLink);
				e.printStackTrace();
			}
		}
	}

	//
	// not implemented.  In place for MouseListener and ItemListener interfaces
	//
	public void mouseExited(MouseEvent event) {}
	public void mouseClicked(MouseEvent event) {}
	public void mousePressed(MouseEvent event) {}
	public void mouseReleased(MouseEvent event) {}
	public void mouseEntered(MouseEvent event) {}
	public void itemStateChanged (ItemEvent event) {}

	void tree_mouseMoved(MouseEvent e)
	{

		// getRowForLocation returns -1 when the pointer is not over a row; the cursor becomes a
		// hand over rows.
		int row = tree.getRowForLocation(e.getX(), e.getY());

		if (row == -1)
		{
			dk_main.getCurrentInstance().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else
		{
			dk_main.getCurrentInstance().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

		// The text changes only when the pointer reaches a different row. Moving off the tree and
		// back onto the same row does not refresh it, because the stored row is not reset.
		if (row!=-1 &&  row != lastTreeRowTheMouseWasOver)
		{
			lastTreeRowTheMouseWasOver = row;
			descriptionLabel.setText(treeInformation.getDescription(tree.getPathForRow(row)));
		}
	}

	public void keyTyped(KeyEvent event)
	{
	}
	public void keyPressed(KeyEvent event)
	{
	}

	public void keyReleased(KeyEvent event)
	{
		Object source = event.getSource();
		if (source == tree)
		{
			// Space and Enter do the same as a single click; Tab hands focus on through dk_main.
			if(event.getKeyCode() == KeyEvent.VK_SPACE || event.getKeyCode() == KeyEvent.VK_ENTER)
			{
				handleTreeAction();
			}
			else if(event.getKeyCode() == KeyEvent.VK_TAB)
			{
				dk_main.getCurrentInstance().setNextFocus();
			}
		}
	}


	public TreeInformationInterface getSelectedObject()
	{
		return selectedObject;
	}

	/**
	 * A name with no ':' is looked up in "Web_Look", then "help", then "data", stopping at the
	 * first non-empty path. A name with ':' is used as given, and an empty result falls back to
	 * noHelp.html from "help".
	 */
	public void showFile(String currentHelpFile)
	{
		Util.getFileSeparator();
		String helpTxt = currentHelpFile;
		String helpFilePath = helpTxt;

		PropertiesMsgFile mfNIS = new PropertiesMsgFile("NIMsg");
		String langDir =  mfNIS.getMessage("Driver.LanguageDir");

		if (helpTxt.indexOf(':') == -1)
		{
			helpFilePath = dk_main.getCurrentInstance().locateNIFile(helpTxt, "Web_Look" );
			if(helpFilePath == "")
				helpFilePath = dk_main.getCurrentInstance().locateNIFile(helpTxt, "help" );
			if(helpFilePath == "")
				helpFilePath = dk_main.getCurrentInstance().locateNIFile(helpTxt, "data" );
		}
		if(helpFilePath == "")
			helpFilePath = dk_main.getCurrentInstance().locateNIFile( "noHelp.html", "help" );

		try
		{
			doc = new HTMLDocument();
			InputStream file = new FileLocation(helpFilePath).getInputStream("");
			// The first attempt decodes the file as UTF-8. Any exception moves to the catch block,
			// which reads it again with the platform default charset.
			BufferedReader inStream = new BufferedReader(new InputStreamReader(file, "UTF8"));

			JEditorPane pane = new JEditorPane();
			// The width is fixed at 100, and the height used below comes from the loaded content's
			// preferred size.
			pane.setSize(100, 2000);
			pane.setEditorKit(new HTMLEditorKit());

			pane.read(inStream, doc);
			pane.setEditable(false);
			pane.addHyperlinkListener(new Hyperactive());

			Dimension d = pane.getPreferredSize();
			if(langDir.equals("en"))
			{
				pane.setPreferredSize(new Dimension(100, d.height));
			}
			else
			{
				// For any language directory other than "en" the height grows by half, so a
				// preferred height of 400 becomes 400 + 200 = 600.
				int height = d.height + d.height/2;
				pane.setPreferredSize(new Dimension(100, height));
			}

			// The previous page is removed so tmp shows only the newest pane.
			tmp.removeAll();
			tmp.add("Center", pane);
		}
		catch(Exception e)
		{
			try
			{
				e.printStackTrace();

				doc = new HTMLDocument();
				InputStream file = new FileLocation(helpFilePath).getInputStream("");
				BufferedReader inStream = new BufferedReader(new InputStreamReader( file));

				JEditorPane pane = new JEditorPane();
				pane.setSize(100, 2000);
				pane.setEditorKit(new HTMLEditorKit());

				pane.read(inStream, doc);
				pane.setEditable(false);
				pane.addHyperlinkListener(new Hyperactive());

				Dimension d = pane.getPreferredSize();
				// The fallback read keeps the plain content height with no extra for other
				// languages.
				pane.setPreferredSize(new Dimension(100, d.height));

				tmp.removeAll();
				tmp.add("Center", pane);
			}
			catch(Exception e2)
			{
				e2.printStackTrace();
			}
		}

		repaint();
	}

	private JTree tree;
	private TreeInformation treeInformation;
	private MultiLineLabel descriptionLabel = null;
	private TreeInformationInterface selectedObject = null;

	private MultiLineLabel data;
	private JScrollPane sp;
	private HTMLDocument doc;

	private static final int SCROLL_INCREMENT = 28;
	JPanel tmp = new JPanel();

	private int lastTreeRowTheMouseWasOver = -1;
	private int lastTreeRowThatWasClickedOn = -1;

	/**
	 * Only ACTIVATED events act. Frame hyperlink events are passed to the pane's HTMLDocument, and
	 * other links load their URL into the same pane. A failed load is printed.
	 */
	class Hyperactive implements HyperlinkListener
	{
		public void hyperlinkUpdate(HyperlinkEvent e)
		{
			// If it's not actually being clicked on, don't pay attention to it
			if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
			{
				JEditorPane pane = (JEditorPane) e.getSource();

				// Frame events are handed to the document; other links are
				// loaded into the pane
				if (e instanceof HTMLFrameHyperlinkEvent)
				{
					HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)e;
					HTMLDocument doc = (HTMLDocument)pane.getDocument();
					doc.processHTMLFrameHyperlinkEvent(evt);
				}
				else
				{

					try
					{
						pane.setPage(e.getURL());
					}
					catch(Throwable t)
					{
						t.printStackTrace();
					}

				}
			}
		} // end hyperlinkUpdate method
	} // end Hyperactive class


}
