/*
 * Supplies the Spanish text for the licensing dialogs under the same keys as the base bundle, and
 * ResourceBundle.getBundle chooses it for Spanish locales. Keys not listed here fall back to the
 * parent base bundle.
 */
package com.novell.zenworks.licensing;

import java.util.ListResourceBundle;

public class LicensingResourceBundle_es extends ListResourceBundle {
   /**
    * Hands the static array to ListResourceBundle, which copies its pairs into a lookup map the
    * first time a key is requested.
    */
   public Object[][] getContents() {
      return contents;
   }
   /**
    * Keys must match the base bundle exactly, because a misspelt key here leaves the base English
    * entry in effect for the real key.
    */
   private static final Object[][] contents = {
      {"ID_OK", "Continuar"},
      {"ID_CANCEL", "Cancelar"},
      {"ID_EVAL_VERSION_HEADER", "Versión de evaluación de ZENworks"},
      {"ID_EVAL_VERSION", "Gracias por evaluar esta versión de ZENWorks."},
      {"ID_EVAL_VERSION_DAYS_PRE", "Día "},
      {"ID_EVAL_VERSION_DAYS_POST", " de los 90 días del período de evaluación."},
      {"ID_EVAL_VERSION_INVALID", "La versión de evaluación no es válida o no dispone de la licencia correcta."},
      {"ID_EVAL_VERSION_EXPIRED", "La versión de evaluación ha caducado."},
      {"ID_EVAL_VERSION_LICENSE", "Para actualizar una licencia de 90 días a una licencia ilimitada, "
			+ "haga clic en el botón Licencia."},
      {"ID_EVAL_VERSION_PURCHASE", "Si desea comprar una licencia para este producto, " +
			"p\u00f3ngase en contacto con Acme Software Corp."},
      {"ID_EVAL_VERSION_2", "Para obtener más información sobre los productos de ZENworks, " +
			"visite www.vendor.example/products/zenworks."},
      {"ID_EVAL_UPGRADE", "Licencia" },
      {"ID_EVAL_UPGRADE_LABEL", "Introduzca la clave de licencia del producto" },
      {"ID_EVAL_UPGRADE_TITLE", "Licencia del producto" },
      {"ID_EVAL_UPGRADE_SUCCESS", "Licencia del producto correcta" },
      {"ID_EVAL_UPGRADE_FAILED", "Licencia del producto errónea" },
   };
}
