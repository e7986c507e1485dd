/*
 * Shows a form for a writeblock script instruction made of a file name and optional hexadecimal
 * start and stop addresses, and keeps a read-only preview of the resulting text up to date. Every
 * key release in the three input fields, and every file picked through Browse, runs updatePreview.
 * updatePreview rebuilds the text from scratch, stores it in the inherited instruction field and
 * decides whether Ok is enabled. The Ok button's enabled state is the only record of validity:
 * onOk checks it before setting the inherited returnValue to 1 and disposing the dialog.
 */
package edu.ralrevio.eit.sia.apsi.dialogs.instructions.base;

import edu.ralrevio.eit.sia.apsi.APSIHelp;
import edu.ralrevio.eit.sia.apsi.APSIUtils;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.InsertInstructionDialog;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.help.CSH;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Dialog used to insert writeblock instruction into script
 */
public class WriteblockInstructionDialog extends InsertInstructionDialog {

    /**
     * Constructor
     * @param parent Dialog's parent frame
     * @param modal If true, dialog is modal
     */
    public WriteblockInstructionDialog(Frame parent, boolean modal) {
        // The component fields stay null until initComponents assigns them, so nothing may touch
        // them before the next call.
        super(parent, modal);
        initComponents();
        // Runs once before any typing, so the preview shows the bare keyword and Ok starts
        // enabled, because every field is empty and empty fields are allowed here.
        updatePreview();
        // Attached after initComponents because buttonHelp is created there; help is shown through
        // the JavaHelp broker that APSIHelp returns, not through onHelp.
        buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
    }

    /**
     * Method initializing components
     */
    private void initComponents() {
        // Variables declaration
        JLabel jLabel1 = new JLabel();
        // Locally declared components are only needed while the layout below is built.
        JLabel jLabel2 = new JLabel();
        JLabel jLabel3 = new JLabel();
        textFieldFilename = new JTextField();
        buttonBrowse = new JButton();
        JLabel jLabel4 = new JLabel();
        JLabel jLabel5 = new JLabel();
        // No formatter is set on these formatted fields, so they accept any text; hex checking
        // happens only in updatePreview.
        formattedTextFieldStartAddress = new JFormattedTextField();
        formattedTextFieldStopAddress = new JFormattedTextField();
        jLabel7 = new JLabel();
        textFieldPreview = new JTextField();
        buttonOk = new JButton();
        buttonHelp = new JButton();
        buttonCancel = new JButton();
        JSeparator jSeparator1 = new JSeparator();

        // Closing through the window frame disposes the dialog without passing through onOk, so
        // returnValue is not set to 1 on that path.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("writeblock instruction");
        jLabel1.setText("File:");

        jLabel2.setText("Start address:");

        jLabel3.setText("Stop address:");

        // Key releases are used because by then the typed character is already part of the field's
        // text when updatePreview reads it.
        textFieldFilename.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldFilenameKeyReleased(evt);
            }
        });

        buttonBrowse.setText("Browse");
        buttonBrowse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonBrowseActionPerformed(evt);
            }
        });

        jLabel4.setText("[hex]");

        jLabel5.setText("[hex]");

        formattedTextFieldStartAddress.setHorizontalAlignment(SwingConstants.LEFT);
        formattedTextFieldStartAddress.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                formattedTextFieldStartAddressKeyReleased(evt);
            }
        });

        formattedTextFieldStopAddress.setHorizontalAlignment(SwingConstants.LEFT);
        formattedTextFieldStopAddress.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                formattedTextFieldStopAddressKeyReleased(evt);
            }
        });

        jLabel7.setText("Preview:");

        // The preview can't be edited directly; it only shows the text that updatePreview builds,
        // and it starts with the bare keyword.
        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new Font("Courier New", Font.PLAIN, 14));
        textFieldPreview.setText("writeblock");

        buttonOk.setFont(new Font("Tahoma", Font.BOLD, 11));
        // getResource resolves the icon from the classpath; if the file is absent it returns null
        // and creating the ImageIcon fails.
        buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
        buttonOk.setText("Ok");
        buttonOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonOkActionPerformed(evt);
            }
        });

        buttonHelp.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/help.gif")));
        buttonHelp.setText("Help");

        buttonCancel.setText("Cancel");
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        // generating layout
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the labels form a right-aligned column beside the input column, and the
        // [hex] labels follow the address fields; the file field, separator, preview and Ok button
        // grow with the window through Short.MAX_VALUE, while Browse, Help and Cancel keep their
        // preferred widths.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(layout.createSequentialGroup()
                                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(layout.createSequentialGroup()
                                                                .add(2, 2, 2)
                                                                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                                                        .add(jLabel3)
                                                                        .add(jLabel1)))
                                                        .add(jLabel2))
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(layout.createSequentialGroup()
                                                                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                                                                        .add(formattedTextFieldStopAddress)
                                                                        .add(formattedTextFieldStartAddress, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE))
                                                                .addPreferredGap(LayoutStyle.RELATED)
                                                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                                                        .add(jLabel4)
                                                                        .add(jLabel5)))
                                                        .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                                                                .add(textFieldFilename, GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE)
                                                                .addPreferredGap(LayoutStyle.RELATED)
                                                                .add(buttonBrowse))))
                                        .add(jSeparator1, GroupLayout.DEFAULT_SIZE, 445, Short.MAX_VALUE)
                                        .add(layout.createSequentialGroup()
                                                .add(jLabel7)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(textFieldPreview, GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE))
                                        .add(layout.createSequentialGroup()
                                                .add(buttonOk, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(buttonHelp)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(buttonCancel)))
                                .addContainerGap())
        );
        // Vertically, each row is aligned on its text baseline, and the only stretchable gap lies
        // between the separator and the preview row, so extra height opens up there.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(jLabel1)
                                        .add(buttonBrowse)
                                        .add(textFieldFilename, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(jLabel2)
                                        .add(jLabel4)
                                        .add(formattedTextFieldStartAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(jLabel3)
                                        .add(jLabel5)
                                        .add(formattedTextFieldStopAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(jLabel7)
                                        .add(textFieldPreview, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(buttonOk)
                                        .add(buttonHelp)
                                        .add(buttonCancel))
                                .addContainerGap())
        );
        // Sizes the dialog from the layout's preferred sizes, so it must come after both layout
        // groups are set.
        pack();
    }

    /**
     * Ok button action performed
     * @param evt ActionEvent
     */
    private void buttonOkActionPerformed(ActionEvent evt) {
        onOk();
    }

    /**
     * Cancel button action performed
     * @param evt ActionEvent
     */
    private void buttonCancelActionPerformed(ActionEvent evt) {
        onCancel();
    }

    /**
     * Key released in stop address field
     * @param evt KeyEvent
     */
    private void formattedTextFieldStopAddressKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    /**
     * Key released in start address field
     * @param evt KeyEvent
     */
    private void formattedTextFieldStartAddressKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    /**
     * Key released in filename field
     * @param evt KeyEvent
     */
    private void textFieldFilenameKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    /**
     * Browse button action performed
     * @param evt ActionEvent
     */
    private void buttonBrowseActionPerformed(ActionEvent evt) {
        // A new chooser is created on each click, so it opens in the default directory rather than
        // the last folder used.
        JFileChooser fileChooser = new JFileChooser();
        int retVal = fileChooser.showOpenDialog(this);
        if (retVal == JFileChooser.APPROVE_OPTION) {
            File selectedFile = fileChooser.getSelectedFile();
            // Only the bare file name goes into the field and the directory part is dropped, so a
            // file chosen at /data/img/a.bin appears as a.bin.
            textFieldFilename.setText(selectedFile.getName());
            // Needed because setText does not fire the key listeners that otherwise refresh the
            // preview.
            updatePreview();
        }
    }

    /**
     * on ok method action performed (checks instruction validity)
     */
    public void onOk() {
        // The enabled state, last set by updatePreview, means every non-empty address passed
        // validateHex; while it is disabled this call does nothing and the dialog stays open.
        if (buttonOk.isEnabled()) {
            // The value 1 marks acceptance in the inherited returnValue field.
            returnValue = 1;
            this.dispose();
        }
    }

    /**
     * on help method action performed - not used
     */
    public void onHelp() {
    }

    /**
     * Method updating preview label
     */
    public void updatePreview() {
        // Starts enabled and any rejected address below turns it off again, so the result depends
        // only on the current texts and not on earlier edits.
        buttonOk.setEnabled(true);
        StringBuffer preview = new StringBuffer("writeblock");
        // The file name is optional and is appended exactly as typed, with no check of its content
        // or of whether the file exists.
        if (textFieldFilename.getText().length() != 0) {
            preview.append(" ").append(textFieldFilename.getText());
        }

        // start address
        if (formattedTextFieldStartAddress.getText().length() != 0) {
            // A rejected value is left out of the preview and its field turns errorColor; for
            // example file "a.bin", start "10" (if accepted) and a stop text that validateHex
            // rejects give "writeblock a.bin 10" with Ok disabled.
            if (APSIUtils.validateHex(formattedTextFieldStartAddress.getText())) {
                preview.append(" ").append(formattedTextFieldStartAddress.getText());
                formattedTextFieldStartAddress.setBackground(Color.WHITE);
            } else {
                formattedTextFieldStartAddress.setBackground(errorColor);
                buttonOk.setEnabled(false);
            }
        } else {
            // An empty address is allowed: its highlight is cleared, nothing is appended and Ok
            // stays enabled.
            formattedTextFieldStartAddress.setBackground(Color.WHITE);
        }

        // stop address
        if (formattedTextFieldStopAddress.getText().length() != 0) {
            if (APSIUtils.validateHex(formattedTextFieldStopAddress.getText())) {
                preview.append(" ").append(formattedTextFieldStopAddress.getText());
                formattedTextFieldStopAddress.setBackground(Color.WHITE);
            } else {
                formattedTextFieldStopAddress.setBackground(errorColor);
                buttonOk.setEnabled(false);
            }
        } else {
            formattedTextFieldStopAddress.setBackground(Color.WHITE);
        }
        //make instruction
        instruction = preview.toString();
        // instruction is refreshed even while Ok is disabled, so it can then lack the rejected
        // parts; onOk's enabled check keeps such text from being accepted.
        textFieldPreview.setText(instruction);

    }

    /**
     * Main method - used for debugging purposes only
     * @param args Command line arguments
     */
    public static void main(String args[]) {
        // Builds and shows the dialog on the Swing event thread with a fresh frame as its parent,
        // so the dialog can be tried on its own.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new WriteblockInstructionDialog(new JFrame(), true).setVisible(true);
            }
        });
    }
    // Variables declaration
    private javax.swing.JButton buttonBrowse;
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonHelp;
    /**
     * Its enabled state doubles as the form's validity flag that onOk reads.
     */
    private javax.swing.JButton buttonOk;
    private javax.swing.JFormattedTextField formattedTextFieldStartAddress;
    private javax.swing.JFormattedTextField formattedTextFieldStopAddress;
    private javax.swing.JLabel jLabel7;
    /**
     * Holds a bare file name when it is filled through Browse, or whatever the user typed.
     */
    private javax.swing.JTextField textFieldFilename;
    private javax.swing.JTextField textFieldPreview;
    // End of variables declaration
}
