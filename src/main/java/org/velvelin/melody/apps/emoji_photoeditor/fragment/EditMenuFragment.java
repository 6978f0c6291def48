/*
 * Shows the edit menu with a filter button and a sticker button, and forwards their taps to the
 * host activity through EditMenuListener. The host is picked up in onAttach only if it implements
 * that interface. onCreateView sizes the layout by screen width. At 720 pixels or wider the menu
 * container fills its parent; below that, both buttons are fixed to a 50 dp square.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.util.ScreenUtils;

public class EditMenuFragment extends Fragment implements View.OnClickListener{

	private LinearLayout menuContainer;
	private ImageView filterButton;
	private ImageView stickerButton;
	
	private EditMenuListener listener;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// A host that does not implement the interface leaves listener unset.
		if (activity instanceof EditMenuListener) {
			listener = (EditMenuListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.activity_edit_menu, container, false);

		menuContainer = root.findViewById(R.id.editmenu_container);
		filterButton = root.findViewById(R.id.edit_menu_filter);
		stickerButton = root.findViewById(R.id.edit_menu_sticker);
		

		
		int screenWidth = ScreenUtils.getScreenWidth(getActivity());
		// New layout params replace any size set in the layout file. The 720 threshold matches the
		// check below, so exactly one of the two adjustments applies.
		if(screenWidth >= 720){
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
		            ViewGroup.LayoutParams.MATCH_PARENT,
		            ViewGroup.LayoutParams.MATCH_PARENT);
			menuContainer.setLayoutParams(params);
		}

		filterButton.setOnClickListener(this);
		stickerButton.setOnClickListener(this);
		
		int buttonSize = ScreenUtils.dpToPx(getActivity(),50);
		if(ScreenUtils.getScreenWidth(getActivity())<720){
			ViewGroup.LayoutParams params = filterButton.getLayoutParams();
			params.width = buttonSize;
			params.height = buttonSize;
			filterButton.setLayoutParams(params);
			
			ViewGroup.LayoutParams params1 = stickerButton.getLayoutParams();
			params1.width = buttonSize;
			params1.height = buttonSize;
			stickerButton.setLayoutParams(params1);
		}
		return root;
	}

	@Override
	public void onClick(View v) {
		// Taps are routed by view id; any other id is ignored.
		switch(v.getId()){
		case R.id.edit_menu_sticker:
			listener.openSticker();
			break;

		case R.id.edit_menu_filter:
			listener.openFilter();
			break;
		}
	}
	
}
