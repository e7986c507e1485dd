package edu.ralrevio.eit.sia.apsi.dialogs.instructions.register;

import edu.ralrevio.eit.sia.apsi.dialogs.instructions.base.EppmodeInstructionDialog;

import java.awt.Frame;

/**
 * Dialog that builds a status register or logic analyser instruction (for example "stat=" or
 * "lastart") from the keyword given to the constructor and an optional hexadecimal value; it is
 * the eppmode dialog with that keyword.
 */
public class RegisterInsructionDialog extends EppmodeInstructionDialog {

	public RegisterInsructionDialog(Frame parent, boolean modal, String instruction) {
		super(parent, modal, instruction);
	}
}
