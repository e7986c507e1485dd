/*
 * Shows a Swing dialog where the user types one free-text argument for a print-style instruction,
 * and shows the resulting instruction as it is typed. The public constructor passes the print
 * wording to a protected one, which stores the keyword, caption and placeholder before
 * initComponents reads them; this lets subclasses reuse the same single-field form. Each key
 * release in the text field runs updatePreview, which writes the inherited instruction string and
 * enables Ok only while the field is non-empty. Ok goes through onOk, which sets returnValue to 1
 * and disposes the dialog only while Ok is enabled; Cancel goes to the inherited onCancel.
 */
package edu.ralrevio.eit.sia.apsi.dialogs.instructions.flowcontrol;

import edu.ralrevio.eit.sia.apsi.APSIHelp;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.InsertInstructionDialog;

import javax.help.CSH;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Represents dialog for "insert print instruction"
 * 
 */
public class PrintInstructionDialog extends InsertInstructionDialog {
    // Variables declaration
    private JButton buttonCancel;
    private JButton buttonHelp;
    /**
     * Enabled only by updatePreview while the text field is non-empty; onOk will not close the
     * dialog while it is disabled.
     */
    private JButton buttonOk;
    private JLabel labelText;
    private JLabel hintString;
    /**
     * The only input; its text goes into the instruction unchanged, with no check beyond being
     * non-empty.
     */
    private JTextField textField;
    private JTextField textFieldPreview;
    // End of variables declaration
    /** Keyword, field label and placeholder; subclasses pass their own for the same form. */
    private final String keyword, fieldLabel, placeholder;

    /* Constructor */
    public PrintInstructionDialog(java.awt.Frame parent, boolean modal) {
        // The default wording gives the title "print instruction" and an initial preview of "print
        // [text]".
        this(parent, modal, "print", "Text:", "[text]");
    }

    protected PrintInstructionDialog(java.awt.Frame parent, boolean modal, String keyword,
            String fieldLabel, String placeholder) {
        super(parent, modal);
        this.keyword = keyword;
        this.fieldLabel = fieldLabel;
        this.placeholder = placeholder;
        // Must follow the field assignments, since it reads keyword, fieldLabel and placeholder;
        // the help listener can be attached only after it has created buttonHelp.
        initComponents();
        buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
    }

    /**
     * Initializes GUI components
     */
    private void initComponents() {
        // Creates the widgets first, then configures them and lays them out; labelPreview and
        // separator are locals because nothing else refers to them.
        buttonOk = new JButton();
        JLabel labelPreview = new JLabel();
        textFieldPreview = new JTextField();
        JSeparator separator = new JSeparator();
        buttonHelp = new JButton();
        buttonCancel = new JButton();
        labelText = new JLabel();
        textField = new JTextField();
        hintString = new JLabel();

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle(keyword + " instruction");

        buttonOk.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
        buttonOk.setText("Ok");
        // Disabled at start because the field is empty and no preview refresh has run yet.
        buttonOk.setEnabled(false);
        buttonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonOkActionPerformed(evt);
            }
        });

        labelPreview.setText("Preview:");

        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new java.awt.Font("Courier New", java.awt.Font.PLAIN, 14));
        textFieldPreview.setText(keyword + " " + placeholder);

        buttonHelp.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/help.gif")));
        buttonHelp.setText("Help");

        buttonCancel.setText("Cancel");
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        labelText.setText(fieldLabel);

        // Each key release rebuilds the instruction from the full current text of the field.
        textField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                textFieldKeyReleased(evt);
            }
        });

        hintString.setText("[string]");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the captions share a right-aligned column, and the text field with its
        // hint shares the next column with the preview; the separator and button rows start after
        // a fixed 10-pixel gap instead of a container gap.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(labelPreview)
                            .add(labelText))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                                .add(textField, GroupLayout.DEFAULT_SIZE, 352, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(hintString))
                            .add(textFieldPreview, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)))
                    .add(layout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(separator, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE))
                    .add(layout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(buttonOk, GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(buttonHelp)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(buttonCancel)))
                .addContainerGap())
        );
        // Vertically, the rows run input, a stretchable gap that takes any extra height,
        // separator, preview, buttons.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelText)
                    .add(hintString)
                    .add(textField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelPreview)
                    .add(textFieldPreview, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(buttonOk)
                    .add(buttonHelp)
                    .add(buttonCancel))
                .addContainerGap())
        );

        pack();
    }

    /**
     * Executed when key is being released in textField
     * 
     * @param evt KeyEvent
     */
    private void textFieldKeyReleased(java.awt.event.KeyEvent evt) {
        updatePreview();
    }

    /**
     * Executed when buttonCancel is pressed
     * 
     * @param evt ActionEvent
     */
    private void buttonCancelActionPerformed(java.awt.event.ActionEvent evt) {
        onCancel();
    }

    /**
     * Executed when buttonOk is pressed
     * 
     * @param evt ActionEvent
     */
    private void buttonOkActionPerformed(java.awt.event.ActionEvent evt) {
        onOk();
    }

    /**
     * Main method - just to test
     */
    public static void main(String args[]) {
        // Creates the dialog on the event dispatch thread as Swing requires; the new JFrame serves
        // only as its owner.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new PrintInstructionDialog(new javax.swing.JFrame(), true).setVisible(true);
            }
        });
    }

    /**
     * A call while Ok is disabled does nothing and the dialog stays open; otherwise 1 is stored in
     * the inherited returnValue before dispose.
     */
    @Override
    public void onOk() {
        if(buttonOk.isEnabled()) {
            returnValue = 1;
            dispose();
        }
    }

    @Override
    public void onHelp() { }

    /**
     * Starts from the keyword and adds either the typed text or the placeholder, separated by one
     * space. Example: typing "hello" gives "print hello" and enables Ok; clearing the field gives
     * "print [text]" and disables Ok.
     */
    @Override
    public void updatePreview() {
        StringBuffer preview = new StringBuffer(keyword);
        buttonOk.setEnabled(false);

        if (textField.getText().length() != 0) {
            // Whitespace counts as content: a field holding one space yields "print" followed by
            // two spaces, and Ok is enabled.
            preview.append(" ").append(textField.getText());
            buttonOk.setEnabled(true);
        }
        else {
            preview.append(" ").append(placeholder);
            buttonOk.setEnabled(false);
        }

        // Kept in the inherited instruction field as well as displayed, so it holds the last
        // previewed text when onOk closes the dialog.
        instruction = preview.toString();
        textFieldPreview.setText(instruction);
    }
}
