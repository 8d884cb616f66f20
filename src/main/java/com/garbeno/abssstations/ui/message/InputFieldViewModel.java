/*
 * Observable state for one form field backed by an EmailField. It holds the typed input and the
 * error text for data binding and checks the input on every change. validate first tests email
 * format for fields of type "email", then the minimum length, and sets or clears the error to
 * match. Empty input passes both tests; InputFieldViewHolder.checkInput handles required fields
 * before it calls validate.
 */
package com.garbeno.abssstations.ui.message;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.databinding.BaseObservable;

import com.garbeno.abssstations.data.EmailField;
import com.garbeno.abssstations.playback.LanguageStrings;

public class InputFieldViewModel extends BaseObservable {

    private EmailField field;

    private String input = "";
    private String error = "";
    /**
     * Only stored here; InputFieldViewHolder reads it while binding to choose the Done action.
     */
    private boolean lastField;

    public InputFieldViewModel(EmailField field) {
        this.field = field;
    }

    //email validation
    private boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private int getMinLength() {
        return field.getMinLength();
    }

    public void setError(String error) {
        this.error = error;
        notifyPropertyChanged(2);
    }

    public String getError() {
        return error;
    }

    public int getOrder() {
        return field.getOrder();
    }

    public String getParamName() {
        return field.getParamName();
    }

    public void setInput(String input) {
        this.input = input;
        notifyPropertyChanged(9);
        // Validating on every set shows or clears the error as the user types.
        validate();
    }

    public Long getSourceId() {
        return field.getId();
    }

    public String getInput() {
        return input;
    }

    public String getHint() {
        return field.getTitle();
    }

    public String getInputType() {
        return field.getType();
    }

    public boolean isLastField() {
        return lastField;
    }

    public boolean isRequired() {
        return field.getMandatory();
    }

    public boolean isSingleLine() {
        return field.isSingleLine();
    }

    public boolean validate() {
        // For "email" fields, an empty input skips the format test, so that test rejects only
        // non-empty text that does not match Patterns.EMAIL_ADDRESS.
        if (getInputType().equals("email") && !TextUtils.isEmpty(input) && !isValidEmail(input)) {
            setError(LanguageStrings.getInstance("es").getInvalidEmailLabel());
            return false;
        }
        if (isTooShort(input)) {
            setError(LanguageStrings.getInstance("es").getMinLabel(getMinLength()));
            return false;
        }
        // A passing check sets the error to null, while clear sets it to an empty string.
        setError(null);
        return true;
    }

    //validate minimum length
    private boolean isTooShort(String msg) {
        // True only for non-null, non-empty text shorter than getMinLength(), and never when that
        // is 0 or less. With 5, "abc" gives true and "abcde" false.
        return getMinLength() > 0 && msg != null && msg.length() > 0 && msg.length() < getMinLength();
    }

    public void setLastField(boolean lastField) {
        this.lastField = lastField;
    }

    /**
     * Resets both values and notifies for each one without validating, so no error is shown
     * afterwards.
     */
    public void clear() {
        this.input = "";
        notifyPropertyChanged(9);
        this.error = "";
        notifyPropertyChanged(2);
    }
}
