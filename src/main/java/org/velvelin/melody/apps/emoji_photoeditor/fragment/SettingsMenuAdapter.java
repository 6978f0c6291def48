/*
 * Lists settings rows from SettingsFragment's static title and icon arrays, reusing row views
 * through a view holder.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;

class SettingsMenuAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private Context context;
	
	public SettingsMenuAdapter(Context context) {
		super();
		this.context=context;
		inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count comes from the titles, so menuIconIds needs at least as many entries.
		return SettingsFragment.menuTitleIds.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is the title's string resource id, not its text.
		return SettingsFragment.menuTitleIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View root=convertView;
		MenuItemViewHolder menuItemViewHolder;
		// A new row is inflated and its views are looked up once; a recycled row reuses the holder
		// kept in its tag.
		if(root==null){
			root=inflater.inflate(R.layout.setting_menu_item, parent,false);
			menuItemViewHolder=new MenuItemViewHolder();
			menuItemViewHolder.icon=root.findViewById(R.id.iv_item_icon);
			menuItemViewHolder.nameText=root.findViewById(R.id.tv_item_name);
			menuItemViewHolder.background=root.findViewById(R.id.rl_menu_item_bg);
			root.setTag(menuItemViewHolder);
		}else{
			menuItemViewHolder=(MenuItemViewHolder) root.getTag();
		}
		// Icon and text are set on every call because a recycled row still holds an earlier
		// position's content.
		menuItemViewHolder.icon.setImageResource(SettingsFragment.menuIconIds[position]);
		menuItemViewHolder.nameText.setText(context.getResources().getString(SettingsFragment.menuTitleIds[position]));
		return root;
	}

}
