/*
 * Loads an image passed in by intent into a temp file and shows it as a fixed base layer inside a
 * square watermark layout. On top of it the user adds stickers, applies filters and cycles the
 * background between white, the original image and a blur of it. The result is then captured to a
 * bitmap and saved or shared. Decoding, filtering and saving run off the UI thread and report back
 * through messageHandler or callbacks such as setPreviewBitmap and setShareImage. The progress
 * dialog is shown before each of these jobs and dismissed by the callback. isShareMode decides
 * both the options menu and whether the sliding share menu is open. shareImage caches one
 * generated file per watermark setting, so a second share with the same setting reuses that file
 * instead of capturing again.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nordetix.filter.opengl.Filter;

import java.io.File;
import java.io.IOException;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.analytics.FilterEvents;
import org.velvelin.melody.apps.emoji_photoeditor.analytics.ShareEvents;
import org.velvelin.melody.apps.emoji_photoeditor.bean.AspectRatio;
import org.velvelin.melody.apps.emoji_photoeditor.bean.ImageShare;
import org.velvelin.melody.apps.emoji_photoeditor.bean.Size;
import org.velvelin.melody.apps.emoji_photoeditor.filter.FilterRenderer;
import org.velvelin.melody.apps.emoji_photoeditor.common.ImageLoaderHelper;
import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkChangeListener;
import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkManager;
import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkWrapper;
import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkWrapperGenerator;
import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkWrapperGenerator.Category;
import org.velvelin.melody.apps.emoji_photoeditor.fragment.EditMenuFragment;
import org.velvelin.melody.apps.emoji_photoeditor.fragment.EditMenuListener;
import org.velvelin.melody.apps.emoji_photoeditor.fragment.FilterListFragment;
import org.velvelin.melody.apps.emoji_photoeditor.fragment.FilterListener;
import org.velvelin.melody.apps.emoji_photoeditor.fragment.StickerFragment;
import org.velvelin.melody.apps.emoji_photoeditor.fragment.StickerListener;
import org.velvelin.melody.apps.emoji_photoeditor.util.AppInitializer;
import org.velvelin.melody.apps.emoji_photoeditor.util.BitmapUtils;
import org.velvelin.melody.apps.emoji_photoeditor.util.EmojiShareHelper;
import org.velvelin.melody.apps.emoji_photoeditor.util.FileUtils;
import org.velvelin.melody.apps.emoji_photoeditor.util.ImageFileLoader;
import org.velvelin.melody.apps.emoji_photoeditor.util.PathConfig;
import org.velvelin.melody.apps.emoji_photoeditor.util.ScreenUtils;
import org.velvelin.melody.apps.emoji_photoeditor.util.SendDialogTracker;
import org.velvelin.melody.apps.emoji_photoeditor.util.ToastHelper;
import org.velvelin.melody.apps.emoji_photoeditor.util.WatermarkDrawer;
import org.velvelin.melody.apps.emoji_photoeditor.widget.BitmapImageView;
import org.velvelin.melody.apps.emoji_photoeditor.widget.FullImageBackgroundView;
import org.velvelin.melody.apps.emoji_photoeditor.widget.ImageBackgroundChangeListener;
import org.velvelin.melody.apps.emoji_photoeditor.widget.LargeWatermarkLayout;
import org.velvelin.melody.apps.emoji_photoeditor.widget.OverlayWidget;
import org.velvelin.melody.apps.emoji_photoeditor.widget.PlainWatermarkWrapper;
import org.velvelin.melody.apps.emoji_photoeditor.widget.TargetTapListener;
import org.velvelin.melody.apps.emoji_photoeditor.widget.TouchParentLayout;

/**
 * edit image process activity.
 */

public class OperationActivity extends BaseSlidingActivity implements
        View.OnClickListener, SlidingMenu.OnClosedListener, FilterRenderer, WatermarkChangeListener,
        EditMenuListener, StickerListener, FilterListener, TargetTapListener,
        ImageBackgroundChangeListener {

    /**
     * rate prompt shown after saving
     */
    private OverlayWidget rateDialog;
    /**
     * handle message send by other sources
     */
    Handler messageHandler = new OperationHandler(this);

    /**
     * sticker image receiver
     */
    private StickerReceiver stickerReceiver;
    /**
     * current editing tmp image file path
     */
    private String currentImagePath;

    /**
     * temp image file path
     */
    private String tempImagePath;

    /**
     * Cache of generated output files, one per watermark on/off setting; it is reset when Save
     * enters share mode, filled by setShareImage, and kept across recreation through
     * onSaveInstanceState.
     */
    private ImageShare shareImage = new ImageShare();

    /**
     * temp source image uri,received from other source
     */
    private Uri imageUri;

    /**
     * used to decode image
     */
    private ImageFileLoader imageLoader;

    /**
     * main image view
     */
    private BitmapImageView watermarkView;

    /**
     * background container
     */
    private RelativeLayout switchContainer;

    /**
     * background ImageView
     */
    private ImageView backgroundView;

    /**
     * Square view, as wide as the screen, that holds the blurred background; captureAndSave also
     * passes it to the layout capture.
     */
    private FullImageBackgroundView fullImageBackground;
    /**
     * background switch button
     */
    private ImageView switchBackgroundView;

    /**
     * filtered preview bitmap
     */
    private Bitmap currentBitmap;

    /**
     * default layout width and height
     */
    private Size canvasSize;
    /**
     * whether is share to other mode
     */
    private boolean isShareMode;

    /**
     * Downscale factor blurBitmap uses when the displayed image is at least 720 px wide; narrower
     * images use 4 or 2 instead.
     */
    private static final float DEFAULT_BLUR_SAMPLING = 8;

    /**
     * layout ratio
     */
    private AspectRatio layoutRatio;

    /**
     * black board layout
     */
    private LargeWatermarkLayout largeWatermarkLayout;

    /**
     * black board touch layout
     */
    TouchParentLayout touchLayout;

    /**
     * watermark view container
     */
    private PlainWatermarkWrapper watermarkContainer;

    /**
     * watermark manager instance
     */
    WatermarkManager watermarkManager;

    /**
     * source image matrix helper
     */
    private ScaleMatrixCalculator matrixHelper;

    /**
     * show watermark or not,default is true
     */
    boolean withWatermark;

    /**
     * original source bitmap
     */
    Bitmap originalBitmap;

    /**
     * whether show background image or not
     */
    private boolean isBackgroundShown;

    /**
     * whether use default background
     */
    boolean isDefaultBackground;

    /**
     * whether use blur background
     */
    private boolean isBlurBackground;

    /**
     * watermark on/off switch
     */
    private CheckBox watermarkSwitch;

    /**
     * ad-view and smart bannder ad
     */
    private RelativeLayout smartBannerContainer;

    /**
     * share action's ad container
     */
    private RelativeLayout shareBanner1, shareBanner2;

    /**
     * admob
     */
    private AdView adView;
    /**
     * InterstitialAd
     */
    private InterstitialAd interstitialAd;

    private int pendingAction = 0;

    /**
     * whether is gif image
     */
    private boolean isGif;

    /**
     * dismiss loading dialog on error
     */
    final void showOperationError() {
        // The dialog is dismissed before the toast so a failed decode, filter or save never leaves
        // the spinner up.
        dismissProgressDialog();
        ToastHelper.showToast(this, getString(R.string.operation_fail));
    }

    /**
     * set bitmap to watermark view for preview.
     *
     * @param previewBitmap
     */
    void setPreviewBitmap(Bitmap previewBitmap) {
        // Dismissed first so the spinner closes even on the path that finishes the activity.
        dismissProgressDialog();
        // Without the base image view there is nowhere to show the preview, so the activity closes
        // instead.
        if (watermarkView == null) {
            finish();
            return;
        }
        // Kept so applyFilter and onFilterChosen can tell a filtered preview is showing and put
        // originalBitmap back before filtering again.
        currentBitmap = previewBitmap;
        watermarkView.setImageBitmap(currentBitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initEditor, which relies on the imageUri, layoutRatio and isGif values
        // set here.
        readIntentData();
        setContentView(R.layout.activity_edit);
        setupActionBar();
        // Listens for the add-sticker broadcast at high priority; the receiver is unregistered in
        // onDestroy.
        stickerReceiver = new StickerReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.powerapps2.crazy.emoji.addsticker");
        filter.setPriority(1000);
        registerReceiver(stickerReceiver, filter);
        initEditor();
        // A further ad set-up after readIntentData has already done one; loadInterstitialAd skips
        // the request while an ad is loading or loaded.
        initInterstitialAd();
    }

    @Override
    public void onResume() {
        // The banner is resumed here, paused in onPause and destroyed in onDestroy, matching the
        // activity lifecycle.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Enables the Up arrow so android.R.id.home reaches onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
    }

    /**
     * init edit activity UI
     */
    private void initEditor() {
        // Order matters: canvasSize must be set before the loader and views use it, and
        // prepareTempImage comes last because it needs imageLoader, canvasSize and imageUri.
        AppInitializer.getInstance().initialize();
        canvasSize = PathConfig.fullSize;
        // The loader reports its results through messageHandler using the two message codes given
        // here.
        imageLoader = new ImageFileLoader(this, messageHandler, 2008, 2007);
        initViews();
        initSlidingMenu();
        prepareTempImage();
    }

    /**
     * read some intent data to init display ui
     */
    private void readIntentData() {
        initInterstitialAd();
        withWatermark = true;
        EmojiShareHelper.setReady(true);
        // A 1:1 ratio, matching the square sizing that initViews gives the background and
        // watermark layouts.
        layoutRatio = new AspectRatio(this.getApplicationContext(), 1, 1);
        String action = this.getIntent().getAction();
        // A VIEW intent carries the image as its data URI; any other action, such as a send, is
        // read from EXTRA_STREAM.
        if (!TextUtils.isEmpty(action) && action.equals(Intent.ACTION_VIEW)) {
            imageUri = this.getIntent().getData();
        } else {
            imageUri = this.getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        }
        // Any failure resolving the path, including a null URI, counts as not a GIF; applyFilter
        // refuses to filter GIFs.
        try {
            isGif = FileUtils.getFilePath(imageUri, this)
                    .toLowerCase().endsWith("gif");
        } catch (Exception e) {
            isGif = false;
        }
    }

    /**
     * create temp file and try to decode uri to file
     */
    private void prepareTempImage() {
        showProgressDialog();
        // The temp name is the temp folder plus the current time in milliseconds, so each launch
        // writes its own file.
        tempImagePath = PathConfig.tempSourceFile + File.separatorChar
                + System.currentTimeMillis();
        // The blur background is later loaded from currentImagePath, so it points at the decoded
        // copy rather than the source URI.
        currentImagePath = tempImagePath;
        // Decoding is asynchronous; the progress dialog stays up until a handler callback
        // dismisses it.
        imageLoader.load(imageUri, tempImagePath,
                canvasSize.getWidth(), canvasSize.getHeight());
    }

    /**
     * init basic editor views.
     */
    private void initViews() {
        adView = this.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);

        int screenWidth = ScreenUtils.getScreenWidth(this);

        // The watermark cap scales with screen width: for example, 600 px falls in the second band
        // and allows 16, and 1080 px allows 21.
        if (screenWidth < 480) {
            WatermarkManager.maxWatermarkCount = 8;
        } else if (screenWidth < 720) {
            WatermarkManager.maxWatermarkCount = 16;
        } else {
            WatermarkManager.maxWatermarkCount = 21;
        }
        switchBackgroundView = this.findViewById(R.id.image_switch_background);
        switchBackgroundView.setOnClickListener(this);
        switchContainer = this.findViewById(R.id.relative_switch_container);
        smartBannerContainer = this.findViewById(R.id.smart_banner_ad);
        // On screens narrower than 480 px the banner container is collapsed to zero height, so it
        // takes no room.
        if (ScreenUtils.getScreenWidth(this) < 480) {
            ViewGroup.LayoutParams lpp = smartBannerContainer.getLayoutParams();
            lpp.height = 0;
            smartBannerContainer.setLayoutParams(lpp);
        }

        backgroundView = this.findViewById(R.id.iv_bg);
        fullImageBackground = this.findViewById(R.id.fibv);
        fullImageBackground.setOnImageBackgroundChangeListener(this);
        // Both the blur view and the switch container are made square at screen width, for example
        // 1080×1080 on a 1080 px wide screen.
        ViewGroup.LayoutParams lp = fullImageBackground.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(this);
        lp.height = ScreenUtils.getScreenWidth(this);

        fullImageBackground.setLayoutParams(lp);
        ViewGroup.LayoutParams lp1 = switchContainer.getLayoutParams();
        lp1.width = lp.width;
        lp1.height = lp.height;
        switchContainer.setLayoutParams(lp1);
        // The manager is a shared singleton; this activity registers as its listener, and
        // onDestroy clears that again.
        watermarkManager = WatermarkManager.getInstance();
        watermarkManager.setChangeListener(this);

        largeWatermarkLayout = this.findViewById(R.id.watermark_grand_grand);
        // The watermark layout gets the same square size, so captures line up with the background
        // views.
        setWatermarkLayoutSize(ScreenUtils.getScreenWidth(this),
                ScreenUtils.getScreenWidth(this));
        touchLayout = largeWatermarkLayout.findViewById(R.id.watermark_grand);
        largeWatermarkLayout.setLayoutRatio(layoutRatio);
        touchLayout.setTargetTapListener(OperationActivity.this);
        // Watermarks added later go into this touch layout, which also sends taps back through the
        // TargetTapListener.
        watermarkManager.attachLayout(touchLayout);

        // Needed so onLowMemory and onTrimMemory are called; onDestroy unregisters it.
        this.registerComponentCallbacks(this);
    }

    /*
     * create share menu.
     *
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is chosen by isShareMode, so every mode change has to be followed by a menu
        // rebuild, through invalidateOptionsMenu, onChanged or onClosed.
        if (isShareMode) {
            getMenuInflater().inflate(R.menu.menu_fragment_share, menu);
        } else {
            getMenuInflater().inflate(R.menu.custome, menu);
        }
        return true;
    }

    /*
     * handle share menu event.
     *
     * @see
     * android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (isShareMode) {
            switch (id) {
                // In share mode, Up closes both picker fragments, slides the share menu shut and
                // leaves share mode; onClosed then rebuilds the menu.
                case android.R.id.home: {
                    hideFragment(FilterListFragment.class);
                    hideFragment(StickerFragment.class);
                    getSlidingMenu().toggle();
                    isShareMode = false;
                    break;
                }
                case R.id.action_home: {
                    handleExitRequest();
                    break;
                }
                default:
                    break;
            }

        } else {
            switch (id) {
                case R.id.action_save:
                    // Save enters share mode: it opens the share menu and clears the cache so new
                    // captures reflect the latest edits. It then tries the interstitial and
                    // rebuilds the menu.
                    isShareMode = true;
                    getSlidingMenu().toggle();
                    shareImage.reset();
                    showInterstitialAd();
                    invalidateOptionsMenu();
                    break;
                case android.R.id.home:
                    handleExitRequest();
                    break;

                default:
                    break;
            }
        }
        // Every item is also passed on to the superclass, whether or not it was handled above.
        return super.onOptionsItemSelected(item);
    }

    public void showInterstitialAd() {
        // When no ad is ready, this call shows nothing and only starts a load, so a later call can
        // show it.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();

        } else {
            loadInterstitialAd();

        }

    }

    /**
     * dialog to prompt before exit the application
     */
    @Override
    public void onBackPressed() {
        // Back unwinds in order: the filter list, then the sticker list, then share mode; only
        // when none of these is open does it ask to exit.
        if (isFragmentShown(FilterListFragment.class)) {
            hideFragment(FilterListFragment.class);
        } else if (isFragmentShown(StickerFragment.class)) {
            hideFragment(StickerFragment.class);
        } else{
            if(!isShareMode){
                handleExitRequest();
                return;
            }

            isShareMode = false;
            getSlidingMenu().toggle();
            hideFragment(FilterListFragment.class);
        }
    }

    /**
     * handle exit request
     */
    private void handleExitRequest() {
        // When the share helper is not ready, resources are released and the activity finishes at
        // once without asking; otherwise a confirm dialog decides.
        if (!EmojiShareHelper.getReady()) {
            releaseResources();
            return;
        }
        EmojiShareHelper.showConfirmDialog(this,
                getString(R.string.exit_watermark_hint),
                getString(R.string.exit_custom_positive),
                getString(R.string.exit_custom_negitive), new OperationClickListener(this));

    }

    /**
     * set watermark layout size.
     *
     * @param width
     * @param height
     */
    private void setWatermarkLayoutSize(int width, int height) {
        ViewGroup.LayoutParams lp = largeWatermarkLayout.getLayoutParams();
        lp.width = width;
        lp.height = height;
        largeWatermarkLayout.setLayoutParams(lp);
    }

    /**
     * do real work for all share actions.
     *
     * @param shareType
     * @param shareImage
     */
    void dispatchShareResult(int shareType, File shareImage) {
        // Maps a share code to its action: 2009 saves to the album, 2010 Instagram, 2011 the
        // generic chooser, 2012 Facebook, 2013 Weixin or WhatsApp. These are the same codes the
        // share methods pass to captureAndSave; unknown codes do nothing.
        switch (shareType) {
            case 2009:
                EmojiShareHelper.saveToAlbum(this, shareImage);
                break;
            case 2010:
                EmojiShareHelper.shareToInstagram(this, shareImage);
                break;
            case 2011:
                EmojiShareHelper.shareImageGeneric(this, shareImage);
                break;
            case 2012:
                EmojiShareHelper.shareToFacebook(this, shareImage);
                break;
            case 2013: {
                if (isChinese) {
                    EmojiShareHelper.shareToWeixin(this,
                            Uri.fromFile(shareImage));
                } else {
                    EmojiShareHelper.shareToWhatsApp(this,
                            Uri.fromFile(shareImage));
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * save image only.
     */
    private void saveImage(boolean withWatermark) {
        // A new rate prompt is built on every save so onKeyDown and onDestroy can dismiss the
        // current one.
        rateDialog = new OverlayWidget(this, false);
        File shareImage = this.shareImage.getImage(withWatermark);
        // A file cached for this watermark setting is reused; otherwise the layout is captured and
        // saved under code 2009.
        if (FileUtils.isMissing(shareImage)) {
            captureAndSave(withWatermark, 2009, isBackgroundShown);
        } else {
            EmojiShareHelper.saveToAlbum(this, shareImage);
        }

        // The counter goes up on every save press, whether or not a new capture was needed; the
        // prompt appears only when the tracker allows it.
        SendDialogTracker.advanceShareSaveCount(this);
        if (SendDialogTracker
                .shouldShowShareSaveDialog(this)) {
            rateDialog.show();
        }
    }

    /**
     * share to facebook.
     */
    private void shareToFacebook(boolean withWatermark) {

        File shareImage = this.shareImage.getImage(withWatermark);
        // Same cache-or-capture pattern as saveImage, using code 2012.
        if (FileUtils.isMissing(shareImage)) {
            captureAndSave(withWatermark, 2012, isBackgroundShown);
        } else {
            EmojiShareHelper.shareToFacebook(this, shareImage);
        }

    }

    /**
     * share to instagram. if is generate temp file, send message to handler to
     * create share file, or call share directly.
     */
    private void shareToInstagram(boolean withWatermark) {
        File shareImage = this.shareImage.getImage(withWatermark);
        // Reuses the cached file for this watermark setting; otherwise captures with code 2010.
        if (FileUtils.isMissing(shareImage)) {
            captureAndSave(withWatermark, 2010, isBackgroundShown);
        } else {
            EmojiShareHelper.shareToInstagram(this, shareImage);
        }

    }

    /**
     * share to whatsapp or weixin. if is generate temp file, send message to handler to
     * create share file, or call share directly.
     */
    private void shareToWhatsApp(boolean withWatermark) {
        File shareImage = this.shareImage.getImage(withWatermark);
        // Captures with code 2013 when nothing is cached; the cached path picks Weixin or WhatsApp
        // on isChinese, as dispatchShareResult does.
        if (FileUtils.isMissing(shareImage)) {
            captureAndSave(withWatermark, 2013, isBackgroundShown);
        } else {
            if (isChinese) {
                EmojiShareHelper.shareToWeixin(this, Uri.fromFile(shareImage));
            } else {
                EmojiShareHelper.shareToWhatsApp(this, Uri.fromFile(shareImage));
            }

        }

    }

    /**
     * share to other apps. if is generate temp file, send message to handler to
     * create share file, or call share directly.
     */
    private void shareToMore(boolean withWatermark) {
        File shareImage = this.shareImage.getImage(withWatermark);
        // Cache-or-capture with code 2011, which sends the image to the generic chooser.
        if (FileUtils.isMissing(shareImage)) {
            captureAndSave(withWatermark, 2011, isBackgroundShown);
        } else {
            EmojiShareHelper.shareImageGeneric(this, shareImage);
        }

    }

    /**
     * show background menu.
     */
    final void showBackgroundMenu() {
        // The base layer is built only once the source bitmap has been decoded; the flags are then
        // reset to the white-background state that onClick's cycle starts from.
        if (originalBitmap != null) {
            addWatermarkFromBitmap(originalBitmap);
        }
        try {
            // A failure here is only logged, so the edit menu still opens.
            backgroundView.setBackgroundColor(Color.WHITE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isBackgroundShown = false;
        isDefaultBackground = true;
        isBlurBackground = false;
        showFragment(EditMenuFragment.class);

    }

    /**
     * clear background images.
     */
    private void clearBackground() {
        // Called before every background switch, so each state starts from an empty, hidden blur
        // view and a transparent backdrop.
        fullImageBackground.clear();
        fullImageBackground.setVisibility(View.INVISIBLE);
        backgroundView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * add watermark to layout area.
     *
     * @param bitmap
     */

    private void addWatermarkFromBitmap(Bitmap bitmap) {
        // The base image view is sized to the canvas, and its touch listener is set before it is
        // wrapped.
        watermarkView = (BitmapImageView) WatermarkWrapperGenerator.createImageView(this, originalBitmap,
                canvasSize.getWidth(), canvasSize.getHeight());
        watermarkView.setOnTouchListener(new OperationTouchListener(this));
        // The matrix helper is made once from the canvas and bitmap sizes, then reused by later
        // calls.
        if (matrixHelper == null) {
            matrixHelper = new ScaleMatrixCalculator(this,
                    canvasSize.getWidth(), canvasSize.getHeight(),
                    originalBitmap.getWidth(), originalBitmap.getHeight());
        }
        watermarkView.setImageMatrix(matrixHelper.buildMatrix());
        // The base layer takes a sticker id but is marked not editable with its decoration hidden.
        int watermarkLayoutId = watermarkManager
                .nextIndex(Category.STICKER);
        watermarkContainer = new PlainWatermarkWrapper(this);
        watermarkContainer.addWatermarkView(watermarkView);
        watermarkContainer.setEditable(false);
        watermarkContainer.setDecorViewVisible(false);
        watermarkContainer.setCategoryId(Category.STICKER);
        watermarkContainer.setWatermarkId(watermarkLayoutId);
        // Going through addWatermark means the base layer also counts against the watermark cap.
        this.addWatermark(watermarkContainer);
    }

    /**
     * add watermark to manager.
     *
     * @param watermark
     */
    private void addWatermark(WatermarkWrapper watermark) {
        // If the cap is reached or the manager throws, the watermark is simply not added; the
        // exception is only logged.
        try {
            if (this.canAddWatermark()) {
                watermarkManager.addWatermark(watermark);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean canAddWatermark() {

        // Blocks adding once the count reaches the cap; the toast shows the cap minus one, for
        // example 15 when maxWatermarkCount is 16.
        if (WatermarkManager.getInstance().getWatermarkCount() >= WatermarkManager.maxWatermarkCount) {

            ToastHelper.showToast(this, String.format(getString(R.string.watermark_count_exceed), WatermarkManager.maxWatermarkCount - 1));
            return false;
        }

        return true;
    }

    @Override
    public void hideLoading() {
        // Loader callback; it pairs with showLoading so background jobs can drive the spinner.
        dismissProgressDialog();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void onUnsupportedImage() {
        // Clears any background and closes the spinner so the screen is not left waiting after the
        // toast.
        ToastHelper.showToast(this.getApplicationContext(), getString(R.string.unsupport_image));
        clearBackground();
        dismissProgressDialog();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the source URI, whether a watermark was selected, and the share cache, so
        // generated files survive recreation.
        outState.putParcelable("imag_uri", imageUri);
        outState.putBoolean("selected",
                watermarkManager != null && watermarkManager.getCurrentSelect() != null);
        outState.putSerializable("share_image", shareImage);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate has already started loading the image again, so the main image view may not
        // be built yet; only the fields below are restored.
        imageUri = savedInstanceState.getParcelable("imag_uri");
        if (savedInstanceState != null) {
            // The exact watermark is not saved, so the last one added is selected instead, and
            // only if the manager exists.
            if (savedInstanceState.getBoolean("selected", false)
                    && watermarkManager != null) {
                watermarkManager.selectLast();
            }

            // Replaces the fresh cache with the saved one, so earlier generated files are reused
            // after recreation.
            shareImage = (ImageShare) savedInstanceState
                    .getSerializable("share_image");

        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Both memory callbacks only ask the runtime to collect garbage; nothing cached here is
        // dropped.
        System.gc();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        System.gc();
    }

    /**
     * save sticker image.
     *
     * @param view
     */
    public void stickerSave(View view) {
        // Always captures with the watermark and saves under code 2009, ignoring the watermark
        // switch.
        captureAndSave(true, 2009, isBackgroundShown);
    }

    /**
     * capture currentBitmap from watermark layout area.
     *
     * @param withWatermark
     * @param shareType
     */
    private void captureAndSave(final boolean withWatermark, final int shareType, boolean backgroundShown) {
        Bitmap bitmap = null;
        // The spinner stays up until the save thread or the handler finishes the job.
        showProgressDialog();
        // Clears the selection so the capture is not taken with a watermark still selected.
        touchLayout.clearCurrentSelect();
        System.gc();
        // Each branch tries the capture once; on OutOfMemoryError it collects garbage and retries
        // with the last argument false, and if that also fails bitmap stays null.
        if (backgroundShown) {
            try {
                // With the original background shown, the withWatermark flag is not passed to the
                // capture. WatermarkDrawer draws the watermark onto the cropped result below
                // instead.
                bitmap = largeWatermarkLayout.captureBitmap(false, fullImageBackground, true);
            } catch (OutOfMemoryError ex) {
                System.gc();
                try {
                    bitmap = largeWatermarkLayout.captureBitmap(false, fullImageBackground, false);
                } catch (OutOfMemoryError e2) {
                }
            }
        } else {
            try {
                bitmap = largeWatermarkLayout.captureBitmap(withWatermark, fullImageBackground, true);
            } catch (OutOfMemoryError ex) {
                System.gc();
                try {
                    bitmap = largeWatermarkLayout.captureBitmap(withWatermark, fullImageBackground, false);
                } catch (OutOfMemoryError e2) {
                }
            }
        }
        // A failed capture is sent to messageHandler as code 2004 instead of being saved.
        if (bitmap == null) {
            System.gc();
            Message message = messageHandler.obtainMessage();
            message.what = 2004;
            messageHandler.sendMessage(message);
            return;
        }
        // With the original background, the capture is cropped to the drawn image. For example, a
        // rect of left 0.4, top 120.2, right 1080, bottom 960.6 gives offsets 1 and 121 and a
        // 1079×839 crop.
        if (backgroundShown) {
            int offsetX = (int) Math.ceil(watermarkView.getBitmapDstSize().left);
            int offsetY = (int) Math.ceil(watermarkView.getBitmapDstSize().top);
            Bitmap source = bitmap;
            bitmap = Bitmap.createBitmap(source, offsetX, offsetY,
                    (int) (watermarkView.getBitmapDstSize().right - offsetX),
                    (int) (watermarkView.getBitmapDstSize().bottom - offsetY),
                    new Matrix(), true);
            // Copied into an RGB_565 bitmap with filtering, which drops alpha, so that the
            // watermark can be drawn on top.
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            Canvas canvas = new Canvas(result);

            canvas.drawBitmap(bitmap, 0, 0, paint);


            if (withWatermark) {
                WatermarkDrawer.drawWatermark(this, canvas);
            }

            // The full-size capture is recycled once the cropped copy has been drawn.
            if (source != null && !source.isRecycled()) {
                source.recycle();
            }

            bitmap = result;
        }

        // shareType is one of the codes dispatchShareResult switches on, so the two must stay in
        // step.
        new BitmapSaveThread(this, bitmap, shareType,
                withWatermark).start();

    }

    /**
     * callback for image generation.
     *
     * @param imageFile
     * @param withWatermark
     */
    void setShareImage(File imageFile, boolean withWatermark) {
        // Missing or nonexistent files are ignored, so the cache only ever points at files that
        // existed when stored.
        if (shareImage == null || imageFile == null || !imageFile.exists()) {
            return;
        }

        // Stored under its watermark setting, so a share with the other setting still triggers a
        // new capture.
        shareImage.setImage(imageFile, withWatermark);
    }

    /**
     * add sticker bitmap to watermark layout.
     *
     * @param bitmap
     */

    void addStickerFromBitmap(Bitmap bitmap) {
        // The sticker view takes the bitmap's own pixel size and gets the next sticker id;
        // addWatermark enforces the cap.
        View wrapper = WatermarkWrapperGenerator.createStickerView(this, bitmap,
                bitmap.getWidth(), bitmap.getHeight());
        int watermarkLayoutId = watermarkManager.nextIndex(Category.STICKER);
        WatermarkWrapper stickerLayout = WatermarkWrapperGenerator
                .createWatermarkWrapper(this, wrapper, Category.STICKER,
                        watermarkLayoutId, false);
        this.addWatermark(stickerLayout);
    }

    public void initSlidingMenu() {
        SlidingMenu menu = getSlidingMenu();
        // All the share-menu wiring happens inside bindMenuViews, which finds the buttons on the
        // sliding menu's own views.
        bindMenuViews(menu);

    }

    /**
     * bind all menu listeners
     *
     * @param menu
     */

    private void bindMenuViews(SlidingMenu menu) {
        shareBanner1 = (RelativeLayout) menu
                .findViewById(R.id.rl_share_banner1);
        shareBanner2 = (RelativeLayout) menu
                .findViewById(R.id.rl_share_banner2);

        // Every share button routes to onClick, which logs an event before calling the matching
        // share method.
        menu.findViewById(R.id.share_to_instagram).setOnClickListener(this);
        menu.findViewById(R.id.share_to_facebook).setOnClickListener(this);
        menu.findViewById(R.id.save).setOnClickListener(this);
        menu.findViewById(R.id.share_more).setOnClickListener(this);
        menu.findViewById(R.id.share_to_whats_app).setOnClickListener(this);
        watermarkSwitch = menu.findViewById(R.id.watermark_switch);
        // The watermark switch has its own listener object holding this activity.
        watermarkSwitch
                .setOnCheckedChangeListener(new OperationCheckedListener(
                        this));

    }

    @Override
    public void onClick(View view) {
        // Each press first clears the background and resets the base layer's transform. It then
        // advances the cycle: white to original, original to blur, blur back to white.
        switch (view.getId()) {
            case R.id.image_switch_background:
                clearBackground();
                resetWatermarkTransform();
                if (isBackgroundShown) {
                    FilterEvents.logBlur(this);
                    isBackgroundShown = false;
                    isDefaultBackground = false;
                    isBlurBackground = true;
                    fullImageBackground.setVisibility(View.VISIBLE);
                    try {
                        // The blur is made from the decoded temp copy with radius argument 20; an
                        // IOException is only logged, and the flags stay in the blur state.
                        fullImageBackground.loadBlurBackground(currentImagePath,
                                20);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (isBlurBackground) {
                    isBackgroundShown = false;
                    isDefaultBackground = true;
                    isBlurBackground = false;
                    backgroundView.setBackgroundColor(Color.WHITE);
                    fullImageBackground.setVisibility(View.INVISIBLE);
                } else {
                    isDefaultBackground = false;
                    isBackgroundShown = true;
                    isBlurBackground = false;
                    FilterEvents.logOriginal(this);
                    // In the original state the blur view is hidden and the backdrop stays
                    // transparent from clearBackground, so only the image shows.
                    fullImageBackground
                            .setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.save:
                ShareEvents.logSaved(this);
                // Each share uses the current withWatermark value, which also selects which cached
                // file is reused.
                saveImage(withWatermark);
                break;

            case R.id.share_to_instagram:
                ShareEvents.logInstagram(this);
                shareToInstagram(withWatermark);
                break;
            case R.id.share_to_facebook:
                ShareEvents.logFacebook(this);
                shareToFacebook(withWatermark);
                break;
            case R.id.share_to_whats_app:
                // The logged event follows the same isChinese choice that shareToWhatsApp makes.
                if (isChinese) {
                    ShareEvents.logWeixin(this);
                } else {
                    ShareEvents.logWhatsapp(this);
                }
                shareToWhatsApp(withWatermark);
                break;
            case R.id.share_more:
                ShareEvents.logMoreShare(this);
                shareToMore(withWatermark);
                break;
            default:
                break;
        }

    }

    private void resetWatermarkTransform() {

        // Undoes any move, scale or rotation of the base layer, so each background mode starts
        // from its untouched placement.
        if (watermarkContainer != null) {
            watermarkContainer.setTranslationX(0);
            watermarkContainer.setTranslationY(0);
            watermarkContainer.setScaleX(1);
            watermarkContainer.setScaleY(1);
            watermarkContainer.setRotation(0);
        }
    }

    @Override
    public void onChanged() {
        // A manager change may alter the menu, so it is rebuilt.
        invalidateOptionsMenu();

    }

    /**
     * release available resources.
     */
    final void releaseResources() {

        if (backgroundView != null) {
            backgroundView.setBackgroundDrawable(null);
        }

        // The bitmap is nulled after recycling, so when onDestroy calls this again after an exit
        // it is not recycled twice.
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (watermarkManager != null) {
            watermarkManager.clearAll();
            watermarkManager.release();
        }

        if (touchLayout != null) {
            // Detaches the tap listener so the layout no longer calls back into this activity.
            touchLayout.setTargetTapListener(null);
        }
        this.finish();
    }

    @Override
    public void onWatermarkSelected(WatermarkWrapper currentSelect) {
    }

    @Override
    public void onWatermarkChanged(WatermarkWrapper currentSelect,
                                   boolean withWatermark) {

    }

    @Override
    public void onWatermarkRemoveRequested(WatermarkWrapper currentSelect) {
        // Removal always goes through a confirm dialog; the listener keeps the wrapper to remove.
        confirmRemoveWatermark(currentSelect);
    }

    /**
     * confirm to remove watermark.
     *
     * @param currentSelect
     */
    private void confirmRemoveWatermark(final WatermarkWrapper currentSelect) {
        EmojiShareHelper.showConfirmDialog(this,
                getString(R.string.confirm_remove),
                getString(R.string.exit_custom_positive),
                getString(R.string.exit_custom_negitive), new OperationConfirmListener(this, currentSelect));
    }

    /**
     * remove watermark layout.
     *
     * @param currentSelect
     */
    void removeWatermark(WatermarkWrapper currentSelect) {
        watermarkManager.removeWatermark(currentSelect);
    }

    @Override
    public void onClosed() {
        // After the sliding menu closes, the options menu is rebuilt to match isShareMode.
        invalidateOptionsMenu();

    }

    @Override
    public void onPause() {
        super.onPause();

        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Back first dismisses a showing rate prompt and consumes the key; otherwise default
        // handling applies.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                && rateDialog != null && rateDialog.isShowing()) {
            // Consumes the key so the same Back press does not also close the screen.
            rateDialog.dismiss();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // The banner is destroyed before super.onDestroy; the prompt, listeners, receiver and
            // caches are let go afterwards.
            adView.destroy();
        }

        super.onDestroy();
        if (rateDialog != null) {
            rateDialog.dismiss();
            rateDialog = null;
        }
        if (watermarkManager != null) {
            watermarkManager.setChangeListener(null);
        }
        unregisterComponentCallbacks(this);
        ImageLoaderHelper.clearCache();
        if (stickerReceiver != null) {
            unregisterReceiver(stickerReceiver);
        }
        // Runs last; its finish call has no further effect since the activity is already being
        // destroyed.
        releaseResources();

    }

    /**
     * apply filter to main watermark area.
     *
     * @param filter
     */

    @Override
    public void applyFilter(Filter filter, boolean isSave) {
        // GIFs are refused with the unsupported-image toast; the isSave flag is not consulted.
        if (isGif) {
            ToastHelper.showToast(OperationActivity.this, getString(R.string.unsupport_image));
        } else {
            // A filtered preview is swapped back to originalBitmap before the new filter runs.
            if (currentBitmap != null) {
                currentBitmap = null;
                watermarkView.setImageBitmap(originalBitmap);
            }
            applyFilter(filter);
        }

    }

    private void applyFilter(Filter filter) {
        // The spinner stays up until setPreviewBitmap or showOperationError dismisses it.
        showProgressDialog();
        new FilterThread(this, filter).start();
    }

    @Override
    public Bitmap getPreviewBitmap() {
        // Returns a downscaled, blurred copy of the original, or the launcher icon when nothing is
        // decoded yet.
        return blurBitmap(originalBitmap);
    }

    /**
     * do blur for original bitmap.
     *
     * @param bitmap
     * @return
     */
    public Bitmap blurBitmap(Bitmap bitmap) {
        // Picks the scale from the displayed width: under 480 px gives 2, under 720 gives 4,
        // otherwise 8. For example, a 1600×1200 bitmap shown 1080 wide becomes a 200×150 overlay;
        // watermarkView must already exist.
        float scale = DEFAULT_BLUR_SAMPLING;
        int width = (int) (watermarkView.getBitmapDstSize().right - watermarkView.getBitmapDstSize().left);
        if (width < 480) {
            scale = 2;
        } else if (width < 720) {
            scale = 4;
        }
        if (bitmap == null) {
            return BitmapUtils.decodeResource(this, R.drawable.ic_launcher);
        }

        Bitmap overlay = Bitmap.createBitmap((int) (bitmap.getWidth() / scale),
                (int) (bitmap.getHeight() / scale), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(overlay);

        Rect r = canvas.getClipBounds();
        canvas.translate(-r.left / scale, -r.top / scale);
        // Scaling the canvas by 1/scale lets the full bitmap be drawn at the origin and fill the
        // small overlay exactly.
        canvas.scale(1 / scale, 1 / scale);
        Paint p = new Paint();

        // Bitmap filtering smooths the downscale before the blur.
        p.setFlags(Paint.FILTER_BITMAP_FLAG);

        canvas.drawBitmap(bitmap, 0, 0, p);
        // The blur helper is given the original dimensions as well as the small overlay.
        return BitmapUtils.blur(overlay, bitmap.getWidth(),
                bitmap.getHeight());
    }

    @Override
    public void openSticker() {
        showFragment(StickerFragment.class);

    }

    @Override
    public void openFilter() {
        showFragment(FilterListFragment.class);

    }

    public void showFragment(Class<? extends Fragment> clazz) {
        // Each call makes a new fragment through replace. The filter and sticker lists share one
        // container, so showing one replaces the other. The tags must match those in hideFragment
        // and isFragmentShown.
        if (clazz == FilterListFragment.class) {
            FilterListFragment fragmentFilter = new FilterListFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_menu_filter_sticker, fragmentFilter, "edit_menu_filter_tag").commit();

        } else if (clazz == EditMenuFragment.class) {
            EditMenuFragment fragment = new EditMenuFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_menu_parent, fragment, "edit_menu_tag")
                    .commit();
        } else if (clazz == StickerFragment.class) {
            StickerFragment fragment = new StickerFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_menu_filter_sticker, fragment, "edit_menu_sticker_tag")
                    .commit();
        }
    }

    public void hideFragment(Class<? extends Fragment> clazz) {
        String tag = null;
        if (clazz == FilterListFragment.class) {
            tag = "edit_menu_filter_tag";
        } else if (clazz == EditMenuFragment.class) {
            tag = "edit_menu_tag";
        } else if (clazz == StickerFragment.class) {
            tag = "edit_menu_sticker_tag";
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // Only a visible fragment is removed; hiding one that is not shown does nothing.
        if (fragment != null && fragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    public boolean isFragmentShown(Class<? extends Fragment> clazz) {
        String tag = null;
        if (clazz == EditMenuFragment.class) {
            tag = "edit_menu_tag";
        } else if (clazz == FilterListFragment.class) {
            tag = "edit_menu_filter_tag";
        } else if (clazz == StickerFragment.class) {
            tag = "edit_menu_sticker_tag";
        }
        Fragment fg = getSupportFragmentManager().findFragmentByTag(tag);

        // True only when the fragment exists and is visible, so a removed or hidden fragment
        // counts as not shown.
        return (fg != null && fg.isVisible());
    }

    @Override
    public void onBackClicked() {
        // The sticker list's back button closes just that list, leaving the rest of the editor as
        // it is.
        hideFragment(StickerFragment.class);
    }

    @Override
    public void onFilterChosen(Filter filter, int progress) {
        // The filter is applied only when progress is 0 and a filter is given; the list closes
        // either way.
        if (progress == 0 && filter != null) {
            if (currentBitmap != null) {

                currentBitmap = null;
                watermarkView.setImageBitmap(originalBitmap);
            }
            applyFilter(filter);

        }
        hideFragment(FilterListFragment.class);


    }

    @Override
    public void onCloseRequested() {
        // Closes the filter list without changing the current preview.
        hideFragment(FilterListFragment.class);
    }

    /**
     * 初始化全屏广告
     */

    private void initInterstitialAd() {
        // Each call makes a fresh ad object with its listener, then starts a load.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(
                R.string.share_fullscreen_id));
        interstitialAd.setAdListener(new OperationAdListener(this));
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        // Skips the request while one is loading or already loaded, so repeated calls do not stack
        // requests.
        if (interstitialAd == null || interstitialAd.isLoading()
                || interstitialAd.isLoaded()) {
            return;
        }

        final AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        interstitialAd.loadAd(adRequest);
    }

}
