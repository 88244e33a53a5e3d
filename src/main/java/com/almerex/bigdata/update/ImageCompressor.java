/*
 * Re-encodes a bitmap as JPEG, dropping to quality 50 when the full-quality bytes exceed 1024 KB.
 * A bounds-only decode then reads the encoded size, and a second decode in RGB_565 uses a sample
 * size fitted to the width or height budget.
 */
package com.almerex.bigdata.update;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ImageCompressor {

	public static Bitmap decodeScaled(Bitmap src, float budgetW, float budgetH) {
		ByteArrayOutputStream bitmapOs = new ByteArrayOutputStream();
		src.compress(Bitmap.CompressFormat.JPEG, 100, bitmapOs);
		if (bitmapOs.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩
			bitmapOs.reset();
			src.compress(Bitmap.CompressFormat.JPEG, 50, bitmapOs);// 这里压缩50%，把压缩后的数据存放到bitmapOs中
		}
		ByteArrayInputStream buf = new ByteArrayInputStream(bitmapOs.toByteArray());
		BitmapFactory.Options dopts = new BitmapFactory.Options();
		dopts.inJustDecodeBounds = true;
		dopts.inPreferredConfig = Bitmap.Config.RGB_565;
		BitmapFactory.decodeStream(buf, null, dopts);
		dopts.inJustDecodeBounds = false;

		// Calculate inSampleSize
		int designeWidth = dopts.outWidth;
		int designeHeight = dopts.outHeight;
		int sampleSize = 1;
		// Only the longer side is checked, against its own budget, and the ratio is truncated:
		// 4000x3000 with budgetW 800 gives sampleSize 5. Square images, or a longer side within
		// budget, keep 1.
		if (designeWidth > designeHeight && designeWidth > budgetW) {
			sampleSize = (int) (dopts.outWidth / budgetW);
		} else if (designeWidth < designeHeight && designeHeight > budgetH) {
			sampleSize = (int) (dopts.outHeight / budgetH);
		}
		dopts.inSampleSize = sampleSize > 0 ? sampleSize : 1;

		// Decode bitmap with inSampleSize set
		return BitmapFactory.decodeStream(new ByteArrayInputStream(bitmapOs.toByteArray()), null, dopts);
	}
}
