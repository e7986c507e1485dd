package edu.ralrevio.eit.sia.apsi.dialogs.instructions.flowcontrol;

/**
 * Dialog that builds a "goto label" instruction; it is the print dialog with another keyword,
 * field label and placeholder.
 */
public class GotoInstructionDialog extends PrintInstructionDialog {

    /* Constructor */
    public GotoInstructionDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "goto", "Label:", "[label]");
    }
}
