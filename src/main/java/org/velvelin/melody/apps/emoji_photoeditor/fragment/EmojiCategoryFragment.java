/*
 * Shows all stickers of one category as pages of 24 in a swipeable pager, with a row of dots
 * marking the current page. The category id travels in the arguments from newInstance to onCreate.
 * onCreateView loads the stickers from a data source created in onAttach, splits them into pages,
 * and hands the pages to EmojiPagerAdapter, which builds one StickerGridFragment per page.
 * EmojiPageChangeListener calls selectPoint on each page change so the dots follow the pager. An
 * empty category leaves the loading view shown and may start an asynchronous sticker install.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.bean.EmojiCategory;
import org.velvelin.melody.apps.emoji_photoeditor.data.EmojiDataSource;
import org.velvelin.melody.apps.emoji_photoeditor.data.local.LocalEmojiDataSource;
import org.velvelin.melody.apps.emoji_photoeditor.util.EmojiShareHelper;
import org.velvelin.melody.apps.emoji_photoeditor.util.ScreenUtils;
import org.velvelin.melody.apps.emoji_photoeditor.widget.WrapContentHeightViewPager;

public class EmojiCategoryFragment extends Fragment {

	private List<EmojiCategory> categories;
	
	private WrapContentHeightViewPager stickerPager;
	private LinearLayout pointContainer;
	
	
	private RelativeLayout loadingView;
	
	private EmojiDataSource dataSource;
	/**
	 * Falls back to the first packaged category when the arguments carry no id.
	 */
	private int categoryId = EmojiCategory.PACKAGED_STICKER_CATE_ID_1;
	private EmojiPagerAdapter pagerAdapter;
	
	/**
	 * Maps each page index to the stickers on that page. paginate fills it and EmojiPagerAdapter
	 * reads it.
	 */
	private SparseArray<List<EmojiCategory>> pagedCategories;
	
	private ImageView[] pointViews;
	private RelativeLayout keyboardContainer;
	
	public static Fragment newInstance(int categoryId) {
		Fragment f = new EmojiCategoryFragment();
		Bundle args = new Bundle();
		args.putInt("emoji_category_id", categoryId);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		dataSource = new LocalEmojiDataSource(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		categoryId = getArguments().getInt("emoji_category_id", EmojiCategory.PACKAGED_STICKER_CATE_ID_1);
		pagedCategories = new SparseArray<List<EmojiCategory>>();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.emoji_sticker_category_item, container, false);
		
		pointContainer = root.findViewById(R.id.current_pager_point);
		keyboardContainer = root.findViewById(R.id.emoji_key_borad_container);
		stickerPager = root.findViewById(R.id.viewpager_sticker);
		
		int screenWidth = ScreenUtils.getScreenWidth(getActivity());
		if(screenWidth >= 720){
			ViewGroup.LayoutParams param = keyboardContainer.getLayoutParams();
			// Scales the screen height by 630/560, so 1280 pixels gives 1440. Large screens
			// override this with a fixed 250 dp.
			param.height = ScreenUtils.getScreenHeight(getActivity()) * 630 / 560;
			
			if(EmojiShareHelper.isLargeScreen(getActivity())){
				param.height = ScreenUtils.dpToPx(getActivity(), 250);
			}
			keyboardContainer.setLayoutParams(param);
		}
		
		loadingView = root.findViewById(R.id.loading_emoji_sticker);
		
		categories = dataSource.getEmojisByCategory(categoryId);
		// 24 stickers per page
		int pageCount = categories.size()/24;
		// Rounds the page count up: 50 stickers give 50/24 = 2 full pages plus 2 left over, so 3
		// pages.
		if ((categories.size() - (pageCount) * 24) > 0) {
			pageCount++;
		}
		
		pointViews = new ImageView[pageCount];
		// pointViews has one slot per page, but its slots are only filled when there is more than
		// one page.
		if (pageCount > 1) {
			addPointViews(pointViews, pointContainer);
		}
		paginate(categories, pagedCategories, 24);
		pagerAdapter = new EmojiPagerAdapter(this, getChildFragmentManager(), pagedCategories);
		stickerPager.setAdapter(pagerAdapter);
		
		// With no stickers the loading view stays visible, and an install is started when the
		// category has a name.
		if(categories.size()>0){
			loadingView.setVisibility(View.INVISIBLE);
		}else{
			String categoryName = EmojiCategory.getEmojiNameForId(categoryId);
			if(!"".equals(categoryName))
				EmojiShareHelper.installStickerAsync(getActivity(), categoryName);
		}
		
		stickerPager.addOnPageChangeListener(new EmojiPageChangeListener(this));
		
		return root;
	}
	
	/**
	 * Walks the list once and closes a page after every pageSize-th item and after the last item.
	 * Pages are stored under consecutive keys from 0. With 50 items and size 24, the pages hold
	 * items 0-23, 24-47 and 48-49. An empty list adds no pages.
	 */
	private void paginate(List<EmojiCategory> fullList, SparseArray<List<EmojiCategory>> pages, int pageSize) {
		List<EmojiCategory> subList = null;
		int index = 0;
		for (int i = 0; i < fullList.size(); i++) {
			if (subList == null) {
				subList = new ArrayList<EmojiCategory>();
			}
			subList.add(fullList.get(i));
			
			if (((i > 0) && (i+1) % pageSize == 0) ||
					i == fullList.size() - 1) {
				pages.put(index, subList);
				index++;
				subList = new ArrayList<EmojiCategory>();
			}
		}
	}
	
	private void addPointViews(ImageView[] points, LinearLayout pointContainer) {
	
		LayoutParams params;
		// Dot margins shrink on narrow screens: 6 below 320 pixels wide, 8 below 400, otherwise
		// 12, applied on both sides.
		int rightMargin = 12;
		
		if(ScreenUtils.getScreenWidth(getActivity()) < 320)
			rightMargin = 6;
		else if(ScreenUtils.getScreenWidth(getActivity()) < 400)
			rightMargin = 8;
		
		
		for (int i = 0; i < points.length; i++) {
			ImageView pointImageView = new ImageView(getActivity());
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(rightMargin, 0, rightMargin, 0);
			params.gravity = Gravity.CENTER;
			pointImageView.setLayoutParams(params);
			points[i] = pointImageView;
			if (i == 0) {
				// the first point is selected initially
				points[i].setBackgroundResource(R.drawable.ic_point_selected);
			} else {
				points[i].setBackgroundResource(R.drawable.ic_point_unselected);
			}
			
			pointContainer.addView(points[i]);
		}
	}
	
	/**
	 * Takes the newly selected page index and gives that dot the selected drawable and every other
	 * dot the unselected one.
	 */
	final void selectPoint(int selectedIndex) {
		ImageView[] imageViews = pointViews;
		for (int i = 0; i < imageViews.length; i++) {
			if (i != selectedIndex) {
				imageViews[i].setBackgroundResource(R.drawable.ic_point_unselected);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.ic_point_selected);
			}
		}
	}
}
