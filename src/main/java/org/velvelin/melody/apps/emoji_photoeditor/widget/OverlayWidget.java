package org.velvelin.melody.apps.emoji_photoeditor.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.analytics.RateEvents;
import org.velvelin.melody.apps.emoji_photoeditor.util.AppUtils;
import org.velvelin.melody.apps.emoji_photoeditor.util.SendDialogTracker;

/**
 * Asks the user to rate the app. fromHome tells the home screen's prompt from the save prompt:
 * each logs and resets its own count. "Rate" turns the prompt off and opens the market page,
 * "later" starts the count again, back only closes it.
 */
public class OverlayWidget extends Dialog implements View.OnClickListener {

    private final Activity activity;
    private final boolean fromHome;

    public OverlayWidget(Activity activity, boolean fromHome) {
        super(activity);
        this.activity = activity;
        this.fromHome = fromHome;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);
        findViewById(R.id.btn_rate_prompt_rate).setOnClickListener(this);
        findViewById(R.id.btn_rate_prompt_later).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_rate_prompt_rate) {
            if (fromHome) {
                RateEvents.logRateMain(activity);
                SendDialogTracker.resetAll(activity);
            } else {
                RateEvents.logRateSave(activity);
                SendDialogTracker.resetShareSave(activity);
            }
            AppUtils.openMarketPage(activity, activity.getPackageName());
        } else if (fromHome) {
            SendDialogTracker.enableStartDialog(activity);
        } else {
            SendDialogTracker.enableShareSaveDialog(activity);
        }
        dismiss();
    }
}
