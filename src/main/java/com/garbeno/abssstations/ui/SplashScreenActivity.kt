/*
 * Shows the splash layout, builds a SplashViewModel from the shared radios repository and the
 * "abss" preferences file, and starts its data update using the network state at launch. When the
 * view model's status emits, the activity starts MainActivity and finishes itself. Any emitted
 * value leads to MainActivity, because the observer never checks the Boolean.
 */
package com.garbeno.abssstations.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.garbeno.abssstations.ServiceLocator
import com.garbeno.abssstations.ui.main.MainActivity
import com.garbeno.abssstations.util.NetworkUtils
import es.radio.vidafm.R

class SplashScreenActivity : AppCompatActivity() {

    private lateinit var viewModel:SplashViewModel

    private fun proceedToMain(){
        startMainActivity()
    }

    private fun startMainActivity(){
        startActivity(Intent(applicationContext, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return here.
        androidx.core.app.ActivityCompat.finishAfterTransition(this)
    }

    private fun createViewModelFactory():ViewModelProvider.Factory {
        // This file also stores the "already_opened" flag that SplashViewModel reads to seed data
        // from assets only once.
        val prefs = getSharedPreferences("abss", android.content.Context.MODE_PRIVATE)
        return SplashViewModel.ViewModelFactory(ServiceLocator.radiosRepository,prefs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        // After a configuration change the retained view model still holds status true, and
        // LiveData sends that latest value to the new observer.
        viewModel = ViewModelProviders.of(this,createViewModelFactory()).get(SplashViewModel::class.java)
        viewModel.status.observe(this, Observer {
            proceedToMain()
        })
        // Network state is checked only here. When offline, the view model skips the server
        // refresh entirely.
        val online = NetworkUtils.isNetworkAvailable(applicationContext)
        viewModel.updateData(applicationContext.assets,online)

    }
}
