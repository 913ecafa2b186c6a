package com.novell.application.zenworks.util;

import com.novell.admin.ndssnapins.classes.shared.ValueComponentNode;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.widgets.NMved;
import com.novell.application.console.widgets.NTextField;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shared helpers for ordering typed-name nodes and laying out labelled fields.
 */
public class ZENUtil {
	/**
	 * Puts each node at the index equal to its typed-name interval. Intervals must be distinct
	 * values from 0 to size-1. For example, intervals 2, 0, 1 give the order of the second, third,
	 * then first node. An out-of-range interval throws ArrayIndexOutOfBoundsException. A repeated
	 * interval overwrites the earlier node and leaves a null slot.
	 */
	public static Vector sortNodesByInterval(Vector nodes) {
		ValueComponentNode[] nodeArray = new ValueComponentNode[nodes.size()];
		for (int i = 0; i < nodes.size(); i++) {
			ValueComponentNode vCNode = (ValueComponentNode) nodes.elementAt(i);
			TypedNameFacade v = (TypedNameFacade) ((ValueList) vCNode.getValueComponent()).createFacade();
			int nPosition = (int) v.getInterval();
			nodeArray[nPosition] = vCNode;
		}
		Vector sortedVector = new Vector(nodeArray.length);
		for (int i = 0; i < nodeArray.length; i++) {
			sortedVector.addElement(nodeArray[i]);
		}
		return sortedVector;
	}

	/**
	 * The path with the separators of this machine: the other systems' separator ('/' or '\\')
	 * becomes File.separatorChar, and a run of separators becomes one, except the two that open
	 * a UNC path.
	 */
	public static String fixUpPathTyposBasedUponOS(String path) {
		char wrong = File.separatorChar == '/' ? '\\' : '/';
		String fixed = path.replace(wrong, File.separatorChar);
		StringBuffer sb = new StringBuffer(fixed.length());
		for (int i = 0; i < fixed.length(); i++) {
			char c = fixed.charAt(i);
			if (c == File.separatorChar && i > 1 && fixed.charAt(i - 1) == File.separatorChar)
				continue;
			if (c == File.separatorChar && i == 1 && fixed.charAt(0) == c && c == '/')
				continue;
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * The password a new subscriber gets until an administrator sets its own, the same default
	 * the install wizard gives the subscriber objects it creates.
	 */
	public static String getSubDefaultPasswd() {
		return "subscriber_password";
	}

	public static JPanel createPanel(JLabel label, Component comp) {
		Loc.setText(label, comp, label.getText());
		JPanel panel = new JPanel(new BorderLayout(10, 0));
		// Text fields, panels and NMved widgets sit in a fixed 350x20 box to the right of the
		// label. Any other component keeps its natural size and has the label pinned to the top.
		if ((comp instanceof NTextField) || (comp instanceof JPanel) || ((Object) comp instanceof NMved)) {
			JPanel panel1 = new JPanel(new BorderLayout(0, 0)) {
				public Dimension getPreferredSize() {
					return new Dimension(350, 20);
				}

				// The minimum equals the preferred size, so the layout cannot shrink the box below
				// 350x20.
				public Dimension getMinimumSize() {
					return getPreferredSize();
				}
			};
			panel1.add(comp, "Center");
			panel.add(label, "West");
			panel.add(panel1, "East");
		} else {
			JPanel panel1 = new JPanel(new BorderLayout(0, 0));
			panel1.add(label, "North");
			panel.add(panel1, "West");
			panel.add(comp, "East");
		}
		return panel;
	}
}
