package com.alsanor;

public final class R {
  private R() {}

  public static final class bool {
    public static int com_braze_firebase_cloud_messaging_registration_enabled = 0x7f050002;
    public static int com_braze_handle_push_deep_links_automatically = 0x7f050003;

    private bool() {}
  }

  public static final class color {
    public static int braze_accent = 0x7f060021;
    public static int colorAccent = 0x7f060036;
    public static int com_braze_default_notification_accent_color = 0x7f060049;
    public static int ic_launcher_background = 0x7f0600c7;
    public static int lc_bottom_tabs_divider = 0x7f0600c8;
    public static int primary_dark = 0x7f060409;
    public static int primary_light = 0x7f06040c;
    public static int splash_background = 0x7f060419;
    public static int status_bar_color = 0x7f06041b;
    public static int white = 0x7f060426;

    private color() {}
  }

  public static final class drawable {
    public static int app_components_images_error = 0x7f080079;
    public static int app_components_images_logolacentrale = 0x7f08007a;
    public static int app_components_images_newlogolacentrale = 0x7f08007b;
    public static int assets_images_audi = 0x7f08007c;
    public static int assets_images_audi_a1 = 0x7f08007d;
    public static int assets_images_audi_a3 = 0x7f08007e;
    public static int assets_images_bmw_s1000 = 0x7f08007f;
    public static int assets_images_calendar = 0x7f080080;
    public static int assets_images_carlarge = 0x7f080081;
    public static int assets_images_citroen = 0x7f080082;
    public static int assets_images_clio = 0x7f080083;
    public static int assets_images_dashboard = 0x7f080084;
    public static int assets_images_e208 = 0x7f080085;
    public static int assets_images_engine = 0x7f080086;
    public static int assets_images_fourgon = 0x7f080087;
    public static int assets_images_gearbox = 0x7f080088;
    public static int assets_images_geolocfilled = 0x7f080089;
    public static int assets_images_nissan_leaf = 0x7f08008a;
    public static int assets_images_nopiclarge = 0x7f08008b;
    public static int assets_images_nopicsmall = 0x7f08008c;
    public static int assets_images_optioncalltracking = 0x7f08008d;
    public static int assets_images_optionpack = 0x7f08008e;
    public static int assets_images_optionpointsforts = 0x7f08008f;
    public static int assets_images_optionpriorisation = 0x7f080090;
    public static int assets_images_peugeot_2008 = 0x7f080091;
    public static int assets_images_placeholder = 0x7f080092;
    public static int assets_images_pricedrop = 0x7f080093;
    public static int assets_images_starfilled = 0x7f080094;
    public static int assets_images_thumb = 0x7f080095;
    public static int assets_images_toyota_chr = 0x7f080096;
    public static int assets_images_toyota_yaris = 0x7f080097;
    public static int assets_images_zoe = 0x7f080098;
    public static int com_braze_push_small_notification_icon = 0x7f0800b7;
    public static int ic_notification_small = 0x7f080113;
    public static int lc_bottom_tabs_bg = 0x7f080117;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 0x7f080157;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 0x7f080158;
    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 0x7f080159;
    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 0x7f08015a;
    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 0x7f08015b;
    public static int pub = 0x7f08016d;
    public static int rn_edit_text_material = 0x7f080170;
    public static int splash_logo = 0x7f080176;
    public static int splashscreen = 0x7f080177;

    private drawable() {}
  }

  public static final class id {
    public static int adParentView = 0x7f090054;
    public static int adsImageView = 0x7f09005a;
    public static int bodyTextView = 0x7f09007f;
    public static int guidelineImage = 0x7f0901d9;
    public static int lineView = 0x7f090222;
    public static int linkTextView = 0x7f090225;
    public static int mainBody = 0x7f090238;
    public static int placeholderView = 0x7f0902b6;
    public static int relativeLayout = 0x7f0902ce;
    public static int sponsoredByTextView = 0x7f09032e;
    public static int textContainer = 0x7f090368;
    public static int titleTextView = 0x7f0903e1;

    private id() {}
  }

  public static final class integer {
    public static int com_braze_session_timeout = 0x7f0a0005;
    public static int react_native_dev_server_port = 0x7f0a004e;

    private integer() {}
  }

  public static final class layout {
    public static int launch_screen = 0x7f0c00c5;
    public static int native_ad = 0x7f0c00ff;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0e0000;
    public static int ic_launcher_foreground = 0x7f0e0001;
    public static int ic_launcher_round = 0x7f0e0002;
    public static int logo_la_centrale = 0x7f0e0003;

    private mipmap() {}
  }

  public static final class raw {
    public static int assets_images_favoriteempty = 0x7f100002;
    public static int assets_images_favoritefull = 0x7f100003;
    public static int assets_images_mysearch = 0x7f100004;
    public static int assets_images_mysearchactive = 0x7f100005;
    public static int assets_images_profil = 0x7f100006;
    public static int assets_images_profilactive = 0x7f100007;
    public static int assets_images_search = 0x7f100008;
    public static int assets_images_searchactive = 0x7f100009;
    public static int assets_images_vendre = 0x7f10000a;
    public static int assets_images_vendreactive = 0x7f10000b;
    public static int keep = 0x7f100011;

    private raw() {}
  }

  public static final class string {
    public static int ADJUST_APP_TOKEN = 0x7f110000;
    public static int AUTOCOMPLETE_OPTIONS = 0x7f110001;
    public static int BASE_URL = 0x7f110002;
    public static int BASE_URL_AUTH = 0x7f110003;
    public static int BASE_URL_LIGHT = 0x7f110004;
    public static int BFF_API_BASE_URL = 0x7f110005;
    public static int BFF_API_KEY = 0x7f110006;
    public static int BOOKMARK_API_BASE_URL = 0x7f110007;
    public static int CALLTRACKING_IOS = 0x7f110008;
    public static int CALLTRACKING_POINTS_FORTS_IOS = 0x7f110009;
    public static int CALLTRACKING_PRIORISATION_IOS = 0x7f11000a;
    public static int IXBENIA_API_KEY = 0x7f11000b;
    public static int DIDOMI_API_KEY = 0x7f11000c;
    public static int DIDOMI_NOTICE_ID = 0x7f11000d;
    public static int ENV = 0x7f11000e;
    public static int FAVORIS_CONNECTED_IMAGE_BASE_URL = 0x7f11000f;
    public static int FINANCING_GATE_URL = 0x7f110010;
    public static int MESSAGING_API_BASE_URL = 0x7f110012;
    public static int MESSAGING_BASE_URL = 0x7f110013;
    public static int NODE_ENV = 0x7f110014;
    public static int PACK_IOS = 0x7f110015;
    public static int PIANO_SITE_ID_AND = 0x7f110016;
    public static int PIANO_SITE_ID_AND_TAB = 0x7f110017;
    public static int PIANO_SITE_ID_IOS = 0x7f110018;
    public static int PIANO_SITE_ID_IOS_TAB = 0x7f110019;
    public static int POINTS_FORTS_IOS = 0x7f11001a;
    public static int POINTS_FORTS_PRIORISATION_IOS = 0x7f11001b;
    public static int PRIORISATION_IOS = 0x7f11001c;
    public static int PROPULSE_BASE_URL = 0x7f11001d;
    public static int PROPULSE_IMAGE_BASE_URL = 0x7f11001e;
    public static int RENLERA_CHANNEL = 0x7f11001f;
    public static int SCRREEB_CHANNEL_ID_CONNECTED = 0x7f110020;
    public static int SCRREEB_CHANNEL_ID_NOT_CONNNECTED = 0x7f110021;
    public static int SEARCH_AGGREGATIONS_BASE_URL = 0x7f110022;
    public static int SEARCH_API_BASE_URL = 0x7f110023;
    public static int SEARCH_API_GEOLOC_URL = 0x7f110024;
    public static int SEARCH_API_KEY = 0x7f110025;
    public static int SEARCH_SAVED_API_BASE_URL = 0x7f110026;
    public static int TOKEN_API_BASE_URL = 0x7f110027;
    public static int URL_ANNONCES_LIST = 0x7f110028;
    public static int URL_ANNONCE_DETAILS_CLASSIFIED = 0x7f110029;
    public static int URL_APP_ACCOUNT_ADS = 0x7f11002a;
    public static int URL_APP_LANDING = 0x7f11002b;
    public static int URL_APP_UPDATE = 0x7f11002c;
    public static int URL_AUTH = 0x7f11002d;
    public static int URL_AUTH_APP = 0x7f11002e;
    public static int URL_AUTO_ANNOUNCE_DETAILS = 0x7f11002f;
    public static int URL_CHARTE_COOKIE = 0x7f110030;
    public static int URL_CMP = 0x7f110031;
    public static int URL_DEPOSIT = 0x7f110032;
    public static int URL_DEPOT_CONFIRMATION = 0x7f110033;
    public static int URL_EMPTY = 0x7f110034;
    public static int URL_FEATURE_FLIPPING = 0x7f110035;
    public static int URL_FILTERS = 0x7f110036;
    public static int URL_INVOICES = 0x7f110037;
    public static int URL_LISTING = 0x7f110038;
    public static int URL_MESSAGING = 0x7f110039;
    public static int URL_MOTO_ANNOUNCE_DETAILS = 0x7f11003a;
    public static int URL_MY_APPOINTMENTS_LIST = 0x7f11003b;
    public static int URL_MY_PROFILE = 0x7f11003c;
    public static int URL_MY_PROFILE_WEB = 0x7f11003d;
    public static int URL_MY_PROFILE_WEB_PAGE = 0x7f11003e;
    public static int URL_NEW_QUOTATION_LANDING = 0x7f11003f;
    public static int URL_PROS = 0x7f110040;
    public static int URL_QUAD_ANNOUNCE_DETAILS = 0x7f110041;
    public static int URL_QUOTATION_DETAIL = 0x7f110042;
    public static int URL_QUOTATION_LANDING = 0x7f110043;
    public static int URL_QUOTATION_LANDING_MOTO = 0x7f110044;
    public static int URL_QUOTATION_LANDING_UTILITAIRE = 0x7f110045;
    public static int URL_RACHAT_EXPRESS = 0x7f110046;
    public static int URL_SCOOTER_ANNOUNCE_DETAILS = 0x7f110047;
    public static int URL_SUGGESTION = 0x7f110048;
    public static int URL_TECHNICAL_SHEET = 0x7f110049;
    public static int URL_TECHNICAL_SHEET_LANDING = 0x7f11004a;
    public static int URL_UTIL_ANNOUNCE_DETAILS = 0x7f11004b;
    public static int URL_VENDRE = 0x7f11004c;
    public static int URL_VERIF_AUTH = 0x7f11004d;
    public static int URL_WEB_ANNONCES_LIST = 0x7f11004e;
    public static int URL_WEB_DEPOSIT = 0x7f11004f;
    public static int URL_WEB_DEPOT_CONFIRMATION = 0x7f110050;
    public static int URL_WEB_FILTERS = 0x7f110051;
    public static int URL_WEB_LISTING = 0x7f110052;
    public static int URL_WEB_MVC = 0x7f110053;
    public static int URL_WEB_MY_APPOINTMENTS_LIST = 0x7f110054;
    public static int URL_WEB_QUOTATION_DETAIL = 0x7f110055;
    public static int URL_WEB_QUOTATION_DETAIL_2 = 0x7f110056;
    public static int URL_WEB_RACHAT_EXPRESS = 0x7f110057;
    public static int VALIDATION_BASE_URL = 0x7f110058;
    public static int app_name = 0x7f110085;
    public static int build_config_package = 0x7f110095;
    public static int cliquez_ici = 0x7f1100c1;
    public static int com_braze_api_key = 0x7f1100c6;
    public static int com_braze_custom_endpoint = 0x7f1100c7;
    public static int com_braze_firebase_cloud_messaging_sender_id = 0x7f1100ca;
    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f1100c4;
    public static int com_google_firebase_crashlytics_version_control_info = 0x7f1100c5;
    public static int default_web_client_id = 0x7f11015a;
    public static int firebase_database_url = 0x7f110235;
    public static int gcm_defaultSenderId = 0x7f11023b;
    public static int google_api_key = 0x7f11024b;
    public static int google_app_id = 0x7f11024c;
    public static int google_crash_reporting_api_key = 0x7f11024d;
    public static int google_storage_bucket = 0x7f11024e;
    public static int project_id = 0x7f110316;
    public static int react_native_dev_server_ip = 0x7f11031a;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 0x7f12000d;
    public static int Braze_ContentCardsDisplay_Empty = 0x7f12015e;
    public static int LaunchScreenStyle = 0x7f12020b;
    public static int LcBottomNavigationStyle = 0x7f12020c;
    public static int Theme_App_SplashScreen = 0x7f120391;

    private style() {}
  }
}
