/*
 * Holds two files for one shared image, one with a watermark and one without; a boolean picks
 * which one getImage returns or setImage fills. After reset, getImage returns null for either
 * flag.
 */
package org.velvelin.melody.apps.emoji_photoeditor.bean;

import java.io.File;
import java.io.Serializable;

public class ImageShare implements Serializable {
	private static final long serialVersionUID = 1L;
	private File noWatermarked;
	private File watermarked;

	public File getNoWatermarked() {
		return noWatermarked;
	}

	public void setNoWatermarked(File noWatermarked) {
		this.noWatermarked = noWatermarked;
	}

	public File getWatermarkedPath() {
		return watermarked;
	}

	public void setWatermarked(File watermarked) {
		this.watermarked = watermarked;
	}

	public File getImage(boolean watermark) {
		if (watermark) {
			return watermarked;
		} else {
			return noWatermarked;
		}
	}

	public void setImage(File file, boolean watermark) {
		if (watermark) {
			setWatermarked(file);
		} else {
			setNoWatermarked(file);
		}
	}

	public void reset() {
		noWatermarked = null;
		watermarked = null;
	}

}
