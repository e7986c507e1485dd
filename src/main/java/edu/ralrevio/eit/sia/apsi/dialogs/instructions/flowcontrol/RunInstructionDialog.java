/*
 * Shows a Swing dialog for entering the command argument of a run instruction, with a live preview
 * of the instruction text. The keyword "run", the "Command:" caption and the "[command]"
 * placeholder are literals in this class. Each key release in the command field calls
 * updatePreview, which rebuilds the inherited instruction string and enables Ok only for a
 * non-empty command. Ok routes to onOk, which sets returnValue to 1 and disposes the dialog only
 * while Ok is enabled; Cancel routes to the inherited onCancel.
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
 * Represents dialog for "insert run instruction"
 * 
 */
public class RunInstructionDialog extends InsertInstructionDialog {
    // Variables declaration
    private JButton buttonCancel;
    private JButton buttonHelp;
    /**
     * Disabled until updatePreview sees a non-empty command; onOk checks it before closing.
     */
    private JButton buttonOk;
    private JLabel labelCommand;
    private JLabel hintString;
    /**
     * The only input field; its text goes into the instruction unchanged.
     */
    private JTextField textFieldCommand;
    private JTextField textFieldPreview;
    // End of variables declaration

    /* Constructor */
    public RunInstructionDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Must run before the help listener is attached, because it creates buttonHelp;
        // CSH.DisplayHelpFromSource then shows the JavaHelp topic mapped to the clicked component.
        initComponents();
        buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
    }

    /**
     * Initializes GUI components
     */
    private void initComponents() {
        // Creates all widgets, configures them, then lays them out; labelPreview and separator
        // stay local because nothing else uses them.
        buttonOk = new JButton();
        JLabel labelPreview = new JLabel();
        textFieldPreview = new JTextField();
        JSeparator separator = new JSeparator();
        buttonHelp = new JButton();
        buttonCancel = new JButton();
        labelCommand = new JLabel();
        textFieldCommand = new JTextField();
        hintString = new JLabel();

        // Closing the window disposes the dialog without calling onOk, so returnValue is not set
        // to 1 on that path.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("run instruction");

        buttonOk.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
        buttonOk.setText("Ok");
        // Disabled at start because the command field is empty; updatePreview is not called during
        // setup.
        buttonOk.setEnabled(false);
        buttonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonOkActionPerformed(evt);
            }
        });

        labelPreview.setText("Preview:");

        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new java.awt.Font("Courier New", java.awt.Font.PLAIN, 14));
        // Matches the text updatePreview builds for an empty field, so the first key release in an
        // empty form does not visibly change the preview.
        textFieldPreview.setText("run [command]");

        buttonHelp.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/help.gif")));
        buttonHelp.setText("Help");

        buttonCancel.setText("Cancel");
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        labelCommand.setText("Command:");

        // Each key release rebuilds the preview from the full current text of the field.
        textFieldCommand.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                textFieldCommandKeyReleased(evt);
            }
        });

        hintString.setText("[string]");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, every row lies between the container gaps; the command row places the
        // caption, a stretchable field with preferred width 343, and the [string] hint side by
        // side.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(buttonOk, GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(buttonHelp)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(buttonCancel))
                    .add(layout.createSequentialGroup()
                        .add(labelPreview)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(textFieldPreview, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE))
                    .add(separator, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(labelCommand)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(textFieldCommand, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(hintString)))
                .addContainerGap())
        );
        // Vertically, the rows run command, a stretchable gap that absorbs extra height,
        // separator, preview, buttons, which keeps the buttons at the bottom when the dialog
        // grows.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelCommand)
                    .add(hintString)
                    .add(textFieldCommand, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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
     * Executed when key is being released in textFieldCommand
     * 
     * @param evt KeyEvent
     */
    private void textFieldCommandKeyReleased(java.awt.event.KeyEvent evt) {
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
                new RunInstructionDialog(new javax.swing.JFrame(), true).setVisible(true);
            }
        });
    }

    /**
     * Ignoring the call while Ok is disabled keeps an empty command from being accepted through
     * any call to onOk, not only a button click; otherwise returnValue becomes 1 and the dialog is
     * disposed.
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
     * Starts with Ok enabled and disables it only for an empty field. Example: typing "backup"
     * gives "run backup" with Ok enabled; deleting the text gives "run [command]" with Ok
     * disabled.
     */
    @Override
    public void updatePreview() {
        StringBuffer preview = new StringBuffer("run");
        buttonOk.setEnabled(true);

        if (textFieldCommand.getText().length() != 0) {
            preview.append(" ").append(textFieldCommand.getText());
        }
        else {
            preview.append(" ").append("[command]");
            buttonOk.setEnabled(false);
        }

        // Kept in the inherited instruction field as well as displayed, so it holds the last
        // previewed text when onOk closes the dialog.
        instruction = preview.toString();
        textFieldPreview.setText(instruction);
    }

}
