/*
 * Reads a RawPacket back in the order writeToParcel wrote it: header length, header, body length,
 * body.
 */
package com.obbetia.framework.skysdk.schema;

import android.os.Parcel;
import android.os.Parcelable;

class RawPacketCreator implements Parcelable.Creator {
	public RawPacket readPacket(Parcel in) {
		int len;
		len = in.readInt();
		// The array is sized to exactly the length written beforehand. Parcel.readByteArray throws
		// if that size differs from the length stored by writeByteArray.
		byte[] h = new byte[len];
		in.readByteArray(h);

		len = in.readInt();
		byte[] b = new byte[len];
		in.readByteArray(b);

		return new RawPacket(h, b);
	}

	public RawPacket[] newPacketArray (int size)
	{
		return new RawPacket[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel)
	{
		return readPacket(parcel);
	}

	@Override
	public Object[] newArray (int size)
	{
		return newPacketArray(size);
	}
}
