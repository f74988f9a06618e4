/*
 * Pairs one input, a text view or a checkbox, with an optional ValidationExecutor for
 * EditTextValidatorNew. The constructor chosen decides which input the model wraps, and
 * isTextEmpty reports whether that input still lacks a value.
 */
package com.obbero.lifefinancialstreet.view.customview.avalidations;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class ValidationModel {
    private TextView editText;
    private CheckBox checkBox;
    private ValidationExecutor validationExecutor;

    public ValidationModel(TextView editText, ValidationExecutor validationExecutor) {
        this.editText = editText;
        this.validationExecutor = validationExecutor;
    }

    public ValidationModel(CheckBox checkBox, ValidationExecutor validationExecutor) {
        this.checkBox = checkBox;
        this.validationExecutor = validationExecutor;
    }

    public TextView getEditText() {
        return editText;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * Accepts only an EditText, although the field and the getter use the wider TextView type.
     */
    public ValidationModel setEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    public ValidationExecutor getValidationExecutor() {
        return validationExecutor;
    }

    public ValidationModel setValidationExecutor(ValidationExecutor validationExecutor) {
        this.validationExecutor = validationExecutor;
        return this;
    }

    /**
     * Counts as empty when no input is set, when the text view's text is empty, or when the
     * checkbox is unticked. Non-empty text with no checkbox is not empty.
     */
    public boolean isTextEmpty() {
        if (this.editText == null && this.checkBox == null) {
            return true;
        }
        if (this.editText != null && TextUtils.isEmpty(this.editText.getText())) {
            return true;
        }
        if (this.checkBox != null) {
            if (!this.checkBox.isChecked()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
