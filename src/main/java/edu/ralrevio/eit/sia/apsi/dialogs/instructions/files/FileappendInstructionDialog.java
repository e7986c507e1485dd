package edu.ralrevio.eit.sia.apsi.dialogs.instructions.files;

import java.awt.Frame;

/**
 * Dialog that builds a "fileappend file1 file2" instruction; it is the filecomp dialog with
 * another keyword.
 */
public class FileappendInstructionDialog extends FilecompInstructionDialog {

    public FileappendInstructionDialog(Frame parent, boolean modal) {
        super(parent, modal, "fileappend", "File 1:", "File 2:", "[file1]", "[file2]");
    }
}
