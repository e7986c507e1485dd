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
 * Dialog that builds a "waitbit0" instruction from a required bit number checked by
 * APSIUtils.validateInteger. Waitbit1IstructionDialog reuses it with the "waitbit1" keyword.
 */
public class Waitbit0InstructionDialog extends InsertInstructionDialog {

	/** Instruction keyword, the first word of the preview. */
	private final String keyword;

	private JButton buttonCancel;
	private JButton buttonHelp;
	private JButton buttonOk;
	private JTextField textFieldBit;
	private JTextField textFieldPreview;

	public Waitbit0InstructionDialog(Frame parent, boolean modal) {
		this(parent, modal, "waitbit0");
	}

	protected Waitbit0InstructionDialog(Frame parent, boolean modal, String keyword) {
		super(parent, modal);
		this.keyword = keyword;
		initComponents();

		// Wired after initComponents because buttonHelp is only created there.
		buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
	}

	private void initComponents() {
		JSeparator separator = new JSeparator();
		JLabel labelPreview = new JLabel();
		JLabel labelBit = new JLabel();
		JLabel labelFormat = new JLabel();
		textFieldPreview = new JTextField();
		buttonOk = new JButton();
		buttonHelp = new JButton();
		buttonCancel = new JButton();
		textFieldBit = new JTextField();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(keyword + " instruction");
		labelPreview.setText("Preview:");
		textFieldPreview.setEditable(false);
		textFieldPreview.setFont(new Font("Courier New", 0, 14));
		textFieldPreview.setText(keyword + " [bit]");
		buttonOk.setFont(new Font("Tahoma", 1, 11));
		buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
		buttonOk.setText("Ok");
		// The bit field starts empty, so Ok stays disabled until updatePreview accepts a number.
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
		labelBit.setText("Bit:");
		textFieldBit.setFont(new Font("Courier New", 0, 12));
		textFieldBit.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				textFieldBitKeyReleased(evt);
			}
		});
		labelFormat.setText("[int]");
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(GroupLayout.LEADING).add(separator, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE).add(
								layout.createSequentialGroup().add(labelPreview).addPreferredGap(LayoutStyle.RELATED).add(textFieldPreview, GroupLayout.DEFAULT_SIZE,
										391, Short.MAX_VALUE)).add(
								layout.createSequentialGroup().add(buttonOk, GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE).addPreferredGap(
										LayoutStyle.RELATED).add(buttonHelp).addPreferredGap(LayoutStyle.RELATED).add(buttonCancel)).add(
								layout.createSequentialGroup().add(11, 11, 11).add(labelBit).addPreferredGap(LayoutStyle.RELATED).add(textFieldBit,
										GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(labelFormat)))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(GroupLayout.BASELINE).add(textFieldBit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).add(labelBit).add(labelFormat)).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE).add(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).addPreferredGap(
						LayoutStyle.RELATED).add(
						layout.createParallelGroup(GroupLayout.BASELINE).add(labelPreview).add(textFieldPreview, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
						layout.createParallelGroup(GroupLayout.BASELINE).add(buttonOk).add(buttonHelp).add(buttonCancel)).addContainerGap()));
		pack();
	}

	private void textFieldBitKeyReleased(KeyEvent evt) {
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
				new Waitbit0InstructionDialog(new JFrame(), true).setVisible(true);
			}
		});
	}

	/** {@inheritDoc} */
	@Override
	public void onOk() {
		if(buttonOk.isEnabled()) {
			returnValue = 1;
			dispose();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void updatePreview() {
		StringBuffer preview = new StringBuffer(keyword);

		// Enabled first; an empty or invalid bit number switches it off.
		buttonOk.setEnabled(true);

		if(textFieldBit.getText().length() != 0) {
			if(APSIUtils.validateInteger(textFieldBit.getText())) {
				preview.append(" ").append(textFieldBit.getText());
				textFieldBit.setBackground(Color.WHITE);
			} else {
				preview.append(" ").append("[bit]");
				buttonOk.setEnabled(false);
				textFieldBit.setBackground(errorColor);
			}
		} else {
			preview.append(" ").append("[bit]");
			buttonOk.setEnabled(false);
			textFieldBit.setBackground(Color.WHITE);
		}
		instruction = preview.toString();
		textFieldPreview.setText(instruction);
	}
}
