/*
 * Supplies the English user-interface text and three layout sizes for the Role Based Services
 * snap-ins as a standard Java list resource bundle. Callers look values up by key through the
 * inherited getString or getObject methods, which read the table below once and answer later
 * lookups from that cache. Most entries are labels, captions, snap-in names and error messages.
 * Several labels put an ampersand before one letter, as in helpWithMnemonicKey beside the plain
 * helpKey. Messages such as invalidOwnerDN and noSupervisorRights hold a {0} slot that stays
 * literal text unless the caller formats the string, for example with MessageFormat.
 */
package com.novell.admin.rbs.snapins;

import java.util.ListResourceBundle;

/**
 * As the base bundle for its name, this class is the fallback that ResourceBundle.getBundle
 * returns when no locale-specific subclass with a suffixed name is found. A locale variant
 * therefore only needs to list the keys it translates, and missing keys resolve through this class
 * as the parent.
 */
public class RBSResourceBundle extends ListResourceBundle 
{
	/**
	 * ListResourceBundle calls this the first time any key is requested and copies every pair into
	 * its internal lookup map. If a pair had a null key or null value, that first lookup would
	 * fail with a NullPointerException. If a key appeared twice, the later pair would replace the
	 * earlier one. Keys are matched exactly and case-sensitively, so "INVALID_RELATION" and
	 * "invalidRelation" would be different entries.
	 */
	public Object[][] getContents() 
    {
 		// The array is created once during class initialization, so every call returns the same
 		// instance rather than building a new table.
 		return contents;
   	}

	/**
	 * Each row is a two-element {key, value} pair, and the key must be a String. Most values are
	 * Strings and can be read with getString. The last three rows hold Integer objects instead, so
	 * getString("rightPanelWidth") would throw ClassCastException. A caller must use getObject and
	 * cast the result, which gives an Integer of 350 for that key. A key absent from this table
	 * and from any parent bundle makes the lookup throw MissingResourceException instead of
	 * returning null.
	 */
	private static final Object[][] contents =
    {
    	{"cancelKey","Cancel"},
    	{"closeKey","Close"},
    	{"errorCaptionKey", "Error"},
    	{"helpKey","Help"},
    	{"helpWithMnemonicKey", "&Help"},
    	{"okKey","OK"},
    	{"error", "Error"},
    	
    	{"invalidOwnerDN", "\"{0}\" is not a valid item for Owner.\nThe object either does not exist or is not of type \"User\"."},
    	{"schemaInstalled", "The Role Based Services schema is already installed on the {0} tree."},
    	{"schemaInstalledInfo", "RBS Information"},
    	{"information", "Information"},
    	{"addSelf", "You only have rights to add your own user object.\nWould you like to add yourself to the list?"},
    	{"selfExist", "You only have rights to add your own user object.\nYour user object already exists in the list."},
    	
    	{"description","&Description:"},
    	
    	{"entryPoint","&Entry point:"},
    	{"parameters","&Parameters:"},
    	{"owner","&Owner:"},
    	{"path", "Path:"},
    	{"type","&Type:"},
    	{"url","&URL:"},
    	{"dataNotSaved", "Some data may not have been saved correctly."},
    	
    	{"tabName","Role Based Services"},
    	 
    	{"menuNameRoleInfo","Information"},
    	{"snapinNameRoleInfo","RBS Role snapin"},
    	{"snapinDescriptionRoleInfo","Shows the information of a Role"},
    	
    	{"menuNameJobInfo","Information"},
    	{"snapinNameJobInfo","RBS Job snapin"},
    	{"snapinDescriptionJobInfo","Shows the information of a Job"},
    	
    	{"menuNameModuleInfo","Information"},
    	{"snapinNameModuleInfo","RBS Module snapin"},
    	{"snapinDescriptionModuleInfo","Module snapin for RBS"},
    	
    	{"menuNameEScopeInfo","Information"},
    	{"snapinNameEScopeInfo","RBS External Scope snapin"},
    	{"snapinDescriptionEScopeInfo","RBS External Scope snapin for RBS"},
    	
    	{"menuNameTaskInfo","Information"},
    	{"snapinNameTaskInfo","RBS Task snapin"},
    	{"snapinDescriptionTaskInfo","Task snapin for RBS"},
    	 
    	{"menuNameModulePathInfo","Path"},
    	{"snapinNameModulePathInfo","Module Path Page Snapin"},
    	{"snapinDescModulePathInfo","Shows the Path of a Module."},
    	
    	{"menuNameRoleContent","Role Content"},
    	{"snapinNameRoleContent","Role Content Page Snapin"},
    	{"snapinDescriptionRoleContent","Shows the content of a Role"},
    	
    	{"menuNameRoleMember","Members of Role"},
    	{"snapinNameRoleMember","Members of Role Page Snapin"},
    	{"snapinDescriptionRoleMember","Shows the members of a RBS Role"},
    	
    	{"menuNameJobContent","Task List"},
    	{"snapinNameJobContent","Task List Page Snapin"},
    	{"snapinDescriptionJobContent","Shows the task list of a job"},
    	
    	{"snapinNameInstall","Role Based Services"},
    	{"snapinDescriptionInstall","Extends the Schema and installs the base Role and Task objects for Role Based Services."},
    	
    	{"addTasks", "Add &Tasks..."},
    	{"addJobs", "Add &Jobs..."},
    	{"removeBtn","&Remove"},
    	{"deleteBtn","&Delete"},
    	{"jobTask","Jobs &and Tasks:"},
    	
    	{"associateObject","Associate Object"},
    	{"roleMember","Role Member"},
    	{"scope","Scope"},
    	
    	{"addBtn","&Add..."},
    	
    	{"upBtn","&Up"},
    	{"downBtn","&Down"},
    	{"accessBtn","A&ccess..."},
    	{"detailsBtn","De&tails..."},
    	{"scopeBtn","&Scope..."},
    	
    	{"taskOrdering","Task Ordering"},
    	{"enabled","&Enabled"},
    	{"disabled","&Disabled"},
    	
    	{"ownedRolesMenuName","Owned Roles"},
    	{"ownedRolesSnapinName","Owned Roles Page Snapin"},
    	{"ownedRolesSnapinDescription","Shows the Roles owned by a User, Group, O or OU"},
    	{"ownedRolesListHeader","Owned &Roles:"},
    	
    	{"roleCreatorNameKey","Role Creator Snapin"},
    	{"roleCreatorDescriptionKey","Creates the owner relation when a role is created."},
    	
    	{"moduleCreatorNameKey","Module Creator Snapin"},
    	{"moduleCreatorDescriptionKey","Creates a module container."},
    	
    	{"taskCreatorNameKey","Task Creator Snapin"},
    	{"taskCreatorDescriptionKey","Creates a task object."},
    	
    	{"assignedRolesMenuName","Assigned Roles"},
    	{"assignedRolesSnapinName","Assigned Roles Page Snapin"},
    	{"assignedRolesSnapinDescription","Shows the Roles assigned to a User, Group, O or OU"},
    	
    	{"associationRoleCaption","Association Role"},
    	{"roleColumnHeader","Role"},
    	{"objectColumnHeader","Object"},
    	{"scopeColumnHeader","Scope"},
    	{"inheritColumnHeader","Inheritable"},

    	{"contentTreeHeader","&Tasks:"},
    	
    	{"contentMembershipMenu","Member of"},
    	{"contentMembershipName","Content Membership Page"},
    	{"contentMembershipDescription","Shows the Roles that Jobs and Tasks are a member of."},
    	{"contentMembershipListCaption","Roles this task is used in:"},
    	
       	{"errorReadingKey","An error occurred reading the data from NDS.  Some data may be incorrect or incomplete."},
       	{"errorWritingKey","An error occurred writing the data to NDS.  Some data may not have been saved."},
    	{"changesVetoedKey","Another snapin has vetoed the changes to this object."},
    	{"errorWritingOwnedRoleRelationKey","An error occurred while creating the owner relation between the role and object.  Some data may be incorrect or incomplete."},
    	{"malformedURL","A malformed URL has occurred. Either no legal protocol could be found in a specification string or the string could not be parsed."},
    	{"errorGetIdentity", "Unable to get the identity of the current user."},
    	{"getPropertyrights", "Unable to get the property rights to the tree root."},
    	{"noSupervisorRights", "Supervisor rights are required at the root of the tree ({0}) in order to modify the schema."},
    	{"noSupervisorCaption", "Role Based Services"},
    	{"INVALID_SCOPE_INDEX", "An invalid scope index was encountered"},
    	{"INVALID_RELATION", "An invalid Role Based Service Relationship was encountered"},
    	{"ROLE_NOT_FOUND_IN_OBJECT", "An expected Role was not found as an assigned role of an object"},
    	{"OBJECT_NOT_FOUND_IN_ROLE", "An expected object was not found as a member of a role"},
    	{"EFFECTIVE_TIME_NOT_FOUND", "No value for the effective time was found in the Role Base Services relationship."},
    	{"RBSExceptionFixKey","Please see help for further information to correct the problem."},
    	
    	{"tableNotCompleteHeader", "Table Error"},
    	{"tableNotComplete", "The table has not been filled out completely.  Please make sure each Object has a Scope associated with it."},
    	{"duplicateEntryHeader", "Duplicate Entry"},
    	{"duplicateEntry", "This Object and Scope already exists in the table."},
    	
    	{"rightPanelWidth", new Integer(350)},
    	{"rightPanelHeight", new Integer(20)},
    	{"descriptionHeight", new Integer(50)},
    	};
}
