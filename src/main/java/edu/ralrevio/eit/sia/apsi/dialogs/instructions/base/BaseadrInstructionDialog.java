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
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Dialog that builds a "baseadr" instruction with a required hexadecimal value checked by
 * APSIUtils.validateHex.
 */
public class BaseadrInstructionDialog extends InsertInstructionDialog {

	public BaseadrInstructionDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();

		// Wired after initComponents because buttonHelp is only created there.
		buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));

		// The value field starts empty, so this shows "baseadr [value]" and disables Ok.
		updatePreview();
	}

	private void initComponents() {
        buttonOk = new JButton();
        buttonHelp = new JButton();
        buttonCancel = new JButton();
        textFieldPreview = new JTextField();
        JLabel labelPreview = new JLabel();
        JSeparator separator = new JSeparator();
        JLabel labelValue = new JLabel();
        textFieldValue = new JTextField();
        JLabel labelFormat = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("baseadr instruction");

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

        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new Font("Courier New", Font.PLAIN, 14));

        labelPreview.setText("Preview:");

        labelValue.setText("Value:");

        textFieldValue.addKeyListener(new KeyAdapter() {
            @Override
			public void keyReleased(KeyEvent evt) {
                textFieldValueKeyReleased(evt);
            }
        });

        labelFormat.setText("[hex]");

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
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(labelPreview)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(textFieldPreview, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE))
                    .add(GroupLayout.TRAILING, separator, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(labelValue)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(textFieldValue, GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(labelFormat)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelValue)
                    .add(labelFormat)
                    .add(textFieldValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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

	private void textFieldValueKeyReleased(KeyEvent evt) {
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
				new BaseadrInstructionDialog(new JFrame(), true).setVisible(true);
			}
		});
	}

    private JButton buttonCancel;
    private JButton buttonHelp;
    private JButton buttonOk;
    private JTextField textFieldPreview;
    private JTextField textFieldValue;

    @Override
	public void updatePreview() {
    	// Examples: "ff00" gives "baseadr ff00"; "zz" and an empty field give "baseadr [value]".
    	StringBuffer preview = new StringBuffer("baseadr");
    	// Enabled first, and any failing branch below disables it.
    	this.buttonOk.setEnabled(true);
        if (textFieldValue.getText().length() != 0) {
	        if (APSIUtils.validateHex(textFieldValue.getText())) {
	        	this.textFieldValue.setBackground(Color.WHITE);
	        	preview.append(" ").append(this.textFieldValue.getText());
	        } else {
	        	this.textFieldValue.setBackground(errorColor);
	        	this.buttonOk.setEnabled(false);
	        	preview.append(" ").append("[value]");
	        }
        } else {
        	this.textFieldValue.setBackground(Color.WHITE);
        	this.buttonOk.setEnabled(false);
        	preview.append(" ").append("[value]");
        }
        instruction = preview.toString();
	    this.textFieldPreview.setText(instruction);
	}

	@Override
	public void onOk() {
		if (this.buttonOk.isEnabled()) {
			this.returnValue = 1;
			this.dispose();
		}
	}
}
