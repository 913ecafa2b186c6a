/*
 * Supplies the default English texts and dialog sizes for the NDS rights pages, menus and dialogs
 * as a list-based resource bundle. Callers look a value up by key through ResourceBundle, which
 * loads this class, reads the table from getContents and builds its own key map from it. Most
 * values are Strings, but three are Dimension objects, so those must be read with getObject and
 * cast rather than with getString. Some texts hold numbered slots such as {0} that the bundle
 * returns untouched for a formatter to fill.
 */
package com.novell.admin.ndssnapins.rights;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * The NDS Rights resource bundle for message catalog support
 */
public class RightsResourceBundle extends ListResourceBundle 
{
    /**
     * Hands ResourceBundle the key/value table. ListResourceBundle calls this when it first needs
     * a key and copies each row into its lookup map, so every row must be a String key followed by
     * a non-null value, or loading fails with an exception before any lookup succeeds.
     */
    public Object[][] getContents() 
	{
        // Returns the static array itself rather than a copy, so every instance of the bundle
        // works from one shared table.
        return contents;
    }

    /**
     * Each inner array is {key, value}. Looking up a key that is neither here nor in a
     * locale-specific variant class ends in MissingResourceException, and keys are case-sensitive,
     * so spellings must match callers exactly. The three KEY_..._DLG_SIZE rows hold Dimension
     * values, for example 450 by 450 for the assign-rights dialog; getString on them throws
     * ClassCastException. Texts such as trusteesPanelLabelKey and rightsToObjectKey carry {0} and
     * {1} slots: rightsToObjectKey reads "A: B is a trustee of the following:" only after a
     * formatter puts A and B in, since the bundle substitutes nothing.
     */
    static private final Object[][] contents = { 
		{"okKey", "OK"},
		{"cancelKey", "Cancel"},
		{"closeKey", "&Close"},
		{"contextKey", "Context:"},
		{"helpKey", "&Help"},
		{"fileMenuKey", "File"},
		{"trusteesMenuSanpinNameKey", "Trustees Menu Snapin"},
		{"trusteesMenuSnapinDescKey", "Trustees Menu Snapin"},
		{"trusteesPageSnapinNameKey", "Trustees Page Snapin"},
		{"trusteesPageSnapinDescKey", "Trustees Page Snapin"},
		{"effectiveRightsPageSnapinNameKey","Effective Rights Page Snapin"},
		{"effectiveRightsPageSnapinDescKey","Effective Rights Page Snapin"},
		{"inheritedRightsPageSnapinNameKey","Inherited Rights Page Snapin"},
		{"inheritedRightsPageSnapinDescKey","Inherited Rights Page Snapin"},
		{"rightsToPageSnapinNameKey","Rights To Page Snapin"},
		{"rightsToPageSnapinDescKey","Rights To Page Snapin"},
		{"rightsToMenuSnapinNameKey","Rights To Menu Snapin"},
		{"rightsToMenuSnapinDescKey","Rights To Menu Snapin"},
		{"addKey", "Add"},
		{"clearKey", "Clear"},
		{"supervisorKey", "Supervisor"},
		{"deleteKey", "Delete"},
		{"browseKey", "Browse"},
		{"renameKey", "Rename"},
		{"createKey", "Create"},
		{"rightsToKey", "Rights:"},
		{"compareKey", "Compare"},
		{"readKey", "Read"},
		{"writeKey", "Write"},
		{"addSelfKey", "Add Self"},
		{"inheritableKey", "In&heritable"},
		{"onObjectKey", "On object: "},
		{"masterTabNameKey", "NDS Rights"},
		{"trusteesMenuKey", "Trustees of this Object"},
		{"trusteesMenuSnapinMnemonicKey", "T"},
		{"rightsToMenuKey", "Trustee Assignments"},
		{"effectiveRightsTabKey", "Effective Rights"},
		{"effectiveRightsMenuKey","Effective Rights"},
		{"inheritedRightsTabKey", "Inherited Rights Filters"},
		{"inheritedRightsMenuKey", "Inherited Rights Filters"},
		{"assignedRightsButtonKey", "A&ssigned Rights..."},
		{"effectiveRightsButtonKey", "&Effective Rights..."},
		{"addTrusteeButtonKey", "&Add Trustee..."},
		{"deleteTrusteeButtonKey", "&Delete Trustee..."},
		{"effectiveRightsToKey", "Effective Rights To: "},
		{"forTrusteeLabelKey", "For &Trustee: "},
		{"inheritedObjectRightsLabelKey", "Inherited Rights for object: "},
		{"objectTrusteesItemKey", "Trustees of this Object..."},
		{"deleteTrusteeKey", "Delete Trustee"},
		{"deleteTrusteeAssignmentKey", "Delete trustee assignment:"},
		{"deleteTrusteeAssignmentsKey", "Delete the selected trustee assignment(s)?"},
		{"accessDeniedKey", "Access Denied"},
		{"accessDeniedMsgKey", "You do not have rights to read this object's Trustee List."},
		{"updateRightsKey", "Update Rights"},
		{"updateRightsVetoedKey", "Your attempt to update rights has been vetoed by another snapin."},
		{"setACLKey", "Set ACL"},
		{"setACLFailedKey", "Your attempt to set an ACL has failed because of an unexpected error."},
		{"preventOrphaningKey", "Prevent Orphaning"},
		{"preventOrphaningFromMsgKey", "You can not perform this operation because no one will have supervisor object rights to this object."},
		{"trusteesPanelLabelKey", "The following are assigned &trustees of: {0}"},
		{"multipleObjectsLabelKey", "Assign the following &trustees to multiple objects:"},
		{"propertyRightsKey", "Rights are assigned to the following &properties:"},
		{"aclRightsToPropertyKey", "Rights to property"},
		{"addPropertyKey", "&Add Property..."},
		{"deletePropertyKey", "&Delete Property"},
		{"addPropertyTitleKey", "Add Property"},
		{"duplicatePropertyMsgKey", "There are inheritable and non-inheritable properties of this type already in the list"},
		{"duplicateINHPropertyMsgKey", "There is a property of this type already in the list"},
		{"duplicatePropertyKey", "Duplicate Property"},
		{"aclINHPropertyRightsKey", "Rights are filtered on the following &properties:"},
		{"addFilterKey", "&Add Filter"},
		{"deleteFilterKey", "&Delete Filter"},
		{"duplicateTrusteeMsgKey", "This object is already a trustee: "},
		{"duplicateTrusteeKey", "Duplicate trustee"},
		{"rightsAssignedToMultipleTrusteeKey", "Rights assigned to selected objects"},
		{"rightsAssignedToTrusteeKey", "Rights assigned to: "},
		{"showOnlySpecificPropertiesKey", "&Show only properties of this object class"},
		{"propertyKey", "&Property"},
		{"KEY_NEW_TRUSTEES","New Trustees"},
		{"rightsKey", "Rights"},
		{"EffectiveRightsKey", "Rights:"},
		{"EffectiveRightsPropertyKey", "&Property:"},
		{"KEY_ADD_PROP_DLG_SIZE", new Dimension(400, 400)},
		{"KEY_EFF_RIGHTS_DLG_SIZE", new Dimension(420, 420)},
		{"KEY_ASSIGN_RIGHTS_DLG_SIZE", new Dimension(450, 450)},
		{"snapinLabelKey","R&ights to Other Objects..."}, 
		{"snapinNameKey", "Rights to Other Objects"},
		{"snapinDescriptionKey", "Checks the objects that the selected objects has rights to."},
		{"searchTitleNameKey", "Searching for Rights to Other Objects..."},
		{"titleNameKey", "Rights to Other Objects"},
		{"noBrowseRightsKey", "The user must have browse rights."},
		{"snapinTabNameKey", "NDS Rights"}, 
		{"snapinNameKey", "Rights to Other Objects"}, 
		{"snapinDescKey", "This is the Rights to Other Objects snapin."}, 
		{"snapinMenuNameKey", "Rights to Other Objects"},
		{"objectsScanKey", "Objects scanned:"},
		{"objectsFoundKey", "Objects found:"},
		{"processCloseCancelKey", "NDS is searching for objects that this object has rights to. To stop the search, click Close. To abort the search, click Cancel."},
		{"okButtonKey", "OK"},
		{"closeButtonKey", "Close"},
		{"cancelButtonKey", "Cancel"},
		{"helpButtonKey", "&Help"},
		{"addObjectKey", "&Add Object..."},
		{"deleteObjectKey", "&Delete Object..."},
		{"searchSubTreeKey", "&Search entire subtree"},
		{"selectedObjectKey", "Selected &object:"},
		{"searchDialogTitleKey", "Rights to Other Objects Search"},
		{"listNotCompleteKey", "Due to an error during the search, the list may not be complete.  Would you like to continue?"},
	    {"rightsToObjectKey", "{0}: {1} is a trustee of the following:"},
	    {"beginSearchKey", "&Begin search in context:"},
    };
}
