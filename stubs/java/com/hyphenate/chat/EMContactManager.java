// Stand-in for the Hyphenate IM SDK's EMContactManager: the contact list kept in memory on this device.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMContactManager {
    private final Set<String> contacts = new LinkedHashSet<>();

    public synchronized void addContact(String username, String reason) throws HyphenateException {
        if (username == null || username.isEmpty()) throw new HyphenateException("username is empty");
        if (username.equals(EMClient.getInstance().getCurrentUser())) throw new HyphenateException("cannot add yourself");
        // The contact is added at once here, whereas Hyphenate only sends an invitation that the
        // other user must accept.
        contacts.add(username);
    }

    public synchronized List<String> getAllContactsFromServer() throws HyphenateException {
        return new ArrayList<>(contacts);
    }

    synchronized void clear() {
        contacts.clear();
    }
}
