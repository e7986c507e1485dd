/*
 * Lets the user build a one-file instruction, the keyword followed by a file name, from a text
 * field or a file chooser, with a live preview and an Ok button enabled only while the field holds
 * text. Typing in the field and picking a file both call updatePreview, which rebuilds the
 * inherited instruction field, the preview and Ok's enabled state. onOk then sets returnValue to 1
 * and disposes the dialog, and that value is what showDialog returns to the caller. Help is wired
 * to the application's help broker through CSH.
 */
package edu.ralrevio.eit.sia.apsi.dialogs.instructions.files;

import edu.ralrevio.eit.sia.apsi.APSIHelp;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.InsertInstructionDialog;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.help.CSH;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Dialog that builds a "fileselect file" instruction. Subclasses reuse it for other instructions
 * taking one file by passing their own keyword.
 */
public class FileselectInstructionDialog extends InsertInstructionDialog {

    /** First word of the instruction, also used in the title and the initial preview. */
    private final String keyword;

    /**
     * The public constructor fixes the keyword to fileselect; subclasses use the protected one to
     * supply their own.
     */
    public FileselectInstructionDialog(Frame parent, boolean modal) {
        this(parent, modal, "fileselect");
    }

    protected FileselectInstructionDialog(Frame parent, boolean modal, String keyword) {
        super(parent, modal);
        // Set before initComponents, which reads it.
        this.keyword = keyword;
        initComponents();
        // Attached after initComponents because buttonHelp is created there.
        buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
    }

    private void initComponents() {
        JSeparator jSeparator2 = new JSeparator();
        JLabel jLabel6 = new JLabel();
        textFieldPreview = new JTextField();
        buttonOk = new JButton();
        buttonHelp = new JButton();
        buttonCancel = new JButton();
        jLabel1 = new JLabel();
        textFieldFile = new JTextField();
        buttonBrowseFile = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(keyword + " instruction");

        jLabel6.setText("Preview:");

        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new Font("Courier New", Font.PLAIN, 14));
        // The starting preview matches what updatePreview produces for an empty field, so nothing
        // changes visibly at the first key release.
        textFieldPreview.setText(keyword + " [file]");

        buttonOk.setFont(new Font("Tahoma", Font.BOLD, 11));
        buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
        buttonOk.setText("Ok");
        // The file field starts empty, so Ok starts disabled.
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

        jLabel1.setText("File:");

        // Only key releases and Browse refresh the preview; nothing else reads the field, so Ok's
        // state and the stored instruction follow those two paths alone.
        textFieldFile.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldFileKeyReleased(evt);
            }
        });

        buttonBrowseFile.setText("Browse");
        buttonBrowseFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonBrowseFileActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Ok, the preview and the file field take any extra width; Help, Cancel and Browse keep
        // their preferred size.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(buttonOk, GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(buttonHelp)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(buttonCancel))
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(jLabel6)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textFieldPreview, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE))
                .add(GroupLayout.TRAILING, jSeparator2, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)
                .add(layout.createSequentialGroup()
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textFieldFile, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(buttonBrowseFile)))
                .addContainerGap())
                );
        // The gap above the 10-pixel separator stretches, so extra height opens between the file
        // row and the preview rather than growing any field.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel1)
                .add(buttonBrowseFile)
                .add(textFieldFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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

        pack();
    }

    private void textFieldFileKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void buttonBrowseFileActionPerformed(ActionEvent evt) {
        // A new chooser on each click opens in the default directory, not the one used last;
        // single selection keeps getSelectedFile to one file.
        JFileChooser fc = new JFileChooser();
        fc.setMultiSelectionEnabled(false);
        int retValue = fc.showOpenDialog(this);
        // Cancelling or closing the chooser leaves the field and the preview untouched.
        if(retValue == JFileChooser.APPROVE_OPTION) {
            // Only the bare file name is kept; setText fires no key event, hence the refresh.
            String fileName = fc.getSelectedFile().getName();
            textFieldFile.setText(fileName);
            updatePreview();
        }
    }

    private void buttonCancelActionPerformed(ActionEvent evt) {
        onCancel();
    }

    private void buttonOkActionPerformed(ActionEvent evt) {
        onOk();
    }

    /**
     * These components are fields because the listeners, onOk and updatePreview use them after
     * construction.
     */
    private JButton buttonBrowseFile;
    private JButton buttonCancel;
    private JButton buttonHelp;
    private JButton buttonOk;
    private JLabel jLabel1;
    private JTextField textFieldFile;
    private JTextField textFieldPreview;

    @Override
    public void onOk() {
        // The enabled check means onOk accepts nothing while the field is empty, whoever calls it;
        // the button itself is already disabled then.
        if (buttonOk.isEnabled()) {
            // returnValue is set before dispose, because for a modal dialog dispose lets
            // showDialog return and read it.
            returnValue = 1;
            dispose();
        }
    }

    /**
     * Rebuilds the instruction; Ok is enabled only when the file field is filled. Example: "a.dat"
     * gives "fileselect a.dat".
     */
    @Override
    public void updatePreview() {
        // With an empty field the result is "fileselect [file]" and Ok is disabled.
        StringBuffer preview = new StringBuffer(keyword);

        // Any non-empty text counts, spaces included: a single space yields "fileselect" followed
        // by two spaces, with Ok enabled.
        if (textFieldFile.getText().length() != 0) {
            preview.append(" ").append(textFieldFile.getText());
            buttonOk.setEnabled(true);
        } else {
            preview.append(" ").append("[file]");
            buttonOk.setEnabled(false);
        }

        // The placeholder form is stored too, but returnValue only becomes 1 while Ok is enabled,
        // so an accepted dialog never carries it.
        instruction = preview.toString();
        textFieldPreview.setText(instruction);
    }
}
