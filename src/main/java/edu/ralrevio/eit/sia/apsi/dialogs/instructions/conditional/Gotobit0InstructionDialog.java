package edu.ralrevio.eit.sia.apsi.dialogs.instructions.conditional;

import edu.ralrevio.eit.sia.apsi.dialogs.instructions.flowcontrol.LoopInstructionDialog;

import java.awt.Frame;

/**
 * Dialog that builds a "gotobit0 bit label" instruction; it is the loop dialog with a bit number
 * in place of the iterations. Gotobit1InstructionDialog passes "gotobit1".
 */
public class Gotobit0InstructionDialog extends LoopInstructionDialog {

	public Gotobit0InstructionDialog(Frame parent, boolean modal) {
		this(parent, modal, "gotobit0");
	}

	protected Gotobit0InstructionDialog(Frame parent, boolean modal, String keyword) {
		super(parent, modal, keyword, "Bit:", "[bit]");
	}
}
