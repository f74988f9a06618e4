/*
 * Carries one photo in a group album: its url and release time, the uploader's real name and user
 * id, the album and group it belongs to, and an int status. Values are stored and returned
 * unchanged. The strings read null and status reads 0 until set.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class GroupAlbumPhotoBean implements Serializable {
	private String realName;
	private String releaseTime;
	private String url;
	private String albumId;
	private String groupId;
	private int status;
	private String userId;

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
