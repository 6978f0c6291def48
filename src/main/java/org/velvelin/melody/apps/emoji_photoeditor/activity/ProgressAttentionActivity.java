/*
 * An activity base that holds a 500 ms animation duration, a start runnable, a handler and an
 * animator; it declares no methods.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.animation.Animator;
import android.os.Handler;

public class ProgressAttentionActivity extends BaseActivity {

    private final int animationDuration = 500;
    private Runnable progressStartRunnable = new ProgressStartRunnable(this);
    /**
     * Built during construction, so it posts to the looper of the thread that creates the
     * activity.
     */
    private Handler handler = new Handler();
    Animator progressAnimator;

}
