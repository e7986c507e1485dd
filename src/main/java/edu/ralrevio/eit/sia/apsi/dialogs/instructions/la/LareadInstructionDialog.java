/*
 * A Swing dialog that builds an "laread" instruction, optionally followed by a file name and then
 * an integer timeout, each added after a space when its field is not empty. Key releases in either
 * field, and a file picked with Browse, all lead to updatePreview. It rebuilds the string, checks
 * only the timeout with APSIUtils.validateInteger, and writes the inherited instruction and the
 * preview. The constructor calls updatePreview once after initComponents. Only a non-empty timeout
 * that fails validation disables Ok, and onOk accepts only while Ok is enabled.
 */
package edu.ralrevio.eit.sia.apsi.dialogs.instructions.la;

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
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class LareadInstructionDialog extends InsertInstructionDialog {
	
	/**
	 * Unlike the other forms, the keyword is fixed, so there is no protected constructor for
	 * subclasses.
	 */
	public LareadInstructionDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// Sets the instruction before the dialog is shown, so Ok at once gives the bare "laread".
		updatePreview();
		// buttonHelp only exists after initComponents, so the help listener is attached here.
		buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
	}

	private void initComponents() {
        JLabel labelPreview = new JLabel();
        JSeparator separator = new JSeparator();
        textFieldPreview = new JTextField();
        buttonOk = new JButton();
        buttonHelp = new JButton();
        buttonCancel = new JButton();
        labelFileName = new JLabel();
        labelTimeout = new JLabel();
        textFieldFileName = new JTextField();
        textFieldTimeOut = new JTextField();
        buttonBrowse = new JButton();
        labelUnit = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        labelPreview.setText("Preview:");

        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new Font("Courier New", Font.PLAIN, 14));
        // Matches what updatePreview produces for two empty fields, so the preview doesn't change
        // on the constructor's first update.
        textFieldPreview.setText("laread");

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

        labelFileName.setText("File name:");

        labelTimeout.setText("Timeout:");

        // Both fields re-run updatePreview on key release, so the preview tracks each character as
        // it is typed.
        textFieldFileName.addKeyListener(new KeyAdapter() {
            @Override
			public void keyReleased(KeyEvent evt) {
                textFieldFileNameKeyReleased(evt);
            }
        });
        
        textFieldTimeOut.addKeyListener(new KeyAdapter() {
            @Override
			public void keyReleased(KeyEvent evt) {
                textFieldTimeOutKeyReleased(evt);
            }
        });

        buttonBrowse.setText("Browse");
        buttonBrowse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonBrowseActionPerformed(evt);
            }
        });

        // Despite the field name, this label shows the "[int]" format hint next to the timeout.
        labelUnit.setText("[int]");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The two labels form a right-aligned column. The file name field is fixed at 309 px with
        // Browse beside it, and the timeout field is fixed at 136 px with its hint. The preview,
        // separator and Ok stretch from 391, 437 and 287 px.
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
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(labelPreview)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(textFieldPreview, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE))
                    .add(GroupLayout.TRAILING, separator, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(labelTimeout)
                            .add(labelFileName))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(textFieldFileName, GroupLayout.PREFERRED_SIZE, 309, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(buttonBrowse))
                            .add(layout.createSequentialGroup()
                                .add(textFieldTimeOut, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(labelUnit)))))
                .addContainerGap())
        );
        // The file name row sits above the timeout row, and a stretchable gap before the 10 px
        // separator takes up any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelFileName)
                    .add(buttonBrowse)
                    .add(textFieldFileName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelTimeout)
                    .add(textFieldTimeOut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelUnit))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(textFieldPreview, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelPreview))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(buttonOk)
                    .add(buttonHelp)
                    .add(buttonCancel))
                .addContainerGap())
        );
        pack();
    }

	/**
	 * Opens a single-selection file chooser; if the user cancels, the field keeps its text.
	 */
	private void buttonBrowseActionPerformed(ActionEvent evt) {
		JFileChooser fc = new JFileChooser();
		fc.setMultiSelectionEnabled(false);
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			// getName keeps only the last path element, so a file "in.txt" chosen from any folder
			// goes in as just "in.txt".
			String fileName = fc.getSelectedFile().getName();
			textFieldFileName.setText(fileName);
			// setText fires no key event, so the preview must be refreshed explicitly here.
			updatePreview();
		}
	}

	private void textFieldTimeOutKeyReleased(KeyEvent evt) {
		updatePreview();
	}

	private void textFieldFileNameKeyReleased(KeyEvent evt) {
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
                LareadInstructionDialog dialog = new LareadInstructionDialog(new JFrame(), true);
                dialog.setVisible(true);
            }
        });
    }

    private JButton buttonBrowse;
    private JButton buttonCancel;
    private JButton buttonHelp;
    private JButton buttonOk;
    private JLabel labelFileName;
    private JLabel labelTimeout;
    private JLabel labelUnit;
    private JTextField textFieldFileName;
    private JTextField textFieldPreview;
    private JTextField textFieldTimeOut;
    
	@Override
	public void updatePreview() {
		// Rebuilt from the bare keyword on every call.
		StringBuffer preview = new StringBuffer("laread");
		// Enabled first; only a bad timeout turns it off.
		buttonOk.setEnabled(true);
		
		// The file name is appended without any check, spaces included.
		if (textFieldFileName.getText().length() != 0)
			preview.append(" ").append(textFieldFileName.getText());
		
		// The last else pairs with this length check, not with the validation, so emptying the
		// timeout field resets it to white. Example: "in.txt" and "500" give "laread in.txt 500"
		// with Ok on. A timeout of "5s" gives "laread in.txt" with an errorColor field and Ok off.
		// Two empty fields give "laread" with Ok on.
		if(textFieldTimeOut.getText().length()!=0)
			// pole czasu jest niepustym polem, więc należy sprawdzić jego zawartość
			if (APSIUtils.validateInteger(textFieldTimeOut.getText())) {
	 			preview.append(" ").append(textFieldTimeOut.getText());
	 			this.textFieldTimeOut.setBackground(Color.WHITE);
			} else {
				buttonOk.setEnabled(false);
				textFieldTimeOut.setBackground(errorColor);
			} else
			this.textFieldTimeOut.setBackground(Color.WHITE);
		
		// Written even when the timeout is invalid; the check in onOk is what keeps such text from
		// being accepted.
		instruction = preview.toString();
		textFieldPreview.setText(instruction);
	}

	@Override
	public void onOk() {
		// Accepts only while the last updatePreview left Ok enabled.
		if (buttonOk.isEnabled()) {
        	returnValue = 1;
            dispose();
        }
	}
}
