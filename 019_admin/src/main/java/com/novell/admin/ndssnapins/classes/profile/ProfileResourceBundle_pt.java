/*
 * Provides the Portuguese text for the profile snap-in as a ListResourceBundle. On first use the
 * library calls getContents, copies the key and value rows of the static contents array into its
 * own lookup table, and then serves getString and getObject requests from that table. Most values
 * are Strings. A few size entries are Integer objects and one is a Font, so callers must read
 * those keys with getObject. Keys that are not listed here are looked up in the parent bundle, if
 * one exists.
 */
package com.novell.admin.ndssnapins.classes.profile;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * The _pt suffix is the language code that ResourceBundle.getBundle matches against the requested
 * locale. The class keeps no per-instance state.
 */
public class ProfileResourceBundle_pt extends ListResourceBundle
{
   /**
    * Every call returns the same static array, not a fresh copy, so all instances share the same
    * rows and the same value objects.
    */
   public Object [] [] getContents()
   {
      return contents;
   }

   /**
    * Each row pairs a key with its value. INVALID_OCCUPANT_DN keeps a {0} placeholder, a \n break
    * and escaped quotes as plain characters, and the caller must fill or render them. Unlike the
    * labels around them, OCCUPANT, TELEPHONE and FAX carry no ampersand. RIGHT_PANEL_WIDTH,
    * RIGHT_PANEL_HEIGHT and DESCRIPTION_HEIGHT map to Integer objects (350, 20 and 50).
    * DIALOG_FONT maps to a bold 12-point Font in the logical Dialog family, created once at class
    * initialization. Asking getString for any of these four keys throws ClassCastException.
    */
   private static final Object [][] contents=
   {
      {"CANCEL", "Cancelar"},
      {"CLOSE", "Fechar"},
      {"CREATE", "Criar"},
      {"ERROR", "Erro"},
      {"DEFINE_ADDITIONAL_P", "Definir Propriedades Adicionais"},
      {"HELP", "Ajuda"},
      {"OK", "OK"},
      {"EDIT", "Editar"},
      {"DELETE", "Apagar"},
      {"ADD", "Adicionar"},
      {"INFORMATION", "Informações"},
      {"OP_SUCCESS", "Operação bem-sucedida."},
      {"DATA_NOT_SAVED", "Alguns dados não foram gravados corretamente."},
      {"LOGIN_FAILED", "Falha de Login"},

      // Create snap-in
      {"CRT_SNAPIN_LABEL","Perfil"},
      {"CRT_SNAPIN_TOOLTIP","Criar Perfil"},
      {"CRT_SNAPIN_NAME","Criar Perfil"},
      {"CRT_SNAPIN_DESC","Cria o Login Script para um objeto perfil."},
      {"CRT_SNAPIN_MNEMONIC","P"},
      {"CRT_SNAPIN_RIGHTS","Impossível criar objeto. Você precisa ter direitos de adicionar."},

      // Create Group dialog
      {"CREATE_GROUP_TITLE","Novo Grupo"},
      {"GROUP_NAME","Nome do Grupo:"},
      {"CREATE_ANOTHER_GROUP","Criar Outro Grupo"},

      // Create Group error messages
      {"INVALID_CON_FOR_GROUP","Só é possível criar um objeto Grupo em um container Organização ou Unidade Organizacional."},
      {"CRT_GROUP_FAIL","Falha ao criar objeto grupo."},
      {"CRT_GROUP_DLG_FAIL","O aplicativo não conseguiu abrir o quadro de diálogo Novo Grupo."},

      // Help
      {"CREATE_GROUP_HELP","Criar Ajuda de Grupo"},
      {"CREATE_NSOBJ_VETOED","Criação de objeto vetada."},
      {"CREATE_COMP_FAILED","Falha ao criar valor de componente."},
      {"OBJ_ALREADY_EXISTS","Já existe um objeto com esse nome. Use outro nome."},

      // Identification Page
      {"DESCRIPTION","&Descrição:"},
      {"OTHER_NAME","Outro &nome:"},
      {"OCCUPANT","Ocupante:"},
      {"LOCATION","&Local:"},
      {"DEPARTMENT","Depa&rtamento:"},
      {"ORGANIZATION","&Organização:"},
      {"TELEPHONE","Telefone:"},
      {"FAX","Fax:"},

      // ID Page and properties
      {"ID_PAGE_TAB","Geral"},
      {"ID_PAGE_MENU","Identificação"},
      {"ID_PAGE_NAME","Página de Identificação do Perfil"},
      {"ID_PAGE_DESCRIPTION","Mostra a descrição e outras identificações de um perfil"},

      // Profile error/warning messages
      {"ADD_SELF","Você só tem direitos para adicionar seu próprio objeto usuário.\nAdicionar você mesmo à lista?"},
      {"SELF_EXISTS","Você só tem direitos para adicionar seu próprio objeto usuário e ele já está na lista."},
      {"INVALID_OCCUPANT_DN","\"{0}\" é um item inválido para Ocupante do Cargo.\nO objeto não existe ou não é do tipo \"Ocupante do Cargo\"."},

      // File and Directory Page
      {"VOLUMES", "Volumes"},
      {"FIND", "Encontrar"},
      {"SHOW", "Mostrar"},
      {"HIDE", "Ocultar"},
      {"FILES_AND_DIR", "Arquivos e Diretórios"},
      {"TYPE", "Tipo"},
      {"VOLUME_NAME", "Nome do Volume"},
      {"FILE_OR_DIR", "Nome do Arquivo ou Diretório"},
      {"PATH", "Caminho"},
      {"RIGHTS", "Direitos"},
      {"SUPERVISOR", "Supervisionar"},
      {"FILE_SCAN", "Explorar Arquivos"},
      {"READ", "Ler"},
      {"ERASE", "Apagar"},
      {"ACCESS_CONTROL", "Controlar Acesso"},
      {"WRITE", "Gravar"},
      {"MODIFY", "Modificar"},
      {"EFFECTIVE_RIGHTS", "Direitos Efetivos"},

      // Rights Page
      {"RIGHTS_PAGE_TAB","Direitos de Arquivos"},
      {"RIGHTS_PAGE_MENU","Direitos de Arquivos"},
      {"RIGHTS_PAGE_NAME","Página de Direitos do Grupo"},
      {"RIGHTS_PAGE_DESCRIPTION","Mostra os direitos de um grupo."},
      {"RIGHT_PANEL_WIDTH", new Integer(350)},
      {"RIGHT_PANEL_HEIGHT", new Integer(20)},
      {"DESCRIPTION_HEIGHT", new Integer(50)},

      // Other
      {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}
   };
}
