/*
 * A Swing dialog that builds one instruction: a keyword followed by a space and an integer the
 * user types. Each key release in the input field runs updatePreview. It checks the text with
 * APSIUtils.validateInteger, colours the field, turns Ok on or off, and writes the result to the
 * inherited instruction field and the read-only preview. Ok starts disabled, so an empty form
 * can't be accepted until updatePreview approves it. onOk then sets returnValue to 1 and disposes,
 * and Cancel goes to the inherited onCancel. The protected constructor lets subclasses reuse the
 * same form with their own keyword, label and unit text.
 */
package edu.ralrevio.eit.sia.apsi.dialogs.instructions.flowcontrol;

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
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class SleepInstructionDialog extends InsertInstructionDialog {
	
	/** Keyword, field label and unit; subclasses pass their own for the same form. */
	private final String keyword, fieldLabel, unit;

	/**
	 * Fixes the keyword "sleep", the label "Sleep:" and the unit "ms.", which are what the form
	 * shows when opened directly, as main does.
	 */
	public SleepInstructionDialog(Frame parent, boolean modal) {
		this(parent, modal, "sleep", "Sleep:", "ms.");
	}

	/**
	 * The three strings must be stored before initComponents runs, because it reads them for the
	 * title, the preview and the labels; assigned later, they would still be null there.
	 */
	protected SleepInstructionDialog(Frame parent, boolean modal, String keyword, String fieldLabel,
			String unit) {
		super(parent, modal);
		this.keyword = keyword;
		this.fieldLabel = fieldLabel;
		this.unit = unit;
		initComponents();
		// buttonHelp is only created inside initComponents, so the help listener can be attached
		// only after that call.
		buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
	}

	/**
	 * labelPreview and the separator stay local because no other method touches them after layout;
	 * every widget updatePreview or onOk reads is kept in a field.
	 */
	private void initComponents() {
		JLabel labelPreview = new JLabel();
		textFieldPreview = new JTextField();
		buttonOk = new JButton();
		buttonHelp = new JButton();
		buttonCancel = new JButton();
		JSeparator separator = new JSeparator();
		labelSleep = new JLabel();
		textFieldSleep = new JTextField();
		labelUnit = new JLabel();
		hintInt = new JLabel();

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// The title is built from the keyword, e.g. "sleep instruction".
		setTitle(keyword + " instruction");

		labelPreview.setText("Preview:");

		textFieldPreview.setEditable(false);
		textFieldPreview.setFont(new Font("Courier New", Font.PLAIN, 14));
		// The preview starts as the bare keyword, but instruction itself stays unset until the
		// first key release calls updatePreview.
		textFieldPreview.setText(keyword);

		buttonOk.setFont(new Font("Tahoma", Font.BOLD, 11));
		buttonOk.setIcon(new ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
		buttonOk.setText("Ok");
        // Disabled at start so Ok can't accept an empty value; only updatePreview turns it back
        // on.
        buttonOk.setEnabled(false);
        buttonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonOkActionPerformed(evt);
			}
		});

		buttonHelp.setIcon(new ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/help.gif")));
		buttonHelp.setText("Help");

		buttonCancel.setText("Cancel");
		buttonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonCancelActionPerformed(evt);
			}
		});

		labelSleep.setText(fieldLabel);

		// Listening on key release means getText already contains the character just typed.
		textFieldSleep.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				textFieldSleepKeyReleased(evt);
			}
		});

		labelUnit.setText(unit);

		hintInt.setText("[int]");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Labels sit in a right-aligned column, so "Preview:" and the field label line up at their
		// colons. The input field is fixed at 101 px and followed by the hint and unit. The
		// preview stretches from 391 px, and Ok stretches from 287 px while Help and Cancel keep
		// their preferred widths.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(
				layout.createSequentialGroup().add(
						layout.createParallelGroup(GroupLayout.LEADING)
								.add(
										layout.createSequentialGroup()
												.addContainerGap()
												.add(
														layout
																.createParallelGroup(
																		GroupLayout.TRAILING)
																.add(
																		labelPreview)
																.add(labelSleep))
												.addPreferredGap(
														LayoutStyle.RELATED)
												.add(
														layout
																.createParallelGroup(
																		GroupLayout.LEADING)
																.add(
																		layout
																				.createSequentialGroup()
																				.add(
																						textFieldSleep,
																						GroupLayout.PREFERRED_SIZE,
																						101,
																						GroupLayout.PREFERRED_SIZE)
																				.addPreferredGap(
																						LayoutStyle.RELATED)
																				.add(
																						hintInt)
																				.addPreferredGap(
																						LayoutStyle.RELATED)
																				.add(
																						labelUnit))
																.add(
																		textFieldPreview,
																		GroupLayout.DEFAULT_SIZE,
																		391,
																		Short.MAX_VALUE)))
								.add(
										layout
												.createSequentialGroup()
												.add(10, 10, 10)
												.add(
														buttonOk,
														GroupLayout.DEFAULT_SIZE,
														287,
														Short.MAX_VALUE)
												.addPreferredGap(
														LayoutStyle.RELATED)
												.add(buttonHelp)
												.addPreferredGap(
														LayoutStyle.RELATED)
												.add(buttonCancel))
								.add(
										layout
												.createSequentialGroup()
												.addContainerGap()
												.add(
														separator,
														GroupLayout.DEFAULT_SIZE,
														437,
														Short.MAX_VALUE)))
						.addContainerGap()));
		// From top to bottom: the input row, a stretchable gap that takes up any extra height, a
		// 10 px separator, the preview row and the button row.
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(GroupLayout.BASELINE).add(
								labelSleep).add(textFieldSleep,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).add(labelUnit).add(
								hintInt)).addPreferredGap(
						LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE).add(separator,
						GroupLayout.PREFERRED_SIZE, 10,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(
						LayoutStyle.RELATED).add(
						layout.createParallelGroup(GroupLayout.BASELINE).add(
								labelPreview).add(textFieldPreview,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addPreferredGap(
						LayoutStyle.RELATED).add(
						layout.createParallelGroup(GroupLayout.BASELINE).add(
								buttonOk).add(buttonHelp).add(buttonCancel))
						.addContainerGap()));
		
		pack();
	}

	private void textFieldSleepKeyReleased(KeyEvent evt) {
		updatePreview();
	}

	private void buttonCancelActionPerformed(ActionEvent evt) {
		onCancel();
	}
	
	private void buttonOkActionPerformed(ActionEvent evt) {
		onOk();
	}

	/**
	 * Opens the dialog alone on the event dispatch thread, with a throwaway JFrame as parent.
	 */
	public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                SleepInstructionDialog dialog = new SleepInstructionDialog(new JFrame(), true);
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Created in initComponents and read later by updatePreview and onOk.
     */
    private JButton buttonCancel;
    private JButton buttonHelp;
    private JButton buttonOk;
    private JLabel labelSleep;
    private JLabel labelUnit;
    private JLabel hintInt;
    private JTextField textFieldPreview;
    private JTextField textFieldSleep;
    
	@Override
	public void onOk() {
        // Uses the button's state instead of validating again, so onOk accepts only what the last
        // updatePreview approved, whoever calls it.
        if (buttonOk.isEnabled()) {
        	returnValue = 1;
            dispose();
        }
	}
	
	/**
	 * Left empty; the Help button is served by the CSH listener added in the constructor.
	 */
	@Override
	public void onHelp() {
	}
	
	@Override
	public void updatePreview() {
		// Rebuilt from the keyword on every call, so nothing from an earlier keystroke carries
		// over.
		StringBuffer preview = new StringBuffer(keyword);	
		// Enabled first and switched off by any failing branch, so it ends enabled only for a
		// non-empty integer.
		this.buttonOk.setEnabled(true);
		// Example: "250" gives "sleep 250" with a white field and Ok on. "25x" gives "sleep" with
		// an errorColor field and Ok off. An empty field gives "sleep" with Ok off and the
		// background left as it was.
		if (textFieldSleep.getText().length() != 0) {
			if (APSIUtils.validateInteger(textFieldSleep.getText())) {
				preview.append(" ").append(textFieldSleep.getText());
				this.textFieldSleep.setBackground(Color.WHITE);
			} else {
				this.textFieldSleep.setBackground(errorColor);
				this.buttonOk.setEnabled(false);
			}
		} else
			this.buttonOk.setEnabled(false);
		// The inherited instruction is written even when the input is invalid; it is the disabled
		// Ok that keeps such text from being accepted.
		instruction = preview.toString();
		this.textFieldPreview.setText(instruction);
	}
}
