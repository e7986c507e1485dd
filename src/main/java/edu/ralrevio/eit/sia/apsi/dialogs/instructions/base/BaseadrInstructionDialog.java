package edu.ralrevio.eit.sia.apsi.dialogs.instructions.base;

import edu.ralrevio.eit.sia.apsi.dialogs.instructions.la.LabaseadrInstructionDialog;

import java.awt.Frame;

/**
 * Dialog that builds a "baseadr" instruction with a required hexadecimal value; it is the
 * labaseadr dialog with another keyword and an empty value field.
 */
public class BaseadrInstructionDialog extends LabaseadrInstructionDialog {

	public BaseadrInstructionDialog(Frame parent, boolean modal) {
		super(parent, modal, "baseadr", "");
	}
}
