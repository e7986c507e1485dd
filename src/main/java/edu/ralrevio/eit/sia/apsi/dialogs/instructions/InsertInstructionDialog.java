package edu.ralrevio.eit.sia.apsi.dialogs.instructions;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Base of every "insert instruction" dialog. A subclass builds the instruction text in
 * updatePreview and sets returnValue to 1 in onOk; any other value means the dialog was cancelled.
 */
public abstract class InsertInstructionDialog extends JDialog {

	/** 1 only after Ok; Cancel and the window's close box leave it at 0. */
	protected int returnValue = 0;
	/** Instruction built by updatePreview, read by the editor after Ok. */
	protected String instruction;
	/** Background of a field holding an invalid value. */
	protected Color errorColor = new Color(255, 153, 153);

	public InsertInstructionDialog(Frame parent, boolean modal) {
		super(parent, modal);
	}

	/**
	 * Shows the dialog next to its parent. For a modal dialog this returns once the dialog is
	 * closed.
	 * @return 1 when the instruction was accepted with Ok.
	 */
	public int showDialog() {
		setLocationRelativeTo(getParent());
		setVisible(true);
		return returnValue;
	}

	public String getInstruction() {
		return instruction;
	}

	/** Closes the dialog without accepting the instruction. */
	public void onCancel() {
		dispose();
	}

	public void onHelp() {
	}

	public abstract void onOk();

	/** Rebuilds the instruction and its preview from the fields. */
	public abstract void updatePreview();
}
