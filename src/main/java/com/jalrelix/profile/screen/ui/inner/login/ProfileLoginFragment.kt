/*
 * Binds the login page to ProfileLoginViewModel. The buttons pass the current field text to
 * sign-in or to the password reset, and one state flow drives the header image, the bottom text
 * and the message.
 */
package com.jalrelix.profile.screen.ui.inner.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.jalrelix.nbl.ui.extensions.load
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.observeFlow
import com.jalrelix.profile.screen.ui.R
import com.jalrelix.profile.screen.ui.databinding.ProfileLoginFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileLoginFragment : BaseFragment<ProfileLoginFragmentBinding>() {

    private val viewModel: ProfileLoginViewModel by viewModel()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileLoginFragmentBinding =
        ProfileLoginFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireViewBinding()) {
            // The fields are read at tap time without trimming; the view model does the checks and
            // the trimming.
            signIn.setOnClickListener { viewModel.signIn(email.text.toString(), password.text.toString()) }
            forgotPassword.setOnClickListener { viewModel.forgotPassword(email.text.toString()) }
            viewLifecycleOwner.observeFlow(viewModel.stateFlow) { state ->
                headerLogo.load(state.headerLogoUrl, R.drawable.profile_header_logo_placeholder)
                bottomText.text = state.bottomText
                message.text = state.message
                // A null message hides the text view, so clearing the message also removes the
                // space it took.
                message.isVisible = state.message != null
            }
        }
    }
}
