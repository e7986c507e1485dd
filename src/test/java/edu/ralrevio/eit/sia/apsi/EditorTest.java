/*
 * Drives a real, shown editor frame through EditorDriver, one fresh frame per test, and checks
 * what the user sees: document text, window title, clipboard, console and the dialogs that open.
 * Actions start as posted clicks or key events; the tests then poll on the event dispatch thread
 * for the expected state, answering modal prompts and file choosers through the answer and choose
 * helpers as they appear. Files live in a per-test temporary folder, and tearDown clears
 * apsi.command and disposes every window so the next test starts from scratch.
 */
package edu.ralrevio.eit.sia.apsi;

import static edu.ralrevio.eit.sia.apsi.EditorDriver.button;
import static edu.ralrevio.eit.sia.apsi.EditorDriver.call;
import static edu.ralrevio.eit.sia.apsi.EditorDriver.click;
import static edu.ralrevio.eit.sia.apsi.EditorDriver.find;
import static edu.ralrevio.eit.sia.apsi.EditorDriver.onEdt;
import static edu.ralrevio.eit.sia.apsi.EditorDriver.waitFor;
import static edu.ralrevio.eit.sia.apsi.EditorDriver.waitForDialogWith;
import static edu.ralrevio.eit.sia.apsi.EditorDriver.waitForWindow;
import static edu.ralrevio.eit.sia.apsi.EditorDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.ralrevio.eit.sia.apsi.dialogs.AboutDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.ExceptionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.InsertInstructionDialog;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The editor's own jobs: typing, completion, undo, the clipboard, the console, Execute script,
 * the file commands, help, About and the Look and Feel menu.
 */
public class EditorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private EditorDriver editor;

	@Before
	public void setUp() throws Exception {
		editor = new EditorDriver();
	}

	@After
	public void tearDown() throws Exception {
		System.clearProperty("apsi.command");
		editor.dispose();
	}

	@Test
	public void typingMarksTheDocumentModifiedInTheTitle() throws Exception {
		assertEquals("Untitled - APSI Editor", editor.title());
		// Typed keys reach the document, and the title gains " *" once the document has changed.
		editor.typeInEditor("ver");
		assertEquals("ver", editor.text());
		assertEquals("Untitled - APSI Editor *", editor.title());
	}

	@Test
	public void ctrlSpaceCompletesAKeyword() throws Exception {
		// Among the keywords only waitforkey starts with "waitf", so the completion has one
		// candidate to take with Down and Enter.
		editor.typeInEditor("waitf");
		editor.press(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK);
		editor.press(KeyEvent.VK_DOWN, 0);
		editor.press(KeyEvent.VK_ENTER, 0);
		assertEquals("waitforkey", editor.text());

		// a separator at the start of the document is not part of the word
		editor.setText("\nwaitf");
		editor.press(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK);
		editor.press(KeyEvent.VK_DOWN, 0);
		editor.press(KeyEvent.VK_ENTER, 0);
		assertEquals("\nwaitforkey", editor.text());
	}

	@Test
	public void capitalCAndYAreTypedNotTakenAsCloseAndRedo() throws Exception {
		open("three.apsi", "ver\n");
		waitUntil("opened", () -> editor.editor().getText().equals("ver\n"));
		// Shift+C arrives only as a key press with no typed character, so it must neither insert
		// text nor close the frame; Undo then removes just the last typed "y", and a plain Y must
		// not redo it.
		editor.press(KeyEvent.VK_C, InputEvent.SHIFT_DOWN_MASK);
		editor.typeInEditor("xy");
		editor.click("menuItemUndo");
		waitUntil("undo", () -> editor.editor().getText().equals("ver\nx"));
		editor.press(KeyEvent.VK_Y, 0);
		assertEquals("ver\nx", editor.text());
	}

	@Test
	public void insertingAnInstructionMarksTheDocumentModifiedSoNewAsksToSave() throws Exception {
		editor.click("menuItemInstructionVer");
		// The Ver item inserts "ver " and a line break without any dialog, and that insertion
		// alone makes New ask about saving.
		waitUntil("inserted", () -> editor.editor().getText().equals("ver \n"));
		assertEquals("Untitled - APSI Editor *", editor.title());
		editor.click("menuItemNew");
		answer(JOptionPane.NO_OPTION);
		waitUntil("cleared", () -> editor.editor().getText().isEmpty());
	}

	@Test
	public void undoAndRedo() throws Exception {
		editor.typeInEditor("ver");
		editor.click("menuItemUndo");
		// Each typed character is undone on its own: one Undo takes "ver" back to "ve".
		waitUntil("undo", () -> editor.editor().getText().equals("ve"));
		editor.click("menuItemRedo");
		waitUntil("redo", () -> editor.editor().getText().equals("ver"));
	}

	@Test
	public void cutCopyAndPaste() throws Exception {
		editor.setText("print a\nver\n");
		// Offsets 8 to 11 select "ver" in "print a\nver\n", so Cut leaves "print a\n\n" and Paste
		// at offset 0 puts it in front of "print".
		onEdt(() -> editor.editor().select(8, 11));
		editor.click("menuItemCut");
		waitUntil("cut", () -> editor.editor().getText().equals("print a\n\n"));
		assertEquals("ver", clipboard());

		onEdt(() -> editor.editor().setCaretPosition(0));
		editor.click("menuItemPastle");
		waitUntil("paste", () -> editor.editor().getText().equals("verprint a\n\n"));

		// with nothing selected Copy takes the whole script
		editor.click("menuItemCopy");
		waitUntil("copy", () -> clipboard().equals("verprint a\n\n"));
	}

	@Test
	public void consoleCopyAndClear() throws Exception {
		JTextArea console = editor.get("textAreaConsole");
		onEdt(() -> console.setText("3 instructions run\n"));
		editor.click("menuItemCopyConsoe");
		waitUntil("copy", () -> clipboard().equals("3 instructions run\n"));
		editor.click("menuItemClear");
		waitUntil("clear", () -> console.getText().isEmpty());
	}

	@Test
	public void executeScriptShowsTheOutputOfTheScriptInTheConsole() throws Exception {
		// apsi.command selects what Execute script starts; the assertions expect the first line's
		// text, the second echoed with its line number, a count of three instructions up to exit,
		// and nothing from the line after it.
		System.setProperty("apsi.command", "stubs/apsi_mock");
		editor.setText("print hello\nwritebyte 0xFF 0x10\nexit\nprint never\n");
		editor.click("buttonExecute");
		JTextArea console = editor.get("textAreaConsole");
		waitUntil("output", () -> console.getText().contains("instructions run"));
		String output = call(console::getText);
		assertTrue(output, output.contains("hello\nline 2: writebyte 0xFF 0x10"));
		assertTrue(output, output.endsWith("3 instructions run\n"));
		assertFalse(output, output.contains("never"));
	}

	@Test(timeout = 30000)
	public void executeScriptReadsAScriptThatFillsStandardError() throws Exception {
		File command = folder.newFile("noisy");
		// The script swallows its standard input, writes 100000 bytes to standard error, then
		// prints done; the console ends with done only once all that error output has been got
		// past, and the 30-second timeout fails the test otherwise.
		Files.write(command.toPath(), "cat >/dev/null\nhead -c 100000 /dev/zero | tr '\\0' e >&2\necho done\n".getBytes("UTF-8"));
		System.setProperty("apsi.command", "sh " + command);
		editor.setText("ver\n");
		editor.click("buttonExecute");
		JTextArea console = editor.get("textAreaConsole");
		waitUntil("output", () -> console.getText().endsWith("done\n"));
	}

	@Test
	public void executeScriptWithoutACommandShowsTheErrorAndTheEditorStaysUsable() throws Exception {
		// With apsi.command cleared by tearDown, Execute has no command to start and must show an
		// ExceptionDialog instead.
		editor.setText("ver\n");
		editor.click("menuItemExecuteScript");
		ExceptionDialog error = waitFor(ExceptionDialog.class);
		JButton close = button(error, "Close");
		// The Close button's bounds, converted into content-pane coordinates, must fit inside the
		// content pane, so the dialog is large enough to show it.
		assertTrue("Close lies inside the dialog", call(() -> new Rectangle(error.getContentPane().getSize())
				.contains(SwingUtilities.convertRectangle(close.getParent(), close.getBounds(), error.getContentPane()))));
		click(close);
		waitUntil("error closed", () -> !error.isDisplayable());
		// Typing afterwards shows the frame still takes input once the modal dialog is gone.
		editor.typeInEditor("exit");
		assertEquals("ver\nexit", editor.text());
	}

	@Test
	public void saveOfAnUntitledScriptGoesThroughSaveAsThenWritesTheSameFile() throws Exception {
		File file = new File(folder.getRoot(), "one.apsi");
		editor.typeInEditor("ver");
		editor.click("menuItemSave");
		// Save of an untitled script opens the Save As chooser; once saved, the title names the
		// file.
		choose(file);
		waitUntil("saved", () -> file.exists() && editor.frame.getTitle().equals("one.apsi - APSI Editor"));
		assertEquals("ver", read(file));

		editor.typeInEditor("x");
		assertEquals("one.apsi - APSI Editor *", editor.title());
		// The second save waits on no chooser: the frame already names the file, writes "verx"
		// there and drops the star.
		editor.click("buttonSave");
		waitUntil("saved again", () -> read(file).equals("verx"));
		assertEquals("one.apsi - APSI Editor", editor.title());
	}

	@Test
	public void openAfterSavingAnUntitledScriptShowsOnlyTheOpenedFile() throws Exception {
		File saved = new File(folder.getRoot(), "one.apsi");
		File opened = folder.newFile("two.apsi");
		Files.write(opened.toPath(), "exit\n".getBytes("UTF-8"));
		editor.typeInEditor("ver");
		editor.click("menuItemOpen");
		// Yes saves the typed script first, so two choosers follow: the first names the file to
		// save, the second the file to open.
		answer(JOptionPane.YES_OPTION);
		choose(saved);
		choose(opened);
		waitUntil("opened", () -> editor.frame.getTitle().equals("two.apsi - APSI Editor"));
		assertEquals("exit\n", editor.text());
		assertEquals("ver", read(saved));
	}

	@Test
	public void aScriptThatCannotBeSavedIsKept() throws Exception {
		editor.typeInEditor("ver");
		editor.click("menuItemNew");
		answer(JOptionPane.YES_OPTION);
		// The folder "missing" does not exist, so this save fails and New must keep the text.
		choose(new File(folder.getRoot(), "missing/one.apsi"));
		// An empty task run through invokeAndWait returns only after the events queued before it
		// have run, so the assertion sees the state after the failed save.
		call(() -> null);
		assertEquals("ver", editor.text());

		// the file it now names can't be written either
		editor.click("menuItemNew");
		// No chooser is awaited this time: Yes saves straight to the file that already failed.
		answer(JOptionPane.YES_OPTION);
		call(() -> null);
		assertEquals("ver", editor.text());
		assertTrue(editor.title(), editor.title().endsWith(" *"));
	}

	@Test
	public void openLoadsTheScript() throws Exception {
		// The file has CRLF line ends and no final newline; the loaded text is expected with LF
		// ends and a trailing newline.
		open("two.apsi", "ver\r\nexit");
		waitUntil("opened", () -> editor.editor().getText().equals("ver\nexit\n"));
		assertEquals("two.apsi - APSI Editor", editor.title());
	}

	@Test
	public void unsavedChangesPromptCancelKeepsNoDiscards() throws Exception {
		editor.typeInEditor("ver");
		editor.click("menuItemExit");
		// Cancel keeps both the frame and the text; No after New then discards the text and resets
		// the title to Untitled.
		answer(JOptionPane.CANCEL_OPTION);
		assertTrue(call(editor.frame::isShowing));
		assertEquals("ver", editor.text());

		editor.click("menuItemNew");
		answer(JOptionPane.NO_OPTION);
		waitUntil("cleared", () -> editor.editor().getText().isEmpty());
		assertEquals("Untitled - APSI Editor", editor.title());
	}

	@Test
	public void helpOpensTheHelpWindowFromTheToolbarAndFromADialog() throws Exception {
		editor.click("buttonHelp");
		Window help = waitForHelp();
		onEdt(help::dispose);

		editor.click("menuItemInstructionSleep");
		InsertInstructionDialog dialog = waitFor(InsertInstructionDialog.class);
		// Help inside an instruction dialog must open the same help window as the toolbar button.
		click(button(dialog, "Help"));
		waitForHelp();
	}

	@Test
	public void aboutShowsTheProgramName() throws Exception {
		editor.click("menuItemAbout");
		AboutDialog about = waitFor(AboutDialog.class);
		assertTrue(find(about, javax.swing.JLabel.class, l -> l.getText().equals("APSI Editor")) != null);
		click(button(about, "Close"));
		waitUntil("about closed", () -> !about.isDisplayable());
	}

	@Test
	public void lookAndFeelMenuSwitchesTheLookAndFeel() throws Exception {
		JMenu menu = editor.get("menuLookAndFeel");
		String before = UIManager.getLookAndFeel().getClass().getName();
		try {
			// Switches to the first installed look and feel other than the current one and
			// returns; with only one installed, the loop does nothing and the test passes.
			for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
				if (!info.getClassName().equals(before)) {
					JMenuItem item = find(menu.getPopupMenu(), JMenuItem.class, i -> i.getText().equals(info.getName()));
					click(item);
					waitUntil(info.getName(), () -> UIManager.getLookAndFeel().getClass().getName().equals(info.getClassName()));
					return;
				}
			}
		} finally {
			// finally runs after the return too, restoring the original look and feel on the event
			// dispatch thread so later tests start with it.
			onEdt(() -> {
				try {
					UIManager.setLookAndFeel(before);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
		}
	}

	private static Window waitForHelp() throws Exception {
		// The help window may be a Frame or a Dialog, so either is accepted when titled "APSI
		// Editor Help".
		return waitForWindow("help window", w -> w instanceof Frame && "APSI Editor Help".equals(((Frame) w).getTitle())
				|| w instanceof java.awt.Dialog && "APSI Editor Help".equals(((java.awt.Dialog) w).getTitle()));
	}

	private void open(String name, String content) throws Exception {
		File file = folder.newFile(name);
		Files.write(file.toPath(), content.getBytes("UTF-8"));
		editor.click("menuItemOpen");
		choose(file);
	}

	private static void choose(File file) throws Exception {
		Window dialog = waitForDialogWith(JFileChooser.class);
		JFileChooser chooser = find(dialog, JFileChooser.class, c -> true);
		onEdt(() -> {
			// approveSelection closes the chooser as if the user had picked the file, so the code
			// that opened it goes on with that file.
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	private static void answer(int option) throws Exception {
		Window dialog = waitForDialogWith(JOptionPane.class);
		JOptionPane pane = find(dialog, JOptionPane.class, p -> true);
		// Setting the value on the JOptionPane closes its dialog with that option; waiting until
		// it is hidden keeps the next step from racing the prompt.
		onEdt(() -> pane.setValue(option));
		waitUntil("prompt closed", () -> !dialog.isShowing());
	}

	private static String clipboard() throws Exception {
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}

	private static String read(File file) throws Exception {
		// Decodes with the platform default charset; the expected strings it is compared with are
		// plain ASCII.
		return new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset());
	}
}
