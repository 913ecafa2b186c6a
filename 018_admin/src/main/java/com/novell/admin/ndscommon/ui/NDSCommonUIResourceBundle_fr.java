/*
 * Supplies French labels and messages for the common NDS dialogs and the install wizard as a
 * ListResourceBundle, which getBundle selects for French locales from the _fr suffix. Most rows
 * map a key to a String read with getString. weekKey, allHoursKey and hoursKey map to String
 * arrays instead, so they must be read with getStringArray or getObject. getString casts the value
 * to String and throws ClassCastException for them.
 */
package com.novell.admin.ndscommon.ui;

import java.util.ListResourceBundle;

public class NDSCommonUIResourceBundle_fr extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * weekKey lists seven day names starting from Sunday, so index 0 is Dimanche and index 6 is
     * Samedi. allHoursKey holds 24 half-hour labels on a 12-hour clock starting at 12:00, so index
     * n is n times 30 minutes past twelve: index 3 is 1:30 and index 23 is 11:30. amKey and pmKey
     * hold the two period markers. hoursKey has six labels two hours apart, from 12 through 10.
     */
    private static final Object[][] contents = {
	{"okKey", "OK"},
	{"cancelKey", "Annuler"},
	{"helpKey", "&Aide"},
	{"addKey", "Ajouter"},
	{"removeKey", "Retirer"},
// LOCALIZE: createAddressTitle
	{"createNetworkAddressTitleKey", "Créer une adresse réseau"},
// LOCALIZE: addressErrorTitle
	{"invalidAddressTitleKey", "Adresse réseau non valide"},
// LOCALIZE: addressError 
	{"invalidAddressMessageKey", "L'adresse réseau est incomplète ou incorrecte."},
// LOCALIZE: treesLabel
	{"treeKey", "Arborescence :"},
// LOCALIZE: userLabel
	{"userKey", "Utilisateur :"},
// LOCALIZE: gotoObjectCaption
	{"gotoDlgCaptionKey", "Aller à"},
// LOCALIZE: gotoObjectContext
	{"contextKey", "&Nom complet de l'objet :"},
// LOCALIZE: objectNotFoundCaption
	{"objectNotFoundCaptionKey", "Objet introuvable"},
// LOCALIZE: objectNotFoundMessage
	{"objectNotFoundMsgKey", "L'objet entré est introuvable dans l'arborescence actuelle."},
// LOCALIZE: setRootedContextCaption
	{"setContextDlgCaptionKey", "Ajouter le contexte root"},
	{"p1IntroKey", "Cet assistant vous guide lors de l'installation et de la configuration des autres services."},
// LOCALIZE: selectProductTitle
	{"p2IntroKey", "Sélectionnez les produits à installer."},
// LOCALIZE: productName
	{"productNameKey", "Nom du p&roduit :"},
// LOCALIZE: productDescription
	{"productDescriptionKey", "&Description du produit :"},
// LOCALIZE: chooseTreeTitle
	{"p3IntroKey", "Sélectionnez les arborescences NDS que vous souhaitez utiliser pour l'installation."},
        {"authenticatedTreesKey", "A&rborescences authentifiées :"},
// LOCALIZE: summaryTitle
	{"p4IntroKey", "Résumé des services à installer."},
// LOCALIZE: summaryLabel
	{"summaryKey", "&Résumé"},
// LOCALIZE: productsToInstallLabel
	{"productsToInstallKey", "Services à installer :"},
// LOCALIZE: treesToInstallToLabel
	{"treesToInstallToKey", "Arborescences d'installation des services :"},
// LOCALIZE: exceptionTitle
	{"unhandledExceptionKey", "Exception non résolue"},
// LOCALIZE: exceptionMessage
	{"unableToInstallKey", "Une exception non contrôlée s'est produite.\nImpossible d'effectuer l'installation."},
// LOCALIZE: nextMessage
	{"nextToContinueKey", "Cliquez sur Suivant pour continuer."},
// LOCALIZE: finishMessage
	{"finishKey", "Cliquez sur Terminer pour installer les produits sélectionnés."},
// LOCALIZE: resetText
	{"resetKey", "&Réinitialiser"},
// LOCALIZE: AMSymbol
	{"amKey", "AM"},
// LOCALIZE: PMSymbol
	{"pmKey", "PM"},
// LOCALIZE: days
	{"weekKey", new String[] {"Dimanche", "Lundi", "Mardi", "Mercredi", "Jeudi", "Vendredi", "Samedi"}},
// LOCALIZE: hours
	{"allHoursKey", new String[] {"12:00", "12:30", "1:00", "1:30", "2:00", "2:30", "3:00", "3:30", "4:00", "4:30", "5:00", "5:30",
				"6:00", "6:30", "7:00", "7:30", "8:00", "8:30", "9:00", "9:30", "10:00", "10:30", "11:00", "11:30"}},
	{"hoursKey", new String[] {"12", "2", "4", "6", "8", "10"}}
	};
}
