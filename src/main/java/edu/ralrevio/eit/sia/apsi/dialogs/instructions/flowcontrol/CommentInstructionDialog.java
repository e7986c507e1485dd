package edu.ralrevio.eit.sia.apsi.dialogs.instructions.flowcontrol;

/**
 * Dialog that builds a "comment text" instruction; it is the goto dialog with another keyword,
 * field label and placeholder.
 */
public class CommentInstructionDialog extends GotoInstructionDialog {

    /* Constructor */
    public CommentInstructionDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "comment", "Text:", "[text]");
    }
}
