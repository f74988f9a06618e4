// Stand-in for the Hyphenate IM SDK's EMMessageBody: the content of an in-memory message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
