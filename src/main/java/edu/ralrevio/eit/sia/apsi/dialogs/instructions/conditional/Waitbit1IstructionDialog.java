package edu.ralrevio.eit.sia.apsi.dialogs.instructions.conditional;

import java.awt.Frame;

/**
 * Dialog that builds a "waitbit1" instruction; the form is the one of Waitbit0InstructionDialog.
 */
public class Waitbit1IstructionDialog extends Waitbit0InstructionDialog {

	public Waitbit1IstructionDialog(Frame parent, boolean modal) {
		super(parent, modal, "waitbit1");
	}
}
