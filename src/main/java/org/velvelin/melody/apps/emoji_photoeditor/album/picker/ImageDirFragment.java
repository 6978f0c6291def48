/*
 * Shows the grid of media folders. In onCreate it builds the adapter and starts a DirLoader thread
 * behind a progress dialog. This lets onCreateView attach the grid before data exists, and the
 * grid fills once DirResultPoster calls setData. Folder clicks and the home button are forwarded
 * to the host activity when it implements ImagePickListener.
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
import java.util.List;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.album.activity.ImagePickActivity;
import org.velvelin.melody.apps.emoji_photoeditor.album.bean.MediaData;

public class ImageDirFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ImagePickListener host;
    DirAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof ImagePickListener) {
            host = (ImagePickListener) getActivity();
        }

        // Created before loading starts, because DirResultPoster writes into this adapter.
        adapter = new DirAdapter(getActivity());
        loadDirectories();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == android.R.id.home && host != null){
            host.onDirBack();
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadDirectories() {
        ((ImagePickActivity)getActivity()).showProgressDialog();
        DirLoader loader = new DirLoader(this);
        loader.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = (GridView) inflater.inflate(R.layout.fragment_image_dir, container, false);
        // Image loading keeps running during normal scrolling and pauses only while the grid
        // flings.
        gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        return gridView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         if(host != null){
             List<MediaData> images = adapter.getImages(position);
             // The cast requires the folder's list to be an ArrayList at runtime.
             host.onDirClicked((ArrayList) images, adapter.getDir(position));
         }
    }
}
