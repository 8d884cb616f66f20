/*
 * Seeds local storage from bundled asset data on first launch, then optionally refreshes from the
 * server, and reports completion through status. Both steps run in one viewModelScope coroutine,
 * which is cancelled when the view model is cleared. Each step has its own try block, so an asset
 * failure does not stop the server refresh. The status is posted after both steps whether or not
 * they succeeded.
 */
package com.garbeno.abssstations.ui

import android.content.SharedPreferences
import android.content.res.AssetManager
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.garbeno.abssstations.data.Result
import com.garbeno.abssstations.data.repository.RadiosRepository
import kotlinx.coroutines.launch

class SplashViewModel(private val repository: RadiosRepository, private val sharedPrefs:SharedPreferences):ViewModel() {

    /**
     * Builds only SplashViewModel, which needs the repository and preferences passed in. A request
     * for any other class throws IllegalArgumentException.
     */
    class ViewModelFactory(private val repository: RadiosRepository, private val sharedPrefs:SharedPreferences) : ViewModelProvider.Factory{
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if(modelClass.isAssignableFrom(SplashViewModel::class.java)){
                @Suppress("UNCHECKED_CAST")
                return SplashViewModel(repository,sharedPrefs) as T
            }
            throw IllegalArgumentException("Unable to construct splash view model")
        }
    }

    private val openedKey = "already_opened"
    private val updateStatus = MutableLiveData<Boolean>()
    val status:LiveData<Boolean> get() = updateStatus

    fun updateData(assetManager: AssetManager,fetchFromServer:Boolean){
        viewModelScope.launch() {
            try {
               // The flag is checked on every call. Once set, the asset load is skipped for good.
               if(!sharedPrefs.getBoolean(openedKey,false)) {
                   val result = repository.loadFromAssets(assetManager)
                   when (result){
                       is Result.Success -> {
                           // The loaded list is spread into the vararg insert.
                           repository.insert(*result.data.toTypedArray())
                           // The flag is written only after a Success result has been inserted. A
                           // failed or non-Success load therefore leaves it false, and seeding is
                           // tried again on the next launch.
                           sharedPrefs.edit().putBoolean(openedKey,true).apply()
                       }
                       else -> {}
                   }
               }
            }
            catch (e:Exception){
                Log.e("SplashViewModel","UpdateData Failed. Error loading data from assets file")
            }

            try {
                if (fetchFromServer) {
                    repository.refreshAll()
                }
            }
            catch (e:Exception){
                Log.e("SplashViewModel","UpdateData Failed. Error fetching data from webserver and storing it locally")
            }
            // This runs even when both steps failed, so the splash moves on while offline or after
            // errors.
            updateStatus.postValue(true)
        }
    }

}
