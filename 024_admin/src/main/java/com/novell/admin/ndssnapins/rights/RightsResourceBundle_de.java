package com.novell.admin.ndssnapins.rights;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * German texts for the NDS rights snapins. ResourceBundle.getBundle picks this class for German
 * locales and resolves any key not listed here through the parent bundle; MissingResourceException
 * comes only when no bundle in the chain has the key. Keys match exactly and case-sensitively, so
 * "EffectiveRightsKey" and "effectiveRightsTabKey" are separate entries. The trailing comments
 * give the English text each value translates and should change along with it.
 */
public class RightsResourceBundle_de extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when it first needs a key and turns the rows into its own
	 * lookup table. Each row is read as a String key at index 0 and a value at index 1: a null key
	 * or null value throws NullPointerException, a non-String key throws ClassCastException and a
	 * shorter row throws ArrayIndexOutOfBoundsException. Any of these happens while the table is
	 * built, so one bad row breaks every lookup in this bundle, not only its own.
	 */
	public Object[][] getContents()
	{
		// Hands back the static array itself, shared by every instance. The library copies the
		// rows into its table on first use, so writes to the array after that have no effect on
		// lookups, while writes before it would.
		return contents;
	}

	private static final Object[][] contents = {
		{"okKey",                                    "OK"                                                               }, // "OK"
		{"cancelKey",                                "Abbrechen"                                                        }, // "Cancel"
		{"closeKey",                                 "&Schließen"                                                       }, // "&Close"
		{"contextKey",                               "Kontext:"                                                         }, // "Context:"
		{"helpKey",                                  "&Hilfe"                                                           }, // "&Help"
		{"fileMenuKey",                              "Datei"                                                            }, // "File"
		{"trusteesMenuSanpinNameKey",                "Trustee-Menü-Snapin"                                              }, // "Trustees menu snapin"
		{"trusteesMenuSnapinDescKey",                "Trustee-Menü-Snapin"                                              }, // "Trustees menu snapin"
		{"trusteesPageSnapinNameKey",                "Trustee-Seiten-Snapin"                                            }, // "Trustees page snapin"
		{"trusteesPageSnapinDescKey",                "Trustee-Seiten-Snapin"                                            }, // "Trustees page snapin"
		{"effectiveRightsPageSnapinNameKey",         "Snapin der Seite 'Effektive Rechte'"                              }, // "Effective rights page snapin"
		{"effectiveRightsPageSnapinDescKey",         "Snapin der Seite 'Effektive Rechte'"                              }, // "Effective rights page snapin"
		{"inheritedRightsPageSnapinNameKey",         "Snapin der Seite 'Vererbte Rechte'"                               }, // "Inherited rights page snapin"
		{"inheritedRightsPageSnapinDescKey",         "Snapin der Seite 'Vererbte Rechte'"                               }, // "Inherited rights page snapin"
		{"rightsToPageSnapinNameKey",                "Snapin der Seite 'Rechte für'"                                    }, // "Rights to page snapin"
		{"rightsToPageSnapinDescKey",                "Snapin der Seite 'Rechte für'"                                    }, // "Rights to page snapin"
		{"rightsToMenuSnapinNameKey",                "Snapin des Menüs 'Rechte für'"                                    }, // "Rights to menu snapin"
		{"rightsToMenuSnapinDescKey",                "Snapin des Menüs 'Rechte für'"                                    }, // "Rights to menu snapin"
		{"addKey",                                   "Hinzufügen"                                                       }, // "&Add"
		{"clearKey",                                 "Löschen"                                                          }, // "&Clear"
		{"supervisorKey",                            "Supervisor"                                                       }, // "Supervisor"
		{"deleteKey",                                "Löschen"                                                          }, // "Delete"
		{"browseKey",                                "Browse"                                                           }, // "Browse"
		{"renameKey",                                "Umbenennen"                                                       }, // "Rename"
		{"createKey",                                "Erstellen"                                                        }, // "Create"
		{"rightsToKey",                              "Rechte:"                                                          }, // "Rights"
		{"compareKey",                               "Vergleichen"                                                      }, // "Compare"
		{"readKey",                                  "Lesen"                                                            }, // "Read"
		{"writeKey",                                 "Schreiben"                                                        }, // "Write"
		{"addSelfKey",                               "Eig. Namen hinzuf."                                               }, // "Add/Self"
		{"inheritableKey",                           "&Vererbbar"                                                       }, // "&Inheritable"
		{"onObjectKey",                              "Auf Objekt:"                                                      }, // "On Object"
		{"masterTabNameKey",                         "NDS-Rechte"                                                       }, // "NDS Rights"
		{"trusteesMenuKey",                          "Trustees dieses Objekts"                                          }, // "Trustees of this object"
		{"trusteesMenuSnapinMnemonicKey",            "T"                                                                }, // "T"
		{"rightsToMenuKey",                          "Trustee-Zuweisungen"                                              }, // "Trustee assignments"
		{"effectiveRightsTabKey",                    "Effektive Rechte"                                                 }, // "Effective Rights"
		{"effectiveRightsMenuKey",                   "Effektive Rechte"                                                 }, // "Effective Rights"
		{"inheritedRightsTabKey",                    "Filter für vererbte Rechte"                                       }, // "Inherited Rights Filter"
		{"inheritedRightsMenuKey",                   "Filter für vererbte Rechte"                                       }, // "Inherited Rights Filter"
		{"assignedRightsButtonKey",                  "&Zugewiesene Rechte..."                                           }, // "&Assigned Rights..."
		{"effectiveRightsButtonKey",                 "&Effektive Rechte..."                                             }, // "&Effective Rights..."
		{"addTrusteeButtonKey",                      "Trustee h&inzufügen..."                                           }, // "Add &Trustee..."
		{"deleteTrusteeButtonKey",                   "Trustee &löschen..."                                              }, // "Delete &Trustee..."
		{"effectiveRightsToKey",                     "Effektive Rechte für: "                                           }, // "Effective Rights for: "
		{"forTrusteeLabelKey",                       "Für &Trustee: "                                                   }, // "For &Trustee: "
		{"inheritedObjectRightsLabelKey",            "Vererbte Rechte für Objekt: "                                     }, // "Inherited Rights for Object: "
		{"objectTrusteesItemKey",                    "Trustees dieses Objekts..."                                       }, // "Trustees of this object..."
		{"deleteTrusteeKey",                         "Trustee löschen"                                                  }, // "Delete Trustee"
		{"deleteTrusteeAssignmentKey",               "Trustee-Zuweisung löschen:"                                       }, // "Delete trustee assignment:"
		{"deleteTrusteeAssignmentsKey",              "Markierte Trustee-Zuweisung(en) löschen?"                         }, // "Delete selected trustee assignment(s)?"
		{"accessDeniedKey",                          "Zugriff verweigert"                                               }, // "Access Denied"
		{"accessDeniedMsgKey",                       "Sie verfügen nicht über die Rechte zum Lesen der Trustee-Liste dieses Objekts."}, // "You do not have rights to read this object's trustees list"
		{"updateRightsKey",                          "Aktualisierungsrechte"                                            }, // "Update Rights"
		{"updateRightsVetoedKey",                    "Anderes Snapin hat die Aktualisierung der Rechte verhindert."     }, // "Another snapin vetoed the update of rights."
		{"setACLKey",                                "ACL einstellen"                                                   }, // "Set ACL"
		{"setACLFailedKey",                          "Unerwarteter Fehler beim Einstellen einer ACL."                   }, // "An unexpected error occurred while setting an ACL."
		{"preventOrphaningKey",                      "Bezugslosigkeit vermeiden"                                        }, // "Prevent Orphaning"
		{"preventOrphaningFromMsgKey",               "Sie können diesen Vorgang nicht durchführen, da niemand über Supervisorobjektrechte zu diesem Objekt verfügen wird."}, // "You cannot perform this operation because no one will then have supervisory object rights over this object."
		{"trusteesPanelLabelKey",                    "&Trustees von: {0}"                                               }, // "Trustees &of: {0}"
		{"multipleObjectsLabelKey",                  "Folgende &Trustees mehreren Objekten zuordnen:"                   }, // "&Trustees to assign Multiple Objects:"
		{"propertyRightsKey",                        "Folgenden &Eigenschaften werden Rechte zugewiesen:"               }, // "Property Rights to &Assign:"
		{"aclRightsToPropertyKey",                   "Eigenschaftsrechte"                                               }, // "Property Rights"
		{"addPropertyKey",                           "Eigenschaft hin&zufügen..."                                       }, // "Add &Property..."
		{"deletePropertyKey",                        "Eigenschaft &löschen"                                             }, // "Delete &Property"
		{"addPropertyTitleKey",                      "Eigenschaft hinzufügen"                                           }, // "Add Property"
		{"duplicatePropertyMsgKey",                  "Diese Liste enthält bereits vererbbare und nicht vererbbare Eigenschaften dieses Typs."}, // "A property of this type, both inheritable and noninheritable, is already in this list."
		{"duplicateINHPropertyMsgKey",               "Diese Liste enthält bereits eine Eigenschaft dieses Typs."        }, // "A property of this type is already in this list."
		{"duplicatePropertyKey",                     "Doppelte Eigenschaft"                                             }, // "Duplicate Property"
		{"aclINHPropertyRightsKey",                  "Rechte werden nach folgenden &Eigenschaften gefiltert:"           }, // "Inherited property rights filtered by:"
		{"addFilterKey",                             "Filter hin&zufügen"                                               }, // "A&dd Filter"
		{"deleteFilterKey",                          "Filter &löschen"                                                  }, // "De&lete Filter"
		{"duplicateTrusteeMsgKey",                   "Dieses Objekt ist bereits ein Trustee:"                           }, // "This object is already a trustee:"
		{"duplicateTrusteeKey",                      "Doppelter Trustee"                                                }, // "Duplicate Trustee"
		{"rightsAssignedToMultipleTrusteeKey",       "Markierten Objekten zugewiesene Rechte"                           }, // "Rights Assigned to Selected Objects:"
		{"rightsAssignedToTrusteeKey",               "Rechte zugewiesen zu:"                                            }, // "Rights assigned to:"
		{"showOnlySpecificPropertiesKey",            "&Nur Eigenschaften dieser Objektklasse anzeigen"                  }, // "&Show only properties of this object class"
		{"propertyKey",                              "&Eigenschaft"                                                     }, // "&Property"
		{"KEY_NEW_TRUSTEES",                         "Neue Trustees"                                                    }, // "New trustees"
		{"rightsKey",                                "Rechte"                                                           }, // "Rights"
		{"EffectiveRightsKey",                       "Rechte:"                                                          }, // "Rights:"
		{"EffectiveRightsPropertyKey",               "&Eigenschaft:"                                                    }, // "&Property:"
		{"KEY_ADD_PROP_DLG_SIZE",                    new Dimension (400,400)                                            },
		{"KEY_EFF_RIGHTS_DLG_SIZE",                  new Dimension (420,420)                                            },
		{"KEY_ASSIGN_RIGHTS_DLG_SIZE",               new Dimension (450,450)                                            },
		{"snapinLabelKey",                           "Rechte &für andere Objekte..."                                    }, // "&Rights to Other Objects..."
		{"snapinNameKey",                            "Rechte für andere Objekte"                                        }, // "Rights to Other Objects"
		{"snapinDescriptionKey",                     "Überprüft die Objekte, für die das ausgewählte Objekt Rechte besitzt."}, // "Checks what objects the selected object has rights to."
		{"searchTitleNameKey",                       "Suchvorgang nach Rechten für andere Objekte..."                   }, // "Locating Rights to Other Objects..."
		{"titleNameKey",                             "Rechte für andere Objekte"                                        }, // "Rights to other Objects"
		{"noBrowseRightsKey",                        "Der Benutzer muss über Browse-Rechte verfügen."                   }, // "User must have Browse rights."
		{"snapinTabNameKey",                         "NDS-Rechte"                                                       }, // NDS Rights This is the tab name
		{"snapinNameKey",                            "Rechte für andere Objekte"                                        }, // "Rights to other Objects" This is the snapin name
		{"snapinDescKey",                            "Dies ist das Snapin 'Rechte für andere Objekte'."                 }, // "This is the Rights to Others snapin"
		{"snapinMenuNameKey",                        "Rechte für andere Objekte"                                        }, // "Rights to Other Objects" This is the menu name
		{"objectsScanKey",                           "Abgesuchte Objekte:"                                              }, // "Objects Scanned: "
		{"objectsFoundKey",                          "Gefundene Objekte:"                                               }, // "Objects Found: "
		{"processCloseCancelKey",                    "NDS sucht nach Objekten, für die dieses Objekt Rechte besitzt. Klicken Sie zum Anhalten des Suchvorgangs auf 'Schließen'. Klicken Sie zum Abbrechen des Suchvorgangs auf 'Abbrechen'."}, // "NDS is currently locating the objects that this object has rights to. Click Close to stop the search. Click Cancel to cancel the search"
		{"okButtonKey",                              "OK"                                                               }, // "OK"
		{"closeButtonKey",                           "Schließen"                                                        }, // "Close"
		{"cancelButtonKey",                          "Abbrechen"                                                        }, // "Cancel"
		{"helpButtonKey",                            "&Hilfe"                                                           }, // "&Help"
		{"addObjectKey",                             "Objekt hin&zufügen..."                                            }, // "Add &Object(s)..."
		{"deleteObjectKey",                          "Objekt &löschen..."                                               }, // "Delete Obje&ct(s)..."
		{"searchSubTreeKey",                         "Gesamten &Teilbaum durchsuchen"                                   }, // "Search &Entire Subtree"
		{"selectedObjectKey",                        "Ausgewähltes &Objekt:"                                            }, // "Current &Selected Object:"
		{"searchDialogTitleKey",                     "Suche nach Rechten für andere Objekte"                            }, // "Searching for Rights to Other Objects"
		{"listNotCompleteKey",                       "Aufgrund eines Fehlers während des Suchvorgangs ist die Liste möglicherweise nicht vollständig. Weiter?"}, // "There was an error while searching and the list may not be complete. Do you want to continue listing objects?"
		{"rightsToObjectKey",                        "{0}: {1} ist Trustee von:"                                        }, // "{0}: {1} is Trustee of:"
		{"beginSearchKey",                           "&Suche in folgendem Kontext starten:"                             }, }; // "&Begin Search in the Following Context:"
}
