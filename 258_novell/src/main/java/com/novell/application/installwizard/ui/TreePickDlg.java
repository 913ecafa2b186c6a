package com.novell.application.installwizard.ui;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.installwizard.dsutil.DSBrowseUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A dialog that lets the user pick one of the unauthenticated trees.
 */
public final class TreePickDlg extends JDialog implements ActionListener, ListSelectionListener, MouseListener {
	private JList treeList;
	JButton m_okBtn;
	JButton m_cancelBtn;
	/**
	 * launch() returns these values: OK is 1 and cancel is 2.
	 */
	private final int OK_BUTTON = 1;
	private final int CANCEL_BUTTON = 2;
	/**
	 * Starts as cancel, so a dialog closed without OK reports cancel.
	 */
	private int pressedButton = CANCEL_BUTTON;

	private NamespaceSnapin m_namespace;
	/**
	 * Constructs a TreePickDlg
	 * @param src The object that created me
	 */
	public TreePickDlg(Component src, NamespaceSnapin namespace)
	{
		// getFrame is static because it has to run before the superclass constructor finishes.
		super(TreePickDlg.getFrame(src),
			  Res.getString("UNAUTHENTICATED_TREES"),
			  true);
		m_namespace = namespace;
		setLocationRelativeTo(src);
		getContentPane().setBackground(UIManager.getColor("JPanel.background"));
		layoutControls();
		
		// Register listener to allow pressing Enter to open selection and
		// Escape to cancel it.
		KeyListener l = new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					m_cancelBtn.doClick();
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER && m_okBtn.isEnabled()) {
					m_okBtn.doClick();
				}
			}
		};
		addKeyListener(l);
		// The window close goes through the cancel button, so the result is set and the dialog
		// disposed the same way as a cancel click.
		WindowListener wl = new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				m_cancelBtn.doClick();
			}
		};
		addWindowListener(wl);
	}
	
	/**
	 * OK is enabled exactly when a row is selected.
	 */
	public void valueChanged(ListSelectionEvent e) {
		if (e.getSource() == treeList) {
			if (treeList.getSelectedIndex() != -1)
				m_okBtn.setEnabled(true);
			else
				m_okBtn.setEnabled(false);
		}
	}

	/**
	 * The dialog is modal, so this returns only after it is disposed.
	 */
	public int launch() {
		setVisible(true);
		
		return pressedButton;
	}
	
	/**
	 * Listens for all button clicks and figures out what to do
	 */
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src == m_okBtn)
		{
			pressedButton = OK_BUTTON;
			dispose();
		}
		else if (src == m_cancelBtn)
		{
			pressedButton = CANCEL_BUTTON;
			dispose();
		}
	}
	
	/**
	 * When you double-click on a tree name, we accept that tree
	 */
	public void mouseClicked(MouseEvent e) {
		Object src = e.getSource();
		int clickCount = e.getClickCount();
		if ((clickCount == 2) && (src == treeList))
		{
			if (m_okBtn.isEnabled())
			{
				pressedButton = OK_BUTTON;
				dispose();
			}
		}
	}
	
	/**
	 * Form requirement
	 * @param e A MouseEvent
	 */
	public void mouseEntered(MouseEvent e) {
	}
	/**
	 * Form requirement
	 * @param e A MouseEvent
	 */
	public void mouseExited(MouseEvent e) {
	}
	/**
	 * Form requirement
	 * @param e A MouseEvent
	 */
	public void mousePressed(MouseEvent e) {
	}
	/**
	 * Form requirement
	 * @param e A MouseEvent
	 */
	public void mouseReleased(MouseEvent e) {
	}
	
	/**
	 * Displays the components of the screen and attaches listeners.
	 */
	private void layoutControls() {
		setResizable(false);
		getContentPane().setLayout(new BorderLayout(0, 10));
		setSize(300, 300);
		
		JPanel mainPanel = new JPanel(new BorderLayout(30, 0));
		mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		
		// May return null or empty; the list is then empty and OK stays disabled.
		Vector trees = DSBrowseUtil.getUnauthenticatedTrees(m_namespace);

		if (trees == null || trees.size() == 0) {
            treeList = new JList();
       } else {
	        treeList = new JList(trees);
			// The first tree is preselected so OK and Enter work at once.
			treeList.setSelectedIndex(0);
       }
       
		treeList.grabFocus();
		treeList.setCellRenderer(new TreeListRenderer(this));
		mainPanel.add(new JScrollPane(treeList), BorderLayout.CENTER);
		
		JPanel namePanel = new JPanel(new GridLayout(1, 2, 5, 0));
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		m_okBtn = new JButton(Res.getString("OK"));
		m_cancelBtn = new JButton(Res.getString("CANCEL"));
		buttonPanel.add(m_okBtn);
		buttonPanel.add(m_cancelBtn);
		
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().add(mainPanel);
		
		// Matches the initial selection; valueChanged keeps it in step afterwards.
		m_okBtn.setEnabled(	(treeList.getSelectedIndex() != -1) );
		
		m_okBtn.addActionListener(this);
		m_cancelBtn.addActionListener(this);
		treeList.addListSelectionListener(this);
		// Single selection, so getSelectedValue returns the one chosen tree.
		treeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		treeList.addMouseListener(this);
	}
	
	/**
	 * Gets the name of the selected tree or null.
	 * @return The name of the selected tree
	 */
	public String getSelectedTree() {
		// Assumes the list holds Strings; returns null when nothing is selected.
		return (String)treeList.getSelectedValue();
	}
	
	/**
	 * Returns the frame that contains the specified component, or a new
	 * Frame if the component is null or not contained by a Frame.
	 */
	private static Frame getFrame(Component c)
	{
		Frame f = null;
		if (c == null)
			f = new Frame();
		else if (c instanceof Frame)
			f = (Frame)c;
		else
		{
			Component anc = null;
			Component tmp = c.getParent();
			while (tmp != null) {
				if (tmp instanceof Frame) {
					f = (Frame)tmp;
					break;
				}
				else tmp = tmp.getParent();
			}
			
			if (f == null)
				f = new Frame();
		}
		
		return f;
	}
	
	public boolean isOKPressed() {
		return (pressedButton == OK_BUTTON);
	}
	
	/**
	 * Draws tree name entries
	 */
	static class TreeListRenderer extends JLabel implements ListCellRenderer {
		
		private final TreePickDlg owner;
		
		public TreeListRenderer(TreePickDlg owner) {
			this.owner = owner;
			// The icon is set once, so every row shows the same tree icon.
			setIcon(new ImageIcon(uicommon.getImageAsync("Tree.gif")));
			setOpaque(true);

			setHorizontalAlignment(SwingConstants.LEFT);
			setVerticalAlignment(SwingConstants.CENTER);
		}
		
		/**
		 * Return a component that has been configured to display the specified
		 * value. That component's <code>paint</code> method is then called to
		 * "render" the cell. If it is necessary to compute the dimensions
		 * of a list because the list cells do not have a fixed size, this method
		 * is called to generate a component on which <code>getPreferredSize</code>
		 * can be invoked.
		 * @param list The JList we're painting.
		 * @param value The value returned by list.getModel().getElementAt(index).
		 * @param index The cells index.
		 * @param isSelected True if the specified cell was selected.
		 * @param cellHasFocus True if the specified cell has the focus.
		 * @return A component whose paint() method will render the specified value.
		 */
		public Component getListCellRendererComponent(JList list, Object value, int index,boolean isSelected, boolean cellHasFocus) {
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());			
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			// Values must be Strings; another type throws ClassCastException.
			setText((String) value);

			return this;
		}
	}
}
