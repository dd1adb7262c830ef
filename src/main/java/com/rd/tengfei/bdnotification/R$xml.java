/*
 * Holds identifiers for the app's XML resources, all with the upper half 0x7f15 and numbered
 * consecutively from 0x0000 to 0x0010 in name order.
 */
package com.rd.tengfei.bdnotification;

public final class R$xml {
  public static final int alert_setting_preference = 0x7f150000;
  public static final int file_paths = 0x7f150001;
  public static final int lock_screen = 0x7f150002;
  public static final int preferences = 0x7f150003;
  public static final int provider_paths = 0x7f150004;
  public static final int ps_file_paths = 0x7f150005;
  public static final int smart_device_firmware_preference = 0x7f150006;
  /**
   * standalone_badge comes before its four suffixed variants because a name that is a prefix of
   * another sorts first. It takes 0x7f150007, and the variants take 0x7f150008 to 0x7f15000b.
   */
  public static final int standalone_badge = 0x7f150007;
  public static final int standalone_badge_gravity_bottom_end = 0x7f150008;
  public static final int standalone_badge_gravity_bottom_start = 0x7f150009;
  public static final int standalone_badge_gravity_top_start = 0x7f15000a;
  public static final int standalone_badge_offset = 0x7f15000b;
  public static final int update_apk_paths = 0x7f15000c;
  public static final int update_firmware_preference = 0x7f15000d;
  public static final int watchinfo = 0x7f15000e;
  public static final int wearable_config = 0x7f15000f;
  public static final int yahooweather_preference = 0x7f150010;

  private R$xml() {}
}
