/*
 * Builds, finds and clicks real Swing components for the tests. Every change goes to the event
 * dispatch thread with invokeAndWait, so each step is finished before the test reads the result.
 * Components are found by walking the container tree, and windows by polling Window.getWindows.
 * clickForMessage pairs a click that opens a modal dialog with the test thread that answers it.
 */
package Moody;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: drives the real windows on the event dispatch thread, as a user would.
 */
final class Ui {
    private Ui() {
    }

    // Makes and shows a window on the event dispatch thread
    static <T extends Window> T show(Supplier<T> make) throws Exception {
        // The window is made on the event thread, so the reference carries it back to the calling
        // thread once invokeAndWait returns.
        AtomicReference<T> window = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            window.set(make.get());
            window.get().setVisible(true);
        });
        return window.get();
    }

    static void run(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    // First component of the type under root, depth first, that matches
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> match) {
        for (Component child : root.getComponents()) {
            // A child is tested before its own children are searched, so an outer match wins over
            // one nested inside it.
            if (type.isInstance(child) && match.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static JButton button(Container root, String text) {
        return find(root, JButton.class, b -> b.getText().equals(text));
    }

    // The showing window of the type, waiting up to five seconds for it; null when none shows
    static <T extends Window> T showing(Class<T> type) throws Exception {
        // 50 rounds with a 100 ms sleep give the five seconds; a window found in the first pass
        // returns at once.
        for (int i = 0; i < 50; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    // Clicks a button whose action shows a message dialog; closes the dialog with OK and returns
    // its message once the action has finished
    static String clickForMessage(AbstractButton button) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // invokeLater is used, not invokeAndWait, because the modal dialog blocks doClick on the
        // event thread until it is closed, so waiting here would never return.
        SwingUtilities.invokeLater(() -> {
            button.doClick();
            done.countDown();
        });
        JDialog dialog = showing(JDialog.class);
        if (dialog == null) {
            throw new AssertionError("no message dialog was shown");
        }
        JOptionPane pane = find(dialog, JOptionPane.class, p -> true);
        String message = String.valueOf(pane.getMessage());
        // The modal dialog runs its own event loop, so this task is handled even though the first
        // click is still blocked.
        run(() -> button(pane, "OK").doClick());
        if (!done.await(5, TimeUnit.SECONDS)) {
            throw new AssertionError("the action did not finish after its dialog closed");
        }
        return message;
    }

    // Disposes every window left open by a test
    static void closeAll() throws Exception {
        run(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }
}
