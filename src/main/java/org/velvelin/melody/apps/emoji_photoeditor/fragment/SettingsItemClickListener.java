/*
 * Acts on a tap in the settings menu by row position. The first two rows open the store page for
 * this app's package, the third starts an email with device details, and the fourth opens a text
 * share chooser. Positions must follow the order in which SettingsMenuAdapter draws
 * SettingsFragment.menuTitleIds; any other position does nothing.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.util.AppUtils;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {

    final SettingsFragment fragment;

    SettingsItemClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (position) {
            case 0:// update
                AppUtils.openMarketPage(fragment.getActivity(), fragment.getActivity().getPackageName());
                break;
            case 1:// rate
                AppUtils.openMarketPage(fragment.getActivity(), fragment.getActivity().getPackageName());
                break;
            case 2:// feedback
                // SENDTO with a mailto URI limits the chooser to apps that handle email.
                Uri uri = Uri.parse("mailto:feedback@mail.example");
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                it.putExtra(Intent.EXTRA_SUBJECT, "CrazyEmoji Feedback");// 主题
                int screenWidth = fragment.getActivity().getResources().getDisplayMetrics().widthPixels;     // 屏幕宽度（像素）
                int screenHeight = fragment.getActivity().getResources().getDisplayMetrics().heightPixels;   // 屏幕高度（像素）
                // The body joins the version; the model and SDK level with no separator between
                // them, so model M1 on SDK 28 gives M128; the screen size, such as 1080*1920; and
                // the language. Colons separate the groups.
                it.putExtra(Intent.EXTRA_TEXT, fragment.getVersionName()+ ":" + // 版本
                        android.os.Build.MODEL + android.os.Build.VERSION.SDK_INT + ":" + // 手机型号
                        screenWidth + "*" + screenHeight + ":" + // 分辨率
                        "language" + ":" + fragment.getLanguage());
                fragment.startActivity(Intent.createChooser(it, fragment.getString(R.string.app_name)));
                break;
            case 3:// share
                // The shared text comes from a string resource, and the chooser below is titled
                // with the host activity's title.
                String content = fragment.getString(R.string.setting_share_msg_content);
                Intent intent = new Intent(Intent.ACTION_SEND);// 启动分享发送的属性
                intent.setType("text/plain"); // 分享发送的数据类型
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_SUBJECT, "CrazyEmoji");
                intent.putExtra(Intent.EXTRA_TEXT, content); // 分享的内容
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 目标应用选择对话框的标题
                fragment.startActivityForResult(Intent.createChooser(intent, fragment.getActivity().getTitle()), 20);
                break;
        }
    }
}
