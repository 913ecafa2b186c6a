/*
 * Holds the Portuguese strings, sizes and font for the group object's create snap-in, new-group
 * dialog, identification page and file-rights page. Its keys follow the computer bundle section by
 * section, with group names in place of computer names. It has no serial number, server or
 * server-error entries. As with the other bundles, getBundle chooses it for a Portuguese locale,
 * and lookups of keys not defined here go to the parent bundle. The size and font entries at the
 * end must be read with getObject.
 */
package com.novell.admin.ndssnapins.classes.group;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Portuguese translation.
 * 
 */ 
public class GroupResourceBundle_pt extends ListResourceBundle
{

	/**
	 * Constructor 
	 */ 
   public GroupResourceBundle_pt()
   { 
   }

   /**
    * ListResourceBundle loads this lazily, on the first getObject or getString call, under
    * synchronization, and builds its map from the rows in order. A duplicate key would therefore
    * keep only its last value, and a null key or value would make that first lookup fail with
    * NullPointerException.
    */
   @Override
      public Object[][] getContents()
   {
      // The same static array backs every instance. DELETE and ERASE both map to Apagar, which is
      // allowed because only keys must be distinct. INVALID_OWNER_DN holds a {0} placeholder and a
      // newline, so a MessageFormat call fills in the name and the text spans two lines.
      return contents;
   }
/**
 * Static strings and objects
 * 
 */ 
   static private final Object[][] contents =
   {

      { "CANCEL", "Cancelar" },
      { "CLOSE", "Fechar" },
      { "CREATE", "Criar" },
      { "ERROR", "Erro" },
      { "DEFINE_ADDITIONAL_P", "Definir Propriedades Adicionais" },
      { "HELP", "Ajuda" },
      { "OK", "OK" },
      { "EDIT", "Editar" },
      { "DELETE", "Apagar" },
      { "ADD", "Adicionar" },
      { "INFORMATION", "Informações" },
      { "OP_SUCCESS", "Operação bem-sucedida." },
      { "DATA_NOT_SAVED", "Alguns dados não foram gravados corretamente." },
      { "LOGIN_FAILED", "Falha de Login" },

      // Create snap-in
      { "CRT_SNAPIN_LABEL", "&Grupo..." },
      { "CRT_SNAPIN_TOOLTIP", "Novo Grupo" },
      { "CRT_SNAPIN_NAME", "Criar Grupo" },
      { "CRT_SNAPIN_DESC", "Cria o grupo" },
      { "CRT_SNAPIN_MNEMONIC", "G" },
      { "CRT_SNAPIN_RIGHTS", "Impossível criar objeto. Você precisa ter direitos de adicionar." },

      // Create dialog
      { "CREATE_GROUP_TITLE", "Novo Grupo" },
      { "GROUP_NAME", "Nome do Grupo:" },
      { "CREATE_ANOTHER_GROUP", "Criar Outro Grupo" },
      { "INVALID_CON_FOR_GROUP", "Só é possível criar um objeto Grupo em um container Organização ou Unidade Organizacional." },
      { "CRT_GROUP_FAIL", "Falha ao criar objeto grupo." },
      { "CRT_GROUP_DLG_FAIL", "O aplicativo não conseguiu abrir o quadro de diálogo Novo Grupo." },
      { "CREATE_GROUP_HELP", "Ajuda do Novo Grupo" },
      { "CREATE_NSOBJ_VETOED", "Criação de objeto vetada." },
      { "CREATE_COMP_FAILED", "Falha ao criar valor de componente." },
      { "OBJ_ALREADY_EXISTS", "Já existe um objeto com esse nome. Use outro nome." },

      // Identification page
      { "DESCRIPTION", "&Descrição:" },
      { "OTHER_NAME", "Outro &nome:" },
      { "OWNER", "&Proprietário:" },
      { "LOCATION", "&Local:" },
      { "DEPARTMENT", "Depa&rtamento:" },
      { "ORGANIZATION", "&Organização:" },
      { "ID_PAGE_TAB", "Geral" },
      { "ID_PAGE_MENU", "Identificação" },
      { "ID_PAGE_NAME", "Página de Identificação do Grupo" },
      { "ID_PAGE_DESCRIPTION", "Mostra a descrição e outros identificadores do grupo." },
      { "ADD_SELF", "Você só tem direitos para adicionar seu próprio objeto usuário.\nAdicionar você mesmo à lista?" },
      { "SELF_EXISTS", "Você só tem direitos para adicionar seu próprio objeto usuário e ele já está na lista." },
      { "INVALID_OWNER_DN", "\"{0}\" não é um item válido para Proprietário.\nO objeto não existe ou não é do tipo \"Usuário\"." },

      // Rights page
      { "VOLUMES", "Volumes" },
      { "FIND", "Encontrar" },
      { "SHOW", "Mostrar" },
      { "HIDE", "Ocultar" },
      { "FILES_AND_DIR", "Arquivos e Diretórios" },
      { "TYPE", "Tipo" },
      { "VOLUME_NAME", "Nome do Volume" },
      { "FILE_OR_DIR", "Nome do Arquivo ou Diretório" },
      { "PATH", "Caminho" },
      { "RIGHTS", "Direitos" },
      { "SUPERVISOR", "Supervisionar" },
      { "FILE_SCAN", "Explorar Arquivos" },
      { "READ", "Ler" },
      { "ERASE", "Apagar" },
      { "ACCESS_CONTROL", "Controlar Acesso" },
      { "WRITE", "Gravar" },
      { "MODIFY", "Modificar" },
      { "EFFECTIVE_RIGHTS", "Direitos Efetivos" },
      { "RIGHTS_PAGE_TAB", "Direitos de Arquivos" },
      { "RIGHTS_PAGE_MENU", "Direitos de Arquivos" },
      { "RIGHTS_PAGE_NAME", "Página de Direitos do Grupo" },
      { "RIGHTS_PAGE_DESCRIPTION", "Mostra os direitos de um grupo." },

      // Sizes and fonts
      { "RIGHT_PANEL_WIDTH", new Integer( 350 ) },
      { "RIGHT_PANEL_HEIGHT", new Integer( 20 ) },
      { "DESCRIPTION_HEIGHT", new Integer( 50 ) },
      { "DIALOG_FONT", new Font( "Dialog", Font.BOLD, 12 ) }
   };
}
