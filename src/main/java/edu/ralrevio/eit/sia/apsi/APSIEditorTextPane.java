/*
 * Provides a text editor panel whose Ctrl+Space popup offers the document's keywords that begin
 * with the word left of the caret, and whose paint draws line numbers for the visible lines. The
 * shared theCurrentWord holds the offset and length of the word being completed: showAutocomplete
 * sets it, the document listener grows or shrinks it while the popup is visible, and
 * setCurrentTypedWord inserts the rest of the chosen keyword and then clears it. While the popup
 * is visible, Enter, Up and Down keys and mouse clicks in the editor drive or close it.
 */
package edu.ralrevio.eit.sia.apsi;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class APSIEditorTextPane extends JPanel {

	private Frame owner;

	/**
	 * Characters that end a word, both when scanning back from the caret and when checking
	 * inserted text while the popup is open.
	 */
	private static final char[] WORD_SEPARATORS = { ' ', '\n', '\t', '.',
			',', ';', '!', '?', '\'', '(', ')', '[', ']', '"', '{', '}', '/',
			'\\', '<', '>' };

	private JTextPane textPaneEditor; // main text pane
	private APSIDocument apsiDocument; // document for textPane
	private JScrollPane scrollPane; // scroll pane for main text pane

	private Word theCurrentWord = new Word();

	/**
	 * This class is used to show information about current word.
	 */
	private class Word {
		/**
		 * Start is -1 exactly when length is 0; every mutator below restores this pairing.
		 */
		private int theWordStart = -1;
		private int theWordLength = 0;

		public Word() {

		}

		/**
		 * Sets start and length of the word.
		 * 
		 * @param aStart
		 *            New start of the word
		 * @param aLength
		 *            New length of the word
		 */
		public void setBounds(int aStart, int aLength) {
			theWordStart = Math.max(-1, aStart);
			theWordLength = Math.max(0, aLength);

			if (theWordStart == -1)
				theWordLength = 0;

			if (theWordLength == 0)
				theWordStart = -1;
		}

		/**
		 * Increases length by <code>newCharLength</code> length.
		 * 
		 * @param newCharLength
		 *            Value to increase length by.
		 */
		public void increaseLength(int newCharLength) {
			// Caps the length so the word never runs past the end of the text, e.g. text length
			// 10, start 7, length 2, plus 3 gives min(3, 5) = 3.
			int max = textPaneEditor.getText().length() - theWordStart;
			theWordLength = Math.min(max, theWordLength + newCharLength);

			if (theWordLength == 0)
				theWordStart = -1;
		}

		/**
		 * Decreases range by <code>removedCharLength</code> length.
		 * 
		 * @param removedCharLength
		 *            Value to decrease length by.
		 */
		public void decreaseLength(int removedCharLength) {
			theWordLength = Math.max(0, theWordLength - removedCharLength);

			if (theWordLength == 0)
				theWordStart = -1;
		}

		public int getStart() {
			return theWordStart;
		}

		public int getLength() {
			return theWordLength;
		}

		public int getEnd() {
			return theWordStart + theWordLength;
		}

		@Override
		public String toString() {
			String toReturn = null;
			try {
				// A bad range leaves toReturn null, which becomes an empty string below.
				toReturn = textPaneEditor.getText(theWordStart, theWordLength);
			} catch (BadLocationException e) {
			}

			if (toReturn == null)
				toReturn = "";

			return toReturn;
		}
	}

	/**
	 * Borderless popup window listing matching keywords; Enter or a double left click on an entry
	 * completes the word with it.
	 */
	private class AutocompleteList extends JWindow {

		private JList keywordsList;
		private DefaultListModel keywordsListModel;

		/**
		 * Offset of the popup from the editor's top-left corner, kept so move() can reposition it
		 * when the owner frame moves.
		 */
		private Point theRelativePosition = new Point(0, 0);

		public AutocompleteList() {
			super(owner);

			keywordsListModel = new DefaultListModel();
			keywordsList = new JList(keywordsListModel) {
				@Override
				public int getVisibleRowCount() {
					// Shows at most 10 rows, and fewer when the list is shorter, so pack() sizes
					// the window to its contents.
					return Math.min(keywordsListModel.getSize(), 10);
				}
			};

			keywordsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			keywordsList.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						onSelected();
				}
			});

			keywordsList.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					if ((e.getButton() == MouseEvent.BUTTON1)
							&& (e.getClickCount() == 2))
						onSelected();
				}
			});

			JScrollPane scrollPane = new JScrollPane(keywordsList,
					ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

			scrollPane.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			setContentPane(scrollPane);
		}

		public void moveUp() {
			final int currentIndex = keywordsList.getSelectedIndex();
			// With no selection (index -1) this selects the first entry; at the top it stays at 0.
			final int newIndex = Math.max(0, currentIndex - 1);
			keywordsList.setSelectedIndex(newIndex);
			keywordsList.scrollRectToVisible(keywordsList.getCellBounds(
					newIndex, newIndex));
		}

		public void moveDown() {
			final int currentIndex = keywordsList.getSelectedIndex();

			// Clamped to the last entry, so Down at the bottom leaves the selection where it is.
			final int newIndex = Math.min(keywordsListModel.getSize() - 1,
					currentIndex + 1);
			keywordsList.setSelectedIndex(newIndex);
			keywordsList.scrollRectToVisible(keywordsList.getCellBounds(
					newIndex, newIndex));
		}

		public void setWords(String[] words) {
			keywordsListModel.clear();

			// An empty or null word list hides the popup, which is how updateMenu closes it when
			// nothing matches.
			if ((words == null) || (words.length == 0)) {
				setVisible(false);

				return;
			}

			for (int i = 0; i < words.length; i++)
				keywordsListModel.addElement(words[i]);

			pack();
			pack(); // hmmm,konieczne
		}

		private void onSelected() {
			// Null when nothing is selected; setCurrentTypedWord then just hides the popup and
			// moves the caret.
			final String word = (String) keywordsList.getSelectedValue();

			setCurrentTypedWord(word);
		}

		public void move() {
			if (theRelativePosition != null) {
				final Point p = textPaneEditor.getLocationOnScreen();
				setLocation(new Point(p.x + theRelativePosition.x, p.y
						+ theRelativePosition.y));
			}
		}

		public void display(Point aPoint) {
			theRelativePosition = aPoint;
			final Point p = textPaneEditor.getLocationOnScreen();
			setLocation(new Point(p.x + aPoint.x, p.y + aPoint.y));

			setVisible(true);
		}
	}

	private AutocompleteList autocompleteList = new AutocompleteList();

	public APSIEditorTextPane(final Frame owner) {
		this.owner = owner;
		setMinimumSize(new Dimension(30, 30));
		setPreferredSize(new Dimension(30, 30));
		setMinimumSize(new Dimension(30, 30));

		// Repainting the outer panel on every text pane paint keeps the line numbers drawn in
		// paint() in step with scrolling and editing.
		textPaneEditor = new JTextPane() {
			public void paint(Graphics g) {
				super.paint(g);
				APSIEditorTextPane.this.repaint();
			}
		};

		apsiDocument = new APSIDocument();
		textPaneEditor.setDocument(apsiDocument);

		scrollPane = new JScrollPane(getTextPane());

		textPaneEditor.getInputMap().put(
				KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_MASK),
				"CtrlSpace");
		textPaneEditor.getActionMap().put("CtrlSpace", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				showAutocomplete();
			}
		});

		
		textPaneEditor.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				super.mouseClicked(e);
				if (autocompleteList.isVisible()) {
					autocompleteList.setVisible(false);
				}
			}
		});

		// Consuming the key in keyPressed stops the text pane's own key bindings, so Enter inserts
		// no newline and the arrows do not move the caret while the popup is open.
		textPaneEditor.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.isConsumed())
					return;

				if (autocompleteList.isVisible()) {
					switch (e.getKeyCode()) {
					case KeyEvent.VK_ENTER:
						autocompleteList.onSelected();
						e.consume();
						break;
					case KeyEvent.VK_DOWN:
						autocompleteList.moveDown();
						e.consume();
						break;
					case KeyEvent.VK_UP:
						autocompleteList.moveUp();
						e.consume();
						break;
					}
				}
			}
		});

		// Keeps theCurrentWord and the list in sync with typing, but only while the popup is
		// visible.
		apsiDocument.addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				if (autocompleteList.isVisible()) {
					int beginIndex = e.getOffset();
					int endIndex = beginIndex + e.getLength();

					String newCharacters = textPaneEditor.getText().substring(
							beginIndex, endIndex);
					// Any separator in the inserted text ends the word, so the word is reset and
					// the popup closed instead of refiltered.
					for (int i = 0; i < WORD_SEPARATORS.length; i++) {
						if (newCharacters.indexOf(WORD_SEPARATORS[i]) != -1) {
							theCurrentWord.setBounds(-1, 0);
							autocompleteList.setWords(null);
							autocompleteList.setVisible(false);
							return;
						}
					}
					theCurrentWord.increaseLength(e.getLength());
					updateMenu();
				}
			}

			public void removeUpdate(DocumentEvent e) {
				if (autocompleteList.isVisible()) {
					// Deleting the last character of the word closes the popup.
					theCurrentWord.decreaseLength(e.getLength());

					if (theCurrentWord.getLength() == 0) {
						autocompleteList.setWords(null);
						autocompleteList.setVisible(false);
						return;
					}
					updateMenu();
				}
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});

		// Hides the popup with the owner frame and moves it along when the frame moves.
		owner.addComponentListener(new ComponentAdapter() {
			public void componentHidden(ComponentEvent e) {
				autocompleteList.setVisible(false);
			}

			public void componentMoved(ComponentEvent e) {
				if (autocompleteList.isVisible())
					autocompleteList.move();
			}
		});
	}

	/**
	 * Shows the popup below the start of the word left of the caret and fills it with matching
	 * keywords; an empty word or a failed position lookup shows nothing.
	 */
	public void showAutocomplete() {
		theCurrentWord = getCurrentTypedWord();

		if (theCurrentWord.getLength() == 0) {
			return;
		}

		int index = theCurrentWord.getStart();
		Rectangle rect = null;
		try {
			rect = textPaneEditor.getUI().modelToView(textPaneEditor, index);
		} catch (BadLocationException ex) {
			System.out.println(ex.getMessage());
		}

		if (rect == null) {
			return;
		}

		// Places the popup one line below the word's start, using the height of the rectangle
		// returned for that offset.
		autocompleteList.display(new Point(rect.x, rect.y + rect.height));
		// If no keyword matches, setWords hides the popup just shown.
		updateMenu();
		// Returns focus to the editor so typing continues there and the key listener handles
		// navigation.
		textPaneEditor.requestFocus();
	}

	public void paint(Graphics g) {
		super.paint(g);

		// Model offsets at the top-left of the viewport and at the view position plus the text
		// pane's size bound the lines that get numbered.
		final int start = getTextPane().viewToModel(
				getScrollPane().getViewport().getViewPosition());

		final int end = getTextPane().viewToModel(
				new Point(getScrollPane().getViewport().getViewPosition().x
						+ getTextPane().getWidth(), getScrollPane()
						.getViewport().getViewPosition().y
						+ getTextPane().getHeight()));

		Document doc = getTextPane().getDocument();
		// Paragraph indexes of the default root element are 0-based, so 1 is added for display.
		int startline = doc.getDefaultRootElement().getElementIndex(start) + 1;
		int endline = doc.getDefaultRootElement().getElementIndex(end) + 1;
		int fontHeight = g.getFontMetrics(getTextPane().getFont()).getHeight();
		int fontDesc = g.getFontMetrics(getTextPane().getFont()).getDescent();
		int starting_y = -1;
		try {
			// Baseline of the first visible line in panel coordinates, e.g. view y 40, scroll y
			// 30, font height 15, descent 3 gives 40 - 30 + 15 - 3 = 22; if the lookup throws it
			// stays -1.
			starting_y = getTextPane().modelToView(start).y
					- getScrollPane().getViewport().getViewPosition().y
					+ fontHeight - fontDesc;
		} catch (BadLocationException e1) {
			e1.printStackTrace();
		}
		int y = starting_y;

		for (int line = startline; line <= endline; line++) {
			g.drawString(Integer.toString(line), 0, y);
			y += fontHeight;
		}

	}

	public JTextPane getTextPane() {
		return textPaneEditor;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	/**
	 * Trims and lowercases the prefix, then keeps every keyword starting with it; the TreeSet
	 * makes the result sorted and free of duplicates, e.g. " Wh" gives "wh" and keywords while,
	 * when give [when, while].
	 */
	private String[] getWords(String word) {
		word = word.trim().toLowerCase();
		Set returnSet = new TreeSet();

		for (Iterator iterator = apsiDocument.getKeywords().iterator(); iterator
				.hasNext();) {
			String string = (String) iterator.next();
			if (string.startsWith(word)) {
				returnSet.add(string);
			}
		}

		return (String[]) returnSet.toArray(new String[] {});
	}

	private static boolean isWordSeparator(char aChar) {
		for (int i = 0; i < WORD_SEPARATORS.length; i++) {
			if (aChar == WORD_SEPARATORS[i])
				return true;
		}

		return false;
	}

	/**
	 * Refilters the popup from the current word's text; an empty word leaves the list unchanged.
	 */
	private void updateMenu() {
		if (theCurrentWord.getLength() == 0) {
			return;
		}

		final String[] words = getWords(theCurrentWord.toString());

		autocompleteList.setWords(words);
	}

	/**
	 * Scans back from the caret to the nearest separator; the word runs from just after it to the
	 * caret. E.g. "ab cd" with caret 5 stops at the space (2), giving start 3, length 2. With no
	 * separator the word starts at 0. A separator just before the caret gives an empty word.
	 */
	private Word getCurrentTypedWord() {
		Word word = new Word();

		int position = textPaneEditor.getCaretPosition();
		// With the caret at 0 there is nothing to the left, so the empty word (start -1) is
		// returned.
		if (position == 0) {
			return word;
		}

		int index = position - 1;
		boolean found = false;
		while ((index >= 0) && !found) {
			char current = textPaneEditor.getText().charAt(index);

			if (isWordSeparator(current)) {
				found = true;
				// Leaves index on the separator and ends the loop, because found is now true.
				continue;
			}

			index--;
		}
		// the word starts just after the separator, or at 0 when there is none
		index++;

		word.setBounds(index, position - index);

		return word;
	}

	/**
	 * Hiding the popup first matters: the insert below fires insertUpdate, which then does nothing
	 * because the popup is no longer visible.
	 */
	private void setCurrentTypedWord(String aWord) {
		autocompleteList.setVisible(false);

		if ((aWord != null) && (aWord.length() > theCurrentWord.getLength())) {
			// Only the letters beyond those already typed are inserted, e.g. typed "wh" and chosen
			// "while" inserts "ile" at the word's end.
			String newLetters = aWord.substring(theCurrentWord.getLength());

			try {
				textPaneEditor.getDocument().insertString(theCurrentWord.getEnd(),
						newLetters, null);
			} catch (BadLocationException e) {
			}

			// Extends the word so getEnd() points past the inserted letters, where the caret is
			// placed next.
			theCurrentWord.increaseLength(newLetters.length());
		}

		textPaneEditor.requestFocus();
		textPaneEditor.setCaretPosition(theCurrentWord.getEnd());
		// Clears the word so later edits are not tracked against it.
		theCurrentWord.setBounds(-1, 0);
	}
}
