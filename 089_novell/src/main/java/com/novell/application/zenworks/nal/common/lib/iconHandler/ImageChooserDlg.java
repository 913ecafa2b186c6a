/*
 * Shows a set of icon images as a selectable list beside a large preview, and lets the user clear
 * them or replace them with icons read from a DLL, EXE or ICO file. Button clicks and the Enter
 * and Escape keys all route through handleSource, which records OK or Cancel in rval and disposes
 * the dialog; launch returns that code once show() returns. The preview follows the list selection
 * through valueChanged and keyReleased, both of which index the images array, so the array and the
 * list nodes are kept in the same order.
 */
package com.novell.application.zenworks.nal.common.lib.iconHandler;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.ui.NALFileFilter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class ImageChooserDlg
	extends NDialog
	implements ActionListener, KeyListener, ListSelectionListener
{
	private Image[] images;
	private NList list;
	private JButton okButton;
	private JButton cancelButton;
	private JButton browseButton;
	private JButton clearButton;
	private IconPanel iconPanel;
	private String currentPath;
	private NWrapLabel pathLabel;
	private int index;
	private ImageConverter converter;
	public static final int ID_OK = 0;
	public static final int ID_CANCEL = 1;
	/**
	 * Starts at 0 (ID_OK); only Cancel, whether by button or by Escape, sets it to 1.
	 */
	private int rval;

	/**
	 * Lays out the path label on top, the list on the right and a 256x256 preview in the centre,
	 * showing the first image or nothing. Key handling is attached to Browse, OK, Cancel and the
	 * list, but not to Clear.
	 */
	public ImageChooserDlg(Component comp, Image[] images, String path, int index, ImageConverter converter)
	{
		super(comp, NALCommonUI.getString("imageChooserKey"), true);
		this.images = images;
		this.currentPath = path;
		this.index = index;
		this.converter = converter;
		this.rval = 0;

		JPanel topPanel = new JPanel(new BorderLayout(5, 5));
		list = new NList();
		JPanel listPanel = new JPanel(new BorderLayout(0, 10));
		listPanel.add(list, "Center");
		listPanel.add(new JLabel(""), "North");

		setLayout(new BorderLayout(5, 5));

		JPanel leftPanel = new JPanel(new BorderLayout(5, 4));
		NTitledPanel detailPanel = new NTitledPanel(NALCommonUI.getString("detailsKey"), new java.awt.GridLayout(1, 1));
		leftPanel.add(detailPanel, "Center");
		if ((images != null) && (images.length > 0)) {
			detailPanel.add(this.iconPanel = new IconPanel(images[0], 256, 256));
		}
		else
		{
			detailPanel.add(this.iconPanel = new IconPanel(null, 256, 256));
		}

		listPanel.setPreferredSize(new Dimension(84, 128));

		pathLabel = new NWrapLabel(path);

		topPanel.add(pathLabel, "North");
		topPanel.add(listPanel, "East");
		topPanel.add(leftPanel, "Center");


		// Alignment 2 is FlowLayout.RIGHT.
		JPanel buttonPanel = new JPanel(new FlowLayout(2));
		JPanel bbPanel = new JPanel(new GridLayout(1, 3, 10, 10));
		bbPanel.add(clearButton = new JButton(NALCommonUI.getString("clearKey")));
		bbPanel.add(browseButton = new JButton(NALCommonUI.getString("browseKey")));
		bbPanel.add(okButton = new JButton(NALCommonUI.getString("okKey")));
		bbPanel.add(cancelButton = new JButton(NALCommonUI.getString("cancelKey")));
		buttonPanel.add(bbPanel);

		browseButton.addActionListener(this);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		clearButton.addActionListener(this);


		browseButton.addKeyListener(this);
		okButton.addKeyListener(this);
		cancelButton.addKeyListener(this);

		add(topPanel, "Center");
		add(buttonPanel, "South");

		if (images != null) {
			addNodes(images);
		}
		list.getList().addListSelectionListener(this);
		list.getList().addKeyListener(this);

		enableControls();
		pack();
	}

	public void actionPerformed(ActionEvent e)
	{
		handleSource(e.getSource());
	}

	/**
	 * Adds one unlabelled node per image. It then selects the index given to the constructor when
	 * that index is below the node count, otherwise the first node. The same stored index is
	 * reused after each Browse reload. The preview is set only when there is at least one image.
	 */
	private void addNodes(Image[] images)
	{
		Vector v = new Vector(images.length);
		for (int i = 0; i < images.length; i++) {
			v.addElement(new NListNode("", new javax.swing.ImageIcon(images[i])));
		}
		list.addNodes(v);
		if (this.index < v.size()) {
			list.getList().setSelectedIndex(this.index);
		} else if (v.size() > 0) {
			list.getList().setSelectedIndex(0);
		}
		if (images.length > 0) {
			iconPanel.setImage(images[list.getSelectedIndex()]);
		}
	}

	private void enableControls()
	{
		clearButton.setEnabled(list.getNumSelectedNodes() > 0);
	}

	/**
	 * Nodes are JLabels holding the ImageIcon built in addNodes; the method returns null when
	 * nothing is selected.
	 */
	public ImageIcon getImage()
	{
		NListNode node = list.getSelectedNode();
		if (node != null)
			return (javax.swing.ImageIcon)((javax.swing.JLabel)node).getIcon();
		return null;
	}

	public int getIndex() {
		return list.getList().getSelectedIndex();
	}

	public String getPath() {
		return this.currentPath;
	}

	/**
	 * On an approved Browse, the list and preview are cleared before the chosen file is checked. A
	 * missing file or a wrong extension therefore leaves both empty, while the path and label keep
	 * their old values. The extension check ignores case because the name is upper-cased first.
	 */
	private void handleSource(Object src)
	{
		if (src == cancelButton)
		{
			this.rval = 1;
			dispose();
		}
		else if (src == clearButton)
		{
			list.removeAllNodes();
			iconPanel.setImage(null);
			enableControls();
		}
		else if (src == okButton)
		{
			this.rval = 0;
			dispose();
		}
		else
		{
			if (src != browseButton) {
				return;
			}
			NalFileChooser dlg = new NalFileChooser(this.currentPath);
			dlg.setFileSelectionMode(0);
			dlg.addChoosableFileFilter(NALFileFilter.EXEDLLICO);

			// A zero result is taken as approval.
			if (dlg.showOpenDialog() == 0) {
				list.removeAllNodes();
				iconPanel.setImage(null);

				File f = dlg.getSelectedFile();
				String name = f.toString().toUpperCase();

				if ((f.exists()) && ((name.endsWith(".DLL")) || (name.endsWith(".EXE")) || (name.endsWith(".ICO"))))
				{
					this.currentPath = f.toString();

					this.pathLabel.setText(this.currentPath);

					// images is replaced even when the converter returns null or an empty array;
					// nodes are rebuilt only for a non-empty result.
					this.images = this.converter.getImagesFromFile(this.currentPath);

					if ((this.images != null) && (this.images.length > 0)) {
						list.removeAllNodes();
						addNodes(this.images);
					}
				}
			}
			enableControls();
		}
	}

	public void keyPressed(KeyEvent e)
	{
		Object src = e.getSource();

		// 10 and 27 are Enter and Escape. Enter acts on the source; Escape always cancels.
		// Enter from the list reaches handleSource but matches no button and is ignored.
		switch (e.getKeyCode())
		{
		case 10:
			handleSource(src);
			break;
		case 27:
			handleSource(cancelButton);
			break;
		default:
			if (e.isControlDown()) {
				switch (e.getKeyCode()) {
				}
			}
			break;
		}
	}

	/**
	 * Keeps the preview in step with keyboard moves in the list; the guards skip the update when
	 * images is null or no row is selected.
	 */
	public void keyReleased(KeyEvent e)
	{
		if (e.getSource() == list.getList() && this.images != null && list.getSelectedIndex() >= 0)
			iconPanel.setImage(this.images[list.getSelectedIndex()]);
	}

	public void keyTyped(KeyEvent e) {}

	public int launch()
	{
		show();
		return this.rval;
	}

	private boolean requestedFocus = false;

	/**
	 * Moves focus to the list on the first paint only; the flag stops later repaints from taking
	 * focus again.
	 */
	public void paint(Graphics g)
	{
		if (!this.requestedFocus) {
			list.getList().requestFocus();
			this.requestedFocus = true;
		}
		super.paint(g);
	}

	/**
	 * The preview changes only on events still marked as adjusting, and keyboard moves reach it
	 * through keyReleased. The enabled state of Clear is refreshed on every event.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		if (e.getValueIsAdjusting())
			iconPanel.setImage(this.images[list.getSelectedIndex()]);
		enableControls();
	}
}
