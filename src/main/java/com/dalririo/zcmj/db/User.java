package com.dalririo.zcmj.db;

/**
 * A remembered login account (its phone; the password is not kept) in the local database, table USER
 * (read and written through {@link com.dalririo.zcmj.widget.search.UserDao}).
 */
public class User {

    /**
     * A boxed Long, so it can be null. The phone identifies the remembered account.
     */
    private Long id;
    private String phone;
    private String psd;

    /**
     * Leaves every field null.
     */
    public User() {
    }

    public User(Long id, String phone, String psd) {
        this.id = id;
        this.phone = phone;
        this.psd = psd;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPsd() {
        return psd;
    }

    public void setPsd(String psd) {
        this.psd = psd;
    }
}
