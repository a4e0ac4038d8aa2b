/*
 * Shows a single screen from the activity_develep layout and titles its mAdTb toolbar with the
 * customized development app string, relying on AnGuoBaseActivity for orientation and status bar
 * setup.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.norbelia.total.R
import com.norbelia.total.utils.ToolbarUtils

class DevelepActivity : AnGuoBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_develep)
        ToolbarUtils.setToobar(
            R.string.customized_development_app,
            findViewById<Toolbar>(R.id.mAdTb),
            this
        );
    }
}
