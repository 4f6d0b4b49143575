/*
 * String keys shared across the app: intent extras, chat and track identifiers, driver list keys
 * by approval, city and rating band, and the names of app configuration settings. Every field is
 * public, static and not final, so any class can read it and also reassign it at run time; code
 * reading a key gets whatever value it holds at that moment. The three rating keys are built by
 * concatenating the private prefix with a band suffix.
 */
package com.quaderio.utils;

public class ConfigKeys {

    public static String titleActivityKey = "title_activity";
    public static String extraUrlKey = "extra_url";
    public static String chatIdKey = "chat_id";
    public static String firstTrackKey = "track1";
    public static String secondTrackKey = "track2";
    /**
     * These keys begin with an underscore, as do the rating keys built below.
     */
    public static String APPROVED_USER = "_condutores_ativos";
    public static String NOT_APPROVED_USER = "_condutores_desativados";
    public static String USER_BY_CITY = "_cidade";
    /**
     * The rating keys are built from this prefix. For example, NOT_APPROVED_USER_COMPLETE
     * (the band below 3.0) is "_condutor_avaliacao_1_3".
     */
    private static final String driverRatingPrefix = "_condutor_avaliacao_";
    public static String NOT_APPROVED_USER_COMPLETE = driverRatingPrefix + "1_3";
    public static String APPROVED_USER_COMPLETE = driverRatingPrefix + "3_4";
    public static String APPROVED_USER_COMPLETE_5 = driverRatingPrefix + "4_5";
    public static String driverAvailableKey = "is_driver_available";
    
    public static String originKey = "origem";
    public static String GENERAL_CONFIG = "configuracoes_app_motorista";
    public static String HIDE_APP_REGISTER = "esconder_cadastro_app";
    public static String PHONE_CONTACT = "telefone_contato";
    public static String DRIVER_DOCUMENTS = "documentos_motorista";
    public static String TIME_ACCEPT = "tempo_aceitar_corrida";
    public static String UPDATE_INTERVAL_DEFAULT = "update_intervalo_padrao";
    public static String UPDATE_INTERVAL_REAL_TIME = "update_intervalo_temporeal";
    public static String UPDATE_INTERVAL_IDLE = "update_intervalo_ocioso";
    public static String OPTION_EDIT_PRICE = "opcao_editar_preco";
    public static String SHOW_PRICE_BEFORE = "exibir_preco_antes";
    public static String SHOW_DESTINATION_BEFORE = "exibir_destino_antes";
    public static String DRIVER_REGISTER_MESSAGE = "mensagem_registro_condutor";
    public static String HIDE_PAYMENT_METHOD = "esconder_metodo_pagamento";
    public static String driverTermsLinkKey = "link_termos_condutor";
    /**
     * HIDE_FARES, MATRIX_MODE and creditStatusKey use camel case instead of underscores, so
     * lookups must match that exact casing.
     */
    public static String HIDE_FARES = "esconderTarifas";
    public static String RANDOM_BANNER = "banner_randomico_condutor";
    public static String HIDE_CANCEL_RIDE = "esconder_cancelar_motorista";
    public static String SHOW_CANCEL_NEW_RIDE = "exibir_cancelar_nova_corrida";
    public static String HIDE_PASSENGER_NUMBER = "esconder_numero_passageiro";
    public static String TAXIMETER_AVAILABLE = "taximetro_disponivel";
    public static String DOCUMENTS = "documentos";
    public static String BLOCK_VEHICLE_DATA_EDIT = "bloquear_edicao_dados_veiculo";
    public static String HIDE_CHAT = "esconder_chat";
    public static String MATRIX_MODE = "apiMatrixDriver";
    public static String creditStatusKey = "StatusCredito";
}
