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

/**
 * Dialog that builds a "gotobit0" instruction from a bit number checked by
 * APSIUtils.validateInteger and a label, both required. Gotobit1InstructionDialog reuses it with
 * the "gotobit1" keyword.
 */
public class Gotobit0InstructionDialog extends InsertInstructionDialog {

	/** Instruction keyword, the first word of the preview. */
	private final String keyword;

	private JButton buttonCancel;
	private JButton buttonHelp;
	private JButton buttonOk;
	private JTextField textFieldBit;
	private JTextField textFieldLabel;
	private JTextField textFieldPreview;

	public Gotobit0InstructionDialog(Frame parent, boolean modal) {
		this(parent, modal, "gotobit0");
	}

	protected Gotobit0InstructionDialog(Frame parent, boolean modal, String keyword) {
        super(parent, modal);
        this.keyword = keyword;
        initComponents();
        // Wired after initComponents because buttonHelp is only created there.
        buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
    }

    private void initComponents() {

        buttonOk = new JButton();
        buttonHelp = new JButton();
        buttonCancel = new JButton();
        JLabel labelPreview = new JLabel();
        textFieldPreview = new JTextField();
        JSeparator separator = new JSeparator();
        JLabel labelBit = new JLabel();
        JLabel labelLabel = new JLabel();
        textFieldLabel = new JTextField();
        textFieldBit = new JTextField();
        JLabel labelBitFormat = new JLabel();
        JLabel labelLabelFormat = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(keyword + " instruction");

        buttonOk.setFont(new Font("Tahoma", 1, 11));
        buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
        buttonOk.setText("Ok");
        // Both fields start empty, so Ok stays disabled until updatePreview accepts them.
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

        labelPreview.setText("Preview:");

        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new Font("Courier New", 0, 14));
        textFieldPreview.setText(keyword + " [bit] [label]");

        labelBit.setText("Bit:");

        labelLabel.setText("Label:");

        textFieldLabel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                textFieldLabelKeyReleased(evt);
            }
        });

        textFieldBit.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                textFieldBitKeyReleased(evt);
            }
        });

        labelBitFormat.setText("[int]");

        labelLabelFormat.setText("[string]");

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
                        .add(labelPreview)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(textFieldPreview, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE))
                    .add(separator, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(labelLabel)
                            .add(labelBit))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(textFieldLabel)
                            .add(textFieldBit, GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(labelLabelFormat)
                            .add(labelBitFormat))))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelBit)
                    .add(textFieldBit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelBitFormat))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelLabel)
                    .add(textFieldLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelLabelFormat))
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

    private void textFieldBitKeyReleased(KeyEvent evt) {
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

    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new Gotobit0InstructionDialog(new JFrame(), true).setVisible(true);
            }
        });
    }

	@Override
	public void updatePreview() {
		StringBuffer preview = new StringBuffer(keyword);
		// Enabled first; an empty or invalid field switches it off.
		buttonOk.setEnabled(true);

		if (textFieldBit.getText().length() != 0) {
			if (APSIUtils.validateInteger(textFieldBit.getText())) {
				preview.append(" ").append(textFieldBit.getText());
				textFieldBit.setBackground(Color.WHITE);
			} else {
				buttonOk.setEnabled(false);
				preview.append(" ").append("[bit]");
				textFieldBit.setBackground(errorColor);
			}
		} else {
			buttonOk.setEnabled(false);
			preview.append(" ").append("[bit]");
			textFieldBit.setBackground(Color.WHITE);
		}

		if (textFieldLabel.getText().length() != 0) {
			preview.append(" ").append(textFieldLabel.getText());
		} else {
			buttonOk.setEnabled(false);
			preview.append(" ").append("[label]");
		}

		instruction = preview.toString();
		textFieldPreview.setText(instruction);
	}

	@Override
	public void onOk() {
		if (buttonOk.isEnabled()) {
			returnValue = 1;
			dispose();
		}
	}
}
