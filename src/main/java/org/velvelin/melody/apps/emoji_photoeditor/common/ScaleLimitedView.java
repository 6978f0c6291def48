package org.velvelin.melody.apps.emoji_photoeditor.common;

/**
 * Marks a watermark wrapper that TouchParentLayout never grows beyond twice its size.
 */
public interface ScaleLimitedView {
}
