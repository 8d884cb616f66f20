package com.garbeno.abssstations.ui.message;

import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.binding.EmailFieldBinding;
import com.garbeno.abssstations.playback.LanguageStrings;

/**
 * One form row. bind must run before checkInput or setLastField, which use viewModel.
 */
public class InputFieldViewHolder extends RecyclerView.ViewHolder {
    private EmailFieldBinding binding;
    private InputFieldViewModel viewModel;

    public InputFieldViewHolder(EmailFieldBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    private void configureInput() {
        binding.emailInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        int inputType;
        // getInputType() must be non-null, since switching on a null String throws
        // NullPointerException.
        switch (viewModel.getInputType()) {
            case "num":
                inputType = InputType.TYPE_CLASS_NUMBER;
                break;
            case "tel":
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "email":
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            default:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
                break;
        }
        // Fields whose isSingleLine() is false get the multi-line flag on top of the type
        // chosen above.
        if (!viewModel.isSingleLine()) {
            inputType = inputType | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        }
        binding.emailInput.setInputType(inputType);
        // Read only while binding, so setLastField changes the IME action from Next to Done only
        // on the next bind.
        if (viewModel.isLastField()) {
            binding.emailInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    public void bind(InputFieldViewModel viewModel) {
        this.viewModel = viewModel;
        binding.setVariable(8, viewModel);
        configureInput();
    }

    public boolean checkInput() {
        // Runs before validate(), which accepts empty input, so an empty required field reports as
        // missing.
        if (viewModel.isRequired() && TextUtils.isEmpty(viewModel.getInput())) {
            viewModel.setError(LanguageStrings.getInstance("es").getRequiredFieldLabel());
            return false;
        }
        return viewModel.validate();
    }

    public void setLastField(boolean lastField) {
        viewModel.setLastField(lastField);
    }
}
