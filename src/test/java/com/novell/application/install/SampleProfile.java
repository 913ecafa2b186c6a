package com.novell.application.install;

/**
 * Builds the sample shipping profile (sp.db) through the framework's own
 * profile API: a bundle of two products whose files come from the folders
 * SYS:\SAMPLE\PRODA and SYS:\SAMPLE\PRODB of the server. DEMOA goes to
 * SYS:\DEMOA and is selected; DEMOB lacks its destination location, a field
 * every product needs, so the profile check (Profile.validate) rejects it and
 * it starts unselected.
 *
 * usage: SampleProfile <sp.db to write, e.g. SYS:\SAMPLE\SP.DB>
 */
public class SampleProfile
{
	public static void main(String[] args) throws Exception
	{
		build(args[0]);
	}

	public static void build(String spDb) throws Exception
	{
		Profile sp = new Profile(spDb, Profile.OPEN_CREATE);

		RootNode root = new RootNode();
		root.setName("ROOT");
		root.setAttribute("allowLicenseAgreement", Boolean.FALSE);
		root.setAttribute("allowCustomization", Boolean.FALSE);
		root.setAttribute("allowCloseScreen", Boolean.FALSE);
		root.setAttribute("welcomeScreenTitle", "Sample Products");
		sp.setTopOfTree(root);

		InstallBundle bundle = new InstallBundle();
		bundle.setName("SAMPLE");
		bundle.setDescriptiveName("Sample Products");
		bundle.setLongDescription("Two sample products for the installer.");
		sp.bindObject(bundle);
		root.addRelationship(root, bundle, null);

		InstallProduct a = product(sp, bundle, "DEMOA", "Demo Product A", "The first sample product.");
		a.setSelected();
		InstallLocation destA = location(sp, "DEMOA_DEST", "DEMOA", false);
		destA.setInitializationSource(InstallLocation.INIT_FROM_NETWARE_SYS_VOLUME);
		a.setDestinationLocation(destA);
		files(sp, a, "DEMOA_FILES", "SAMPLE\\PRODA");

		InstallProduct b = product(sp, bundle, "DEMOB", "Demo Product B", "The second sample product.");
		files(sp, b, "DEMOB_FILES", "SAMPLE\\PRODB");

		sp.save();
		sp.close();
	}

	private static InstallProduct product(Profile sp, InstallContainer parent, String id,
		String name, String description) throws Exception
	{
		InstallProduct p = new InstallProduct();
		p.setName(id);
		p.setProductID(id);
		p.setDescriptiveName(name);
		p.setLongDescription(description);
		sp.bindObject(p);
		parent.addRelationship(parent, p, null);
		return p;
	}

	private static InstallLocation location(Profile sp, String name, String path, boolean source)
		throws Exception
	{
		InstallLocation l = new InstallLocation();
		l.setName(name);
		l.setAbsolute();
		if (source)
			l.setSource();
		else
			l.setDestination();
		l.setPath(path);
		sp.bindObject(l);
		return l;
	}

	private static void files(Profile sp, InstallContainer product, String name, String folder)
		throws Exception
	{
		DirectoryFileGroup g = new DirectoryFileGroup();
		g.setName(name);
		InstallLocation src = location(sp, name + "_SRC", folder, true);
		src.setInitializationSource(InstallLocation.INIT_FROM_NETWARE_SYS_VOLUME);
		g.setSourceLocation(src);
		sp.bindObject(g);
		product.addRelationship(product, g, null);
	}
}
