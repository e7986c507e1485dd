package edu.ralrevio.eit.sia.apsi.dialogs.instructions.flowcontrol;

/**
 * Dialog that builds a "comment text" instruction; it is the print dialog with another keyword.
 */
public class CommentInstructionDialog extends PrintInstructionDialog {

    /* Constructor */
    public CommentInstructionDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "comment", "Text:", "[text]");
    }
}
