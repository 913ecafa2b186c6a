/*
 * Supplies Portuguese text for a schedule-editing user interface as a fixed table of key and value
 * pairs: labels for schedule types, short and full day names, month names, event titles and
 * descriptions, phrase pieces with set spacing, and one font. The Java resource-bundle machinery
 * reads the table through getContents and answers lookups by key. The table is built once when the
 * class initializes, and no code here changes it afterwards.
 */
package com.novell.application.zenworks.nal.common.services.scheduler.ui;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be supplied: the base class turns the
 * pairs into a lookup table, and getString or getObject then match keys exactly as spelled, case
 * included. A key not found here falls through to any parent bundle, and if none holds it the
 * lookup throws MissingResourceException.
 */
public class SchedulePanelResourceBundle_pt extends ListResourceBundle
{
    /**
     * Returns the same static array on every call rather than a copy. ListResourceBundle calls
     * this when it first needs its lookup table and puts the pairs into that table in array order.
     * So when a key appears twice, as IDS_SCHED_EVENT_SERVICE_STARTUP,
     * IDS_DESC_EVENT_SERVICE_STARTUP and IDS_DESC_EVENT_SYSTEM_SHUTDOWN do, the pair listed later
     * replaces the earlier one; for example IDS_SCHED_EVENT_SERVICE_STARTUP resolves to
     * "Inicialização do Sistema".
     */
    public Object[][] getContents()
    {
        return contents;
    }

    static final private Object[][] contents = { {"ADD", "Adicionar"}, {"DELETE", "Apagar"}, {"ERROR", "Erro"}, {"WARNING", "Aviso"}, {"INFORMATION", "Informações"}, {"CANCEL", "Cancelar"}, {"CLOSE", "Fechar"}, {"HELP", "Ajuda"}, {"OK", "OK"}, {"APPLY", "Aplicar"}, {"MODIFY", "Modificar"}, {"SCHEDULE_TYPE_EVENT", "Evento"}, {"SCHEDULE_TYPE_DAILY", "Diário"}, {"SCHEDULE_TYPE_WEEKLY", "Semanal"}, {"SCHEDULE_TYPE_MONHTLY", "Mensal"}, {"SCHEDULE_TYPE_YEARLY", "Anual"}, {"SCHEDULE_TYPE_RUN_IMMEDIATELY", "Executar Imediatamente"}, {"SCHEDULE_TYPE_RELATIVE", "Relativo"}, {"SCHEDULE_TYPE_TIME", "Horário"}, {"SCHEDULE_TYPE_INTERVAL", "Intervalo"}, {"SCHEDULE_TYPE_DEFAULT_PACKAGE", "Programação de Pacotes"}, {"SCHEDULE_TYPE_NONE", "Nenhum"}, {"SCHEDULE_TYPE_NEVER", "Nunca"}, {"SCHEDULE_TYPE_ALWAYS", "Sempre"}, {"CHEDULE_TYPE_SPECIFIED_DAYS", "Dias especificados"}, {"SCHEDULE_TYPE_DAY_RANGE", "Intervalo de dias"}, {"LABEL_SELECT_DAY", "Selecione o(s) dia(s) em que a programação será ativada:"}, {"LABEL_SUN", "Dom"}, {"LABEL_MON", "Seg"}, {"LABEL_TUE", "Ter"}, {"LABEL_WED", "Qua"}, {"LABEL_THU", "Qui"}, {"LABEL_FRI", "Sex"}, {"LABEL_SAT", "Sáb"}, {"LABEL_START_POLICY", "A programação será ativada entre os horários de:"}, {"LABEL_START_TIME", "Início:"}, {"LABEL_DURATION", "Duração:"}, {"LABEL_END_TIME_DURATION", "Término:"}, {"LABEL_RANDOM_DISPATCH", "Despachar aleatoriamente durante um período de tempo"}, {"LABEL_REPEAT_ACTION", "Repetir a ação a cada:"}, {"LABEL_DAYS", "Dias"}, {"LABEL_HOURS", "Horas"}, {"LABEL_MINUTES", "Minutos"}, {"LABEL_SECONDS", "Segundos"}, {"LABEL_DAY", "Dia"}, {"LABEL_SELECT_DAY_OF_YEAR", "Selecione o dia do ano em que deseja que a programação seja ativada"}, {"LABEL_DATE", "Data"}, {"LABEL_SELECT_A_DAY", "Selecione o dia do mês em que a programação será ativada"}, {"LABEL_DAY_OF_THE_MONTH", "Dia"}, {"LABEL_OF_THE_MONTH", "do Mês"}, {"LABEL_LAST_DAY_OF_THE_MONTH", "Último dia do mês"}, {"LABEL_RUN_WHEN_EVENT", "Esta programação será ativada quando o seguinte evento ocorrer:"}, {"LABEL_DESCRIPTON_TITLE", "Descrição"}, {"LABEL_RELATIVE_TIME_TO_RUN", "Horário relativo para executar a ação:"}, {"LABEL_SELECT_A_TIME_TO_RUN", "Selecione um horário no qual ativar esta programação:"}, {"LABEL_ALWAYS_DUE", "A programação está sempre no horário"}, {"LABEL_NEVER_DUE", "A programação nunca está no horário"}, {"LABEL_NO_SCHEDULE", "Sem Programação"}, {"LABEL_SET_SCHEDULE_IN", "Definir Programação em:"}, {"LABEL_DATE_RANGE", "Período"}, {"LABEL_TIME_SELECTED_DATES", "Horário para as datas selecionadas"}, {"LABEL_END_TIME", "Horário de Término"}, {"LABEL_SPREAD", "Duração a partir do início"}, {"LABEL_SELECT_DATE", "Selecionar Data"}, {"ID_StartDate", "Data de Início"}, {"ID_EndDate", "Data de Término"}, {"ID_TimeSelectedRange", "Horário para o Período Selecionado:"}, {"ID_S_preadStartTime", "D&ura\u00e7\u00e3o a partir do in\u00edcio (min.) "}, {"ID__UseSchedInGmtAllClients", "&Usar essa programa\u00e7\u00e3o no GMT para todos os clientes"}, {"ID_ScheduleRunImmediate", "A programação executará Imediatamente"}, {"LABEL_POLICY_SCHEDULE_TYPE", "Tipo de Programação:"}, {"ADVANCED_SETTING_BUTTON_LABEL", "&Configurações Avançadas..."},
    /* Scheduled Action Events */
    {"EVENT_USER_LOGIN", "Login do Usuário"}, {"EVENT_SCREEN_SAVER", "Protetor de Tela Ativo"}, {"EVENT_SYSTEM_SHUTDOWN", "Shutdown do Sistema"},
    {"START_TIME_TITLE", "Horário de Início"}, {"DURATION_TITLE", "Duração"}, {"END_TIME_TITLE", "Horário de Término"}, {"TIME_COLON", ":"},
    /*
     Scheduled Action Fields Title
     */
    {"IDS_SCHED_EVENT_SERVICE_STARTUP", "Inicialização dos Serviços do Programador"}, {"IDS_SCHED_EVENT_USER_LOGIN", "Login do Usuário"}, {"IDS_SCHED_EVENT_DESKTOP_ACTIVE", "O Desktop do Usuário Está Ativo"}, {"IDS_SCHED_EVENT_WS_LOCKED", "Estação de Trabalho Bloqueada"}, {"IDS_SCHED_EVENT_WS_UNLOCKED", "Estação de Trabalho Desbloqueada"}, {"IDS_SCHED_EVENT_SCREEN_SAVER", "Protetor de Tela Ativado"}, {"IDS_SCHED_EVENT_USER_LOGOUT", "Logout do Usuário"}, {"IDS_SCHED_EVENT_SYSTEM_SHUTDOWN", "Shutdown do Sistema"},
    /*
     Scheduled Action Fields Description
     */
    {"IDS_DESC_EVENT_SERVICE_STARTUP", "Executar a ação quando o Programador iniciar."}, {"IDS_DESC_EVENT_USER_LOGIN", "Executar a ação após o usuário ter efetuado login com êxito, mas antes dos login scripts serem executados."}, {"IDS_DESC_EVENT_DESKTOP_ACTIVE", "Executa a ação após os scripts de login terem sido completados."}, {"IDS_DESC_EVENT_WS_LOCKED", "Executar a ação na hora em que a estação de trabalho estiver bloqueada."}, {"IDS_DESC_EVENT_WS_UNLOCKED", "Executar a ação na hora em que a estação de trabalho estiver desbloqueada."}, {"IDS_DESC_EVENT_SCREEN_SAVER", "Executar a ação quando a proteção de tela estiver ativada."}, {"IDS_DESC_EVENT_USER_LOGOUT", "Execute a ação antes da desconexão do usuário ser completada."}, {"IDS_DESC_EVENT_SYSTEM_SHUTDOWN", "Execute a ação após todos os outros aplicativos terem sido encerrados com êxito, mas antes do sistema ser desligado."}, {"IDS_SCHED_EVENT_SERVICE_STARTUP", "Inicialização do Sistema"}, {"IDS_DESC_EVENT_SYSTEM_SHUTDOWN", "Executar ação antes que o sistema desligue."}, {"IDS_DESC_EVENT_SERVICE_STARTUP", "Executar ação quando o sistema inicializar."},
    {"IDS_SCHED_CUSTOM_EVENT", "Evento Personalizado"}, {"IDS_SCHED_CUSTOM_EVENT_ID", "ID de Evento Personalizado"}, {"IDS_DESC_CUSTOM_EVENT_ID", "ID de Evento definido pelo usuário"}, {"EVENT_ID_LABEL", "ID do Evento:"}, {"RUN_EVENT_COLON_STRING", "Executar Evento: "}, {"RUN_DAILY_COLON_STRING", "Executar Diariamente: ",}, {"RUN_WEEKLY_COLON_STRING", "Executar Semanalmente: ",}, {"RUN_MONTHLY_COLON_STRING", "Executar Mensalmente: ",}, {"RUN_YEARLY_COLON_STRING", "Executar Anualmente: ",}, {"RUN_IMMEDIATELY_COLON_STRING", "Executar Imediatamente: "}, {"RUN_RELATIVE_COLON_STRING", "Executar em Tempo Relativo: ",}, {"RUN_TIME_COLON_STRING", "Executar em Horário: ",}, {"RUN_INTERVAL_COLON_STRING", "Intervalo de Execução: ",}, {"RUN_NONE_COLON_STRING", "Não Executar: ",}, /* Day names for UI panels */
    {"SUN_STRING", "dom"}, {"MON_STRING", "M"}, {"TUE_STRING", "Ter"}, {"WES_STRING", "W"}, {"THU_STRING", "Qui"}, {"FRI_STRING", "F"}, {"SAT_STRING", "Sáb"}, {"SUN_FULL_STRING", "domingo"}, {"MON_FULL_STRING", "segunda-feira"}, {"TUE_FULL_STRING", "terça-feira"}, {"WES_FULL_STRING", "quarta-feira"}, {"THU_FULL_STRING", "quinta-feira"}, {"FRI_FULL_STRING", "sexta-feira"}, {"SAT_FULL_STRING", "sábado"}, {"START_AT", "iniciar em "}, {"SPACE", " "}, {"DURATION_STRING", " duração "}, {"PEROID", ", "}, {"REPEAT_EVERY", " Repetir a cada"},
    {"ZERO", "0"},
    {"JAN", "Janeiro"}, {"FEB", "Fevereiro"}, {"MAR", "Março"}, {"APR", "Abril"}, {"MAY", "Maio"}, {"JUN", "Junho"}, {"JUL", "Julho"}, {"AUG", "Agosto"}, {"SEP", "Setembro"}, {"OCT", "Outubro"}, {"NOV", "Novembro"}, {"DEC", "Dezembro"}, {"DIALOG_FONT", new Font("Diálogo", 1, 12)},
    {"ADVANCED_SCHEDULE_DIALOG_TITLE", "Programação Avançada"},
    {"POLICY_NOT_ENABLED", "Programação não habilitada"},
    {"DEFAULT_SCHEDULE", "Programação Padrão"},
    {"NO_DAYS_SELECTED", "Nenhuma data selecionada"},
    {"RUN_ONCE", "Executar uma vez"},

    };
}
