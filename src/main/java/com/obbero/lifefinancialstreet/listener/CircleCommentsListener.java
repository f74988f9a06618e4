/*
 * Receives a list position plus the ids and texts needed for a comment reply.
 */
package com.obbero.lifefinancialstreet.listener;

public interface CircleCommentsListener {
	void onComments(int position, String discoverId, String toUserId, String replyId, String parentId, String toUser, String toContent, String fromContent);
}
