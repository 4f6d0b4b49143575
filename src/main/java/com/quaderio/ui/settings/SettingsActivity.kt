/*
 * Hosts the settings screen: it shows an Up arrow that acts as Back and places a new
 * SettingsFragment in the settings container.
 */
package com.quaderio.ui.settings

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.quaderio.R

class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Replace rather than add, so a recreated activity swaps out the restored fragment instead
        // of stacking a second one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.settings, SettingsFragment.newInstance(), SettingsFragment::class.java.javaClass.simpleName)
            .commit()

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
