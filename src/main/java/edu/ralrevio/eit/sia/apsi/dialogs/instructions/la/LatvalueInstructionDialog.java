/*
 * Swing dialog for composing a single latvalue instruction. It shows a "Value:" column of ten text
 * inputs labelled with OPB bus signals, a read-only preview line, and Ok, Help and Cancel buttons.
 * Every key released in any input goes through a per-field handler to updatePreview, which
 * rebuilds the instruction text, stores it in the inherited instruction field, shows it in the
 * preview and enables Ok. Ok then goes through onOk, which sets returnValue to 1 and disposes the
 * window, while Cancel delegates to the inherited onCancel. The form is built once in the
 * constructor, so every component field is non-null once construction finishes.
 */
package edu.ralrevio.eit.sia.apsi.dialogs.instructions.la;

import edu.ralrevio.eit.sia.apsi.dialogs.instructions.InsertInstructionDialog;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Dialog for inserting latvalue instruction.
 */
public class LatvalueInstructionDialog extends InsertInstructionDialog 
{

    /**
     * Creates new form LatvalueInstructionDialog
     */
    public LatvalueInstructionDialog(java.awt.Frame parent, boolean modal) 
    {
        // The superclass is set up first so the window exists before initComponents adds
        // components to its content pane and packs it.
        super(parent, modal);
        // Must run before any handler can fire, because every handler and updatePreview
        // dereference component fields that are only created here.
        initComponents();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() 
    {
        // Every component is created before any property, listener or layout call, since the
        // layout code below refers to all of them at once.
        buttonOk = new JButton();
        buttonHelp = new JButton();
        buttonCancel = new JButton();
        textFieldPreview = new JTextField();
        jLabel5 = new JLabel();
        jSeparator1 = new JSeparator();
        jLabel1 = new JLabel();
        textFieldABus = new JTextField();
        textFieldDBus = new JTextField();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        textFieldBusLock = new JTextField();
        textFieldSeqAddr = new JTextField();
        textFieldRNW = new JTextField();
        textFieldErrAck = new JTextField();
        textFieldTimeout = new JTextField();
        textFieldRst = new JTextField();
        textFieldXferAck = new JTextField();
        textFieldSelect = new JTextField();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel6 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();

        // Closing from the window frame disposes the dialog without passing through onOk, so
        // returnValue keeps whatever value it had before.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        buttonOk.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        // The icon is looked up on the classpath from its root. If the resource is absent,
        // getResource returns null, the ImageIcon constructor throws, and the dialog cannot be
        // built.
        buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif"))); // NOI18N
        buttonOk.setText("Ok");
        // Ok starts disabled and only updatePreview enables it, so the dialog cannot be confirmed
        // until a key has been released in one of the input fields.
        buttonOk.setEnabled(false);
        // The anonymous listeners only forward to private handlers, which keeps all event logic in
        // the named methods below.
        buttonOk.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                buttonOkActionPerformed(evt);
            }
        });

        buttonHelp.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/help.gif"))); // NOI18N
        buttonHelp.setText("Help");

        buttonCancel.setText("Cancel");
        buttonCancel.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                buttonCancelActionPerformed(evt);
            }
        });

        // The preview is display-only; its text comes solely from updatePreview, which overwrites
        // the placeholder set here.
        textFieldPreview.setEditable(false);
        // A fixed-width font keeps the instruction text aligned.
        textFieldPreview.setFont(new Font("Courier New", Font.PLAIN, 14)); // NOI18N
        // Placeholder shown until the first key release, after which updatePreview replaces it
        // with the bare mnemonic.
        textFieldPreview.setText("latvalue [value]");

        jLabel5.setText("Preview:");

        jLabel1.setText("Value:");

        // The refresh is tied to keyReleased, so it runs after the keystroke has reached the
        // field. Text changed without the keyboard, such as a mouse paste, triggers no refresh.
        textFieldABus.addKeyListener(new java.awt.event.KeyAdapter() 
        {
            public void keyReleased(java.awt.event.KeyEvent evt) 
            {
                textFieldABusKeyReleased(evt);
            }
        });

        textFieldDBus.addKeyListener(new java.awt.event.KeyAdapter() 
        {
            public void keyReleased(java.awt.event.KeyEvent evt) 
            {
                textFieldDBusKeyReleased(evt);
            }
        });

        // The two wide fields carry bit ranges: 63 downto 40 is 24 positions and 39 downto 8 is
        // 32, so together they cover bits 63 down to 8.
        jLabel7.setText("OPB_ABus (63 downto 40)");

        jLabel8.setText("OPB_DBus (39 downto 8)");

        textFieldBusLock.addKeyListener(new java.awt.event.KeyAdapter() 
        {
            public void keyReleased(java.awt.event.KeyEvent evt) 
            {
                textFieldBusLockKeyReleased(evt);
            }
        });

        textFieldSeqAddr.addKeyListener(new java.awt.event.KeyAdapter() 
        {
            public void keyReleased(java.awt.event.KeyEvent evt) 
            {
                textFieldSeqAddrKeyReleased(evt);
            }
        });

        textFieldRNW.addKeyListener(new java.awt.event.KeyAdapter() 
        {
            public void keyReleased(java.awt.event.KeyEvent evt) 
            {
                textFieldRNWKeyReleased(evt);
            }
        });

        textFieldErrAck.addKeyListener(new java.awt.event.KeyAdapter() 
        {
            public void keyReleased(java.awt.event.KeyEvent evt) 
            {
                textFieldErrAckKeyReleased(evt);
            }
        });

        textFieldTimeout.addKeyListener(new java.awt.event.KeyAdapter() 
        {
            public void keyReleased(java.awt.event.KeyEvent evt) 
            {
                textFieldTimeoutKeyReleased(evt);
            }
        });

        textFieldRst.addKeyListener(new java.awt.event.KeyAdapter() 
        {
            public void keyReleased(java.awt.event.KeyEvent evt) 
            {
                textFieldRstKeyReleased(evt);
            }
        });

        textFieldXferAck.addKeyListener(new java.awt.event.KeyAdapter() 
        {
            public void keyReleased(java.awt.event.KeyEvent evt) 
            {
                textFieldXferAckKeyReleased(evt);
            }
        });

        textFieldSelect.addKeyListener(new java.awt.event.KeyAdapter() 
        {
            public void keyReleased(java.awt.event.KeyEvent evt) 
            {
                textFieldSelectKeyReleased(evt);
            }
        });

        // Each of these eight labels names one signal and sits in the layout beside its narrow
        // field.
        jLabel2.setText("OPB_busLock");

        jLabel3.setText("OPB_seqAddr");

        jLabel4.setText("OPB_RNW");

        jLabel6.setText("OPB_errAck");

        jLabel9.setText("OPB_timeout");

        jLabel10.setText("OPB_rst");

        jLabel11.setText("OPB_xferAck");

        jLabel12.setText("OPB_select");

        // The layout describes positions once per axis. Every component added to the content pane
        // must appear in both the horizontal and the vertical group, or GroupLayout fails when it
        // lays out the dialog.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the value column is a parallel group to the right of the "Value:" label.
        // It holds eight rows, each a fixed-width field (26 pixels, 17 for BusLock) plus its
        // label, then the two bus fields, which prefer 161 pixels and stretch, with their range
        // labels. A fixed 126-pixel gap follows the column. In the button row Ok absorbs extra
        // width while Help and Cancel keep their preferred size; the preview and separator also
        // stretch.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(jLabel1)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(textFieldSeqAddr, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel3))
                            .add(layout.createSequentialGroup()
                                .add(textFieldBusLock, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel2))
                            .add(layout.createSequentialGroup()
                                .add(textFieldRNW, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel4))
                            .add(layout.createSequentialGroup()
                                .add(textFieldErrAck, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel6))
                            .add(layout.createSequentialGroup()
                                .add(textFieldTimeout, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel9))
                            .add(layout.createSequentialGroup()
                                .add(textFieldRst, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel10))
                            .add(layout.createSequentialGroup()
                                .add(textFieldXferAck, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel11))
                            .add(layout.createSequentialGroup()
                                .add(textFieldSelect, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel12))
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                    .add(textFieldDBus, GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
                                    .add(textFieldABus, GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(jLabel7)
                                    .add(jLabel8))))
                        .add(126, 126, 126))
                    .add(layout.createSequentialGroup()
                        .add(buttonOk, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(buttonHelp)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(buttonCancel))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(jLabel5)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(textFieldPreview, GroupLayout.DEFAULT_SIZE, 406, Short.MAX_VALUE))
                    .add(jSeparator1, GroupLayout.DEFAULT_SIZE, 452, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Linking gives both fields the width of the larger preferred size, so the 17-pixel
        // BusLock field lines up with the 26-pixel SeqAddr field below it.
        layout.linkSize(new Component[] {textFieldBusLock, textFieldSeqAddr}, GroupLayout.HORIZONTAL);

        // Vertically, each row is a baseline-aligned group so a label and its field share a text
        // baseline. The rows run ABus, DBus, BusLock, SeqAddr, RNW, ErrAck, Timeout, Rst, XferAck,
        // Select. The gap before the 10-pixel separator is the only one allowed to grow, so extra
        // height collects there and the preview and buttons stay at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(jLabel7)
                    .add(textFieldABus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(textFieldDBus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel8))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(textFieldBusLock, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel2))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(textFieldSeqAddr, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(textFieldRNW, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(textFieldErrAck, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel6))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(textFieldTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel9))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(textFieldRst, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel10))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(textFieldXferAck, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel11))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(textFieldSelect, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel12))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(textFieldPreview, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel5))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(buttonOk)
                    .add(buttonHelp)
                    .add(buttonCancel))
                .addContainerGap())
        );
        // Packing sizes the window from the preferred sizes computed by both groups, so it has to
        // come after both group definitions.
        pack();
    }

    /**
     * The ten key handlers are identical: each ignores the event and its source field and
     * recomputes the whole preview.
     */
    private void textFieldSelectKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void textFieldXferAckKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void textFieldRstKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void textFieldTimeoutKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void textFieldErrAckKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void textFieldRNWKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void textFieldSeqAddrKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void textFieldBusLockKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void textFieldDBusKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void textFieldABusKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    /**
     * What closing without confirming does is left entirely to the inherited onCancel.
     */
    private void buttonCancelActionPerformed(ActionEvent evt) {
        onCancel();
    }

    /**
     * Delegates to onOk, which repeats the enabled check, so clicking Ok and calling onOk directly
     * give the same outcome.
     */
    private void buttonOkActionPerformed(ActionEvent evt) {
        onOk();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) 
    {
        // Standalone launcher that creates the dialog on the event dispatch thread, where Swing
        // components are meant to be built.
        EventQueue.invokeLater(new Runnable() 
        {

            public void run() 
            {
                // The JFrame is never shown and only serves as owner; because the dialog is modal,
                // setVisible does not return until the dialog closes.
                new LatvalueInstructionDialog(new JFrame(), true).setVisible(true);
            }
        });
    }
    // Variables declaration
    private JButton buttonCancel;
    private JButton buttonHelp;
    private JButton buttonOk;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JSeparator jSeparator1;
    /**
     * These component fields are assigned only in initComponents and never reassigned afterwards.
     */
    private JTextField textFieldABus;
    private JTextField textFieldBusLock;
    private JTextField textFieldDBus;
    private JTextField textFieldErrAck;
    private JTextField textFieldPreview;
    private JTextField textFieldRNW;
    private JTextField textFieldRst;
    private JTextField textFieldSelect;
    private JTextField textFieldSeqAddr;
    private JTextField textFieldTimeout;
    private JTextField textFieldXferAck;
    // End of variables declaration

    @Override
    public void updatePreview() 
    {
        // The buffer starts empty on every call, so the preview never accumulates text from
        // earlier keystrokes.
        StringBuffer preview = new StringBuffer();

        // The text is the mnemonic alone, so typing 5 into the ABus field, for example, still
        // yields the preview latvalue.
        preview.append("latvalue");

        // Ok is enabled on every call, including calls caused by keys such as arrows that change
        // no text.
        buttonOk.setEnabled(true);
        // The string is stored before it is displayed, so the inherited instruction field and the
        // preview always hold the same text.
        instruction = preview.toString();
        textFieldPreview.setText(instruction);
    }   

    @Override
    public void onOk()    
    {   
        // This guard makes onOk do nothing while Ok is still disabled, that is, before any key
        // release has reached updatePreview.
        if(buttonOk.isEnabled()) 
        {       
            // This is the only assignment of returnValue in this class; the value 1 marks a
            // confirmed dialog.
            returnValue = 1;        
            // Disposing a modal dialog releases the caller blocked in setVisible, which can then
            // read returnValue and instruction.
            this.dispose();    
        }
    }

}
