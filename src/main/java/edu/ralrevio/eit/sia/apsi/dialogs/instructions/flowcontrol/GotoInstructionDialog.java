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
 * Dialog that builds a "goto label" instruction. Subclasses reuse it for other instructions taking
 * one required string by passing their own keyword, field label and placeholder.
 */
public class GotoInstructionDialog extends InsertInstructionDialog {
    // Variables declaration
    private JButton buttonCancel;
    private JButton buttonHelp;
    private JButton buttonOk;
    private JLabel labelText;
    private JLabel hintString;
    private JTextField textField;
    private JTextField textFieldPreview;
    // End of variables declaration

    /** First word of the instruction, e.g. "goto". */
    private final String keyword;
    /** Text of the label in front of the field, e.g. "Label:". */
    private final String fieldLabel;
    /** Shown in the preview while the field is empty, e.g. "[label]". */
    private final String placeholder;

    /* Constructor */
    public GotoInstructionDialog(java.awt.Frame parent, boolean modal) {
        this(parent, modal, "goto", "Label:", "[label]");
    }

    protected GotoInstructionDialog(java.awt.Frame parent, boolean modal, String keyword,
            String fieldLabel, String placeholder) {
        super(parent, modal);
        // Set before initComponents, which reads them.
        this.keyword = keyword;
        this.fieldLabel = fieldLabel;
        this.placeholder = placeholder;
        initComponents();
        // Attached after initComponents because buttonHelp is created there.
        buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
    }

    /**
     * Initializes GUI components
     */
    private void initComponents() {
        GroupLayout layout;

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

        buttonOk.setFont(new java.awt.Font("Tahoma", 1, 11));
        buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
        buttonOk.setText("Ok");
        // The field starts empty, so Ok starts disabled.
        buttonOk.setEnabled(false);
        buttonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonOkActionPerformed(evt);
            }
        });

        labelPreview.setText("Preview:");

        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new java.awt.Font("Courier New", 0, 14));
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

        textField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                textFieldKeyReleased(evt);
            }
        });

        hintString.setText("[string]");

        layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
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
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new GotoInstructionDialog(new javax.swing.JFrame(), true).setVisible(true);
            }
        });
    }

    @Override
    public void onOk() {
        if(buttonOk.isEnabled()) {
            returnValue = 1;
            dispose();
        }
    }

    /**
     * Rebuilds the instruction; Ok is enabled only when the field is non-empty. Example: "start"
     * gives "goto start".
     */
    @Override
    public void updatePreview() {
        StringBuffer preview = new StringBuffer(keyword);

        if (textField.getText().length() != 0) {
            // The text is appended exactly as typed.
            preview.append(" ").append(textField.getText());
            buttonOk.setEnabled(true);
        }
        else {
            preview.append(" ").append(placeholder);
            buttonOk.setEnabled(false);
        }

        instruction = preview.toString();
        textFieldPreview.setText(instruction);
    }
}
