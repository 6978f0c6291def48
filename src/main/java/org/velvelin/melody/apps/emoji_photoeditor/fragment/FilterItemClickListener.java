/*
 * Handles a tap in the filter strip. It records the row as the fragment's selection, logs it, and
 * has the host activity, cast to FilterRenderer, apply a newly created filter.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

import org.velvelin.melody.apps.emoji_photoeditor.filter.FilterRenderer;
import org.velvelin.melody.apps.emoji_photoeditor.analytics.FilterEvents;
import org.velvelin.melody.apps.emoji_photoeditor.bean.FilterItem;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final FilterListFragment fragment;

    FilterItemClickListener(FilterListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Stored before anything can fail, so the choose button still sees this row even if
        // applying throws.
        fragment.selectedPosition = position;
        FilterItem item = (FilterItem) parent.getAdapter().getItem(position);
        FilterEvents.logFilter(fragment.getActivity(), position);
        // Exceptions from creating or applying the filter are printed and swallowed, including a
        // host that is not a FilterRenderer.
        try {
            ((FilterRenderer)fragment.getActivity()).applyFilter(item.createFilter(fragment.getActivity()),true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
