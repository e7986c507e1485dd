/*
 * Builds a config instruction from a file name and a "check after" count of transfers, and shows
 * the resulting text in a read-only preview. Typing in the name field, moving the spinner and
 * choosing a file with Browse all lead to updatePreview. updatePreview rebuilds the inherited
 * instruction string and enables Ok only while a file name is present. onOk then sets returnValue
 * to 1 and disposes the dialog, and both values stay set on the disposed dialog.
 */
package edu.ralrevio.eit.sia.apsi.dialogs.instructions.base;

import edu.ralrevio.eit.sia.apsi.APSIHelp;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.InsertInstructionDialog;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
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
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class ConfigInstructionDialog extends InsertInstructionDialog {

	private JButton buttonBrowse;
	private JButton buttonCancel;
	private JButton buttonHelp;
	private JButton buttonOk;
	private JLabel jLabel3;
	private JSpinner spinnerCheckAfter;
	private JTextField textFieldConfigFileName;
	private JTextField textFieldPreview;

	/**
	 * The widgets are built first because the help listener below needs buttonHelp to exist.
	 * updatePreview is not called here, so the preview starts as placeholder text and Ok stays
	 * disabled until the first edit.
	 */
	public ConfigInstructionDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		
		// Clicking Help asks the JavaHelp broker from APSIHelp to show help for the component that
		// fired the event.
		buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
	}

	/**
	 * jLabel1, jLabel2, jLabel4, jLabel5 and the separator are locals because only the layout
	 * below refers to them.
	 */
	private void initComponents() {
		jLabel3 = new JLabel();
		JLabel jLabel1 = new JLabel();
		textFieldConfigFileName = new JTextField();
		buttonBrowse = new JButton();
		JLabel jLabel2 = new JLabel();
		spinnerCheckAfter = new JSpinner();
		JLabel jLabel4 = new JLabel();
		buttonOk = new JButton();
		buttonCancel = new JButton();
		JLabel jLabel5 = new JLabel();
		textFieldPreview = new JTextField();
		buttonHelp = new JButton();
		JSeparator jSeparator1 = new JSeparator();
		jLabel3.setText("jLabel3");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle("config instruction");
		jLabel1.setText("Config file:");
		textFieldConfigFileName.setFont(new Font("Courier New", Font.PLAIN, 12));
		textFieldConfigFileName.setHorizontalAlignment(JTextField.RIGHT);
		textFieldConfigFileName.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				textFieldConfigFileNameKeyReleased(evt);
			}
		});
		buttonBrowse.setText("Browse");
		buttonBrowse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonBrowseActionPerformed(evt);
			}
		});

		jLabel2.setText("Check after:");
		spinnerCheckAfter.setFont(new Font("Courier New", Font.PLAIN, 12));
		// The spinner accepts whole numbers from 1 to 1000 in steps of 1 and starts at 256, which
		// is the value updatePreview leaves out of the instruction.
		spinnerCheckAfter.setModel(new SpinnerNumberModel(256, 1, 1000, 1));
		spinnerCheckAfter.setValue(256);
		// The change listener is attached only after the initial value is set, so setting up the
		// spinner does not trigger updatePreview.
		spinnerCheckAfter.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				spinnerCheckAfterStateChanged(evt);
			}
		});

		jLabel4.setText("transfers.");
		buttonOk.setFont(new Font("Tahoma", Font.BOLD, 11));
		buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
		buttonOk.setText("Ok");
		// Ok starts disabled because the name field starts empty, and only updatePreview enables
		// it.
		buttonOk.setEnabled(false);
		buttonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonOkActionPerformed(evt);
			}
		});
		buttonCancel.setText("Cancel");
		buttonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonCancelActionPerformed(evt);
			}
		});
		jLabel5.setText("Preview:");
		textFieldPreview.setEditable(false);
		textFieldPreview.setFont(new Font("Courier New", Font.PLAIN, 14));
		textFieldPreview.setText("config [file_name]");
		buttonHelp.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/help.gif")));
		buttonHelp.setText("Help");
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup()
				.add(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(GroupLayout.LEADING).add(
								layout.createSequentialGroup().add(layout.createParallelGroup(GroupLayout.TRAILING).add(jLabel2).add(jLabel1))
										.addPreferredGap(LayoutStyle.RELATED).add(
												layout.createParallelGroup(GroupLayout.LEADING).add(spinnerCheckAfter, GroupLayout.DEFAULT_SIZE, 306,
														Short.MAX_VALUE).add(textFieldConfigFileName, GroupLayout.DEFAULT_SIZE, 306, Short.MAX_VALUE))
										.add(
												layout.createParallelGroup(GroupLayout.LEADING).add(
														layout.createSequentialGroup().add(6, 6, 6).add(buttonBrowse)).add(
														layout.createSequentialGroup().addPreferredGap(LayoutStyle.RELATED).add(jLabel4)))).add(
								layout.createSequentialGroup().add(buttonOk, GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE).addPreferredGap(
										LayoutStyle.RELATED).add(buttonHelp).addPreferredGap(LayoutStyle.RELATED).add(buttonCancel)))).add(
						GroupLayout.TRAILING,
						layout.createSequentialGroup().add(28, 28, 28).add(jLabel5).addPreferredGap(LayoutStyle.RELATED).add(textFieldPreview, GroupLayout.DEFAULT_SIZE,
								381, Short.MAX_VALUE)).add(layout.createSequentialGroup().addContainerGap().add(jSeparator1, GroupLayout.DEFAULT_SIZE, 445,
						Short.MAX_VALUE))).addContainerGap()));
		// Help and Cancel are given the same width, while Ok takes the remaining horizontal space
		// of its row.
		layout.linkSize(new Component[] { buttonCancel, buttonHelp }, GroupLayout.HORIZONTAL);
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(
				layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel1).add(textFieldConfigFileName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).add(buttonBrowse)).addPreferredGap(LayoutStyle.RELATED).add(
				layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel2).add(spinnerCheckAfter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).add(jLabel4)).addPreferredGap(LayoutStyle.RELATED).add(jSeparator1, GroupLayout.PREFERRED_SIZE, 10,
				GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
				layout.createParallelGroup(GroupLayout.BASELINE).add(textFieldPreview, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).add(jLabel5)).addPreferredGap(LayoutStyle.RELATED).add(
				layout.createParallelGroup(GroupLayout.BASELINE).add(buttonOk).add(buttonHelp).add(buttonCancel)).addContainerGap()));
		pack();
	}

	private void textFieldConfigFileNameKeyReleased(KeyEvent evt) {
		updatePreview();
	}

	private void spinnerCheckAfterStateChanged(ChangeEvent evt) {
		updatePreview();
	}

	private void buttonOkActionPerformed(ActionEvent evt) {
		onOk();
	}

	private void buttonCancelActionPerformed(ActionEvent evt) {
		onCancel();
	}

	private void buttonBrowseActionPerformed(ActionEvent evt) {
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setMultiSelectionEnabled(false);
		// This is a single-file open dialog; if it is cancelled or fails, the name field and
		// preview are left unchanged.
		int returnVal = fileChooser.showOpenDialog(this);

		if(returnVal == JFileChooser.APPROVE_OPTION) {
			File selectedFile = fileChooser.getSelectedFile();
			// Only the file name goes into the field, without its directory, so a chosen file
			// yields for example "setup.cfg" rather than a full path.
			textFieldConfigFileName.setText(selectedFile.getName());
			// This call is needed because setText fires no key event, so the key listener would
			// not refresh the preview or the Ok state.
			updatePreview();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void onOk() {
		// The guard means onOk does nothing until a file name has enabled Ok, even when onOk is
		// called directly rather than through the button.
		if(buttonOk.isEnabled()) {
			// The value 1 marks acceptance in the inherited returnValue, and dispose closes the
			// window while instruction keeps its last value.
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
		StringBuffer preview = new StringBuffer("config");
		// The spinner value is read through its text form and parsed back into an int.
		int checkAfter = new Integer(spinnerCheckAfter.getValue().toString());

		// Any non-empty name, even a single space, enables Ok; an empty field shows the
		// [file_name] placeholder and disables Ok.
		if(textFieldConfigFileName.getText().length() != 0) {
			preview.append(" ").append(textFieldConfigFileName.getText());
			buttonOk.setEnabled(true);
		} else {
			preview.append(" ").append("[file_name]");
			buttonOk.setEnabled(false);
		}
		// The count is written only when it differs from 256; otherwise only the separating space
		// is appended. With name a.cfg and count 300 the result is "config a.cfg 300", and with
		// count 256 it is "config a.cfg " with a trailing space.
		preview.append(" ").append(checkAfter != 256 ? checkAfter : "");
		// The same string is stored in the inherited instruction field and shown in the preview,
		// so what is shown matches what is kept.
		instruction = preview.toString();
		textFieldPreview.setText(instruction);
	}

	/**
	 * Opens the dialog on the event dispatch thread with a new parent frame, so it can run on its
	 * own.
	 */
	public static void main(String args[]) {
		EventQueue.invokeLater(new Runnable() {

			public void run() {
				new ConfigInstructionDialog(new JFrame(), true).setVisible(true);
			}
		});
	}
}
