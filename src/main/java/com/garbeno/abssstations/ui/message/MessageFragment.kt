/*
 * Shows a message form built from the current radio's email fields, checks it on click and posts
 * it through MessageViewModel. The activity-scoped MainViewModel's current radio feeds
 * MessageViewModel.updateMessages, whose item list is rendered here as one inflated row per field.
 * A click validates every row, shows the progress dialog and posts the params with the radio id.
 * The send status observer then closes the dialog, shows a result alert, resets the form on
 * success and clears the status.
 */
package com.garbeno.abssstations.ui.message

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garbeno.abssstations.binding.ContactFragmentBinding
import com.garbeno.abssstations.binding.EmailFieldBinding
import com.garbeno.abssstations.playback.LanguageStrings
import com.garbeno.abssstations.ui.BaseFragment
import com.garbeno.abssstations.ui.main.MainViewModel
import com.garbeno.abssstations.util.UiUtils
import es.radio.vidafm.R

class MessageFragment : BaseFragment(), View.OnClickListener {

    private val mainViewModel: MainViewModel by activityViewModels()

    private val viewModel: MessageViewModel by viewModels()
    /**
     * Created once in onCreateView. It is shown only when a send starts and dismissed on a status,
     * on invalid input or when the view is destroyed.
     */
    private var dialog: AlertDialog? = null

    private lateinit var binding: ContactFragmentBinding
    /**
     * One holder per displayed row, in field order. It is rebuilt on every item update and read by
     * allItemsChecked.
     */
    private var messageItems = mutableListOf<InputFieldViewHolder>()

    companion object {
        fun newInstance() = MessageFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_send_email_fields, container, false
        )

        binding.lifecycleOwner = this

        binding.setTextPresenter(viewModel)
        binding.setClickHandler(this)
        // The dialog is only created here. It stays hidden until onClick starts a send.
        dialog = UiUtils.showProgressDialog(context, languageStrings.sendingLabel)
        Log.i(logTag, "onCreateView")

        observeViewModels()

        return binding.root
    }

    private fun observeViewModels() {
        viewModel.getMessageItems().observe(viewLifecycleOwner) { inputFields ->
            messageItems.clear()
            // The rows are inflated with attachToParent set to true, so old rows must be removed
            // first or every update would stack a second copy of the form.
            binding.container.removeAllViews()
            val inflater = LayoutInflater.from(binding.container.context)
            messageItems = mutableListOf()
            
            inputFields.forEachIndexed { index, item ->

                val inputBinding = EmailFieldBinding.inflate(inflater, binding.container, true)
                 val inputItemView = InputFieldViewHolder(inputBinding)
                 inputItemView.bind(item)

                 // Only the last row gets the Done action.
                 inputItemView.setLastField(index == inputFields.size - 1)
                 messageItems.add(inputItemView)

            }
        }

        viewModel.getStatusLiveData().observe(viewLifecycleOwner) { status ->
            if (status == null) return@observe
            UiUtils.hideKeyboard(activity)
            dialog?.dismiss()
            binding.scrollView.scrollTo(0, 0)

            if (status == MessageViewModel.SendStatus.SUCCESS) {
                resetForm()
                UiUtils.showAlertDialog(context, "", LanguageStrings.getInstance("es").thanksLabel,
                        "Ok", true, null
                )

            } else {
                UiUtils.showAlertDialog(context, "", LanguageStrings.getInstance("es").errorLabel,
                        "Ok", true, null
                )
            }
            // Clearing the status after showing it stops the alert from appearing again for the
            // same result.
            viewModel.statusShown()

        }

        mainViewModel.currentRadio.observe(viewLifecycleOwner) { radio ->
            viewModel.updateMessages(radio)


        }
    }

    //region Private Util Functions

    private fun resetForm() {
        activity?.currentFocus?.clearFocus()
        viewModel.clearInputs()
    }

    /**
     * Check if all input fields are correctly filled in.
     * Every field is checked, also after a failed one.
     *
     * @return True: all input fields are correctly filled in
     */
    private fun allItemsChecked(): Boolean {
        // checkInput is placed before the && so short-circuiting never skips it. For results
        // [false, true] the second row is still checked, and the result is false.
        return messageItems.fold(true) { allChecked, item ->
            item.checkInput() && allChecked
        }
    }

    //endregion
    override fun getLogTag(): String {
        return MessageFragment::class.java.simpleName
    }

    override fun onClick(v: View) {
        if (allItemsChecked()) {
            // With no current radio, nothing is sent and the dialog stays hidden.
            mainViewModel.currentRadio.value?.let { radio ->
                val params = viewModel.getParams()
                dialog?.show()
                viewModel.postMessage(radio.id, params)
            }
        } else {
            dialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is bound to this view's context, so it is closed together with the view.
        dialog?.dismiss()
    }

}
