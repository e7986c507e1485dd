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
 * Dialog that builds a "fileappend file1 file2" instruction.
 */
public class FileappendInstructionDialog extends InsertInstructionDialog {

    public FileappendInstructionDialog(Frame parent, boolean modal) {
        super(parent, modal);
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
        textFieldFile1 = new JTextField();
        textFieldFile2 = new JTextField();
        buttonBrowseFile1 = new JButton();
        buttonBrowseFile2 = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("fileappend instruction");

        jLabel6.setText("Preview:");

        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new Font("Courier New", 0, 14));
        textFieldPreview.setText("fileappend [file1] [file2]");

        buttonOk.setFont(new Font("Tahoma", 1, 11));
        buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
        buttonOk.setText("Ok");
        // Both file fields start empty, so Ok starts disabled.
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

        jLabel1.setText("File 1:");

        jLabel2.setText("File 2:");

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

        pack();
    }

    private void textFieldFile2KeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void textFieldFile1KeyReleased(KeyEvent evt) {
        updatePreview();
    }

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

    private void buttonBrowseFile1ActionPerformed(ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        fc.setMultiSelectionEnabled(false);
        int retValue = fc.showOpenDialog(this);
        if(retValue == JFileChooser.APPROVE_OPTION) {
            // Only the bare file name is kept; setText fires no key event, hence the refresh.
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

    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                FileappendInstructionDialog dialog = new FileappendInstructionDialog(new JFrame(), true);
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

    @Override
    public void onOk() {
        if (buttonOk.isEnabled()) {
            returnValue = 1;
            dispose();
        }
    }

    /**
     * Rebuilds the instruction; Ok ends enabled only when both fields are filled. Example: "a.txt"
     * and "b.txt" gives "fileappend a.txt b.txt".
     */
    @Override
    public void updatePreview() {
        StringBuffer preview = new StringBuffer("fileappend");

        // default state
        buttonOk.setEnabled(true);

        if (textFieldFile1.getText().length() != 0) {
            preview.append(" ").append(textFieldFile1.getText());
        } else {
            preview.append(" ").append("[file1]");
            buttonOk.setEnabled(false);
        }

        if (textFieldFile2.getText().length() != 0) {
            preview.append(" ").append(textFieldFile2.getText());
        } else {
            preview.append(" ").append("[file2]");
            buttonOk.setEnabled(false);
        }

        instruction = preview.toString();
        textFieldPreview.setText(instruction);
    }
}
