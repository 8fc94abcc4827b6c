/*
 * Rebuilds Command objects from a Parcel for Command.CREATOR, reading the fields in the order
 * writeToParcel wrote them.
 */
package com.obbetia.framework.skysdk.schema;

import android.os.Parcel;
import android.os.Parcelable;

class CommandCreator  implements Parcelable.Creator {
	public Command readCommand(Parcel in) {
		// Built with needAck false so no UUID is generated. Every field is then overwritten from
		// the parcel.
		Command c = new Command("", "", "",Priority.MID,false,false);
		c.setFrom(in.readString());
		c.setTo(in.readString());
		c.setCmd(in.readString());

		// valueOf throws IllegalArgumentException if the stored name matches no Priority constant.
		c.setPriority(Priority.valueOf(in.readString()));

		c.setCmdId(in.readString());
		// Any nonzero byte reads as true.
		c.setNeedAck(in.readByte() == 0 ? false : true);
		c.setOverride((in.readByte() == 0 ? false : true));
		
		c.setSourceId(in.readString());
		c.setAckId(in.readString());


		return c;
	}

	public Command[] newCommandArray (int size)
	{
		return new Command[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel)
	{
		return readCommand(parcel);
	}

	@Override
	public Object[] newArray (int size)
	{
		return newCommandArray(size);
	}
}
