package edu.ralrevio.eit.sia.apsi.dialogs.instructions.files;

import java.awt.Frame;

/**
 * Dialog that builds a "file2raw source destination" instruction; it is the file2txt dialog with
 * another keyword.
 */
public class File2RawInstructionDialog extends File2TxtInstructionDialog {

    public File2RawInstructionDialog(Frame parent, boolean modal) {
        super(parent, modal, "file2raw");
    }
}
