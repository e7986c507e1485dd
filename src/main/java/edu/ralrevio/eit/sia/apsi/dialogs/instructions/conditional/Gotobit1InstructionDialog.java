package edu.ralrevio.eit.sia.apsi.dialogs.instructions.conditional;

import java.awt.Frame;

/**
 * Dialog that builds a "gotobit1" instruction; the form is the one of Gotobit0InstructionDialog.
 */
public class Gotobit1InstructionDialog extends Gotobit0InstructionDialog {

	public Gotobit1InstructionDialog(Frame parent, boolean modal) {
		super(parent, modal, "gotobit1");
	}
}
