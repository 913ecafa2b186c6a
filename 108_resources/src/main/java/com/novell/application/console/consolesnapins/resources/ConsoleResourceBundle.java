package com.novell.application.console.consolesnapins.resources;

import java.util.ListResourceBundle;

/**
 *
 * This is the default bundle for the ConsoleSnapins package.
 *
 */

public final class ConsoleResourceBundle extends ListResourceBundle
{
	private static final Object[][] contents =
	{
		// Snapin Names and Descriptions.
		
		// Snapin Name Key
		{ "GlobalPropertiesNameKey", "Default Properties" },
		
		// Snapin Description Key
		{ "GlobalPropertiesDescriptionKey", "Saves preferences to a properties file" },
		
		// Snapin Resource Keys
		// ExitButtonKey means that each of the resource strings for this namespace are
		// named as ExitButton...
		{ "ExitButtonNameKey", "Exit" },
		{ "ExitButtonDescriptionKey", "Exit ConsoleOne" },
		{ "ExitButtonTooltipKey", "Exit ConsoleOne" },
		
		// SetAsRootButtonKey means that each of the resource strings for this namespace are
		// named as SetAsRootButton...
		{ "SetAsRootButtonNameKey", "Set As Root" },
		{ "SetAsRootButtonDescriptionKey", "Set the current selection as root in the tree" },
		{ "SetAsRootButtonTooltipKey", "Set As Root" },
		
		// ShowMyWorldButtonKey means that each of the resource strings for this namespace are
		// named as ShowMyWorldButton...
		{ "ShowMyWorldButtonNameKey",  "Show My World" }, 
		{ "ShowMyWorldButtonDescriptionKey", "Set My World as root in the tree" },
		{ "ShowMyWorldButtonTooltipKey", "Show My World" },
		
		// TableOfContentsButtonKey means that each of the resource strings for this namespace are
		// named as TableOfContentsButton...
		{ "TableOfContentsButtonNameKey", "Help Contents" },
		{ "TableOfContentsButtonDescriptionKey", "Show Help Table of Contents" },
		{ "TableOfContentsButtonTooltipKey", "Help Contents" },
		
		// RefreshButtonKey means that each of the resource strings for this namespace are
		// named as RefreshButton...
		{ "RefreshButtonNameKey",  "Refresh" }, 
		{ "RefreshButtonDescriptionKey", "Refresh ConsoleOne" },
		{ "RefreshButtonTooltipKey", "Refresh" },
		
		// StopButtonKey means that each of the resource strings for this namespace are
		// named as StopButton...
		{ "StopButtonNameKey", "Stop" },
		{ "StopButtonDescriptionKey", "Stop Current Activity" },
		{ "StopButtonTooltipKey", "Stop" },
		
		// FindButtonKey means that each of the resource strings for this namespace are
		// named as FindButton...
		{ "FindButtonNameKey", "Find" },
		{ "FindButtonDescriptionKey", "Find namespace objects" },
		{ "FindButtonTooltipKey", "Find" },
		
		// DefaultViewKey means that each of the resource strings for this namespace are
		// named as DefaultView...
		{ "DefaultViewNameKey", "&Console View" },
		{ "DefaultViewDescriptionKey", "Provides default icons and names for namespaces." },

		// OptionsMenuItemKey means that each of the resource strings for this namespace are
		// named as OptionsMenuItem...
		{ "OptionsMenuItemKey", "&Options..." },
		
		// Configurator menu snapin name key.
		{ "ConfiguratorMenuName", "Configurator Menu" },

		// Configurator description key.
		{ "ConfiguratorMenuDescription", "Configurator Menu Snapin" },

		// Console menu snapin name key.
		{ "MainMenuNameKey", "Console Menu" },

		// Console menu snapin description key.
		{ "MainMenuDescriptionKey", "Console Menu Snapin" },

		// File Menu Key
		{ "FileMenuKey", "&File" },

		// New Menu Key
		{ "NewMenuKey", "&New" },

		// Actions Menu Key
		{ "ActionsMenuKey", "&Actions" },
		
		// PropertiesMenuItemKey means that each of the resource strings for this namespace are
		// named as PropertiesMenuItem...
		{ "PropertiesMenuItemKey", "&Properties..." },
		
		// PreferencesMenuItemKey means that each of the resource strings for this namespace are
		// named as PreferencesMenuItem...
		{ "PreferencesMenuItemKey", "&Preferences" },

		// ExitMenuItemKey means that each of the resource strings for this namespace are
		// named as ExitMenuItem...
		{ "ExitMenuItemKey", "E&xit" },

		// EditMenuKey means that each of the resource strings for this namespace are
		// named as EditMenu...
		{ "EditMenuKey", "&Edit" },

		// ViewMenuKey means that each of the resource strings for this namespace are
		// named as ViewMenu...
		{ "ViewMenuKey", "&View" },

		// SetAsRootMenuItemKey means that each of the resource strings for this namespace are
		// named as SetAsRootMenuItem...
		{ "SetAsRootMenuItemKey", "Set As R&oot" },

		// GoUpOneLevelMenuItemKey means that each of the resource strings for this namespace are
		// named as GoUpOneLevelMenuItem...
		{ "GoUpOneLevelMenuItemKey", "&Go Up One Level" },

		// ShowMyWorldMenuItemKey means that each of the resource strings for this namespace are
		// named as ShowMyWorldMenuItem...
		{ "ShowMyWorldMenuItemKey", "S&how My World" },
		
		// FilterMenuItemKey means that each of the resource strings for this namespace are
		// named as FilterMenuItem...
		{ "FilterMenuItemKey", "&Filter..." },
		
		// EditFindMenuItemKey means that each of the resource strings for this namespace are
		// named as EditFindMenuItem...
		{ "EditFindMenuItemKey", "&Find..." },
		
		// RefreshMenuItemKey means that each of the resource strings for this namespace are
		// named as RefreshMenuItem...
		{ "RefreshMenuItemKey", "&Refresh" },
		
		// ShowDescriptionBarMenuItemKey means that each of the resource strings for this namespace are
		// named as ShowDescriptionBarMenuItem...
		{ "ShowDescriptionBarMenuItemKey", "Show View &Title" },
	
		// ToolsMenuKey means that each of the resource strings for this namespace are
		// named as ToolsMenu...
		{ "ToolsMenuKey", "&Tools" },
		
		// HelpMenuKey means that each of the resource strings for this namespace are
		// named as HelpMenu...
		{ "HelpMenuKey", "&Help" },

		// ContentsMenuItemKey means that each of the resource strings for this namespace are
		// named as ContentsMenuItem...
		{ "ContentsMenuItemKey", "&Contents" },

		// TroubleshootingMenuItemKey means that each of the resource strings for this namespace are
		// named as TroubleshootingMenuItem...
		{ "TroubleshootingMenuItemKey", "&Troubleshooting" },

		// IndexMenuItemKey means that each of the resource strings for this namespace are
		// named as IndexMenuItem...
		{ "IndexMenuItemKey", "&Index" },

		// SynchronizeMenuItemKey means that each of the resource strings for this namespace are
		// named as SynchronizeMenuItem...
		{ "SynchronizeMenuItemKey", "&Synchronize Help..." },

		// AboutShellMenuItemKey means that each of the resource strings for this namespace are
		// named as AboutShellMenuItem...
		{ "AboutShellMenuItemKey", "&About ConsoleOne..." },

		// AboutSnapinsMenuItemKey means that each of the resource strings for this namespace are
		// named as AboutSnapinsMenuItem...
		{ "AboutSnapinsMenuItemKey", "A&bout Snapins..." },
		
		// NovellOnTheWebMenuKey means that each of the resource strings for this namespace are
		// named as NovellOnTheWebMenu...
		{ "NovellOnTheWebMenuKey", "&Novell on the Web" },
		
		// ProductDocumentationMenuItemKey means that each of the resource strings for this namespace are
		// named as ProductDocumentationMenuItem...
		{ "ProductDocumentationMenuItemKey", "&Product Documentation" },
		
		// SupportMenuItemKey means that each of the resource strings for this namespace are
		// named as SupportMenuItem...
		{ "SupportMenuItemKey", "&Support" },
		
		// NovellHomeMenuItemKey means that each of the resource strings for this namespace are
		// named as NovellHomeMenuItem...
		{ "NovellHomeMenuItemKey", "Novell &Home" },
		
		// Default Result Modifier Snapin name and description.
		{ "DefaultResultModifierNameKey", "Default ResultModifier" },
		{ "DefaultResultModifierDescriptionKey", "Default ResultModifier Snapin" },
		
		// Snapin Resource Keys
		// NameTypeTabKey means that each of the resource strings for this namespace are
		// named as NameTypeTab...
		{ "NameTypeTabKey", "Name and Type" },

		// NameStaticKey means that resource string for the Name: key in the 'Name and Type' tab
		{ "NameStaticKey", "Name:" },
		
		// TypeStaticKey means that resource string for the 'Type:' key in the 'Name and Type' tab
		{ "TypeStaticKey", "Type:" }, 
			
		// SortTabKey means that each of the resource strings for this namespace are
		// named as SortTab...
		{ "SortTabKey", "  Sort  " },
		
		// SortByKey means that resource string for the Sort by: key in the 'Sort' tab.
		{ "SortByKey",  "Sort by" },

		// UnsortedKey means that resource string for the "None" key for the list selection
		// in the "Sort by" choice section.
		{ "UnsortedKey",  "None" },
				
		// SortByNameKey means that resource string for the "Name" key for the list selection
		// in the "Sort by" choice section.
		{ "SortByNameKey",  "Name" },

		// SortByTypeKey means that resource string for the "Type" key for the list selection
		// in the "Sort by" choice section. 
		{ "SortByTypeKey",  "Type" }, 

		// SortByTypeNameKey means that resource string for the "Type and Name" key for the list selection
		// in the "Sort by" choice section.
		{ "SortByTypeNameKey",  "Type and Name" }, 

		// SortInKey means that resource string for Sort in: key in the 'Sort' tab.
		{ "SortInKey",  "Sort in" }, 
			
		// SortInAscendKey means that resource string for "Ascending order" key for the list selection
		// in the "Sort in" choice section. 
		{ "SortInAscendKey",  "Ascending order" },

		// SortInDecendKey means that resource string for "Descending order" key for the list selection 
		// in the "Sort in" choice section.
		{ "SortInDecendKey",  "Descending order" }, 
			
		// DefaultResultModifierAllTypesKey means that resource string for the "[All types (*)]" selection key.
		{ "DefaultResultModifierAllTypesKey", "[All types (*)]" },
		
		// TypeDownLabelKey means that resource string for the type-down "Go to:" label key.
		{ "TypeDownLabelKey", "Go to:" },

		// Last item in the list.
		{ "Last", "Last"},
	};
	
	// Same as ListResourceBundle.getContents, but for consoleResourceBundle package resources.
	public Object[][] getContents()
	{
		// The array is handed back directly rather than as a copy, so any caller that changes its
		// rows changes the table itself. ListResourceBundle builds its lookup map from this array
		// once, when the first key is requested, so a later change to the array does not reach
		// lookups on that bundle instance.
		return contents;
	}
	
}
