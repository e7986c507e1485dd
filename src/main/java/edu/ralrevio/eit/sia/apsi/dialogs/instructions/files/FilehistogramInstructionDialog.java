package edu.ralrevio.eit.sia.apsi.dialogs.instructions.files;

import java.awt.Frame;

/**
 * Dialog that builds a "filehistogram file" instruction; it is the fileselect dialog with another
 * keyword.
 */
public class FilehistogramInstructionDialog extends FileselectInstructionDialog {

    public FilehistogramInstructionDialog(Frame parent, boolean modal) {
        super(parent, modal, "filehistogram");
    }
}
