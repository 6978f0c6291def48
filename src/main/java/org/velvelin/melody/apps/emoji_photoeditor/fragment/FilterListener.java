/*
 * Callbacks the filter list fragment makes to its host activity.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import com.nordetix.filter.opengl.Filter;

public interface FilterListener {
    void onFilterChosen(Filter filter, int position);

    void onCloseRequested();
}
