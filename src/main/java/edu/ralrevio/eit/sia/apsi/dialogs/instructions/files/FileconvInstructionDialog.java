/*
 * Builds a "fileconv <source> <destination> [bit number]" instruction in a Swing dialog and shows
 * it in a read-only preview. Key releases in any of the three fields call updatePreview. That
 * method rebuilds the inherited instruction string and decides whether Ok is enabled. Source and
 * destination are required. The bit number is optional, but when present it must pass
 * APSIUtils.validateInteger; otherwise the field turns the inherited errorColor and Ok stays off.
 * Ok sets returnValue to 1 and disposes; Cancel defers to the inherited onCancel.
 */
package edu.ralrevio.eit.sia.apsi.dialogs.instructions.files;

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
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class FileconvInstructionDialog extends InsertInstructionDialog {

    /**
     * initComponents must run first, since buttonHelp does not exist until it has created the
     * widgets.
     */
    public FileconvInstructionDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
    }

    /**
     * Creates the widgets, wires their listeners and lays them out. Labels 4, 5 and 7 are type
     * hints shown beside the source, destination and bit number fields.
     */
    private void initComponents() {
        buttonOk = new JButton();
        buttonHelp = new JButton();
        buttonCancel = new JButton();
        textFieldPreview = new JTextField();
        JLabel jLabel6 = new JLabel();
        JSeparator jSeparator2 = new JSeparator();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        textFieldSource = new JTextField();
        textFieldDestination = new JTextField();
        jLabel3 = new JLabel();
        textFieldBitnumber = new JTextField();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel7 = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("fileconv instruction");

        buttonOk.setFont(new Font("Tahoma", Font.BOLD, 11));
        buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
        buttonOk.setText("Ok");
        // Disabled at start because the two required fields are empty.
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

        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new Font("Courier New", Font.PLAIN, 14));
        // Only this initial text shows the bit_number placeholder; updatePreview leaves an empty
        // bit number out of the preview entirely.
        textFieldPreview.setText("fileconv [source] [destination] [bit_number]");

        jLabel6.setText("Preview:");

        jLabel1.setText("Source:");

        jLabel2.setText("Destination:");

        // keyReleased fires after the character is in the field, so the rebuilt preview includes
        // it.
        textFieldSource.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldSourceKeyReleased(evt);
            }
        });

        textFieldDestination.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldDestinationKeyReleased(evt);
            }
        });

        jLabel3.setText("Bit number:");

        // Validation of the bit number also happens through updatePreview, so each keystroke
        // recolours the field.
        textFieldBitnumber.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldBitnumberKeyReleased(evt);
            }
        });

        jLabel4.setText("[striing]");

        jLabel5.setText("[string]");

        jLabel7.setText("[int]");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Three rows each hold a right-aligned label, a text field and a type hint. The first two
        // fields share a column that can stretch, while the bit number field keeps a fixed
        // preferred width of 220. Below them are the separator, the preview row and the button
        // row.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(buttonOk, GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(buttonHelp)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(buttonCancel))
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(jLabel6)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textFieldPreview, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE))
                .add(jSeparator2, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)
                .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                .add(jLabel1)
                .add(jLabel2)
                .add(jLabel3))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                .add(textFieldDestination)
                .add(textFieldSource, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .add(textFieldBitnumber, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(jLabel7)
                .add(jLabel5)
                .add(jLabel4))))
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel1)
                .add(textFieldSource, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(jLabel4))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel2)
                .add(textFieldDestination, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(jLabel5))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel3)
                .add(textFieldBitnumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(jLabel7))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(textFieldPreview, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(jLabel6))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(buttonOk)
                .add(buttonHelp)
                .add(buttonCancel))
                .addContainerGap())
                );

        // Sizes the window to the layout's preferred dimensions.
        pack();
    }

    /**
     * Each of the three key handlers simply rebuilds the preview.
     */
    private void textFieldBitnumberKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void textFieldDestinationKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void textFieldSourceKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    /**
     * Cancel closing is left to the inherited onCancel.
     */
    private void buttonCancelActionPerformed(ActionEvent evt) {
        onCancel();
    }

    private void buttonOkActionPerformed(ActionEvent evt) {
        onOk();
    }

    /**
     * Opens the dialog standalone on the event thread with a throwaway owner frame.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                FileconvInstructionDialog dialog = new FileconvInstructionDialog(new JFrame(), true);
                dialog.setVisible(true);
            }
        });
    }
    private JButton buttonCancel;
    private JButton buttonHelp;
    private JButton buttonOk;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JTextField textFieldBitnumber;
    private JTextField textFieldDestination;
    private JTextField textFieldPreview;
    private JTextField textFieldSource;

    /**
     * Empty because the Help button is served by the CSH listener attached in the constructor.
     */
    @Override
    public void onHelp() {
    }

    @Override
    public void onOk() {
        // Returns 1 only while Ok is enabled, so a call with a required field empty or an invalid
        // bit number does nothing.
        if (buttonOk.isEnabled()) {
            returnValue = 1;
            dispose();
        }
    }

    /**
     * Refreshes the instruction preview. Should be called every time something
     * is changed in the GUI.
     */
    @Override
    public void updatePreview() {
        // Ok is first set enabled, and each failed check below disables it, so its final state
        // reflects every field. Example: source "in.bin", destination "out.bin" and bit number "8"
        // give "fileconv in.bin out.bin 8" with Ok enabled.
        StringBuffer preview = new StringBuffer("fileconv");

        // default state
        buttonOk.setEnabled(true);

        // An empty source or destination is replaced by its bracketed placeholder and blocks Ok;
        // any non-empty text, including spaces, is accepted.
        if (textFieldSource.getText().length() != 0) {
            preview.append(" ").append(textFieldSource.getText());
        } else {
            preview.append(" ").append("[source]");
            buttonOk.setEnabled(false);
        }

        if (textFieldDestination.getText().length() != 0) {
            preview.append(" ").append(textFieldDestination.getText());
        } else {
            preview.append(" ").append("[destination]");
            buttonOk.setEnabled(false);
        }

        // An empty bit number is allowed and adds nothing. Non-empty text is appended only if
        // validateInteger accepts it; otherwise it is left out, the field takes errorColor and Ok
        // is disabled. For example "x" with valid source and destination gives "fileconv in.bin
        // out.bin" with Ok off.
        if (textFieldBitnumber.getText().length() != 0) {
            if (APSIUtils.validateInteger(textFieldBitnumber.getText())) {
                textFieldBitnumber.setBackground(Color.WHITE);
                preview.append(" ").append(textFieldBitnumber.getText());
            } else {
                textFieldBitnumber.setBackground(errorColor);
                buttonOk.setEnabled(false);
            }
        } else {
            // Resets the background so an earlier error colour clears once the field is emptied.
            textFieldBitnumber.setBackground(Color.WHITE);
        }

        // Stored even when Ok is disabled, so the instruction text alone does not show that it is
        // complete.
        instruction = preview.toString();
        textFieldPreview.setText(instruction);

    }
}
