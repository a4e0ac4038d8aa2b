package com.norbelia.total.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Android throws SuperNotCalledException if this super call is skipped.
        super.onCreate(savedInstanceState)
    }
}
