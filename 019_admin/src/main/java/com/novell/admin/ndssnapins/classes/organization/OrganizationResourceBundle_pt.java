/*
 * Provides Portuguese-locale text for creating an Organization object: common buttons,
 * registration data, dialog labels and namespace errors, plus one Font entry. The
 * ListResourceBundle base class reads getContents on the first lookup and falls back to a parent
 * bundle, if present, for keys not listed.
 */
package com.novell.admin.ndssnapins.classes.organization;

import java.awt.Font;
import java.util.ListResourceBundle;

/*
 *	Resource bundle for the creation object in NDS.
 */
public class OrganizationResourceBundle_pt extends ListResourceBundle
{

   public Object[][] getContents()
   {
      return contents;
   }

   /**
    * Only DIALOG_FONT is not a String, so it alone needs getObject and a cast to Font. OP_SUCCESS,
    * placed after it, is text and works with getString. Keys must match exactly, and this dialog
    * uses NEW, O_NAME and CREATE_ANOTHER rather than the CREATE_GROUP_TITLE-style keys of the NCP
    * server bundle.
    */
   private static final Object[][] contents =
      {
         /* Consts */
         {"CANCEL", "Cancelar"},
         {"CLOSE", "Fechar"},
         {"CREATE", "Criar"},
         {"DEFINE_ADDITIONAL_P", "Definir Propriedades Adicionais"},
         {"HELP", "Ajuda"},
         {"OK", "OK"},
         {"LOGIN_FAILED", "Falha de Login"},
         
         /* Snapin Registration data */
		 {"CRT_SNAPIN_LABEL", "Organiza\u00E7\u00E3o"},
         {"CRT_SNAPIN_TOOLTIP", "Criar Organiza\u00E7\u00E3o"},
         {"CRT_SNAPIN_NAME", "Criar Organiza\u00E7\u00E3o"},
         {"CRT_SNAPIN_DESC", "Cria a Organiza\u00E7\u00E3o"},
         {"CRT_SNAPIN_MNEMONIC", "O"},
         {"CRT_SNAPIN_RIGHTS", "Imposs\u00EDvel criar objeto. Voc\u00EA precisa ter direitos de adicionar."},

         /*  Create Organization Dialog  */
         {"NEW", "Nova Organiza\u00E7\u00E3o"},
         {"O_NAME", "Nome da Organiza\u00E7\u00E3o:"},
         {"CREATE_ANOTHER", "Criar outra Organiza\u00E7\u00E3o"},
         {"CRT_ORG_FAIL", "Falha na cria\u00E7\u00E3o do Objeto Organiza\u00E7\u00E3o."},
         {"WRONG_CONTAINER", "Imposs\u00EDvel criar objeto. A Organiza\u00E7\u00E3o s\u00F3 pode ser criada em containers Topo/Raiz ou Pa\u00EDs."},
         {"CREATE_ORG_HELP", "Ajuda para Criar Organiza\u00E7\u00E3o"},
         {"CREATE_ORG_TITLE", "Nova Organiza\u00E7\u00E3o"},

         /* Namespace extension error data */
         {"CREATE_NSOBJ_VETOED", "Cria\u00E7\u00E3o de objeto vetada."},
         {"CREATE_COMP_FAILED", "Falha ao criar valor de componente."},
         {"OBJ_ALREADY_EXISTS", "J\u00E1 existe um objeto com esse nome. Use outro nome."},

         {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
         
         {"OP_SUCCESS", "Opera\u00E7\u00E3o bem-sucedida."},
      };
}
