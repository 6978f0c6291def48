/*
 * Shows one page of stickers in a grid and announces a tapped sticker to the rest of the app by
 * broadcast. The page's list travels as a Serializable in the fragment arguments and is read back
 * in onCreate. StickerGridAdapter then uses it through the package-visible stickers field.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.Serializable;
import java.util.List;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.bean.EmojiCategory;

public class StickerGridFragment extends Fragment implements AdapterView.OnItemClickListener{
	
	List<EmojiCategory> stickers;
	private GridView gridView;

	public static Fragment newInstance(List<EmojiCategory> stickerList) {
		Fragment f = new StickerGridFragment();
		
		Bundle args = new Bundle();
		// The cast requires the list's class to be serializable, which holds for the ArrayList
		// pages built by EmojiCategoryFragment.
		args.putSerializable("emoji_sticker_listdata", (Serializable) stickerList);
		f.setArguments(args);
		
		return f;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		stickers = (List<EmojiCategory>) getArguments().getSerializable("emoji_sticker_listdata");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.activity_edit_emoji_sticker_grid, container, false);
		
		gridView = root.findViewById(R.id.gd_pic_item);

		StickerGridAdapter adapter = new StickerGridAdapter(this, getActivity());
	    gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(this);
		
		return root;
	}
	String toFileUri(String filePath) {
		return "file:///" + filePath;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			
	        Intent intent = new Intent("com.powerapps2.crazy.emoji.addsticker");
	       
	        // Sends the raw file path, not the URI shown in the grid, under the filepath extra.
	        String file = ((EmojiCategory)parent.getItemAtPosition(position)).getFilePath();
	        intent.putExtra("filepath", file);
	        getActivity().sendBroadcast(intent);
	}
	
}
