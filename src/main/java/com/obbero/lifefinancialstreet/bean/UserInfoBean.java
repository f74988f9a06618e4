/*
 * Holds a user's profile and session data: identity and contact fields, company, building,
 * position and industry details, certification status and user type, several flags, a list of Tag
 * objects, two tokens, counts, and a password. Every value is a string as received except
 * buildingOption, which is an int, and tags, which is a list.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfoBean implements Serializable {
	private String birthday;
	private String buildingName;
	/**
	 * buildingOption defaults to 0 until set, while every string field defaults to null.
	 */
	private int buildingOption;
	/**
	 * certificationStatus and userType stay raw code strings here. Nothing converts them, so a
	 * caller that needs UserType must pass the code to UserType.instanceOf itself.
	 */
	private String certificationStatus;
	private String companyName;
	private String completed;
	private String email;
	private String img;
	private String industryName;
	/**
	 * isAcceptMessage, isPassWord, privated, completed and isV are strings, so tests on them
	 * compare text, not booleans or ints.
	 */
	private String isAcceptMessage;
	private String isPassWord;
	private String name;
	private String phone;
	private String positionName;
	private String privated;
	private String realName;
	private String sex;
	/**
	 * getTags returns this same ArrayList and setTags stores the list it is given, so a change
	 * made through either side shows up in the bean. tags stays null until set. Because Tag
	 * equality is by id, contains and remove on this list match entries by id alone.
	 */
	private ArrayList<Tag> tags;
	private String telephone;
	/**
	 * tk and usertoken are two separate fields with their own accessors; setting one leaves the
	 * other unchanged.
	 */
	private String tk;
	private String uid;
	private String userType;
	private String usertoken;
	/**
	 * attentionCount and fansCount are strings, so arithmetic on them needs a parse first.
	 */
	private String attentionCount;
	private String cityName;
	private String fansCount;
	private String graduationSchool;
	private String isV;
	/**
	 * getPassWord and getPassword both return this one field, so either getter sees what
	 * setPassword wrote. isPassWord is a separate field that setPassword does not touch.
	 */
	private String password;

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public int getBuildingOption() {
		return buildingOption;
	}

	public void setBuildingOption(int buildingOption) {
		this.buildingOption = buildingOption;
	}

	public String getCertificationStatus() {
		return certificationStatus;
	}

	public void setCertificationStatus(String certificationStatus) {
		this.certificationStatus = certificationStatus;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompleted() {
		return completed;
	}

	public void setCompleted(String completed) {
		this.completed = completed;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getIndustryName() {
		return industryName;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	public String getIsAcceptMessage() {
		return isAcceptMessage;
	}

	public void setIsAcceptMessage(String isAcceptMessage) {
		this.isAcceptMessage = isAcceptMessage;
	}

	public String getIsPassWord() {
		return isPassWord;
	}

	public void setIsPassWord(String isPassWord) {
		this.isPassWord = isPassWord;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassWord() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public String getPrivated() {
		return privated;
	}

	public void setPrivated(String privated) {
		this.privated = privated;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public ArrayList<Tag> getTags() {
		return tags;
	}

	public void setTags(ArrayList<Tag> tags) {
		this.tags = tags;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getTk() {
		return tk;
	}

	public void setTk(String tk) {
		this.tk = tk;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUsertoken() {
		return usertoken;
	}

	public void setUsertoken(String usertoken) {
		this.usertoken = usertoken;
	}

	public void setAttentionCount(String attentionCount) {
		this.attentionCount = attentionCount;
	}

	public String getAttentionCount() {
		return attentionCount;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setFansCount(String fansCount) {
		this.fansCount = fansCount;
	}

	public void setGraduationSchool(String graduationSchool) {
		this.graduationSchool = graduationSchool;
	}

	public void setIsV(String isV) {
		this.isV = isV;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}
}
