/*
 * Shows an exception in a modal error dialog: its toString text in a label above a read-only,
 * monospaced area holding the full printed stack trace, with a Close button that disposes it. The
 * constructor builds the components first, then fills them, and only then sizes the window and
 * centres it on the parent.
 */
package edu.ralrevio.eit.sia.apsi.dialogs;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Modal dialog showing an exception: its message and its stack trace.
 */
public class ExceptionDialog extends JDialog {

	private JButton buttonClose;
	private JLabel labelMessage;
	private JTextArea textAreaStackTrace;

	/**
	 * @param parent Owner frame, may be null
	 * @param exception Exception to show
	 */
	public ExceptionDialog(Frame parent, Exception exception) {
		super(parent, true);
		initComponents();

		// toString gives the class name followed by the message, if there is one.
		labelMessage.setText(exception.toString());
		StringWriter stackTrace = new StringWriter();
		// printStackTrace writes into the StringWriter, so the area gets the same text, causes
		// included, that would otherwise go to standard error.
		exception.printStackTrace(new PrintWriter(stackTrace));
		textAreaStackTrace.setText(stackTrace.toString());
		// Moving the caret to 0 makes the scroll pane show the first line of the trace rather than
		// wherever setText left the caret.
		textAreaStackTrace.setCaretPosition(0);
		// Packing happens only here, after the text is set; the layout asks for about 500 by 250
		// pixels for the trace and lets both label and trace grow.
		pack();
		setLocationRelativeTo(parent);
	}

	private void initComponents() {
		labelMessage = new JLabel();
		JScrollPane scrollPane = new JScrollPane();
		textAreaStackTrace = new JTextArea();
		buttonClose = new JButton();

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle("Error");

		textAreaStackTrace.setEditable(false);
		textAreaStackTrace.setFont(new Font("Courier New", Font.PLAIN, 12));
		scrollPane.setViewportView(textAreaStackTrace);

		buttonClose.setText("Close");
		buttonClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(labelMessage, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
					.add(scrollPane, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
					.add(GroupLayout.TRAILING, buttonClose))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(labelMessage)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(scrollPane, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(buttonClose)
				.addContainerGap())
		);
	}
}
