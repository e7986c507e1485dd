/*
 * Builds a dialog that composes one readbyte instruction from a required start address and an
 * optional stop address, both in hexadecimal. Key releases in either field call updatePreview,
 * which rebuilds the instruction text, colours invalid fields with the inherited error colour, and
 * turns Ok on only when the start address is valid and the stop address is empty or valid. The
 * text goes both to the read-only preview field and to the inherited instruction field. onOk sets
 * returnValue to 1 and disposes the dialog only while Ok is enabled.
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

/**
 * Unlike the readblock dialog, this one has no file field and no Browse button; only the two
 * address fields feed the instruction.
 */
public class ReadbyteInstructionDialog extends InsertInstructionDialog
{
    private JButton buttonCancel;
    private JButton buttonHelp;
    private JButton buttonOk;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JTextField textFieldPreview;
    private JTextField textFieldStartAddress;
    private JTextField textFieldStopAddress;
    
    /** Creates new form ReadbyteInstructionDialog */
    public ReadbyteInstructionDialog(java.awt.Frame parent, boolean modal)
    {
        // initComponents must run before the help listener is added, because it is what creates
        // buttonHelp; help then comes from the broker that APSIHelp.getHb returns.
        super(parent, modal);
        initComponents();
        buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
    }
    
    /**
     * Creates the widgets, sets their text, fonts and icons, wires the address fields and buttons
     * to their handlers, and then lays them out with GroupLayout.
     */
    private void initComponents()
    {
        JSeparator jSeparator1 = new JSeparator();
        JLabel jLabel7 = new JLabel();
        textFieldPreview = new JTextField();
        buttonOk = new JButton();
        buttonHelp = new JButton();
        buttonCancel = new JButton();
        jLabel1 = new JLabel();
        textFieldStartAddress = new JTextField();
        jLabel2 = new JLabel();
        textFieldStopAddress = new JTextField();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();

        // Closing the window disposes the dialog without calling onOk, so returnValue is not set
        // to 1 on that path.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("readbyte instruction");
        jLabel7.setText("Preview:");
        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new Font("Courier New", Font.PLAIN, 14));
        // The placeholder names only the start address, matching what updatePreview produces when
        // both fields are empty, since an empty stop address adds nothing.
        textFieldPreview.setText("readbyte [start_address]");
        buttonOk.setFont(new Font("Tahoma", Font.BOLD, 11));
        buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
        buttonOk.setText("Ok");
        // Ok stays disabled until updatePreview finds a valid start address.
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

        jLabel1.setText("Start address:");
        textFieldStartAddress.setFont(new Font("Courier New", Font.PLAIN, 12));
        textFieldStartAddress.setHorizontalAlignment(JTextField.LEFT);
        // The handler runs on key release, when the field already contains the edited text.
        textFieldStartAddress.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                textFieldStartAddressKeyReleased(evt);
            }
        });

        jLabel2.setText("Stop address:");
        textFieldStopAddress.setFont(new Font("Courier New", Font.PLAIN, 12));
        textFieldStopAddress.setHorizontalAlignment(JTextField.LEFT);
        textFieldStopAddress.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                textFieldStopAddressKeyReleased(evt);
            }
        });

        jLabel3.setText("[hex]");
        jLabel4.setText("[hex]");
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The address fields share one width through the non-resizable group, with a preferred
        // width of 97. Ok, the preview and the separator stretch to the window width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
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
                    .add(jSeparator1, GroupLayout.DEFAULT_SIZE, 445, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(jLabel2)
                            .add(jLabel1))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(textFieldStopAddress)
                            .add(textFieldStartAddress, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel4)
                            .add(jLabel3))))
                .addContainerGap())
        );
        // The address rows are aligned on their baselines. The flexible gap takes any extra
        // height, keeping the separator, preview and buttons at the bottom.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(textFieldStartAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(textFieldStopAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4))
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

        // pack must follow the layout setup so the dialog takes its preferred size.
        pack();
    }

    private void textFieldStopAddressKeyReleased(KeyEvent evt)
    {
        updatePreview();
    }
    
    private void textFieldStartAddressKeyReleased(KeyEvent evt)
    {
        updatePreview();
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
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        // Shows the dialog on the event dispatch thread, parented to a new frame that is never
        // shown.
        java.awt.EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                new ReadbyteInstructionDialog(new JFrame(), true).setVisible(true);
            }
        });
    }

    @Override
    public void onOk()
    {
        // The enabled check turns a call with an invalid start or stop address into a no-op that
        // leaves the dialog open.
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
        // Starts from the bare keyword and adds the start address or its placeholder, then adds
        // the stop address only when one is present.
        StringBuffer preview = new StringBuffer("readbyte");
        
        // Ok is enabled here and then cleared by any failing check, so its final state is the AND
        // of all checks.
        buttonOk.setEnabled(true);
        
        if(textFieldStartAddress.getText().length() != 0)
        {
            // With start "10" and validateHex accepting it, the text becomes "readbyte 10". If
            // validateHex rejects the start text, the placeholder is used, the field turns
            // errorColor and Ok is disabled.
            if(APSIUtils.validateHex(textFieldStartAddress.getText()))
            {
                preview.append(" ").append(textFieldStartAddress.getText());
                textFieldStartAddress.setBackground(Color.WHITE);
            }
            else
            {
                preview.append(" ").append("[start_address]");
                buttonOk.setEnabled(false);
                textFieldStartAddress.setBackground(errorColor);
            }
        }
        else
        {
            preview.append(" ").append("[start_address]");
            buttonOk.setEnabled(false);
        }
        // An empty stop address is allowed, adds nothing to the text and clears any error colour,
        // unlike the start address.
        if(textFieldStopAddress.getText().length() != 0)
        {
            // An invalid stop address adds neither its text nor a placeholder, so start "10" with
            // a rejected stop gives "readbyte 10" while Ok stays disabled and the field turns
            // errorColor.
            if(APSIUtils.validateHex(textFieldStopAddress.getText()))
            {
                preview.append(" ").append(textFieldStopAddress.getText());
                textFieldStopAddress.setBackground(Color.WHITE);
            }
            else
            {
                buttonOk.setEnabled(false);
                textFieldStopAddress.setBackground(errorColor);
            }
        }
        else
        {
            textFieldStopAddress.setBackground(Color.WHITE);
        }
        textFieldPreview.setText(preview.toString());
        // instruction gets the same string as the preview, so it holds a placeholder whenever the
        // start address is missing or invalid.
        instruction = preview.toString();
    }
}
