package edu.ralrevio.eit.sia.apsi.dialogs.instructions.files;

import java.awt.Frame;

/**
 * Dialog that builds a "file2txt source destination" instruction; it is the filecomp dialog with
 * a source and a destination file. Subclasses pass their own keyword.
 */
public class File2TxtInstructionDialog extends FilecompInstructionDialog {

    public File2TxtInstructionDialog(Frame parent, boolean modal) {
        this(parent, modal, "file2txt");
    }

    protected File2TxtInstructionDialog(Frame parent, boolean modal, String keyword) {
        super(parent, modal, keyword, "Source:", "Destination:", "[source]", "[destination]");
    }
}
