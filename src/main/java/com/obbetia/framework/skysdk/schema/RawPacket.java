/*
 * Header and body byte arrays that can be parcelled and are rebuilt by RawPacketCreator. The
 * constructor and setters store the arrays they are given without copying them.
 */
package com.obbetia.framework.skysdk.schema;

import android.os.Parcel;
import android.os.Parcelable;

public class RawPacket implements Parcelable {
	public byte[] header;
	public byte[] body;
	
    public RawPacket(byte[] outheader, byte[] outbody) {
		super();
		header = outheader;
		body = outbody;
	}
    
    public static final Parcelable.Creator<RawPacket> CREATOR = new RawPacketCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	public byte[] getOutBody() {
		return body;
	}

	public byte[] getOutHeader() {
		return header;
	}

	public void setOutBody(byte[] b) {
		body = b;
	}

	public void setOutHeader(byte[] b) {
		header = b;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Each array is preceded by its length so the reader can allocate it before readByteArray.
		// A null header or body throws NullPointerException at .length.
		parcel.writeInt(header.length);
		parcel.writeByteArray(header);
		parcel.writeInt(body.length);
		parcel.writeByteArray(body);
	}
}
