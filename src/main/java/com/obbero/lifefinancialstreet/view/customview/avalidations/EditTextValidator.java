package com.obbero.lifefinancialstreet.view.customview.avalidations;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * Enables the submit button only while no model is empty; validate() runs the executors on submit.
 */
public class EditTextValidator {

	private Context context;
	private View button;
	private ArrayList<ValidationModel> validationModels = new ArrayList<>();

	public EditTextValidator(Context context) {
		this.context = context;
	}

	public EditTextValidator setButton(View button) {
		this.button = button;
		return this;
	}

	public EditTextValidator add(ValidationModel validationModel) {
		validationModels.add(validationModel);
		return this;
	}

	/**
	 * Watches every text field and checkbox and sets the button's starting state. Call once, after all adds.
	 */
	public EditTextValidator execute() {
		for (ValidationModel model : validationModels) {
			if (model.getEditText() != null) {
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
			} else if (model.getCheckBox() != null) {
				model.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
						setEnabled();
					}
				});
			}
		}
		setEnabled();
		return this;
	}

	private void setEnabled() {
		if (button == null) {
			return;
		}
		for (ValidationModel model : validationModels) {
			if (model.isTextEmpty()) {
				button.setEnabled(false);
				return;
			}
		}
		button.setEnabled(true);
	}

	/**
	 * Runs every model's executor (which may tell the user why it fails); false at the first failure.
	 */
	public boolean validate() {
		for (ValidationModel model : validationModels) {
			if (model.getValidationExecutor() != null && model.getEditText() != null
					&& !model.getValidationExecutor().doValidate(context, model.getEditText().getText().toString())) {
				return false;
			}
		}
		return true;
	}
}
