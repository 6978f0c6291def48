/*
 * Hosts watermark wrappers and lets the user select, drag, rotate, scale, edit or delete them. On
 * each ACTION_DOWN, children report to onTouch, which sets the touched target and a touch mode.
 * dispatchTouchEvent then sends the event stream to the scale, multi-touch and gesture detectors,
 * but only while the selected wrapper is also the touched one. Their listeners get this layout and
 * drive its package-private helpers, which work on the target's wrapper view and its control
 * views. Selection is kept in currentSelect, the gesture target in touchedTarget, and ACTION_UP or
 * ACTION_CANCEL clears the gesture state.
 */
package org.velvelin.melody.apps.emoji_photoeditor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.velvelin.melody.apps.emoji_photoeditor.common.ScaleLimitedView;
import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkWrapper;
import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkWrapperGenerator;
import org.velvelin.melody.apps.emoji_photoeditor.gesture.MultiTouchDetector;

/**
 * Container layout that adds ability to rotate, move and scale its children.
 */
public class TouchParentLayout extends RelativeLayout implements
		View.OnClickListener, View.OnTouchListener, Refreshable {

	/**
	 * Holds only non-negative angles; snapAngle compares the absolute angle against them and puts
	 * the sign back afterwards.
	 */
	private static final List<Integer> RIGHT_ANGLES = new ArrayList<Integer>();
	static {
		// create right angle set
		RIGHT_ANGLES.add(0);
		RIGHT_ANGLES.add(90);
		RIGHT_ANGLES.add(180);
		RIGHT_ANGLES.add(270);
	}

	/**
	 * onTouch and onClick call this without a null check, so it has to be set before any wrapper
	 * or control can be touched or clicked.
	 */
	TargetTapListener targetTapListener;

	/**
	 * The touch point minus the target's center, in the scaled event coordinates.
	 * recordInitialTouch sets it and each rotateAndScaleTarget call replaces it, so every move
	 * applies only the change since the previous event.
	 */
	private float lastOffsetX;
	private float lastOffsetY;
	private float lastDistance;

	/**
	 * The wrapper the current gesture acts on. Every target helper below dereferences it, so they
	 * may only run while a gesture has set it.
	 */
	private WatermarkWrapper touchedTarget;
	private ScaleGestureDetector scaleDetector;

	private MultiTouchDetector multiTouchDetector;

	private GestureDetector gestureDetector;
	private GestureDetector.SimpleOnGestureListener gestureListener = new TargetGestureListener(
			this);
	// contains scale transformation only
	Matrix scaleOnlyMatrix = null;
	// the inverse matrix of scaleOnlyMatrix, cached
	Matrix inverseMatrix = null;

	Paint borderPaint = new Paint();

	private boolean drawPending = false;
	private boolean drawSuppressed = false;

	// -1 none, 1 drag, 2 rotate, 3 delete, 4 edit
	int touchMode = -1;

	/**
	 * The wrapper whose decor is shown. Detector input only flows while it equals touchedTarget.
	 */
	private WatermarkWrapper currentSelect = null;
	/**
	 * The last scale stored by setTargetScale. It is one value for the whole layout, and it is
	 * used to notice when a target crosses 1.0 so that the settings from the other branch can be
	 * reset first.
	 */
	private float currentScale = 1.f;

	public TouchParentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBorderPaint();

		initDetectors();
		// ViewGroups skip onDraw by default; this call turns drawing on for this layout.
		setWillNotDraw(false);
	}

	private void initBorderPaint() {
		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(3.0f);
		borderPaint.setColor(Color.RED);
		// The dashes are 10 px drawn and 7 px skipped, starting 1 px into the pattern.
		DashPathEffect dashPathEffect = new DashPathEffect(new float[] { 10f,
				7f, 10f, 7f }, 1);
		borderPaint.setPathEffect(dashPathEffect);
	}

	public void setTargetTapListener(TargetTapListener targetTapListener) {
		this.targetTapListener = targetTapListener;
	}

	private boolean hasTarget(WatermarkWrapper target) {
		return target != null;
	}

	// init ScaleGestureDetector, GestureDetector
	@SuppressLint("NewApi")
	private void initDetectors() {
		Context context = getContext();
		// Each listener gets this layout so it can call back into the helpers that move, rotate
		// and scale the touched target.
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener(
				this));
		multiTouchDetector = new MultiTouchDetector(context,
				new MultiTouchListener(this));

		gestureDetector = new GestureDetector(context, gestureListener);
	}

	void resetTouchState() {
		if (touchMode == 2) {
		}
		// Called on ACTION_UP and ACTION_CANCEL, after the detectors have seen the final event.
		touchedTarget = null;
		// not in any transform
		touchMode = -1;
	}

	// compute the scale matrix of this layout
	private void computeScaleOnlyMatrix() {
		// get this layout's matrix
		Matrix scaleMatrix = new Matrix(getMatrix());
		// set translation of x and y axis to 0, so that only the scaling
		// info is kept
		float[] values = new float[9];
		scaleMatrix.getValues(values);
		// Only the translation entries are zeroed, so any rotation terms in this view's matrix
		// stay along with the scale.
		values[Matrix.MTRANS_X] = 0f;
		values[Matrix.MTRANS_Y] = 0f;
		scaleMatrix.setValues(values);
		this.scaleOnlyMatrix = scaleMatrix;
	}

	// compute the inverse matrix of the scale matrix
	private void computeInverseMatrix() {
		if (scaleOnlyMatrix == null) {
			computeScaleOnlyMatrix();
		}
		// An identity matrix is its own inverse, so the same instance is shared instead of
		// allocating a new one.
		if (scaleOnlyMatrix.isIdentity()) {
			inverseMatrix = scaleOnlyMatrix;
		} else {
			inverseMatrix = new Matrix();
			scaleOnlyMatrix.invert(inverseMatrix);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Children get the event first, so on ACTION_DOWN their onTouch has already chosen
		// touchedTarget and touchMode before the checks below run.
		boolean handled = super.dispatchTouchEvent(event);

		final int action = event.getAction();
		final int actionCode = action & MotionEvent.ACTION_MASK;

		// A down press that no child consumed lands on empty space, so it drops the selection.
		if (actionCode == MotionEvent.ACTION_DOWN && !handled) {
			clearCurrentSelect();
		}

		if (this.currentSelect != null
				&& this.currentSelect == this.touchedTarget) {

			// The matrices are computed once, on first need, and then reused for later events.
			if (scaleOnlyMatrix == null || inverseMatrix == null) {
				computeScaleOnlyMatrix();
				computeInverseMatrix();
			}

			if (scaleOnlyMatrix != null) {
				// apply this layout's scale to the event coordinates
				event.transform(scaleOnlyMatrix);
				scaleDetector.onTouchEvent(event);

				multiTouchDetector.onTouchEvent(event);

				gestureDetector.onTouchEvent(event);
			}
			// Claiming the event keeps the rest of the gesture coming to this layout, even when no
			// child consumed the down press.
			handled = true;
		}

		switch (actionCode) {
		case MotionEvent.ACTION_UP:
			resetTouchState();
			break;
		case MotionEvent.ACTION_CANCEL:
			resetTouchState();
			break;
		default:
			break;
		}

		if (handled) {
			invalidate();
		}

		return handled;
	}

	@Override
	public void addView(View child) {
		super.addView(child);
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		super.addView(child, params);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void refresh() {
		// WatermarkLayout calls this on its Refreshable children when its aspect ratio changes.
		requestLayout();
		invalidate();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@SuppressLint("NewApi")
	@Override
	public void setRotation(float rotation) {
		super.setRotation(rotation);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (drawPending || !drawSuppressed) {
		}
	}

	final WatermarkWrapper getTouchedTarget() {
		return touchedTarget;
	}

	// touch point to view displaying object center point
	void recordInitialTouch(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		float parentScale = getScaleX();

		// The event coordinates were scaled by this layout's matrix, so the center is scaled to
		// match. Example: with parentScale 2, a center of (100, 50) and a touch at (260, 120), the
		// offset is (60, 20) and the distance is about 63.2.
		lastOffsetX = x - parentScale * getTargetViewGroupCenterX();
		lastOffsetY = y - parentScale * getTargetViewGroupCenterY();
		lastDistance = distance(lastOffsetX, lastOffsetY);
	}

	// update rotation or scale of the target
	void rotateAndScaleTarget(MotionEvent event) {
		float angle = getTargetViewGroupAngle();
		float scale = getTargetViewGroupScale();

		float x = event.getX();
		float y = event.getY();
		float parentScale = getScaleX();

		float offsetX = x - parentScale * getTargetViewGroupCenterX();
		float offsetY = y - parentScale * getTargetViewGroupCenterY();
		// calculate rotation angle
		float deltaAngle = (float) ((Math.atan2(lastOffsetY,
				lastOffsetX) - Math.atan2(offsetY, offsetX)) * 180.0 / Math.PI);
		float newAngle = angle - deltaAngle;
		// calculate scale ratio
		float newDistance = distance(offsetX, offsetY);
		// Adding 10 px to both distances softens the ratio near the center and avoids dividing by
		// zero when lastDistance is 0. Example: a distance going from 40 to 90 gives 100 / 50, a
		// ratio of 2.
		float scaleRatio = (newDistance + 10f) / (lastDistance + 10f);
		float newScale = scale * scaleRatio;

		// apply transformation
		setTargetRotation(snapAngle(normalizeAngle(newAngle)));
		setTargetScale(newScale);
		lastOffsetX = offsetX;
		lastOffsetY = offsetY;
		lastDistance = newDistance;
	}

	// pure math calculation

	private float distance(float x0, float y0) {
		return (float) Math.sqrt((x0 * x0) + (y0 * y0));
	}

	/**
	 * Get the rotation angle of the touched target, in degrees
	 * 
	 * @return the rotation angle
	 */
	@SuppressLint("NewApi")
	private float getTargetViewGroupAngle() {
		return getTouchedTarget().getWrapperView().getRotation();
	}

	/**
	 * Get the scale factor of the touched target
	 * 
	 * @return the scale factor
	 */
	@SuppressLint("NewApi")
	private float getTargetViewGroupScale() {
		// Only scaleX is read; setTargetScale and shrinkTarget always set X and Y to the same
		// value.
		return getTouchedTarget().getWrapperView().getScaleX();
	}

	/**
	 * Get the x-coordinate of displaying object center point
	 * 
	 * @return the x-coordinate of center point
	 */
	@SuppressLint("NewApi")
	private float getTargetViewGroupCenterX() {
		View target = getTouchedTarget().getWrapperView();
		float left = target.getX();
		// getX includes the translation, so the center follows drags. getWidth() / 2 is integer
		// division, so an odd width rounds down.
		return left + target.getWidth() / 2;
	}

	/**
	 * Get the y-coordinate of displaying object center point
	 * 
	 * @return the y-coordinate of center point
	 */
	@SuppressLint("NewApi")
	private float getTargetViewGroupCenterY() {
		View target = getTouchedTarget().getWrapperView();
		float top = target.getY();
		return top + target.getHeight() / 2;
	}

	// scales the target, keeping its control views at their original size
	final void setTargetScale(float scale) {
		// This value is only used when a ScaleLimitedView is asked for more than 2.0; every other
		// case replaces it with the clamped scale.
		float appliedScale = 2.0f;
		WatermarkWrapper target = getTouchedTarget();
		View wrapperView = target.getWrapperView();
		View rotateView = target.getRotateView();
		View deleteView = target.getDeleteView();
		View editView = target.getEditView();
		Log.e("scaled", "scale size is " + scale);
		if (scale > 1.0f) {
			// Coming from a shrunken state, the control translations that shrinkTarget set are
			// cleared first.
			if (currentScale < 1.0f) {
				resetScale(wrapperView, rotateView, deleteView, editView);
			}
			float clampedScale = Math.min(Math.max(scale, 0.3f), 15.0f);
			// scale-limited views never grow beyond 2x
			if (!(wrapperView instanceof ScaleLimitedView) || !(clampedScale > 2.0f)) {
				appliedScale = clampedScale;
			}
			// Controls are counter-scaled by the applied scale. At 2x they are drawn at 0.5 of
			// their size, about 1x on screen.
			float inverseScale = 1.0f / appliedScale;
			wrapperView.setScaleX(appliedScale);
			wrapperView.setScaleY(appliedScale);
			if (rotateView != null) {
				rotateView.setScaleX(inverseScale);
				rotateView.setScaleY(inverseScale);
			}
			if (deleteView != null) {
				deleteView.setScaleX(inverseScale);
				deleteView.setScaleY(inverseScale);
			}
			if (editView != null) {
				editView.setScaleX(inverseScale);
				editView.setScaleY(inverseScale);
			}
			scale = appliedScale;
		} else if (scale < 1.0f) {
			if (currentScale > 1.0f) {
				resetScale(wrapperView, rotateView, deleteView, editView);
			}
			shrinkTarget(scale);
		} else {
			resetScale(wrapperView, rotateView, deleteView, editView);
		}
		// For scales below 1 this stores the requested value, not the larger one shrinkTarget may
		// have used.
		currentScale = scale;
	}

	/**
	 * Puts the wrapper and its controls back to unit scale and clears the control offsets that
	 * shrinkTarget adds.
	 */
	private void resetScale(View wrapperView, View rotateView, View deleteView,
			View editView) {
		wrapperView.setScaleX(1.0f);
		wrapperView.setScaleY(1.0f);
		if (rotateView != null) {
			rotateView.setScaleX(1.0f);
			rotateView.setScaleY(1.0f);
			rotateView.setTranslationX(0.0f);
			rotateView.setTranslationY(0.0f);
		}
		if (deleteView != null) {
			deleteView.setScaleX(1.0f);
			deleteView.setScaleY(1.0f);
			deleteView.setTranslationX(0.0f);
			deleteView.setTranslationY(0.0f);
		}
		if (editView != null) {
			editView.setScaleX(1.0f);
			editView.setScaleY(1.0f);
			editView.setTranslationX(0.0f);
			editView.setTranslationY(0.0f);
		}
	}

	// shrinks the target, but not below the size its control views need
	private void shrinkTarget(float scale) {
		WatermarkWrapper target = getTouchedTarget();
		View wrapperView = target.getWrapperView();
		View rotateView = target.getRotateView();
		View deleteView = target.getDeleteView();
		View editView = target.getEditView();
		int rotateWidth = rotateView == null ? 0 : rotateView.getWidth();
		int rotateHeight = rotateView == null ? 0 : rotateView.getHeight();
		int editWidth = editView == null ? 0 : editView.getWidth();
		int editHeight = editView == null ? 0 : editView.getHeight();
		int deleteWidth = deleteView == null ? 0 : deleteView.getWidth();
		int deleteHeight = deleteView != null ? deleteView.getHeight() : 0;
		// The controls need a width of the wider of edit and delete plus rotate, and a height of
		// delete plus the taller of edit and rotate.
		int minWidth = Math.max(editWidth, deleteWidth) + rotateWidth;
		int minHeight = deleteHeight + Math.max(editHeight, rotateHeight);
		float minScaleX = (float) minWidth / wrapperView.getWidth();
		float minScaleY = (float) minHeight / wrapperView.getHeight();
		// Example: with 40×40 controls on a 200×100 wrapper, the minimums are 0.4 and 0.8, so a
		// request of 0.5 is raised to 0.8.
		if (scale < Math.max(minScaleX, minScaleY)) {
			scale = Math.max(minScaleX, minScaleY);
		}
		float inverseScale = 1.0f / scale;
		wrapperView.setScaleX(scale);
		wrapperView.setScaleY(scale);
		if (rotateView != null) {
			rotateView.setScaleX(inverseScale);
			rotateView.setScaleY(inverseScale);
			// Each control is shifted by half of its growth from the counter-scale, with a
			// different sign per control. At a scale of 0.8 with 40 px controls, the controls
			// scale by 1.25, so rotate moves (-5, -5), delete moves (+5, +5) and edit moves (-5,
			// +5).
			rotateView.setTranslationX(-(rotateView.getWidth() * (rotateView.getScaleX() - 1.0f)) / 2.0f);
			rotateView.setTranslationY(-(rotateView.getHeight() * (rotateView.getScaleY() - 1.0f)) / 2.0f);
		}
		if (deleteView != null) {
			deleteView.setScaleX(inverseScale);
			deleteView.setScaleY(inverseScale);
			deleteView.setTranslationX(deleteView.getWidth() * (deleteView.getScaleX() - 1.0f) / 2.0f);
			deleteView.setTranslationY(deleteView.getHeight() * (deleteView.getScaleY() - 1.0f) / 2.0f);
		}
		if (editView != null) {
			editView.setScaleY(inverseScale);
			editView.setScaleX(inverseScale);
			editView.setTranslationX(-editView.getWidth() * (editView.getScaleX() - 1.0f) / 2.0f);
			editView.setTranslationY(editView.getHeight() * (editView.getScaleY() - 1.0f) / 2.0f);
		}
	}

	private void setTargetRotation(float rotation) {
		getTouchedTarget().getWrapperView().setRotation(rotation);
	}

	// transform setting
	@SuppressLint("NewApi")
	final void translateTarget(float translationX, float translationY) {
		View target = getTouchedTarget().getWrapperView();
		// These are absolute translation values, not deltas added to the current ones.
		target.setTranslationX(translationX);
		target.setTranslationY(translationY);
	}

	final boolean isDragging() {
		return touchMode == 1;
	}

	final boolean isRotating() {
		return touchMode == 2;
	}

	// set selected view
	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = true;
		// Only ACTION_DOWN is inspected; every other action is reported as handled.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// This branch runs when something is selected and the touched view is either a control
			// (not a wrapper) or an editable wrapper.
			if (this.currentSelect != null
					&& (!(v instanceof WatermarkWrapper) || ((WatermarkWrapper) v)
							.isEditable())) {
				// Controls are matched by their generated ids, and their parent is taken as the
				// target wrapper. The modes are 2 for rotate, 3 for delete and 4 for edit.
				if (v.getId() == WatermarkWrapperGenerator.getRotateId()) {
					// rotation control tapped
					this.touchedTarget = (WatermarkWrapper) v.getParent();
					this.touchMode = 2;
				} else if (v.getId() == WatermarkWrapperGenerator.getDeleteId()) {
					this.touchedTarget = (WatermarkWrapper) v.getParent();
					this.touchMode = 3;
				} else if (v.getId() == WatermarkWrapperGenerator.getEditId()) {
					this.touchedTarget = (WatermarkWrapper) v.getParent();
					this.touchMode = 4;
				} else {
					WatermarkWrapper wrapper = (WatermarkWrapper) v;
					// The hit test uses coordinates local to the touched view, against the
					// wrapper's line bound.
					if (wrapper.getLineBound().contains((int) event.getX(), (int) event.getY())) {
						this.touchedTarget = (WatermarkWrapper) v;
						this.touchMode = 1;
						this.targetTapListener.onWatermarkChanged(wrapper, true);
					} else {
						touchedTarget = null;
						touchMode = -1;
						// A miss makes the wrapper non-clickable and returns false, so the touch
						// falls through to views underneath.
						v.setClickable(false);
						v.setLongClickable(false);
						handled = false;
					}
				}
			} else if (v.getId() == WatermarkWrapperGenerator.getRotateId()) {
				// pass
			} else {
				WatermarkWrapper wrapper = (WatermarkWrapper) v;
				if (wrapper.getLineBound().contains((int) event.getX(), (int) event.getY())) {
					// The touched view stops sending touches here before selectView registers this
					// layout on the selected wrapper's wrapper view.
					v.setOnTouchListener(null);
					selectView(v);
					targetTapListener.onWatermarkChanged(wrapper, false);
				} else {
					handled = false;
				}
			}
			break;
		default:
			// do nothing.
		}
		return handled;
	}

	@Override
	public void removeView(View view) {
		super.removeView(view);
	}

	@Override
	public void onClick(View v) {
		// A click on the layout itself clears the selection.
		if (v == this) {
			clearCurrentSelect();
		} else if (v.getId() == WatermarkWrapperGenerator.getDeleteId()) {
			// A delete or edit click only records the target and asks the listener to act; it
			// leaves the selection unchanged.
			WatermarkWrapper target = (WatermarkWrapper) v.getParent();
			this.touchedTarget = target;
			this.targetTapListener.onWatermarkRemoveRequested(target);
		} else if (v.getId() == WatermarkWrapperGenerator.getEditId()) {
			WatermarkWrapper target = (WatermarkWrapper) v.getParent();
			this.touchedTarget = target;
			this.targetTapListener.onWatermarkSelected(target);
		} else {
			// Reselecting the same wrapper hides its decor and then shows it again, so it ends up
			// visible.
			WatermarkWrapper lastSelect = this.currentSelect;
			this.currentSelect = (WatermarkWrapper) v;

			if (lastSelect != null) {
				lastSelect.setDecorViewVisible(false);
				lastSelect.getWrapperView().setOnClickListener(null);
				lastSelect.getWrapperView().setOnTouchListener(this);
			}

			this.currentSelect.setDecorViewVisible(true);
			this.currentSelect.getWrapperView().setOnClickListener(null);
			this.currentSelect.getWrapperView().setOnTouchListener(this);
		}
	}

	/**
	 * Does the same selection swap as onClick and additionally starts a drag on the new selection.
	 */
	private void selectView(View v) {
		WatermarkWrapper lastSelect = this.currentSelect;
		this.currentSelect = (WatermarkWrapper) v;

		if (lastSelect != null) {
			lastSelect.setDecorViewVisible(false);
			lastSelect.getWrapperView().setOnClickListener(null);
			lastSelect.getWrapperView().setOnTouchListener(this);
		}

		this.currentSelect.setDecorViewVisible(true);
		this.currentSelect.getWrapperView().setOnClickListener(null);
		this.currentSelect.getWrapperView().setOnTouchListener(this);

		this.touchedTarget = this.currentSelect;
		this.touchMode = 1;
	}

	public WatermarkWrapper getCurrentSelect() {
		return currentSelect;
	}

	/**
	 * Does the same swap for an external caller. A null target leaves the current selection
	 * unchanged instead of clearing it.
	 */
	public void setCurrentSelect(WatermarkWrapper target) {
		// just do not do anything
		if (target == null) {
			return;
		}
		
		WatermarkWrapper lastSelect = this.currentSelect;
		this.currentSelect = target;

		if (lastSelect != null) {
			lastSelect.setDecorViewVisible(false);
			lastSelect.getWrapperView().setOnClickListener(null);
			lastSelect.getWrapperView().setOnTouchListener(this);
		}

		this.currentSelect.setDecorViewVisible(true);
		this.currentSelect.getWrapperView().setOnClickListener(null);
		this.currentSelect.getWrapperView().setOnTouchListener(this);
	}

	public WatermarkWrapper clearCurrentSelect() {
		WatermarkWrapper lastSelect = null;
		// turn off the old current view
		if (this.currentSelect != null) {
			lastSelect = this.currentSelect;
			this.currentSelect = null;
		}

		if (lastSelect != null) {
			// turn off the stuff
			lastSelect.setDecorViewVisible(false);
			// The old selection keeps this layout as its touch listener, so a later touch can
			// select it again.
			lastSelect.getWrapperView().setOnClickListener(null);
			lastSelect.getWrapperView().setOnTouchListener(this);
		}

		// Returns the wrapper that was deselected, or null if nothing was selected.
		return lastSelect;
	}

	// snaps an angle within 3 degrees of a right angle onto it
	private float snapAngle(float angle) {
		float absAngle = Math.abs(angle);
		Float nearestAngle = null;
		for (int i : RIGHT_ANGLES) {
			// The bounds are strict. Example: 92.4 snaps to 90 and -268 snaps to -270, while
			// exactly 3 or 357 are left as they are.
			if (absAngle < i + 3 && absAngle > i - 3) {
				nearestAngle = (float) (angle > 0 ? 1 : -1) * i;
				break;
			}
		}
		return nearestAngle != null ? nearestAngle : angle;
	}

	final float normalizeAngle(float angle) {
		// Removes at most one full turn, so 370 becomes 10 and -365 becomes -5.
		if (angle >= 360.0f) {
			angle -= 360.0f;
		} else if (angle <= -360.0f) {
			angle += 360.0f;
		}
		return angle;
	}

}
