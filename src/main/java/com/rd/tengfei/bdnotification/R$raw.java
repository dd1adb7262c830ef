/*
 * Holds identifiers for raw resource files under the upper half 0x7f11, numbered 0x0000 to 0x0009
 * in name order. The private constructor keeps the class from being instantiated.
 */
package com.rd.tengfei.bdnotification;

public final class R$raw {
  public static final int alert = 0x7f110000;
  public static final int alert2 = 0x7f110001;
  public static final int duoyinzi_pinyin = 0x7f110002;
  public static final int heartbeat = 0x7f110003;
  public static final int key = 0x7f110004;
  public static final int no_notice = 0x7f110005;
  public static final int nosound = 0x7f110006;
  public static final int paizhaook = 0x7f110007;
  public static final int ps_click_music = 0x7f110008;
  public static final int scan = 0x7f110009;

  private R$raw() {}
}
