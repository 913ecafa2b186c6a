/*
 * Provides French captions, messages and layout settings for shared widgets: buttons, message
 * boxes, list pickers, the date-time dialog, wizard navigation and the multi-object update
 * progress dialog. ResourceBundle resolves it for a French locale. Numbers come as Integer
 * objects, sizes as Dimension, fonts as Font, and images as file-name strings, so callers choose
 * getObject or getString by key. Several message patterns carry {0} and {1} placeholders that are
 * filled in after lookup.
 */
package com.novell.admin.common.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * A key not found here is looked up in the parent bundle chain. Calling getString on a non-String
 * value, such as ButtonXGapKey's Integer, throws ClassCastException, so those rows need getObject
 * and a cast.
 */
public class CommonResourceBundle_fr extends ListResourceBundle
{
	/**
	 * Returns the same static array on every call. ListResourceBundle reads it once into its own
	 * map, so later changes to the array do not reach lookups.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Keys must stay unique and values non-null, because ListResourceBundle builds its map from
	 * these rows. The Java literal ".\\/-" in WordConnectorDelimeterKey is the four characters . \
	 * / -. rangeKey ends in a space, so appending 99 gives "Cette valeur doit être entre 1 et 99".
	 * In vetoOccurredKey the doubled apostrophe is MessageFormat's escape for one apostrophe:
	 * formatted with X, it yields "Veto d'un autre snap-in à la modification de : X".
	 * updateCountKey with 3 and 10 gives "3 objets sur 10 ont été modifiés."
	 */
	private static final Object[][]	contents	=
	{
			{"ButtonLeftExternalPadKey"					, new Integer( 5)},			//-- Horizontal
			{"ButtonRightExternalPadKey"				, new Integer( 5)},
			{"ButtonTopExternalPadKey"					, new Integer( 5)},			//-- Vertical
			{"ButtonBottomExternalPadKey"				, new Integer( 5)},
			{"ButtonXInternalPadKey"					, new Integer( 0)},			//-- Horizontal
			{"ButtonYInternalPadKey"					, new Integer( 3)},			//-- Vertical
			{"ButtonXGapKey"							, new Integer( 5)},	    
			{"HelpFrameHorizSizeKey"					, new Integer(400)},
			{"HelpFrameVertSizeKey"						, new Integer(400)},	    
			{"MsgBoxInsetGapKey"						, new Integer( 10)},
			{"MsgBoxMaxWidestCharsPerLineKey"			, new Integer( 30)},
			{"MsgBoxSpaceBetweenImageAndTextKey"		, new Integer( 10)},
			{"MsgBoxSpaceBelowImageKey"					, new Integer( 20)},
			{"MsgBoxSpaceAboveButtonsKey"				, new Integer( 20)},	    
			{"NumHelpDocsToCacheKey"					, new Integer(  3)},
			{"NListPickerDlgSizeKey"					, new Dimension(300, 300)},
			{"MsgBoxMsgFontKey"							, new Font("SansSerif", Font.PLAIN, 12)},
			{"MsgBoxButtonFontKey"						, new Font("SansSerif", Font.PLAIN, 12)},
			{"NListPickerDlgFontKey"					, new Font("Dialog"   , Font.PLAIN, 12)},	    
			{"cancelKey"								, "Annuler"},	    
			{"closeKey"									, "Fermer"},	    
			{"informationKey"							, "Informations"},
		   	{"detailsKey"								, "Détails..."},	    
			{"helpKey"									, "&Aide"},	    
			{"okKey"									, "OK"},
			{"yesKey"									, "Oui"},	    
			{"noKey"									, "Non"},	    
			{"contextKey"								, "Contexte :"},
			{"errorTitleKey"							, "Erreur"},	    
			{"treeKey"									, "Arborescence :"},	    
			{"WidestCharacterKey"						, "W"},
			{"WordConnectorDelimeterKey"				, ".\\/-"},	    
			{"addKey"									, "&Ajouter..."},
			{"removeKey"								, "Supp&rimer"},	    
			{"totalKey"									, "Total :"},	    
			{"usedKey"									, "Utilisé :"},	    
			{"availableKey"								, "Disponible :"},	    
			{"errorImage"								, "ErrorAnim.gif"},
			{"warnImage"								, "WarnAnim.gif"},
			{"infoImage"								, "InfoAnim.gif"},
			{"questionImage"							, "question.gif"},
			{"confirmImage"								, "ConfirmAnim.gif"},
			{"invalidTreeMsgKey"						, "Sélectionnez une arborescence Annuaire valide"},
		   	{"setContextCaptionKey"						, "Définir le contexte"},
			{"selectTreeCaptionKey"						, "Sélectionner l'arborescence"},
			{"invalidEntryKey"							, "Entrée non valide"},
			{"rangeKey"									, "Cette valeur doit être entre 1 et "},
			{"invalidEntryPatternKey"					, "La plage des valeurs doit se situer entre {0} et {1}."},
			{"invalidStringLengthKey"					, "La chaîne doit comprendre entre {0} et {1} caractères."},

			{"NDateTimeDlgCaptionKey"					, "Sélectionner la date et l'heure"},
			{"NDateTimeDlgSizeKey"						, new Dimension(400, 400)},
			{"JanuaryKey"								, "Janvier"},   
			{"FebruaryKey"								, "Février"},   
			{"MarchKey"									, "Mars"},   
			{"AprilKey"									, "Avril"},   
			{"MayKey"									, "Mai"},   
			{"JuneKey"									, "Juin"},   
			{"JulyKey"									, "Juillet"},   
			{"AugustKey"								, "Août"},   
			{"SeptemberKey"								, "Septembre"},   
			{"OctoberKey"								, "Octobre"},   
			{"NovemberKey"								, "Novembre"},   
			{"DecemberKey"								, "Décembre"},   
			{"sundayCharKey"							, "D"},   
			{"mondayCharKey"							, "L"},   
			{"tuesdayCharKey"							, "M"},   
			{"wednesdayCharKey"							, "M"},   
			{"thursdayCharKey"							, "J"},   
			{"fridayCharKey"							, "V"},   
			{"saturdayCharKey"							, "S"},   
			{"monthKey"									, "Mois :"},
			{"yearKey"									, "Année :"},
			{"dayKey"									, "Jour"},
			{"timeKey"									, "Heure"},
			{"hourUpImageKey"							, "DoubleRightArrow.gif"},
			{"hourDownImageKey"							, "DoubleLeftArrow.gif"},
			{"minuteUpImageKey"							, "RightArrow.gif"},
			{"minuteDownImageKey"						, "LeftArrow.gif"},
			{"timeFormatErrorCaptionKey"				, "Erreur de format de l'heure"},
			{"timeFormatErrorMessageKey"				, "Format de l'heure non valide. Utilisez le format indiqué ci-dessous."},   
			{"timeDateFormatErrorCaptionKey"			, "Format incorrect"},   
			{"timeDateFormatErrorMessageKey"			, "Format de la date et de l'heure non valide. Utilisez le format indiqué ci-dessous."},   
	
			{"backKey"									, "<<Précédent"},
			{"nextKey"									, "Suivant>>"},  
			{"finishKey"								, "Terminer"},
	
			{"selectObjectDlgCaptionKey"				, "Propriétés d'objets multiples"},
			{"selectObjectDlgInfoKey"					, "Sélectionnez une classe d'objet à modifier."},
			{"listHeaderKey"							, "&Classes disponibles :"},
			{"changesAppliedToKey"						, "&Les objets suivants seront modifiés :"},
			{"totalObjectsKey"							, "Total des objets :"},
			{"noMembersForMODKey"						, "Sélectionnez au moins un objet pour effectuer cette opération."},
			
			{"modProgressDlgTitleKey"					, "Mettre à jour les objets"},
			{"updatingKey"								, "Mise à jour de : "},
			{"updateCountKey"							, "{0} objets sur {1} ont été modifiés."},                        
			{"unableToUpdateAllKey"						, "Les modifications n'ont pas été appliquées à tous les objets."},
			{"changesVetoedKey"							, "Veto d'un autre snap-in à l'application des modifications aux objets."},
			{"errorOccurredKey"							, "Erreur lors de la mise à jour de : {0}"},
			{"vetoOccurredKey"							, "Veto d''un autre snap-in à la modification de : {0}"},
			{"unknownOccurredKey"						, "Erreur inconnue pendant la mise à jour de : {0}"},
			
			{"SPIMsgKey"								, "Message d'erreur"}
	};
}
