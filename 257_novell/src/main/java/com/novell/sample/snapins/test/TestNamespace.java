package com.novell.sample.snapins.test;

import com.novell.application.console.snapin.DefaultChildContainersObjectEntryEnumeration;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.ResultModifiedEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SortModifiedEnumeration;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTreeObjectsScope;

import java.util.ResourceBundle;

/**
 * Defines a simple sample Namespace object that has an ObjectEntry structure that allows
 * easy manipulation of the tree entries as well as the ConsoleView output.
 *
 */

public class TestNamespace implements NamespaceSnapin, Registration
{
	/**
	 * All three registrations share NAMESPACE_UNIQUE_ID, so the view and result modifier, named
	 * here by class name, attach to this namespace.
	 */
	public RegistrationItem[] getRegistration()
	{
		return new RegistrationItem[] { 
			new RegistrationItem(new GlobalScope(Shell.SNAPIN_NAMESPACE), 
					this.getClass().getName()),
			new RegistrationItem(
					new NamespaceTreeObjectsScope(
							Shell.SNAPIN_VIEW, NAMESPACE_UNIQUE_ID),
					"com.novell.application.console.consolesnapins.ConsoleView"),
			new RegistrationItem(
					new NamespaceScope(
							Shell.SNAPIN_RESULTMODIFIER, NAMESPACE_UNIQUE_ID),
					"com.novell.application.console.consolesnapins.DefaultResultModifierSnapin")
		};
	}


	// Snapin unique identifer must be the same for the Namespace,
	// the namespace extensions and the displayIcon and the displayName snapins
	private String NAMESPACE_UNIQUE_ID = "com.novell.sample.snapins.test";
	
	// Simple static variable to make the object represented by this page
	// available in case an extension snapin on a different page needs it.
	public static NamespaceSnapin This = null;
	
	private static final String RESOURCE_BUNDLE_NAME =
         "com.novell.sample.snapins.test.TestResources";

	/**
	 * Stays null until initSnapin builds the model; getObjectEntry uses that as its guard.
	 */
	ObjectEntry root;
	
	// The various objectType's that a test tree entry can have
	ObjectType user = new ObjectType("User", this, false);
	ObjectType printer = new ObjectType("Printer", this, false);
	/**
	 * OrganizationalUnit and Organization are the only types given children in createModel, and
	 * the only ones passing true.
	 */
	ObjectType organizationalUnit = new ObjectType("OrganizationalUnit", this, true);
	ObjectType volume = new ObjectType("Volume", this, false);
	ObjectType organization = new ObjectType("Organization", this, true);
	ObjectType server = new ObjectType("NCPServer", this, false);
	ObjectType group = new ObjectType("Group", this, false);

	// model of the tree
	private TestModel model;
	/**
	 * Kept so the add-user methods can append to the two unit sub-trees without searching.
	 */
	private TestModel modelEngineering;
	private TestModel modelTesting;

	// Parent entries of the organizational units
	// This is used by the Add User toolbar button test
	private ObjectEntry engineeringObject;
	private ObjectEntry testingObject;

	// The Shell we got at initialization time
	private Shell shell;
	
	public String getSnapinName()
	{
		return ResourceBundle.getBundle(TestNamespace.RESOURCE_BUNDLE_NAME).getString("TestNamespaceName");
	}

	public String getSnapinDescription()
	{
		return ResourceBundle.getBundle(TestNamespace.RESOURCE_BUNDLE_NAME).getString("TestNamespaceDescription");
	}

	/**
	 * Always reports success. This is set only after createModel, so anyone reading it sees a
	 * populated tree.
	 */
	public boolean initSnapin( InitSnapinInfo info )
	{
		shell = info.getShell();

		// build a persistent model that contains our custom set of
		// tree entries
		createModel();

		// for availablility for extension on a different page
		This = this;

		return true;
	}

	public void shutdownSnapin()
	{
	}

	public String getFullName( ObjectEntry entry )
	{
		return entry.getName();
	}

	public String getUniqueID()
	{
		return NAMESPACE_UNIQUE_ID;
	}

	public ObjectEntry getObjectEntry( String fullName )
	{
		// no tree until the model has been created
		if( root != null )
		{
			// The root is checked here because findObjectEntry compares only the children of the
			// model it is given.
			if ( fullName.equals( root.getName() ) )
				return model.getObjectEntry();
			else
				return findObjectEntry( model, fullName );
		}

		return null;
	}

	/**
	 * Requires initSnapin to have run first, because model is null before that.
	 */
	public ObjectEntry[] getInitialObjectEntries()
	{
		ObjectEntry[] rootObjects = new ObjectEntry[1];

		rootObjects[0] = model.getObjectEntry();

		return rootObjects;
	}

	/**
	 * Depth-first and pre-order: each child is compared before its own sub-tree, and earlier
	 * siblings are searched before later ones. Names are compared exactly, so with duplicate names
	 * the first one found wins. Returns null if nothing matches.
	 */
	private ObjectEntry findObjectEntry( TestModel masterModel, String fullName )
	{
		TestModel curModel;

		for( int i = 0; i < masterModel.getNumChildren(); i++ )
		{
			curModel = masterModel.getChildModel( i );

			if ( curModel.getObjectEntry().getName().equals( fullName ) )
				return curModel.getObjectEntry();
			else
			{
				ObjectEntry tempFoundObject = findObjectEntry( curModel, fullName );

				if ( tempFoundObject != null )
					return tempFoundObject;
			}
		}

		return null;
	}

	/**
	 * The parent is matched by identity, not by name, so it must be the same instance this
	 * namespace handed out.
	 */
	public ObjectEntryEnumeration getChildren( ObjectEntry parent )
	{
		// if they ask for the root ObjectEntry
		if ( parent == model.getObjectEntry() )
			return new TestEnumeration( model );
		else	// need to search for this parent
		{
			// Null means the entry is not in the tree, and the caller then receives null too.
			TestEnumeration childEnum = searchForParent( parent, model );
			if (childEnum == null)
			{
				System.out.println("Could not find model for ObjectEntry in Test::getChildren");
				return null;
			}
			return childEnum;
		}
	}

	public ObjectEntryEnumeration getChildren( ObjectEntry parent,
	   ResultModifier resultModifier)
	{
		// A sort wrapper is added only when a sort key is set; the code treats key 0 as unsorted.
		if (resultModifier != null && 
				resultModifier.getSortByKey() != 0)
		{
			return new SortModifiedEnumeration(
					new ResultModifiedEnumeration(getChildren(parent), 
							resultModifier), resultModifier);
		}
		
		// resultModifier may be null at this point and is passed through unchanged.
		return new ResultModifiedEnumeration(getChildren(parent), 
				resultModifier);
	}

	public ObjectEntryEnumeration getChildContainers(ObjectEntry parent, 
			ResultModifier resultModifier) 
	{
		// resultModifier is not used here; the full child list goes to the wrapper.
		return new DefaultChildContainersObjectEntryEnumeration(
				getChildren(parent));
	}
	
	/**
	 * Returns the same seven types for every entry; the argument is ignored.
	 */
	public ObjectType[] getObjectTypes( ObjectEntry object )
	{
		// every object type this namespace provides
		return new ObjectType[]
			{
					user, printer, organizationalUnit, volume,
					organization, server, group
			};
	}

	/**
	 * Returns an enumeration over the children of the entry identical to parent, or null if it is
	 * absent. The search model's own entry is never compared, only its descendants.
	 */
	public TestEnumeration searchForParent( ObjectEntry parent, TestModel searchModel )
	{
		TestModel curModel;

		for( int i = 0; i < searchModel.getNumChildren(); i++ )
		{
			curModel = searchModel.getChildModel( i );

			// if we found a match, swap the models
			if ( curModel.getObjectEntry() == parent )
			{
				return new TestEnumeration( curModel );
			}
			// search the sub-tree of this child
			else if ( curModel.getNumChildren() > 0 )
			{
				// Leaves are skipped before this call, since there is nothing below them to match.
				TestEnumeration found = searchForParent( parent, curModel );
				if ( found != null )
					return found;
			}
		}

		return null;
	}

	/**
	 * Builds the fixed tree. The root has seven children; Engineering has four and Testing has
	 * one. Each entry's parent argument must be the entry of the model it is added to.
	 */
	private void createModel()
	{
		// define our root created here just to pass in
		root = new ObjectEntry( "AAA Company", organization, null );

		// wrap the root in a model to manage the sub-tree
		model = new TestModel(root);

		// Add some of our user entries to the tree
		model.addChild( new ObjectEntry( "Alice Example", user, root ) );
		model.addChild( new ObjectEntry( "Bob Sample", user, root ) );
		model.addChild( new ObjectEntry( "Carol Demo", user, root ) );

		// Add a new object to the root
		modelEngineering = model.addChild( engineeringObject = new ObjectEntry( "Engineering", organizationalUnit, root ) );

		// Add more objects to the root
		model.addChild( new ObjectEntry( "SERVER1.example", server, root ) );
		// The assignments inside the calls keep each unit entry paired with its model for the
		// add-user methods.
		modelTesting = model.addChild( testingObject= new ObjectEntry( "Testing", organizationalUnit, root ) );
		model.addChild( new ObjectEntry( "SERVER1_USER1", volume, root ) );

		// Now the sub-tree for Engineering organization unit
		modelEngineering.addChild( new ObjectEntry( "Dave Example", user, engineeringObject ) );
		modelEngineering.addChild( new ObjectEntry( "Erin Sample", user, engineeringObject ) );
		modelEngineering.addChild( new ObjectEntry( "HP-5SI", printer, engineeringObject ) );
		modelEngineering.addChild( new ObjectEntry( "SERVER1_USER2", volume, engineeringObject ) );

		// Now the sub-tree for Testing organization unit
		modelTesting.addChild( new ObjectEntry( "Frank Demo", user, testingObject ) );
	}

	/**
	 * Valid only after initSnapin; modelEngineering and engineeringObject are null until
	 * createModel runs. Duplicate names are accepted, and getObjectEntry then returns the earlier
	 * one.
	 */
	public void addEngineeringUser( String name )
	{
		// Add more users to engineering organizational unit
		modelEngineering.addChild( new ObjectEntry( name, user, engineeringObject ) );
	}

	public ObjectEntry getEngineeringParentObject()
	{
		return engineeringObject;
	}

	/**
	 * Same precondition as addEngineeringUser, applied to the Testing unit.
	 */
	public void addTestingUser( String name )
	{
		// Add more users to testing organizational unit
		modelTesting.addChild( new ObjectEntry( name, user, testingObject ) );
	}

	public ObjectEntry getTestingParentObject()
	{
		return testingObject;
	}
}
