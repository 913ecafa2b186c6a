/*
 * Provides the Portuguese text for creating organizational units, using the same
 * ListResourceBundle pattern. getContents hands the static contents array to the library, and the
 * library answers key lookups from it.
 */
package com.novell.admin.ndssnapins.classes.organizationunit;

import java.awt.Font;
import java.util.ListResourceBundle;

public class OrganizationUnitResourceBundle_pt extends ListResourceBundle
{

   public Object [] [] getContents()
   {
      return contents;
   }
   /**
    * All values are Strings except DIALOG_FONT, a bold 12-point Dialog Font that must be read with
    * getObject and cast. CRT_SNAPIN_MNEMONIC holds z, the same letter that follows the ampersand
    * in CRT_SNAPIN_LABEL.
    */
   private static final Object [][] contents=
   {
      {"CANCEL", "Cancelar"},
      {"CLOSE", "Fechar"},
      {"CREATE", "Criar"},
      {"DEFINE_ADDITIONAL_P", "Definir Propriedades Adicionais"},
      {"HELP", "Ajuda"},
      {"OK", "OK"},
      {"LOGIN_FAILED", "Falha de Login"},

      {"CRT_SNAPIN_LABEL","Unidade Organi&zacional..."},
      {"CRT_SNAPIN_TOOLTIP","Nova Unidade Organizacional"},
      {"CRT_SNAPIN_NAME","Criar OU"},
      {"CRT_SNAPIN_DESC","Cria a Unidade Organizacional"},
      {"CRT_SNAPIN_MNEMONIC","z"},
      {"CRT_SNAPIN_RIGHTS","Impossível criar objeto. Você precisa ter direitos de adicionar."},

      {"NEW_OU","Nova Unidade Organizacional"},
      {"OU_NAME","Nome da Unidade Organizacional:"},
      {"CREATE_ANOTHER_OU","Criar Outra Unidade Organizacional"},

      {"CRT_OU_FAIL", "Falha ao criar Objeto Unidade Organizacional."},
      {"WRONG_OU_CONTAINER", "Só é possível criar uma Unidade Organizacional em containers Organização ou Unidade Organizacional."},
      {"CREATE_OU_HELP","Ajuda da Nova Unidade Organizacional"},

      {"CREATE_OU_TITLE", "Nova Unidade Organizacional"},
      {"CREATE_NSOBJ_VETOED","Criação de objeto vetada."},
      {"OBJ_ALREADY_EXISTS","Já existe um objeto com esse nome. Use outro nome."},
      {"DIALOG_FONT",new Font("Dialog",Font.BOLD,12)},

      {"OP_SUCCESS","Operação bem-sucedida."},

   };
}
