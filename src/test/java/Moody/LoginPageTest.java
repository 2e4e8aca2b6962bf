/*
 * Opens a real LoginPage through Ui, fills its fields on the event dispatch thread and clicks
 * Login, first with a wrong password and then with the right one, checking which windows remain.
 */
package Moody;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Job 6: the login window that logout opens.
 */
class LoginPageTest {
    @AfterEach
    void close() throws Exception {
        Ui.closeAll();
    }

    @Test
    void onlyTheAccountOpensTheToDoWindow() throws Exception {
        LoginPage login = Ui.show(LoginPage::new);
        assertEquals(JFrame.EXIT_ON_CLOSE, login.getDefaultCloseOperation());
        Container content = login.getContentPane();
        // JPasswordField is itself a JTextField, so the predicate skips it to reach the username
        // box.
        JTextField username = Ui.find(content, JTextField.class, f -> !(f instanceof JPasswordField));
        JPasswordField password = Ui.find(content, JPasswordField.class, f -> true);
        JButton button = Ui.find(content, JButton.class, b -> true);

        Ui.run(() -> {
            username.setText("admin");
            password.setText("wrong");
        });
        assertEquals("Invalid username or password.", Ui.clickForMessage(button));
        assertTrue(login.isShowing());
        // showing polls for up to five seconds before it returns null, so this check makes the
        // test wait that long.
        assertNull(Ui.showing(ToDoListPage.class));

        Ui.run(() -> password.setText("123"));
        Ui.run(button::doClick);
        // After dispose the frame is no longer displayable, which isShowing alone would not tell
        // apart from merely being hidden.
        assertFalse(login.isDisplayable());
        assertNotNull(Ui.showing(ToDoListPage.class));
    }
}
