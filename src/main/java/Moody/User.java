/*
 * Holds one username, fixed at construction, and a password that can be checked and replaced;
 * checkPassword compares against whatever setPassword last stored.
 */
package Moody;

/**
 * An account: a username and the password that the User Settings tab resets and the login window
 * checks.
 */
public class User {
    private String username;
    private String password;

    // Constructor
    public User(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    // True only when the given password equals the current one
    public boolean checkPassword(String password) {
        // A null argument gives false, since String.equals returns false for null.
        return this.password.equals(password);
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
