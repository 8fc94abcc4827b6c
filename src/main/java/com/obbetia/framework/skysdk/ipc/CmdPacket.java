package com.obbetia.framework.skysdk.ipc;

import com.obbetia.framework.skysdk.schema.Command;

/**
 * A queued command: its header and its body.
 */
public class CmdPacket {
	private final Command cmdHeader;
	private final byte[] cmdBody;

	public CmdPacket(Command cmdHeader, byte[] cmdBody) {
		this.cmdHeader = cmdHeader;
		// The body array is kept as passed, not copied, so later changes to it show here.
		this.cmdBody = cmdBody;
	}

	public Command getCmdHeader() {
		return cmdHeader;
	}
}
