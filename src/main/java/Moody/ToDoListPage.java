/*
 * Builds a Swing window where typed tasks are filed into tabs by the chosen priority and moved to
 * a completed tab once ticked. The constructor wires the input row's Add Task button to addTask,
 * which builds one row panel per task and hooks its checkbox to moveToCompletedTasks. Both methods
 * share the three task panels held in fields. A fourth tab, built by createUserSettingsPanel,
 * checks and changes the password of the User object this frame holds, and its logout button
 * disposes the frame and opens a LoginPage.
 */
package Moody;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class ToDoListPage extends JFrame {
    private JPanel stressedTaskPanel;
    private JPanel productiveTaskPanel;
    private JPanel completedTaskPanel;
    private JTextField taskField;
    private JComboBox<String> priorityComboBox;
    private JButton addButton;
    private ArrayList<JPanel> taskEntries;
    private JTabbedPane tabbedPane;
    private User user = new User("admin", "123");
    
    // Constructor
    public ToDoListPage() {
        setTitle("To-Do List with Priority Tabs");
        setSize(750, 500);  // Wide enough for the whole input row, Add Task included
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
        getContentPane().setBackground(new Color(245, 245, 245));  // Light grey background

        // Creating tabbed pane for different priority levels and settings
        tabbedPane = new JTabbedPane();

        // The three task panels stack rows vertically, and each gets its own scroll pane so a long
        // list scrolls instead of stretching the tab.
        stressedTaskPanel = new JPanel();
        stressedTaskPanel.setLayout(new BoxLayout(stressedTaskPanel, BoxLayout.Y_AXIS));
        stressedTaskPanel.setBackground(new Color(245, 245, 245));

        productiveTaskPanel = new JPanel();
        productiveTaskPanel.setLayout(new BoxLayout(productiveTaskPanel, BoxLayout.Y_AXIS));
        productiveTaskPanel.setBackground(new Color(245, 245, 245));

        completedTaskPanel = new JPanel();
        completedTaskPanel.setLayout(new BoxLayout(completedTaskPanel, BoxLayout.Y_AXIS));
        completedTaskPanel.setBackground(new Color(245, 245, 245));

        JScrollPane stressedScrollPane = new JScrollPane(stressedTaskPanel);
        JScrollPane productiveScrollPane = new JScrollPane(productiveTaskPanel);
        JScrollPane completedScrollPane = new JScrollPane(completedTaskPanel);

        // Tab order gives indices 0 to 3: Stressed, Productive, Completed Tasks, User Settings.
        tabbedPane.addTab("Stressed", stressedScrollPane);
        tabbedPane.addTab("Productive", productiveScrollPane);
        tabbedPane.addTab("Completed Tasks", completedScrollPane);
        tabbedPane.addTab("User Settings", createUserSettingsPanel());

        taskEntries = new ArrayList<>();

        // Creating input field and priority combo box
        taskField = new JTextField(20);
        taskField.setFont(new Font("SansSerif", Font.PLAIN, 16));
        taskField.setBackground(new Color(230, 240, 255));
        taskField.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // These strings are the priority values passed to addTask, which compares against the
        // exact text "High Priority", so renaming an entry here must be matched there; index 0,
        // "Low Priority", is the default the Add Task listener resets to.
        priorityComboBox = new JComboBox<>(new String[]{"Low Priority", "High Priority"});
        priorityComboBox.setFont(new Font("SansSerif", Font.PLAIN, 14));
        
        addButton = new JButton("Add Task");
        addButton.setFont(new Font("SansSerif", Font.BOLD, 14));
        addButton.setBackground(new Color(100, 149, 237));  // Cornflower blue
        addButton.setForeground(Color.WHITE);
        addButton.setFocusPainted(false);

        // Input panel for adding tasks
        JPanel inputPanel = new JPanel();
        inputPanel.setBackground(new Color(245, 245, 245));
        inputPanel.add(new JLabel("New Task:"));
        inputPanel.add(taskField);
        inputPanel.add(new JLabel("Priority:"));
        inputPanel.add(priorityComboBox);
        inputPanel.add(addButton);

        // Add task button action listener
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Trimming turns whitespace-only input such as "   " into an empty string, which
                // is ignored and leaves the field's text as typed.
                String task = taskField.getText().trim();
                String priority = (String) priorityComboBox.getSelectedItem();
                if (!task.isEmpty()) {
                    addTask(task, priority);
                    taskField.setText("");  // Clear the input field after adding
                    priorityComboBox.setSelectedIndex(0);  // Reset priority to the first option
                }
            }
        });

        // Adding components to layout
        add(inputPanel, BorderLayout.NORTH);
        // The frame's content pane uses BorderLayout by default, so the input row sits on top and
        // the tabs fill the rest of the window.
        add(tabbedPane, BorderLayout.CENTER);
    }

    // User Settings Panel with password reset fields and logout
    private JPanel createUserSettingsPanel() {
        JPanel settingsPanel = new JPanel();
        settingsPanel.setBackground(new Color(245, 245, 245));
        settingsPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        settingsPanel.setLayout(new BoxLayout(settingsPanel, BoxLayout.Y_AXIS));

        // Instructions label
        JLabel instructionsLabel = new JLabel("User Settings");
        instructionsLabel.setFont(new Font("SansSerif", Font.BOLD, 18));
        instructionsLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        settingsPanel.add(instructionsLabel);

        // Current Password Field
        JPanel currentPasswordPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));
        currentPasswordPanel.setBackground(new Color(245, 245, 245));
        currentPasswordPanel.add(new JLabel("Current Password:"));
        JPasswordField currentPasswordField = new JPasswordField(15);
        currentPasswordPanel.add(currentPasswordField);
        settingsPanel.add(currentPasswordPanel);

        // New Password Field
        JPanel newPasswordPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));
        newPasswordPanel.setBackground(new Color(245, 245, 245));
        newPasswordPanel.add(new JLabel("New Password:"));
        JPasswordField newPasswordField = new JPasswordField(15);
        newPasswordPanel.add(newPasswordField);
        settingsPanel.add(newPasswordPanel);

        // Reset Password Button
        JButton resetPasswordButton = new JButton("Reset Password");
        resetPasswordButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        resetPasswordButton.setFont(new Font("SansSerif", Font.BOLD, 14));
        resetPasswordButton.setBackground(new Color(100, 149, 237));
        resetPasswordButton.setForeground(Color.WHITE);
        resetPasswordButton.setFocusPainted(false);
        resetPasswordButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // getPassword returns a char array, which is turned into a String here for the
                // User calls.
                String currentPassword = new String(currentPasswordField.getPassword());
                String newPassword = new String(newPasswordField.getPassword());
                
                // Check if the current password is correct
                if (user.checkPassword(currentPassword)) {
                    user.setPassword(newPassword);  // Reset the password
                    JOptionPane.showMessageDialog(settingsPanel, "Password successfully reset.");
                    // Clear password fields after reset
                    currentPasswordField.setText("");
                    newPasswordField.setText("");
                } else {
                    // On a wrong current password both fields keep their contents, so the user can
                    // correct them and retry.
                    JOptionPane.showMessageDialog(settingsPanel, "Current password is incorrect.", "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        settingsPanel.add(resetPasswordButton);

        // Logout Button
        JButton logoutButton = new JButton("Logout");
        logoutButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        logoutButton.setFont(new Font("SansSerif", Font.BOLD, 14));
        logoutButton.setBackground(new Color(220, 20, 60));  // Crimson
        logoutButton.setForeground(Color.WHITE);
        logoutButton.setFocusPainted(false);
        logoutButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // dispose releases this frame without going through the window's close control, so
                // EXIT_ON_CLOSE does not end the program and the new LoginPage can take over.
                dispose();  // Close the current To-Do List window
                LoginPage loginPage = new LoginPage();
                loginPage.setVisible(true);
            }
        });
        settingsPanel.add(logoutButton);

        return settingsPanel;
    }

    // Method to add a task to the appropriate panel based on priority
    private void addTask(String task, String priority) {
        // Each task row is a BorderLayout panel with the checkbox added first at WEST and the
        // priority label at EAST; moveToCompletedTasks relies on the checkbox being child 0.
        JPanel taskEntry = new JPanel(new BorderLayout());
        taskEntry.setBackground(new Color(245, 245, 245));

        JCheckBox checkBox = new JCheckBox(task);
        checkBox.setFont(new Font("SansSerif", Font.PLAIN, 16));
        checkBox.setBackground(new Color(245, 245, 245));
        JLabel priorityLabel = new JLabel(priority);
        priorityLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
        // Any priority other than "High Priority", for example "Low Priority", gets the green
        // label.
        priorityLabel.setForeground(priority.equals("High Priority") ? new Color(255, 69, 0) : new Color(34, 139, 34));

        taskEntry.add(checkBox, BorderLayout.WEST);
        taskEntry.add(priorityLabel, BorderLayout.EAST);
        taskEntries.add(taskEntry);
        
     // Conditional: Add tasks to either the stressed or productive panel based on priority
        if (priority.equals("High Priority")) {
            // High Priority rows go to the Productive tab and all others to Stressed; inserting at
            // index 0 keeps the newest task first in its tab.
            productiveTaskPanel.add(taskEntry, 0);  // Adding to the top of the panel
        } else {
            stressedTaskPanel.add(taskEntry, 0);    // Adding to the top of the panel
        }

        // Only ticking triggers the move, and the move disables the checkbox, so this action
        // cannot fire again for the same row.
        checkBox.addActionListener(e -> {
            if (checkBox.isSelected()) {
                moveToCompletedTasks(taskEntry);
            }
        });

        // Both list panels are refreshed because this method does not track which one received the
        // row; a container needs revalidate after a child is added at runtime so the new row is
        // laid out.
        productiveTaskPanel.revalidate();
        productiveTaskPanel.repaint();
        stressedTaskPanel.revalidate();
        stressedTaskPanel.repaint();
    }

    // Method to move completed tasks and deactivate their checkboxes
    private void moveToCompletedTasks(JPanel taskEntry) {
        // Remove task from stressed and productive panels
        stressedTaskPanel.remove(taskEntry);
        // The row belongs to only one of the two panels, and Container.remove on the other has no
        // effect, so calling both avoids checking the priority again.
        productiveTaskPanel.remove(taskEntry);
        stressedTaskPanel.revalidate();
        stressedTaskPanel.repaint();
        productiveTaskPanel.revalidate();
        productiveTaskPanel.repaint();

        // Add task to completed panel
        completedTaskPanel.add(taskEntry);
        // Completed rows are appended without an index, so unlike the other tabs the oldest
        // completed task stays at the top.
        completedTaskPanel.revalidate();
        completedTaskPanel.repaint();

        // Disable the checkbox to prevent further modification
        JCheckBox checkBox = (JCheckBox) taskEntry.getComponent(0);
        // The cast depends on addTask adding the checkbox before the label. Selection is already
        // true from the user's click, and disabling the checkbox keeps the row from being unticked
        // in the completed tab.
        checkBox.setSelected(true);
        checkBox.setEnabled(false);  // Prevents further interaction with this checkbox
    }

    public static void main(String[] args) {
        // invokeLater builds and shows the frame on the Swing event dispatch thread, where Swing
        // components are meant to be created and changed.
        SwingUtilities.invokeLater(() -> {
            ToDoListPage todoPage = new ToDoListPage();
            todoPage.setVisible(true);
        });
    }
}
