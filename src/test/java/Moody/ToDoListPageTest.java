package Moody;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs 1 to 5 of the to-do window, driven through its components.
 */
class ToDoListPageTest {
    private ToDoListPage page;
    private JTabbedPane tabs;
    private JTextField taskField;
    private JComboBox<?> priority;
    private JButton addButton;

    @BeforeEach
    void open() throws Exception {
        page = Ui.show(ToDoListPage::new);
        tabs = Ui.find(page.getContentPane(), JTabbedPane.class, t -> true);
        taskField = Ui.find(page.getContentPane(), JTextField.class, f -> !(f instanceof JPasswordField));
        priority = Ui.find(page.getContentPane(), JComboBox.class, c -> true);
        addButton = Ui.button(page.getContentPane(), "Add Task");
    }

    @AfterEach
    void close() throws Exception {
        Ui.closeAll();
    }

    // The task list inside a tab's scroll pane
    private JPanel tab(String title) {
        // Each task tab holds a JScrollPane whose view is the JPanel of rows; a tab built any
        // other way makes these casts throw.
        JScrollPane scroll = (JScrollPane) tabs.getComponentAt(tabs.indexOfTab(title));
        return (JPanel) scroll.getViewport().getView();
    }

    private void add(String text, String level) throws Exception {
        // Text, level and click go in one event-thread task, so no other event runs between
        // setting the inputs and adding.
        Ui.run(() -> {
            taskField.setText(text);
            priority.setSelectedItem(level);
            addButton.doClick();
        });
    }

    private static String checkBoxText(Container row) {
        // A task row's first component is its JCheckBox, whose text is the task; the priority
        // JLabel follows at index 1.
        return ((JCheckBox) row.getComponent(0)).getText();
    }

    @Test
    void startShowsInputRowAndTabs() throws Exception {
        assertEquals("To-Do List with Priority Tabs", page.getTitle());
        assertTrue(page.isShowing());
        assertNotNull(Ui.find(page.getContentPane(), JLabel.class, l -> l.getText().equals("New Task:")));
        assertNotNull(Ui.find(page.getContentPane(), JLabel.class, l -> l.getText().equals("Priority:")));
        assertEquals(4, tabs.getTabCount());
        assertEquals("Stressed", tabs.getTitleAt(0));
        assertEquals("Productive", tabs.getTitleAt(1));
        assertEquals("Completed Tasks", tabs.getTitleAt(2));
        assertEquals("User Settings", tabs.getTitleAt(3));
    }

    @Test
    void addTaskGoesToTopOfItsTabAndResetsInput() throws Exception {
        // At the start size, Add Task lies inside its row and so can be clicked
        Rectangle row = new Rectangle(addButton.getParent().getSize());
        assertTrue(SwingUtilities.isRectangleContainingRectangle(row, addButton.getBounds()));

        // Blank text adds nothing and, unlike a real add, leaves both the field and the chosen
        // level as they were.
        add("   ", "High Priority");
        assertEquals(0, tab("Productive").getComponentCount());
        assertEquals(0, tab("Stressed").getComponentCount());
        assertEquals("   ", taskField.getText());
        assertEquals("High Priority", priority.getSelectedItem());

        add("Write report", "High Priority");
        add("Buy milk", "Low Priority");
        // Low Priority tasks go to Stressed and High Priority tasks to Productive; each new row
        // goes on top, so Call mom, added last, sits at index 0 above Buy milk.
        add("Call mom", "Low Priority");
        JPanel productive = tab("Productive");
        assertEquals(1, productive.getComponentCount());
        JPanel entry = (JPanel) productive.getComponent(0);
        assertEquals("Write report", checkBoxText(entry));
        assertEquals("High Priority", ((JLabel) entry.getComponent(1)).getText());
        JPanel stressed = tab("Stressed");
        assertEquals(2, stressed.getComponentCount());
        assertEquals("Call mom", checkBoxText((JPanel) stressed.getComponent(0)));
        assertEquals("Buy milk", checkBoxText((JPanel) stressed.getComponent(1)));
        assertEquals("", taskField.getText());
        // After an add the text is cleared, but the level stays at the last one picked.
        assertEquals("Low Priority", priority.getSelectedItem());
    }

    @Test
    void tickingMovesTaskToCompleted() throws Exception {
        add("Write report", "High Priority");
        JPanel productive = tab("Productive");
        Ui.run(() -> tabs.setSelectedIndex(tabs.indexOfTab("Productive")));
        JCheckBox box = (JCheckBox) ((JPanel) productive.getComponent(0)).getComponent(0);
        Ui.run(box::doClick);
        // An empty task waits until the events queued by the click, such as the tab's new layout,
        // have run.
        Ui.run(() -> { });  // lets the queued layout run

        assertEquals(0, productive.getComponentCount());
        assertTrue(productive.isValid(), "the tab the task left is laid out again");
        JPanel completed = tab("Completed Tasks");
        assertEquals(1, completed.getComponentCount());
        assertEquals("Write report", checkBoxText((JPanel) completed.getComponent(0)));
        assertTrue(box.isSelected());
        // A completed task stays ticked and is disabled, so it cannot be unticked from Completed
        // Tasks.
        assertFalse(box.isEnabled());
    }

    @Test
    void resetPasswordNeedsTheCurrentOne() throws Exception {
        Container settings = (Container) tabs.getComponentAt(tabs.indexOfTab("User Settings"));
        JPasswordField current = Ui.find(settings, JPasswordField.class, f -> true);
        // find returns the first match in tree order, which is current, so this predicate picks
        // the next password field.
        JPasswordField next = Ui.find(settings, JPasswordField.class, f -> f != current);
        JButton reset = Ui.button(settings, "Reset Password");

        Ui.run(() -> {
            current.setText("wrong");
            next.setText("456");
        });
        assertEquals("Current password is incorrect.", Ui.clickForMessage(reset));
        // A rejected reset keeps the typed current password so it can be corrected.
        assertEquals("wrong", new String(current.getPassword()));

        Ui.run(() -> current.setText("123"));
        assertEquals("Password successfully reset.", Ui.clickForMessage(reset));
        assertEquals("", new String(current.getPassword()));
        assertEquals("", new String(next.getPassword()));

        // The old password no longer counts as current; the new one does
        Ui.run(() -> current.setText("123"));
        assertEquals("Current password is incorrect.", Ui.clickForMessage(reset));
        Ui.run(() -> current.setText("456"));
        assertEquals("Password successfully reset.", Ui.clickForMessage(reset));
    }

    @Test
    void logoutClosesWindowAndOpensLogin() throws Exception {
        Ui.run(Ui.button(page.getContentPane(), "Logout")::doClick);
        // The page is disposed, and a LoginPage appears, found by polling the open windows for up
        // to five seconds.
        assertFalse(page.isDisplayable());
        assertNotNull(Ui.showing(LoginPage.class));
    }
}
