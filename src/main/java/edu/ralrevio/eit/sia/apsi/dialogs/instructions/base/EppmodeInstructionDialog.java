/*
 * Builds a one-operand instruction of the form "keyword value" and shows it in a read-only
 * preview. The keyword is fixed per instance and defaults to eppmode; it sets both the title and
 * the preview text. Each key release in the value field calls updatePreview. updatePreview checks
 * the text with APSIUtils.validateHex, colours the field, turns Ok on or off and stores the result
 * in the inherited instruction field. onOk then sets returnValue to 1 and disposes the dialog.
 */
package edu.ralrevio.eit.sia.apsi.dialogs.instructions.base;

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

public class EppmodeInstructionDialog extends InsertInstructionDialog {

	private JButton buttonCancel;
	private JButton buttonHelp;
	private JButton buttonOk;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JTextField textFieldPreview;
	private JTextField textFieldValue;

	/** Keyword of the instruction; subclasses pass their own for the same form. */
	private final String keyword;

	/** Constructor */
	public EppmodeInstructionDialog(Frame parent, boolean modal) {
		this(parent, modal, "eppmode");
	}

	/**
	 * keyword must be assigned before initComponents, which reads it for the title and the
	 * placeholder. The updatePreview call that follows replaces the placeholder with the bare
	 * keyword and enables Ok, because an empty value is accepted.
	 */
	protected EppmodeInstructionDialog(Frame parent, boolean modal, String keyword) {
		super(parent, modal);
		this.keyword = keyword;
		initComponents();
		updatePreview();
		
		// Clicking Help asks the JavaHelp broker from APSIHelp to show help for the component that
		// fired the event.
		buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
	}

	/**
	 * Only the preview, the value field, the three buttons and two labels are kept as fields; the
	 * separator and the preview label are locals that only the layout uses.
	 */
	private void initComponents() {
		JSeparator jSeparator2 = new JSeparator();
		JLabel jLabel6 = new JLabel();
		textFieldPreview = new JTextField();
		buttonOk = new JButton();
		buttonHelp = new JButton();
		buttonCancel = new JButton();
		jLabel1 = new JLabel();
		textFieldValue = new JTextField();
		jLabel2 = new JLabel();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The title is built from keyword, so a subclass passing its own keyword gets, for
		// example, "<keyword> instruction" without further code.
		setTitle(keyword + " instruction");
		jLabel6.setText("Preview:");
		textFieldPreview.setEditable(false);
		textFieldPreview.setFont(new Font("Courier New", Font.PLAIN, 14));
		textFieldPreview.setText(keyword + " [value]");
		buttonOk.setFont(new Font("Tahoma", Font.BOLD, 11));
		buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
		buttonOk.setText("Ok");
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
		jLabel1.setText("Value:");
		textFieldValue.setFont(new Font("Courier New", Font.PLAIN, 12));
		textFieldValue.setHorizontalAlignment(JTextField.LEFT);
		// Only key releases refresh the preview, so each typed character is checked after the
		// field text has changed.
		textFieldValue.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				textFieldValueKeyReleased(evt);
			}
		});
		jLabel2.setText("[hex]");
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(GroupLayout.LEADING).add(jSeparator2, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE).add(
								layout.createSequentialGroup().add(jLabel6).addPreferredGap(LayoutStyle.RELATED).add(textFieldPreview, GroupLayout.DEFAULT_SIZE,
										391, Short.MAX_VALUE)).add(
								layout.createSequentialGroup().add(buttonOk, GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE).addPreferredGap(
										LayoutStyle.RELATED).add(buttonHelp).addPreferredGap(LayoutStyle.RELATED).add(buttonCancel)).add(
								layout.createSequentialGroup().add(11, 11, 11).add(jLabel1).addPreferredGap(LayoutStyle.RELATED).add(textFieldValue,
										GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(GroupLayout.BASELINE).add(textFieldValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).add(jLabel1).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE).add(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).addPreferredGap(
						LayoutStyle.RELATED).add(
						layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel6).add(textFieldPreview, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
						layout.createParallelGroup(GroupLayout.BASELINE).add(buttonOk).add(buttonHelp).add(buttonCancel)).addContainerGap()));
		pack();
	}

	private void textFieldValueKeyReleased(KeyEvent evt) {
		updatePreview();
	}

	private void buttonCancelActionPerformed(ActionEvent evt) {
		onCancel();
	}

	private void buttonOkActionPerformed(ActionEvent evt) {
		onOk();
	}

	/**
	 * Opens the dialog on the event dispatch thread with a new parent frame, so it can run on its
	 * own.
	 */
	public static void main(String args[]) {
		EventQueue.invokeLater(new Runnable() {

			public void run() {
				new EppmodeInstructionDialog(new JFrame(), true).setVisible(true);
			}
		});
	}

	/** {@inheritDoc} */
	@Override
	public void onOk() {
		// Ok is disabled only while the field holds text that validateHex rejects, so that is the
		// one case where onOk does nothing.
		if(buttonOk.isEnabled()) {
			returnValue = 1;
			dispose();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void onHelp() {
	}

	/** {@inheritDoc} */
	@Override
	public void updatePreview() {
		// Ok is enabled here first and turned off only in the rejected-hex branch, so the empty
		// and accepted cases need no separate enable call.
		StringBuffer preview = new StringBuffer(keyword);

		buttonOk.setEnabled(true);

		// An empty value is allowed, and the instruction is then just the keyword, for example
		// "eppmode".
		if(textFieldValue.getText().length() != 0) {
			// For text v that validateHex accepts, the result is "eppmode v" on a white field.
			// Rejected text keeps the [value] placeholder, disables Ok and paints the field with
			// the inherited errorColor.
			if(APSIUtils.validateHex(textFieldValue.getText())) {
				preview.append(" ").append(textFieldValue.getText());
				textFieldValue.setBackground(Color.WHITE);
			} else {
				preview.append(" ").append("[value]");
				buttonOk.setEnabled(false);
				textFieldValue.setBackground(errorColor);
			}
		} else {
			// Resetting to white clears any error colour left by earlier invalid text once the
			// field has been emptied.
			textFieldValue.setBackground(Color.WHITE);
		}
		// The preview shows the same string that is stored in instruction, so what the user sees
		// is what is kept.
		instruction = preview.toString();
		textFieldPreview.setText(instruction);
	}
}
