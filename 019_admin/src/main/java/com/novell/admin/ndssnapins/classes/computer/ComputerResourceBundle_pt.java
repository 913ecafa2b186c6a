/*
 * Supplies Portuguese text, sizes and a font for the computer object's create snap-in, create
 * dialog, identification page and file-rights page, as key/value pairs that
 * java.util.ResourceBundle serves through getContents. ResourceBundle.getBundle picks this class
 * for a Portuguese locale because of the _pt suffix on its name, and looks up any key absent here
 * in the parent bundle with the same base name. Most values are String, but the last four entries
 * hold an Integer or a Font. Callers must fetch those with getObject and cast, since getString on
 * them throws ClassCastException.
 */
package com.novell.admin.ndssnapins.classes.computer;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Portugues translation.
 */ 
public class ComputerResourceBundle_pt extends ListResourceBundle
{

/**
 * Constructor 
 */ 

   public ComputerResourceBundle_pt()
   {
   }

   /**
    * ListResourceBundle calls this once, on the first key lookup, and copies every pair into its
    * own lookup map. Each row must hold exactly a String key and then a non-null value; a null in
    * either slot makes that first lookup throw NullPointerException. If a key appeared twice, the
    * later row would replace the earlier one without any error.
    */
   @Override
   public Object[][] getContents()
   {
      // The one static array is handed out as is, so every instance serves the same pairs. Label
      // values keep their ampersands verbatim. The owner and server messages carry a {0}
      // placeholder, which a MessageFormat call would fill with the rejected name; the double
      // quotes around it are not special in that syntax.
      return contents;
   }
/**
 * Static strings and objects
 */ 
   private static final Object[][] contents =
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
      { "CRT_SNAPIN_LABEL", "Computador" }, 
      { "CRT_SNAPIN_TOOLTIP", "Criar Computador" }, 
      { "CRT_SNAPIN_NAME", "Criar Computador" }, 
      { "CRT_SNAPIN_DESC", "Cria o computador" }, 
      { "CRT_SNAPIN_MNEMONIC", "C" }, 
      { "CRT_SNAPIN_RIGHTS", "Impossível criar objeto. Você precisa ter direitos de adicionar." }, 

      // Create dialog
      { "CREATE_COMPUTER_TITLE", "Novo Computador" }, 
      { "COMPUTER_NAME", "Nome do Computador:" }, 
      { "CREATE_ANOTHER_COMPUTER", "Criar outro Computador" }, 
      { "INVALID_CON_FOR_COMPUTER", "Um objeto Computador só pode ser criado num container Organização ou Unidade Organizacional." }, 
      { "CRT_COMPUTER_FAIL", "Falha na criação do objeto computador." }, 
      { "CRT_COMPUTER_DLG_FAIL", "O aplicativo não conseguiu abrir o diálogo Novo Computador." }, 
      { "CREATE_COMPUTER_HELP", "Criar Ajuda do Computador" }, 
      { "CREATE_NSOBJ_VETOED", "Criação de objeto vetada." }, 
      { "CREATE_COMP_FAILED", "Falha ao criar valor de componente." }, 
      { "OBJ_ALREADY_EXISTS", "Já existe um objeto com esse nome. Use outro nome." }, 

      // Identification page
      { "DESCRIPTION", "&Descrição:" }, 
      { "OTHER_NAME", "Outro &nome:" }, 
      { "OWNER", "&Proprietário:" }, 
      { "LOCATION", "&Local:" }, 
      { "DEPARTMENT", "D&epartamento:" }, 
      { "ORGANIZATION", "&Organização:" }, 
      { "SERIAL_NUMBER", "Número de &Série:" }, 
      { "SERVER", "Ser&vidor:" }, 
      { "ID_PAGE_TAB", "Geral" }, 
      { "ID_PAGE_MENU", "Identificação" }, 
      { "ID_PAGE_NAME", "Página de Identificação do Computador" }, 
      { "ID_PAGE_DESCRIPTION", "Mostra a descrição e outras identificações de um computador" }, 
      { "ADD_SELF", "Você só tem direitos para adicionar seu próprio objeto usuário.\nAdicionar você mesmo à lista?" }, 
      { "SELF_EXISTS", "Você só tem direitos para adicionar seu próprio objeto usuário e ele já está na lista." }, 
      { "INVALID_OWNER_DN", "\"{0}\" não é um item válido para Proprietário.\nO objeto não existe ou não é do tipo \"Usuário\"." }, 
      { "INVALID_SERVER_DN", "\"{0}\" não é um item válido para o Servidor.\nO objeto não existe ou não é do tipo \"Servidor NCP\"." }, 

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
      { "RIGHTS_PAGE_NAME", "Página de Direitos do Computador" }, 
      { "RIGHTS_PAGE_DESCRIPTION", "Mostra os direitos de um computador" }, 

      // Sizes and fonts
      { "RIGHT_PANEL_WIDTH", new Integer( 350 ) }, 
      { "RIGHT_PANEL_HEIGHT", new Integer( 20 ) }, 
      { "DESCRIPTION_HEIGHT", new Integer( 50 ) }, 
      { "DIALOG_FONT", new Font( "Dialog", Font.BOLD, 12 ) } };
}
