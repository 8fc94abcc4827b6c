package com.obbetia.framework.skysdk.schema;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Turns a command's header or body (any Parcelable) into the bytes that the IPC service carries,
 * and back.
 */
public class CmdCodec {
	public static byte[] encode(Parcelable p) {
		Parcel parcel = Parcel.obtain();
		try {
			// Writes only the fields, not the class name, so decode needs the matching Creator.
			p.writeToParcel(parcel, 0);
			return parcel.marshall();
		} finally {
			// Recycled in finally so the pooled Parcel goes back even when writing throws.
			parcel.recycle();
		}
	}

	public static <T> T decode(byte[] data, Parcelable.Creator<T> creator) {
		Parcel parcel = Parcel.obtain();
		try {
			parcel.unmarshall(data, 0, data.length);
			// unmarshall leaves the position at the end, so rewind before reading.
			parcel.setDataPosition(0);
			return creator.createFromParcel(parcel);
		} finally {
			parcel.recycle();
		}
	}
}
