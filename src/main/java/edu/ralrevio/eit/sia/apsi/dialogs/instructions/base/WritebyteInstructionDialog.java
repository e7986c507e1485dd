/*
 * Shows a form for a writebyte script instruction built from two required hexadecimal values, data
 * and address, with a read-only preview of the result. Each key release in either field runs
 * updatePreview. updatePreview rebuilds the text as the keyword followed by the data and then the
 * address, stores it in the inherited instruction field and sets whether Ok is enabled. Ok starts
 * disabled and stays so until both fields are non-empty and pass validateHex. onOk only sets
 * returnValue to 1 and disposes the dialog while Ok is enabled.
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

import javax.help.CSH;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Dialog used to insert writebyte instruction into script
 */
public class WritebyteInstructionDialog extends InsertInstructionDialog {

    /**
     * Constructor
     * @param parent Dialog's parent frame
     * @param modal If true, dialog is modal
     */
    public WritebyteInstructionDialog(Frame parent, boolean modal) {
        // No preview update runs here; initComponents sets the starting state directly, with the
        // bare keyword in the preview and Ok disabled.
        super(parent, modal);
        initComponents();
        // Attached after initComponents, where buttonHelp is created; help is shown through the
        // broker from APSIHelp, not through onHelp.
        buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
    }

    /**
     * Method initializing components
     */
    private void initComponents() {
        // Variables declaration
        JSeparator jSeparator1 = new JSeparator();
        // Locally declared components are only needed while the layout below is built.
        JLabel jLabel7 = new JLabel();
        textFieldPreview = new JTextField();
        buttonOk = new JButton();
        buttonHelp = new JButton();
        buttonCancel = new JButton();
        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();
        textFieldData = new JTextField();
        textFieldAddress = new JTextField();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();

        // Closing through the window frame disposes the dialog without passing through onOk, so
        // returnValue is not set to 1 on that path.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("writebyte instruction");
        jLabel7.setText("Preview:");

        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new Font("Courier New", Font.PLAIN, 14));
        // Matches what updatePreview would build with both fields empty, which is why no first
        // updatePreview call is needed.
        textFieldPreview.setText("writebyte");

        buttonOk.setFont(new Font("Tahoma", Font.BOLD, 11));
        buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
        buttonOk.setText("Ok");
        // Disabled from the start because both values are required and both fields are empty, so a
        // freshly opened dialog can't be accepted until valid values are typed.
        buttonOk.setEnabled(false);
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

        jLabel1.setText("Data:");

        jLabel2.setText("Address:");

        textFieldData.setFont(new Font("Courier New", Font.PLAIN, 12));
        textFieldData.setHorizontalAlignment(SwingConstants.LEFT);
        // Key releases are used because by then the typed character is already in the field's text
        // when updatePreview reads it.
        textFieldData.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldDataKeyReleased(evt);
            }
        });

        textFieldAddress.setFont(new Font("Courier New", Font.PLAIN, 12));
        textFieldAddress.setHorizontalAlignment(SwingConstants.LEFT);
        textFieldAddress.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldAddressKeyReleased(evt);
            }
        });

        // Ends up on the address row: the vertical layout pairs jLabel3 with textFieldAddress and
        // jLabel4 with textFieldData.
        jLabel3.setText("[hex]");

        jLabel4.setText("[hex]");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the button row, preview row and separator stretch with the window; the two
        // input fields share one column between the right-aligned labels and the [hex] labels.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(layout.createSequentialGroup()
                                                .add(buttonOk, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(buttonHelp)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(buttonCancel))
                                        .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                                                .add(jLabel7)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(textFieldPreview, GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE))
                                        .add(GroupLayout.TRAILING, jSeparator1, GroupLayout.DEFAULT_SIZE, 445, Short.MAX_VALUE)
                                        .add(layout.createSequentialGroup()
                                                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                                        .add(jLabel1)
                                                        .add(jLabel2))
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                                                        .add(textFieldData)
                                                        .add(textFieldAddress, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE))
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(jLabel4)
                                                        .add(jLabel3))))
                                .addContainerGap())
        );
        // Vertically, each row is aligned on its text baseline and the stretchable gap sits above
        // the separator, so extra height opens up between the input rows and the separator.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(jLabel1)
                                        .add(textFieldData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(jLabel4))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(jLabel2)
                                        .add(textFieldAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(jLabel3))
                                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(textFieldPreview, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(jLabel7))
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
     * Key released in address field
     * @param evt KeyEvent
     */
    private void textFieldAddressKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    /**
     * Key released in data field
     * @param evt KeyEvent
     */
    private void textFieldDataKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    /**
     * Cancel button action performed
     * @param evt ActionEvent
     */
    private void buttonCancelActionPerformed(ActionEvent evt) {
        onCancel();
    }

    /**
     * Ok button action performed
     * @param evt ActionEvent
     */
    private void buttonOkActionPerformed(ActionEvent evt) {
        onOk();
    }

    /**
     * on ok method action performed (checks instruction validity)
     */
    public void onOk() {
        // Enabled only when both fields hold text that validateHex accepts; otherwise this call
        // does nothing and the dialog stays open.
        if (buttonOk.isEnabled()) {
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
        // Starts enabled and each check below can only turn it off, so the result depends only on
        // the current texts.
        buttonOk.setEnabled(true);

        StringBuffer preview = new StringBuffer("writebyte");

        // Data is checked and appended first, so the preview reads data before address; an empty
        // field appends nothing and disables Ok because both values are required.
        if (textFieldData.getText().length() != 0) {
            if (APSIUtils.validateHex(textFieldData.getText())) {
                textFieldData.setBackground(Color.WHITE);
                preview.append(" ").append(textFieldData.getText());
            } else {
                // A rejected value is left out of the preview; for example data "FF" (if accepted)
                // with an address that validateHex rejects yields "writebyte FF" with Ok disabled.
                textFieldData.setBackground(errorColor);
                buttonOk.setEnabled(false);
            }
        } else {
            // An empty field keeps its current background; only a value that passes validation
            // resets it to white.
            buttonOk.setEnabled(false);
        }

        // If validateHex accepts data "FF" and address "1000", the preview becomes "writebyte FF
        // 1000" and Ok stays enabled.
        if (textFieldAddress.getText().length() != 0) {
            if (APSIUtils.validateHex(textFieldAddress.getText())) {
                textFieldAddress.setBackground(Color.WHITE);
                preview.append(" ").append(textFieldAddress.getText());
            } else {
                textFieldAddress.setBackground(errorColor);
                buttonOk.setEnabled(false);
            }
        } else {
            buttonOk.setEnabled(false);
        }

        textFieldPreview.setText(preview.toString());
        // instruction is refreshed even while Ok is disabled, so it can lack a rejected or empty
        // value; onOk's enabled check keeps such text from being accepted.
        instruction = preview.toString();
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
                new WritebyteInstructionDialog(new JFrame(), true).setVisible(true);
            }
        });
    }
    // Variables declaration
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonHelp;
    /**
     * Its enabled state doubles as the form's validity flag that onOk reads.
     */
    private javax.swing.JButton buttonOk;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JTextField textFieldAddress;
    private javax.swing.JTextField textFieldData;
    private javax.swing.JTextField textFieldPreview;
    // End of variables declaration
}
