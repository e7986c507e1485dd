/*
 * Builds a two-file instruction of the form "<keyword> <file1> <file2>" in a Swing dialog and
 * shows it in a read-only preview. The protected constructor stores the keyword, labels and
 * placeholders, so subclasses can reuse the same dialog for other two-file instructions. Typing in
 * either file field, or picking a file with a Browse button, calls updatePreview. That method
 * rebuilds the inherited instruction string and enables Ok only when both fields hold text. Ok
 * then sets the inherited returnValue to 1 and disposes the dialog; Cancel defers to the inherited
 * onCancel.
 */
package edu.ralrevio.eit.sia.apsi.dialogs.instructions.files;

import edu.ralrevio.eit.sia.apsi.APSIHelp;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.InsertInstructionDialog;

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
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class FilecompInstructionDialog extends InsertInstructionDialog {

    /** Keyword, labels and placeholders of the two files; subclasses pass their own. */
    private final String keyword, file1Label, file2Label, file1Placeholder, file2Placeholder;

    /**
     * Public entry point that fixes the keyword to "filecomp" with the default labels and the
     * "[file1]"/"[file2]" placeholders.
     */
    public FilecompInstructionDialog(Frame parent, boolean modal) {
        this(parent, modal, "filecomp", "File 1:", "File 2:", "[file1]", "[file2]");
    }

    /**
     * The five strings are assigned before initComponents because that method reads them for the
     * title, the labels and the first preview text. If they were set later, those widgets would
     * show null.
     */
    protected FilecompInstructionDialog(Frame parent, boolean modal, String keyword, String file1Label,
            String file2Label, String file1Placeholder, String file2Placeholder) {
        super(parent, modal);
        this.keyword = keyword;
        this.file1Label = file1Label;
        this.file2Label = file2Label;
        this.file1Placeholder = file1Placeholder;
        this.file2Placeholder = file2Placeholder;
        // Must run before the help listener is attached, because buttonHelp is only created inside
        // initComponents.
        initComponents();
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
        jLabel2 = new JLabel();
        textFieldFile1 = new JTextField();
        textFieldFile2 = new JTextField();
        buttonBrowseFile1 = new JButton();
        buttonBrowseFile2 = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The title follows the keyword, so the default constructor gives "filecomp instruction".
        setTitle(keyword + " instruction");

        jLabel6.setText("Preview:");

        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new Font("Courier New", Font.PLAIN, 14));
        // Initial preview with both placeholders, e.g. "filecomp [file1] [file2]", matching what
        // updatePreview produces while both fields are empty.
        textFieldPreview.setText(keyword + " " + file1Placeholder + " " + file2Placeholder);

        buttonOk.setFont(new Font("Tahoma", Font.BOLD, 11));
        buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
        buttonOk.setText("Ok");
        // Starts disabled because both fields start empty; only updatePreview turns it on.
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

        jLabel1.setText(file1Label);

        jLabel2.setText(file2Label);

        // Uses keyReleased so the field already contains the new character when the preview is
        // rebuilt.
        textFieldFile1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldFile1KeyReleased(evt);
            }
        });

        textFieldFile2.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldFile2KeyReleased(evt);
            }
        });

        buttonBrowseFile1.setText("Browse");
        buttonBrowseFile1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonBrowseFile1ActionPerformed(evt);
            }
        });

        buttonBrowseFile2.setText("Browse");
        buttonBrowseFile2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonBrowseFile2ActionPerformed(evt);
            }
        });

        // Rows from top to bottom: file 1, file 2, a separator, the preview, then Ok/Help/Cancel.
        // The file fields, the preview and the Ok button take up any extra width, and the flexible
        // gap above the separator takes up extra height.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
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
                .add(textFieldFile1, GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(buttonBrowseFile1))
                .add(layout.createSequentialGroup()
                .add(jLabel2)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textFieldFile2, GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(buttonBrowseFile2)))
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel1)
                .add(buttonBrowseFile1)
                .add(textFieldFile1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel2)
                .add(buttonBrowseFile2)
                .add(textFieldFile2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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

        // Sizes the dialog to the preferred sizes set by the layout.
        pack();
    }

    /**
     * Each key release in the second field refreshes the preview and the state of the Ok button.
     */
    private void textFieldFile2KeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void textFieldFile1KeyReleased(KeyEvent evt) {
        updatePreview();
    }

    /**
     * Only the file's bare name goes into the field and the directory path is dropped, e.g.
     * choosing /data/b.txt gives "b.txt". If the chooser is cancelled, the field and the preview
     * are left as they were.
     */
    private void buttonBrowseFile2ActionPerformed(ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        fc.setMultiSelectionEnabled(false);
        int retValue = fc.showOpenDialog(this);
        if(retValue == JFileChooser.APPROVE_OPTION) {
            String fileName = fc.getSelectedFile().getName();
            textFieldFile2.setText(fileName);
            updatePreview();
        }
    }

    /**
     * Same as the second Browse handler but fills the first field; setText alone does not fire the
     * key listener, so updatePreview is called explicitly.
     */
    private void buttonBrowseFile1ActionPerformed(ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        fc.setMultiSelectionEnabled(false);
        int retValue = fc.showOpenDialog(this);
        if(retValue == JFileChooser.APPROVE_OPTION) {
            String fileName = fc.getSelectedFile().getName();
            textFieldFile1.setText(fileName);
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
     * Opens the dialog on the event thread with a throwaway JFrame as owner, for viewing it
     * standalone.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                FilecompInstructionDialog dialog = new FilecompInstructionDialog(new JFrame(), true);
                dialog.setVisible(true);
            }
        });
    }

    private JButton buttonBrowseFile1;
    private JButton buttonBrowseFile2;
    private JButton buttonCancel;
    private JButton buttonHelp;
    private JButton buttonOk;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JTextField textFieldFile1;
    private JTextField textFieldFile2;
    private JTextField textFieldPreview;

    /**
     * Left empty because help is shown by the CSH listener attached to buttonHelp in the
     * constructor.
     */
    @Override
    public void onHelp() {
    }

    @Override
    public void onOk() {
        // The guard makes a call with either field empty do nothing. returnValue 1 marks
        // acceptance for whoever reads the inherited field after the dialog closes.
        if (buttonOk.isEnabled()) {
            returnValue = 1;
            dispose();
        }
    }

    @Override
    public void updatePreview() {
        // Starts from the keyword and appends one space-separated token per file: the field's text
        // if it is non-empty, otherwise its placeholder.
        StringBuffer preview = new StringBuffer(keyword);

        // default state
        buttonOk.setEnabled(true);
        
        // Ok is enabled first and each empty field disables it, so it ends enabled only when both
        // are non-empty. Whitespace-only text counts as non-empty, since only length is tested.
        // Example: file 1 "a.txt" and file 2 empty give "filecomp a.txt [file2]" with Ok disabled.
        if (textFieldFile1.getText().length() != 0) {
            preview.append(" ").append(textFieldFile1.getText());
        } else {
            preview.append(" ").append(file1Placeholder);
            buttonOk.setEnabled(false);
        }

        if (textFieldFile2.getText().length() != 0) {
            preview.append(" ").append(textFieldFile2.getText());
        } else {
            preview.append(" ").append(file2Placeholder);
            buttonOk.setEnabled(false);
        }

        // The instruction is stored even while placeholders remain, so callers should rely on
        // returnValue to know whether it was accepted.
        instruction = preview.toString();
        textFieldPreview.setText(instruction);
    }
}
