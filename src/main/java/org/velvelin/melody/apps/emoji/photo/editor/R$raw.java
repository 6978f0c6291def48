/*
 * Maps raw resource names to int resource IDs in package 0x7f and type 0x05: 26 filter configs,
 * eight fragment shaders, one vertex shader and gtm_analytics. Entry numbers rise by one through
 * the fields in text order of their names, from 0x00 to 0x23.
 */
package org.velvelin.melody.apps.emoji.photo.editor;

public final class R$raw {
  /**
   * These are static final int fields with literal values, so they are compile-time constants that
   * get inlined into callers. A changed value here reaches other classes only when those classes
   * are recompiled.
   */
  public static final int com_nordetix_filter_config_0 = 0x7f050000;
  public static final int com_nordetix_filter_config_10000 = 0x7f050001;
  public static final int com_nordetix_filter_config_10001 = 0x7f050002;
  public static final int com_nordetix_filter_config_10002 = 0x7f050003;
  public static final int com_nordetix_filter_config_10003 = 0x7f050004;
  public static final int com_nordetix_filter_config_10004 = 0x7f050005;
  public static final int com_nordetix_filter_config_10005 = 0x7f050006;
  public static final int com_nordetix_filter_config_10006 = 0x7f050007;
  public static final int com_nordetix_filter_config_10007 = 0x7f050008;
  public static final int com_nordetix_filter_config_10008 = 0x7f050009;
  /**
   * Suffixes sort as text, not as numbers. 10008 takes entry 0x09, then 128 takes 0x0a and 2 only
   * gets 0x10, so the order of the IDs says nothing about the size of a suffix.
   */
  public static final int com_nordetix_filter_config_128 = 0x7f05000a;
  public static final int com_nordetix_filter_config_133 = 0x7f05000b;
  public static final int com_nordetix_filter_config_134 = 0x7f05000c;
  public static final int com_nordetix_filter_config_136 = 0x7f05000d;
  public static final int com_nordetix_filter_config_137 = 0x7f05000e;
  public static final int com_nordetix_filter_config_147 = 0x7f05000f;
  public static final int com_nordetix_filter_config_2 = 0x7f050010;
  public static final int com_nordetix_filter_config_23 = 0x7f050011;
  public static final int com_nordetix_filter_config_50 = 0x7f050012;
  public static final int com_nordetix_filter_config_59 = 0x7f050013;
  public static final int com_nordetix_filter_config_6 = 0x7f050014;
  public static final int com_nordetix_filter_config_7 = 0x7f050015;
  public static final int com_nordetix_filter_config_78 = 0x7f050016;
  public static final int com_nordetix_filter_config_81 = 0x7f050017;
  public static final int com_nordetix_filter_config_93 = 0x7f050018;
  public static final int com_nordetix_filter_config_96 = 0x7f050019;
  public static final int com_nordetix_filter_fragment_shader_ifbrannanfilter = 0x7f05001a;
  public static final int com_nordetix_filter_fragment_shader_iflordkelvinfilter = 0x7f05001b;
  public static final int com_nordetix_filter_fragment_shader_ifnewfilter = 0x7f05001c;
  public static final int com_nordetix_filter_fragment_shader_ifnewtffilter = 0x7f05001d;
  public static final int com_nordetix_filter_fragment_shader_ifnewtftwofilter = 0x7f05001e;
  public static final int com_nordetix_filter_fragment_shader_image_adjust = 0x7f05001f;
  public static final int com_nordetix_filter_fragment_shader_lookupfilter = 0x7f050020;
  public static final int com_nordetix_filter_fragment_shader_no_filter = 0x7f050021;
  /**
   * This is entry 0x22 and the only vertex-shader field, coming after the eight fragment-shader
   * fields at 0x1a to 0x21.
   */
  public static final int com_nordetix_filter_vertext_shader_no_filter = 0x7f050022;
  public static final int gtm_analytics = 0x7f050023;
}
