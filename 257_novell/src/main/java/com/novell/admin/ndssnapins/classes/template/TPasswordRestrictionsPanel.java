/*
 * Builds a property page of checkboxes and number fields for the seven password and login
 * attributes in its constants, loads them from each attribute's first value, and writes each back
 * as a single value. readData and enableFields use the controls that layoutControls creates, so
 * layout has to happen first, and saveData does nothing until data has been read. Checkbox clicks
 * go through actionPerformed, which re-runs enableFields and marks the page modified; keystrokes
 * in the number fields only mark it modified. The length, interval and grace restrictions are
 * saved by deleting their attribute when off, so a missing attribute reads back as unchecked.
 */
package com.novell.admin.ndssnapins.classes.template;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The password restrictions a Template gives the users made from it: whether they may change
 * their password, whether one is required, its minimum length, the days between forced changes,
 * unique passwords, the grace logins allowed, and whether the password is set after the user is
 * created. An unchecked restriction removes its attribute.
 */
public final class TPasswordRestrictionsPanel extends AdminPage implements ActionListener
{
	private static final String ALLOW_CHANGE = "Password Allow Change";
	private static final String REQUIRED = "Password Required";
	private static final String MINIMUM_LENGTH = "Password Minimum Length";
	private static final String EXPIRATION_INTERVAL = "Password Expiration Interval";
	private static final String UNIQUE_REQUIRED = "Password Unique Required";
	private static final String GRACE_LIMIT = "Login Grace Limit";
	private static final String SET_AFTER_CREATE = "Set Password After Create";
	/**
	 * The expiration interval is stored in seconds but shown in days, e.g. a stored 3456000 reads
	 * back as 40 days.
	 */
	private static final long SECONDS_PER_DAY = 86400;

	/**
	 * These are fields because enableFields and saveData read their states after layout; the
	 * labels are kept so they dim together with their fields.
	 */
	private JCheckBox allowChangeCB, requireCB, forceChangesCB, uniqueCB, limitGraceCB, setAfterCreateCB;
	private NIntTextField minLengthTF, daysTF, graceTF;
	private JLabel minLengthLabel, daysLabel, graceLabel;

	public TPasswordRestrictionsPanel(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj)
	{
		super(info, pageSnapin, nsObj);
		setLayout(new NVerticalFlowLayout());
	}

	public String[] getHandledAttributeNames()
	{
		// These are the same seven attributes that saveData writes through put.
		return new String[] { ALLOW_CHANGE, REQUIRED, MINIMUM_LENGTH, EXPIRATION_INTERVAL, UNIQUE_REQUIRED, GRACE_LIMIT, SET_AFTER_CREATE };
	}

	protected void layoutControls()
	{
		// Indents of 0, 20 and 40 pixels show nesting: the length field, Force Changes and Limit
		// Grace sit under Require Password, and the days field, Unique and grace count sit one
		// level deeper.
		allowChangeCB = checkBox("ALLOW_CHANGE", 0);
		requireCB = checkBox("REQUIRE_PASSWORD", 0);
		minLengthLabel = new JLabel();
		minLengthTF = field(minLengthLabel, "MINIMUM_LENGTH", 20);
		forceChangesCB = checkBox("FORCE_PASSWORD_CHANGES", 20);
		daysLabel = new JLabel();
		daysTF = field(daysLabel, "DAYS_BETWEEN_PASSWORD_CHANGES", 40);
		uniqueCB = checkBox("REQUIRE_UNIQUE_PASSWORD", 40);
		limitGraceCB = checkBox("LIMIT_GRACE_LOGINS", 20);
		graceLabel = new JLabel();
		graceTF = field(graceLabel, "GRACE_LOGINS_ALLOWED", 40);
		setAfterCreateCB = checkBox("SET_PASSWORD_AFTER_CREATE", 20);
	}

	/**
	 * Creates a localized checkbox, routes its clicks to actionPerformed and appends its indented
	 * row to the page, so rows appear in call order.
	 */
	private JCheckBox checkBox(String key, int indent)
	{
		JCheckBox cb = new JCheckBox();
		Loc.setText(cb, template.getString(key));
		cb.addActionListener(this);
		add(indented(cb, indent), "Left");
		return cb;
	}

	private NIntTextField field(JLabel label, String key, int indent)
	{
		NIntTextField tf = new NIntTextField(5, 0, 99999);
		Loc.setText(label, tf, template.getString(key));
		// Typing only flags the page modified; the number itself is read in saveData.
		tf.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				modified();
			}
		});
		JPanel row = indented(label, indent);
		row.add(tf);
		add(row, "Left");
		return tf;
	}

	private static JPanel indented(JComponent c, int indent)
	{
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		// An empty label with a preferred width of indent acts as an invisible spacer in front of
		// the component.
		row.add(new JLabel()).setPreferredSize(new java.awt.Dimension(indent, 1));
		row.add(c);
		return row;
	}

	/**
	 * Missing attributes get defaults: change allowed, other flags off, length 5, 40 days and 6
	 * grace logins. Whether the interval and grace attributes are present decides if their
	 * checkboxes start checked.
	 */
	protected void readData()
	{
		allowChangeCB.setSelected(bool(ALLOW_CHANGE, true));
		requireCB.setSelected(bool(REQUIRED, false));
		uniqueCB.setSelected(bool(UNIQUE_REQUIRED, false));
		setAfterCreateCB.setSelected(bool(SET_AFTER_CREATE, false));
		Long min = number(MINIMUM_LENGTH);
		minLengthTF.setText(min == null ? "5" : min.toString());
		Long interval = number(EXPIRATION_INTERVAL);
		forceChangesCB.setSelected(interval != null);
		// Integer division drops a partial day, e.g. 100000 seconds shows as 1 day.
		daysTF.setText(interval == null ? "40" : Long.toString(interval.longValue() / SECONDS_PER_DAY));
		Long grace = number(GRACE_LIMIT);
		limitGraceCB.setSelected(grace != null);
		graceTF.setText(grace == null ? "6" : grace.toString());
		// setSelected fires no action events, so loading does not mark the page modified, and the
		// enable states must be set here explicitly from the restored selections.
		enableFields();
	}

	/**
	 * Only the first value of a multi-valued attribute is read; a missing attribute or one with no
	 * values yields null.
	 */
	private ValueComponent first(String name)
	{
		ObjectAttribute attr = nsObj.getAttribute(name);
		Enumeration e = attr == null ? null : attr.getValueComponents();
		return e != null && e.hasMoreElements() ? (ValueComponent) e.nextElement() : null;
	}

	private boolean bool(String name, boolean absent)
	{
		ValueComponent vc = first(name);
		// A value of any other type is treated like a missing one and falls back to absent.
		return vc instanceof BooleanValue ? ((BooleanValue) vc).getValue() : absent;
	}

	private Long number(String name)
	{
		ValueComponent vc = first(name);
		return vc instanceof LongValue ? ((LongValue) vc).getLongValue() : null;
	}

	/** The length, days and grace fields are open only while their restriction is checked. */
	private void enableFields()
	{
		// All controls except Allow Change and Set After Create depend on Require Password. Unique
		// and the days field also need Force Changes, and the grace count needs Limit Grace.
		// Disabled boxes keep their selection, which saveData ignores by recomputing the same
		// conditions.
		boolean required = requireCB.isSelected();
		minLengthLabel.setEnabled(required);
		minLengthTF.setEnabled(required);
		forceChangesCB.setEnabled(required);
		uniqueCB.setEnabled(required && forceChangesCB.isSelected());
		daysLabel.setEnabled(required && forceChangesCB.isSelected());
		daysTF.setEnabled(required && forceChangesCB.isSelected());
		limitGraceCB.setEnabled(required);
		graceLabel.setEnabled(required && limitGraceCB.isSelected());
		graceTF.setEnabled(required && limitGraceCB.isSelected());
	}

	public void actionPerformed(ActionEvent e)
	{
		enableFields();
		modified();
	}

	private void modified()
	{
		if (propertyBook != null)
			propertyBook.setModified(true, pageSnapin);
	}

	public boolean saveData()
	{
		// A page that was never read returns true without touching the object, since its controls
		// hold no loaded values.
		if (!isDataRead())
			return true;
		// These are the conditions enableFields uses, so a disabled field is never validated or
		// saved.
		boolean required = requireCB.isSelected();
		boolean forced = required && forceChangesCB.isSelected();
		boolean grace = required && limitGraceCB.isSelected();
		// Validation runs before any put, so an invalid enabled field leaves the object unchanged.
		if ((required && !minLengthTF.isDataValid()) || (forced && !daysTF.isDataValid()) || (grace && !graceTF.isDataValid()))
			return false;
		try
		{
			// Attributes are written in this order; an exception partway returns false with the
			// earlier ones already changed.
			put(ALLOW_CHANGE, Boolean.valueOf(allowChangeCB.isSelected()));
			put(REQUIRED, Boolean.valueOf(required));
			put(MINIMUM_LENGTH, required ? Long.valueOf(minLengthTF.getLongValue()) : null);
			// Days are stored as seconds, e.g. 40 days become 3456000.
			put(EXPIRATION_INTERVAL, forced ? Long.valueOf(daysTF.getLongValue() * SECONDS_PER_DAY) : null);
			// Unique is saved as false, not removed, when changes are not forced, even if its
			// disabled box is still checked.
			put(UNIQUE_REQUIRED, Boolean.valueOf(forced && uniqueCB.isSelected()));
			put(GRACE_LIMIT, grace ? Long.valueOf(graceTF.getLongValue()) : null);
			put(SET_AFTER_CREATE, Boolean.valueOf(setAfterCreateCB.isSelected()));
			return true;
		}
		catch (SPIException e)
		{
			// Each of the three failures reports the save as failed, with no message shown.
			return false;
		}
		catch (NamespaceException e)
		{
			return false;
		}
		catch (ComponentCreationException e)
		{
			return false;
		}
	}

	/** Gives the attribute this one value, or removes it for null; an unchanged value is left alone. */
	private void put(String name, Object value) throws SPIException, NamespaceException, ComponentCreationException
	{
		// A null value deletes the whole attribute, and only when it exists.
		ObjectAttribute attr = nsObj.getAttribute(name);
		if (value == null)
		{
			if (attr != null)
				nsObj.deleteAttribute(name);
			return;
		}
		// A missing attribute is created from the namespace's attribute definition for this entry
		// and added before its value is set.
		if (attr == null)
		{
			attr = ((AdminNamespace) nsObj.getObjectEntry().getObjectType().getNamespace())
				.getAttributeDefinition(nsObj.getObjectEntry(), name).createAttribute();
			nsObj.addAttribute(attr);
		}
		// The Boolean or Long argument is turned into a value component by the attribute's own
		// syntax.
		ValueComponent vc = attr.getAttributeDefinition().getSyntax().createValueComponent(value);
		// An attribute that already holds exactly this one value is left untouched.
		if (attr.getComponentCount() == 1 && attr.contains(vc))
			return;
		// Otherwise every existing value, however many, is replaced by the single new one.
		attr.removeAllComponents();
		attr.addComponent(vc);
	}
}
