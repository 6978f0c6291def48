/*
 * An empty class with no fields or methods.
 */
package org.velvelin.melody.apps.emoji_photoeditor.analytics;

public class EventTrackerBase {

}
