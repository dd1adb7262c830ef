/*
 * Holds the integer identifiers for the app's image resources, one public static final int per
 * name, in a class that cannot be instantiated. Callers read a constant such as
 * R$mipmap.ic_launcher and pass the number to resource-loading code. Nothing here holds state or
 * runs logic. Every value shares the upper half 0x7f0f. The lower half counts up by one from
 * 0x0000 in the lexicographic order of the names, so each value is unique within the class.
 */
package com.rd.tengfei.bdnotification;

/**
 * The class is final and has only a private constructor, so it serves purely as a namespace for
 * constants. Each field is a compile-time constant, so the Java compiler copies its value into
 * every class that reads it. Changing a number here has no effect on callers that are already
 * built until they are compiled again.
 */
public final class R$mipmap {
  /**
   * This is the first entry, with low half 0x0000, and each following line adds one. The index of
   * any constant is its value minus 0x7f0f0000; address_book_add, for instance, is 0x7f0f0001
   * minus 0x7f0f0000, which is index 1.
   */
  public static final int address_book = 0x7f0f0000;
  public static final int address_book_add = 0x7f0f0001;
  public static final int address_book_editor = 0x7f0f0002;
  public static final int arrow_right = 0x7f0f0003;
  public static final int arrow_right_white = 0x7f0f0004;
  public static final int bg_shape_login = 0x7f0f0005;
  public static final int bg_writing = 0x7f0f0006;
  public static final int blood_oxygen_image = 0x7f0f0007;
  public static final int blood_pressure_image = 0x7f0f0008;
  public static final int breath_image_statistics = 0x7f0f0009;
  public static final int btcall_page_1 = 0x7f0f000a;
  public static final int btcall_page_2 = 0x7f0f000b;
  public static final int btcall_page_3 = 0x7f0f000c;
  public static final int camera_back = 0x7f0f000d;
  public static final int camera_front = 0x7f0f000e;
  public static final int check_box_image_off = 0x7f0f000f;
  public static final int check_box_image_on = 0x7f0f0010;
  public static final int check_dial_left = 0x7f0f0011;
  public static final int check_dial_right = 0x7f0f0012;
  public static final int data_setting_1 = 0x7f0f0013;
  public static final int data_setting_2 = 0x7f0f0014;
  public static final int data_setting_3 = 0x7f0f0015;
  public static final int data_setting_4 = 0x7f0f0016;
  public static final int data_setting_5 = 0x7f0f0017;
  public static final int deep_sleep_image = 0x7f0f0018;
  /**
   * The battery names sort as text, not as numbers. device_battery0 gets 0x7f0f0019 and
   * device_battery1 gets 0x7f0f001a. device_battery10 takes the next value, 0x7f0f001b, ahead of
   * device_battery2 at 0x7f0f001c, because '1' followed by '0' compares before '2'. Code that
   * steps from one battery level to the next by adding one to the identifier would land on the
   * wrong image.
   */
  public static final int device_battery0 = 0x7f0f0019;
  public static final int device_battery1 = 0x7f0f001a;
  public static final int device_battery10 = 0x7f0f001b;
  public static final int device_battery2 = 0x7f0f001c;
  public static final int device_battery3 = 0x7f0f001d;
  public static final int device_battery4 = 0x7f0f001e;
  public static final int device_battery5 = 0x7f0f001f;
  /**
   * device_image_off sorts before both device_image_rectangle_on and device_image_round_on. The
   * off image at 0x7f0f0020 is therefore not a fixed distance from either on image, and no
   * constant offset converts one into the other.
   */
  public static final int device_image_off = 0x7f0f0020;
  public static final int device_image_rectangle_on = 0x7f0f0021;
  public static final int device_image_round_on = 0x7f0f0022;
  public static final int device_phone_image = 0x7f0f0023;
  public static final int devices_image = 0x7f0f0024;
  public static final int dial_market_def = 0x7f0f0025;
  public static final int dialog_close = 0x7f0f0026;
  public static final int drink_notify = 0x7f0f0027;
  public static final int et_email_image = 0x7f0f0028;
  public static final int et_password_image = 0x7f0f0029;
  public static final int et_password_look_image = 0x7f0f002a;
  public static final int et_password_look_image_off = 0x7f0f002b;
  public static final int et_phone_number_image = 0x7f0f002c;
  public static final int et_verification_code_image = 0x7f0f002d;
  public static final int firmware_update_image_left = 0x7f0f002e;
  public static final int firmware_update_image_right = 0x7f0f002f;
  public static final int firmware_upgrade = 0x7f0f0030;
  public static final int gesture_control = 0x7f0f0031;
  /**
   * The four signal images hold consecutive values 0x7f0f0032 to 0x7f0f0035, in the same order as
   * their suffixes, because single digits sort the same way as text and as numbers.
   */
  public static final int gps_icon_signal_0 = 0x7f0f0032;
  public static final int gps_icon_signal_1 = 0x7f0f0033;
  public static final int gps_icon_signal_2 = 0x7f0f0034;
  public static final int gps_icon_signal_3 = 0x7f0f0035;
  public static final int heart_item = 0x7f0f0036;
  public static final int heart_rate_image = 0x7f0f0037;
  public static final int heart_rate_seek = 0x7f0f0038;
  public static final int history_calendar_image = 0x7f0f0039;
  public static final int history_refresh_image = 0x7f0f003a;
  public static final int home_breath_training_image = 0x7f0f003b;
  public static final int home_round_bg = 0x7f0f003c;
  public static final int home_step_bg = 0x7f0f003d;
  public static final int home_temp_image = 0x7f0f003e;
  /**
   * Names beginning with ic_ run from 0x7f0f003f to 0x7f0f005a. Within them the letters decide the
   * order, so ic_bo_max precedes ic_bo_min because 'a' sorts before 'i'.
   */
  public static final int ic_app_name = 0x7f0f003f;
  public static final int ic_bo_max = 0x7f0f0040;
  public static final int ic_bo_min = 0x7f0f0041;
  public static final int ic_bp_max = 0x7f0f0042;
  public static final int ic_bp_min = 0x7f0f0043;
  public static final int ic_breath = 0x7f0f0044;
  public static final int ic_check_box = 0x7f0f0045;
  public static final int ic_female_health = 0x7f0f0046;
  public static final int ic_home_femalehealth = 0x7f0f0047;
  public static final int ic_hr_max = 0x7f0f0048;
  public static final int ic_hr_min = 0x7f0f0049;
  /**
   * The three launcher entries are adjacent, 0x7f0f004a to 0x7f0f004c. ic_launcher is a prefix of
   * the other two, and a string that is a prefix of another sorts first.
   */
  public static final int ic_launcher = 0x7f0f004a;
  public static final int ic_launcher_foreground = 0x7f0f004b;
  public static final int ic_launcher_round = 0x7f0f004c;
  public static final int ic_login_icon = 0x7f0f004d;
  public static final int ic_nfc_add = 0x7f0f004e;
  public static final int ic_nfc_close = 0x7f0f004f;
  public static final int ic_nfc_del = 0x7f0f0050;
  public static final int ic_nfc_type_1 = 0x7f0f0051;
  public static final int ic_nfc_type_2 = 0x7f0f0052;
  public static final int ic_pentacle = 0x7f0f0053;
  public static final int ic_right_arrow_gred = 0x7f0f0054;
  public static final int ic_selected = 0x7f0f0055;
  public static final int ic_sport_next = 0x7f0f0056;
  public static final int ic_step = 0x7f0f0057;
  public static final int ic_svstatus_error = 0x7f0f0058;
  public static final int ic_temp_max = 0x7f0f0059;
  public static final int ic_temp_min = 0x7f0f005a;
  public static final int image_address_book = 0x7f0f005b;
  public static final int image_address_book_del = 0x7f0f005c;
  public static final int image_address_book_name = 0x7f0f005d;
  public static final int image_address_book_phone = 0x7f0f005e;
  public static final int image_clear = 0x7f0f005f;
  public static final int image_history = 0x7f0f0060;
  public static final int image_save = 0x7f0f0061;
  public static final int img_step1_unbound_device = 0x7f0f0062;
  public static final int img_step2_unbound_device = 0x7f0f0063;
  public static final int launcher_paypal = 0x7f0f0064;
  public static final int left_arrow_black = 0x7f0f0065;
  public static final int light_sleep_image = 0x7f0f0066;
  public static final int main_device_app_push = 0x7f0f0067;
  public static final int main_device_ecg = 0x7f0f0068;
  public static final int main_device_find_device = 0x7f0f0069;
  public static final int main_device_heart_check = 0x7f0f006a;
  public static final int main_device_lanyacall = 0x7f0f006b;
  public static final int main_device_not_disturb = 0x7f0f006c;
  public static final int main_device_take_photo = 0x7f0f006d;
  public static final int main_device_weather = 0x7f0f006e;
  /**
   * In each of the three main tab pairs, the off value is one less than its on partner, because
   * '_off' sorts before '_on'. For example, main_tab_home_off is 0x7f0f0071 and main_tab_home_on
   * is 0x7f0f0072.
   */
  public static final int main_tab_device_off = 0x7f0f006f;
  public static final int main_tab_device_on = 0x7f0f0070;
  public static final int main_tab_home_off = 0x7f0f0071;
  public static final int main_tab_home_on = 0x7f0f0072;
  public static final int main_tab_me_off = 0x7f0f0073;
  public static final int main_tab_me_on = 0x7f0f0074;
  public static final int map_image_back = 0x7f0f0075;
  public static final int map_location_image = 0x7f0f0076;
  public static final int map_model_image = 0x7f0f0077;
  public static final int map_start_image = 0x7f0f0078;
  public static final int map_stop_image = 0x7f0f0079;
  public static final int me_medal_image_def = 0x7f0f007a;
  public static final int me_privacy_policy = 0x7f0f007b;
  public static final int me_qr_code_def = 0x7f0f007c;
  public static final int more_image = 0x7f0f007d;
  public static final int motion_image = 0x7f0f007e;
  /**
   * motion_image has no suffix and takes 0x7f0f007e, just before motion_image_1 at 0x7f0f007f,
   * because it is a prefix of the numbered names. The numbered images then follow in suffix order
   * up to 0x7f0f0083.
   */
  public static final int motion_image_1 = 0x7f0f007f;
  public static final int motion_image_2 = 0x7f0f0080;
  public static final int motion_image_3 = 0x7f0f0081;
  public static final int motion_image_4 = 0x7f0f0082;
  public static final int motion_image_5 = 0x7f0f0083;
  public static final int my_about = 0x7f0f0084;
  public static final int my_head_men_def = 0x7f0f0085;
  public static final int my_head_women_def = 0x7f0f0086;
  public static final int my_personal_data = 0x7f0f0087;
  public static final int my_qr_code = 0x7f0f0088;
  public static final int my_qr_code_car = 0x7f0f0089;
  public static final int my_qr_code_pay = 0x7f0f008a;
  public static final int my_ranking_list = 0x7f0f008b;
  public static final int my_setting = 0x7f0f008c;
  public static final int my_user_help = 0x7f0f008d;
  public static final int nfc_card_background_image = 0x7f0f008e;
  public static final int nfc_image = 0x7f0f008f;
  public static final int nfc_phone_image_car = 0x7f0f0090;
  /**
   * The notification images form one unbroken run of eighteen values, from notification_facebook
   * at 0x7f0f0091 to notification_zfb at 0x7f0f00a2.
   */
  public static final int notification_facebook = 0x7f0f0091;
  public static final int notification_instagram = 0x7f0f0092;
  public static final int notification_line = 0x7f0f0093;
  public static final int notification_linkedin = 0x7f0f0094;
  public static final int notification_messager = 0x7f0f0095;
  public static final int notification_mms = 0x7f0f0096;
  public static final int notification_other = 0x7f0f0097;
  public static final int notification_phone = 0x7f0f0098;
  public static final int notification_qq = 0x7f0f0099;
  public static final int notification_skype = 0x7f0f009a;
  public static final int notification_snapchat = 0x7f0f009b;
  public static final int notification_tim = 0x7f0f009c;
  public static final int notification_twitter = 0x7f0f009d;
  public static final int notification_viber = 0x7f0f009e;
  public static final int notification_wechat = 0x7f0f009f;
  public static final int notification_weibo = 0x7f0f00a0;
  public static final int notification_whatsapp = 0x7f0f00a1;
  public static final int notification_zfb = 0x7f0f00a2;
  public static final int notify_alarm = 0x7f0f00a3;
  public static final int notify_mode = 0x7f0f00a4;
  public static final int other_app_more = 0x7f0f00a5;
  public static final int push_watch_bg = 0x7f0f00a6;
  public static final int push_watch_bg_round = 0x7f0f00a7;
  public static final int qr_def_image = 0x7f0f00a8;
  public static final int qr_other_image = 0x7f0f00a9;
  public static final int rectangle = 0x7f0f00aa;
  public static final int refresh_image = 0x7f0f00ab;
  public static final int right_arrow_black = 0x7f0f00ac;
  public static final int scan_code = 0x7f0f00ad;
  public static final int screen_timer = 0x7f0f00ae;
  public static final int share_iamge = 0x7f0f00af;
  public static final int share_iamge_black = 0x7f0f00b0;
  public static final int sing_in_facebook_logo = 0x7f0f00b1;
  public static final int sing_in_google_logo = 0x7f0f00b2;
  public static final int sing_in_wechat_logo = 0x7f0f00b3;
  public static final int sit_notify = 0x7f0f00b4;
  public static final int sleep_all_tme_image = 0x7f0f00b5;
  public static final int sleep_asleep_image = 0x7f0f00b6;
  public static final int sleep_awake_image = 0x7f0f00b7;
  public static final int sleep_image = 0x7f0f00b8;
  public static final int sleep_image_1 = 0x7f0f00b9;
  public static final int sleep_image_2 = 0x7f0f00ba;
  public static final int sleep_image_3 = 0x7f0f00bb;
  public static final int sleep_wake_image = 0x7f0f00bc;
  public static final int sport_bg = 0x7f0f00bd;
  public static final int sport_details_title_bg = 0x7f0f00be;
  public static final int sport_details_title_pointer = 0x7f0f00bf;
  public static final int sport_go = 0x7f0f00c0;
  /**
   * The sport history images are nineteen consecutive values, 0x7f0f00c1 through 0x7f0f00d3. They
   * are ordered by the text that follows their common prefix.
   */
  public static final int sport_history_image_badminton = 0x7f0f00c1;
  public static final int sport_history_image_banma = 0x7f0f00c2;
  public static final int sport_history_image_basketball = 0x7f0f00c3;
  public static final int sport_history_image_cycling = 0x7f0f00c4;
  public static final int sport_history_image_football = 0x7f0f00c5;
  public static final int sport_history_image_go = 0x7f0f00c6;
  public static final int sport_history_image_indoor = 0x7f0f00c7;
  public static final int sport_history_image_jianshen = 0x7f0f00c8;
  public static final int sport_history_image_liubing = 0x7f0f00c9;
  public static final int sport_history_image_moun = 0x7f0f00ca;
  public static final int sport_history_image_pingpong = 0x7f0f00cb;
  public static final int sport_history_image_pp = 0x7f0f00cc;
  public static final int sport_history_image_quanma = 0x7f0f00cd;
  public static final int sport_history_image_run = 0x7f0f00ce;
  public static final int sport_history_image_swim = 0x7f0f00cf;
  public static final int sport_history_image_tennis = 0x7f0f00d0;
  public static final int sport_history_image_tiaosheng = 0x7f0f00d1;
  public static final int sport_history_image_trail_run = 0x7f0f00d2;
  public static final int sport_history_image_yoga = 0x7f0f00d3;
  public static final int sport_history_record = 0x7f0f00d4;
  public static final int sport_setting = 0x7f0f00d5;
  public static final int sport_start_bg = 0x7f0f00d6;
  public static final int sport_stop_image_bp = 0x7f0f00d7;
  public static final int sport_stop_image_calories = 0x7f0f00d8;
  public static final int sport_stop_image_date = 0x7f0f00d9;
  public static final int sport_stop_image_map = 0x7f0f00da;
  public static final int sport_stop_image_pace = 0x7f0f00db;
  public static final int sport_stop_image_step = 0x7f0f00dc;
  public static final int sport_stop_image_time = 0x7f0f00dd;
  /**
   * As with the main tabs, each sport tab pair places off directly before on. For example,
   * sport_tab_run_off at 0x7f0f00e6 is followed by sport_tab_run_on at 0x7f0f00e7.
   */
  public static final int sport_tab_cycling_off = 0x7f0f00de;
  public static final int sport_tab_cycling_on = 0x7f0f00df;
  public static final int sport_tab_go_off = 0x7f0f00e0;
  public static final int sport_tab_go_on = 0x7f0f00e1;
  public static final int sport_tab_indoor_running_off = 0x7f0f00e2;
  public static final int sport_tab_indoor_running_on = 0x7f0f00e3;
  public static final int sport_tab_mountaineering_off = 0x7f0f00e4;
  public static final int sport_tab_mountaineering_on = 0x7f0f00e5;
  public static final int sport_tab_run_off = 0x7f0f00e6;
  public static final int sport_tab_run_on = 0x7f0f00e7;
  public static final int sport_white_cyclling = 0x7f0f00e8;
  public static final int sport_white_go = 0x7f0f00e9;
  public static final int sport_white_indoor = 0x7f0f00ea;
  public static final int sport_white_mountaineering = 0x7f0f00eb;
  public static final int sport_white_run = 0x7f0f00ec;
  public static final int sporting_btn_lock = 0x7f0f00ed;
  public static final int sporting_btn_map = 0x7f0f00ee;
  public static final int sporting_continue_normal = 0x7f0f00ef;
  public static final int sporting_end_normal = 0x7f0f00f0;
  public static final int sporting_lock_normal = 0x7f0f00f1;
  public static final int sporting_pause_normal = 0x7f0f00f2;
  /**
   * Each sports icon is followed immediately by its _black variant, so sports_icon_kcal at
   * 0x7f0f00f5 sits just before sports_icon_kcal_black at 0x7f0f00f6.
   */
  public static final int sports_icon_duration = 0x7f0f00f3;
  public static final int sports_icon_duration_black = 0x7f0f00f4;
  public static final int sports_icon_kcal = 0x7f0f00f5;
  public static final int sports_icon_kcal_black = 0x7f0f00f6;
  public static final int sports_icon_speed = 0x7f0f00f7;
  public static final int sports_icon_speed_black = 0x7f0f00f8;
  public static final int start_bg = 0x7f0f00f9;
  /**
   * The level names follow the same text ordering as the battery images. user_level1 is
   * 0x7f0f00fa, then user_level10 through user_level16 take 0x7f0f00fb to 0x7f0f0101. Only after
   * them does user_level2 appear, at 0x7f0f0102, and the run ends with user_level9 at 0x7f0f0109.
   * A level number therefore cannot be turned into its identifier by adding it to a base value.
   */
  public static final int user_level1 = 0x7f0f00fa;
  public static final int user_level10 = 0x7f0f00fb;
  public static final int user_level11 = 0x7f0f00fc;
  public static final int user_level12 = 0x7f0f00fd;
  public static final int user_level13 = 0x7f0f00fe;
  public static final int user_level14 = 0x7f0f00ff;
  /**
   * Here the low half passes from 0x00ff to 0x0100, a plain carry into the next hex digit. The
   * values continue consecutively across it.
   */
  public static final int user_level15 = 0x7f0f0100;
  public static final int user_level16 = 0x7f0f0101;
  public static final int user_level2 = 0x7f0f0102;
  public static final int user_level3 = 0x7f0f0103;
  public static final int user_level4 = 0x7f0f0104;
  public static final int user_level5 = 0x7f0f0105;
  public static final int user_level6 = 0x7f0f0106;
  public static final int user_level7 = 0x7f0f0107;
  public static final int user_level8 = 0x7f0f0108;
  public static final int user_level9 = 0x7f0f0109;
  public static final int watch_dial_bg = 0x7f0f010a;
  public static final int white_left = 0x7f0f010b;
  /**
   * This is the last entry, at 0x7f0f010c. With the first entry at 0x7f0f0000, the class holds
   * 0x10c + 1 = 269 constants.
   */
  public static final int white_setting = 0x7f0f010c;

  /**
   * This empty private constructor is the only one, so no instance can be created outside the
   * class. The constants are reached only through the class name.
   */
  private R$mipmap() {}
}
