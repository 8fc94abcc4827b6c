/*
 * Reads a JSON object stored as the ZIP comment of the app's own installed APK and exposes its "c"
 * field as the channel. getChannel calls loadMetaJson once. loadMetaJson finds the APK path
 * through PackageManager and passes it to readZipComment, then caches the parsed object per
 * package name. Any failure on this path yields an empty JSONObject, so the channel ends up as an
 * empty string rather than null.
 */
package galritix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipException;

import org.json.JSONObject;

/**
 * 从APK中读取Meta信息的工具类
 * 
 */
public class ApkMetaReader {
	/**
	 * Parsed meta per package name. Writes happen only inside synchronized(metaCache). A package
	 * whose comment is missing or unparsable is stored as an empty object, so the APK is not
	 * scanned again.
	 */
	private static final Map<String, JSONObject> metaCache = new HashMap<String, JSONObject>();

	private static String channel;
	/**
	 * Set only after channel holds its final trimmed value. The unlocked fast path in getChannel
	 * checks it first.
	 */
	private static boolean loaded = false;

	/**
	 * 获取当前APK的渠道信息
	 * 
	 * @param context
	 * @return 当前APK的渠道信息, 没有则返回空字符串
	 */
	public static final String getChannel(Context context) {
		if (loaded) {
			return channel;
		}
		synchronized(ApkMetaReader.class) {
			// Checked again under the class lock so that two threads racing past the first check
			// load the meta only once.
			if (loaded) {
				return channel;
			}
			JSONObject json = loadMetaJson(context);
			// optString gives "" for a missing "c" key, so channel is never null here.
			channel = json.optString("c");

			if (!TextUtils.isEmpty(channel)) {
				channel = channel.trim();
			}
			loaded = true;
		}
		return channel;
	}

	private static String readZipComment(String filePath) {
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(filePath, "r");
			long fileLength = raf.length();
			// 22 bytes is the size of an end-of-central-directory record with no comment, so the
			// last possible record start is 22 bytes before the end.
			long searchStart = fileLength - 22;
			if (searchStart < 0) {
				throw new ZipException("File too short to be a zip file: " + raf.length());
			}
			// 注释长度最大值为 128 * 512
			final long eocdLengthInMaxComment = 22 + 65536;
			// The comment length is a 16-bit field, so the record can sit at most 22 + 65536 bytes
			// from the end. The scan never goes further back than that, or past offset 0.
			long eocdSearchStart = fileLength - eocdLengthInMaxComment;
			if (eocdSearchStart < 0) {
				eocdSearchStart = 0;
			}
			final int eocdSign = 0x06054b50; // END OF CENTRAL DIRECTORY
			// Scans backward one byte at a time. For example, a 1000-byte file is checked from
			// offset 978 down to 0.
			for (long offset = searchStart; offset >= eocdSearchStart; offset--) {
				// move to the offset
				raf.seek(offset);
				// ZIP fields are little-endian but readInt is big-endian, so the bytes are
				// reversed before comparing with the signature constant.
				int tail = Integer.reverseBytes(raf.readInt());
				if (tail == eocdSign) {
					// These are the 18 bytes that follow the 4-byte signature. The comment length
					// is in the last two of them, and the comment text starts right after.
					byte[] data = new byte[18];
					raf.readFully(data);
					// 注释长度，小端序
					int commentLength = (data[16] & 0xff) | ((data[17] & 0xff) << 8);
					if (commentLength > 0) {
						data = new byte[commentLength];
						raf.readFully(data);
						return new String(data, "UTF-8");
					}
					// A zero-length comment stops the search. It falls through to the exception
					// below, which is caught, so the method returns null.
					break;
				}
			}
			throw new ZipException("EOCD not found; not a zip file?");
		} catch (Exception ex) {
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException ex) {
				}
			}
		}
		return null;
	}

	private static final JSONObject loadMetaJson(Context context) {
		JSONObject result;
		String packageName = context.getPackageName();

		// Lock-free lookup first; the lookup is repeated under the lock before any loading.
		result = metaCache.get(packageName);
		if (result != null)
			return result;

		synchronized (metaCache) {
			result = metaCache.get(packageName);
			if (result != null)
				return result;

			try {
				PackageManager pm = context.getPackageManager();
				PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);

				// sourceDir is the path of the installed APK file, whose ZIP comment holds the
				// JSON.
				String jsonStr = readZipComment(pi.applicationInfo.sourceDir);

				if (!TextUtils.isEmpty(jsonStr)) {
					result = new JSONObject(jsonStr);
				}
			} catch (Exception ex) {
				// 解析失败
			}

			// A null or empty comment, or a JSON parse error, leaves result null here, and an
			// empty object is cached instead.
			if (result == null) {
				result = new JSONObject();
			}

			metaCache.put(packageName, result);
		}

		return result;
	}

}
