/*
 * Provides the Portuguese text for the organizational role snap-in as a Java resource bundle.
 * ResourceBundle lookup calls getContents, builds its own key table from the key and value rows of
 * the static contents array, and then answers getString or getObject for a key. The table mixes
 * String values with Integer sizes and one Font, so each key must be read with the accessor that
 * matches its value's type. Keys not listed here are looked up in the parent bundle, if one
 * exists.
 */
package com.novell.admin.ndssnapins.classes.organizationalrole;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Portuguese locale because its name ends in _pt.
 * It keeps no state of its own apart from the shared static table.
 */
public class OrgRoleResourceBundle_pt extends ListResourceBundle
{
   /**
    * Returns the shared array itself, not a copy, so every instance of this bundle sees the same
    * rows and the same Integer and Font objects. ListResourceBundle reads the array when the
    * bundle first needs its entries.
    */
   public Object [] [] getContents()
   {
      return contents;
   }

   /**
    * Each row is a key followed by its value. Strings such as INVALID_OCCUPANT_DN keep {0}, \n and
    * the escaped quotes as literal characters, and the caller must substitute or render them.
    * Ampersands inside labels such as &Descrição are also stored as written. RIGHT_PANEL_WIDTH,
    * RIGHT_PANEL_HEIGHT and DESCRIPTION_HEIGHT hold Integer objects (350, 20 and 50). DIALOG_FONT
    * holds a bold 12-point Font in the logical Dialog family, built once when the class
    * initializes. Calling getString on any of these four keys throws ClassCastException, so they
    * must be read with getObject and cast.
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
      {"CRT_SNAPIN_LABEL","Grupo"},
      {"CRT_SNAPIN_TOOLTIP","Criar Grupo"},
      {"CRT_SNAPIN_NAME","Criar Grupo"},
      {"CRT_SNAPIN_DESC","Cria o grupo"},
      {"CRT_SNAPIN_MNEMONIC","G"},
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

      // Organization Role Identification Page
      {"DESCRIPTION","&Descrição:"},
      {"OTHER_NAME","Outro &nome:"},
      {"OCCUPANT","&Ocupante:"},
      {"LOCATION","&Local:"},
      {"DEPARTMENT","Depa&rtamento:"},
      {"ORGANIZATION","Organização:"},
      {"TELEPHONE","&Telefone:"},
      {"FAX","&Fax:"},

      // ID Page and properties
      {"ID_PAGE_TAB","Geral"},
      {"ID_PAGE_MENU","Identificação"},
      {"ID_PAGE_NAME","Página de Identificação da Função Organizacional"},
      {"ID_PAGE_DESCRIPTION","Mostra a descrição e outras identificações para uma função organizacional"},

      // Organization Role error/warning messages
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
