package ua.com.wl.presentation.screens.auth

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.uployal.drofabeer.R

/** The launcher: the splash restores the session, or the consumer signs in or up. */
class AuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the layout is set; no binding variables are set here.
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_auth)
    }
}
