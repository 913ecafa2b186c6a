package com.novell.application.zenworks.nalted.common;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nalted.application.ApplicationObject;
import com.novell.application.zenworks.nalted.services.TedNalDistributionInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * The attribute file of an application object in a distribution, written on the distributor and
 * read on the subscriber to recreate the object: the tree and DN it comes from, its name relative
 * to the source root context, the distribution's selections, the attributes that can be copied
 * to another tree (values by kind: text, number, bytes, truth, time, stream, list), the
 * containers of its associations relative to that context with their launcher configurations,
 * and the chains of applications linked to it. Names relative to the context are kept leaf first.
 */
public class NalTedAppReplicationUtil
{
	/**
	 * Attributes that name objects or state of the source tree, or that the distribution sets
	 * itself.
	 */
	private static final String[] EXCLUDED = { "ACL", "Object Class", "Revision", "GUID",
		"App:Back Link", "App:Alt Back Link", "App:Site List", "App:Associations", "App:Folders",
		"App:FS Rights Path", "App:FS Rights Volume", "zenappChainedApplications",
		"zenappChainedAppsBacklink", "zenappUseRemoteAltApp", "zenappstedOriginSameTree",
		"zenappstedOriginOtherTree" };

	private Element root;
	private AdminNamespace ns;
	private ObjectEntry treeOE;

	/**
	 * Writes the attribute file of an application.
	 *
	 * @param treeInfo the applications linked to it, for the main application of a distribution
	 *        only (else null)
	 */
	public NalTedAppReplicationUtil(TedNalDistributionInfo distInfo, NSObject obj, File fd,
		LinkedTreeInfo treeInfo, String sourceRootContext)
		throws SPIException, IOException, IncompatibleComponentException, NamespaceException
	{
		ObjectEntry oe = obj.getObjectEntry();
		ApplicationObject app = new ApplicationObject(oe);
		DistributionFlagInfo flags = new DistributionFlagInfo(distInfo.getSelectionsMask());
		String context = distInfo.getSourceRootContext();
		root = new Element("Application");
		root.addContent(new Element("Tree").setText(oe.getRoot().getName()));
		root.addContent(new Element("GoldenApplication").setText(((NDSNamespace) oe.getNamespace()).getUnrootedName(oe)));
		root.addContent(new Element("Name").setText(oe.getName()));
		root.addContent(new Element("Mask").setText(String.valueOf(flags.getMask())));
		root.addContent(new Element("NotModifySourcePath").setText(String.valueOf(distInfo.getNotModifySourcePath())));
		String[] dn = flags.maintainTreeSymmetry() ? app.getApplicationPartialDN(context, oe) : null;
		root.addContent(names("DN", dn != null ? dn : new String[] { oe.getName() }));

		Element attributes = new Element("Attributes");
		String[] attrNames = obj.getAttributes();
		for (int i = 0; attrNames != null && i < attrNames.length; i++)
		{
			ObjectAttribute attr = obj.getAttribute(attrNames[i]);
			if (!contains(getExcludedAttributeNames(true), attrNames[i]) && canReplicate(attr, null))
				attributes.addContent(writeAttribute(attr));
		}
		root.addContent(attributes);

		if (flags.relativeAssociations())
		{
			Element associations = new Element("Associations");
			Element launchConfigs = new Element("LaunchConfigs");
			AssociationsInfo[] assocs = app.getAssociations(context);
			for (int i = 0; i < assocs.length; i++)
			{
				String[] parts = assocs[i].getDNArray();
				associations.addContent(names("Association", parts)
					.setAttribute("flags", assocs[i].getLevel() + "_" + assocs[i].getInterval()));
				ObjectAttribute[] lc = assocs[i].getLCArray();
				for (int k = 0; lc != null && k < lc.length; k++)
				{
					if (lc[k] == null)
						continue;
					String[] container = new String[parts.length - k];
					System.arraycopy(parts, k, container, 0, container.length);
					Element launchConfig = names("LaunchConfig", container);
					launchConfig.addContent(writeAttribute(lc[k]));
					launchConfigs.addContent(launchConfig);
				}
			}
			root.addContent(associations);
			root.addContent(launchConfigs);
			ObjectAttribute contextLC = app.getSourceRootContextLaunchConfig();
			if (contextLC != null)
				root.addContent(new Element("WorkingContextLaunchConfig").addContent(writeAttribute(contextLC)));
		}

		if (treeInfo != null && treeInfo.getLinks().size() > 0)
		{
			Element links = new Element("Links");
			for (Enumeration e = treeInfo.getLinks().elements(); e.hasMoreElements();)
			{
				LinkedTreeInfo.Link link = (LinkedTreeInfo.Link)e.nextElement();
				Element linkElement = new Element("Link").setAttribute("dependent", String.valueOf(link.toRoot));
				for (int i = 0; i < link.chain.length; i++)
					linkElement.addContent(linkedApp("App", link.chain[i], treeInfo));
				if (link.toRoot)
					linkElement.addContent(linkedApp("Dependent", link.root, treeInfo));
				links.addContent(linkElement);
			}
			root.addContent(links);
		}

		OutputStream out = new FileOutputStream(fd);
		try
		{
			new XMLOutputter("  ", true).output(new Document(root), out);
		}
		finally
		{
			out.close();
		}
	}

	/**
	 * Reads an attribute file; attributes are made with the definitions of this tree.
	 */
	public NalTedAppReplicationUtil(ObjectEntry treeOE, File file) throws JDOMException, SPIException
	{
		this.treeOE = treeOE;
		ns = (AdminNamespace)treeOE.getNamespace();
		try
		{
			root = new SAXBuilder().build(file).getRootElement();
		}
		catch (IOException e)
		{
			throw new JDOMException("Cannot read " + file, e);
		}
	}

	/**
	 * @param omitEmptyMultiValued whether attributes without values are left out too; they are
	 *        either way, as canReplicate refuses them
	 * @return the names of the attributes that are not copied to another tree
	 */
	public static String[] getExcludedAttributeNames(boolean omitEmptyMultiValued)
	{
		return EXCLUDED;
	}

	/**
	 * An attribute can be copied to another tree when it has values and none of them names an
	 * object (distinguished names, typed names, access control entries and back links hold the
	 * source tree's objects).
	 *
	 * @param names the names of attributes that are copied whatever their values, or null
	 */
	public static boolean canReplicate(ObjectAttribute attr, String[] names)
	{
		if (attr == null)
			return false;
		if (names != null && contains(names, attr.getName()))
			return true;
		int syntax = attr.getAttributeDefinition().getSyntax().getId();
		return attr.getComponentCount() > 0 && syntax != 1 && syntax != 17 && syntax != 23 && syntax != 25;
	}

	public boolean getNotModifySourcePath()
	{
		return "true".equals(root.getChildText("NotModifySourcePath"));
	}

	public String getTreeName()
	{
		return root.getChildText("Tree");
	}

	public String getGoldenApplicationDN()
	{
		return root.getChildText("GoldenApplication");
	}

	public String getApplicationName()
	{
		return root.getChildText("Name");
	}

	public int getDistributionMask()
	{
		return Integer.parseInt(root.getChildText("Mask"));
	}

	public String[] getApplicationDN()
	{
		return names(root.getChild("DN"));
	}

	/**
	 * @param names only these attributes, or null for all
	 */
	public ObjectAttribute[] getReplicatedAttributesXML(String[] names)
		throws SPIException, NamespaceException, ComponentCreationException
	{
		Vector attributes = new Vector();
		List list = root.getChild("Attributes").getChildren("Attribute");
		for (int i = 0; i < list.size(); i++)
		{
			Element attr = (Element)list.get(i);
			if (names == null || contains(names, attr.getAttributeValue("name")))
				attributes.addElement(readAttribute(attr));
		}
		ObjectAttribute[] result = new ObjectAttribute[attributes.size()];
		attributes.copyInto(result);
		return result;
	}

	/**
	 * @return the name (String[], relative to the source root context) of each association's
	 *         container, to its level and interval (level_interval)
	 */
	public Hashtable getAssociationDN()
	{
		Hashtable table = new Hashtable();
		Element associations = root.getChild("Associations");
		if (associations != null)
			for (Iterator it = associations.getChildren("Association").iterator(); it.hasNext();)
			{
				Element association = (Element)it.next();
				table.put(names(association), association.getAttributeValue("flags"));
			}
		return table;
	}

	/**
	 * @return the name of each container with a launcher configuration to that attribute
	 */
	public Hashtable getLaunchConfigs() throws SPIException, NamespaceException, ComponentCreationException
	{
		Hashtable table = new Hashtable();
		Element launchConfigs = root.getChild("LaunchConfigs");
		if (launchConfigs != null)
			for (Iterator it = launchConfigs.getChildren("LaunchConfig").iterator(); it.hasNext();)
			{
				Element launchConfig = (Element)it.next();
				table.put(names(launchConfig), readAttribute(launchConfig.getChild("Attribute")));
			}
		return table;
	}

	public ObjectAttribute getWorkingContextLaunchConfig()
		throws SPIException, NamespaceException, ComponentCreationException
	{
		Element launchConfig = root.getChild("WorkingContextLaunchConfig");
		return launchConfig == null ? null : readAttribute(launchConfig.getChild("Attribute"));
	}

	/**
	 * @return the application folders by name, or null: the file carries none, since folder
	 *         objects name objects of the source tree
	 */
	public Hashtable getFolders()
	{
		return null;
	}

	public Hashtable getFolderAttributes(Hashtable folders)
	{
		return new Hashtable();
	}

	public Hashtable getFolderDNs(Hashtable folders)
	{
		return new Hashtable();
	}

	public Hashtable getFolderBackLink(Hashtable folders)
	{
		return new Hashtable();
	}

	/**
	 * @return each chain of linked applications (its element) to "true" when it loops back to a
	 *         dependent application, else "false"; null when there are none
	 */
	public Hashtable getChainedAppsDN()
	{
		Element links = root.getChild("Links");
		if (links == null)
			return null;
		Hashtable table = new Hashtable();
		for (Iterator it = links.getChildren("Link").iterator(); it.hasNext();)
		{
			Element link = (Element)it.next();
			table.put(link, link.getAttributeValue("dependent"));
		}
		return table;
	}

	/**
	 * @return the name of each application of the chain by its place ("0", "1", ...)
	 */
	public Hashtable getLinkedAppsDN(Element link)
	{
		Hashtable table = new Hashtable();
		List apps = link.getChildren("App");
		for (int i = 0; i < apps.size(); i++)
			table.put(String.valueOf(i), names((Element)apps.get(i)));
		return table;
	}

	/**
	 * @return the link's level and interval (level_interval) of each application of the chain by
	 *         its place, and of the dependent application after the last
	 */
	public Hashtable getLinkedSettings(Element link)
	{
		Hashtable table = new Hashtable();
		List apps = link.getChildren("App");
		for (int i = 0; i < apps.size(); i++)
			table.put(String.valueOf(i), ((Element)apps.get(i)).getAttributeValue("flags"));
		Element dependent = link.getChild("Dependent");
		if (dependent != null)
			table.put(String.valueOf(apps.size()), dependent.getAttributeValue("flags"));
		return table;
	}

	public String[] getDependentDN(Element link)
	{
		Element dependent = link.getChild("Dependent");
		return dependent == null ? null : names(dependent);
	}

	/**
	 * @return for each chain that loops back to a dependent application, the names of its
	 *         applications by place ("0", "1", ...), the dependent one last
	 */
	public Vector buildParentApplicationChainForDependentApps()
	{
		Vector chains = new Vector();
		Element links = root.getChild("Links");
		if (links != null)
			for (Iterator it = links.getChildren("Link").iterator(); it.hasNext();)
			{
				Element link = (Element)it.next();
				Element dependent = link.getChild("Dependent");
				if (dependent == null)
					continue;
				Hashtable chain = new Hashtable();
				List apps = link.getChildren("App");
				for (int i = 0; i < apps.size(); i++)
					chain.put(String.valueOf(i), ((Element)apps.get(i)).getAttributeValue("name"));
				chain.put(String.valueOf(apps.size()), dependent.getAttributeValue("name"));
				chains.addElement(chain);
			}
		return chains;
	}

	private static Element linkedApp(String tag, String dn, LinkedTreeInfo treeInfo)
	{
		Element app = names(tag, treeInfo.getPartDN(dn)).setAttribute("name", String.valueOf(treeInfo.getShortName(dn)));
		long[] levelInterval = treeInfo.getLevelInterval(dn);
		if (levelInterval != null)
			app.setAttribute("flags", levelInterval[0] + "_" + levelInterval[1]);
		return app;
	}

	private static Element names(String tag, String[] names)
	{
		Element element = new Element(tag);
		for (int i = 0; names != null && i < names.length; i++)
			element.addContent(new Element("Part").setText(names[i]));
		return element;
	}

	private static String[] names(Element element)
	{
		List parts = element.getChildren("Part");
		String[] names = new String[parts.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = ((Element)parts.get(i)).getText();
		return names;
	}

	private static boolean contains(String[] list, String name)
	{
		for (int i = 0; i < list.length; i++)
			if (list[i].equals(name))
				return true;
		return false;
	}

	private static Element writeAttribute(ObjectAttribute attr) throws SPIException, IOException
	{
		Element element = new Element("Attribute").setAttribute("name", attr.getName());
		for (Enumeration e = attr.getValueComponents(); e.hasMoreElements();)
			element.addContent(writeValue((ValueComponent)e.nextElement()));
		return element;
	}

	private static Element writeValue(ValueComponent vc) throws SPIException, IOException
	{
		if (vc instanceof ValueList)
		{
			Element list = new Element("List");
			for (Enumeration e = ((ValueList)vc).getComponents(); e.hasMoreElements();)
				list.addContent(writeValue((ValueComponent)e.nextElement()));
			return list;
		}
		if (vc instanceof StringValue)
			return new Element("Text").setText(((StringValue)vc).getValue());
		if (vc instanceof LongValue)
			return new Element("Number").setText(String.valueOf(((LongValue)vc).getValue()));
		if (vc instanceof BooleanValue)
			return new Element("Truth").setText(String.valueOf(((BooleanValue)vc).getValue()));
		if (vc instanceof DateValue)
			return new Element("Time").setText(String.valueOf(((DateValue)vc).getMillis()));
		if (vc instanceof HexValue)
			return new Element("Bytes").setText(hex(((HexValue)vc).getValue()));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		InputStream in = ((StreamValue)vc).getValue();
		try
		{
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				bytes.write(buf, 0, n);
		}
		finally
		{
			in.close();
		}
		return new Element("Stream").setText(hex(bytes.toByteArray()));
	}

	private ObjectAttribute readAttribute(Element element)
		throws SPIException, NamespaceException, ComponentCreationException
	{
		AttributeDefinition ad = ns.getAttributeDefinition(treeOE, element.getAttributeValue("name"));
		ObjectAttribute attr = ad.createAttribute();
		for (Iterator it = element.getChildren().iterator(); it.hasNext();)
			attr.addComponent(ad.getSyntax().createValueComponent(readValue((Element)it.next())));
		return attr;
	}

	/**
	 * The object a syntax makes a value of: a list's parts, text, a number, bytes, a truth, a
	 * time in milliseconds, or a stream's data.
	 */
	private static Object readValue(Element value)
	{
		String kind = value.getName();
		String text = value.getText();
		if (kind.equals("List"))
		{
			List parts = value.getChildren();
			Object[] values = new Object[parts.size()];
			for (int i = 0; i < values.length; i++)
				values[i] = readValue((Element)parts.get(i));
			return values;
		}
		if (kind.equals("Number") || kind.equals("Time"))
			return Long.valueOf(text);
		if (kind.equals("Truth"))
			return Boolean.valueOf(text);
		if (kind.equals("Bytes"))
			return unhex(text);
		if (kind.equals("Stream"))
		{
			final byte[] data = unhex(text);
			return new InputStreamFactory()
			{
				public InputStream getInputStream()
				{
					return new ByteArrayInputStream(data);
				}
			};
		}
		return text;
	}

	private static String hex(byte[] bytes)
	{
		StringBuffer buf = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++)
			buf.append(Character.forDigit((bytes[i] >> 4) & 15, 16)).append(Character.forDigit(bytes[i] & 15, 16));
		return buf.toString();
	}

	private static byte[] unhex(String text)
	{
		byte[] bytes = new byte[text.length() / 2];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte)Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
		return bytes;
	}
}
