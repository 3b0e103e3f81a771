/*
 * Carries one user-name string, written and read through a plain setter and getter.
 */
package com.selrevo.Event;

public class AlterUserNameEvent {
    String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
