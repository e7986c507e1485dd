/*
 * Builds a Swing dialog where the user enters a repetition count and a label for a loop-style
 * instruction, and shows the instruction text as it is typed. The protected constructor stores the
 * keyword, the number caption and the number placeholder before calling initComponents, which
 * reads all three for the title, the caption and the first preview. Each key release in either
 * text field calls updatePreview, which rebuilds the inherited instruction string and decides
 * whether Ok is enabled. Ok routes to onOk, which sets returnValue to 1 only while Ok is enabled;
 * Cancel routes to the inherited onCancel.
 */
package edu.ralrevio.eit.sia.apsi.dialogs.instructions.flowcontrol;

import edu.ralrevio.eit.sia.apsi.APSIHelp;
import edu.ralrevio.eit.sia.apsi.APSIUtils;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.InsertInstructionDialog;

import java.awt.Color;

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
 * Represents dialog for "insert loop instruction"
 * 
 */
public class LoopInstructionDialog extends InsertInstructionDialog {
    // Variables declaration
    private JButton buttonCancel;
    /**
     * Gets its JavaHelp listener in the constructor, after initComponents has created it; the
     * onHelp override is empty.
     */
    private JButton buttonHelp;
    /**
     * Starts disabled and is enabled only by updatePreview, when both fields hold acceptable text;
     * onOk also reads its state before closing.
     */
    private JButton buttonOk;
    private JLabel labelIterations;
    private JLabel labelLabel;
    /**
     * Fixed type hints shown to the right of the two input fields; their text is set once in
     * initComponents.
     */
    private JLabel hintInt;
    private JLabel hintString;
    /**
     * Checked with APSIUtils.validateInteger on every key release; a rejected value turns its
     * background to the inherited errorColor.
     */
    private JTextField textFieldIterations;
    private JTextField textFieldLabel;
    /**
     * Read-only display of the instruction string that updatePreview builds.
     */
    private JTextField textFieldPreview;
    // End of variables declaration

    /** Keyword, label and placeholder of the number; subclasses pass their own for the same form. */
    private final String keyword, numberLabel, numberPlaceholder;

    /* Constructor */
    public LoopInstructionDialog(java.awt.Frame parent, boolean modal) {
        // Supplies the loop wording; a subclass can call the protected constructor to reuse this
        // form with another keyword, caption and placeholder.
        this(parent, modal, "loop", "Iterations:", "[iterations]");
    }

    protected LoopInstructionDialog(java.awt.Frame parent, boolean modal, String keyword,
            String numberLabel, String numberPlaceholder) {
        super(parent, modal);
        this.keyword = keyword;
        this.numberLabel = numberLabel;
        this.numberPlaceholder = numberPlaceholder;
        // Must run after the three strings are assigned, because it reads them; running it earlier
        // would concatenate null, giving a title such as "null instruction".
        initComponents();
        // CSH.DisplayHelpFromSource shows the JavaHelp topic mapped to the component that fired
        // the event; buttonHelp exists only once initComponents has run.
        buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.getHb()));
    }

    /**
     * Initializes GUI components
     */
    private void initComponents() {
        // Creates every widget first, then configures them, then lays them out; labelPreview and
        // separator stay local because nothing outside this method uses them.
        buttonOk = new JButton();
        JLabel labelPreview = new JLabel();
        textFieldPreview = new JTextField();
        JSeparator separator = new JSeparator();
        buttonHelp = new JButton();
        buttonCancel = new JButton();
        labelIterations = new JLabel();
        labelLabel = new JLabel();
        textFieldIterations = new JTextField();
        textFieldLabel = new JTextField();
        hintInt = new JLabel();
        hintString = new JLabel();

        // Closing the window this way disposes the dialog without going through onOk, so
        // returnValue is not set to 1 on that path.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle(keyword + " instruction");

        buttonOk.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        buttonOk.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/insert.gif")));
        buttonOk.setText("Ok");
        // Disabled at start because both fields are empty; updatePreview is not called during
        // setup, so the preview text below is set directly.
        buttonOk.setEnabled(false);
        buttonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonOkActionPerformed(evt);
            }
        });

        labelPreview.setText("Preview:");

        textFieldPreview.setEditable(false);
        textFieldPreview.setFont(new java.awt.Font("Courier New", java.awt.Font.PLAIN, 14));
        // With the default constructor this shows "loop [iterations] [label]", the same text
        // updatePreview builds when both fields are empty.
        textFieldPreview.setText(keyword + " " + numberPlaceholder + " [label]");

        buttonHelp.setIcon(new ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/help.gif")));
        buttonHelp.setText("Help");

        buttonCancel.setText("Cancel");
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        labelIterations.setText(numberLabel);

        labelLabel.setText("Label:");

        // Only key releases refresh the preview, and each refresh re-reads both fields, so the
        // order in which they are filled does not matter.
        textFieldIterations.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                textFieldIterationsKeyReleased(evt);
            }
        });

        textFieldLabel.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                textFieldLabelKeyReleased(evt);
            }
        });

        hintInt.setText("[int]");

        hintString.setText("[string]");

        // Horizontally, four rows share one left edge: buttons, preview, separator, and the input
        // form, in which captions sit in a right-aligned column, fields in a left-aligned column,
        // and the hints in a third column.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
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
                            .add(labelIterations))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(textFieldLabel)
                            .add(textFieldIterations, GroupLayout.DEFAULT_SIZE, 232, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(hintString)
                            .add(hintInt))))
                .addContainerGap())
        );
        // Vertically, the rows run iterations, label, a stretchable gap, separator, preview,
        // buttons; the Short.MAX_VALUE gap takes any extra height, keeping the inputs at the top
        // and the buttons at the bottom.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelIterations)
                    .add(textFieldIterations, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(hintInt))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelLabel)
                    .add(textFieldLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(hintString))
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

        // Sizes the dialog from the preferred sizes above, for example a preferred width of 437
        // for the separator row.
        pack();
    }

    /**
     * Executed when key is being released in textFieldLabel
     * 
     * @param evt KeyEvent
     */
    private void textFieldLabelKeyReleased(java.awt.event.KeyEvent evt) {
        updatePreview();
    }

    /**
     * Executed when key is being released in textFieldIterations
     * 
     * @param evt KeyEvent
     */
    private void textFieldIterationsKeyReleased(java.awt.event.KeyEvent evt) {
        updatePreview();
    }

    /**
     * Executed when buttonCancel is pressed
     * 
     * @param evt ActionEvent
     */
    private void buttonCancelActionPerformed(java.awt.event.ActionEvent evt) {
        onCancel();
    }

    /**
     * Executed when buttonOk is pressed
     * 
     * @param evt ActionEvent
     */
    private void buttonOkActionPerformed(java.awt.event.ActionEvent evt) {
        onOk();
    }

    /**
     * Main method - just to test
     */
    public static void main(String args[]) {
        // Creates the dialog on the event dispatch thread as Swing requires; the new JFrame serves
        // only as its owner.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new LoopInstructionDialog(new javax.swing.JFrame(), true).setVisible(true);
            }
        });
    }

    /**
     * Checks the button state so that any call to onOk, not only a click, leaves the dialog open
     * while the inputs are incomplete; otherwise it stores 1 in the inherited returnValue and
     * disposes the window.
     */
    @Override
    public void onOk() {
        if(buttonOk.isEnabled()) {
            returnValue = 1;
            dispose();
        }
    }

    @Override
    public void onHelp() { }

    /**
     * Rebuilds the instruction from scratch on each call, starting with Ok enabled and disabling
     * it at each failed check. Example: iterations "5", if accepted by validateInteger, and label
     * "start" give "loop 5 start" with Ok enabled; an empty iterations field with label "start"
     * gives "loop [iterations] start" with Ok disabled.
     */
    @Override
    public void updatePreview() {
        StringBuffer preview = new StringBuffer(keyword);
        buttonOk.setEnabled(true);

        if (textFieldIterations.getText().length() != 0) {
            if (APSIUtils.validateInteger(textFieldIterations.getText())) {
                // Resetting to white is needed because an error color set on an earlier key
                // release would otherwise stay after the value is corrected.
                textFieldIterations.setBackground(Color.WHITE);
                preview.append(" ").append(textFieldIterations.getText());
            }
            else {
                textFieldIterations.setBackground(errorColor);
                buttonOk.setEnabled(false);
            }
        }
        else {
            preview.append(" ").append(numberPlaceholder);
            buttonOk.setEnabled(false);
        }

        // The label is only required to be non-empty; any text, including spaces, is appended
        // exactly as typed.
        if (textFieldLabel.getText().length() != 0) {
            preview.append(" ").append(textFieldLabel.getText());
        }
        else {
            preview.append(" ").append("[label]");
            buttonOk.setEnabled(false);
        }

        // Kept in the inherited instruction field as well as displayed, so it holds the last
        // previewed text when onOk closes the dialog.
        instruction = preview.toString();
        textFieldPreview.setText(instruction);
    }

}
