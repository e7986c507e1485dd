package edu.ralrevio.eit.sia.apsi;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Drives a real, shown APSIEditorFrame from the test thread: every change to Swing runs on the
 * event dispatch thread, and clicks are posted so that a modal dialog they open doesn't block the
 * test.
 */
class EditorDriver {

	final APSIEditorFrame frame;

	EditorDriver() throws Exception {
		frame = call(() -> {
			APSIEditorFrame f = new APSIEditorFrame();
			f.setVisible(true);
			return f;
		});
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static <T> T call(Callable<T> c) throws Exception {
		FutureTask<T> task = new FutureTask<T>(c);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/** A private field of the object, looked up through its class and superclasses. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	<T> T get(String name) throws Exception {
		return field(frame, name);
	}

	static void click(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	void click(String name) throws Exception {
		click((AbstractButton) get(name));
	}

	static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!call(condition)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	/** Waits for a shown window that the predicate accepts. */
	static Window waitForWindow(String what, Predicate<Window> accept) throws Exception {
		Window[] found = new Window[1];
		waitUntil(what, () -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && accept.test(w)) {
					found[0] = w;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	static <T extends Window> T waitFor(Class<T> type) throws Exception {
		return type.cast(waitForWindow(type.getSimpleName(), type::isInstance));
	}

	/** Waits for a shown dialog holding a component of the given type, e.g. a JOptionPane. */
	static Window waitForDialogWith(Class<? extends Component> type) throws Exception {
		return waitForWindow("dialog with " + type.getSimpleName(),
				w -> find(w, type, c -> true) != null);
	}

	static <T extends Component> T find(Container root, Class<T> type, Predicate<T> accept) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && accept.test(type.cast(c))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T t = find((Container) c, type, accept);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	static JButton button(Container root, String text) {
		JButton b = find(root, JButton.class, c -> text.equals(c.getText()));
		if (b == null) {
			throw new AssertionError("no button " + text);
		}
		return b;
	}

	/** Puts text in a field as typing does: the text, then a key release. */
	static void type(JTextComponent field, String text) throws Exception {
		onEdt(() -> {
			field.setText(text);
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(),
					0, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED));
		});
	}

	/** Presses a key on the editor, e.g. Ctrl+Space or Enter. */
	void press(int keyCode, int modifiers) throws Exception {
		onEdt(() -> editor().dispatchEvent(new KeyEvent(editor(), KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), modifiers, keyCode, KeyEvent.CHAR_UNDEFINED)));
	}

	/** Types characters into the editor one key at a time. */
	void typeInEditor(String text) throws Exception {
		for (char ch : text.toCharArray()) {
			onEdt(() -> editor().dispatchEvent(new KeyEvent(editor(), KeyEvent.KEY_TYPED,
					System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ch)));
		}
	}

	JTextPane editor() {
		try {
			return get("textPaneEditor");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	String text() throws Exception {
		return call(() -> editor().getText());
	}

	void setText(String text) throws Exception {
		onEdt(() -> editor().setText(text));
	}

	String title() throws Exception {
		return call(frame::getTitle);
	}

	void dispose() throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}
}
