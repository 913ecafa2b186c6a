/*
 * Gives the French text for the licensing dialogs, keyed like the base bundle.
 * ResourceBundle.getBundle selects it for French locales and looks up absent keys in the base
 * bundle.
 */
package com.novell.zenworks.licensing;

import java.util.ListResourceBundle;

public class LicensingResourceBundle_fr extends ListResourceBundle {
   /**
    * The returned array is the class's own static field; ListResourceBundle turns each row into a
    * map entry on first use.
    */
   public Object[][] getContents() {
      return contents;
   }
   /**
    * Accented characters are literal, so the source must be compiled with an encoding that
    * represents them. A message wrapped across lines stays one constant because + joins the
    * literals at compile time.
    */
   private static final Object[][] contents = {
      {"ID_OK", "Continuer"},
      {"ID_CANCEL", "Annuler"},
      {"ID_EVAL_VERSION_HEADER", "Version d'évaluation de ZENworks"},
      {"ID_EVAL_VERSION", "Merci d'utiliser la version d'évaluation de ZENworks."},
      {"ID_EVAL_VERSION_DAYS_PRE", "Vous en êtes au jour "},
      {"ID_EVAL_VERSION_DAYS_POST", " de la période d'évaluation de 90 jours."},
      {"ID_EVAL_VERSION_INVALID", "Cette version n'est pas une version sous licence ni une version d'évaluation valide."},
      {"ID_EVAL_VERSION_EXPIRED", "Cette version d'évaluation a expiré."},
      {"ID_EVAL_VERSION_LICENSE", "Pour passer d'une version d'évaluation de 90 jours à une version sous licence "
	      + "illimitée, cliquez sur le bouton Licence."},
      {"ID_EVAL_VERSION_PURCHASE",
            "Pour acheter une licence pour ce produit, contactez Acme Software Corp."},
      {"ID_EVAL_VERSION_2", "Pour plus d'informations sur les produits ZENworks, " +
           "consultez le site Web www.vendor.example/products/zenworks."},
      {"ID_EVAL_UPGRADE", "Licence" },
      {"ID_EVAL_UPGRADE_LABEL", "Entrer la clé de licence produit" },
      {"ID_EVAL_UPGRADE_TITLE", "Licence produit" },
      {"ID_EVAL_UPGRADE_SUCCESS", "L'activation de la licence produit a réussi" },
      {"ID_EVAL_UPGRADE_FAILED", "L'activation de la licence produit a échoué" },
   };
}
