/*
 * Holds the Portuguese text for the licensing dialogs with the base bundle's keys.
 * ResourceBundle.getBundle selects it for Portuguese locales, including regional ones such as
 * pt_BR when no closer class exists, and falls back to the base bundle for absent keys.
 */
package com.novell.zenworks.licensing;

import java.util.ListResourceBundle;

public class LicensingResourceBundle_pt extends ListResourceBundle {
   /**
    * Returns the static table itself; ListResourceBundle loads it into its own map on first
    * lookup.
    */
   public Object[][] getContents() {
      return contents;
   }
   /**
    * Each row pairs a key with its text; a duplicate key would silently replace the earlier row
    * when the map is built.
    */
   private static final Object[][] contents = {
      {"ID_OK", "Continuar"},
      {"ID_CANCEL", "Cancelar"},
      {"ID_EVAL_VERSION_HEADER", "Versão para avaliação do ZENworks"},
      {"ID_EVAL_VERSION", "Obrigado por avaliar esta versão do ZENworks."},
      {"ID_EVAL_VERSION_DAYS_PRE", "Hoje é o 90º dia "},
      {"ID_EVAL_VERSION_DAYS_POST", " do seu período de avaliação."},
      {"ID_EVAL_VERSION_INVALID", "Esta não é uma versão p/ avaliação ou licenciada válida."},
      {"ID_EVAL_VERSION_EXPIRED", "Esta versão p/ avaliação expirou."},
      {"ID_EVAL_VERSION_LICENSE", "Para fazer upgrade de uma licença de 90 dias para uma licença ilimitada, "
   	      + "clique no botão Licença."},
      {"ID_EVAL_VERSION_PURCHASE", "P/ adquirir a licença deste produto, entre em contato com a Acme Software Corp."},
      {"ID_EVAL_VERSION_2", "Para obter mais informações sobre produtos ZENworks, " +
            "acesse www.vendor.example/products/zenworks."},
      {"ID_EVAL_UPGRADE", "Licença" },
      {"ID_EVAL_UPGRADE_LABEL", "Digite a Chave de Licença do Produto" },
      {"ID_EVAL_UPGRADE_TITLE", "Licenciamento do Produto" },
      {"ID_EVAL_UPGRADE_SUCCESS", "O licenciamento do produto foi bem-sucedido" },
      {"ID_EVAL_UPGRADE_FAILED", "Falha do licenciamento do produto" },
   };
}
