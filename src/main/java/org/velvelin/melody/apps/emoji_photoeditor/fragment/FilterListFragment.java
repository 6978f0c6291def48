/*
 * Shows a horizontal list of preset filters with a preview for each, plus two buttons that report
 * to the host. onCreateView builds the items and adapter. onActivityCreated then scales the host's
 * preview bitmap to a thumbnail, and the adapter renders and caches previews from it on demand.
 * Row taps go through FilterItemClickListener, which writes selectedPosition back here.
 * onDestroyView empties the cache and drops the thumbnail, so a recreated view rebuilds both.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.sephiroth.android.library.widget.HListView;

import java.io.IOException;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.filter.FilterRenderer;
import org.velvelin.melody.apps.emoji_photoeditor.bean.FilterItem;
import org.json.JSONException;

public class FilterListFragment extends Fragment implements View.OnClickListener {

    private HListView filterListView;

    private FilterAdapter adapter;

    /**
     * Null when the host activity does not implement FilterListener.
     */
    private FilterListener listener;

    /**
     * Thumbnail of the host's preview, shared with the adapter. It is null until scaled and again
     * after the view is destroyed.
     */
    Bitmap scaledBitmap;

    /**
     * Holds up to 10 previews, counted by entry and keyed by row position. The default list also
     * has 10 filters, so all of them fit.
     */
    LruCache<Integer, Bitmap> bitmapCache = new LruCache<>(10);

    /**
     * Row last tapped, or -1 before any tap.
     */
    int selectedPosition = -1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FilterListener) {
            listener = (FilterListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void scaleSourceBitmap(){
        Bitmap srcBitmap= ((FilterRenderer)getActivity()).getPreviewBitmap();
        // Scales only once per view; releaseBitmaps resets scaledBitmap so the next view scales
        // again.
        if(srcBitmap!=null&&scaledBitmap==null){
            // Fits the longer side to 200 and keeps the aspect ratio. For example, 800x600 gives
            // rate 1.33 and a 200x150 thumbnail; 600x800 gives 150x200; a square falls to the else
            // branch as 200x200.
            float rate=srcBitmap.getWidth()/(float)srcBitmap.getHeight();
            int targetW,targetH;
            final int thumbBitmapSize=200;
            if(rate>1){
                targetW=thumbBitmapSize;
                targetH=(int)(targetW/rate);
            }else {
                targetH=thumbBitmapSize;
                targetW=(int)(targetH*rate);
            }
            scaledBitmap =Bitmap.createScaledBitmap(srcBitmap,targetW,targetH,true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_filter_list, container,
                false);

        root.findViewById(R.id.filter_menu_choose).setOnClickListener(this);
        root.findViewById(R.id.filter_menu_close).setOnClickListener(this);

        filterListView = root.findViewById(R.id.hlv_filters);

        // Errors while building the list are printed, and the view is still returned, without an
        // adapter if setup failed.
        try {
            setupFilterList(filterListView);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Casts the host to FilterRenderer; this runs after onCreateView has installed the
        // adapter.
        scaleSourceBitmap();
    }

    private void setupFilterList(HListView filterListView)
            throws IOException, JSONException {
        adapter = new FilterAdapter(this, getActivity(), buildDefaultFilters());
        filterListView.setAdapter(adapter);
        filterListView.setOnItemClickListener(new FilterItemClickListener(this));
    }

    private FilterItem[] buildDefaultFilters() {
        // Filter ids in display order. Row position indexes this array, so the first row holds id
        // 0.
        return createFilterItems(new int[]{0, 2005,93,1002,1007,1008, 2003, 2009,133,10005});
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseBitmaps();
    }

    private void releaseBitmaps() {
        Log.e("filter", "recyled");
        // Clearing both here means the next view rescales the thumbnail and re-renders every
        // preview.
        bitmapCache.evictAll();
        scaledBitmap = null;
    }

    private FilterItem[] createFilterItems(int[] filterIds) {
        FilterItem[] filters = new FilterItem[filterIds.length];
        String packageName = getActivity().getPackageName();
        for (int index = 0; index < filters.length; index++) {
            String prefix = "com_nordetix_filter_";
            String name = prefix + filterIds[index];
            // Each item's drawable and string are looked up by the same name, the prefix followed
            // by the id. getIdentifier returns 0 when no resource has that name.
            int imgRes = getResources().getIdentifier(name, "drawable",
                    packageName);
            int textRes = getResources().getIdentifier(name, "string",
                    packageName);
            // A missing icon or name falls back to the launcher icon or the app name, so every
            // item still shows.
            if (imgRes == 0) {
                imgRes = R.drawable.ic_launcher;
            }
            if (textRes == 0) {
                textRes = R.string.app_name;
            }
            filters[index] = new FilterItem(filterIds[index], imgRes, textRes);
        }
        return filters;
    }

    @Override
    public void onClick(View v) {
        // Without a FilterListener host there is no one to tell, so the buttons do nothing.
        if (listener == null) {
            return;
        }
        // Dispatches on which header button was pressed; any other id is ignored.
        switch (v.getId()) {
            case R.id.filter_menu_close:
                listener.onCloseRequested();
                break;
            case R.id.filter_menu_choose:
                if (selectedPosition == 0){
                    FilterItem item = adapter.getFilter(selectedPosition);
                    try {
                        listener.onFilterChosen(item.createFilter(getActivity()),selectedPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onFilterChosen(null,selectedPosition);
                    }
                }else{
                    listener.onFilterChosen(null,selectedPosition);
                }
                break;
            default:
                break;
        }
    }
}
