/*
 * Supplies Portuguese text, layout numbers and a dialog font for the user snap-ins as a
 * ListResourceBundle. ResourceBundle lookup picks this class by its _pt suffix when the requested
 * locale's language is Portuguese. It calls getContents once to build its key table and answers
 * later getString or getObject calls from that table. The single static contents array is the only
 * state. It covers the create-user dialog, the identification, environment, password restriction,
 * intruder lockout and rights pages, plus shared button and error texts. Keys not listed here are
 * sought in the parent bundle chain that ResourceBundle builds.
 */
package com.novell.admin.ndssnapins.classes.user;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Portuguese resources for the user snap-ins.
 */
public class UserResourceBundle_pt extends ListResourceBundle {
  /**
   * Hands ListResourceBundle its key/value pairs, which the base class reads on the first lookup
   * and stores in a map in array order. A later put replaces an earlier one, so a repeated key
   * keeps its last value. LAST_NAME is listed as "Sobrenome:" and then as "&Sobrenome:", so a
   * lookup returns "&Sobrenome:". Both CREATE rows agree on "Criar", so that repeat changes
   * nothing. Every row needs a non-null String key and a non-null value, or building the table
   * throws.
   */
  public Object [][] getContents()
  {
      // Returns the shared static array itself, not a copy, so every instance of this bundle draws
      // from the same rows.
      return contents;
  }

  /**
   * Each row is a two-element {key, value} pair. Most values are Strings whose accented letters
   * are written as Unicode escapes, a backslash, the letter u and four hex digits. Java turns
   * these escapes into the real characters when it reads the source, so the file holds only ASCII
   * while lookups return text such as "Usuário". A backslash-n inside a message starts a new line,
   * and the doubled backslash and escaped quote in ILLEGAL_DIRECTORY_NAME yield a plain backslash
   * and quote. The RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT, DESCRIPTION_HEIGHT and DIALOG_FONT rows
   * hold Integer and Font objects. Callers must fetch these with getObject and cast them, because
   * getString would throw ClassCastException. The Font is built once, when the class is
   * initialized.
   */
  private static final Object[][] contents =
      {   // Global Strings
          { "CANCEL"	, "Cancelar" },
          { "CLOSE"	, "Fechar" },
          { "CREATE"	, "Criar" },
          { "DEFINE_ADDITIONAL_P", "Definir Propriedades Adicionais" },
          { "HELP"	, "Ajuda" },
          { "OK"	, "OK" },
          { "ERROR"	, "Erro"},
          { "DATA_NOT_SAVED" , "Alguns dados n\u00e3o foram gravados corretamente." },
          { "DATA_ON_PAGE_MAY_NOT_BE_VALID" , "Talvez alguns dados da p\u00e1gina n\u00e3o sejam v\u00e1lidos." },
          { "LOGIN_FAILED", "Falha de Login"},
     
          { "CRT_SNAPIN_LABEL", "&Usu\u00e1rio..." },
          { "CRT_SNAPIN_TOOLTIP", "Novo Usu\u00e1rio" },
          { "CRT_SNAPIN_NAME", "Criar Usu\u00e1rio" },
          { "CRT_SNAPIN_DESC", "Cria o usu\u00e1rio" },
          { "CRT_SNAPIN_MNEMONIC", "U" },
          {"CRT_SNAPIN_RIGHTS", "Imposs\u00edvel criar objeto. Voc\u00ea precisa ter direitos de adicionar."},
    
          { "CREATE_USER_TITLE", "Novo Usu\u00e1rio"},
          { "LOGIN_NAME", "Nome de Login:"},  
          { "LAST_NAME", "Sobrenome:"},  
          { "UNIQUE_ID", "&ID \u00danico:"},  
          { "USE_TEMPLATE", "&Usar Gabarito:"},
          { "TEMPLATE_NOT_FOUND", "Gabarito digitado inexistente."},
          {"NOT_A_TEMPLATE", "Objeto digitado n\u00e3o \u00e9 um objeto Gabarito v\u00e1lido."},
          { "CREATE_HOME_DIR", "Criar Diret\u00f3rio &Pessoal:"},
          { "DIRECTORY_NAME", "Nome do &diret\u00f3rio:"},
          { "ILLEGAL_DIRECTORY_NAME", "Um diret\u00f3rio n\u00e3o pode conter os seguintes caracteres:\n/ \\ : * ? \" < > |"},
          { "INVALID_CON_FOR_USER", "Imposs\u00edvel criar o objeto. Objetos Usu\u00e1rio s\u00f3 podem ser criados em containers Organiza\u00e7\u00e3o ou Objeto Organizacional."},
          { "CRT_USER_FAIL", "Falha ao criar Objeto Usu\u00e1rio."},
          { "CRT_USER_DLG_FAIL", "O aplicativo n\u00e3o conseguiu abrir o quadro de di\u00e1logo Novo Usu\u00e1rio."},
          { "OBJ_ALREADY_EXISTS", "J\u00e1 existe um objeto com esse nome. Use outro nome." },
          {"CANCEL_AUTHENTICATION", "O fechamento do di\u00e1logo Criar Segredos de Autentica\u00e7\u00e3o impedir\u00e1 a cria\u00e7\u00e3o dos segredos de autentica\u00e7\u00e3o necess\u00e1rios ao login do usu\u00e1rio. Tem certeza de que quer continuar?"},
          { "UNABLE_TO_APPLY_TEMPLATE", "Imposs\u00edvel aplicar o Gabarito selecionado ao novo objeto Usu\u00e1rio."},
          { "UNABLE_TO_ADD_AS_MEMBERS_OF_TEMPLATE", "Imposs\u00edvel adicionar o novo objeto criado para o atributo \'Membros do Gabarito\' do gabarito selecionado."},
          { "UNABLE_TO_CREATE_HOME_DIRECTORY", "Imposs\u00edvel criar o Diret\u00f3rio Home no Sistema de Arquivos"},
                   
          {"ID_PAGE_TAB","Geral"},
          {"ID_PAGE_MENU","Identifica\u00e7\u00e3o"},
          {"ID_PAGE_NAME","Identifica\u00e7\u00e3o"},
          {"ID_PAGE_DESCRIPTION","P\u00e1gina de Identifica\u00e7\u00e3o do Objeto Usu\u00e1rio"},
          {"GIVEN_NAME", "N&ome:"},
          {"LAST_NAME", "&Sobrenome:"},
          {"FULL_NAME", "Nome Com&pleto:"},
          {"QUALIFIER", "&Complemento:"},
          {"MIDDLE_INITIAL", "Inicial do &meio:"},
          {"OTHER_NAME", "Outro &nome:"},
          {"TITLE", "C&argo:"},
          {"LOCATION", "&Local:"},
          {"DEPARTMENT", "Depa&rtamento:"},
          {"TELEPHONE", "&Telefone:"},
          {"FAX_NUMBER", "&Fax:"},
          {"DESCRIPTION", "&Descri\u00e7\u00e3o:"},
          {"NO_LAST_NAME", "Sobrenome \u00e9 um atributo obrigat\u00f3rio e deve ter um valor."},

          {"ENVIRONMENT_PAGE_TAB","Geral"},
          {"ENVIRONMENT_PAGE_MENU","Ambiente"},
          {"ENVIRONMENT_PAGE_NAME","Ambiente"},
          {"ENVIRONMENT_PAGE_DESCRIPTION","P\u00e1gina de Ambiente do Objeto Usu\u00e1rio"},
          {"LANGUAGE","&Idioma:"},
          {"NETWORK_ADDRESS", "&Endere\u00e7o na Rede:"},
          {"DEFAULT_SERVER", "&Servidor padr\u00e3o:"},
          {"HOME_DIRECTORY", "Diret\u00f3rio Pessoal:"},
          {"VOLUME","&Volume:"},
          {"PATH","Ca&minho:"},
          {"EMAIL_ADDRESS", "Endere\u00e7o de &E-mail:"},
          {"INVALID_DEFAULT_SERVER", "O servidor padr\u00e3o n\u00e3o \u00e9 v\u00e1lido.\nDigite ou selecione um objeto servidor v\u00e1lido."},
          {"INVALID_VOLUME", "O volume digitado n\u00e3o \u00e9 v\u00e1lido.\nDigite ou selecione um objeto volume v\u00e1lido."},
          {"INVALID_VOLUME_EMPTY", "O campo Volume deve ser preenchido."},

          {"PASSWORD_RESTRICTIONS_PAGE_TAB","Restri\u00e7\u00f5es"},
          {"PASSWORD_RESTRICTIONS_PAGE_MENU","Restri\u00e7\u00f5es de Senha"},
          {"PASSWORD_RESTRICTIONS_PAGE_NAME","Restri\u00e7\u00f5es de Senha"},
          {"PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION","P\u00e1gina de Restri\u00e7\u00f5es de Senha do Objeto Usu\u00e1rio"},
          {"ALLOW_CHANGE", "&Permitir ao Usu\u00e1rio Mudar a Senha"},
          {"REQUIRE_PASSWORD", "&Obrigar Uso de Senha"},
          {"MINIMUM_LENGTH", "Tamanho &m\u00ednimo da senha"},
          {"FORCE_PASSWORD_CHANGES", "&For\u00e7ar Trocas Peri\u00f3dicas de Senha"},
          {"DAYS_BETWEEN_PASSWORD_CHANGES", "&Dias entre Trocas Obrigat\u00f3rias:"},
          {"DATE_PASSWORD_EXPIRES", "Data &e hor\u00e1rio de vencimento da senha:"},
          {"REQUIRE_UNIQUE_PASSWORD", "Obrigar Senhas \u00da&nicas"},
          {"LIMIT_GRACE_LOGINS", "&Limite de logins extras"},
          {"GRACE_LOGINS_ALLOWED", "Logins &Extras Permitidos:"},
          {"REMAINING_GRACE_LOGINS", "Logins Extras &Restantes:"},
          {"CHANGE_PASSWORD", "M&udar Senha..."},
          {"CHANGE_PASSWORD_FAILED", "Erro ao tentar mudar a senha."},
          {"INVALID_DATE_OR_TIME", "Data ou hor\u00e1rio digitado inv\u00e1lido."},
          {"PASSWORD_MINIMUM_LENGTH_CHANGED", "Voc\u00ea alterou o tamanho m\u00ednimo de senha. Isso deve ser gravado antes que a senha possa ser mudada."},

          {"INTRUDER_LOCKOUT_PAGE_TAB","Restri\u00e7\u00f5es"},
          {"INTRUDER_LOCKOUT_PAGE_MENU","Bloqueio de Intrus\u00e3o"},
          {"INTRUDER_LOCKOUT_PAGE_NAME","Bloqueio de Intrus\u00e3o"},
          {"INTRUDER_LOCKOUT_PAGE_DESCRIPTION","P\u00e1gina de Bloqueio de Intrus\u00e3o do Objeto Usu\u00e1rio"},
          {"ACCOUNT_LOCKED", "Conta &Bloqueada"},
          {"LOGIN_COUNT", "Logins incorretos:"},
          {"RESET_TIME", "Hor\u00e1rio de reinicializa\u00e7\u00e3o da conta:"},
          {"INTRUDER_ADDRESS", "Endere\u00e7o do \u00faltimo intruso:"},

          {"RIGHTS_PAGE_TAB","Direitos"},
          {"RIGHTS_PAGE_MENU","Direitos"},
          {"RIGHTS_PAGE_NAME","Direitos"},
          {"RIGHTS_PAGE_DESCRIPTION","P\u00e1gina de Direitos do Objeto Usu\u00e1rio"},
          {"VOLUMES", "Volumes"},
          {"FIND", "Encontrar"},
          {"SHOW", "Mostrar"},
          {"HIDE", "Ocultar"},
          {"FILES_AND_DIR", "Arquivos e Diret\u00f3rios"},
          {"TYPE", "Tipo"},
          {"VOLUME_NAME", "Nome do Volume"},
          {"FILE_OR_DIR_NAME", "Nome do Arquivo ou Diret\u00f3rio"},
          {"RIGHTS", "Direitos"},
          {"SUPERVISOR", "Supervisionar"},
          {"CREATE", "Criar"},
          {"FILE_SCAN", "Explorar Arquivos"},
          {"READ", "Ler"},
          {"ERASE", "Apagar"},
          {"ACCESS_CONTROL", "Controlar Acesso"},
          {"WRITE", "Gravar"},
          {"MODIFY", "Modificar"},
          {"EFFECTIVE_RIGHTS", "Direitos Efetivos"},
          
          {"RIGHT_PANEL_WIDTH",new Integer(350)},
          {"RIGHT_PANEL_HEIGHT",new Integer(20)},
          {"DESCRIPTION_HEIGHT",new Integer(50)},  
          {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
		{"OP_SUCCESS","Opera\u00e7\u00e3o bem-sucedida."},
		{"REMAIN_LARGER_ALLOWED","Os logins extras restantes n\u00e3o podem ser maiores que os logins extras permitidos."}
      };
}
