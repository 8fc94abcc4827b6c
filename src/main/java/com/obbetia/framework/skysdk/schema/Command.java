/*
 * One command with its name, endpoints, priority, ack and override flags, and id strings, made
 * Parcelable so it can cross process boundaries. writeToParcel writes the fields in a fixed order,
 * and CommandCreator reads them back in that same order. Adding or moving a field means changing
 * both files together. The fields are public as well as exposed through getters and setters.
 */
package com.obbetia.framework.skysdk.schema;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class Command implements Parcelable {
	public String cmd;
	public String from;
	public String to;
	public Priority priority;
	/**
	 * An empty string marks a command that expects no ack; otherwise the field holds a generated
	 * id.
	 */
	public String cmdId;		// cmdid为非空时, 说明本次命令需要处理ack返回, 否则为空
	public boolean needAck;
	/**
	 * When set, CommandQueue puts a new packet with this command name in the slot of a queued one
	 * instead of adding it.
	 */
	public boolean override;   // 置位时, 队列中相同的指令会被替换
	
	public String sourceId;
	public String ackId;
	
	public Command(String from, String to, String cmd,Priority p, boolean needAck,boolean override) {
		super();
		this.from = from;
		this.to = to;
		this.cmd = cmd;
		this.priority = p;
		this.needAck = needAck;
		// needAck true gets a random UUID string as cmdId; false gets an empty string.
		if (this.needAck==true)
			setCmdId(UUID.randomUUID().toString());
		else
			setCmdId("");
		
		this.override = override;
		
		// ackId and sourceId start as empty strings rather than null.
		this.setAckId("");
		this.setSourceId("");
	}
	
	public boolean isNeedAck() {
		return needAck;
	}

	public boolean isOverride() {
		return override;
	}
	
	public String getAckId() {
		return ackId;
	}

	public static final Parcelable.Creator<Command> CREATOR = new CommandCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	public String getCmd() {
		return cmd;
	}

	public String getCmdId() {
		return cmdId;
	}

	public String getFrom() {
		return from;
	}

	public Priority getPriority() {
		return priority;
	}
	
	public String getSourceId() {
		return sourceId;
	}

	public String getTo() {
		return to;
	}

	public void setAckId(String ackId) {
		this.ackId = ackId;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setCmdId(String cmdId) {
		this.cmdId = cmdId;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setNeedAck(boolean needAck) {
		this.needAck = needAck;
	}

	public void setOverride(boolean override) {
		this.override = override;
	}

	public void setPriority(Priority priority) {
		this.priority = priority;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void setTo(String to) {
		this.to = to;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(from);
		parcel.writeString(to);
		parcel.writeString(cmd);

		// Written by name and read back with Priority.valueOf, which works only while toString
		// returns the constant's name. A null priority throws NullPointerException here.
		parcel.writeString(priority.toString());

		parcel.writeString(cmdId);
		// Each boolean takes one byte, 1 or 0.
		parcel.writeByte((byte) (needAck ? 1 : 0));
		parcel.writeByte((byte) (override ? 1 : 0));
		
		// sourceId and ackId come last, so the reader must take them after the two flag bytes.
		parcel.writeString(sourceId);
		parcel.writeString(ackId);
	}
}
