/*
 * Keeps a submit button's selected state in step with a set of ValidationModels. add collects
 * models, and execute attaches a text or checked-change listener to each and applies the initial
 * state. Every later edit reruns setEnabled. The button is marked selected only when no model is
 * empty and validate passes for all text models.
 */
package com.obbero.lifefinancialstreet.view.customview.avalidations;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;

public class EditTextValidatorNew {

	private Context context;
	//进行提交编辑操作的按钮对象，若监听到模型集合中所有模型都满足条件，按钮为可用状态
	private View button;
	private ArrayList<ValidationModel> validationModels;

	public EditTextValidatorNew(Context context) {
		init(context, null);
	}

	public EditTextValidatorNew(Context context, View button) {
		init(context, button);
	}

	private void init(Context context, View button) {
		this.context = context;
		this.button = button;
		this.validationModels = new ArrayList<>();
	}

	public EditTextValidatorNew setButton(View button) {
		this.button = button;
		return this;
	}

	public EditTextValidatorNew add(ValidationModel validationModel) {
		validationModels.add(validationModel);
		return this;
	}

	public EditTextValidatorNew execute() {
		for (ValidationModel model : validationModels) {
			// A model with neither a text view nor a checkbox ends execute at once: later models
			// get no listener and the initial state is not applied.
			if (null != model.getEditText() || null != model.getCheckBox()) {
				if (null == model.getCheckBox()) {
					model.getEditText().addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							setEnabled();
						}

						@Override
						public void afterTextChanged(Editable s) {

						}
					});
				}
				 else {
					model.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
							setEnabled();
						}
					});
				}
			}
			else{
				return this;
			}
		}
		setEnabled();
		return this;
	}

	/**
	 * Does nothing while no button is set. The first empty model, such as an unticked checkbox,
	 * unselects the button and stops the scan.
	 */
	private void setEnabled() {
		for (ValidationModel model : validationModels) {
			if (null != button) {
				if (model.isTextEmpty()) {
					button.setSelected(false);
					return;
				} else if(this.validate()){
					if(!button.isSelected()){
						button.setSelected(true);
					}
				} else{
					button.setSelected(false);
				}
			}
		}
	}

	public boolean validate() {
		for (ValidationModel model : validationModels) {
			// Models without an executor or without a text view, checkbox models among them, are
			// skipped and count as passing.
			if (null != model.getValidationExecutor() && null != model.getEditText()) {
				if (model.getValidationExecutor().doValidate(context, model.getEditText().getText().toString())) {
					continue;
				} else {
					System.out.println("no1");
					return false;
				}
			}
		}
		return true;
	}

	public View getButton() {
		return button;
	}
}
