package edu.ralrevio.eit.sia.apsi.dialogs.instructions.files;

import java.awt.Frame;

/**
 * Dialog that builds a "filestatistic file" instruction; it is the fileselect dialog with another
 * keyword.
 */
public class FilestatisticInstructionDialog extends FileselectInstructionDialog {

    public FilestatisticInstructionDialog(Frame parent, boolean modal) {
        super(parent, modal, "filestatistic");
    }
}
