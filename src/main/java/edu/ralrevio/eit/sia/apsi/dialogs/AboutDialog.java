/*
 * Builds a fixed, non-resizable About box with the program name in bold, a one-line description
 * and a Close button that disposes it; nothing in it changes after construction.
 */
package edu.ralrevio.eit.sia.apsi.dialogs;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * About box: the program name and a close button.
 */
public class AboutDialog extends JDialog {

	/**
	 * The modal flag goes straight to JDialog; the dialog is not placed relative to its parent
	 * here, so the caller positions and shows it.
	 */
	public AboutDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	private void initComponents() {
		JLabel labelName = new JLabel();
		JLabel labelDescription = new JLabel();
		JButton buttonClose = new JButton();

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle("About");
		setResizable(false);

		labelName.setFont(new Font("Tahoma", Font.BOLD, 14));
		labelName.setText("APSI Editor");

		labelDescription.setText("Editor of APSI scripts");

		buttonClose.setText("Close");
		// Close and the window's close box both dispose the dialog, releasing its native
		// resources.
		buttonClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// All three components share one left-aligned column with Close pushed to its right edge;
		// the trailing gap is at least 40 pixels and absorbs any extra width.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(labelName)
					.add(labelDescription)
					.add(GroupLayout.TRAILING, buttonClose))
				.addContainerGap(40, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(labelName)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(labelDescription)
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(buttonClose)
				.addContainerGap())
		);

		pack();
	}
}
