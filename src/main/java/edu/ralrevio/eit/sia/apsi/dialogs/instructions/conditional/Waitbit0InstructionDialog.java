package edu.ralrevio.eit.sia.apsi.dialogs.instructions.conditional;

import edu.ralrevio.eit.sia.apsi.dialogs.instructions.flowcontrol.SleepInstructionDialog;

import java.awt.Frame;

/**
 * Dialog that builds a "waitbit0" instruction from a required bit number; it is the sleep dialog
 * with another keyword. Waitbit1IstructionDialog passes "waitbit1".
 */
public class Waitbit0InstructionDialog extends SleepInstructionDialog {

	public Waitbit0InstructionDialog(Frame parent, boolean modal) {
		this(parent, modal, "waitbit0");
	}

	protected Waitbit0InstructionDialog(Frame parent, boolean modal, String keyword) {
		super(parent, modal, keyword, "Bit:", "");
	}
}
