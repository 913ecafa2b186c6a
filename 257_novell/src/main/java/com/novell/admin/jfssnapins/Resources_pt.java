/*
 * Supplies Portuguese text and layout values for the Java file system snapins, keyed by constant
 * strings shared with the other language bundles in the package. The keys cover menu labels,
 * snapin names and descriptions, dialog titles, error messages, image file names, dialog sizes and
 * a border gap. The Java ResourceBundle lookup picks a class by its base name plus a language
 * suffix, so this class answers requests made with a Portuguese locale; keys it lacks fall back to
 * a parent bundle, if one exists. The table is built once, when the class is initialised, and the
 * same array is handed back on every later request.
 */
package com.novell.admin.jfssnapins;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * Being final with no constructor of its own, the class can only be reached through the
 * ResourceBundle machinery or by direct creation. ListResourceBundle calls getContents lazily and
 * copies the pairs into its own lookup map. In that map a later duplicate key replaces an earlier
 * one, and a null key or value raises NullPointerException. Any key added here must therefore be
 * unique, non-null and spelled exactly as the code that reads it spells it, or the lookup will
 * miss.
 */
public final class Resources_pt extends ListResourceBundle
{

/**
 * Get the bundle contents.
 * @return    The resources
 */
public Object[][] getContents()
{
    // Each call returns the one shared array built during class initialisation, not a fresh copy.
    // ListResourceBundle reads it only when it first loads its map, so changing the array after
    // that point would not change what lookups return.
    return contents;
}

/**
 * Static initialisers run in source order, and this field is the only static state, so
 * _getContents has finished before any instance can call getContents. The array therefore is never
 * seen null or half filled.
 */
private static final Object[][] contents = _getContents();

/**
 * _getContents will get the static contents class data.
 * @return    The resources
 */
private static Object[][] _getContents()
{
    // Each row is a two-element pair: a key string, then its value. Most values are Strings, but
    // BORDER_GAP holds an Integer and the *_SIZE keys hold java.awt.Dimension objects taking width
    // first, so NAME_DLG_SIZE is 350 wide by 145 high. Readers of those keys must use getObject
    // and cast the result, because getString on a non-String value throws ClassCastException.
    // Braced numbers follow java.text.MessageFormat syntax. For example, TO_PATTERN with {0} set
    // to "/vol1/docs" gives "Para: /vol1/docs", and CANT_MOVE_FILE takes a name as {0} and a
    // location as {1}.
    Object[][] resources = {
        // LOCALIZE THIS
        { "NAMING_FAILURE", "Falha de nomeação" },
        // translate the next resource {0} = filename
        { "INVALID_PATTERN",
          "{0} não é um caractere válido.\n" +
          "\n" +
          "Tente a operação novamente com um nome de arquivo válido." },
        { "CANT_MOVE_SAME_PLACE", "Impossível mover um arquivo para o lugar onde ele já está." },
        { "NEW_FAILURE_VETO_MSG", "Impossível criar a nova pasta. Ela está sendo acessada por " +
            "outro snapin." },
        { "FILE_SNAPIN_LOCATION", "Arquivo" },
        { "NEW_SNAPIN_LOCATION", "Arquivo" },
        { "NEW_SNAPIN_SUB_LOCATION", "Novo" },
        { "EDIT_SNAPIN_LOCATION", "Editar" },
        { "VIEW_SNAPIN_LOCATION", "Ver" },
        { "CANCEL", "Cancelar" },
        { "OK", "OK" },
        { "HELP", "Ajuda" },
        { "DISPLAY_DESC", "Snapins de Menus para o Name Space do Sistema de Arquivos Java." },
        { "EXTEND_DESC", "Associa LocalVolumesNamespace ao Name Space do Sistema de Arquivos Java." },
        { "DISPLAY_NAME", "Snapin da Tela do Sistema de Arquivos Java." },
        { "EXTEND_NAME", "Snapin dos Filhos Estendidos do Sistema de Arquivos Java." },
        { "FILE_MENU_SNAPIN_NAME", "Snapin do Menu Arquivo do Sistemas de Arquivos Java" },
        { "NEW_MENU_SNAPIN_NAME", "Snapin do Menu Arquivo / Nova Pasta" },
        { "EDIT_MENU_SNAPIN_NAME", "Snapin do Menu Editar do Sistema de Arquivos Java" },
        { "VIEW_MENU_SNAPIN_NAME", "Snapin do Menu Ver do Sistema de Arquivos Java" },
        { "POPUP_MENU_SNAPIN_NAME", "Snapin do Menu Pop-up do Sistema de Arquivos Java" },
        { "FILE_MENU_SNAPIN_DESC", "Itens do Menu Arquivo do Sistema de Arquivos Java" },
        { "NEW_MENU_SNAPIN_DESC", "Itens do Menu Nova Pasta do Sistema de Arquivos Java" },
        { "EDIT_MENU_SNAPIN_DESC", "Itens do Menu Editar do Sistema de Arquivos Java" },
        { "VIEW_MENU_SNAPIN_DESC", "Itens do Menu Ver do Sistema de Arquivos Java" },
        { "POPUP_MENU_SNAPIN_DESC", "Itens do Menu Pop-up do Sistema de Arquivos Java" },
        { "RENAME_TITLE", "Renomear" },
        { "RENAME_LABEL", "Novo nome:" },
        { "STOP_OPERATION", "Parar Operação" },
        { "ARE_YOU_SURE_MSG", "Tem certeza que quer interromper esta operação?" },
        { "RENAME_FAILURE", "Falha de Renomeação" },
        { "RENAME_FAILURE_UNKNOWN_FILE_MSG",
          "Falha ao renomear. Razões desconhecidas.\n\n" +
          "Talvez você não tenha direitos para renomear ou esteja acessando este arquivo com outro aplicativo." },
        { "RENAME_FAILURE_UNKNOWN_FOLDER_MSG",
          "Falha ao renomear. Razões desconhecidas.\n\n" +
          "Talvez você não tenha direitos para renomear ou esteja acessando este arquivo com outro aplicativo." },
        { "RENAME_FAILURE_VETO_FILE_MSG", "Falha ao renomear. Este arquivo está sendo acessado por outro snapin." },
        { "RENAME_FAILURE_VETO_FOLDER_MSG", "Falha ao renomear. Esta pasta está sendo acessada por outro snapin." },
        { "RENAME_FAILURE_ALREADY_EXISTS", "Falha ao renomear. Já existe um objeto com este nome neste local. (Nota: nomes não são sensíveis a maiúsculas e minúsculas.)" },
        { "NAME_FAILURE", "Falha na Nova Pasta" },
        { "NEW_FAILURE_UNKNOWN_MSG",
          "Falha ao criar nova pasta. Razões desconhecidas.\n\n" +
          "Talvez você não tenha direitos para criar pastas." },
        { "NEW_FAILURE_ALREADY_EXISTS",
          "Falha ao criar pasta. Já existe um objeto com esse nome nesse local. (Nota: Nomes não são sensíveis a maiúsculas e minúsculas.)" },
        // translate following with parameters: {0} = file or folder name, {1} = target location
        { "CANT_MOVE_FILE", "Você está tentando mover o arquivo \"{0}\" " +
            " para uma pasta em  \"{1}\"  que tem o mesmo nome.\n" +
            "\n" +
            "O arquivo não será movido." },
        { "CANT_MOVE_FOLDER", "Você está tentando mover a pasta \"{0}\" " +
            " para um arquivo em  \"{1}\"  que tem o mesmo nome.\n" +
            "\n" +
            "A pasta não será movida.\n" },
        { "CANT_COPY_FILE", "Você está tentando copiar o arquivo \"{0}\" " +
            " para uma pasta em  \"{1}\"  que tem o mesmo nome.\n" +
            "\n" +
            "O arquivo não será copiado.\n" },
        { "CANT_COPY_FOLDER", "Você está tentando copiar a pasta \"{0}\" " +
            " para um arquivo em  \"{1}\"  que tem o mesmo nome.\n" +
            "\n" +
            "A pasta não será copiada.\n" },
        { "CUT", "Cortar" },
        { "COPY", "Copiar" },
        { "PASTE", "Colar" },
        { "JFS_EDITMENU_SNAPIN", "Snapin do Menu Editar do Sistema de Arquivos Java" },
        { "EDIT", "Editar..." },
        { "REFRESH", "Renovar" },
        { "DELETE", "Apagar" },
        { "RENAME", "Renomear..." },
        { "NEW_FOLDER", "Pasta..." },
        { "POPUP_NEW_FOLDER", "Nova Pasta..." },
        { "DELETE_READONLY_QRY", "Apagar Consulta Apenas Leitura" },
        { "READONLY_MSG_PATTERN", "{0} é apenas leitura - não pode ser apagado." },
        { "TRANSACTIONAL_MSG_PATTERN", "{0} marcado Transacional - impossível apagar." },
        { "TRANSACTIONAL_RENAME_MSG_PATTERN", "{0} marcado Transacional - impossível renomear." },
        { "TRANSACTIONAL_MOVE_MSG_PATTERN", "{0} está marcado Transacional - impossível mover." },
        { "COPYOVER_FILE_MSG_PATTERN", "Já existe um arquivo chamado \"{0}\".\n" +
            "\n" +
            "Sobregravar este arquivo?" },
        { "MOVEOVER_FOLDER_MSG_PATTERN", "Já existe uma pasta chamada \"{0}\".\n" +
                "\n" +
                "Sobregravar todos os arquivos de nomes iguais aos que você está movendo?" },
        { "COPYOVER_FOLDER_MSG_PATTERN", "Já existe uma pasta chamada \"{0}\".\n" +
                "\n" +
                "Sobregravar todos os arquivos de nomes iguais aos que você está copiando?" },
        { "DUPLICATE_FILE", "Arquivo Duplicado" },
        { "DUPLICATE_FOLDER", "Pasta Duplicada" },
        { "IMAGE_PATH", "/com/novell/admin/jfssnapins/images/" },
        { "COPYING", "Copiando..." },
        { "MOVING", "Movendo..." },
        { "DELETING", "Apagando..." },
        { "DELETE_IMAGE", "Delete.gif" },
        { "MOVE_IMAGE", "Move.gif" },
        { "COPY_IMAGE", "Copy.gif" },
        // translate the next resource {0} = path
        { "TO_PATTERN", "Para: {0}" },
        // translate the next resource {0} = path
        { "DELETE_FROM_PATTERN", "De: {0}" },
        { "NEW_TITLE", "Nova Pasta" },
        { "NEW_LABEL", "Nome da Nova Pasta:" },
        { "SELECTION_FAILED", "Falha ao Recuperar Seleção" },
        { "DELETION_FAILURES", "Falhas ao Apagar" },
        { "DELETION_FAILURE", "Falha ao Apagar" },
        { "MOVE_FAILURES", "Falhas ao Mover" },
        { "MOVE_FAILURE", "Falha ao Mover" },
        { "COPY_FAILURES", "Falhas ao Copiar" },
        { "COPY_FAILURE", "Falha ao copiar" },
        // translate the next resource {0} = number of files
        { "FILE_MULTI_VETO_DELETE_ERR_PATTERN", "Falha ao apagar {0} arquivos. Eles estão sendo acessados com outro snapin." },
        // translate the next resource {0} = filename
        { "FILE_SINGLE_VETO_DELETE_ERR_PATTERN", "Falha ao apagar {0} arquivo. Ele está sendo acessado com outro snapin." },
        { "FILE_SOLE_VETO_DELETE_ERR_PATTERN", "Falha ao apagar este arquivo. Ele está sendo acessado com outro snapin." },
        // translate the next resource {0} = number of folders
        { "FOLDER_MULTI_VETO_DELETE_ERR_PATTERN", "Falha ao apagar {0} pastas. Elas estão sendo acessadas com outro snapin." },
        // translate the next resource {0} = filename
        { "FOLDER_SINGLE_VETO_DELETE_ERR_PATTERN", "Falha ao apagar {0} pasta. Ela está sendo acessada com outro snapin." },
        { "FOLDER_SOLE_VETO_DELETE_ERR_PATTERN", "Falha ao apagar esta pasta. Ela está sendo acessada com outro snapin." },
        // translate the next resource {0} = number of files
        { "FILE_MULTI_UNKNOWN_DELETE_ERR_PATTERN",
          "Falha ao apagar {0} arquivos. Razões desconhecidas.\n" +
          "\n" +
          "Talvez você não tenha direitos para apagar ou esteja acessando esses arquivos com outro aplicativo." },
        // translate the next resource {0} = filename
        { "FILE_SINGLE_UNKNOWN_DELETE_ERR_PATTERN",
          "Falha ao apagar {0} arquivo. Razões desconhecidas.\n" +
          "\n" +
          "Talvez você não tenha direitos para apagar ou esteja acessando esse arquivo com outro aplicativo." },
        { "FILE_SOLE_UNKNOWN_DELETE_ERR_PATTERN",
            "Falha ao apagar este arquivo. Razões desconhecidas.\n" +
            "\n" +
            "Talvez você não tenha direitos para apagar ou esteja acessando esse arquivo com outro aplicativo." },
        // translate the next resource {0} = number of folders
        { "FOLDER_MULTI_UNKNOWN_DELETE_ERR_PATTERN",
          "Falha ao apagar {0} pastas. Razões desconhecidas.\n" +
          "\n" +
          "Talvez você não tenha direitos para apagar ou esteja acessando essas pastas com outro aplicativo." },
        // translate the next resource {0} = filename.
        { "FOLDER_SINGLE_UNKNOWN_DELETE_ERR_PATTERN",
          "Falha ao apagar {0} pasta. Razões desconhecidas.\n" +
          "\n" +
          "Talvez você não tenha direitos para apagar ou esteja acessando essa pasta com outro aplicativo." },
        { "FOLDER_SOLE_UNKNOWN_DELETE_ERR_PATTERN",
            "Falha ao apagar essa pasta. Razões desconhecidas.\n" +
            "\n" +
            "Talvez você não tenha direitos para apagar ou esteja acessando essa pasta com outro aplicativo." },
        // translate the next resource {0} = number of files
        { "FILE_MULTI_VETO_MOVE_ERR_PATTERN", "Falha ao mover {0} arquivos. Eles estão sendo acessados com outro snapin." },
        // translate the next resource {0} = filename
        { "FILE_SINGLE_VETO_MOVE_ERR_PATTERN", "Falha ao mover {0} arquivo. Ele está sendo acessado com outro snapin." },
        { "FILE_SOLE_VETO_MOVE_ERR_PATTERN", "Falha ao mover este arquivo. Ele está sendo acessado com outro snapin." },
        // translate the next resource {0} = number of folders
        { "FOLDER_MULTI_VETO_MOVE_ERR_PATTERN", "Falha ao mover {0} pastas. Elas estão sendo acessadas com outro snapin." },
        // translate the next resource {0} = filename
        { "FOLDER_SINGLE_VETO_MOVE_ERR_PATTERN", "Falha ao mover {0} pasta. Ela está sendo acessada com outro snapin." },
        { "FOLDER_SOLE_VETO_MOVE_ERR_PATTERN", "Falha ao mover esta pasta. Ela está sendo acessada com outro snapin" },
        // translate the next resource {0} = number of files
        { "FILE_MULTI_UNKNOWN_MOVE_ERR_PATTERN",
          "Falha ao mover {0} arquivos. Razões desconhecidas.\n" +
          "\n" +
          "Talvez você não tenha direitos para apagar na origem ou gravar no destino, ou esteja acessando estes arquivos com outro aplicativo." },
        // translate the next resource {0} = filename
        { "FILE_SINGLE_UNKNOWN_MOVE_ERR_PATTERN",
          "Falha ao mover {0} arquivo. Razões desconhecidas.\n" +
          "\n" +
          "Talvez você não tenha direitos para apagar na origem ou gravar no destino, ou esteja acessando esse arquivo com outro aplicativo." },
        { "FILE_SOLE_UNKNOWN_MOVE_ERR_PATTERN",
            "Falha ao mover este arquivo. Razões desconhecidas.\n" +
            "\n" +
            "Talvez você não tenha direitos para apagar na origem ou gravar no destino, ou esteja acessando esse arquivo com outro aplicativo." },
        // translate the next resource {0} = number of folders
        { "FOLDER_MULTI_UNKNOWN_MOVE_ERR_PATTERN",
          "Falha ao mover {0} pastas. Razões desconhecidas.\n" +
          "\n" +
          "Talvez você não tenha direitos para apagar na origem ou gravar no destino, ou esteja acessando essas pastas com outro aplicativo." },
        // translate the next resource {0} = filename
        { "FOLDER_SINGLE_UNKNOWN_MOVE_ERR_PATTERN",
          "Falha ao mover {0} pasta. Razões desconhecidas.\n" +
          "\n" +
          "Talvez você não tenha direitos para apagar na origem ou gravar no destino, ou esteja acessando essa pasta com outro aplicativo." },
        { "FOLDER_SOLE_UNKNOWN_MOVE_ERR_PATTERN",
          "Falha ao mover esta pasta. Razões desconhecidas.\n" +
          "\n" +
          "Talvez você não tenha direitos para apagar na origem ou gravar no destino, ou esteja acessando esta pasta com outro aplicativo." },
        // translate the next resource {0} = number of files
        { "FILE_MULTI_DISPLAY_MOVE_ERR_PATTERN", "Falha ao mover {0} arquivos. Razões mostradas." },
        // translate the next resource {0} = filename
        { "FILE_SINGLE_DISPLAY_MOVE_ERR_PATTERN", "Falha ao mover arquivo {0}. Razões mostradas." },
        { "FILE_SOLE_DISPLAY_MOVE_ERR_PATTERN", "Falha ao mover esse arquivo. Razões mostradas." },
        // translate the next resource {0} = number of folders
        { "FOLDER_MULTI_DISPLAY_MOVE_ERR_PATTERN", "Falha ao mover {0} pastas. Razões mostradas." },
        // translate the next resource {0} = filename
        { "FOLDER_SINGLE_DISPLAY_MOVE_ERR_PATTERN", "Falha ao mover pasta {0}. Razões mostradas." },
        { "FOLDER_SOLE_DISPLAY_MOVE_ERR_PATTERN", "Falha ao mover essa pasta. Razões mostradas." },
        // translate the next resource {0} = number of files
        { "FILE_MULTI_VETO_COPY_ERR_PATTERN", "Falha ao copiar {0} arquivos. Não é possível sobregravar, com os mesmos nomes, arquivos que estão sendo acessados com outro snapin." },
        // translate the next resource {0} = filename
        { "FILE_SINGLE_VETO_COPY_ERR_PATTERN", "Falha ao copiar {0} arquivo. Não é possível sobregravar, com o mesmo nome, um arquivo que está sendo acessado com outro snapin." },
        { "FILE_SOLE_VETO_COPY_ERR_PATTERN", "Falha ao copiar este arquivo. Não é possível sobregravar, com o mesmo nome, um arquivo que está sendo acessado com outro snapin." },
        // translate the next resource {0} = number of folders
        { "FOLDER_MULTI_VETO_COPY_ERR_PATTERN", "Falha ao copiar {0} pastas. Não é possível sobregravar, com os mesmos nomes, pastas que estão sendo acessadas com outro snapin." },
        // translate the next resource {0} = filename
        { "FOLDER_SINGLE_VETO_COPY_ERR_PATTERN", "Falha ao copiar {0} pasta. Não é possível sobregravar, com o mesmo nome, uma pasta que está sendo acessada com outro snapin." },
        { "FOLDER_SOLE_VETO_COPY_ERR_PATTERN", "Falha ao copiar esta pasta. Não é possível sobregravar, com o mesmo nome, uma pasta que está sendo acessada com outro snapin." },
        // translate the next resource {0} = number of files
        { "FILE_MULTI_UNKNOWN_COPY_ERR_PATTERN",
          "Falha ao copiar {0} arquivos. Razões desconhecidas.\n" +
          "\n" +
          "Talvez você não tenha direitos para gravar no destino ou esteja acessando estes arquivos com outro aplicativo." },
        // translate the next resource {0} = filename
        { "FILE_SINGLE_UNKNOWN_COPY_ERR_PATTERN",
          "Falha ao copiar {0} arquivo. Razões desconhecidas.\n" +
          "\n" +
          "Talvez você não tenha direitos para gravar no destino ou esteja acessando este arquivo com outro aplicativo." },
        { "FILE_SOLE_UNKNOWN_COPY_ERR_PATTERN",
          "Falha ao copiar este arquivo. Razões desconhecidas.\n" +
          "\n" +
          "Talvez você não tenha direitos para gravar no destino ou esteja acessando este arquivo com outro aplicativo." },
        // translate the next resource {0} = number of folders
        { "FOLDER_MULTI_UNKNOWN_COPY_ERR_PATTERN",
          "Falha ao copiar {0} pastas. Razões desconhecidas.\n" +
          "\n" +
          "Talvez você não tenha direitos para gravar no destino ou esteja acessando estas pastas com outro aplicativo." },
        // translate the next resource {0} = filename
        { "FOLDER_SINGLE_UNKNOWN_COPY_ERR_PATTERN",
          "Falha ao copiar {0} pasta. Razões desconhecidas.\n" +
          "\n" +
          "Talvez você não tenha direitos para gravar no destino ou esteja acessando esta pasta com outro aplicativo." },
        { "FOLDER_SOLE_UNKNOWN_COPY_ERR_PATTERN",
          "Falha ao copiar esta pasta. Razões desconhecidas.\n" +
          "\n" +
          "Talvez você não tenha direitos para gravar no destino ou esteja acessando esta pasta com outro aplicativo." },
        // translate the next resource {0} = number of files
        { "FILE_MULTI_DISPLAY_COPY_ERR_PATTERN", "Falha ao copiar {0} arquivos. Razões mostradas." },
        // translate the next resource {0} = filename
        { "FILE_SINGLE_DISPLAY_COPY_ERR_PATTERN", "Falha ao copiar arquivo {0}. Razão mostrada." },
        { "FILE_SOLE_DISPLAY_COPY_ERR_PATTERN", "Falha ao copiar esse arquivo. Razão mostrada." },
        // translate the next resource {0} = number of folders
        { "FOLDER_MULTI_DISPLAY_COPY_ERR_PATTERN", "Falha ao copiar {0} pastas. Razões mostradas." },
        // translate the next resource {0} = filename
        { "FOLDER_SINGLE_DISPLAY_COPY_ERR_PATTERN", "Falha ao copiar pasta {0}. Razão mostrada." },
        { "FOLDER_SOLE_DISPLAY_COPY_ERR_PATTERN", "Falha ao copiar essa pasta. Razão mostrada." },
        {"CONFIRM_DELETE", "Tem certeza que quer apagar esse objeto?"},
        {"CONFIRM_MULTI_DELETE", "Tem certeza que quer apagar esses objetos?"},
        { "BORDER_GAP", new Integer( 10 ) },
        { "NAME_DLG_SIZE", new Dimension( 350, 145 ) },
        { "COPY_DLG_SIZE", new Dimension( 500, 185 ) },
        { "DELETE_DLG_SIZE", new Dimension( 500, 185 ) },
        { "DELETE_IMAGE_SIZE", new Dimension( 70, 35 ) },
        { "MOVE_IMAGE_SIZE", new Dimension( 70, 35 ) },
        { "MOVE_DLG_SIZE", new Dimension( 500, 185 ) },
        { "COPY_IMAGE_SIZE", new Dimension( 70, 35 ) },
    };
    // The caller receives this local array itself, which is then stored in the static field.
    // Because no copy is made, the field, the array ListResourceBundle reads, and every result of
    // getContents are the same object.
    return resources;
}
}
