package edu.ralrevio.eit.sia.apsi;

import java.awt.Color;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Document of the APSI editor. Holds the instruction keywords offered by Ctrl+Space and shows the
 * keywords of each changed line in bold blue. These attribute changes reach the undo listener as
 * CHANGE events, which the editor frame leaves out of undo.
 */
public class APSIDocument extends DefaultStyledDocument {

	private static final Set<String> KEYWORDS = new TreeSet<String>(Arrays.asList(
			"config", "writeblock", "writebyte", "readblock", "readbyte", "baseadr", "ver", "eppmode",
			"sleep", "run", "exit", "waitforkey", "print", "comment", "goto", "loop",
			"waitbit0", "waitbit1", "gotobit0", "gotobit1", "go>", "go=", "go<",
			"stat?", "stat=", "stat+=", "stat-=", "stat*=", "stat/=", "stat&=", "stat|=", "stat^=",
			"stat=>m", "stat<=m", "stat<=>m", "stat+=m", "stat-=m",
			"conv", "fileconv", "filecomp", "fileappend", "fileselect", "file2txt", "file2raw",
			"filestatistic", "filehistogram", "vhdlsim",
			"labaseadr", "laawidth", "lahighadr", "latvalue", "latcare", "lacevalue", "lacecare",
			"lacectr", "lastart", "laread"));

	private static final Pattern WORD = Pattern.compile("\\S+");

	private final SimpleAttributeSet plain = new SimpleAttributeSet();
	private final SimpleAttributeSet keyword = new SimpleAttributeSet();

	public APSIDocument() {
		StyleConstants.setForeground(keyword, Color.BLUE);
		StyleConstants.setBold(keyword, true);
		addDocumentListener(new KeywordMarker());
	}

	/**
	 * @return keywords of the APSI instructions, sorted
	 */
	public Set<String> getKeywords() {
		return KEYWORDS;
	}

	/**
	 * Restyles the changed lines once the change, typing as well as undo and redo, has been
	 * notified; a document can't be changed while it notifies its listeners.
	 */
	private class KeywordMarker implements DocumentListener {

		public void insertUpdate(DocumentEvent e) {
			markKeywordsLater(e.getOffset(), e.getOffset() + e.getLength());
		}

		public void removeUpdate(DocumentEvent e) {
			markKeywordsLater(e.getOffset(), e.getOffset());
		}

		public void changedUpdate(DocumentEvent e) {
		}
	}

	private void markKeywordsLater(final int start, final int end) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				markKeywords(Math.min(start, getLength()), Math.min(end, getLength()));
			}
		});
	}

	/**
	 * Restyles every line between the two offsets: words that are keywords get the keyword style,
	 * the rest plain.
	 */
	private void markKeywords(int start, int end) {
		Element root = getDefaultRootElement();
		for (int i = root.getElementIndex(start); i <= root.getElementIndex(end); i++) {
			Element line = root.getElement(i);
			int lineStart = line.getStartOffset();
			String text;
			try {
				text = getText(lineStart, Math.min(line.getEndOffset(), getLength()) - lineStart);
			} catch (BadLocationException e) {
				return;
			}
			setCharacterAttributes(lineStart, text.length(), plain, true);
			Matcher matcher = WORD.matcher(text);
			while (matcher.find()) {
				if (KEYWORDS.contains(matcher.group().toLowerCase())) {
					setCharacterAttributes(lineStart + matcher.start(),
							matcher.end() - matcher.start(), keyword, true);
				}
			}
		}
	}
}
