package org.velvelin.melody.apps.emoji_photoeditor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkWrapper;
import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkWrapperGenerator;
import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkWrapperGenerator.Category;
import org.velvelin.melody.apps.emoji_photoeditor.util.PathConfig;
import org.velvelin.melody.apps.emoji_photoeditor.util.ScreenUtils;

/**
 * Holds one watermark view inside a margin of half a control. While selected it shows a dashed
 * border around the watermark and its controls, each centred on a corner of the border: delete at
 * the top left, edit (editable wrappers only) at the top right, rotate at the bottom right. A
 * wrapper without bound has no margin, border or controls.
 */
public class ViewGroupWatermarkWrapper extends ViewGroup implements WatermarkWrapper {

    private View watermarkView;
    private final View rotateView;
    private final View deleteView;
    private final View editView;

    /**
     * Side of a control in canvas pixels.
     */
    private final int controlSize;
    private final Paint borderPaint = new Paint();
    private final Rect lineBound = new Rect();

    private boolean hasBound = true;
    private boolean editable;
    private boolean decorVisible;
    private Category categoryId;
    private int watermarkId;

    public ViewGroupWatermarkWrapper(Context context) {
        super(context);
        setWillNotDraw(false);
        // The canvas is edited at export size and shown scaled to the screen width, so sizes are
        // given in dp as seen on screen and turned into canvas pixels.
        float canvasPerScreen = (float) PathConfig.fullSize.getWidth()
                / ScreenUtils.getScreenWidth(context);
        float dp = ScreenUtils.dpToPx(context, 1) * canvasPerScreen;
        controlSize = Math.round(24 * dp);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5f * dp);
        borderPaint.setColor(Color.RED);
        borderPaint.setPathEffect(new DashPathEffect(new float[] { 6 * dp, 4 * dp }, 0));
        deleteView = createControl(context, WatermarkWrapperGenerator.getDeleteId(), Color.RED);
        editView = createControl(context, WatermarkWrapperGenerator.getEditId(), Color.GREEN);
        rotateView = createControl(context, WatermarkWrapperGenerator.getRotateId(), Color.BLUE);
        updateDecor();
    }

    // a round control of one colour with a white rim
    private View createControl(Context context, int id, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        shape.setStroke(Math.max(1, controlSize / 12), Color.WHITE);
        View control = new View(context);
        control.setId(id);
        control.setBackgroundDrawable(shape);
        addView(control);
        return control;
    }

    public void setWatermarkView(View view) {
        watermarkView = view;
    }

    /**
     * Adds the watermark below the controls, so the controls are drawn over it and touched first.
     */
    public void addWatermarkView(View view) {
        setWatermarkView(view);
        addView(view, 0);
    }

    public void setHasBound(boolean hasBound) {
        this.hasBound = hasBound;
        updateDecor();
        requestLayout();
    }

    private int getInset() {
        return hasBound ? controlSize / 2 : 0;
    }

    private void updateDecor() {
        int visibility = hasBound && decorVisible ? VISIBLE : GONE;
        rotateView.setVisibility(visibility);
        deleteView.setVisibility(visibility);
        editView.setVisibility(editable ? visibility : GONE);
        invalidate();
    }

    /**
     * Measures the watermark view: at its layout params' size when they give one, otherwise as
     * large as it wants.
     */
    protected void measureChild(View child) {
        LayoutParams lp = child.getLayoutParams();
        child.measure(lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wrapper is the watermark's size plus the margin, whatever the parent offers.
        int width = 0;
        int height = 0;
        if (watermarkView != null) {
            measureChild(watermarkView);
            width = watermarkView.getMeasuredWidth();
            height = watermarkView.getMeasuredHeight();
        }
        int controlSpec = MeasureSpec.makeMeasureSpec(controlSize, MeasureSpec.EXACTLY);
        rotateView.measure(controlSpec, controlSpec);
        deleteView.measure(controlSpec, controlSpec);
        editView.measure(controlSpec, controlSpec);
        int inset = getInset();
        setMeasuredDimension(width + 2 * inset, height + 2 * inset);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int inset = getInset();
        int width = r - l;
        int height = b - t;
        if (watermarkView != null) {
            watermarkView.layout(inset, inset, inset + watermarkView.getMeasuredWidth(),
                    inset + watermarkView.getMeasuredHeight());
            lineBound.set(watermarkView.getLeft(), watermarkView.getTop(),
                    watermarkView.getRight(), watermarkView.getBottom());
        }
        deleteView.layout(0, 0, controlSize, controlSize);
        editView.layout(width - controlSize, 0, width, controlSize);
        rotateView.layout(width - controlSize, height - controlSize, width, height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The border goes over the watermark, under the controls.
        if (watermarkView != null) {
            drawChild(canvas, watermarkView, getDrawingTime());
        }
        if (hasBound && decorVisible) {
            canvas.drawRect(lineBound, borderPaint);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != watermarkView && child.getVisibility() == VISIBLE) {
                drawChild(canvas, child, getDrawingTime());
            }
        }
    }

    @Override
    public View getWrapperView() {
        return this;
    }

    @Override
    public View getRotateView() {
        return hasBound ? rotateView : null;
    }

    @Override
    public View getDeleteView() {
        return hasBound ? deleteView : null;
    }

    @Override
    public View getEditView() {
        return hasBound && editable ? editView : null;
    }

    @Override
    public Rect getLineBound() {
        return lineBound;
    }

    @Override
    public boolean isEditable() {
        return editable;
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
        updateDecor();
    }

    @Override
    public void setDecorViewVisible(boolean visible) {
        decorVisible = visible;
        updateDecor();
    }

    @Override
    public void setCategoryId(Category category) {
        categoryId = category;
    }

    @Override
    public void setWatermarkId(int id) {
        watermarkId = id;
    }
}
