/*
 * Binds one page of stickers to a grid. The list comes from the owning StickerGridFragment, and
 * each cell shows the sticker image loaded from its file path through the shared
 * ImageLoaderHelper. Cells are recycled, so every bind starts a load for the sticker at the
 * current position.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.bean.EmojiCategory;
import org.velvelin.melody.apps.emoji_photoeditor.common.ImageLoaderHelper;

class StickerGridAdapter extends BaseAdapter {
	
	private LayoutInflater inflater ;
	private Context context;
	
	final StickerGridFragment owner;
	
	public StickerGridAdapter(StickerGridFragment owner, Context context){
		super();
		this.owner = owner;
		
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Reads the owner's list on each call. The owner sets it in onCreate, before this adapter
		// is created.
		return this.owner.stickers.size();
	}

	@Override
	public Object getItem(int position) {
		return this.owner.stickers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){  
            convertView = inflater.inflate(R.layout.activity_edit_emoji_sticker_grid_item, parent,false);
        }
		final EmojiCategory category = (EmojiCategory) getItem(position);
		
		ImageView iconImage = convertView.findViewById(R.id.iv_temple_icon);
    	
    	String uri = this.owner.toFileUri(category.getFilePath());
    	// Tags the view with the URI of the sticker it now shows before the loader is asked to
    	// fill it.
    	iconImage.setTag(uri);
    	ImageLoaderHelper.getInstance().display(uri,iconImage);

		return convertView;
	}

}
