/*
 * Hosts the sticker picker: a back button, a horizontal strip of eight category icons, and a
 * content area that holds the chosen category's EmojiCategoryFragment. Category taps go through
 * CategoryItemClickListener, which updates the strip's selection and calls showCategory. The back
 * button reports to the host through StickerListener, picked up in onAttach when the host
 * implements it. On creation the first strip entry is selected and the first packaged category is
 * shown.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import it.sephiroth.android.library.widget.HListView;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.bean.EmojiCategory;
import org.velvelin.melody.apps.emoji_photoeditor.util.EmojiShareHelper;
import org.velvelin.melody.apps.emoji_photoeditor.util.ScreenUtils;

public class StickerFragment extends Fragment implements View.OnClickListener{

    private HListView categoryList;
    private LinearLayout stickerContent;
	private ImageView backButton;


	private StickerListener listener;
    EmojiBannerAdapter categoryAdapter;
	/**
	 * EmojiBannerAdapter reads this for both its item count and each icon. It is filled in
	 * onCreateView before the adapter is created.
	 */
	int[] categoryIcons;

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		if (activity instanceof StickerListener) {
			listener = (StickerListener) activity;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		categoryIcons = new int[] {
				R.drawable.emoji_category_01, R.drawable.emoji_category_02,R.drawable.emoji_category_03,
				R.drawable.emoji_category_04,R.drawable.emoji_category_05,R.drawable.emoji_category_06,
				R.drawable.emoji_category_07,R.drawable.emoji_category_08,
		};

		View rootView = inflater.inflate(R.layout.activity_edit_emoji_sticker, container, false);
		
		stickerContent = rootView.findViewById(R.id.sticker_content);
		
		backButton = rootView.findViewById(R.id.image_emoji_sticker_back);
        backButton.setOnClickListener(this);
        categoryList = rootView.findViewById(R.id.hlv_emoji_category);

        ViewGroup.LayoutParams listParams = categoryList.getLayoutParams();
        ViewGroup.LayoutParams backParams = backButton.getLayoutParams();
        if(EmojiShareHelper.isLargeScreen(getActivity())){
        	backParams.height = ScreenUtils.dpToPx(getActivity(), 60);
        }else{
        	backParams.height = ScreenUtils.dpToPx(getActivity(), 40);
        }
        
        // The width keeps a 126:96 ratio to the height, so a height of 120 pixels gives 157 after
        // integer division. The category strip gets the same height so that both line up.
        backParams.width = backParams.height*126/96;
        listParams.height = backParams.height;
        backButton.setLayoutParams(backParams);
        categoryList.setLayoutParams(listParams);
        
        // Narrow screens get a fixed 155 dp sticker area.
        if (ScreenUtils.getScreenWidth(getActivity())<720) {
			ViewGroup.LayoutParams param = stickerContent.getLayoutParams();
			param.height = ScreenUtils.dpToPx(getActivity(), 155);
			stickerContent.setLayoutParams(param);
		}
        
        categoryList.setOnItemClickListener(new CategoryItemClickListener(this));
        categoryList.setSelection(0);
		
		categoryAdapter = new EmojiBannerAdapter(this, getActivity());
        categoryList.setAdapter(categoryAdapter);
        
        // The strip highlight and the shown category are set separately here, so keep them in step
        // if the initial category changes.
        categoryAdapter.setSelectedIndex(0);
        showCategory(EmojiCategory.PACKAGED_STICKER_CATE_ID_1);
		return rootView;
	}
	

	final void showCategory(int categoryId) {
		try {
			Fragment f = EmojiCategoryFragment.newInstance(categoryId); 
			FragmentManager fm = getChildFragmentManager();
			// Replace removes whatever category fragment sat in sticker_content, so switching
			// categories does not stack fragments.
			fm.beginTransaction().replace(R.id.sticker_content, f).commit();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
		
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.image_emoji_sticker_back) {
			listener.onBackClicked();
		}
	}

}
