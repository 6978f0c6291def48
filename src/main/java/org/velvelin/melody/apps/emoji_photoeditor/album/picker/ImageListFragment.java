/*
 * Shows one folder's images in a grid. onCreate reads the image list from the arguments and wraps
 * it in an ImageListAdapter. Item clicks, passed along with the clicked cell view, and the home
 * button are forwarded to the activity when it implements ImageListListener.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.album.bean.MediaData;

public class ImageListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ImageListAdapter adapter;
    private ImageListListener listener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof ImageListListener) {
            listener = (ImageListListener) getActivity();
        }

        // Arguments are required: without a bundle the next line throws NullPointerException.
        Bundle args = getArguments();

        // key_images must hold a serialized ArrayList of MediaData; if the key is missing, null
        // reaches the adapter, whose copy then throws.
        ArrayList<MediaData> images = (ArrayList<MediaData>) args.getSerializable("key_images");
        String dirName = args.getString("key_dirname");

        adapter = new ImageListAdapter(this, this.getActivity(), images);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The listener is checked first, so without a host listener the home item goes straight to
        // super.
        if(listener != null && item.getItemId() == android.R.id.home){
            listener.onBack();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = (GridView) inflater.inflate(R.layout.fragment_images, container, false);
        // Image loading pauses only while the grid flings.
        gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        return gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(listener != null){

            MediaData media = adapter.getMedia(position);
            listener.onImageClicked(media, view);
        }
    }
}
