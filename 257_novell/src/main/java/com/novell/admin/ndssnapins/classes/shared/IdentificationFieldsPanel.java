package com.novell.admin.ndssnapins.classes.shared;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * An identification page: one text field per attribute. Each field shows the first value of its
 * attribute; a changed field replaces that value (other values stay), an emptied one removes it.
 * Fields of attributes the schema does not define are disabled. The naming attribute's row shows
 * the object's other names (values besides its own name), read only: a name changes by Rename.
 * The mandatory attribute, if any, may not be emptied.
 */
public class IdentificationFieldsPanel extends AdminPage implements DocumentListener
{
	private final ResourceBundle res;
	/** Caption key and attribute, in page order. */
	private final String[][] FIELDS;
	private final String mandatory;
	private final String mandatoryMessageKey;
	private final String namingAttribute;

	private final JTextField[] fields;
	private final String[] shown;
	private boolean loading;

	/**
	 * fields: caption key (in res) and attribute name per row; mandatory (or null) with the key of
	 * its message; namingAttribute: the attribute holding the object's names (CN, O, OU).
	 */
	public IdentificationFieldsPanel(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj, ResourceBundle res,
		String[][] fieldTable, String mandatory, String mandatoryMessageKey, String namingAttribute)
	{
		super(info, pageSnapin, nsObj);
		this.res = res;
		this.FIELDS = fieldTable;
		this.mandatory = mandatory;
		this.mandatoryMessageKey = mandatoryMessageKey;
		this.namingAttribute = namingAttribute;
		fields = new JTextField[FIELDS.length];
		shown = new String[FIELDS.length];
		setLayout(new GridBagLayout());
		setBorder(new EmptyBorder(10, 10, 10, 10));
		loading = true;
		for (int i = 0; i < FIELDS.length; i++)
		{
			JTextField field = new JTextField(25);
			field.setName(FIELDS[i][1]);
			fields[i] = field;
			shown[i] = FIELDS[i][1].equals(namingAttribute) ? otherNames() : firstValue(FIELDS[i][1]);
			field.setText(shown[i]);
			field.setEnabled(definition(FIELDS[i][1]) != null && !pageSnapin.isMOD());
			field.getDocument().addDocumentListener(this);
			if (FIELDS[i][1].equals(namingAttribute))
				field.setEditable(false);

			JLabel label = new JLabel();
			Loc.setText(label, field, res.getString(FIELDS[i][0]));
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = i;
			c.anchor = GridBagConstraints.WEST;
			c.insets = new Insets(2, 0, 2, 8);
			add(label, c);
			c = new GridBagConstraints();
			c.gridx = 1;
			c.gridy = i;
			c.weightx = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(2, 0, 2, 0);
			add(field, c);
		}
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = FIELDS.length;
		c.weighty = 1;
		add(new JPanel(), c);
		loading = false;
	}

	private String firstValue(String attrName)
	{
		ObjectAttribute oa = nsObj.getAttribute(attrName);
		if (oa == null)
			return "";
		Enumeration e = oa.getValueComponents();
		return e.hasMoreElements() ? e.nextElement().toString() : "";
	}

	/** The values of the naming attribute besides the object's own name. */
	private String otherNames()
	{
		ObjectAttribute oa = nsObj.getAttribute(namingAttribute);
		StringBuffer sb = new StringBuffer();
		for (Enumeration e = oa == null ? null : oa.getValueComponents(); e != null && e.hasMoreElements();)
		{
			String name = e.nextElement().toString();
			if (name.equals(nsObj.getObjectEntry().getName()))
				continue;
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(name);
		}
		return sb.toString();
	}

	private AttributeDefinition definition(String attrName)
	{
		ObjectEntry oe = nsObj.getObjectEntry();
		try
		{
			return ((AdminNamespace) oe.getObjectType().getNamespace()).getAttributeDefinition(oe, attrName);
		}
		catch (SPIException e)
		{
			return null;
		}
		catch (NamespaceException e)
		{
			return null;
		}
	}

	/** Refuses an empty last name; otherwise puts the changed fields into the object. */
	public boolean killActive()
	{
		for (int i = 0; i < FIELDS.length; i++)
		{
			if (FIELDS[i][1].equals(mandatory) && fields[i].isEnabled() && fields[i].getText().trim().length() == 0)
			{
				new NMsgBox(parentFrame, res.getString("ERROR"), res.getString(mandatoryMessageKey), NMsgBox.ERROR).launch();
				fields[i].requestFocus();
				return false;
			}
		}
		return true;
	}

	public boolean saveData()
	{
		if (!killActive())
			return false;
		try
		{
			for (int i = 0; i < FIELDS.length; i++)
			{
				String text = fields[i].getText().trim();
				if (!fields[i].isEnabled() || !fields[i].isEditable() || text.equals(shown[i]))
					continue;
				store(FIELDS[i][1], shown[i], text);
				shown[i] = text;
			}
			return true;
		}
		catch (NamespaceException e)
		{
			new NMsgBox(parentFrame, res.getString("ERROR"), res.getString("DATA_NOT_SAVED"), NMsgBox.ERROR).launch();
			return false;
		}
		catch (ComponentCreationException e)
		{
			new NMsgBox(parentFrame, res.getString("ERROR"), res.getString("DATA_NOT_SAVED"), NMsgBox.ERROR).launch();
			return false;
		}
	}

	private void store(String attrName, String oldText, String text) throws NamespaceException, ComponentCreationException
	{
		AttributeDefinition ad = definition(attrName);
		ObjectAttribute oa = nsObj.getAttribute(attrName);
		ValueComponent old = null;
		if (oa != null)
		{
			for (Enumeration e = oa.getValueComponents(); e.hasMoreElements();)
			{
				ValueComponent vc = (ValueComponent) e.nextElement();
				if (vc.toString().equals(oldText))
				{
					old = vc;
					break;
				}
			}
		}
		if (text.length() == 0)
		{
			if (old != null)
				oa.removeComponent(old);
			return;
		}
		ValueComponent vc = ad.getSyntax().createValueComponent(text);
		if (oa == null)
		{
			oa = ad.createAttribute();
			oa.addComponent(vc);
			nsObj.addAttribute(oa);
		}
		else if (old != null)
			oa.replaceComponent(old, vc);
		else
			oa.addComponent(vc);
	}

	private void changed()
	{
		if (!loading && propertyBook != null)
			propertyBook.setModified(true, pageSnapin);
	}

	public void insertUpdate(DocumentEvent e)
	{
		changed();
	}

	public void removeUpdate(DocumentEvent e)
	{
		changed();
	}

	public void changedUpdate(DocumentEvent e)
	{
		changed();
	}
}
