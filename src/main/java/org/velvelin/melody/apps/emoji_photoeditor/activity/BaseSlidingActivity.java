/*
 * Base activity that adds a right-side sliding menu to every screen and handles orientation by
 * screen size. Screens smaller than large are locked to portrait before the activity is created.
 * Each call to setContentView attaches a new SlidingMenu after the layout is set. It picks the
 * menu layout from the default locale's language. Orientation changes reach the onPortrait and
 * onLandscape hooks only on large screens and only while handleOrientation is true.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;

public abstract class BaseSlidingActivity  extends ProgressAttentionActivity  implements SlidingMenu.OnClosedListener {

    private boolean handleOrientation = false;
    
    private SlidingMenu slidingMenu;
    
    protected boolean isChinese;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Locked before super.onCreate so the requested orientation is set before the window is
		// built.
		if (!isLargeScreen()) {
			lockPortrait();
		}
		super.onCreate(savedInstanceState);

	}

	
	@Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Attached after the layout is in place, because attachToActivity wraps the content that
        // is already set.
        attachSlidingMenu();
    }
	
	protected void attachSlidingMenu() {
		slidingMenu = new SlidingMenu(this);
		//设置滑动方向
		slidingMenu.setMode(SlidingMenu.RIGHT);
		slidingMenu.setOnClosedListener(this);
		//触摸屏幕的模式：不允许滑动弹出侧滑栏
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		//SlidingMenu划出时主页面最小可见宽度
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

		slidingMenu.setFadeDegree(0.35f);

		// This later call sets the behind offset to 0, replacing the value from the dimension
		// resource.
		slidingMenu.setBehindOffset(0);

		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		
		// Checks whether the language code contains "zh"; for example, "zh" gives true and "en"
		// gives false.
		isChinese = Locale.getDefault().getLanguage().toLowerCase().contains("zh");

		if (isChinese) {
			slidingMenu.setMenu(R.layout.sliding_menu_china);
		} else {
			slidingMenu.setMenu(R.layout.sliding_menu);
		}

	}

	/**
	 * lock app in portrait.
	 */
	private void lockPortrait() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	/**
	 * Masks the screen-size bits. LARGE and XLARGE both count, since they compare greater than or
	 * equal to LARGE.
	 */
	protected boolean isLargeScreen() {
		return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Other orientation values, such as undefined, call neither hook.
		if (handleOrientation && isLargeScreen()) {

			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				onPortrait();
			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				onLandscape();
			}
		}
	}

	protected void onPortrait() {
	}

	protected void onLandscape() {
	}
	
	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}


}
