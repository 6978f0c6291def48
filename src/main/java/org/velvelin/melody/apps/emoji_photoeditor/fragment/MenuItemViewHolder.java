/*
 * Keeps a settings row's views, looked up once and stored as the row's tag.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MenuItemViewHolder {
		ImageView icon;
		TextView nameText;
		RelativeLayout background;
	}
