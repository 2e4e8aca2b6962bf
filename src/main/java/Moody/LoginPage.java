package Moody;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Login window that logout opens: the right username and password open a new to-do window.
 */
public class LoginPage extends JFrame {
    private JTextField usernameField;
    private JPasswordField passwordField;
    private JButton loginButton;
    /**
     * Each LoginPage makes its own User, so every new login window checks against these starting
     * values.
     */
    private User user = new User("admin", "123");

    // Constructor
    public LoginPage() {
        setTitle("Login");
        setSize(400, 250);
        // Closing this window from the title bar ends the program; dispose() after a good login
        // does not run this close operation, so the new to-do window keeps the program running.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);

        JPanel loginPanel = new JPanel();
        loginPanel.setBackground(new Color(245, 245, 245));  // Light grey background
        loginPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        // Y_AXIS stacks the username row, the password row and the button from top to bottom, in
        // the order they are added.
        loginPanel.setLayout(new BoxLayout(loginPanel, BoxLayout.Y_AXIS));

        // Username Field
        JPanel usernamePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));
        usernamePanel.setBackground(new Color(245, 245, 245));
        usernamePanel.add(new JLabel("Username:"));
        usernameField = new JTextField(15);
        usernamePanel.add(usernameField);
        loginPanel.add(usernamePanel);

        // Password Field
        JPanel passwordPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));
        passwordPanel.setBackground(new Color(245, 245, 245));
        passwordPanel.add(new JLabel("Password:"));
        passwordField = new JPasswordField(15);
        passwordPanel.add(passwordField);
        loginPanel.add(passwordPanel);

        // Login Button
        loginButton = new JButton("Login");
        loginButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        loginButton.setFont(new Font("SansSerif", Font.BOLD, 14));
        loginButton.setBackground(new Color(100, 149, 237));  // Cornflower blue
        loginButton.setForeground(Color.WHITE);
        loginButton.setFocusPainted(false);
        loginButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String username = usernameField.getText();
                // getPassword() returns a char array, which is turned into a String so
                // checkPassword can compare it with equals.
                String password = new String(passwordField.getPassword());

                // An empty field matches no account, so it gets the same error as a wrong one
                if (user.getUsername().equals(username) && user.checkPassword(password)) {
                    dispose();  // Close the login window
                    ToDoListPage todoPage = new ToDoListPage();
                    todoPage.setVisible(true);
                } else {
                    // The dialog is modal and parented to the panel, so the handler waits until it
                    // is closed, and the typed text stays for correction.
                    JOptionPane.showMessageDialog(loginPanel, "Invalid username or password.", "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        loginPanel.add(loginButton);

        add(loginPanel);
    }
}
