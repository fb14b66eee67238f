/*
 * Shows the signed-in page and passes its button taps to ProfileInfoViewModel. Edit and sign-out
 * go straight to the view model, while account deletion first asks for confirmation in a prompt.
 * The title follows the view model's state flow. Its one-shot events either open a web page in a
 * custom tab or show a long toast.
 */
package com.jalrelix.profile.screen.ui.inner.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.jalrelix.nbl.commonui.utils.showPrompt
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.nbl.ui.utils.observeFlow
import com.jalrelix.profile.screen.ui.R
import com.jalrelix.profile.screen.ui.databinding.ProfileInfoFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileInfoFragment : BaseFragment<ProfileInfoFragmentBinding>() {

    private val viewModel: ProfileInfoViewModel by viewModel()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileInfoFragmentBinding =
        ProfileInfoFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireViewBinding()) {
            editProfile.setOnClickListener { viewModel.onEditProfileClicked() }
            signOut.setOnClickListener { viewModel.onSignOutClicked() }
            // Deletion runs only from the prompt's positive button, and cancelling does nothing.
            deleteAccount.setOnClickListener {
                requireContext().showPrompt(
                    title = getString(R.string.profile_info_delete_account),
                    message = getString(R.string.profile_info_delete_account_message),
                    positiveText = getString(R.string.profile_info_delete),
                    negativeText = getString(R.string.profile_info_cancel),
                    onPositive = { viewModel.onDeleteAccountConfirmed() },
                )
            }
            // Observed with viewLifecycleOwner, the same owner as the event observers below, so
            // all three are scoped to this view rather than to the fragment.
            viewLifecycleOwner.observeFlow(viewModel.stateFlow) { state -> title.text = state.title }
        }
        // Observers are registered again for each created view; the url comes from the view
        // model's edit-profile action.
        viewModel.openWeb.observe(viewLifecycleOwner) { url -> WebUtils.openCustomTab(requireContext(), url) }
        viewModel.message.observe(viewLifecycleOwner) { text -> Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show() }
    }
}
