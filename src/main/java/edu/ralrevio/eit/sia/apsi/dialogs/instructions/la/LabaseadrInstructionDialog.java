/*
 * A Swing dialog that builds a keyword-plus-hex-value instruction, starting from a prefilled
 * value. The constructor stores the keyword and the starting value, builds the widgets, then calls
 * updatePreview once so the preview, the inherited instruction and the Ok state match the
 * prefilled text before the user types. Each key release re-runs updatePreview, which checks the
 * text with APSIUtils.validateHex, colours the field and rebuilds the string. onOk accepts only
 * while Ok is enabled. Subclasses reuse the form through the protected constructor with their own
 * keyword and starting value.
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class LabaseadrInstructionDialog extends InsertInstructionDialog {

	/** Keyword and starting value; subclasses pass their own for the same form. */
	private final String keyword, value;

	public LabaseadrInstructionDialog(Frame parent, boolean modal) {
		// The defaults this dialog opens with: keyword "labaseadr" and starting value "ffff0000".
		this(parent, modal, "labaseadr", "ffff0000");
	}

	/**
	 * keyword and value are assigned before initComponents, which reads both for the preview and
	 * the input field.
	 */
	protected LabaseadrInstructionDialog(Frame parent, boolean modal, String keyword, String value) {
		super(parent, modal);
		this.keyword = keyword;
		this.value = value;
		
		initComponents();
		
		// Sets instruction and the Ok state from the prefilled value; without this call, Ok would
		// stay enabled and instruction unset until the first key release.
		updatePreview();
		buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
	}
	
	private void initComponents() {
        buttonOk = new JButton();
        buttonHelp = new JButton();
        buttonCancel = new JButton();
        textFieldPreview = new JTextField();
        JLabel labelPreview = new JLabel();
        JSeparator separator = new JSeparator();
        labelValue = new JLabel();
        textFieldValue = new JTextField();
        labelFormat = new JLabel();

        // No title is set here, unlike the form with a keyword parameter in flowcontrol.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // Ok is not disabled here; its first state comes from the updatePreview call in the
        // constructor.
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
        // Placeholder text only; the constructor's updatePreview replaces it at once.
        textFieldPreview.setText(keyword + " " + value);
        
        labelPreview.setText("Preview:");

        labelValue.setText("Value:");

        // Prefills the input with the starting value so the user edits it rather than typing from
        // scratch.
        textFieldValue.setText(value);
        textFieldValue.addKeyListener(new KeyAdapter() {
            @Override
			public void keyReleased(KeyEvent evt) {
                textFieldValueKeyReleased(evt);
            }
        });

        labelFormat.setText("[hex]");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Each row is its own sequential group inside one left-aligned column. The value field
        // stretches from 373 px, with the [hex] hint on its right. The separator starts at 437 px,
        // the preview at 391 px and Ok at 287 px, while Help and Cancel keep their preferred
        // widths.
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
        // The value row sits at the top, and a stretchable gap above the 10 px separator takes up
        // any extra height before the preview and button rows.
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

	/**
	 * Key releases, not key presses, so the text already includes the new character when it is
	 * checked.
	 */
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
				LabaseadrInstructionDialog dialog = new LabaseadrInstructionDialog(new JFrame(),true);
				dialog.setVisible(true);
			}
		});
	}

    private JButton buttonCancel;
    private JButton buttonHelp;
    private JButton buttonOk;
    private JLabel labelValue;
    private JLabel labelFormat;
    private JTextField textFieldPreview;
    private JTextField textFieldValue;
    
    @Override
	public void updatePreview() {
    	// Starts from the keyword on every call, so earlier text never lingers.
    	StringBuffer preview = new StringBuffer(keyword);
    	// Enabled first; whichever branch fails switches it off.
    	this.buttonOk.setEnabled(true);
        if (textFieldValue.getText().length() != 0) {
        	// sprawdzamy poprawność adresu
	        if (APSIUtils.validateHex(textFieldValue.getText())) {
	        	this.textFieldValue.setBackground(Color.WHITE);
	        	preview.append(" ").append(this.textFieldValue.getText());
	        } else {
	        	this.textFieldValue.setBackground(errorColor);
	        	this.buttonOk.setEnabled(false);
	        	preview.append(" ").append("[value]");
	        }	        
        } else {
        	// With an empty field this appends a space and the empty text, then " [value]", so the
        	// preview reads "labaseadr  [value]" with two spaces. The background is left unchanged
        	// here.
        	preview.append(" ").append(this.textFieldValue.getText());
        	this.buttonOk.setEnabled(false);
        	preview.append(" ").append("[value]");
        }
        // Written even when invalid; onOk's check on the button is what keeps such text from being
        // accepted.
        instruction = preview.toString();
	    this.textFieldPreview.setText(instruction);
	}

	@Override
	public void onOk() {
		// Accepts only while the last updatePreview left Ok enabled.
		if (this.buttonOk.isEnabled()) {
			this.returnValue = 1;
			this.dispose();
		}
	}
}
