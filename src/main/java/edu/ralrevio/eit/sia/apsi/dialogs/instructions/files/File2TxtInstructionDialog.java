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

/**
 * Dialog that builds a "file2txt source destination" instruction. Subclasses reuse it for other
 * instructions of the same form by passing their own keyword.
 */
public class File2TxtInstructionDialog extends InsertInstructionDialog {

    /** First word of the instruction, also used in the title and the initial preview. */
    private final String keyword;

    public File2TxtInstructionDialog(Frame parent, boolean modal) {
        this(parent, modal, "file2txt");
    }

    protected File2TxtInstructionDialog(Frame parent, boolean modal, String keyword) {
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
        jLabel2 = new JLabel();
        textFieldSource = new JTextField();
        textFieldDestination = new JTextField();
        buttonBrowseSource = new JButton();
        buttonBrowseDestination = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(keyword + " instruction");

        jLabel6.setText("Preview:");

        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new Font("Courier New", 0, 14));
        textFieldPreview.setText(keyword + " [source] [destination]");

        buttonOk.setFont(new Font("Tahoma", 1, 11));
        buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
        buttonOk.setText("Ok");
        // Both fields start empty, so Ok starts disabled.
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

        jLabel1.setText("Source:");

        jLabel2.setText("Destination:");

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

        buttonBrowseSource.setText("Browse");
        buttonBrowseSource.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonBrowseSourceActionPerformed(evt);
            }
        });

        buttonBrowseDestination.setText("Browse");
        buttonBrowseDestination.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonBrowseDestinationActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The labels share a trailing-aligned column, so both fields start at the same x.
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
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                .add(jLabel1)
                .add(jLabel2))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(textFieldSource, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .add(textFieldDestination, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(buttonBrowseSource)
                .add(buttonBrowseDestination))))
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel1)
                .add(buttonBrowseSource)
                .add(textFieldSource, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel2)
                .add(buttonBrowseDestination)
                .add(textFieldDestination, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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

    private void textFieldDestinationKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void textFieldSourceKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void buttonBrowseDestinationActionPerformed(ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        fc.setMultiSelectionEnabled(false);
        int retValue = fc.showOpenDialog(this);
        if(retValue == JFileChooser.APPROVE_OPTION) {
            String fileName = fc.getSelectedFile().getName();
            textFieldDestination.setText(fileName);
            updatePreview();
        }
    }

    private void buttonBrowseSourceActionPerformed(ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        fc.setMultiSelectionEnabled(false);
        int retValue = fc.showOpenDialog(this);
        if(retValue == JFileChooser.APPROVE_OPTION) {
            // Only the bare file name is kept; setText fires no key event, hence the refresh.
            String fileName = fc.getSelectedFile().getName();
            textFieldSource.setText(fileName);
            updatePreview();
        }
    }

    private void buttonCancelActionPerformed(ActionEvent evt) {
        onCancel();
    }

    private void buttonOkActionPerformed(ActionEvent evt) {
        onOk();
    }

    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                File2TxtInstructionDialog dialog = new File2TxtInstructionDialog(new JFrame(), true);
                dialog.setVisible(true);
            }
        });
    }

    private JButton buttonBrowseDestination;
    private JButton buttonBrowseSource;
    private JButton buttonCancel;
    private JButton buttonHelp;
    private JButton buttonOk;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JTextField textFieldDestination;
    private JTextField textFieldPreview;
    private JTextField textFieldSource;

    @Override
    public void onOk() {
        if (buttonOk.isEnabled()) {
            returnValue = 1;
            dispose();
        }
    }

    /**
     * Rebuilds the instruction; Ok ends enabled only when both fields are filled. Example: "a.bin"
     * and "a.txt" gives "file2txt a.bin a.txt".
     */
    @Override
    public void updatePreview() {
        StringBuffer preview = new StringBuffer(keyword);

        // default state
        buttonOk.setEnabled(true);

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

        instruction = preview.toString();
        textFieldPreview.setText(instruction);
    }
}
