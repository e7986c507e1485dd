/*
 * Drives the editor's two Insert instruction menus through EditorDriver and checks what each item
 * leaves in the editor text. The DIALOGS table, filled by row, and the PLAIN list decide for each
 * item whether a dialog is expected and which fields to type. items flattens both menus so the
 * main test can walk every item. Each test gets a fresh editor from setUp and disposes it in
 * tearDown, and every check polls through waitForText or waitUntil rather than reading state once.
 */
package edu.ralrevio.eit.sia.apsi;

import static edu.ralrevio.eit.sia.apsi.EditorDriver.button;
import static edu.ralrevio.eit.sia.apsi.EditorDriver.call;
import static edu.ralrevio.eit.sia.apsi.EditorDriver.click;
import static edu.ralrevio.eit.sia.apsi.EditorDriver.field;
import static edu.ralrevio.eit.sia.apsi.EditorDriver.onEdt;
import static edu.ralrevio.eit.sia.apsi.EditorDriver.type;
import static edu.ralrevio.eit.sia.apsi.EditorDriver.waitFor;
import static edu.ralrevio.eit.sia.apsi.EditorDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.ralrevio.eit.sia.apsi.dialogs.instructions.InsertInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.register.RegisterInsructionDialog;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Insert instruction menus of the menu bar and of the editor's right-click menu: each item
 * opens its dialog, and Ok puts the previewed line at the caret.
 */
public class InsertInstructionTest {

	/** Menu item text -> the line Ok inserts, then the fields to fill as "field=value". */
	private static final Map<String, String[]> DIALOGS = new HashMap<String, String[]>();

	/**
	 * Puts the expected line at index 0 and the field assignments after it, so row("writebyte",
	 * "writebyte FF 10", "textFieldData=FF", "textFieldAddress=10") stores a three-element array;
	 * a repeated item text would replace the earlier entry.
	 */
	private static void row(String item, String line, String... fields) {
		String[] r = new String[fields.length + 1];
		r[0] = line;
		System.arraycopy(fields, 0, r, 1, fields.length);
		DIALOGS.put(item, r);
	}

	static {
		// Keys are matched against the menu item's getText(), and the expected line is compared
		// exactly, so the trailing space after a.cfg is part of what Ok must produce here.
		row("config", "config a.cfg ", "textFieldConfigFileName=a.cfg");
		row("writeblock", "writeblock a.bin 100 1FF", "textFieldFilename=a.bin",
				"formattedTextFieldStartAddress=100", "formattedTextFieldStopAddress=1FF");
		row("writebyte", "writebyte FF 10", "textFieldData=FF", "textFieldAddress=10");
		row("readblock", "readblock a.bin 100 1FF", "textFieldFileName=a.bin",
				"textFieldStartAddress=100", "textFieldStopAddress=1FF");
		row("readbyte", "readbyte 100", "textFieldStartAddress=100");
		row("baseadr", "baseadr 378", "textFieldValue=378");
		row("eppmode", "eppmode 1F", "textFieldValue=1F");
		row("sleep", "sleep 250", "textFieldSleep=250");
		row("run", "run ls -l", "textFieldCommand=ls -l");
		row("print", "print hello world", "textField=hello world");
		row("comment", "comment a note", "textField=a note");
		row("goto", "goto start", "textField=start");
		row("loop", "loop 3 start", "textFieldIterations=3", "textFieldLabel=start");
		row("waitbit0", "waitbit0 3", "textFieldSleep=3");
		row("waitbit1", "waitbit1 3", "textFieldSleep=3");
		row("gotobit0", "gotobit0 3 start", "textFieldIterations=3", "textFieldLabel=start");
		row("gotobit1", "gotobit1 3 start", "textFieldIterations=3", "textFieldLabel=start");
		// Item texts may contain '=' because only the field pairs are split later, never the keys.
		row("go>", "go> 0F start", "textFieldBitMask=0F", "textFieldLabel=start");
		row("go=", "go= 0F start", "textFieldBitMask=0F", "textFieldLabel=start");
		row("go<", "go< 0F start", "textFieldBitMask=0F", "textFieldLabel=start");
		row("fileconv", "fileconv a.bin b.txt 8", "textFieldSource=a.bin",
				"textFieldDestination=b.txt", "textFieldBitnumber=8");
		row("filecomp", "filecomp a.bin b.bin", "textFieldFile1=a.bin", "textFieldFile2=b.bin");
		row("fileappend", "fileappend a.bin b.bin", "textFieldFile1=a.bin", "textFieldFile2=b.bin");
		row("fileselect", "fileselect a.bin", "textFieldFile=a.bin");
		row("filestatistic", "filestatistic a.bin", "textFieldFile=a.bin");
		row("filehistogram", "filehistogram a.bin", "textFieldFile=a.bin");
		row("file2txt", "file2txt a.bin b.txt", "textFieldFile1=a.bin", "textFieldFile2=b.txt");
		row("file2raw", "file2raw b.txt a.bin", "textFieldFile1=b.txt", "textFieldFile2=a.bin");
		row("labaseadr", "labaseadr 1F", "textFieldValue=1F");
		row("laread", "laread data.bin 500", "textFieldFileName=data.bin", "textFieldTimeOut=500");
	}

	/** Items that insert their keyword at once, with no dialog. */
	private static final List<String> PLAIN = Arrays.asList("ver", "exit", "waitforkey", "vhdlsim", "conv");

	/**
	 * Replaced before each test so no text or open dialog carries over between tests.
	 */
	private EditorDriver editor;

	@Before
	public void setUp() throws Exception {
		editor = new EditorDriver();
	}

	@After
	public void tearDown() throws Exception {
		editor.dispose();
	}

	@Test
	public void everyInsertInstructionItemInsertsItsLine() throws Exception {
		// Both menus must hold the same number of leaf items; the two lists are then walked in one
		// loop so each entry point is checked.
		List<JMenuItem> menuBarItems = items((JMenu) editor.get("menuInsertInstruction"));
		List<JMenuItem> popupItems = items((JMenu) editor.get("menuInsertInstruction1"));
		assertEquals(menuBarItems.size(), popupItems.size());
		List<JMenuItem> all = new ArrayList<JMenuItem>(menuBarItems);
		all.addAll(popupItems);

		for (JMenuItem item : all) {
			String keyword = item.getText();
			// Cleared for each item so the expected text is exactly the one inserted line.
			editor.setText("");
			click(item);
			// stat? of the menu bar inserts its keyword at once; the popup's opens the register dialog
			if (PLAIN.contains(keyword) || (keyword.equals("stat?") && menuBarItems.contains(item))) {
				// Dialog-less items insert the keyword, a space and a newline, e.g. "ver \n".
				waitForText(keyword + " \n");
				continue;
			}
			// Any other item must open a dialog; a register dialog is filled generically with 1F,
			// so an item text K must yield "K 1F", while every other dialog takes its row from
			// DIALOGS.
			InsertInstructionDialog dialog = waitFor(InsertInstructionDialog.class);
			String[] r = dialog instanceof RegisterInsructionDialog
					? new String[] { keyword + " 1F", "textFieldValue=1F" } : DIALOGS.get(keyword);
			// Starts at 1 because index 0 is the expected line; the split limit of 2 keeps
			// everything after the first '=' as the value, so "textFieldCommand=ls -l" types "ls
			// -l".
			for (int i = 1; i < r.length; i++) {
				String[] pair = r[i].split("=", 2);
				type((JTextField) field(dialog, pair[0]), pair[1]);
			}
			click(button(dialog, "Ok"));
			// For writebyte the editor must then read exactly "writebyte FF 10\n".
			waitForText(r[0] + "\n");
		}
	}

	@Test
	public void cancelInsertsNothing() throws Exception {
		// Starting with text shows that Cancel leaves existing content untouched, not merely that
		// nothing was added.
		editor.setText("ver \n");
		editor.click("menuItemInstructionPrint");
		InsertInstructionDialog dialog = waitFor(InsertInstructionDialog.class);
		type((JTextField) field(dialog, "textField"), "hello");
		click(button(dialog, "Cancel"));
		// Waits until the dialog is disposed before reading the text, so an insertion made while
		// closing would still show up.
		waitUntil("dialog closed", () -> !dialog.isDisplayable());
		assertEquals("ver \n", editor.text());
	}

	@Test
	public void eppmodeOkAtOnceInsertsTheBareKeyword() throws Exception {
		editor.click("menuItemInstructionEppmode");
		click(button(waitFor(InsertInstructionDialog.class), "Ok"));
		// With no value the line is the bare keyword without the trailing space that dialog-less
		// items get.
		waitForText("eppmode\n");
	}

	@Test
	public void lareadOfTheMenuBarOkAtOnceInsertsTheBareKeyword() throws Exception {
		// Uses the menu bar item; the test relies on Ok being enabled with every field empty,
		// unlike the invalid timeout case below.
		editor.click("menuItemInstructionLaread");
		click(button(waitFor(InsertInstructionDialog.class), "Ok"));
		waitForText("laread\n");
	}

	/** Ok stays disabled while a required part is missing or a value is invalid. */
	@Test
	public void okIsDisabledOnMissingOrInvalidInput() throws Exception {
		// item, field, value, whether the field turns the error colour
		String[][] cases = {
				{ "menuItemInstructionBaseadr", "textFieldValue", "", "" },
				{ "menuItemInstructionBaseadr", "textFieldValue", "0xZZ", "error" },
				{ "menuItemInstructionStat2", "textFieldValue", "G1", "error" },
				{ "menuItemInstructionWaitbit0", "textFieldSleep", "-1", "error" },
				{ "menuItemInstructionGotobit0", "textFieldIterations", "3", "" },
				{ "menuItemInstructionFileappend", "textFieldFile1", "a.bin", "" },
				{ "menuItemInstructionFileselect", "textFieldFile", "", "" },
				{ "menuItemInstructionGoto", "textField", "", "" },
				{ "menuItemInstructionLaread", "textFieldTimeOut", "x", "error" },
		};
		// Each case opens a fresh dialog and types one value, leaving the others empty, so the
		// gotobit0 and fileappend cases are disabled by the missing second field rather than by an
		// invalid value.
		for (String[] c : cases) {
			editor.click(c[0]);
			InsertInstructionDialog dialog = waitFor(InsertInstructionDialog.class);
			JTextField input = field(dialog, c[1]);
			type(input, c[2]);
			String what = c[0] + " with " + c[1] + "='" + c[2] + "'";
			assertFalse(what, call(() -> button(dialog, "Ok").isEnabled()));
			// The colour is read from the dialog itself; an empty fourth column means the
			// background must differ from it.
			Color error = field(dialog, "errorColor");
			assertEquals(what, c[3].equals("error"), call(() -> error.equals(input.getBackground())));
			// Ok does nothing while disabled: the dialog stays open
			onEdt(dialog::onOk);
			// onOk is invoked directly because clicking a disabled button would not reach it; the
			// dialog still showing proves the handler itself checks the input.
			assertTrue(what, call(dialog::isShowing));
			click(button(dialog, "Cancel"));
			waitUntil("dialog closed", () -> !dialog.isDisplayable());
		}
		// Every case was cancelled, so the editor must still be empty.
		assertEquals("", editor.text());
	}

	/**
	 * If waitUntil gives up with an AssertionError, assertEquals fails again with the expected and
	 * actual text side by side.
	 */
	private void waitForText(String expected) throws Exception {
		try {
			waitUntil(expected, () -> expected.equals(editor.editor().getText()));
		} catch (AssertionError e) {
			assertEquals(expected, editor.text());
		}
	}

	/** The items of the menu and its submenus, but Execute script. */
	private static List<JMenuItem> items(JMenu menu) {
		// Depth-first, so submenu items keep their submenu's position; separators and other
		// non-item components fail both instanceof checks and are skipped.
		List<JMenuItem> items = new ArrayList<JMenuItem>();
		for (Component c : menu.getMenuComponents()) {
			if (c instanceof JMenu) {
				items.addAll(items((JMenu) c));
			} else if (c instanceof JMenuItem && !((JMenuItem) c).getText().equals("Execute script")) {
				items.add((JMenuItem) c);
			}
		}
		return items;
	}
}
