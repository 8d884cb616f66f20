package com.garbeno.abssstations.ui.message

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbeno.abssstations.data.Radio
import com.garbeno.abssstations.data.source.remote.APIService
import com.garbeno.abssstations.data.source.remote.BaseResponse
import com.garbeno.abssstations.playback.LanguageStrings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Holds the input fields of the current radio and the result of the last send.
 */
class MessageViewModel : ViewModel() {
    private val messageItemsLive = MutableLiveData<List<InputFieldViewModel>>()
    private val sendStatus = MutableLiveData<SendStatus?>()

    private var sendJob: Job? = null

    enum class SendStatus { SUCCESS, FAILURE }

    //region LiveData getters Methods

    /**
     * Builds the input fields of the radio. The current items are kept when they hold the same fields.
     */
    private fun buildMessageItems(radio: Radio): List<InputFieldViewModel> {
        // A radio without message config or email fields gives an empty form. Fields are ordered
        // by ascending order.
        var sortedFields = radio.messageConfig?.emailFields?.map { field ->
            InputFieldViewModel(field)
        }?.sortedBy { inputField -> inputField.order }

        if (sortedFields == null) sortedFields = ArrayList()
        // Only the last field after sorting is marked as the last one.
        if (sortedFields.isNotEmpty()) sortedFields.last().isLastField = true

        val fields: List<InputFieldViewModel> = sortedFields
        var inputFields: List<InputFieldViewModel> = fields

        val currentItems = messageItemsLive.value
        // If the count and the sourceId at each index match, the existing instances are kept with
        // their state. For example, three fields with the same ids in the same order keep their
        // typed text.
        if (currentItems != null && currentItems.size == fields.size) {
            val diffFields = currentItems.filterIndexed { index, inputFieldViewModel ->
                fields[index].sourceId != inputFieldViewModel.sourceId
            }
            if (diffFields.isEmpty()) inputFields = currentItems
        }

        return inputFields
    }

    fun updateMessages(radio: Radio) {
        messageItemsLive.value = buildMessageItems(radio)

    }

    fun clearInputs() {
        messageItemsLive.value?.forEach { it.clear() }
    }

    fun getMessageItems(): LiveData<List<InputFieldViewModel>> {
        return messageItemsLive
    }

    //endregion
    //region Functions to Update LiveData

    fun getParams(): Map<String, String> {
        // Fields sharing a param key overwrite each other, and the later field wins. No fields
        // gives an empty map.
        val params = HashMap<String, String>()

        messageItemsLive.value?.onEach {
            params[it.paramName] = it.input
        }

        return params
    }

    fun getSendString(): String {
        return LanguageStrings.getInstance("es").sendLabel
    }

    fun getStatusLiveData(): LiveData<SendStatus?> {
        return sendStatus
    }

    /**
     * Clears the status once shown, so a recreated view does not show it again.
     */
    fun statusShown() {
        sendStatus.value = null
    }


//endregion


    //region Networking Load Methods

    /**
     * Executes the corresponding server request in order to send the inputs values to the station.
     *
     * @param stationId Unique station id
     */
    fun postMessage(stationId: Long, params: Map<String, String>) {
        // A new send cancels the one in flight, so only the latest send reports a status.
        sendJob?.cancel()
        sendJob = viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    sendRequest(stationId, params)
                    // postValue is used because this runs on the IO thread.
                    sendStatus.postValue(SendStatus.SUCCESS)
                }
            } catch (error: Throwable) {
                // Cancellation posts no status.
                if (error is CancellationException) Log.e("MESSAGE", "posting message canceled", error)
                else {
                    Log.e("MESSAGE", "error posting message", error)
                    // After withContext the code is back on the scope's main dispatcher, so value
                    // can be set directly.
                    sendStatus.value = SendStatus.FAILURE
                }
            }
        }
    }


    //endregion

    //region Networking Send Methods

    private suspend fun sendRequest(stationId: Long, params: Map<String, String>) =
            suspendCancellableCoroutine<Unit> { cont ->
                APIService.postSendEmail(stationId, params, object : Callback<BaseResponse> {
                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        cont.resumeWithException(t)
                    }

                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                        // Only a body code of 200 counts as success. A null body or any other code
                        // ends in FAILURE.
                        if (response.body()?.code == 200) cont.resume(Unit)
                        else cont.resumeWithException(Exception("Something went wrong posting message. Code != 200"))
                    }

                })
            }


    //endregion
}
