/*
 * Reports a checkbox change inside a grouped list item, with its group and child positions, a
 * boolean flag and the bound Good.
 */
package com.obbero.lifefinancialstreet.listener;

import android.widget.CheckBox;

import com.obbero.lifefinancialstreet.bean.Good;

/**
 * ListView的item其中的一个选择框或者图片被点击了的时候触发的事件
 * 主要是为了保留点击事件
 *
 */
public interface ItemCheckChangeListener {
	void onItemCheckChange(CheckBox obj, int groupPostion, int childPosition, boolean position,Good good);

}
