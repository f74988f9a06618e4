/*
 * Carries one message as a string, an int or an object. Each constructor fills only one slot,
 * leaving the others null or 0, so a receiver cannot tell an int of 0 from an unset one.
 */
package com.obbero.lifefinancialstreet.bean;

/**
 * 消息bean
 */
public class EventBusBean {

	private String msg;
	private int integerMsg;
	private Object objectMsg;

	public EventBusBean(String msg){
		this.msg = msg;
	}

	public EventBusBean(int integerMsg){
		this.integerMsg = integerMsg;
	}

	public EventBusBean(){
		super();
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getIntegerMsg() {
		return integerMsg;
	}

	public void setIntegerMsg(int integerMsg) {
		this.integerMsg = integerMsg;
	}

	public Object getObjectMsg() {
		return objectMsg;
	}

	public void setObjectMsg(Object objectMsg) {
		this.objectMsg = objectMsg;
	}
}
