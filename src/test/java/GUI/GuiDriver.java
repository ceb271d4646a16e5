package GUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the real windows from the test thread. A modal dialog runs on the event thread, so a
 * button that opens one is pressed later on that thread, and the dialog is then found among
 * Window.getWindows(), filled and answered from here.
 */
final class GuiDriver {

    private GuiDriver() {}

    static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) throw failure.get();
        return result.get();
    }

    static void run(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }

    /** Presses the button on the event thread without waiting for a dialog it opens. */
    static void pressLater(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    static void waitFor(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            Thread.sleep(50);
        }
    }

    /** Waits for the showing dialog that holds a component of the given type. */
    static JDialog dialogWith(Class<? extends Component> type) throws Exception {
        AtomicReference<JDialog> found = new AtomicReference<>();
        waitFor("a dialog with a " + type.getSimpleName(), () -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !all((JDialog) w, type).isEmpty()) {
                    found.set((JDialog) w);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    /** Waits for the showing dialog whose class is the given one. */
    static <T extends JDialog> T dialog(Class<T> type) throws Exception {
        AtomicReference<T> found = new AtomicReference<>();
        waitFor("a " + type.getSimpleName(), () -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    found.set(type.cast(w));
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    static void waitClosed(Window window) throws Exception {
        waitFor("the dialog to close", () -> !window.isShowing());
    }

    /** The message of the option pane that is showing; answers it with the button named. */
    static String answer(String buttonText) throws Exception {
        JDialog dialog = dialogWith(JOptionPane.class);
        String message = onEdt(() -> String.valueOf(all(dialog, JOptionPane.class).get(0).getMessage()));
        pressLater(button(dialog, buttonText));
        waitClosed(dialog);
        return message;
    }

    /** Types into the input dialog that is showing and presses its OK button. */
    static void input(String text) throws Exception {
        JDialog dialog = dialogWith(JOptionPane.class);
        run(() -> all(dialog, JTextField.class).get(0).setText(text));
        pressLater(button(dialog, "OK"));
        waitClosed(dialog);
    }

    /** The button or menu item of that text, or the icon-only button of that tool tip. */
    static AbstractButton button(Container root, String text) {
        for (AbstractButton b : all(root, AbstractButton.class)) {
            String shown = b.getText() == null || b.getText().isEmpty() ? b.getToolTipText() : b.getText();
            if (text.equals(shown)) return b;
        }
        throw new AssertionError("No button " + text);
    }

    static <T> List<T> all(Component root, Class<T> type) {
        List<T> result = new ArrayList<>();
        if (type.isInstance(root)) result.add(type.cast(root));
        if (root instanceof JMenu) {
            for (Component c : ((JMenu) root).getMenuComponents()) result.addAll(all(c, type));
        }
        if (root instanceof Container) {
            for (Component c : ((Container) root).getComponents()) result.addAll(all(c, type));
        }
        return result;
    }
}
