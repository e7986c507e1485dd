/*
 * Main window of an editor for APSI scripts. The upper half of a vertical split holds a text pane
 * with its scroll pane, and the lower half holds a read-only console; a menu bar, a toolbar and a
 * right-click popup drive the editing. Insert-instruction items either open a dialog and insert
 * its result at the caret, or insert a fixed word directly. The listeners and helpers share three
 * pieces of state: a modified flag, the current file and an UndoManager. setIsDocumentModified
 * keeps the window title and the Save controls in step with the flag, and newScript, which may ask
 * to save, must succeed before a file is opened, the editor is closed or the program exits.
 * Execute script passes the editor text to an external process on a SwingWorker and appends the
 * process output to the console.
 */
package edu.ralrevio.eit.sia.apsi;

import edu.ralrevio.eit.sia.apsi.dialogs.AboutDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.ExceptionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.InsertInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.base.BaseadrInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.base.ConfigInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.base.EppmodeInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.base.ReadblockInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.base.ReadbyteInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.base.WriteblockInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.base.WritebyteInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.conditional.GoEqInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.conditional.GoGtInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.conditional.GoLsInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.conditional.Gotobit0InstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.conditional.Gotobit1InstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.conditional.Waitbit0InstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.conditional.Waitbit1IstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.files.File2RawInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.files.File2TxtInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.files.FileappendInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.files.FilecompInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.files.FileconvInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.files.FilehistogramInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.files.FileselectInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.files.FilestatisticInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.flowcontrol.CommentInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.flowcontrol.GotoInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.flowcontrol.LoopInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.flowcontrol.PrintInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.flowcontrol.RunInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.flowcontrol.SleepInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.la.LabaseadrInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.la.LareadInstructionDialog;
import edu.ralrevio.eit.sia.apsi.dialogs.instructions.register.RegisterInsructionDialog;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutionException;

import javax.help.CSH;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * Swing calls these handlers and helpers on the event dispatch thread. The only work done off that
 * thread is doInBackground in executeScript, which touches just a copy of the script text and the
 * child process. Because of that, the fields below are read and written by one thread, and no
 * locking is needed among the handlers themselves.
 */
public final class APSIEditorFrame extends javax.swing.JFrame {

	/**
	 * Title text used while no file is attached. With the suffix below, the title reads "Untitled
	 * - APSI Editor", or "Untitled - APSI Editor *" once setIsDocumentModified(true) has run for
	 * an untitled document.
	 */
	private static final String UNITLED = "Untitled";
	private static final String WINDOW_TITLE = "APSI Editor";
	/**
	 * Assigned only here and in setIsDocumentModified. That method returns early when the value
	 * does not change, so the title and Save controls are touched only on a real transition
	 * between false and true. The editor starts unmodified.
	 */
	private boolean isDocumentModified = false;
	/**
	 * Null while the text is untitled. openAPSIFile and saveAsFile set it to the chosen file and
	 * clearContent sets it back to null. While it is set, Save writes straight to it instead of
	 * asking for a name, and the title shows its name instead of the untitled text.
	 */
	private File documentFile = null;

	// przemysl to !!!
	private enum ApplicationState {

		/**
		 * The only constant, so appState can hold no other value. Its message is put in the status
		 * label by the constructor and by every mouse-exit handler, which restores it after a
		 * hover hint.
		 */
		APPLICATION_READY("Press Ctrl+Space for uatocomplete..");

		private final String message;

		private ApplicationState(String message) {
			// Stores the status text that getMessage returns unchanged.
			this.message = message;
		}

		public String getMessage() {
			return message;
		}
	}
	/**
	 * Never reassigned after this initializer, so each mouse-exit handler brings the status label
	 * back to the same ready message.
	 */
	private ApplicationState appState = ApplicationState.APPLICATION_READY;

	/**
	 * Bound to buttonExit through setAction. It carries no name or icon of its own, so
	 * initComponents sets the button's icon after binding it. It routes to exitProgram, the same
	 * path as the Exit menu item and the window close box.
	 */
	private class ExitAction extends AbstractAction {

		public void actionPerformed(ActionEvent e) {
			// exitProgram may ask to save; the program ends only when that prompt is not
			// cancelled.
			exitProgram();
		}
	}
	/**
	 * Field initializers run before the constructor body, so exitAction already exists when
	 * initComponents passes it to buttonExit.setAction.
	 */
	private Action exitAction = new ExitAction();
	/**
	 * Created in the constructor after initComponents, because it is added to panelEditor, which
	 * initComponents creates.
	 */
	private edu.ralrevio.eit.sia.apsi.APSIEditorTextPane lineNumberedTextPane;
	/**
	 * The JTextPane inside lineNumberedTextPane. The undo listener, the key and mouse listeners,
	 * file loading and saving, instruction insertion, the clipboard helpers and executeScript all
	 * work on this one pane and its document.
	 */
	private javax.swing.JTextPane textPaneEditor;

	public APSIEditorFrame() {
		// Same title that clear restores, so a fresh window and a cleared editor look alike.
		setTitle(UNITLED + " - " + WINDOW_TITLE);
		// Must run first. menuLookAndFeel, labelStatus, panelEditor, the popup menu and the help
		// controls used below are all created inside it, and referring to any of them earlier
		// would throw a NullPointerException.
		initComponents();

		// ============================================================================
		// dodajemy natychmiastowe wyswietlanie tool-tipow!!! szkoda, by ludzie mieli
		// problemy zeby zrozumiec, co poszczegolne ikonki robia...

		ToolTipManager.sharedInstance().setInitialDelay(0);

		// ============================================================================
		// tworzymy dynamiczne menu-laf'ów..

		UIManager.LookAndFeelInfo[] info = UIManager.getInstalledLookAndFeels();
		// Adds one item to the Look and Feel submenu for each installed look and feel, labelled
		// with its display name. The name and class name are copied into final locals so the
		// anonymous listener can still read them after the loop moves on to the next entry.
		for (int i = 0; i < info.length; i++) {
			final String humanReadableName = info[i].getName();
			final String className = info[i].getClassName();
			JMenuItem lookAndFeelMenuItem = new JMenuItem(humanReadableName);
			lookAndFeelMenuItem.addActionListener(new ActionListener() {

				// Look and feel changes are global to the UIManager, so dialogs created after this
				// point also use the new look.
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					// Switches the global look and feel, then asks Swing to refresh the UI
					// delegates of this frame's component tree. If the class cannot be found or
					// created, or reports itself unsupported on this platform, the exception is
					// dropped before anything changes, and the item appears to do nothing.
					try {
						UIManager.setLookAndFeel(className);
						// Without this call, components that already exist keep drawing with the
						// old look until they are recreated.
						SwingUtilities.updateComponentTreeUI(APSIEditorFrame.this);
					} catch (InstantiationException e) {
					} catch (ClassNotFoundException e) {
					} catch (UnsupportedLookAndFeelException e) {
					} catch (IllegalAccessException e) {
					}
				}
			});
			// menuLookAndFeel is the submenu placed under Options in initComponents.
			menuLookAndFeel.add(lookAndFeelMenuItem);
		}

		// ==================================================
		labelStatus.setText(appState.getMessage());

		// The pane gets this frame as its owner; its text pane and scroll pane are read from it
		// next.
		lineNumberedTextPane = new APSIEditorTextPane(this);
		textPaneEditor = lineNumberedTextPane.getTextPane();
		// panelEditor was given a BorderLayout in initComponents. The APSIEditorTextPane component
		// goes to the WEST edge and its scroll pane fills the CENTER, so the two sit side by side
		// above the console.
		panelEditor.add(lineNumberedTextPane, BorderLayout.WEST);
		panelEditor.add(lineNumberedTextPane.getScrollPane(), BorderLayout.CENTER);

		// cofanie i powtarzanie
		undoManager = new UndoManager();
		// Every insert and remove on the editor document is recorded here and marks the document
		// modified. That includes file loading and setText(""), which is why callers discard all
		// edits and clear the flag afterwards when the change should not be undoable.
		textPaneEditor.getDocument().addUndoableEditListener(new UndoableEditListener() {

			public void undoableEditHappened(UndoableEditEvent evt) {
				// Attribute-only updates arrive as CHANGE events, for example when character
				// attributes are applied. They are skipped, so they neither enter the undo history
				// nor mark the document modified. INSERT and REMOVE edits fall through to the two
				// calls below.
				UndoableEdit edit = evt.getEdit();

				// pomijamy zmiany atrybutow dokumentu
				if (edit instanceof AbstractDocument.DefaultDocumentEvent
						&& ((AbstractDocument.DefaultDocumentEvent) edit).getType() == DocumentEvent.EventType.CHANGE) {
					return;
				}
				// AbstractDocument reports each insert or remove separately, so each typed
				// character becomes its own undo step: typing abc records three edits, and three
				// undos remove it.
				undoManager.addEdit(edit);
				// Passing true again while already modified is a no-op in setIsDocumentModified,
				// so repeated edits do not keep resetting the title.
				setIsDocumentModified(true);
			}
		});

		// Only the KEY_TYPED callback does anything; the pressed and released callbacks are left
		// empty.
		textPaneEditor.addKeyListener(new KeyListener() {

			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
			}

			// Only typed keys reach this listener. Text changed through insertString, paste, cut
			// or clearing does not pass through here, so it does not refresh the undo and redo
			// controls.
			public void keyTyped(KeyEvent e) {
				update();
			}

			// Listeners added with addKeyListener run before the text component's key bindings
			// insert the character, so when this runs the typed character is not yet in the undo
			// history. Any KEY_TYPED event sets the flag, whether or not the text actually
			// changes.
			private synchronized void update() {
				setIsDocumentModified(true);
				// modyfikujemy przyciski "czynnosci" tak by uzytkownik wiedzial, czy moze
				updateUndoRedoControls();
			}
		});

		// Some platforms report the popup trigger on mouse press and others on release, so both
		// are checked. The editor's popup is shown by hand here, while the console gets its popup
		// through setComponentPopupMenu in initComponents.
		textPaneEditor.addMouseListener(new MouseAdapter() {

			@Override
			public void mousePressed(MouseEvent evt) {
				if (evt.isPopupTrigger()) {
					// Shown at the click point relative to the pane that received the click.
					popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
				}
			}

			@Override
			public void mouseReleased(MouseEvent evt) {
				if (evt.isPopupTrigger()) {
					popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
				}
			}
		});

		// Courier New is a monospaced face, the same one initComponents gives the console. If the
		// font is not installed, Java substitutes its Dialog logical font.
		textPaneEditor.setFont(new Font("Courier New", Font.PLAIN, 12));

		// context-sensitive help...
		menuItemHelpContents.addActionListener(new CSH.DisplayHelpFromSource(
				APSIHelp.getHb()));
		// buttonHelp gets its only listener here, and menuItemHelpContents gets one as well. Both
		// use CSH.DisplayHelpFromSource with the help broker returned by APSIHelp.getHb(), which
		// shows help based on the component that fired the event.
		buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(APSIHelp.
				getHb()));
	}

	/**
	 * Builds the frame's Swing components in a fixed order: the editor popup with its own copy of
	 * the Insert instruction tree, the console popup, the toolbar groups, the split pane and
	 * console, the menu bar, and then the content pane's GroupLayout followed by pack. Each
	 * clickable item gets an anonymous listener that only forwards to a private handler with a
	 * matching name.
	 */
	private void initComponents() {
		// <editor-fold defaultstate="collapsed" desc=" Generated Code ">
		popupMenu = new javax.swing.JPopupMenu();
		// The components created from here down to menuItemExecuteScript1 form the popup's copy of
		// the Insert instruction tree; the menu bar's copy starts at menuInsertInstruction further
		// down. Two trees are needed because a Swing component can have only one parent at a time.
		menuInsertInstruction1 = new javax.swing.JMenu();
		menuBasicInstructions1 = new javax.swing.JMenu();
		menuItemInstructionConfig1 = new javax.swing.JMenuItem();
		menuItemInstructionWriteblock1 = new javax.swing.JMenuItem();
		menuItemInstructionWritebyte1 = new javax.swing.JMenuItem();
		menuItemInstructionReadblock1 = new javax.swing.JMenuItem();
		menuItemInstructionReadbyte1 = new javax.swing.JMenuItem();
		menuItemInstructionBaseadr1 = new javax.swing.JMenuItem();
		menuItemInstructionVer1 = new javax.swing.JMenuItem();
		menuItemInstructionEppmode1 = new javax.swing.JMenuItem();
		menuFlowcontrolInstructions1 = new javax.swing.JMenu();
		menuItemInstructionSleep1 = new javax.swing.JMenuItem();
		menuItemInstructionRun1 = new javax.swing.JMenuItem();
		menuItemInstructionExit1 = new javax.swing.JMenuItem();
		menuItemInstructionWaitforkey1 = new javax.swing.JMenuItem();
		menuItemInstructionPrint1 = new javax.swing.JMenuItem();
		menuItemInstructionComment1 = new javax.swing.JMenuItem();
		menuItemInstructionGoto1 = new javax.swing.JMenuItem();
		menuItemInstructionLoop1 = new javax.swing.JMenuItem();
		menuConditionalInstructions1 = new javax.swing.JMenu();
		menuItemInstructionWaitbit1 = new javax.swing.JMenuItem();
		menuItemInstrictionWaitbit2 = new javax.swing.JMenuItem();
		menuItemInstructionGotobit1 = new javax.swing.JMenuItem();
		nenuItemInstructionGotobit2 = new javax.swing.JMenuItem();
		menuItemInstructionGogt1 = new javax.swing.JMenuItem();
		menuItemInstructionGoeq1 = new javax.swing.JMenuItem();
		menuItemInstructionGols1 = new javax.swing.JMenuItem();
		menuStatusRegisterInstructions1 = new javax.swing.JMenu();
		menuItemInstructionStat5 = new javax.swing.JMenuItem();
		menuItemInstructionStat13 = new javax.swing.JMenuItem();
		menuItemInstructionStat15 = new javax.swing.JMenuItem();
		menuItemInstructionStat16 = new javax.swing.JMenuItem();
		nenuItemInstructionStat6 = new javax.swing.JMenuItem();
		menuItemInstructionStat17 = new javax.swing.JMenuItem();
		menuItemInstructionStat18 = new javax.swing.JMenuItem();
		menuItemInstructionStat19 = new javax.swing.JMenuItem();
		menuItemInstructionStat20 = new javax.swing.JMenuItem();
		menuItemInstructionStat21 = new javax.swing.JMenuItem();
		menuItemInstructionStat22 = new javax.swing.JMenuItem();
		menuItemInstructionStat23 = new javax.swing.JMenuItem();
		menuItemInstructonStat14 = new javax.swing.JMenuItem();
		menuItemInstructionStat24 = new javax.swing.JMenuItem();
		menuFileInstructions1 = new javax.swing.JMenu();
		menuItemInstructionConv1 = new javax.swing.JMenuItem();
		menuItemInstructionFilecomp1 = new javax.swing.JMenuItem();
		menuItemInstructionFileappend1 = new javax.swing.JMenuItem();
		// Separators are kept as locals because nothing refers to them after they have been added
		// to their menu.
		javax.swing.JSeparator jSeparator11 = new javax.swing.JSeparator();
		menuItemInstructionFileselect1 = new javax.swing.JMenuItem();
		menuItemInstructionFile2txt1 = new javax.swing.JMenuItem();
		menuItemInstructionFile2raw1 = new javax.swing.JMenuItem();
		javax.swing.JSeparator jSeparator12 = new javax.swing.JSeparator();
		menuItemInstructionFilestatistic1 = new javax.swing.JMenuItem();
		menuItemInstructionFilehistogram1 = new javax.swing.JMenuItem();
		menuTestbenchInstructions1 = new javax.swing.JMenu();
		menuItemInstructionVhdlsim1 = new javax.swing.JMenuItem();
		menuLogicStateAnalyser1 = new javax.swing.JMenu();
		menuItemInstructionLabaseadr1 = new javax.swing.JMenuItem();
		menuItemInstructionLaawidth1 = new javax.swing.JMenuItem();
		menuItemInstructionLahighadr1 = new javax.swing.JMenuItem();
		menuItemInstructionLatvalue1 = new javax.swing.JMenuItem();
		menuItemInstructionLatcare1 = new javax.swing.JMenuItem();
		menuItemInstructionLacevalue1 = new javax.swing.JMenuItem();
		menuItemInstructionLacecare1 = new javax.swing.JMenuItem();
		menuItemInstructionLacectr1 = new javax.swing.JMenuItem();
		menuItemInstructionLastart1 = new javax.swing.JMenuItem();
		menuItemInstructionLaread1 = new javax.swing.JMenuItem();
		javax.swing.JSeparator jSeparator13 = new javax.swing.JSeparator();
		menuItemExecuteScript1 = new javax.swing.JMenuItem();
		javax.swing.JSeparator jSeparator7 = new javax.swing.JSeparator();
		menuItemPopupUndo = new javax.swing.JMenuItem();
		menuItemPopupRedo = new javax.swing.JMenuItem();
		javax.swing.JSeparator jSeparator8 = new javax.swing.JSeparator();
		menuItemPopupCut = new javax.swing.JMenuItem();
		menuItemPopupCopy = new javax.swing.JMenuItem();
		menuItemPopupPastle = new javax.swing.JMenuItem();
		// popupMenuConsole is used only by the console text area.
		popupMenuConsole = new javax.swing.JPopupMenu();
		menuItemClear = new javax.swing.JMenuItem();
		menuItemCopyConsoe = new javax.swing.JMenuItem();
		// toolBar holds six nested toolbars in this order: file, edit, clipboard, app, help and
		// exit.
		toolBar = new javax.swing.JToolBar();
		toolBarFile = new javax.swing.JToolBar();
		buttonNew = new javax.swing.JButton();
		buttonOpen = new javax.swing.JButton();
		buttonClose = new javax.swing.JButton();
		buttonSave = new javax.swing.JButton();
		buttonSaveAs = new javax.swing.JButton();
		toolBarEdit = new javax.swing.JToolBar();
		buttonUndo = new javax.swing.JButton();
		buttonRedo = new javax.swing.JButton();
		toolBarClipboard = new javax.swing.JToolBar();
		buttonCut = new javax.swing.JButton();
		buttonCopy = new javax.swing.JButton();
		buttonPastle = new javax.swing.JButton();
		toolBarApp = new javax.swing.JToolBar();
		buttonExecute = new javax.swing.JButton();
		toolBarHelp = new javax.swing.JToolBar();
		buttonHelp = new javax.swing.JButton();
		buttonAbout = new javax.swing.JButton();
		toolBarExit = new javax.swing.JToolBar();
		buttonExit = new javax.swing.JButton();
		// The status label shows the ready message or a hover hint from the toolbar and menu
		// items.
		labelStatus = new javax.swing.JLabel();
		splitPane = new javax.swing.JSplitPane();
		panelEditor = new javax.swing.JPanel();
		scrollPaneConsole = new javax.swing.JScrollPane();
		textAreaConsole = new javax.swing.JTextArea();
		menuBar = new javax.swing.JMenuBar();
		menuFile = new javax.swing.JMenu();
		menuItemNew = new javax.swing.JMenuItem();
		menuItemOpen = new javax.swing.JMenuItem();
		menuItemClose = new javax.swing.JMenuItem();
		javax.swing.JSeparator jSeparator1 = new javax.swing.JSeparator();
		menuItemSave = new javax.swing.JMenuItem();
		menuItemSaveAs = new javax.swing.JMenuItem();
		javax.swing.JSeparator jSeparator2 = new javax.swing.JSeparator();
		menuItemExit = new javax.swing.JMenuItem();
		menuEdit = new javax.swing.JMenu();
		menuItemUndo = new javax.swing.JMenuItem();
		menuItemRedo = new javax.swing.JMenuItem();
		javax.swing.JSeparator jSeparator3 = new javax.swing.JSeparator();
		menuItemCut = new javax.swing.JMenuItem();
		menuItemCopy = new javax.swing.JMenuItem();
		menuItemPastle = new javax.swing.JMenuItem();
		javax.swing.JSeparator jSeparator4 = new javax.swing.JSeparator();
		menuItemClearDocument = new javax.swing.JMenuItem();
		menuInsertInstruction = new javax.swing.JMenu();
		menuBasicInstructions = new javax.swing.JMenu();
		menuItemInstructionConfig = new javax.swing.JMenuItem();
		menuItemInstructionWriteblock = new javax.swing.JMenuItem();
		menuItemInstructionWritebyte = new javax.swing.JMenuItem();
		menuItemInstructionReadblock = new javax.swing.JMenuItem();
		menuItemInstructionReadbyte = new javax.swing.JMenuItem();
		menuItemInstructionBaseadr = new javax.swing.JMenuItem();
		menuItemInstructionVer = new javax.swing.JMenuItem();
		menuItemInstructionEppmode = new javax.swing.JMenuItem();
		menuFlowcontrolInstructions = new javax.swing.JMenu();
		menuItemInstructionSleep = new javax.swing.JMenuItem();
		menuItemInstructionRun = new javax.swing.JMenuItem();
		menuItemInstructionExit = new javax.swing.JMenuItem();
		menuItemInstructionWaitforkey = new javax.swing.JMenuItem();
		menuItemInstructionPrint = new javax.swing.JMenuItem();
		menuItemInstructionComment = new javax.swing.JMenuItem();
		menuItemInstructionGoto = new javax.swing.JMenuItem();
		menuItemInstructionLoop = new javax.swing.JMenuItem();
		menuConditionalInstructions = new javax.swing.JMenu();
		menuItemInstructionWaitbit0 = new javax.swing.JMenuItem();
		menuItemInstrictionWaitbit1 = new javax.swing.JMenuItem();
		menuItemInstructionGotobit0 = new javax.swing.JMenuItem();
		nenuItemInstructionGotobit1 = new javax.swing.JMenuItem();
		menuItemInstructionGogt = new javax.swing.JMenuItem();
		menuItemInstructionGoeq = new javax.swing.JMenuItem();
		menuItemInstructionGols = new javax.swing.JMenuItem();
		menuStatusRegisterInstructions = new javax.swing.JMenu();
		menuItemInstructionStat1 = new javax.swing.JMenuItem();
		menuItemInstructionStat2 = new javax.swing.JMenuItem();
		menuItemInstructionStat3 = new javax.swing.JMenuItem();
		menuItemInstructionStat4 = new javax.swing.JMenuItem();
		nenuItemInstructionStat5 = new javax.swing.JMenuItem();
		menuItemInstructionStat6 = new javax.swing.JMenuItem();
		menuItemInstructionStat7 = new javax.swing.JMenuItem();
		menuItemInstructionStat8 = new javax.swing.JMenuItem();
		menuItemInstructionStat9 = new javax.swing.JMenuItem();
		menuItemInstructionStat10 = new javax.swing.JMenuItem();
		menuItemInstructionStat11 = new javax.swing.JMenuItem();
		menuItemInstructionStat12 = new javax.swing.JMenuItem();
		menuItemInstructonStat13 = new javax.swing.JMenuItem();
		menuItemInstructionStat14 = new javax.swing.JMenuItem();
		menuFileInstructions = new javax.swing.JMenu();
		menuItemInstructionFileconv = new javax.swing.JMenuItem();
		menuItemInstructionFilecomp = new javax.swing.JMenuItem();
		menuItemInstructionFileappend = new javax.swing.JMenuItem();
		javax.swing.JSeparator jSeparator6 = new javax.swing.JSeparator();
		menuItemInstructionFileselect = new javax.swing.JMenuItem();
		menuItemInstructionFile2txt = new javax.swing.JMenuItem();
		menuItemInstructionFile2raw = new javax.swing.JMenuItem();
		javax.swing.JSeparator jSeparator10 = new javax.swing.JSeparator();
		menuItemInstructionFilestatistic = new javax.swing.JMenuItem();
		menuItemInstructionFilehistogram = new javax.swing.JMenuItem();
		menuTestbenchInstructions = new javax.swing.JMenu();
		menuItemInstructionVhdlsim = new javax.swing.JMenuItem();
		menuLogicStateAnalyser = new javax.swing.JMenu();
		menuItemInstructionLabaseadr = new javax.swing.JMenuItem();
		menuItemInstructionLaawidth = new javax.swing.JMenuItem();
		menuItemInstructionLahighadr = new javax.swing.JMenuItem();
		menuItemInstructionLatvalue = new javax.swing.JMenuItem();
		menuItemInstructionLatcare = new javax.swing.JMenuItem();
		menuItemInstructionLacevalue = new javax.swing.JMenuItem();
		menuItemInstructionLacecare = new javax.swing.JMenuItem();
		menuItemInstructionLacectr = new javax.swing.JMenuItem();
		menuItemInstructionLastart = new javax.swing.JMenuItem();
		menuItemInstructionLaread = new javax.swing.JMenuItem();
		javax.swing.JSeparator jSeparator9 = new javax.swing.JSeparator();
		menuItemExecuteScript = new javax.swing.JMenuItem();
		menuOptions = new javax.swing.JMenu();
		menuLookAndFeel = new javax.swing.JMenu();
		menuHelp = new javax.swing.JMenu();
		menuItemHelpContents = new javax.swing.JMenuItem();
		javax.swing.JSeparator jSeparator5 = new javax.swing.JSeparator();
		menuItemAbout = new javax.swing.JMenuItem();

		// menuEdit is added again to menuBar further down. Since a component has one parent, that
		// later add moves it out of this popup and into the menu bar; the popup still offers its
		// own Undo, Redo, Cut, Copy and Pastle items, added below.
		popupMenu.add(menuEdit);

		menuInsertInstruction1.setText("Insert instruction");

		menuBasicInstructions1.setText("Basic");

		// In the Basic group, every item opens an instruction dialog through insertInstruction
		// except ver, which inserts the bare word through insertString.
		menuItemInstructionConfig1.setText("config");
		menuItemInstructionConfig1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionConfig1ActionPerformed(evt);
			}
		});
		menuBasicInstructions1.add(menuItemInstructionConfig1);

		menuItemInstructionWriteblock1.setText("writeblock");
		menuItemInstructionWriteblock1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionWriteblock1ActionPerformed(evt);
			}
		});
		menuBasicInstructions1.add(menuItemInstructionWriteblock1);

		menuItemInstructionWritebyte1.setText("writebyte");
		menuItemInstructionWritebyte1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionWritebyte1ActionPerformed(evt);
			}
		});
		menuBasicInstructions1.add(menuItemInstructionWritebyte1);

		menuItemInstructionReadblock1.setText("readblock");
		menuItemInstructionReadblock1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionReadblock1ActionPerformed(evt);
			}
		});
		menuBasicInstructions1.add(menuItemInstructionReadblock1);

		menuItemInstructionReadbyte1.setText("readbyte");
		menuItemInstructionReadbyte1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionReadbyte1ActionPerformed(evt);
			}
		});
		menuBasicInstructions1.add(menuItemInstructionReadbyte1);

		menuItemInstructionBaseadr1.setText("baseadr");
		menuItemInstructionBaseadr1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionBaseadr1ActionPerformed(evt);
			}
		});
		menuBasicInstructions1.add(menuItemInstructionBaseadr1);

		menuItemInstructionVer1.setText("ver");
		menuItemInstructionVer1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionVer1ActionPerformed(evt);
			}
		});
		menuBasicInstructions1.add(menuItemInstructionVer1);

		menuItemInstructionEppmode1.setText("eppmode");
		menuItemInstructionEppmode1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionEppmode1ActionPerformed(evt);
			}
		});
		menuBasicInstructions1.add(menuItemInstructionEppmode1);

		// Each group submenu is filled first and then attached to the popup's Insert instruction
		// menu.
		menuInsertInstruction1.add(menuBasicInstructions1);

		menuFlowcontrolInstructions1.setText("Flow control");

		// In Flow control, exit and waitforkey insert their bare word, while sleep, run, print,
		// comment, goto and loop open dialogs.
		menuItemInstructionSleep1.setText("sleep");
		menuItemInstructionSleep1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionSleep1ActionPerformed(evt);
			}
		});
		menuFlowcontrolInstructions1.add(menuItemInstructionSleep1);

		menuItemInstructionRun1.setText("run");
		menuItemInstructionRun1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionRun1ActionPerformed(evt);
			}
		});
		menuFlowcontrolInstructions1.add(menuItemInstructionRun1);

		menuItemInstructionExit1.setText("exit");
		menuItemInstructionExit1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionExit1ActionPerformed(evt);
			}
		});
		menuFlowcontrolInstructions1.add(menuItemInstructionExit1);

		menuItemInstructionWaitforkey1.setText("waitforkey");
		menuItemInstructionWaitforkey1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionWaitforkey1ActionPerformed(evt);
			}
		});
		menuFlowcontrolInstructions1.add(menuItemInstructionWaitforkey1);

		menuItemInstructionPrint1.setText("print");
		menuItemInstructionPrint1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionPrint1ActionPerformed(evt);
			}
		});
		menuFlowcontrolInstructions1.add(menuItemInstructionPrint1);

		menuItemInstructionComment1.setText("comment");
		menuItemInstructionComment1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionComment1ActionPerformed(evt);
			}
		});
		menuFlowcontrolInstructions1.add(menuItemInstructionComment1);

		menuItemInstructionGoto1.setText("goto");
		menuItemInstructionGoto1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionGoto1ActionPerformed(evt);
			}
		});
		menuFlowcontrolInstructions1.add(menuItemInstructionGoto1);

		menuItemInstructionLoop1.setText("loop");
		menuItemInstructionLoop1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLoop1ActionPerformed(evt);
			}
		});
		menuFlowcontrolInstructions1.add(menuItemInstructionLoop1);

		menuInsertInstruction1.add(menuFlowcontrolInstructions1);

		menuConditionalInstructions1.setText("Conditional");

		// Popup conditional items are numbered one above the instruction they insert.
		// menuItemInstructionWaitbit1 and menuItemInstructionGotobit1 handle waitbit0 and
		// gotobit0, while menuItemInstrictionWaitbit2 and nenuItemInstructionGotobit2 handle
		// waitbit1 and gotobit1. All seven conditional items open dialogs.
		menuItemInstructionWaitbit1.setText("waitbit0");
		menuItemInstructionWaitbit1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionWaitbit1ActionPerformed(evt);
			}
		});
		menuConditionalInstructions1.add(menuItemInstructionWaitbit1);

		menuItemInstrictionWaitbit2.setText("waitbit1");
		menuItemInstrictionWaitbit2.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstrictionWaitbit2ActionPerformed(evt);
			}
		});
		menuConditionalInstructions1.add(menuItemInstrictionWaitbit2);

		menuItemInstructionGotobit1.setText("gotobit0");
		menuItemInstructionGotobit1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionGotobit1ActionPerformed(evt);
			}
		});
		menuConditionalInstructions1.add(menuItemInstructionGotobit1);

		nenuItemInstructionGotobit2.setText("gotobit1");
		nenuItemInstructionGotobit2.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				nenuItemInstructionGotobit2ActionPerformed(evt);
			}
		});
		menuConditionalInstructions1.add(nenuItemInstructionGotobit2);

		menuItemInstructionGogt1.setText("go>");
		menuItemInstructionGogt1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionGogt1ActionPerformed(evt);
			}
		});
		menuConditionalInstructions1.add(menuItemInstructionGogt1);

		menuItemInstructionGoeq1.setText("go=");
		menuItemInstructionGoeq1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionGoeq1ActionPerformed(evt);
			}
		});
		menuConditionalInstructions1.add(menuItemInstructionGoeq1);

		menuItemInstructionGols1.setText("go<");
		menuItemInstructionGols1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionGols1ActionPerformed(evt);
			}
		});
		menuConditionalInstructions1.add(menuItemInstructionGols1);

		menuInsertInstruction1.add(menuConditionalInstructions1);

		menuStatusRegisterInstructions1.setText("Status register");

		// Every popup status-register item, stat? included, goes through insertRegisterInstruction
		// with its label as the instruction name. The menu bar's stat? item inserts the bare word
		// instead.
		menuItemInstructionStat5.setText("stat?");
		menuItemInstructionStat5.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat5ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions1.add(menuItemInstructionStat5);

		menuItemInstructionStat13.setText("stat=");
		menuItemInstructionStat13.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat13ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions1.add(menuItemInstructionStat13);

		menuItemInstructionStat15.setText("stat+=");
		menuItemInstructionStat15.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat15ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions1.add(menuItemInstructionStat15);

		menuItemInstructionStat16.setText("stat-=");
		menuItemInstructionStat16.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat16ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions1.add(menuItemInstructionStat16);

		nenuItemInstructionStat6.setText("stat*=");
		nenuItemInstructionStat6.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				nenuItemInstructionStat6ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions1.add(nenuItemInstructionStat6);

		menuItemInstructionStat17.setText("stat/=");
		menuItemInstructionStat17.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat17ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions1.add(menuItemInstructionStat17);

		menuItemInstructionStat18.setText("stat&=");
		menuItemInstructionStat18.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat18ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions1.add(menuItemInstructionStat18);

		menuItemInstructionStat19.setText("stat|=");
		menuItemInstructionStat19.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat19ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions1.add(menuItemInstructionStat19);

		menuItemInstructionStat20.setText("stat^=");
		menuItemInstructionStat20.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat20ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions1.add(menuItemInstructionStat20);

		menuItemInstructionStat21.setText("stat=>m");
		menuItemInstructionStat21.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat21ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions1.add(menuItemInstructionStat21);

		menuItemInstructionStat22.setText("stat<=m");
		menuItemInstructionStat22.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat22ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions1.add(menuItemInstructionStat22);

		menuItemInstructionStat23.setText("stat<=>m");
		menuItemInstructionStat23.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat23ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions1.add(menuItemInstructionStat23);

		menuItemInstructonStat14.setText("stat+=m");
		menuItemInstructonStat14.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructonStat14ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions1.add(menuItemInstructonStat14);

		menuItemInstructionStat24.setText("stat-=m");
		menuItemInstructionStat24.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat24ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions1.add(menuItemInstructionStat24);

		menuInsertInstruction1.add(menuStatusRegisterInstructions1);

		menuFileInstructions1.setText("Files");

		// This popup item is labelled conv and inserts the bare word conv, whereas the menu bar's
		// first Files item is labelled fileconv and opens FileconvInstructionDialog.
		menuItemInstructionConv1.setText("conv");
		menuItemInstructionConv1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionConv1ActionPerformed(evt);
			}
		});
		menuFileInstructions1.add(menuItemInstructionConv1);

		menuItemInstructionFilecomp1.setText("filecomp");
		menuItemInstructionFilecomp1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionFilecomp1ActionPerformed(evt);
			}
		});
		menuFileInstructions1.add(menuItemInstructionFilecomp1);

		menuItemInstructionFileappend1.setText("fileappend");
		menuItemInstructionFileappend1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionFileappend1ActionPerformed(evt);
			}
		});
		menuFileInstructions1.add(menuItemInstructionFileappend1);

		menuFileInstructions1.add(jSeparator11);

		menuItemInstructionFileselect1.setText("fileselect");
		menuItemInstructionFileselect1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionFileselect1ActionPerformed(evt);
			}
		});
		menuFileInstructions1.add(menuItemInstructionFileselect1);

		menuItemInstructionFile2txt1.setText("file2txt");
		menuItemInstructionFile2txt1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionFile2txt1ActionPerformed(evt);
			}
		});
		menuFileInstructions1.add(menuItemInstructionFile2txt1);

		menuItemInstructionFile2raw1.setText("file2raw");
		menuItemInstructionFile2raw1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionFile2raw1ActionPerformed(evt);
			}
		});
		menuFileInstructions1.add(menuItemInstructionFile2raw1);

		menuFileInstructions1.add(jSeparator12);

		menuItemInstructionFilestatistic1.setText("filestatistic");
		menuItemInstructionFilestatistic1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionFilestatistic1ActionPerformed(evt);
			}
		});
		menuFileInstructions1.add(menuItemInstructionFilestatistic1);

		menuItemInstructionFilehistogram1.setText("filehistogram");
		menuItemInstructionFilehistogram1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionFilehistogram1ActionPerformed(evt);
			}
		});
		menuFileInstructions1.add(menuItemInstructionFilehistogram1);

		menuInsertInstruction1.add(menuFileInstructions1);

		menuTestbenchInstructions1.setText("Testbench");

		// vhdlsim has no dialog in either menu; the bare word is inserted.
		menuItemInstructionVhdlsim1.setText("vhdlsim");
		menuItemInstructionVhdlsim1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionVhdlsim1ActionPerformed(evt);
			}
		});
		menuTestbenchInstructions1.add(menuItemInstructionVhdlsim1);

		menuInsertInstruction1.add(menuTestbenchInstructions1);

		menuLogicStateAnalyser1.setText("Internal Logic State Analyser");

		// All ten popup logic state analyser items pass their label to insertRegisterInstruction.
		// In the menu bar, labaseadr and laread open their own dialogs instead.
		menuItemInstructionLabaseadr1.setText("labaseadr");
		menuItemInstructionLabaseadr1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLabaseadr1ActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser1.add(menuItemInstructionLabaseadr1);

		menuItemInstructionLaawidth1.setText("laawidth");
		menuItemInstructionLaawidth1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLaawidth1ActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser1.add(menuItemInstructionLaawidth1);

		menuItemInstructionLahighadr1.setText("lahighadr");
		menuItemInstructionLahighadr1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLahighadr1ActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser1.add(menuItemInstructionLahighadr1);

		menuItemInstructionLatvalue1.setText("latvalue");
		menuItemInstructionLatvalue1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLatvalue1ActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser1.add(menuItemInstructionLatvalue1);

		menuItemInstructionLatcare1.setText("latcare");
		menuItemInstructionLatcare1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLatcare1ActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser1.add(menuItemInstructionLatcare1);

		menuItemInstructionLacevalue1.setText("lacevalue");
		menuItemInstructionLacevalue1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLacevalue1ActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser1.add(menuItemInstructionLacevalue1);

		menuItemInstructionLacecare1.setText("lacecare");
		menuItemInstructionLacecare1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLacecare1ActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser1.add(menuItemInstructionLacecare1);

		menuItemInstructionLacectr1.setText("lacectr");
		menuItemInstructionLacectr1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLacectr1ActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser1.add(menuItemInstructionLacectr1);

		menuItemInstructionLastart1.setText("lastart");
		menuItemInstructionLastart1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLastart1ActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser1.add(menuItemInstructionLastart1);

		menuItemInstructionLaread1.setText("laread");
		menuItemInstructionLaread1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLaread1ActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser1.add(menuItemInstructionLaread1);

		menuInsertInstruction1.add(menuLogicStateAnalyser1);

		menuInsertInstruction1.add(jSeparator13);

		// Runs executeScript on the current editor text, the same as the toolbar button and the
		// menu bar item.
		menuItemExecuteScript1.setText("Execute script");
		menuItemExecuteScript1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemExecuteScript1ActionPerformed(evt);
			}
		});
		menuInsertInstruction1.add(menuItemExecuteScript1);

		popupMenu.add(menuInsertInstruction1);

		popupMenu.add(jSeparator7);

		// getResource returns null when the icon is not on the classpath, and ImageIcon then
		// throws a NullPointerException while reading the URL. Every icon path in this method
		// therefore has to resolve for the frame to be built.
		menuItemPopupUndo.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/undo.gif"))); // NOI18N
		menuItemPopupUndo.setText("Undo");
		// Undo and Redo start disabled in the popup, the Edit menu and the toolbar.
		// updateUndoRedoControls enables them from the undo history and clear disables them again.
		menuItemPopupUndo.setEnabled(false);
		menuItemPopupUndo.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemPopupUndoActionPerformed(evt);
			}
		});
		popupMenu.add(menuItemPopupUndo);

		menuItemPopupRedo.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/redo.gif"))); // NOI18N
		menuItemPopupRedo.setText("Redo");
		menuItemPopupRedo.setEnabled(false);
		menuItemPopupRedo.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemPopupRedoActionPerformed(evt);
			}
		});
		popupMenu.add(menuItemPopupRedo);

		popupMenu.add(jSeparator8);

		menuItemPopupCut.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/cut.gif"))); // NOI18N
		menuItemPopupCut.setText("Cut");
		menuItemPopupCut.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemPopupCutActionPerformed(evt);
			}
		});
		popupMenu.add(menuItemPopupCut);

		menuItemPopupCopy.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/copy.gif"))); // NOI18N
		menuItemPopupCopy.setText("Copy");
		menuItemPopupCopy.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemPopupCopyActionPerformed(evt);
			}
		});
		popupMenu.add(menuItemPopupCopy);

		menuItemPopupPastle.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/pastle.gif"))); // NOI18N
		menuItemPopupPastle.setText("Pastle");
		menuItemPopupPastle.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemPopupPastleActionPerformed(evt);
			}
		});
		popupMenu.add(menuItemPopupPastle);

		// The console popup offers two actions: Clear, which empties the console text, and Copy,
		// which copies the console selection or the whole console text when nothing is selected.
		menuItemClear.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/clear.gif"))); // NOI18N
		menuItemClear.setText("Clear console");
		menuItemClear.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemClearActionPerformed(evt);
			}
		});
		popupMenuConsole.add(menuItemClear);

		menuItemCopyConsoe.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/copy.gif"))); // NOI18N
		menuItemCopyConsoe.setText("Copy");
		menuItemCopyConsoe.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemCopyConsoeActionPerformed(evt);
			}
		});
		popupMenuConsole.add(menuItemCopyConsoe);

		// Closing the window does nothing by itself. The listener below routes the close box to
		// exitProgram, so cancelling the save prompt keeps the window open.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {

			@Override
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// The outer toolbar cannot be dragged out; it is only a container for the six groups.
		toolBar.setFloatable(false);

		buttonNew.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/new.gif"))); // NOI18N
		// New, Open, Close and Execute also show a hint in the status label on mouse enter and
		// restore the ready message on mouse exit.
		buttonNew.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				buttonNewActionPerformed(evt);
			}
		});
		buttonNew.addMouseListener(new java.awt.event.MouseAdapter() {

			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				buttonNewMouseEntered(evt);
			}

			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				buttonNewMouseExited(evt);
			}
		});
		toolBarFile.add(buttonNew);

		buttonOpen.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/open.gif"))); // NOI18N
		buttonOpen.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				buttonOpenActionPerformed(evt);
			}
		});
		buttonOpen.addMouseListener(new java.awt.event.MouseAdapter() {

			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				buttonOpenMouseEntered(evt);
			}

			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				buttonOpenMouseExited(evt);
			}
		});
		toolBarFile.add(buttonOpen);

		buttonClose.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/close.gif"))); // NOI18N
		buttonClose.setToolTipText("Close script");
		// Close starts disabled. openAPSIFile and saveAsFile enable it once a file is attached,
		// and clear disables the button again.
		buttonClose.setEnabled(false);
		buttonClose.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				buttonCloseActionPerformed(evt);
			}
		});
		buttonClose.addMouseListener(new java.awt.event.MouseAdapter() {

			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				buttonCloseMouseEntered(evt);
			}

			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				buttonCloseMouseExited(evt);
			}
		});
		toolBarFile.add(buttonClose);

		buttonSave.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/save.gif"))); // NOI18N
		buttonSave.setToolTipText("Save script");
		// Save starts disabled; setIsDocumentModified enables it on the first modification and
		// disables it again when the flag clears.
		buttonSave.setEnabled(false);
		buttonSave.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				buttonSaveActionPerformed(evt);
			}
		});
		toolBarFile.add(buttonSave);

		buttonSaveAs.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/saveas.gif"))); // NOI18N
		buttonSaveAs.setToolTipText("Save script as");
		// Save As is always enabled, so an untitled document can be saved whether or not it is
		// modified.
		buttonSaveAs.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				buttonSaveAsActionPerformed(evt);
			}
		});
		toolBarFile.add(buttonSaveAs);

		toolBar.add(toolBarFile);

		buttonUndo.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/undo.gif"))); // NOI18N
		// Both start disabled and follow canUndo and canRedo from then on.
		buttonUndo.setEnabled(false);
		buttonUndo.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				buttonUndoActionPerformed(evt);
			}
		});
		toolBarEdit.add(buttonUndo);

		buttonRedo.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/redo.gif"))); // NOI18N
		buttonRedo.setEnabled(false);
		buttonRedo.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				buttonRedoActionPerformed(evt);
			}
		});
		toolBarEdit.add(buttonRedo);

		toolBar.add(toolBarEdit);

		buttonCut.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/cut.gif"))); // NOI18N
		buttonCut.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				buttonCutActionPerformed(evt);
			}
		});
		toolBarClipboard.add(buttonCut);

		buttonCopy.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/copy.gif"))); // NOI18N
		buttonCopy.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				buttonCopyActionPerformed(evt);
			}
		});
		toolBarClipboard.add(buttonCopy);

		buttonPastle.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/pastle.gif"))); // NOI18N
		buttonPastle.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				buttonPastleActionPerformed(evt);
			}
		});
		toolBarClipboard.add(buttonPastle);

		toolBar.add(toolBarClipboard);

		buttonExecute.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/execute.gif"))); // NOI18N
		buttonExecute.setToolTipText("Execute script");
		buttonExecute.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				buttonExecuteActionPerformed(evt);
			}
		});
		buttonExecute.addMouseListener(new java.awt.event.MouseAdapter() {

			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				buttonExecuteMouseEntered(evt);
			}

			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				buttonExecuteMouseExited(evt);
			}
		});
		toolBarApp.add(buttonExecute);

		toolBar.add(toolBarApp);

		// No action listener is added here; the constructor attaches the context-sensitive help
		// listener once the help broker is available.
		buttonHelp.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/help.gif"))); // NOI18N
		toolBarHelp.add(buttonHelp);

		buttonAbout.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/info.gif"))); // NOI18N
		buttonAbout.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				buttonAboutActionPerformed(evt);
			}
		});
		toolBarHelp.add(buttonAbout);

		toolBar.add(toolBarHelp);

		// setAction copies the action's properties onto the button, including its null icon, so
		// the icon has to be set after it. Reversing the two calls leaves the button without an
		// image. The action has no name, so the button shows the icon alone.
		buttonExit.setAction(exitAction);
		buttonExit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/edu/ralrevio/eit/sia/apsi/resources/icons/exit.gif"))); // NOI18N
		toolBarExit.add(buttonExit);

		toolBar.add(toolBarExit);

		// Replaced by the ready message in the constructor once initComponents returns.
		labelStatus.setText("APSI Editor");

		splitPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		// The divider starts 600 pixels from the top, with the editor above and the console below;
		// the one-touch arrows collapse either side, and continuous layout redraws both halves
		// while the divider is dragged.
		splitPane.setDividerLocation(600);
		splitPane.setDividerSize(10);
		splitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
		splitPane.setAutoscrolls(true);
		splitPane.setContinuousLayout(true);
		splitPane.setOneTouchExpandable(true);

		panelEditor.setLayout(new java.awt.BorderLayout());
		splitPane.setTopComponent(panelEditor);

		// The console is white on black, uses the same monospaced font as the editor and cannot be
		// typed into; text reaches it only through append and setText calls in this class.
		textAreaConsole.setBackground(new java.awt.Color(0, 0, 0));
		textAreaConsole.setColumns(20);
		textAreaConsole.setComponentPopupMenu(popupMenuConsole);
		textAreaConsole.setEditable(false);
		textAreaConsole.setFont(new java.awt.Font("Courier New", java.awt.Font.PLAIN, 12));
		textAreaConsole.setForeground(new java.awt.Color(255, 255, 255));
		textAreaConsole.setRows(5);
		// Output from executeScript is appended after this placeholder; Clear console empties it.
		textAreaConsole.setText("console..");
		scrollPaneConsole.setViewportView(textAreaConsole);

		splitPane.setBottomComponent(scrollPaneConsole);

		menuFile.setMnemonic(java.awt.event.KeyEvent.VK_F);
		menuFile.setText("File");

		menuItemNew.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/new.gif"))); // NOI18N
		menuItemNew.setText("New");
		menuItemNew.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemNewActionPerformed(evt);
			}
		});
		menuItemNew.addMouseListener(new java.awt.event.MouseAdapter() {

			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				menuItemNewMouseEntered(evt);
			}

			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				menuItemNewMouseExited(evt);
			}
		});
		menuFile.add(menuItemNew);

		menuItemOpen.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/open.gif"))); // NOI18N
		menuItemOpen.setText("Open");
		menuItemOpen.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemOpenActionPerformed(evt);
			}
		});
		menuItemOpen.addMouseListener(new java.awt.event.MouseAdapter() {

			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				menuItemOpenMouseEntered(evt);
			}

			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
				menuItemOpenMouseExited(evt);
			}
		});
		menuFile.add(menuItemOpen);

		// Ctrl+Shift+C, which leaves plain Ctrl+C for Copy in the Edit menu.
		menuItemClose.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_C, java.awt.event.InputEvent.SHIFT_MASK
				| java.awt.event.InputEvent.CTRL_MASK));
		menuItemClose.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/close.gif"))); // NOI18N
		menuItemClose.setText("Close");
		// Enabled by openAPSIFile and saveAsFile together with the Close toolbar button.
		menuItemClose.setEnabled(false);
		menuItemClose.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemCloseActionPerformed(evt);
			}
		});
		menuFile.add(menuItemClose);

		menuFile.add(jSeparator1);

		// Ctrl+S. A disabled menu item does not fire its accelerator, so Ctrl+S does nothing while
		// the document is unmodified.
		menuItemSave.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_MASK));
		menuItemSave.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/save.gif"))); // NOI18N
		menuItemSave.setText("Save..");
		menuItemSave.setEnabled(false);
		menuItemSave.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemSaveActionPerformed(evt);
			}
		});
		menuFile.add(menuItemSave);

		// Ctrl+Shift+S, available in every state because this item is never disabled.
		menuItemSaveAs.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.SHIFT_MASK
				| java.awt.event.InputEvent.CTRL_MASK));
		menuItemSaveAs.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/saveas.gif"))); // NOI18N
		menuItemSaveAs.setText("Save As..");
		menuItemSaveAs.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemSaveAsActionPerformed(evt);
			}
		});
		menuFile.add(menuItemSaveAs);

		menuFile.add(jSeparator2);

		// Ctrl+E leads to exitProgram and the same save prompt as the close box.
		menuItemExit.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_E, java.awt.event.InputEvent.CTRL_MASK));
		menuItemExit.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/exit.gif"))); // NOI18N
		menuItemExit.setText("Exit");
		menuItemExit.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemExitActionPerformed(evt);
			}
		});
		menuFile.add(menuItemExit);

		menuBar.add(menuFile);

		menuEdit.setMnemonic(java.awt.event.KeyEvent.VK_E);
		menuEdit.setText("Edit");

		// Ctrl+Z and Ctrl+Y act only once updateUndoRedoControls has enabled these items.
		menuItemUndo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_Z, java.awt.event.InputEvent.CTRL_MASK));
		menuItemUndo.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/undo.gif"))); // NOI18N
		menuItemUndo.setText("Undo");
		menuItemUndo.setEnabled(false);
		menuItemUndo.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemUndoActionPerformed(evt);
			}
		});
		menuEdit.add(menuItemUndo);

		menuItemRedo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_Y, java.awt.event.InputEvent.CTRL_MASK));
		menuItemRedo.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/redo.gif"))); // NOI18N
		menuItemRedo.setText("Redo");
		menuItemRedo.setEnabled(false);
		menuItemRedo.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemRedoActionPerformed(evt);
			}
		});
		menuEdit.add(menuItemRedo);

		menuEdit.add(jSeparator3);

		menuItemCut.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_X, java.awt.event.InputEvent.CTRL_MASK));
		menuItemCut.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/cut.gif"))); // NOI18N
		menuItemCut.setText("Cut");
		menuItemCut.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemCutActionPerformed(evt);
			}
		});
		menuEdit.add(menuItemCut);

		menuItemCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_C, java.awt.event.InputEvent.CTRL_MASK));
		menuItemCopy.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/copy.gif"))); // NOI18N
		menuItemCopy.setText("Copy");
		menuItemCopy.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemCopyActionPerformed(evt);
			}
		});
		menuEdit.add(menuItemCopy);

		menuItemPastle.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_V, java.awt.event.InputEvent.CTRL_MASK));
		menuItemPastle.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/pastle.gif"))); // NOI18N
		menuItemPastle.setText("Pastle");
		menuItemPastle.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemPastleActionPerformed(evt);
			}
		});
		menuEdit.add(menuItemPastle);

		menuEdit.add(jSeparator4);

		menuItemClearDocument.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/clear.gif"))); // NOI18N
		// Clears the editor through its document, so the clearing can be undone.
		menuItemClearDocument.setText("Clear document");
		menuItemClearDocument.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemClearDocumentActionPerformed(evt);
			}
		});
		menuEdit.add(menuItemClearDocument);

		menuBar.add(menuEdit);

		// The menu bar's copy of the Insert instruction tree. Its labels match the popup copy, but
		// several handlers differ, as noted at the popup items.
		menuInsertInstruction.setText("Insert instruction");

		menuBasicInstructions.setText("Basic");

		menuItemInstructionConfig.setText("config");
		menuItemInstructionConfig.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionConfigActionPerformed(evt);
			}
		});
		menuBasicInstructions.add(menuItemInstructionConfig);

		menuItemInstructionWriteblock.setText("writeblock");
		menuItemInstructionWriteblock.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionWriteblockActionPerformed(evt);
			}
		});
		menuBasicInstructions.add(menuItemInstructionWriteblock);

		menuItemInstructionWritebyte.setText("writebyte");
		menuItemInstructionWritebyte.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionWritebyteActionPerformed(evt);
			}
		});
		menuBasicInstructions.add(menuItemInstructionWritebyte);

		menuItemInstructionReadblock.setText("readblock");
		menuItemInstructionReadblock.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionReadblockActionPerformed(evt);
			}
		});
		menuBasicInstructions.add(menuItemInstructionReadblock);

		menuItemInstructionReadbyte.setText("readbyte");
		menuItemInstructionReadbyte.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionReadbyteActionPerformed(evt);
			}
		});
		menuBasicInstructions.add(menuItemInstructionReadbyte);

		menuItemInstructionBaseadr.setText("baseadr");
		menuItemInstructionBaseadr.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionBaseadrActionPerformed(evt);
			}
		});
		menuBasicInstructions.add(menuItemInstructionBaseadr);

		menuItemInstructionVer.setText("ver");
		menuItemInstructionVer.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionVerActionPerformed(evt);
			}
		});
		menuBasicInstructions.add(menuItemInstructionVer);

		menuItemInstructionEppmode.setText("eppmode");
		menuItemInstructionEppmode.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionEppmodeActionPerformed(evt);
			}
		});
		menuBasicInstructions.add(menuItemInstructionEppmode);

		menuInsertInstruction.add(menuBasicInstructions);

		menuFlowcontrolInstructions.setText("Flow control");

		menuItemInstructionSleep.setText("sleep");
		menuItemInstructionSleep.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionSleepActionPerformed(evt);
			}
		});
		menuFlowcontrolInstructions.add(menuItemInstructionSleep);

		menuItemInstructionRun.setText("run");
		menuItemInstructionRun.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionRunActionPerformed(evt);
			}
		});
		menuFlowcontrolInstructions.add(menuItemInstructionRun);

		menuItemInstructionExit.setText("exit");
		menuItemInstructionExit.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionExitActionPerformed(evt);
			}
		});
		menuFlowcontrolInstructions.add(menuItemInstructionExit);

		menuItemInstructionWaitforkey.setText("waitforkey");
		menuItemInstructionWaitforkey.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionWaitforkeyActionPerformed(evt);
			}
		});
		menuFlowcontrolInstructions.add(menuItemInstructionWaitforkey);

		menuItemInstructionPrint.setText("print");
		menuItemInstructionPrint.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionPrintActionPerformed(evt);
			}
		});
		menuFlowcontrolInstructions.add(menuItemInstructionPrint);

		menuItemInstructionComment.setText("comment");
		menuItemInstructionComment.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionCommentActionPerformed(evt);
			}
		});
		menuFlowcontrolInstructions.add(menuItemInstructionComment);

		menuItemInstructionGoto.setText("goto");
		menuItemInstructionGoto.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionGotoActionPerformed(evt);
			}
		});
		menuFlowcontrolInstructions.add(menuItemInstructionGoto);

		menuItemInstructionLoop.setText("loop");
		menuItemInstructionLoop.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLoopActionPerformed(evt);
			}
		});
		menuFlowcontrolInstructions.add(menuItemInstructionLoop);

		menuInsertInstruction.add(menuFlowcontrolInstructions);

		menuConditionalInstructions.setText("Conditional");

		menuItemInstructionWaitbit0.setText("waitbit0");
		menuItemInstructionWaitbit0.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionWaitbit0ActionPerformed(evt);
			}
		});
		menuConditionalInstructions.add(menuItemInstructionWaitbit0);

		menuItemInstrictionWaitbit1.setText("waitbit1");
		menuItemInstrictionWaitbit1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstrictionWaitbit1ActionPerformed(evt);
			}
		});
		menuConditionalInstructions.add(menuItemInstrictionWaitbit1);

		menuItemInstructionGotobit0.setText("gotobit0");
		menuItemInstructionGotobit0.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionGotobit0ActionPerformed(evt);
			}
		});
		menuConditionalInstructions.add(menuItemInstructionGotobit0);

		nenuItemInstructionGotobit1.setText("gotobit1");
		nenuItemInstructionGotobit1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				nenuItemInstructionGotobit1ActionPerformed(evt);
			}
		});
		menuConditionalInstructions.add(nenuItemInstructionGotobit1);

		menuItemInstructionGogt.setText("go>");
		menuItemInstructionGogt.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionGogtActionPerformed(evt);
			}
		});
		menuConditionalInstructions.add(menuItemInstructionGogt);

		menuItemInstructionGoeq.setText("go=");
		menuItemInstructionGoeq.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionGoeqActionPerformed(evt);
			}
		});
		menuConditionalInstructions.add(menuItemInstructionGoeq);

		menuItemInstructionGols.setText("go<");
		menuItemInstructionGols.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionGolsActionPerformed(evt);
			}
		});
		menuConditionalInstructions.add(menuItemInstructionGols);

		menuInsertInstruction.add(menuConditionalInstructions);

		menuStatusRegisterInstructions.setText("Status register");

		menuItemInstructionStat1.setText("stat?");
		menuItemInstructionStat1.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat1ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions.add(menuItemInstructionStat1);

		menuItemInstructionStat2.setText("stat=");
		menuItemInstructionStat2.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat2ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions.add(menuItemInstructionStat2);

		menuItemInstructionStat3.setText("stat+=");
		menuItemInstructionStat3.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat3ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions.add(menuItemInstructionStat3);

		menuItemInstructionStat4.setText("stat-=");
		menuItemInstructionStat4.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat4ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions.add(menuItemInstructionStat4);

		nenuItemInstructionStat5.setText("stat*=");
		nenuItemInstructionStat5.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				nenuItemInstructionStat5ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions.add(nenuItemInstructionStat5);

		menuItemInstructionStat6.setText("stat/=");
		menuItemInstructionStat6.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat6ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions.add(menuItemInstructionStat6);

		menuItemInstructionStat7.setText("stat&=");
		menuItemInstructionStat7.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat7ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions.add(menuItemInstructionStat7);

		menuItemInstructionStat8.setText("stat|=");
		menuItemInstructionStat8.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat8ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions.add(menuItemInstructionStat8);

		menuItemInstructionStat9.setText("stat^=");
		menuItemInstructionStat9.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat9ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions.add(menuItemInstructionStat9);

		menuItemInstructionStat10.setText("stat=>m");
		menuItemInstructionStat10.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat10ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions.add(menuItemInstructionStat10);

		menuItemInstructionStat11.setText("stat<=m");
		menuItemInstructionStat11.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat11ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions.add(menuItemInstructionStat11);

		menuItemInstructionStat12.setText("stat<=>m");
		menuItemInstructionStat12.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat12ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions.add(menuItemInstructionStat12);

		menuItemInstructonStat13.setText("stat+=m");
		menuItemInstructonStat13.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructonStat13ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions.add(menuItemInstructonStat13);

		menuItemInstructionStat14.setText("stat-=m");
		menuItemInstructionStat14.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionStat14ActionPerformed(evt);
			}
		});
		menuStatusRegisterInstructions.add(menuItemInstructionStat14);

		menuInsertInstruction.add(menuStatusRegisterInstructions);

		menuFileInstructions.setText("Files");

		menuItemInstructionFileconv.setText("fileconv");
		menuItemInstructionFileconv.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionFileconvActionPerformed(evt);
			}
		});
		menuFileInstructions.add(menuItemInstructionFileconv);

		menuItemInstructionFilecomp.setText("filecomp");
		menuItemInstructionFilecomp.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionFilecompActionPerformed(evt);
			}
		});
		menuFileInstructions.add(menuItemInstructionFilecomp);

		menuItemInstructionFileappend.setText("fileappend");
		menuItemInstructionFileappend.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionFileappendActionPerformed(evt);
			}
		});
		menuFileInstructions.add(menuItemInstructionFileappend);

		menuFileInstructions.add(jSeparator6);

		menuItemInstructionFileselect.setText("fileselect");
		menuItemInstructionFileselect.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionFileselectActionPerformed(evt);
			}
		});
		menuFileInstructions.add(menuItemInstructionFileselect);

		menuItemInstructionFile2txt.setText("file2txt");
		menuItemInstructionFile2txt.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionFile2txtActionPerformed(evt);
			}
		});
		menuFileInstructions.add(menuItemInstructionFile2txt);

		menuItemInstructionFile2raw.setText("file2raw");
		menuItemInstructionFile2raw.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionFile2rawActionPerformed(evt);
			}
		});
		menuFileInstructions.add(menuItemInstructionFile2raw);

		menuFileInstructions.add(jSeparator10);

		menuItemInstructionFilestatistic.setText("filestatistic");
		menuItemInstructionFilestatistic.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionFilestatisticActionPerformed(evt);
			}
		});
		menuFileInstructions.add(menuItemInstructionFilestatistic);

		menuItemInstructionFilehistogram.setText("filehistogram");
		menuItemInstructionFilehistogram.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionFilehistogramActionPerformed(evt);
			}
		});
		menuFileInstructions.add(menuItemInstructionFilehistogram);

		menuInsertInstruction.add(menuFileInstructions);

		menuTestbenchInstructions.setText("Testbench");

		menuItemInstructionVhdlsim.setText("vhdlsim");
		menuItemInstructionVhdlsim.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionVhdlsimActionPerformed(evt);
			}
		});
		menuTestbenchInstructions.add(menuItemInstructionVhdlsim);

		menuInsertInstruction.add(menuTestbenchInstructions);

		menuLogicStateAnalyser.setText("Internal Logic State Analyser");

		menuItemInstructionLabaseadr.setText("labaseadr");
		menuItemInstructionLabaseadr.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLabaseadrActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser.add(menuItemInstructionLabaseadr);

		menuItemInstructionLaawidth.setText("laawidth");
		menuItemInstructionLaawidth.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLaawidthActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser.add(menuItemInstructionLaawidth);

		menuItemInstructionLahighadr.setText("lahighadr");
		menuItemInstructionLahighadr.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLahighadrActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser.add(menuItemInstructionLahighadr);

		menuItemInstructionLatvalue.setText("latvalue");
		menuItemInstructionLatvalue.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLatvalueActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser.add(menuItemInstructionLatvalue);

		menuItemInstructionLatcare.setText("latcare");
		menuItemInstructionLatcare.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLatcareActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser.add(menuItemInstructionLatcare);

		menuItemInstructionLacevalue.setText("lacevalue");
		menuItemInstructionLacevalue.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLacevalueActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser.add(menuItemInstructionLacevalue);

		menuItemInstructionLacecare.setText("lacecare");
		menuItemInstructionLacecare.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLacecareActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser.add(menuItemInstructionLacecare);

		menuItemInstructionLacectr.setText("lacectr");
		menuItemInstructionLacectr.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLacectrActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser.add(menuItemInstructionLacectr);

		menuItemInstructionLastart.setText("lastart");
		menuItemInstructionLastart.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLastartActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser.add(menuItemInstructionLastart);

		menuItemInstructionLaread.setText("laread");
		menuItemInstructionLaread.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemInstructionLareadActionPerformed(evt);
			}
		});
		menuLogicStateAnalyser.add(menuItemInstructionLaread);

		menuInsertInstruction.add(menuLogicStateAnalyser);

		menuInsertInstruction.add(jSeparator9);

		menuItemExecuteScript.setText("Execute script");
		menuItemExecuteScript.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemExecuteScriptActionPerformed(evt);
			}
		});
		menuInsertInstruction.add(menuItemExecuteScript);

		menuBar.add(menuInsertInstruction);

		// The handler behind this listener is empty; the menu's only content is the Look and Feel
		// submenu, which the constructor fills.
		menuOptions.setMnemonic(java.awt.event.KeyEvent.VK_O);
		menuOptions.setText("Options");
		menuOptions.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuOptionsActionPerformed(evt);
			}
		});

		menuLookAndFeel.setText("Look and Feel");
		menuOptions.add(menuLookAndFeel);

		menuBar.add(menuOptions);

		menuHelp.setMnemonic(java.awt.event.KeyEvent.VK_H);
		menuHelp.setText("Help");

		// F1 with no modifier opens the help contents through the listener added in the
		// constructor.
		menuItemHelpContents.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_F1, 0));
		menuItemHelpContents.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/help.gif"))); // NOI18N
		menuItemHelpContents.setText("Help Contents");
		menuHelp.add(menuItemHelpContents);

		menuHelp.add(jSeparator5);

		menuItemAbout.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/edu/ralrevio/eit/sia/apsi/resources/icons/info.gif"))); // NOI18N
		// Alt+A opens About while the Help menu is showing.
		menuItemAbout.setMnemonic(java.awt.event.KeyEvent.VK_A);
		menuItemAbout.setText("About");
		menuItemAbout.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuItemAboutActionPerformed(evt);
			}
		});
		menuHelp.add(menuItemAbout);

		menuBar.add(menuHelp);

		setJMenuBar(menuBar);

		// Lays out the content pane with org.jdesktop.layout.GroupLayout. Horizontally, the
		// toolbar and split pane span the full width (711 by default) and the status label sits
		// between container gaps. Vertically, the toolbar is fixed at 25 pixels, the split pane
		// takes all spare height (372 by default), and the status label sits at the bottom.
		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(
				getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				org.jdesktop.layout.GroupLayout.LEADING).add(toolBar,
				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 711, Short.MAX_VALUE).add(
				layout.createSequentialGroup().addContainerGap().add(labelStatus,
				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 691, Short.MAX_VALUE).addContainerGap()).add(
				splitPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 711,
				Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				org.jdesktop.layout.GroupLayout.LEADING).add(
				layout.createSequentialGroup().add(toolBar,
				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25,
				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
				org.jdesktop.layout.LayoutStyle.RELATED).add(splitPane,
				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 372, Short.MAX_VALUE).addPreferredGap(
				org.jdesktop.layout.LayoutStyle.RELATED).add(labelStatus)));
		// pack sizes the window from the preferred sizes set above.
		pack();
	}// </editor-fold>

	/**
	 * Reached through the close box because the default close operation was set to do nothing.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		exitProgram();
	}

	/**
	 * Popup handler. It opens RegisterInsructionDialog for laread, while the menu bar's laread
	 * handler opens LareadInstructionDialog.
	 */
	private void menuItemInstructionLaread1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("laread");
	}

	/**
	 * lastart uses the register dialog in both menus; text is inserted only when the dialog
	 * returns 1.
	 */
	private void menuItemInstructionLastart1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("lastart");
	}

	/**
	 * The remaining popup analyser handlers pass their item label unchanged as the instruction
	 * name.
	 */
	private void menuItemInstructionLacectr1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("lacectr");
	}

	private void menuItemInstructionLacecare1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("lacecare");
	}

	private void menuItemInstructionLacevalue1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("lacevalue");
	}

	private void menuItemInstructionLatcare1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("latcare");
	}

	private void menuItemInstructionLatvalue1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("latvalue");
	}

	private void menuItemInstructionLahighadr1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("lahighadr");
	}

	private void menuItemInstructionLaawidth1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("laawidth");
	}

	/**
	 * Popup labaseadr uses the register dialog; the menu bar's labaseadr opens
	 * LabaseadrInstructionDialog.
	 */
	private void menuItemInstructionLabaseadr1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("labaseadr");
	}

	/**
	 * Inserts "vhdlsim \n" at the caret, trailing space included.
	 */
	private void menuItemInstructionVhdlsim1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertString("vhdlsim");
	}

	/**
	 * The popup file handlers hand a dialog class to insertInstruction, which builds it through
	 * its (Frame, boolean) constructor.
	 */
	private void menuItemInstructionFilehistogram1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(FilehistogramInstructionDialog.class);
	}

	private void menuItemInstructionFilestatistic1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(FilestatisticInstructionDialog.class);
	}

	private void menuItemInstructionFile2raw1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(File2RawInstructionDialog.class);
	}

	private void menuItemInstructionFile2txt1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(File2TxtInstructionDialog.class);
	}

	private void menuItemInstructionFileselect1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(FileselectInstructionDialog.class);
	}

	private void menuItemInstructionFileappend1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(FileappendInstructionDialog.class);
	}

	private void menuItemInstructionFilecomp1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(FilecompInstructionDialog.class);
	}

	/**
	 * Inserts "conv \n"; the menu bar's fileconv opens a dialog instead.
	 */
	private void menuItemInstructionConv1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertString("conv");
	}

	/**
	 * Popup status-register handlers. Each opens RegisterInsructionDialog with the item's operator
	 * text as the instruction name.
	 */
	private void menuItemInstructionStat24ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat-=m");
	}

	private void menuItemInstructonStat14ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat+=m");
	}

	private void menuItemInstructionStat23ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat<=>m");
	}

	private void menuItemInstructionStat22ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat<=m");
	}

	private void menuItemInstructionStat21ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat=>m");
	}

	private void menuItemInstructionStat20ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat^=");
	}

	private void menuItemInstructionStat19ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat|=");
	}

	private void menuItemInstructionStat18ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat&=");
	}

	private void menuItemInstructionStat17ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat/=");
	}

	private void nenuItemInstructionStat6ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat*=");
	}

	private void menuItemInstructionStat16ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat-=");
	}

	private void menuItemInstructionStat15ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat+=");
	}

	private void menuItemInstructionStat13ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat=");
	}

	/**
	 * Popup stat? opens the register dialog, while the menu bar's stat? handler inserts "stat? \n"
	 * with no dialog.
	 */
	private void menuItemInstructionStat5ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat?");
	}

	/**
	 * The popup conditional handlers open the same dialog classes as their menu bar counterparts.
	 */
	private void menuItemInstructionGols1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(GoLsInstructionDialog.class);
	}

	private void menuItemInstructionGoeq1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(GoEqInstructionDialog.class);
	}

	private void menuItemInstructionGogt1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(GoGtInstructionDialog.class);
	}

	/**
	 * This popup item carries the gotobit1 label, so it opens Gotobit1InstructionDialog.
	 */
	private void nenuItemInstructionGotobit2ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(Gotobit1InstructionDialog.class);
	}

	private void menuItemInstructionGotobit1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(Gotobit0InstructionDialog.class);
	}

	/**
	 * This popup item carries the waitbit1 label, so it opens Waitbit1IstructionDialog.
	 */
	private void menuItemInstrictionWaitbit2ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(Waitbit1IstructionDialog.class);
	}

	private void menuItemInstructionWaitbit1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(Waitbit0InstructionDialog.class);
	}

	private void menuItemInstructionLoop1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(LoopInstructionDialog.class);
	}

	private void menuItemInstructionGoto1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(GotoInstructionDialog.class);
	}

	private void menuItemInstructionComment1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(CommentInstructionDialog.class);
	}

	private void menuItemInstructionPrint1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(PrintInstructionDialog.class);
	}

	/**
	 * Inserts "waitforkey \n" with no dialog.
	 */
	private void menuItemInstructionWaitforkey1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertString("waitforkey");
	}

	/**
	 * Inserts the script word "exit \n" into the text; it does not close the editor.
	 */
	private void menuItemInstructionExit1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertString("exit");
	}

	private void menuItemInstructionRun1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(RunInstructionDialog.class);
	}

	private void menuItemInstructionSleep1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(SleepInstructionDialog.class);
	}

	private void menuItemInstructionEppmode1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(EppmodeInstructionDialog.class);
	}

	/**
	 * Inserts "ver \n" with no dialog.
	 */
	private void menuItemInstructionVer1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertString("ver");
	}

	private void menuItemInstructionBaseadr1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(BaseadrInstructionDialog.class);
	}

	private void menuItemInstructionReadbyte1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(ReadbyteInstructionDialog.class);
	}

	private void menuItemInstructionReadblock1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(ReadblockInstructionDialog.class);
	}

	private void menuItemInstructionConfig1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(ConfigInstructionDialog.class);
	}

	/**
	 * Same modal About dialog as the Help menu item.
	 */
	private void buttonAboutActionPerformed(java.awt.event.ActionEvent evt) {
		showAboutDialog();
	}

	/**
	 * Menu bar laread opens its own dialog, unlike the popup item, which uses the register dialog.
	 */
	private void menuItemInstructionLareadActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(LareadInstructionDialog.class);
	}

	/**
	 * These menu bar analyser handlers use the register dialog, the same as the popup.
	 */
	private void menuItemInstructionLastartActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("lastart");
	}

	private void menuItemInstructionLacectrActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("lacectr");
	}

	private void menuItemInstructionLacecareActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("lacecare");
	}

	private void menuItemInstructionLacevalueActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("lacevalue");
	}

	private void menuItemInstructionLatcareActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("latcare");
	}

	private void menuItemInstructionLatvalueActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("latvalue");
	}

	private void menuItemInstructionLahighadrActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("lahighadr");
	}

	private void menuItemInstructionLaawidthActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("laawidth");
	}

	/**
	 * Menu bar labaseadr opens LabaseadrInstructionDialog.
	 */
	private void menuItemInstructionLabaseadrActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(LabaseadrInstructionDialog.class);
	}

	private void menuItemInstructionFilehistogramActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(FilehistogramInstructionDialog.class);
	}

	private void menuItemInstructionFilestatisticActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(FilestatisticInstructionDialog.class);
	}

	/**
	 * Inserts "vhdlsim \n", the same as the popup item.
	 */
	private void menuItemInstructionVhdlsimActionPerformed(java.awt.event.ActionEvent evt) {
		insertString("vhdlsim");
	}

	private void menuItemInstructionFile2rawActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(File2RawInstructionDialog.class);
	}

	private void menuItemInstructionFile2txtActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(File2TxtInstructionDialog.class);
	}

	private void menuItemInstructionFileselectActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(FileselectInstructionDialog.class);
	}

	private void menuItemInstructionFileappendActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(FileappendInstructionDialog.class);
	}

	private void menuItemInstructionFilecompActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(FilecompInstructionDialog.class);
	}

	/**
	 * Opens FileconvInstructionDialog; the popup's conv item inserts a bare word instead.
	 */
	private void menuItemInstructionFileconvActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(FileconvInstructionDialog.class);
	}

	/**
	 * Menu bar stat? inserts "stat? \n" directly, without the register dialog the popup item
	 * opens.
	 */
	private void menuItemInstructionStat1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertString("stat?");
	}

	/**
	 * The other menu bar status-register handlers match the popup ones and use the register
	 * dialog.
	 */
	private void menuItemInstructionStat14ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat-=m");
	}

	private void menuItemInstructonStat13ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat+=m");
	}

	private void menuItemInstructionStat12ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat<=>m");
	}

	private void menuItemInstructionStat11ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat<=m");
	}

	private void menuItemInstructionStat10ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat=>m");
	}

	private void menuItemInstructionStat9ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat^=");
	}

	private void menuItemInstructionStat8ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat|=");
	}

	private void menuItemInstructionStat7ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat&=");
	}

	private void menuItemInstructionStat6ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat/=");
	}

	private void nenuItemInstructionStat5ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat*=");
	}

	private void menuItemInstructionStat4ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat-=");
	}

	private void menuItemInstructionStat3ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat+=");
	}

	private void menuItemInstructionStat2ActionPerformed(java.awt.event.ActionEvent evt) {
		insertRegisterInstruction("stat=");
	}

	private void menuItemInstructionGolsActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(GoLsInstructionDialog.class);
	}

	private void menuItemInstructionGoeqActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(GoEqInstructionDialog.class);
	}

	private void menuItemInstructionGogtActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(GoGtInstructionDialog.class);
	}

	private void nenuItemInstructionGotobit1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(Gotobit1InstructionDialog.class);
	}

	private void menuItemInstructionGotobit0ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(Gotobit0InstructionDialog.class);
	}

	private void menuItemInstrictionWaitbit1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(Waitbit1IstructionDialog.class);
	}

	private void menuItemInstructionWaitbit0ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(Waitbit0InstructionDialog.class);
	}

	private void menuItemInstructionLoopActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(LoopInstructionDialog.class);
	}

	private void menuItemInstructionGotoActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(GotoInstructionDialog.class);
	}

	private void menuItemInstructionCommentActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(CommentInstructionDialog.class);
	}

	private void menuItemInstructionPrintActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(PrintInstructionDialog.class);
	}

	private void menuItemInstructionRunActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(RunInstructionDialog.class);
	}

	private void menuItemInstructionWaitforkeyActionPerformed(java.awt.event.ActionEvent evt) {
		insertString("waitforkey");
	}

	private void menuItemInstructionExitActionPerformed(java.awt.event.ActionEvent evt) {
		insertString("exit");
	}

	private void menuItemInstructionSleepActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(SleepInstructionDialog.class);
	}

	private void menuItemInstructionEppmodeActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(EppmodeInstructionDialog.class);
	}

	private void menuItemInstructionVerActionPerformed(java.awt.event.ActionEvent evt) {
		insertString("ver");
	}

	private void menuItemInstructionBaseadrActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(BaseadrInstructionDialog.class);
	}

	private void menuItemInstructionReadbyteActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(ReadbyteInstructionDialog.class);
	}

	private void menuItemInstructionReadblockActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(ReadblockInstructionDialog.class);
	}

	/**
	 * Empty; nothing happens when the Options menu itself fires an action.
	 */
	private void menuOptionsActionPerformed(java.awt.event.ActionEvent evt) {
	}

	/**
	 * Popup Execute script.
	 */
	private void menuItemExecuteScript1ActionPerformed(java.awt.event.ActionEvent evt) {
		executeScript();
	}

	private void menuItemInstructionWritebyte1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(WritebyteInstructionDialog.class);
	}

	private void menuItemInstructionWriteblock1ActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(WriteblockInstructionDialog.class);
	}

	/**
	 * With a file attached, the text is written straight to it; an untitled document goes through
	 * saveAsFile and its chooser. Both results are ignored here, and after a failed write the flag
	 * stays set, so Save stays enabled for another try.
	 */
	private void menuItemSaveActionPerformed(java.awt.event.ActionEvent evt) {
		if (documentFile != null) {
			saveAPSIFile(documentFile);
		} else {
			saveAsFile();
		}
	}

	/**
	 * openAPSIFile first runs newScript, so a modified document prompts before the chooser opens.
	 */
	private void menuItemOpenActionPerformed(java.awt.event.ActionEvent evt) {
		openAPSIFile();
	}

	private void buttonOpenActionPerformed(java.awt.event.ActionEvent evt) {
		openAPSIFile();
	}

	private void menuItemExecuteScriptActionPerformed(java.awt.event.ActionEvent evt) {
		executeScript();
	}

	/**
	 * Restores the ready message after the Execute hint.
	 */
	private void buttonExecuteMouseExited(java.awt.event.MouseEvent evt) {
		labelStatus.setText(appState.getMessage());
	}

	/**
	 * Hover hints are plain label text; nothing else depends on them.
	 */
	private void buttonExecuteMouseEntered(java.awt.event.MouseEvent evt) {
		labelStatus.setText("Execute APSI script..");
	}

	private void buttonCloseMouseExited(java.awt.event.MouseEvent evt) {
		labelStatus.setText(appState.getMessage());
	}

	private void buttonCloseMouseEntered(java.awt.event.MouseEvent evt) {
		labelStatus.setText("Close APSI script file..");
	}

	/**
	 * Clears the editor through newScript, asking to save first when the text is modified.
	 */
	private void menuItemNewActionPerformed(java.awt.event.ActionEvent evt) {
		newScript();
	}

	private void buttonNewActionPerformed(java.awt.event.ActionEvent evt) {
		newScript();
	}

	private void menuItemOpenMouseExited(java.awt.event.MouseEvent evt) {
		labelStatus.setText(appState.getMessage());
	}

	/**
	 * Empty, so hovering Open in the File menu leaves the status text unchanged; the exit handler
	 * still restores the ready message.
	 */
	private void menuItemOpenMouseEntered(java.awt.event.MouseEvent evt) {
	}

	private void buttonOpenMouseExited(java.awt.event.MouseEvent evt) {
		labelStatus.setText(appState.getMessage());
	}

	private void buttonOpenMouseEntered(java.awt.event.MouseEvent evt) {
		labelStatus.setText("Open APSI script file..");
	}

	private void buttonNewMouseExited(java.awt.event.MouseEvent evt) {
		labelStatus.setText(appState.getMessage());
	}

	private void buttonNewMouseEntered(java.awt.event.MouseEvent evt) {
		labelStatus.setText("Create new APSI script file..");
	}

	private void menuItemInstructionWritebyteActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(WritebyteInstructionDialog.class);
	}

	private void menuItemInstructionWriteblockActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(WriteblockInstructionDialog.class);
	}

	private void buttonExecuteActionPerformed(java.awt.event.ActionEvent evt) {
		executeScript();
	}

	/**
	 * With no selection, or an empty one, the whole console text is copied. For example, after one
	 * run with nothing selected, the clipboard gets the "console.." placeholder followed by the
	 * process output.
	 */
	private void menuItemCopyConsoeActionPerformed(java.awt.event.ActionEvent evt) {
		String selectedText = textAreaConsole.getSelectedText();
		String str = selectedText == null || selectedText.length() == 0
				? textAreaConsole.getText() : selectedText;
		StringSelection ss = new StringSelection(str);
		// A null owner means this class is not told when another program replaces the clipboard
		// contents.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
	}

	/**
	 * The toolbar, popup and Edit menu each route to the same three helpers: pastle, copy and cut.
	 */
	private void buttonPastleActionPerformed(java.awt.event.ActionEvent evt) {
		pastle();
	}

	private void buttonCopyActionPerformed(java.awt.event.ActionEvent evt) {
		copy();
	}

	private void buttonCutActionPerformed(java.awt.event.ActionEvent evt) {
		cut();
	}

	private void menuItemPopupPastleActionPerformed(java.awt.event.ActionEvent evt) {
		pastle();
	}

	private void menuItemPopupCopyActionPerformed(java.awt.event.ActionEvent evt) {
		copy();
	}

	private void menuItemPopupCutActionPerformed(java.awt.event.ActionEvent evt) {
		cut();
	}

	private void menuItemPastleActionPerformed(java.awt.event.ActionEvent evt) {
		pastle();
	}

	private void menuItemCopyActionPerformed(java.awt.event.ActionEvent evt) {
		copy();
	}

	private void menuItemCutActionPerformed(java.awt.event.ActionEvent evt) {
		cut();
	}

	/**
	 * The console is not part of the editor document, so clearing it is not undoable and leaves
	 * the modified flag alone.
	 */
	private void menuItemClearActionPerformed(java.awt.event.ActionEvent evt) {
		textAreaConsole.setText("");
	}

	/**
	 * The Edit menu, popup and toolbar each route to the same undo and redo helpers.
	 */
	private void menuItemRedoActionPerformed(java.awt.event.ActionEvent evt) {
		redo();
	}

	private void menuItemPopupRedoActionPerformed(java.awt.event.ActionEvent evt) {
		redo();
	}

	private void buttonRedoActionPerformed(java.awt.event.ActionEvent evt) {
		redo();
	}

	private void buttonUndoActionPerformed(java.awt.event.ActionEvent evt) {
		undo();
	}

	private void menuItemPopupUndoActionPerformed(java.awt.event.ActionEvent evt) {
		undo();
	}

	private void menuItemUndoActionPerformed(java.awt.event.ActionEvent evt) {
		undo();
	}

	private void buttonSaveAsActionPerformed(java.awt.event.ActionEvent evt) {
		saveAsFile();
	}

	/**
	 * Close is the same as New: newScript clears the editor, asking to save first when modified.
	 * Its result is ignored here; on success clear disables the Close button.
	 */
	private void buttonCloseActionPerformed(java.awt.event.ActionEvent evt) {
		newScript();
	}

	private void menuItemInstructionConfigActionPerformed(java.awt.event.ActionEvent evt) {
		insertInstruction(ConfigInstructionDialog.class);
	}

	/**
	 * Save As always shows the chooser, even when a file is attached.
	 */
	private void menuItemSaveAsActionPerformed(java.awt.event.ActionEvent evt) {
		saveAsFile();
	}

	private void menuItemCloseActionPerformed(java.awt.event.ActionEvent evt) {
		newScript();
	}

	/**
	 * Same logic as the Save menu item, used by the toolbar button.
	 */
	private void buttonSaveActionPerformed(java.awt.event.ActionEvent evt) {
		if (documentFile != null) {
			saveAPSIFile(documentFile);
		} else {
			saveAsFile();
		}
	}

	/**
	 * setText("") is recorded by the undo manager, so clearing can be undone. Like any recorded
	 * change, it marks the document modified.
	 */
	private void menuItemClearDocumentActionPerformed(java.awt.event.ActionEvent evt) {
		lineNumberedTextPane.getTextPane().setText("");
	}

	private void menuItemNewMouseExited(java.awt.event.MouseEvent evt) {
		labelStatus.setText(appState.getMessage());
	}

	private void menuItemNewMouseEntered(java.awt.event.MouseEvent evt) {
	}

	private void menuItemExitActionPerformed(java.awt.event.ActionEvent evt) {
		exitProgram();
	}

	/**
	 * newScript returns true after the text is saved, discarded or found unmodified, and the
	 * editor has been cleared; System.exit(0) then ends the JVM. Cancel, closing the prompt, a
	 * cancelled chooser or a failed write return false and leave the window open.
	 */
	private void exitProgram() {
		if (newScript()) {
			System.exit(0);
		}
	}

	/**
	 * The second constructor argument is true. setVisible returns once the dialog is dismissed,
	 * and the dialog is centred over this frame.
	 */
	private void showAboutDialog() {
		JDialog aboutDialog = new AboutDialog(this, true);
		aboutDialog.setLocationRelativeTo(this);
		aboutDialog.setVisible(true);
	}

	private void menuItemAboutActionPerformed(java.awt.event.ActionEvent evt) {
		showAboutDialog();
	}
	/**
	 * Component fields assigned in initComponents. Several are referenced only there, to wire
	 * their listeners.
	 */
	private javax.swing.JButton buttonAbout;
	private javax.swing.JButton buttonClose;
	private javax.swing.JButton buttonCopy;
	private javax.swing.JButton buttonCut;
	private javax.swing.JButton buttonExecute;
	private javax.swing.JButton buttonExit;
	private javax.swing.JButton buttonHelp;
	private javax.swing.JButton buttonNew;
	private javax.swing.JButton buttonOpen;
	private javax.swing.JButton buttonPastle;
	private javax.swing.JButton buttonRedo;
	private javax.swing.JButton buttonSave;
	private javax.swing.JButton buttonSaveAs;
	private javax.swing.JButton buttonUndo;
	private javax.swing.JLabel labelStatus;
	private javax.swing.JMenuBar menuBar;
	private javax.swing.JMenu menuBasicInstructions;
	private javax.swing.JMenu menuBasicInstructions1;
	private javax.swing.JMenu menuConditionalInstructions;
	private javax.swing.JMenu menuConditionalInstructions1;
	private javax.swing.JMenu menuEdit;
	private javax.swing.JMenu menuFile;
	private javax.swing.JMenu menuFileInstructions;
	private javax.swing.JMenu menuFileInstructions1;
	private javax.swing.JMenu menuFlowcontrolInstructions;
	private javax.swing.JMenu menuFlowcontrolInstructions1;
	private javax.swing.JMenu menuHelp;
	private javax.swing.JMenu menuInsertInstruction;
	private javax.swing.JMenu menuInsertInstruction1;
	private javax.swing.JMenuItem menuItemAbout;
	private javax.swing.JMenuItem menuItemClear;
	private javax.swing.JMenuItem menuItemClearDocument;
	private javax.swing.JMenuItem menuItemClose;
	private javax.swing.JMenuItem menuItemCopy;
	private javax.swing.JMenuItem menuItemCopyConsoe;
	private javax.swing.JMenuItem menuItemCut;
	private javax.swing.JMenuItem menuItemExecuteScript;
	private javax.swing.JMenuItem menuItemExecuteScript1;
	private javax.swing.JMenuItem menuItemExit;
	private javax.swing.JMenuItem menuItemHelpContents;
	private javax.swing.JMenuItem menuItemInstrictionWaitbit1;
	private javax.swing.JMenuItem menuItemInstrictionWaitbit2;
	private javax.swing.JMenuItem menuItemInstructionBaseadr;
	private javax.swing.JMenuItem menuItemInstructionBaseadr1;
	private javax.swing.JMenuItem menuItemInstructionComment;
	private javax.swing.JMenuItem menuItemInstructionComment1;
	private javax.swing.JMenuItem menuItemInstructionConfig;
	private javax.swing.JMenuItem menuItemInstructionConfig1;
	private javax.swing.JMenuItem menuItemInstructionConv1;
	private javax.swing.JMenuItem menuItemInstructionEppmode;
	private javax.swing.JMenuItem menuItemInstructionEppmode1;
	private javax.swing.JMenuItem menuItemInstructionExit;
	private javax.swing.JMenuItem menuItemInstructionExit1;
	private javax.swing.JMenuItem menuItemInstructionFile2raw;
	private javax.swing.JMenuItem menuItemInstructionFile2raw1;
	private javax.swing.JMenuItem menuItemInstructionFile2txt;
	private javax.swing.JMenuItem menuItemInstructionFile2txt1;
	private javax.swing.JMenuItem menuItemInstructionFileappend;
	private javax.swing.JMenuItem menuItemInstructionFileappend1;
	private javax.swing.JMenuItem menuItemInstructionFilecomp;
	private javax.swing.JMenuItem menuItemInstructionFilecomp1;
	private javax.swing.JMenuItem menuItemInstructionFileconv;
	private javax.swing.JMenuItem menuItemInstructionFilehistogram;
	private javax.swing.JMenuItem menuItemInstructionFilehistogram1;
	private javax.swing.JMenuItem menuItemInstructionFileselect;
	private javax.swing.JMenuItem menuItemInstructionFileselect1;
	private javax.swing.JMenuItem menuItemInstructionFilestatistic;
	private javax.swing.JMenuItem menuItemInstructionFilestatistic1;
	private javax.swing.JMenuItem menuItemInstructionGoeq;
	private javax.swing.JMenuItem menuItemInstructionGoeq1;
	private javax.swing.JMenuItem menuItemInstructionGogt;
	private javax.swing.JMenuItem menuItemInstructionGogt1;
	private javax.swing.JMenuItem menuItemInstructionGols;
	private javax.swing.JMenuItem menuItemInstructionGols1;
	private javax.swing.JMenuItem menuItemInstructionGoto;
	private javax.swing.JMenuItem menuItemInstructionGoto1;
	private javax.swing.JMenuItem menuItemInstructionGotobit0;
	private javax.swing.JMenuItem menuItemInstructionGotobit1;
	private javax.swing.JMenuItem menuItemInstructionLaawidth;
	private javax.swing.JMenuItem menuItemInstructionLaawidth1;
	private javax.swing.JMenuItem menuItemInstructionLabaseadr;
	private javax.swing.JMenuItem menuItemInstructionLabaseadr1;
	private javax.swing.JMenuItem menuItemInstructionLacecare;
	private javax.swing.JMenuItem menuItemInstructionLacecare1;
	private javax.swing.JMenuItem menuItemInstructionLacectr;
	private javax.swing.JMenuItem menuItemInstructionLacectr1;
	private javax.swing.JMenuItem menuItemInstructionLacevalue;
	private javax.swing.JMenuItem menuItemInstructionLacevalue1;
	private javax.swing.JMenuItem menuItemInstructionLahighadr;
	private javax.swing.JMenuItem menuItemInstructionLahighadr1;
	private javax.swing.JMenuItem menuItemInstructionLaread;
	private javax.swing.JMenuItem menuItemInstructionLaread1;
	private javax.swing.JMenuItem menuItemInstructionLastart;
	private javax.swing.JMenuItem menuItemInstructionLastart1;
	private javax.swing.JMenuItem menuItemInstructionLatcare;
	private javax.swing.JMenuItem menuItemInstructionLatcare1;
	private javax.swing.JMenuItem menuItemInstructionLatvalue;
	private javax.swing.JMenuItem menuItemInstructionLatvalue1;
	private javax.swing.JMenuItem menuItemInstructionLoop;
	private javax.swing.JMenuItem menuItemInstructionLoop1;
	private javax.swing.JMenuItem menuItemInstructionPrint;
	private javax.swing.JMenuItem menuItemInstructionPrint1;
	private javax.swing.JMenuItem menuItemInstructionReadblock;
	private javax.swing.JMenuItem menuItemInstructionReadblock1;
	private javax.swing.JMenuItem menuItemInstructionReadbyte;
	private javax.swing.JMenuItem menuItemInstructionReadbyte1;
	private javax.swing.JMenuItem menuItemInstructionRun;
	private javax.swing.JMenuItem menuItemInstructionRun1;
	private javax.swing.JMenuItem menuItemInstructionSleep;
	private javax.swing.JMenuItem menuItemInstructionSleep1;
	private javax.swing.JMenuItem menuItemInstructionStat1;
	private javax.swing.JMenuItem menuItemInstructionStat10;
	private javax.swing.JMenuItem menuItemInstructionStat11;
	private javax.swing.JMenuItem menuItemInstructionStat12;
	private javax.swing.JMenuItem menuItemInstructionStat13;
	private javax.swing.JMenuItem menuItemInstructionStat14;
	private javax.swing.JMenuItem menuItemInstructionStat15;
	private javax.swing.JMenuItem menuItemInstructionStat16;
	private javax.swing.JMenuItem menuItemInstructionStat17;
	private javax.swing.JMenuItem menuItemInstructionStat18;
	private javax.swing.JMenuItem menuItemInstructionStat19;
	private javax.swing.JMenuItem menuItemInstructionStat2;
	private javax.swing.JMenuItem menuItemInstructionStat20;
	private javax.swing.JMenuItem menuItemInstructionStat21;
	private javax.swing.JMenuItem menuItemInstructionStat22;
	private javax.swing.JMenuItem menuItemInstructionStat23;
	private javax.swing.JMenuItem menuItemInstructionStat24;
	private javax.swing.JMenuItem menuItemInstructionStat3;
	private javax.swing.JMenuItem menuItemInstructionStat4;
	private javax.swing.JMenuItem menuItemInstructionStat5;
	private javax.swing.JMenuItem menuItemInstructionStat6;
	private javax.swing.JMenuItem menuItemInstructionStat7;
	private javax.swing.JMenuItem menuItemInstructionStat8;
	private javax.swing.JMenuItem menuItemInstructionStat9;
	private javax.swing.JMenuItem menuItemInstructionVer;
	private javax.swing.JMenuItem menuItemInstructionVer1;
	private javax.swing.JMenuItem menuItemInstructionVhdlsim;
	private javax.swing.JMenuItem menuItemInstructionVhdlsim1;
	private javax.swing.JMenuItem menuItemInstructionWaitbit0;
	private javax.swing.JMenuItem menuItemInstructionWaitbit1;
	private javax.swing.JMenuItem menuItemInstructionWaitforkey;
	private javax.swing.JMenuItem menuItemInstructionWaitforkey1;
	private javax.swing.JMenuItem menuItemInstructionWriteblock;
	private javax.swing.JMenuItem menuItemInstructionWriteblock1;
	private javax.swing.JMenuItem menuItemInstructionWritebyte;
	private javax.swing.JMenuItem menuItemInstructionWritebyte1;
	private javax.swing.JMenuItem menuItemInstructonStat13;
	private javax.swing.JMenuItem menuItemInstructonStat14;
	private javax.swing.JMenuItem menuItemNew;
	private javax.swing.JMenuItem menuItemOpen;
	private javax.swing.JMenuItem menuItemPastle;
	private javax.swing.JMenuItem menuItemPopupCopy;
	private javax.swing.JMenuItem menuItemPopupCut;
	private javax.swing.JMenuItem menuItemPopupPastle;
	private javax.swing.JMenuItem menuItemPopupRedo;
	private javax.swing.JMenuItem menuItemPopupUndo;
	private javax.swing.JMenuItem menuItemRedo;
	private javax.swing.JMenuItem menuItemSave;
	private javax.swing.JMenuItem menuItemSaveAs;
	private javax.swing.JMenuItem menuItemUndo;
	private javax.swing.JMenu menuLogicStateAnalyser;
	private javax.swing.JMenu menuLogicStateAnalyser1;
	private javax.swing.JMenu menuLookAndFeel;
	private javax.swing.JMenu menuOptions;
	private javax.swing.JMenu menuStatusRegisterInstructions;
	private javax.swing.JMenu menuStatusRegisterInstructions1;
	private javax.swing.JMenu menuTestbenchInstructions;
	private javax.swing.JMenu menuTestbenchInstructions1;
	private javax.swing.JMenuItem nenuItemInstructionGotobit1;
	private javax.swing.JMenuItem nenuItemInstructionGotobit2;
	private javax.swing.JMenuItem nenuItemInstructionStat5;
	private javax.swing.JMenuItem nenuItemInstructionStat6;
	private javax.swing.JPanel panelEditor;
	private javax.swing.JPopupMenu popupMenu;
	private javax.swing.JPopupMenu popupMenuConsole;
	private javax.swing.JScrollPane scrollPaneConsole;
	private javax.swing.JSplitPane splitPane;
	private javax.swing.JTextArea textAreaConsole;
	private javax.swing.JToolBar toolBar;
	private javax.swing.JToolBar toolBarApp;
	private javax.swing.JToolBar toolBarClipboard;
	private javax.swing.JToolBar toolBarEdit;
	private javax.swing.JToolBar toolBarExit;
	private javax.swing.JToolBar toolBarFile;
	private javax.swing.JToolBar toolBarHelp;

	/**
	 * Assumes the caller handles undo and the title. setText("") removes any text through the
	 * document, so the undo listener records it and sets the flag; documentFile is cleared before
	 * the flag is reset, so the title falls back to the untitled name.
	 */
	private void clearContent() {
		// zerujemy content
		textPaneEditor.setText("");
		// czyscimy link do pliku
		documentFile = null;
		// Resets the flag that the setText call just set. For example, a file named demo with text
		// gives "demo - APSI Editor *" after the remove, then "Untitled - APSI Editor".
		setIsDocumentModified(false);
	}
	// undo-redo

	private final UndoManager undoManager;

	/**
	 * Returns true when the editor has been cleared and false when it was left as it was. An
	 * unmodified document is cleared without a prompt, which also detaches an opened file.
	 * Otherwise, the user is asked to save, and the untitled and named cases differ only in how
	 * the save is done.
	 */
	private boolean newScript() {
		// skoro sie nie zmienila, to mozemy od razu czyscic..
		if (!isDocumentModified) {
			clear();
			return true;
		}
		if (documentFile == null) {
			// showConfirmDialog with no option type shows Yes, No and Cancel.
			int answer = JOptionPane.showConfirmDialog(this,
					"Content has been modified.\n"
					+ "Save changes?");
			// zapisujemy zmiany
			if (answer == JOptionPane.YES_OPTION) {
				// For an untitled document YES goes through the Save As chooser. A cancelled
				// chooser or a failed save gives false and keeps the text.
				if (!saveAsFile()) {
					return false;
				}
				clear();
				return true;
			} // nie zapisujemy zmian - wszystko wywalamy do kosza
			else if (answer == JOptionPane.NO_OPTION) {
				clear();
				return true;
			}
			return false;
		} else {
			// The prompt names the attached file, for example "File demo has been modified."
			int answer = JOptionPane.showConfirmDialog(this,
					"File " + documentFile.getName()
					+ " has been modified.\n"
					+ "Save changes?");
			// zapisujemy zmiany
			if (answer == JOptionPane.YES_OPTION) {
				// A failed save gives false and keeps the text.
				if (!saveAPSIFile(documentFile)) {
					return false;
				}
				clear();
				return true;
			} // nie zapisujemy zmian - wszystko wywalamy do kosza
			else if (answer == JOptionPane.NO_OPTION) {
				clear();
				return true;
			}
			// Cancel and closing the prompt with its close box (CLOSED_OPTION) both land here, and
			// the editor is left untouched.
			return false;
		}
	}

	/**
	 * Full reset of the editor's state: content, file, title, undo history and the undo, redo and
	 * Close button states. Every path in newScript that gives true runs it first.
	 */
	private void clear() {
		clearContent();
		// czyscimy tytul okna
		setTitle(UNITLED + " - " + WINDOW_TITLE);
		// czyscimy UndoManager
		undoManager.discardAllEdits();
		// zeruejemy przyciski
		buttonUndo.setEnabled(false);
		buttonRedo.setEnabled(false);
		buttonClose.setEnabled(false);
		// modyfikujemy menu "czynnosci" tak by uzytkownik wiedzial, czy moze
		menuItemUndo.setEnabled(false);
		menuItemRedo.setEnabled(false);

		// The popup items have to be reset separately because they are separate components from
		// the Edit menu items.
		menuItemPopupUndo.setEnabled(false);
		menuItemPopupRedo.setEnabled(false);
	}

	/**
	 * Asks to close the current text first, then lets the user pick one file and appends its lines
	 * to the now empty document. If the chooser is cancelled, newScript has already cleared the
	 * editor, so the window ends up empty and untitled.
	 */
	private void openAPSIFile() {
		// zamykamy..
		if (!newScript()) {
			return;
		}
		// tworzymy..
		JFileChooser fileChooser = new JFileChooser();
		// A new chooser each time opens in the user's default directory instead of the last one
		// used.
		fileChooser.setMultiSelectionEnabled(false);
		// APSIFileFilter decides which files the chooser lists; the user can still type any name.
		fileChooser.setFileFilter(new APSIFileFilter());
		// wybieramy..
		int returnVal = fileChooser.showOpenDialog(this);
		// opcja wybrana..
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// documentFile and the title are set before the file is read. If the file can't be
			// read, the stack trace is printed and the editor is cleared, so no part of it can be
			// saved over the file.
			documentFile = fileChooser.getSelectedFile();
			// zmieniamy tytul..
			setTitle(documentFile.getName() + " - " + WINDOW_TITLE);
			// pobieramy zaznaczony..
			BufferedReader in = null;
			try {
				in = new BufferedReader(new FileReader(documentFile));
				String line;
				Document doc = textPaneEditor.getDocument();
				// readLine strips the line terminator, so "\r\n" and "\n" both load as "\n", and a
				// last line without a terminator gains one. For example, a file holding "a\r\nb"
				// loads as "a\nb\n", four characters.
				while ((line = in.readLine()) != null) {
					// Each line is appended at the current end of the document. These inserts set
					// the modified flag, which is cleared once the file is loaded.
					doc.insertString(doc.getLength(), line + "\n", null);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				clear();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				clear();
				return;
			} catch (BadLocationException e) {
				// Unlike the two I/O failures, a BadLocationException only prints its trace; the
				// method goes on to keep the partial text, discard edits and mark the document
				// unmodified.
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						// Closes the file whether reading ended normally or by an exception; a
						// failure to close is only printed.
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// wlaczamy przycisk zamykania
			undoManager.discardAllEdits();
			// Discarding the edits first means the load itself cannot be undone; the undo buttons
			// stay as clear left them, which is disabled.
			menuItemClose.setEnabled(true);
			buttonClose.setEnabled(true);
			// Loading set the flag; the file as loaded is unmodified. It runs only after a file
			// was chosen.
			setIsDocumentModified(false);
		} else {
			// A cancelled chooser arrives here after newScript has already cleared the editor.
			return;
		}
	}

	/**
	 * Writes the whole editor text to the file, replacing its contents, and returns whether it
	 * succeeded. FileWriter uses the platform default charset.
	 */
	private boolean saveAPSIFile(File file) {
		// Copies the editor text into the file through a StringReader and a BufferedWriter. The
		// text uses the "\n" separators held in the document, so that is what the file gets.
		StringReader in = null;
		BufferedWriter out = null;
		try {
			in = new StringReader(textPaneEditor.getText());
			out = new BufferedWriter(new FileWriter(file));
			// A 1024-character buffer: a 2500-character script is written in three passes of 1024,
			// 1024 and 452 characters.
			char[] buffer = new char[1024];
			int readChars = 0;
			while ((readChars = in.read(buffer)) != -1) {
				out.write(buffer, 0, readChars);
			}
			// The modified flag is cleared only when every write succeeded. On an IOException it
			// stays set, the error goes to stderr and false is returned.
			setIsDocumentModified(false);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// Closing flushes the BufferedWriter, so buffered characters reach the file only at
			// this point.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				// StringReader.close declares no checked exception, so it needs no try block.
				in.close();
			}
		}
	}

	/**
	 * Returns true when the user approves a file in the chooser and the write succeeds. The file is
	 * used exactly as chosen; no extension is added here.
	 */
	private boolean saveAsFile() {
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setFileFilter(new APSIFileFilter());
		int returnVal = fileChooser.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			documentFile = fileChooser.getSelectedFile();
			if (!saveAPSIFile(documentFile)) {
				return false;
			}
			// An unmodified document keeps its flag, so setIsDocumentModified leaves the title
			// alone; the new name is set here.
			setTitle(documentFile.getName() + " - " + WINDOW_TITLE);
			// A file is now attached, so both Close controls become usable.
			menuItemClose.setEnabled(true);
			buttonClose.setEnabled(true);
			return true;
		}
		// A cancelled chooser leaves documentFile and the flag as they were.
		return false;
	}

	/**
	 * Single place where the flag changes. On a transition, it rebuilds the title from the
	 * attached file or the untitled name and sets both Save controls to the new flag. For example,
	 * with a file named demo, false to true gives "demo - APSI Editor *" and enables Save.
	 */
	private void setIsDocumentModified(boolean isDocumentModified) {
		// nic sie nie skopalo
		if (this.isDocumentModified == isDocumentModified) {
			return;
		}
		// zmienilismy flage
		// modyfikujemy titla
		String fileName = documentFile != null ? documentFile.getName()
				: UNITLED;

		// The trailing " *" is the only visible mark of unsaved changes.
		if (isDocumentModified) {
			setTitle(fileName + " - " + WINDOW_TITLE + " *");
			menuItemSave.setEnabled(true);
			buttonSave.setEnabled(true);
		} else {
			setTitle(fileName + " - " + WINDOW_TITLE);
			menuItemSave.setEnabled(false);
			buttonSave.setEnabled(false);
		}

		// nie jestesmy swiezo zaladowani
		if (documentFile != null) {
			buttonSave.setEnabled(isDocumentModified);
			menuItemSave.setEnabled(isDocumentModified);
		}
		// aktualizujemy flage
		this.isDocumentModified = isDocumentModified;
	}

	/**
	 * Opens the modal register dialog for the named instruction. If showDialog returns 1, the
	 * dialog's text plus a newline is inserted at the caret; any other result inserts nothing. The
	 * insert goes through the document, so the undo listener records it and marks the text
	 * modified.
	 */
	private void insertRegisterInstruction(String instruction) {
		RegisterInsructionDialog dlg =
				new RegisterInsructionDialog(this, true, instruction);
		switch (dlg.showDialog()) {

			case 1:
				try {
					// The caret position is read when the dialog closes, so it is where the user
					// left the caret before opening the dialog.
					textPaneEditor.getDocument().insertString(textPaneEditor.getCaretPosition(),
							dlg.getInstruction() + "\n", null);
				} catch (BadLocationException e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * Creates the given dialog class by reflection, shows it, and on a result of 1 inserts its
	 * text plus a newline at the caret. Each dialog class must declare a public constructor taking
	 * (Frame, boolean); this frame is passed as the Frame and true as the flag.
	 */
	private void insertInstruction(Class<? extends InsertInstructionDialog> type) {
		// getConstructor finds only public constructors whose parameter types match exactly, so a
		// constructor taking JFrame would not match.
		Class[] params = {Frame.class, boolean.class};
		try {
			Constructor c = type.getConstructor(params);
			// newInstance unboxes the Boolean true into the boolean parameter.
			InsertInstructionDialog dlg = (InsertInstructionDialog) c.newInstance(this, true);
			switch (dlg.showDialog()) {
				case 1:
					try {
						textPaneEditor.getDocument().insertString(textPaneEditor.getCaretPosition(),
								dlg.getInstruction() + "\n", null);
					} catch (BadLocationException e) {
						e.printStackTrace();
					}
			}
		} catch (SecurityException ex) {
			// A reflective failure prints its stack trace and nothing else happens: no dialog and
			// no inserted text. InvocationTargetException wraps anything the dialog's own
			// constructor throws.
			ex.printStackTrace();
		} catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		} catch (IllegalAccessException ex) {
			ex.printStackTrace();
		} catch (InvocationTargetException ex) {
			ex.printStackTrace();
		} catch (InstantiationException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Inserts the word, a space and a newline at the caret. For example, "ver" with the caret at
	 * the start of "print x\n" gives "ver \nprint x\n". The dialog paths add only "\n", without
	 * the space.
	 */
	private void insertString(String s) {
		try {
			textPaneEditor.getDocument().insertString(textPaneEditor.getCaretPosition(),
					s + " \n", null);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The canUndo guard keeps undo from being called on an empty history. The undo and redo
	 * controls are refreshed here.
	 */
	private void undo() {
		if (undoManager.canUndo()) {
			undoManager.undo();
			// Marks the text modified even when the undo returns it to its saved state. For
			// example, type one character after saving, then undo: the text matches the file, but
			// the title keeps its star.
			setIsDocumentModified(true);
		}
		// Refreshes the controls whether or not anything was undone.
		updateUndoRedoControls();
	}

	/**
	 * Redoes one step when the history has one, marks the text modified and refreshes the
	 * controls. If a CannotUndoException is caught, only the three redo controls are disabled; the
	 * undo controls keep their state.
	 */
	private void redo() {
		try {
			if (undoManager.canRedo()) {
				undoManager.redo();
				setIsDocumentModified(true);
			}
			updateUndoRedoControls();
		} catch (CannotUndoException e) {
			buttonRedo.setEnabled(false);
			menuItemRedo.setEnabled(false);
			menuItemPopupRedo.setEnabled(false);
		}
	}

	/**
	 * Enables the Undo and Redo buttons and menu items by what the undo manager holds.
	 */
	private void updateUndoRedoControls() {
		// Called after undo, redo and each typed key. clear disables the same six controls
		// directly instead of calling this.
		buttonUndo.setEnabled(undoManager.canUndo());
		buttonRedo.setEnabled(undoManager.canRedo());

		menuItemUndo.setEnabled(undoManager.canUndo());
		menuItemRedo.setEnabled(undoManager.canRedo());

		menuItemPopupUndo.setEnabled(undoManager.canUndo());
		menuItemPopupRedo.setEnabled(undoManager.canRedo());
	}

	/**
	 * Copies first, then removes the selection through the document, so the removal is undoable.
	 * With nothing selected, copy puts the whole text on the clipboard while replaceSelection("")
	 * removes nothing. For example, cutting with no selection in "ver \n" copies "ver \n" and
	 * leaves the text unchanged.
	 */
	public void cut() {
		copy();
		textPaneEditor.replaceSelection("");
	}

	/**
	 * Copies the selection, or the whole editor text when nothing is selected, to the system
	 * clipboard with no owner.
	 */
	public void copy() {
		String selectedText = textPaneEditor.getSelectedText();
		String str = selectedText != null && selectedText.length() != 0
				? selectedText : textPaneEditor.getText();

		StringSelection ss = new StringSelection(str);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
	}

	/**
	 * Pastes only plain string clipboard contents. With no selection the text is inserted at the
	 * caret; otherwise it replaces the selection. Either way it goes through the document, so the
	 * undo listener records it. An empty clipboard, a non-text flavor or a read failure leaves the
	 * editor unchanged.
	 */
	public void pastle() {
		Transferable t =
				Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
		try {
			// getContents may return null when the clipboard is empty, so both conditions are
			// checked before reading.
			if (t != null && t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				String text = (String) t.getTransferData(DataFlavor.stringFlavor);
				int start = textPaneEditor.getSelectionStart();
				int end = textPaneEditor.getSelectionEnd();
				if (start == end) {
					textPaneEditor.getDocument().insertString(start, text, null);
				} else {
					textPaneEditor.replaceSelection(text);
				}
			}
		} catch (UnsupportedFlavorException e) {
		} catch (IOException e) {
		} catch (BadLocationException e) {
		}
	}

	/**
	 * Runs the command named by the system property apsi.command, hands it the script on its
	 * standard input and appends its standard output and standard error to the console. The
	 * process is started here; the script is written and the output read on a worker thread, so
	 * the window keeps repainting while the process runs.
	 */
	public void executeScript() {
		try {
			// The command comes from the apsi.command system property when it is set. For example,
			// -Dapsi.command="prog -v" runs prog with the single argument -v.
			String command = System.getProperty("apsi.command", "c://apsi_mock.exe");
			// The command is split on whitespace, as Runtime.exec(String) does, so a path
			// containing spaces would be split into several arguments. Standard error is merged
			// into standard output, so a process that fills it can't block.
			final Process child = new ProcessBuilder(command.trim().split("\\s+"))
					.redirectErrorStream(true).start();
			// The script is copied on the event thread before the worker starts, so edits made
			// during the run do not affect this execution.
			final String script = textPaneEditor.getText();
			// Each call creates its own process and worker, so runs started in quick succession
			// can overlap, and each appends its output when its own stream ends.
			new SwingWorker<String, Object>() {

				@Override
				protected String doInBackground() throws IOException {
					// przekazujemy skrypt na standardowe wejscie
					OutputStream out = child.getOutputStream();
					// getBytes uses the platform default charset. Closing standard input tells the
					// child that the script is complete.
					out.write(script.getBytes());
					out.close();
					// pobieramy zawartosc standardowego wyjscia
					InputStream in = child.getInputStream();
					StringBuffer stringBuffer = new StringBuffer();
					int c;
					// Reads until the process closes its output, which normally happens when it
					// exits; the exit code is not read.
					while ((c = in.read()) != -1) {
						// Each byte from 0 to 255 becomes one char with the same numeric value, so
						// byte 0x41 appends 'A', and a character encoded in several bytes appears
						// as several separate chars.
						stringBuffer.append((char)c);
					}
					// zamykamy streama!
					in.close();
					return stringBuffer.toString();
				}

				@Override
				protected void done() {
					try {
						// done runs on the event dispatch thread after doInBackground finishes.
						// get returns the collected output, or throws ExecutionException wrapping
						// the failure from the background work.
						textAreaConsole.append(get());
					} catch (InterruptedException e) {
						// An interrupt while waiting for the result is only printed, and nothing
						// is appended.
						e.printStackTrace();
					} catch (ExecutionException e) {
						// An IOException from writing or reading is shown in an ExceptionDialog.
						new ExceptionDialog(APSIEditorFrame.this, (Exception) e.getCause()).setVisible(true);
					}
				}
			}.execute();
		} catch (IOException e) {
			// An IOException from starting the process is shown in an ExceptionDialog.
			new ExceptionDialog(this, e).setVisible(true);
		}
	}

	/**
	 * Builds and shows the frame on the event dispatch thread through invokeLater, so the
	 * constructor's Swing calls run on that thread.
	 */
	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {

			public void run() {
				new APSIEditorFrame().setVisible(true);
			}
		});
	}
}
