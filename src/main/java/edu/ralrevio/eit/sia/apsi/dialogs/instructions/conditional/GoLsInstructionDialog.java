/*
 * Builds a Swing dialog for entering a go< instruction as a hexadecimal bit mask plus a label,
 * with a live read-only preview of the text. Both input fields call updatePreview on every key
 * release. It regenerates the instruction, saves it in the inherited instruction field and enables
 * Ok only when the mask is accepted by APSIUtils.validateHex and the label is non-empty. The Ok
 * button runs onOk, which sets the inherited returnValue to 1 and disposes the dialog only if the
 * button is enabled. Cancel calls the inherited onCancel.
 */
package edu.ralrevio.eit.sia.apsi.dialogs.instructions.conditional;

import edu.ralrevio.eit.sia.apsi.APSIHelp;
import edu.ralrevio.eit.sia.apsi.APSIUtils;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.InsertInstructionDialog;

import java.awt.Color;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class GoLsInstructionDialog extends InsertInstructionDialog {

    private JButton buttonCancel;
    private JButton buttonHelp;
    private JButton buttonOk;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    /**
     * Mask input, validated on each key release; its background signals whether validateHex
     * accepted the last non-empty value.
     */
    private JTextField textFieldBitMask;
    /**
     * Label input with no format check beyond being non-empty.
     */
    private JTextField textFieldLabel;
    /**
     * Shows the current instruction text and cannot be edited by the user.
     */
    private JTextField textFieldPreview;

    /** Creates new form GoLsInstructionDialog */
    public GoLsInstructionDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Registered after initComponents because buttonHelp is created there; help is shown by
        // JavaHelp's CSH.DisplayHelpFromSource through the broker from APSIHelp.getHb.
        buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        buttonOk = new JButton();
        buttonHelp = new JButton();
        buttonCancel = new JButton();
        JLabel jLabel5 = new JLabel();
        textFieldPreview = new JTextField();
        JSeparator jSeparator1 = new JSeparator();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        textFieldLabel = new JTextField();
        textFieldBitMask = new JTextField();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();

        // Closing the window disposes it directly, so returnValue is not set to 1 by this code in
        // that case.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("go< instruction");

        buttonOk.setFont(new Font("Tahoma", Font.BOLD, 11));
        buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
        buttonOk.setText("Ok");
        // Both inputs begin empty, so Ok begins disabled until updatePreview finds both of them
        // acceptable.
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

        jLabel5.setText("Preview:");

        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new Font("Courier New", Font.PLAIN, 14));
        // Initial text, replaced by updatePreview on the first key release in either input.
        textFieldPreview.setText("go< [mask] [address]");

        jLabel1.setText("Bit mask:");

        jLabel2.setText("Label:");

        // Using keyReleased means the field text already holds the new character when
        // updatePreview reads it.
        textFieldLabel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                textFieldLabelKeyReleased(evt);
            }
        });

        textFieldBitMask.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                textFieldBitMaskKeyReleased(evt);
            }
        });

        jLabel3.setText("[hex]");

        jLabel4.setText("[string]");

        // One leading column holds the button row, where Ok prefers 287 pixels and stretches, the
        // preview row, the separator and the grid of captions, inputs and format hints.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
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
                        .add(jLabel5)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(textFieldPreview, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE))
                    .add(jSeparator1, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(jLabel2)
                            .add(jLabel1))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(textFieldLabel)
                            .add(textFieldBitMask, GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel4)
                            .add(jLabel3))))
                .addContainerGap())
        );
        // Rows run from the mask and label inputs through a stretchable gap to the 10-pixel
        // separator, the preview and the buttons, each aligned on its baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(textFieldBitMask, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(textFieldLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel5)
                    .add(textFieldPreview, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(buttonOk)
                    .add(buttonHelp)
                    .add(buttonCancel))
                .addContainerGap())
        );

        // Gives the dialog the size implied by the preferred sizes in the layout.
        pack();
    }

    /**
     * The key event is not consulted; both handlers recompute the preview from the current text of
     * both fields.
     */
    private void textFieldBitMaskKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void textFieldLabelKeyReleased(KeyEvent evt) {
        updatePreview();
    }

    private void buttonCancelActionPerformed(ActionEvent evt) {
        onCancel();
    }

    private void buttonOkActionPerformed(ActionEvent evt) {
        onOk();
    }

    /**
     * Shows the dialog by itself, owned by a new JFrame and created on the event dispatch thread.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new GoLsInstructionDialog(new JFrame(), true).setVisible(true);
            }
        });
    }

    /**
     * Ok is enabled up front and each failing check disables it again, so it stays on only if all
     * checks pass. Example: mask "3C", if validateHex accepts it, and label "top" produce "go< 3C
     * top" with Ok enabled; with no label the result is "go< 3C [label]" and Ok is off.
     */
    @Override
    public void updatePreview() {
        StringBuffer preview = new StringBuffer("go<");
        buttonOk.setEnabled(true);
        
        // With no braces on the outer if, the first else belongs to the validateHex test (rejected
        // mask) and the second to the length test (empty mask).
        if (textFieldBitMask.getText().length() != 0)
		if (APSIUtils.validateHex(textFieldBitMask.getText())) {
			preview.append(" ").append(textFieldBitMask.getText());
			textFieldBitMask.setBackground(Color.WHITE);
		} else {
			buttonOk.setEnabled(false);
			preview.append(" ").append("[mask]");
			// errorColor comes from the superclass; only a later valid mask sets the background
			// back to white.
			textFieldBitMask.setBackground(errorColor);
		}
		else {
			buttonOk.setEnabled(false);
			// An empty mask does not touch the background, which keeps the color from the last
			// non-empty mask.
			preview.append(" ").append("[mask]");
		}
		
		// The label is appended exactly as typed, since the only test is its length.
		if (textFieldLabel.getText().length() != 0)
			preview.append(" ").append(textFieldLabel.getText());
		else {
			buttonOk.setEnabled(false);
			preview.append(" ").append("[label]");
		}
		
		// Saving to the inherited instruction field here keeps it in step with the preview text
		// after every rebuild.
		instruction = preview.toString();
		textFieldPreview.setText(instruction);
    }

	@Override
	public void onHelp() {
		
	}

	@Override
	public void onOk() {
		// The enabled check makes onOk do nothing while the inputs are incomplete; otherwise 1
		// goes into the inherited returnValue and the dialog is disposed.
		if (buttonOk.isEnabled()) {
			returnValue = 1;
			dispose();
		}
	}
}
