/*
 * Builds a dialog that composes one readblock instruction from a file name and two hexadecimal
 * addresses. initComponents creates and lays out the widgets. After that, every key release in a
 * text field and every approved file choice calls updatePreview, which rebuilds the instruction
 * from the three fields, marks bad addresses with the inherited error colour, and turns Ok on only
 * when all three parts are present and valid. The same string goes to the read-only preview field
 * and to the inherited instruction field. onOk sets returnValue to 1 and disposes the dialog only
 * while Ok is enabled, so that value marks an instruction that passed those checks.
 */
package edu.ralrevio.eit.sia.apsi.dialogs.instructions.base;

import edu.ralrevio.eit.sia.apsi.APSIHelp;
import edu.ralrevio.eit.sia.apsi.APSIUtils;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.InsertInstructionDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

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

public class ReadblockInstructionDialog extends InsertInstructionDialog
{
    /**
     * Widgets that the handlers or updatePreview use after initComponents has built them; the
     * other labels and the separator stay local to initComponents.
     */
    private JButton buttonBrowse;
    private JButton buttonCancel;
    private JButton buttonHelp;
    private JButton buttonOk;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JTextField textFieldFileName;
    private JTextField textFieldPreview;
    private JTextField textFieldStartAddress;
    private JTextField textFieldStopAddress;
    
    /**
     * The help listener is added after initComponents because buttonHelp is null until
     * initComponents creates it; it shows help through the broker that APSIHelp.getHb returns.
     */
    public ReadblockInstructionDialog(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
        buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
    }
    
    /**
     * Creates every widget, gives each its text, font and icon, wires each input to its handler,
     * and then lays everything out with GroupLayout.
     */
    private void initComponents()
    {
        JLabel jLabel7 = new JLabel();
        textFieldPreview = new JTextField();
        buttonOk = new JButton();
        buttonHelp = new JButton();
        buttonCancel = new JButton();
        JSeparator jSeparator1 = new JSeparator();
        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();
        JLabel jLabel3 = new JLabel();
        textFieldFileName = new JTextField();
        textFieldStartAddress = new JTextField();
        textFieldStopAddress = new JTextField();
        buttonBrowse = new JButton();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();

        // Closing the window disposes it without going through onOk, so this path never sets
        // returnValue to 1.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("readblock instruction");
        jLabel7.setText("Preview:");
        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new Font("Courier New", Font.PLAIN, 14));
        // This is exactly the text that updatePreview builds when all three fields are empty, so
        // the dialog opens in a consistent state.
        textFieldPreview.setText("readblock [file_name] [start_address] [stop_address]");
        buttonOk.setFont(new Font("Tahoma", Font.BOLD, 11));
        // The icon is loaded from the classpath; if the resource is absent, getResource returns
        // null and building the ImageIcon fails, which aborts the constructor.
        buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
        buttonOk.setText("Ok");
        // Ok starts disabled because every field starts empty; updatePreview is the only code here
        // that enables it again.
        buttonOk.setEnabled(false);
        buttonOk.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                buttonOkActionPerformed(evt);
            }
        });

        buttonHelp.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/help.gif")));
        buttonHelp.setText("Help");
        buttonCancel.setText("Cancel");
        buttonCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                buttonCancelActionPerformed(evt);
            }
        });

        jLabel1.setText("File:");
        jLabel2.setText("Start address:");
        jLabel3.setText("Stop address:");
        textFieldFileName.setFont(new Font("Courier New", Font.PLAIN, 12));
        // The update runs on key release, when the field already holds the changed text that
        // updatePreview reads.
        textFieldFileName.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                textFieldFileNameKeyReleased(evt);
            }
        });

        textFieldStartAddress.setFont(new Font("Courier New", Font.PLAIN, 12));
        textFieldStartAddress.setHorizontalAlignment(JTextField.LEFT);
        textFieldStartAddress.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                textFieldStartAddressKeyReleased(evt);
            }
        });

        textFieldStopAddress.setFont(new Font("Courier New", Font.PLAIN, 12));
        textFieldStopAddress.setHorizontalAlignment(JTextField.LEFT);
        textFieldStopAddress.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                textFieldStopAddressKeyReleased(evt);
            }
        });

        buttonBrowse.setText("Browse");
        buttonBrowse.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                buttonBrowseActionPerformed(evt);
            }
        });

        jLabel4.setText("[hex]");
        jLabel5.setText("[hex]");
        // Lays out three rows of label, field and a right-hand column, where the file row has
        // Browse and the address rows have the [hex] labels. Below them come the separator, the
        // preview row and the button row.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Sizes given as DEFAULT_SIZE, number, Short.MAX_VALUE are minimum, preferred and maximum,
        // so Ok, the preview, the separator and the file field grow with the window. The
        // non-resizable group keeps both address fields at one shared width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(buttonOk, GroupLayout.DEFAULT_SIZE, 339, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(buttonHelp)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(buttonCancel))
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(jLabel7)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(textFieldPreview, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE))
                    .add(GroupLayout.TRAILING, jSeparator1, GroupLayout.DEFAULT_SIZE, 489, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                                .add(jLabel3)
                                .addPreferredGap(LayoutStyle.RELATED))
                            .add(layout.createSequentialGroup()
                                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                    .add(jLabel1)
                                    .add(jLabel2))
                                .addPreferredGap(LayoutStyle.RELATED)))
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(textFieldFileName, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE)
                            .add(layout.createSequentialGroup()
                                .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                                    .add(GroupLayout.LEADING, textFieldStopAddress)
                                    .add(GroupLayout.LEADING, textFieldStartAddress, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(jLabel5)
                                    .add(jLabel4))))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(buttonBrowse)))
                .addContainerGap())
        );
        // Each form row is aligned on its text baseline. The gap with maximum Short.MAX_VALUE
        // takes all extra height, which keeps the separator, preview and buttons at the bottom.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(buttonBrowse)
                    .add(textFieldFileName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(textFieldStartAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel3)
                    .add(textFieldStopAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel5))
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

        // pack sizes the dialog to the preferred sizes above, so it must come after both layout
        // groups are set.
        pack();
    }
    
    /**
     * The three key handlers only rebuild the preview; all validation lives in updatePreview.
     */
    private void textFieldStopAddressKeyReleased(KeyEvent evt)
    {
        updatePreview();
    }
    
    private void textFieldStartAddressKeyReleased(KeyEvent evt)
    {
        updatePreview();
    }
    
    private void textFieldFileNameKeyReleased(KeyEvent evt)
    {
        updatePreview();
    }
    
    /**
     * Only the file's name, without its folder, goes into the field, so picking dump.bin in any
     * directory gives "dump.bin". Cancelling the chooser leaves the field and preview as they
     * were. updatePreview is called here explicitly because setText raises no key event.
     */
    private void buttonBrowseActionPerformed(ActionEvent evt)
    {
        JFileChooser fileChooser = new JFileChooser();
        int retValue = fileChooser.showOpenDialog(this);
        if(retValue == JFileChooser.APPROVE_OPTION)
        {
            File file = fileChooser.getSelectedFile();
            textFieldFileName.setText(file.getName());
            updatePreview();
        }
    }
    
    private void buttonCancelActionPerformed(ActionEvent evt)
    {
        onCancel();
    }
    
    private void buttonOkActionPerformed(ActionEvent evt)
    {
        onOk();
    }
    
    /**
     * Opens the dialog on the event dispatch thread with a new, unshown frame as its parent, so it
     * can be tried on its own.
     */
    public static void main(String args[])
    {
        java.awt.EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                new ReadblockInstructionDialog(new JFrame(), true).setVisible(true);
            }
        });
    }

    /**
     * The isEnabled check makes a call with incomplete or invalid fields do nothing, so the dialog
     * stays open and returnValue keeps its old value.
     */
    @Override
    public void onOk()
    {
        if(buttonOk.isEnabled())
        {
            returnValue = 1;
            dispose();
        }
    }

    @Override
    public void onHelp()
    {
        
    }

    @Override
    public void updatePreview()
    {
        // Appends one part per field, each preceded by a space: the field's text when it is
        // usable, or a bracketed placeholder otherwise.
        StringBuffer preview = new StringBuffer("readblock");
        
        // Ok is switched on first and any failing part switches it off, so it ends enabled only
        // when no check below has failed.
        buttonOk.setEnabled(true);
        
        // The file name is checked only for being non-empty. Any text, spaces included, is copied
        // as it is, and this field is never given the error colour.
        if(textFieldFileName.getText().length() == 0)
        {
            preview.append(" ").append("[file_name]");
            buttonOk.setEnabled(false);
        }
        else
        {
            preview.append(" ").append(textFieldFileName.getText());
        }
        if(textFieldStartAddress.getText().length() != 0)
        {
            // With file "dump.bin", start "1F00" and stop "1FFF", and validateHex accepting both,
            // the result is "readblock dump.bin 1F00 1FFF" and Ok stays enabled. If validateHex
            // rejects the start text, "[start_address]" takes its place, the field turns
            // errorColor and Ok is disabled.
            if(APSIUtils.validateHex(textFieldStartAddress.getText()))
            {
                preview.append(" ").append(textFieldStartAddress.getText());
                textFieldStartAddress.setBackground(Color.WHITE);
            }
            else
            {
                preview.append(" ").append("[start_address]");
                textFieldStartAddress.setBackground(errorColor);
                buttonOk.setEnabled(false);
            }
        }
        else
        {
            // An empty start address puts its placeholder in the preview and disables Ok, the same
            // as an invalid one, but this branch does not touch the background.
            preview.append(" ").append("[start_address]");
            buttonOk.setEnabled(false);
        }
        // The stop address follows the same rules as the start address, so it is required too.
        if(textFieldStopAddress.getText().length() != 0)
        {
            if(APSIUtils.validateHex(textFieldStopAddress.getText()))
            {
                preview.append(" ").append(textFieldStopAddress.getText());
                textFieldStopAddress.setBackground(Color.WHITE);
            }
            else
            {
                preview.append(" ").append("[stop_address]");
                textFieldStopAddress.setBackground(errorColor);
                buttonOk.setEnabled(false);
            }
        }
        else
        {
            preview.append(" ").append("[stop_address]");
            buttonOk.setEnabled(false);
        }
        textFieldPreview.setText(preview.toString());
        // instruction always matches the preview text, placeholders included, and only the Ok
        // state shows whether it is complete.
        instruction = preview.toString();
    }
}
