/*
 * Shows the settings menu as a list, with its adapter and click handling in SettingsMenuAdapter
 * and SettingsItemClickListener. It also offers the app's version name and the current language
 * code to other classes in the package.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;

public class SettingsFragment extends Fragment{

	/**
	 * Parallel to menuIconIds: the entry at each index gives the title for the icon at the same
	 * index.
	 */
	static int[] menuTitleIds = new int[] {
        R.string.update_string, R.string.mark_string,
        R.string.feedback_string, R.string.share_string};
	
	static int[] menuIconIds = new int[] {
        R.drawable.ic_setting_menu_item_update, R.drawable.ic_setting_menu_item_rate,
        R.drawable.ic_setting_menu_item_feedback, R.drawable.menuitem_send};


	private ListView settingList;
	
	public SettingsFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.setting_menu, container, false);
		setupList(root);
		return root;
	}

	private void setupList(View root) {
		settingList = root.findViewById(R.id.setting_list);
		settingList.setAdapter(new SettingsMenuAdapter(getActivity()));
		settingList.setOnItemClickListener(new SettingsItemClickListener(this));
	}

	final String getVersionName(){
		PackageManager pm = getActivity().getPackageManager();
				
		String ver="";
		// A NameNotFoundException is swallowed, so in that case the method returns the initial
		// empty string.
		try {
			ver = pm.getPackageInfo(getActivity().getPackageName(),0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}    
		return ver;
	}
	
	final String getLanguage(){
		// Reads the language from the locale of the current resource configuration.
		return getResources().getConfiguration().locale.getLanguage();
	}
}
