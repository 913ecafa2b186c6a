package com.novell.zenworks.desktop.inventory.query;

import javax.swing.JPanel;
import javax.swing.JTree;

/**
 * The simple query page of the query frame. Its pieces (the Query* widgets) read the width of
 * its labels and its attribute tree; only those members are here, since nothing in this program
 * builds the page.
 */
public class SimpleQueryPanel extends JPanel
{
	int labelwidth;

	JTree tree;
}
