/*
 * Loads a Bitmap from a classpath resource path through Class.getResourceAsStream and
 * BitmapFactory.decodeStream. It returns null when decoding fails or anything is thrown, logs any
 * throwable through Logger, and closes the stream afterwards.
 */
package com.yunos.magicsquare.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 根据地址装载图片对象
 */
public class BitmapLoader {

	public static Bitmap loadBitmap(String path) {
		InputStream stream = null;
		Bitmap bitmap = null;
		try {
			stream = BitmapLoader.class.getResourceAsStream(path);
			bitmap = BitmapFactory.decodeStream(stream);
		} catch (Throwable e) {
			Logger.logClass(BitmapLoader.class, "获取图片异常："+e.getMessage());
		}  finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} 
		}
		return bitmap;
	}
}
