/*
 * Computes one scale factor at construction, the smaller of the width and height ratios between
 * view and image, so the whole image fits. buildMatrix applies that scale and then shifts the
 * image by half the leftover space on each axis to centre it.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.graphics.Matrix;

/**
 * Builds a matrix that scales an image to fit inside a view and centres it.
 */
class ScaleMatrixCalculator {
	final OperationActivity activity;

	private final int modeOne;
	private final int modeTwo;
	private final int modeFive;
	private final int modeSix;
	private boolean touchEnabled;
	private boolean inverted;
	private float scale;
	private float offset;

	private int viewHeight;
	private int viewWidth;
	private int imageHeight;
	private int imageWidth;

	public ScaleMatrixCalculator(OperationActivity activity, int viewWidth, int viewHeight, int imageWidth, int imageHeight) {
		this.activity = activity;
		modeOne = 1;
		modeTwo = 2;
		modeFive = 5;
		modeSix = 6;
		touchEnabled = false;
		inverted = false;
		scale = 1.0F;
		offset = 0.0F;
		this.viewHeight = viewHeight;
		this.viewWidth = viewWidth;
		this.imageHeight = imageHeight;
		this.imageWidth = imageWidth;
		computeScale();
	}

	/**
	 * For a 1080x1920 view and a 2000x1000 image, scaleX is 0.54 and scaleY 1.92, so 0.54 is used
	 * and the image fits without cropping.
	 */
	private void computeScale() {
		float scaleX = (float) viewWidth / (float) imageWidth;
		float scaleY = (float) viewHeight / (float) imageHeight;
		if (scaleX < scaleY) {
			scale = scaleX;
		} else {
			scale = scaleY;
		}
	}

	public Matrix buildMatrix() {
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		// Continuing the example, the scaled image is 1080x540, so the shift is (1080-1080)/2 = 0
		// across and (1920-540)/2 = 690 down.
		matrix.postTranslate((viewWidth - scale * imageWidth) / 2, (viewHeight - scale * imageHeight) / 2);
		return matrix;

	}
}
