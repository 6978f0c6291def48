package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;

/**
 * ListView Adapter with icon, the icon is loaded from resources
 */
public abstract class IconListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private int iconMaxWidth;
	private int iconMaxHeight;
	
	private ScaleType scaleType = ScaleType.CENTER;
	private int backgroundRes;
	private int textVisibility = View.GONE;
	private int itemLayoutId = R.layout.listitem_name_icon;
	
	public IconListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		
		// The icon bounds are the item size minus the padding on both sides. For example, a 60px
		// item with 5px padding gives 50px. These bounds stand in for the icon size until the
		// ImageView has been measured.
		int padding = context.getResources().getDimensionPixelSize(R.dimen.list_operation_padding_ver);
		iconMaxWidth = context.getResources().getDimensionPixelSize(R.dimen.listitem_name_icon_width) - padding*2;
		iconMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.listitem_name_icon_height) - padding*2;
	}

	public void setItemLayoutId(int id) {
		itemLayoutId = id;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// The background is applied only when a row is first inflated, so a recycled row keeps the
		// one it got then.
		if (v == null) {
			v = inflater.inflate(itemLayoutId, parent, false);
			
			if (backgroundRes != 0) {
				v.setBackgroundResource(backgroundRes);
			}
		}
		
		// Scale type and text visibility are set on every bind because convertView may have been
		// used for another position.
		ImageView iv = v.findViewById(R.id.iv_icon);
		iv.setScaleType(scaleType);
		
		TextView tv = v.findViewById(R.id.tv_name);
		tv.setVisibility(textVisibility);
		
		// If onBindItem returns true, the subclass has bound both icon and text, and none of the
		// defaults below run.
		boolean bindViewResult = onBindItem(position, v, iv, tv);
		
		// Icon sources are tried in order: bitmap, then drawable, then the resource id from
		// getItemResId.
		if (!bindViewResult) {
			Bitmap bitmap = getItemBitmap(position);
			Drawable drawable = getItemDrawable(position);
			
			if (bitmap != null) {
				iv.setImageBitmap(bitmap);
			} else if (drawable != null) {
				// check if to set tile mode for drawable
				if (drawable instanceof BitmapDrawable) {
					BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
					// Tile mode is cleared only when the bitmap is larger than the icon in both
					// width and height.
					if (bitmapDrawable.getBitmap().getWidth() > getIconWidth(iv) &&
							bitmapDrawable.getBitmap().getHeight() > getIconHeight(iv)) {
						bitmapDrawable.setTileModeXY(null, null);
					}
				}
				
				iv.setImageDrawable(drawable);
			} else {
				iv.setImageResource(getItemResId(position));
			}
	
			tv.setText(getItemText(position));
		}
		
		return v;
	}
	
	/**
	 * Notify the item can be binded user-defined
	 * 
	 * @param position Item's position
	 * @param convertView Conversion view from convertView
	 * @param iconView Item's icon view
	 * @param textView Item's text view
	 * @return true if item is binded by user-defined else false
	 */
	public boolean onBindItem(int position, View convertView, ImageView iconView, TextView textView) {
		return false;
	}
	
	/**
	 * Measured size is 0 before the first layout pass, so the bound computed in the constructor is
	 * used instead.
	 */
	private int getIconWidth(ImageView icon) {
		int width =  icon.getMeasuredWidth();
		return width == 0 ? iconMaxWidth : width;
	}
	
	private int getIconHeight(ImageView icon) {
		int height = icon.getMeasuredHeight();
		return height == 0 ? iconMaxHeight : height;
	}
	
	public void setScaleType(ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	/**
	 * Get the resource id for icon in specific position
	 * 
	 * @param position Item's position
	 * @return Resource id for the icon in specific position
	 */
	public abstract int getItemResId(int position);

	/**
	 * Get item text
	 * 
	 * @param position Item's position
	 * @return Item text
	 */
	public String getItemText(int position) {
		return null;
	}

	/**
	 * Get the bitmap for icon in specific position
	 * 
	 * @param position Item's position
	 * @return Bitmap for the icon in specific position
	 */
	public Bitmap getItemBitmap(int position) {
		return null;
	}
	
	/**
	 * Supplies a drawable to show instead of the resource from getItemResId();
	 * a large BitmapDrawable has its tile mode cleared before it is shown.
	 * 
	 * @param position Item's position
	 * @return Drawable for the icon in specific position
	 */
	public Drawable getItemDrawable(int position) {
		return null;
	}
	
	public void setTextVisibility(int visibility) {
		textVisibility = visibility;
	}
}
